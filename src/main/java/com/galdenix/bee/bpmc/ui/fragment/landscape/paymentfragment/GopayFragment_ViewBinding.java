/*
 * Wires a payment fragment to its layout. It stores image, progress, status-text, total-amount and
 * container views on the fragment, and routes taps on a circular progress button and a print
 * button to fragment methods. unbind clears every stored field and detaches both click listeners,
 * and a second call throws.
 */
package com.galdenix.bee.bpmc.ui.fragment.landscape.paymentfragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;
import com.nihaskalam.progressbuttonlibrary.CircularProgressButton;

public class GopayFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null afterwards, which is how a repeated unbind is detected.
   */
  private GopayFragment target;

  /**
   * Retained so unbind can remove the click listener from this button.
   */
  private View viewCircularBtn;

  /**
   * The print button has no field on the fragment, so this reference is the only way unbind can
   * reach it.
   */
  private View viewPrintQr;

  public GopayFragment_ViewBinding(final GopayFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if the id is missing or the widget has another type, and the quoted
    // description identifies the field in the error.
    view = Utils.findRequiredView(source, R.id.fragment_gopay_imageview, "field 'mGopay_imageview'");
    target.mGopay_imageview = Utils.castView(view, R.id.fragment_gopay_imageview, "field 'mGopay_imageview'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fragment_gopay_imgpaymentstatus, "field 'mGopay_imgpaymentStats'");
    target.mGopay_imgpaymentStats = Utils.castView(view, R.id.fragment_gopay_imgpaymentstatus, "field 'mGopay_imgpaymentStats'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fragment_gopay_progbar, "field 'mProgressBar'");
    target.mProgressBar = Utils.castView(view, R.id.fragment_gopay_progbar, "field 'mProgressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.fragment_gopay_tvNotificationStatus, "field 'mTvStatusPayment'");
    target.mTvStatusPayment = Utils.castView(view, R.id.fragment_gopay_tvNotificationStatus, "field 'mTvStatusPayment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_detail_gopay_tvPayment, "field 'mTvGopayment'");
    target.mTvGopayment = Utils.castView(view, R.id.view_detail_gopay_tvPayment, "field 'mTvGopayment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_detail_valtotal, "field 'mTvTotalPayment'");
    target.mTvTotalPayment = Utils.castView(view, R.id.view_detail_valtotal, "field 'mTvTotalPayment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_gopay_totPayment, "field 'mTvTotalPaymentGopay'");
    target.mTvTotalPaymentGopay = Utils.castView(view, R.id.fragment_gopay_totPayment, "field 'mTvTotalPaymentGopay'", TextView.class);
    // This view fills the mCircularPaymentButton field and also gets the tap handler, as its
    // description records.
    view = Utils.findRequiredView(source, R.id.fragment_gopay_circularbtn, "field 'mCircularPaymentButton' and method 'onClick'");
    target.mCircularPaymentButton = Utils.castView(view, R.id.fragment_gopay_circularbtn, "field 'mCircularPaymentButton'", CircularProgressButton.class);
    viewCircularBtn = view;
    // Repeated taps before the debouncing listener re-enables itself are dropped, so onClick is
    // not triggered twice by a double-tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragament_gopay_lnPrintQr, "field 'mLnPrintQr'");
    target.mLnPrintQr = Utils.castView(view, R.id.fragament_gopay_lnPrintQr, "field 'mLnPrintQr'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fragment_gopay_LnPaymentStatus, "field 'mLnPaymentStatus'");
    target.mLnPaymentStatus = Utils.castView(view, R.id.fragment_gopay_LnPaymentStatus, "field 'mLnPaymentStatus'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fragment_gopay_LnPaymentQr, "field 'mLnPaymentQr'");
    target.mLnPaymentQr = Utils.castView(view, R.id.fragment_gopay_LnPaymentQr, "field 'mLnPaymentQr'", LinearLayout.class);
    // Found only for its click handler; no fragment field receives this view.
    view = Utils.findRequiredView(source, R.id.fragment_gopay_btnPrintQR, "method 'onPrintQr'");
    viewPrintQr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrintQr();
      }
    });
  }

  @Override
  public void unbind() {
    GopayFragment target = this.target;
    // Throws on a second call, since the first call has already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field so the fragment no longer references views from the discarded layout.
    target.mGopay_imageview = null;
    target.mGopay_imgpaymentStats = null;
    target.mProgressBar = null;
    target.mTvStatusPayment = null;
    target.mTvGopayment = null;
    target.mTvTotalPayment = null;
    target.mTvTotalPaymentGopay = null;
    target.mCircularPaymentButton = null;
    target.mLnPrintQr = null;
    target.mLnPaymentStatus = null;
    target.mLnPaymentQr = null;

    // Both listeners are removed so taps after unbinding never call onClick or onPrintQr on the
    // fragment.
    viewCircularBtn.setOnClickListener(null);
    viewCircularBtn = null;
    viewPrintQr.setOnClickListener(null);
    viewPrintQr = null;
  }
}
