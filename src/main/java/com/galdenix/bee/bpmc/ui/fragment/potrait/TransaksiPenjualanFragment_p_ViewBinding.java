/*
 * Fills five fields of TransaksiPenjualanFragment_p from the inflated layout: the RecyclerView,
 * the EditText mEtCari, the message TextView, the ProgressBar and the message LinearLayout. Every
 * touch on mEtCari is forwarded to the fragment's showTip. unbind nulls those fields and removes
 * the touch listener, and it throws if called twice.
 */
package com.galdenix.bee.bpmc.ui.fragment.potrait;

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

public class TransaksiPenjualanFragment_p_ViewBinding implements Unbinder {
  private TransaksiPenjualanFragment_p target;

  /**
   * Kept so unbind can remove the touch listener after mEtCari has been cleared.
   */
  private View etCariView;

  public TransaksiPenjualanFragment_p_ViewBinding(final TransaksiPenjualanFragment_p target,
      View source) {
    this.target = target;

    View view;
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.fragment_transaksiPenjualan_rvContent, "field 'mRvContent'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fragment_transaksiPenjualan_etCari, "field 'mEtCari' and method 'showTip'");
    target.mEtCari = Utils.castView(view, R.id.fragment_transaksiPenjualan_etCari, "field 'mEtCari'", EditText.class);
    etCariView = view;
    // The boolean that showTip returns is passed straight back, so it decides whether the touch is
    // consumed. Returning true keeps the EditText's own touch handling, such as focusing and
    // placing the cursor, from running.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.showTip(p0, p1);
      }
    });
    target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.fragment_transaksiPenjualan_tvMessages, "field 'mTvMessage'", TextView.class);
    target.mPbItem = Utils.findRequiredViewAsType(source, R.id.fragment_transaksiPenjualan_pbItem, "field 'mPbItem'", ProgressBar.class);
    target.mLlMessage = Utils.findRequiredViewAsType(source, R.id.fragment_transaksiPenjualan_llMessage, "field 'mLlMessage'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TransaksiPenjualanFragment_p target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvContent = null;
    target.mEtCari = null;
    target.mTvMessage = null;
    target.mPbItem = null;
    target.mLlMessage = null;

    etCariView.setOnTouchListener(null);
    etCariView = null;
  }
}
