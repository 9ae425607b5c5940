/*
 * Connects the recap fragment to its layout: it looks up the list, search box, message, progress
 * bar and both date labels by id, and routes the search box's touches to showTip. On unbind it
 * clears those references and removes the touch listener.
 */
package com.galdenix.bee.bpmc.ui.fragment.potrait;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class RekapTransProdukFragment_p_ViewBinding implements Unbinder {
  private RekapTransProdukFragment_p target;

  private View etCariView;

  public RekapTransProdukFragment_p_ViewBinding(final RekapTransProdukFragment_p target,
      View source) {
    this.target = target;

    View view;
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.fragment_rekapTransProduk_rvContent, "field 'mRvContent'", RecyclerView.class);
    // The search box is fetched as a plain view first, so the same object can be cast into the
    // field and kept for detaching its listener later.
    view = Utils.findRequiredView(source, R.id.fragment_rekapTransProduk_etCari, "field 'mEtCari' and method 'showTip'");
    target.mEtCari = Utils.castView(view, R.id.fragment_rekapTransProduk_etCari, "field 'mEtCari'", EditText.class);
    etCariView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        // The fragment's return value passes straight through, so returning false there leaves the
        // touch for the EditText to handle.
        return target.showTip(p0, p1);
      }
    });
    target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.fragment_rekapTransProduk_tvMessages, "field 'mTvMessage'", TextView.class);
    target.mPbItem = Utils.findRequiredViewAsType(source, R.id.fragment_rekapTransProduk_pbItem, "field 'mPbItem'", ProgressBar.class);
    target.mTvStartDate = Utils.findRequiredViewAsType(source, R.id.fragment_rekapTransProduk_tvStartDate, "field 'mTvStartDate'", TextView.class);
    target.mTvEndDate = Utils.findRequiredViewAsType(source, R.id.fragment_rekapTransProduk_tvEndDate, "field 'mTvEndDate'", TextView.class);
  }

  @Override
  public void unbind() {
    RekapTransProdukFragment_p target = this.target;
    // Only the first unbind goes ahead; a repeat call finds target cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvContent = null;
    target.mEtCari = null;
    target.mTvMessage = null;
    target.mPbItem = null;
    target.mTvStartDate = null;
    target.mTvEndDate = null;

    // Removing the listener drops the anonymous handler's reference to the fragment.
    etCariView.setOnTouchListener(null);
    etCariView = null;
  }
}
