/*
 * Connects one card-type list row to its ViewHolder: it looks up the row's root layout and two
 * text views by id, and attaches a debounced click listener on the card-type text view that calls
 * the holder's onClick. unbind clears every field it set and removes that listener. It works only
 * once, since a second call finds target null and throws.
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

public class CardPaymentFragment_p$CcTypeListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CardPaymentFragment_p.CcTypeListAdapter.ViewHolder target;

  /**
   * Keeps the view that got the listener so unbind can detach it after the holder fields are
   * nulled.
   */
  private View view2131296762;

  @UiThread
  public CardPaymentFragment_p$CcTypeListAdapter$ViewHolder_ViewBinding(final CardPaymentFragment_p.CcTypeListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.cc_type_Ln, "field 'mRootLayout'", LinearLayout.class);
    // A single lookup serves both the field and the click handler, so the row must contain cc_type
    // or binding fails.
    view = Utils.findRequiredView(source, R.id.cc_type, "field 'mTvCCType' and method 'onClick'");
    target.mTvCCType = Utils.castView(view, R.id.cc_type, "field 'mTvCCType'", TextView.class);
    view2131296762 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mTvCctype = Utils.findRequiredViewAsType(source, R.id.cctype, "field 'mTvCctype'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardPaymentFragment_p.CcTypeListAdapter.ViewHolder target = this.target;
    // Guards against a double unbind, which would otherwise detach a listener from a view already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootLayout = null;
    target.mTvCCType = null;
    target.mTvCctype = null;

    view2131296762.setOnClickListener(null);
    view2131296762 = null;
  }
}
