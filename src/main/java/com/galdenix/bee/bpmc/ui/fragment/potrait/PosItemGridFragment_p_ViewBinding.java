/*
 * Binds the views of a portrait item-grid fragment's layout into the fragment's fields, and
 * releases them again. The constructor looks up eleven views in the given root view and assigns
 * each one to a field of the target. unbind clears those same fields. The constructor must run
 * after the layout is inflated, and unbind may be called only once per binding.
 */
package com.galdenix.bee.bpmc.ui.fragment.potrait;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class PosItemGridFragment_p_ViewBinding implements Unbinder {
  /**
   * Held only until unbind runs; null afterwards marks this binding as cleared.
   */
  private PosItemGridFragment_p target;

  public PosItemGridFragment_p_ViewBinding(PosItemGridFragment_p target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is absent from source or the view has
    // a different type; the quoted field name is used in that error message.
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.fragment_posItem_root, "field 'mRoot'", LinearLayout.class);
    target.mRootLoadMore = Utils.findRequiredViewAsType(source, R.id.fragment_posItemGrid_llItemLoadMore, "field 'mRootLoadMore'", LinearLayout.class);
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.fragment_posItemGrid_rvContent, "field 'mRvContent'", RecyclerView.class);
    target.mPbItem = Utils.findRequiredViewAsType(source, R.id.fragment_posItemGrid_pbItem, "field 'mPbItem'", ProgressBar.class);
    target.mPbItemLoadMore = Utils.findRequiredViewAsType(source, R.id.fragment_posItemGrid_pbItemLoadMore, "field 'mPbItemLoadMore'", ProgressBar.class);
    target.mLlEmpty = Utils.findRequiredViewAsType(source, R.id.fragment_posItem_llEmpty, "field 'mLlEmpty'", LinearLayout.class);
    target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.fragment_posItem_tvMessages, "field 'mTvMessage'", TextView.class);
    target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.fragment_posItem_ivEmpty, "field 'mIvEmpty'", ImageView.class);
    target.mIvWelcome = Utils.findRequiredViewAsType(source, R.id.fragment_posItem_ivWelcome, "field 'mIvWelcome'", ImageView.class);
    target.mTvWelcome1 = Utils.findRequiredViewAsType(source, R.id.fragment_posItem_tvWelcome1, "field 'mTvWelcome1'", TextView.class);
    target.mTvWelcome2 = Utils.findRequiredViewAsType(source, R.id.fragment_posItem_tvWelcome2, "field 'mTvWelcome2'", TextView.class);
  }

  @Override
  public void unbind() {
    PosItemGridFragment_p target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to the views of a destroyed layout.
    target.mRoot = null;
    target.mRootLoadMore = null;
    target.mRvContent = null;
    target.mPbItem = null;
    target.mPbItemLoadMore = null;
    target.mLlEmpty = null;
    target.mTvMessage = null;
    target.mIvEmpty = null;
    target.mIvWelcome = null;
    target.mTvWelcome1 = null;
    target.mTvWelcome2 = null;
  }
}
