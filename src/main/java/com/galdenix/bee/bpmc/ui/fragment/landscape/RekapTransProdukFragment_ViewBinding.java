/*
 * Looks up the fragment's six view fields by id, and routes touches on the search field to
 * showTip. unbind clears all six fields and removes the touch listener, and the search view is
 * kept only so that listener can be removed.
 */
package com.galdenix.bee.bpmc.ui.fragment.landscape;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class RekapTransProdukFragment_ViewBinding implements Unbinder {
  private RekapTransProdukFragment target;

  private View mEtCariView;

  public RekapTransProdukFragment_ViewBinding(final RekapTransProdukFragment target, View source) {
    this.target = target;

    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.fragment_rekapTransProduk_rvContent, "field 'mRvContent'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.fragment_rekapTransProduk_etCari, "field 'mEtCari' and method 'showTip'");
    target.mEtCari = Utils.castView(view, R.id.fragment_rekapTransProduk_etCari, "field 'mEtCari'", EditText.class);
    mEtCariView = view;
    // Delegates to showTip, so its false result lets the text field keep its normal touch
    // handling.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View touchedView, MotionEvent event) {
        return target.showTip(touchedView, event);
      }
    });
    target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.fragment_rekapTransProduk_tvMessages, "field 'mTvMessage'", TextView.class);
    target.mPbItem = Utils.findRequiredViewAsType(source, R.id.fragment_rekapTransProduk_pbItem, "field 'mPbItem'", ProgressBar.class);
    target.mTvStartDate = Utils.findRequiredViewAsType(source, R.id.fragment_rekapTransProduk_tvStartDate, "field 'mTvStartDate'", TextView.class);
    target.mTvEndDate = Utils.findRequiredViewAsType(source, R.id.fragment_rekapTransProduk_tvEndDate, "field 'mTvEndDate'", TextView.class);
  }

  @Override
  public void unbind() {
    RekapTransProdukFragment target = this.target;
    // Unbinding twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvContent = null;
    target.mEtCari = null;
    target.mTvMessage = null;
    target.mPbItem = null;
    target.mTvStartDate = null;
    target.mTvEndDate = null;

    // Removing the listener drops the reference to the fragment that the view held through the
    // listener.
    mEtCariView.setOnTouchListener(null);
    mEtCariView = null;
  }
}
