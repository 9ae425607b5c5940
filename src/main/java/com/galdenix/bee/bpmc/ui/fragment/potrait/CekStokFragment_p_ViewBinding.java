/*
 * Binds the stock fragment's seven views by id and routes touches on the search box to its showTip
 * method. The constructor casts each view to its field type and throws if an id is missing or the
 * type differs. It keeps the search box in etCariView, so unbind can detach the touch listener
 * after nulling the fields. unbind can run only once: target is nulled first, so a second call
 * throws IllegalStateException.
 */
package com.galdenix.bee.bpmc.ui.fragment.potrait;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class CekStokFragment_p_ViewBinding implements Unbinder {
  private CekStokFragment_p target;

  /**
   * Kept separately because mEtCari is cleared on unbind, yet the listener must still be removed
   * from this same view.
   */
  private View etCariView;

  @UiThread
  public CekStokFragment_p_ViewBinding(final CekStokFragment_p target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.fragament_cekStok_etCari, "field 'mEtCari' and method 'showTip'");
    target.mEtCari = Utils.castView(view, R.id.fragament_cekStok_etCari, "field 'mEtCari'", EditText.class);
    etCariView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        // showTip's return value decides whether the touch is consumed. It returns false, so
        // normal EditText touch handling continues after the tooltip.
        return target.showTip(p0, p1);
      }
    });
    target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.fragment_cekStok_tvMessages, "field 'mTvMessage'", TextView.class);
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.fragament_cekStok_rvContent, "field 'mRvContent'", RecyclerView.class);
    target.mPbItem = Utils.findRequiredViewAsType(source, R.id.fragment_CekStok_pbItem, "field 'mPbItem'", ProgressBar.class);
    target.mPbLoadMore = Utils.findRequiredViewAsType(source, R.id.fragment_cekStok_pbItemLoadMore, "field 'mPbLoadMore'", ProgressBar.class);
    target.mRootLoadMore = Utils.findRequiredViewAsType(source, R.id.fragment_cekStok_llItemLoadMore, "field 'mRootLoadMore'", LinearLayout.class);
    target.mTvLastSync = Utils.findRequiredViewAsType(source, R.id.fragment_CekStok_tvLastSync, "field 'mTvLastSync'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CekStokFragment_p target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtCari = null;
    target.mTvMessage = null;
    target.mRvContent = null;
    target.mPbItem = null;
    target.mPbLoadMore = null;
    target.mRootLoadMore = null;
    target.mTvLastSync = null;

    etCariView.setOnTouchListener(null);
    etCariView = null;
  }
}
