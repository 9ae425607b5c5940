/*
 * Binds one row of the table grid: the root layout and the table number text become ViewHolder
 * fields, and a click on the root layout runs the ViewHolder's onClick. unbind nulls both fields
 * and removes the listener.
 */
package com.galdenix.bee.bpmc.ui.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class NomorMejaDialogBuilder$ItemTableListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NomorMejaDialogBuilder.ItemTableListAdapter.ViewHolder target;

  private View view7f0904fa;

  public NomorMejaDialogBuilder$ItemTableListAdapter$ViewHolder_ViewBinding(final NomorMejaDialogBuilder.ItemTableListAdapter.ViewHolder target,
                                                                             View source) {
    this.target = target;

    View view;
    // One lookup serves as both the field and the click target, so the error text names both uses;
    // castView then checks that the view is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.item_no_meja_ll, "field 'mRootLayout' and method 'onClick'");
    target.mRootLayout = Utils.castView(view, R.id.item_no_meja_ll, "field 'mRootLayout'", LinearLayout.class);
    view7f0904fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Debouncing drops a fast repeat click, so one tap posts one table-choice event.
        target.onClick();
      }
    });
    target.mTvNoMeja = Utils.findRequiredViewAsType(source, R.id.item_no_meja_tvNoMeja, "field 'mTvNoMeja'", TextView.class);
  }

  @Override
  public void unbind() {
    NomorMejaDialogBuilder.ItemTableListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootLayout = null;
    target.mTvNoMeja = null;

    view7f0904fa.setOnClickListener(null);
    view7f0904fa = null;
  }
}
