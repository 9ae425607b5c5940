/*
 * Connects one card-type row's three views to its holder's fields and sends clicks on the cc_type
 * text through a debouncing listener to the holder's onClick. The constructor fails when a
 * required view is missing from the row. unbind can run only once: it nulls the target first, so a
 * second call finds it null and throws IllegalStateException.
 */
package com.galdenix.bee.bpmc.ui.fragment.landscape.paymentfragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class CardPaymentFragment$CcTypeListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CardPaymentFragment.CcTypeListAdapter.ViewHolder target;

  private View view2131296762;

  public CardPaymentFragment$CcTypeListAdapter$ViewHolder_ViewBinding(
      final CardPaymentFragment.CcTypeListAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    target.mRootLayout = Utils.findRequiredViewAsType(source,
        R.id.cc_type_Ln, "field 'mRootLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cc_type, "field 'mTvCCType' and method 'onClick'");
    target.mTvCCType = Utils.castView(view, R.id.cc_type, "field 'mTvCCType'", TextView.class);
    // Kept so that unbind can remove the click listener from this same view.
    view2131296762 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mTvCctype = Utils.findRequiredViewAsType(source,
        R.id.cctype, "field 'mTvCctype'", TextView.class);
  }

  @Override
  public void unbind() {
    CardPaymentFragment.CcTypeListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootLayout = null;
    target.mTvCCType = null;
    target.mTvCctype = null;

    // Removing the listener drops the anonymous handler's hold on the holder.
    view2131296762.setOnClickListener(null);
    view2131296762 = null;
  }
}
