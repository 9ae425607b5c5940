/*
 * Connects a CekStokFragment to its seven views by resource id and routes touches on the search
 * field to the fragment's showTip method. Only the search field gets a listener, so it is the only
 * view also kept here for unbind to detach.
 */
package com.galdenix.bee.bpmc.ui.fragment.landscape;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class CekStokFragment_ViewBinding implements Unbinder {
  private CekStokFragment target;

  /**
   * Same view as mEtCari; kept because unbind nulls the fragment's field before removing the touch
   * listener.
   */
  private View etCariTouchView;

  public CekStokFragment_ViewBinding(final CekStokFragment target, View source) {
    this.target = target;

    View view;
    // Required lookup: a missing id, or a view that is not an EditText, stops binding with an
    // exception.
    view = Utils.findRequiredView(source, R.id.fragament_cekStok_etCari, "field 'mEtCari' and method 'showTip'");
    target.mEtCari = Utils.castView(view, R.id.fragament_cekStok_etCari, "field 'mEtCari'", EditText.class);
    etCariTouchView = view;
    // showTip's return value is passed through, so it decides whether the touch is consumed; it
    // returns false, which lets the EditText handle the touch as well.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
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
  public void unbind() {
    CekStokFragment target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtCari = null;
    target.mTvMessage = null;
    target.mRvContent = null;
    target.mPbItem = null;
    target.mPbLoadMore = null;
    target.mRootLoadMore = null;
    target.mTvLastSync = null;

    // Removing the listener stops the old view from calling into the fragment after unbinding.
    etCariTouchView.setOnTouchListener(null);
    etCariTouchView = null;
  }
}
