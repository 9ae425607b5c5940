/*
 * Attaches a DetailTransaksiFragment_p to its inflated layout through ButterKnife's Unbinder
 * contract. The constructor looks up each required view by id, casts it and stores it in the
 * fragment's fields. It also hooks three clickable views to the fragment's showDetail, doVoid and
 * doPrint methods. Those three views are kept here as well, so unbind can later detach their
 * listeners. The binding is built once with the fragment and its root view, and unbind may run at
 * most once, because a second call throws IllegalStateException.
 */
package com.galdenix.bee.bpmc.ui.fragment.potrait;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class DetailTransaksiFragment_p_ViewBinding implements Unbinder {
  /**
   * This is the fragment whose fields receive the views. It becomes null after unbind, and that is
   * how a repeated unbind is detected.
   */
  private DetailTransaksiFragment_p target;

  /**
   * This is kept only so unbind can remove the click listener. The fragment field mIvDetail holds
   * the same view, cast to ImageView.
   */
  private View ivDetailView;

  private View btnVoidView;

  /**
   * The print button has no fragment field, so this reference is the only handle unbind has on it.
   */
  private View btnPrintView;

  public DetailTransaksiFragment_p_ViewBinding(final DetailTransaksiFragment_p target, View source) {
    this.target = target;

    // This variable is reused for each view that gets both a field and a click listener, or a
    // listener alone.
    View view;
    // ButterKnife's findRequiredViewAsType throws if source lacks the id or the view is of another
    // class. The quoted text names the field in that error.
    target.mTvKasir = Utils.findRequiredViewAsType(source, R.id.activity_detail_transaksi_tvKasir, "field 'mTvKasir'", TextView.class);
    target.mTvTipePembayaran = Utils.findRequiredViewAsType(source, R.id.activity_detail_transaksi_tvTipePembayaran, "field 'mTvTipePembayaran'", TextView.class);
    target.mTvUser = Utils.findRequiredViewAsType(source, R.id.activity_detail_transaksi_tvUser, "field 'mTvUser'", TextView.class);
    target.mTvTanggal = Utils.findRequiredViewAsType(source, R.id.activity_detail_transaksi_tvTanggal, "field 'mTvTanggal'", TextView.class);
    target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.activity_detail_transaksi_tvTotal, "field 'mTvTotal'", TextView.class);
    target.mTvSubtotal = Utils.findRequiredViewAsType(source, R.id.activity_detail_transaksi_tvSubtotal, "field 'mTvSubtotal'", TextView.class);
    target.mTvPajak = Utils.findRequiredViewAsType(source, R.id.activity_detail_transaksi_tvPajak, "field 'mTvPajak'", TextView.class);
    target.mTvSurcharge = Utils.findRequiredViewAsType(source, R.id.activity_detail_transaksi_tvSurcharge, "field 'mTvSurcharge'", TextView.class);
    target.mTvDiskon = Utils.findRequiredViewAsType(source, R.id.activity_detail_transaksi_tvDiskon, "field 'mTvDiskon'", TextView.class);
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.activity_detail_transaksi_rvContent, "field 'mRvContent'", RecyclerView.class);
    // The view is looked up once as a plain View, so the same instance can be cast into the field
    // and also given the listener.
    view = Utils.findRequiredView(source, R.id.activity_detail_transaksi_ivDetail, "field 'mIvDetail' and method 'showDetail'");
    target.mIvDetail = Utils.castView(view, R.id.activity_detail_transaksi_ivDetail, "field 'mIvDetail'", ImageView.class);
    ivDetailView = view;
    // DebouncingOnClickListener ignores further clicks until a reset posted to the main thread has
    // run. A fast double tap therefore calls showDetail once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showDetail();
      }
    });
    target.mLlDetail = Utils.findRequiredViewAsType(source, R.id.activity_detail_transaksi_llDetail, "field 'mLlDetail'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.activity_detail_transaksi_btnVoid, "field 'mBtnVoid' and method 'doVoid'");
    target.mBtnVoid = Utils.castView(view, R.id.activity_detail_transaksi_btnVoid, "field 'mBtnVoid'", Button.class);
    btnVoidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doVoid();
      }
    });
    target.mLlVoidReason = Utils.findRequiredViewAsType(source, R.id.activity_detail_transaksi_llVoidReason, "field 'mLlVoidReason'", LinearLayout.class);
    target.mTvVoidReason = Utils.findRequiredViewAsType(source, R.id.activity_detail_transaksi_tvVoidReason, "field 'mTvVoidReason'", TextView.class);
    target.mTvChannel = Utils.findRequiredViewAsType(source, R.id.activity_detail_transaksi_tvChannel, "field 'mTvChannel'", TextView.class);
    target.mLlSurcharge = Utils.findRequiredViewAsType(source, R.id.activity_detail_transaksi_llSurcharge, "field 'mLlSurcharge'", LinearLayout.class);
    // Only a listener is attached here; no field on the fragment receives this button.
    view = Utils.findRequiredView(source, R.id.activity_detail_transaksi_btnPrint, "method 'doPrint'");
    btnPrintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doPrint();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before this.target is cleared, so the fields below can still
    // be nulled through it.
    DetailTransaksiFragment_p target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references into the view tree after the view is
    // gone.
    target.mTvKasir = null;
    target.mTvTipePembayaran = null;
    target.mTvUser = null;
    target.mTvTanggal = null;
    target.mTvTotal = null;
    target.mTvSubtotal = null;
    target.mTvPajak = null;
    target.mTvSurcharge = null;
    target.mTvDiskon = null;
    target.mRvContent = null;
    target.mIvDetail = null;
    target.mLlDetail = null;
    target.mBtnVoid = null;
    target.mLlVoidReason = null;
    target.mTvVoidReason = null;
    target.mTvChannel = null;
    target.mLlSurcharge = null;

    // The listeners are removed because each anonymous listener holds the fragment through its
    // captured target.
    ivDetailView.setOnClickListener(null);
    ivDetailView = null;
    btnVoidView.setOnClickListener(null);
    btnVoidView = null;
    btnPrintView.setOnClickListener(null);
    btnPrintView = null;
  }
}
