/*
 * Connects one EDC list row to its ViewHolder: it looks up the clickable root layout and three
 * text views by id, and routes debounced clicks on the root layout to the holder's onClick. unbind
 * nulls the holder fields and removes the listener, and throws if called a second time. The three
 * text views hold the terminal name, its id and its cash id, which the click handler reads back.
 */
package com.galdenix.bee.bpmc.ui.fragment.potrait.paymentfragment_p;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class CardPaymentFragment_p$EdcListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CardPaymentFragment_p.EdcListAdapter.ViewHolder target;

  /**
   * Kept so unbind can remove the click listener from the same root layout it was attached to.
   */
  private View view2131297019;

  @UiThread
  public CardPaymentFragment_p$EdcListAdapter$ViewHolder_ViewBinding(final CardPaymentFragment_p.EdcListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // The clickable view here is the whole row layout, unlike the card-type row where only a text
    // view is clickable.
    view = Utils.findRequiredView(source, R.id.edc_Ln, "field 'mEdcRootLayout' and method 'onClick'");
    target.mEdcRootLayout = Utils.castView(view, R.id.edc_Ln, "field 'mEdcRootLayout'", LinearLayout.class);
    view2131297019 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mTvEdc = Utils.findRequiredViewAsType(source, R.id.tv_edc, "field 'mTvEdc'", TextView.class);
    target.mTvEdcId = Utils.findRequiredViewAsType(source, R.id.tv_edc_id, "field 'mTvEdcId'", TextView.class);
    target.mTvEdcCashId = Utils.findRequiredViewAsType(source, R.id.tv_edc_cash_id, "field 'mTvEdcCashId'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardPaymentFragment_p.EdcListAdapter.ViewHolder target = this.target;
    // A second unbind sees target already null and fails here, before any view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdcRootLayout = null;
    target.mTvEdc = null;
    target.mTvEdcId = null;
    target.mTvEdcCashId = null;

    view2131297019.setOnClickListener(null);
    view2131297019 = null;
  }
}
