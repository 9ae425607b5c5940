/*
 * Connects one EDC row's four views to its holder's fields and makes the row's root layout the
 * click target, which calls the holder's onClick through a debouncing listener. The constructor
 * fails when a required view is missing from the row. unbind nulls the target first, so a second
 * call throws IllegalStateException.
 */
package com.galdenix.bee.bpmc.ui.fragment.landscape.paymentfragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class CardPaymentFragment$EdcListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CardPaymentFragment.EdcListAdapter.ViewHolder target;

  private View view2131297019;

  public CardPaymentFragment$EdcListAdapter$ViewHolder_ViewBinding(
      final CardPaymentFragment.EdcListAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    // The root layout is looked up once and serves both as the mEdcRootLayout field and as the
    // click source.
    view = Utils.findRequiredView(source, R.id.edc_Ln, "field 'mEdcRootLayout' and method 'onClick'");
    target.mEdcRootLayout = Utils.castView(view, R.id.edc_Ln, "field 'mEdcRootLayout'", LinearLayout.class);
    view2131297019 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mTvEdc = Utils.findRequiredViewAsType(source,
        R.id.tv_edc, "field 'mTvEdc'", TextView.class);
    target.mTvEdcId = Utils.findRequiredViewAsType(source,
        R.id.tv_edc_id, "field 'mTvEdcId'", TextView.class);
    target.mTvEdcCashId = Utils.findRequiredViewAsType(source,
        R.id.tv_edc_cash_id, "field 'mTvEdcCashId'", TextView.class);
  }

  @Override
  public void unbind() {
    CardPaymentFragment.EdcListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdcRootLayout = null;
    target.mTvEdc = null;
    target.mTvEdcId = null;
    target.mTvEdcCashId = null;

    // Removing the listener releases the holder captured by the anonymous click handler.
    view2131297019.setOnClickListener(null);
    view2131297019 = null;
  }
}
