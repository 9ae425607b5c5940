/*
 * Binds the GoPay payment fragment's views from its layout: the QR and status images, a progress
 * bar, status and total texts, three layouts and a circular progress button. Debounced taps on the
 * circular button call onClick, and taps on the print QR button call onPrintQr. The print button
 * is bound only to its handler and is never stored as a fragment field. unbind clears every field
 * and detaches both click listeners, and it may run only once.
 */
package com.galdenix.bee.bpmc.ui.fragment.potrait.paymentfragment_p;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;
import com.nihaskalam.progressbuttonlibrary.CircularProgressButton;

public class GopayFragment_p_ViewBinding implements Unbinder {
  private GopayFragment_p target;

  /**
   * Both views are kept only so that unbind can remove their click listeners.
   */
  private View circularButtonView;
  private View printQrView;

  @UiThread
  public GopayFragment_p_ViewBinding(final GopayFragment_p target, View source) {
    this.target = target;

    View view;
    target.mGopay_imageview = Utils
        .findRequiredViewAsType(source, R.id.fragment_gopay_imageview, "field 'mGopay_imageview'",
            ImageView.class);
    target.mGopay_imgpaymentStats = Utils
        .findRequiredViewAsType(source, R.id.fragment_gopay_imgpaymentstatus, "field 'mGopay_imgpaymentStats'",
            ImageView.class);
    target.mProgressBar = Utils
        .findRequiredViewAsType(source, R.id.fragment_gopay_progbar, "field 'mProgressBar'",
            ProgressBar.class);
    target.mTvStatusPayment = Utils
        .findRequiredViewAsType(source, R.id.fragment_gopay_tvNotificationStatus, "field 'mTvStatusPayment'",
            TextView.class);
    target.mTvGopayment = Utils
        .findRequiredViewAsType(source, R.id.view_detail_gopay_tvPayment, "field 'mTvGopayment'",
            TextView.class);
    target.mTvTotalPayment = Utils
        .findRequiredViewAsType(source, R.id.view_detail_valtotal, "field 'mTvTotalPayment'",
            TextView.class);
    target.mTvTotalPaymentGopay = Utils
        .findRequiredViewAsType(source, R.id.fragment_gopay_totPayment, "field 'mTvTotalPaymentGopay'",
            TextView.class);
    // Looked up as a plain View because it feeds both a field and a click handler, and it is then
    // cast to the library's CircularProgressButton.
    view = Utils
        .findRequiredView(source, R.id.fragment_gopay_circularbtn, "field 'mCircularPaymentButton' and method 'onClick'");
    target.mCircularPaymentButton = Utils.castView(view, R.id.fragment_gopay_circularbtn, "field 'mCircularPaymentButton'", CircularProgressButton.class);
    circularButtonView = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap does not start
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mLnPrintQr = Utils
        .findRequiredViewAsType(source, R.id.fragament_gopay_lnPrintQr, "field 'mLnPrintQr'",
            LinearLayout.class);
    target.mLnPaymentStatus = Utils
        .findRequiredViewAsType(source, R.id.fragment_gopay_LnPaymentStatus, "field 'mLnPaymentStatus'",
            LinearLayout.class);
    target.mLnPaymentQr = Utils
        .findRequiredViewAsType(source, R.id.fragment_gopay_LnPaymentQr, "field 'mLnPaymentQr'",
            LinearLayout.class);
    // This view has only a method binding, so no fragment field is assigned and only this class
    // keeps a reference to it.
    view = Utils
        .findRequiredView(source, R.id.fragment_gopay_btnPrintQR, "method 'onPrintQr'");
    printQrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrintQr();
      }
    });
  }

  @Override
  public void unbind() {
    GopayFragment_p target = this.target;
    // A second unbind throws here, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Listeners are removed before the references are dropped; otherwise taps after unbind would
    // still call onClick or onPrintQr on the fragment.
    circularButtonView.setOnClickListener(null);
    circularButtonView = null;
    printQrView.setOnClickListener(null);
    printQrView = null;
  }
}
