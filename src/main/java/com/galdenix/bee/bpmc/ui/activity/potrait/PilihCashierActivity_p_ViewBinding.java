/*
 * Binds the portrait cashier-selection screen's list, message text, toolbar and swipe-refresh
 * layout into the activity's fields, and routes taps on the refresh button to onRefreshClick. The
 * one-argument constructor uses the window's decor view as the root, so it can only find these
 * views after the activity has set its content view. unbind reverses the binding and can run only
 * once.
 */
package com.galdenix.bee.bpmc.ui.activity.potrait;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class PilihCashierActivity_p_ViewBinding implements Unbinder {
  private PilihCashierActivity_p target;

  /**
   * Kept so that unbind can remove the click listener from the same button it was attached to.
   */
  private View view7f0a0074;

  public PilihCashierActivity_p_ViewBinding(PilihCashierActivity_p target) {
    this(target, target.getWindow().getDecorView());
  }

  public PilihCashierActivity_p_ViewBinding(final PilihCashierActivity_p target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of another type, throws an exception naming the field, so a layout
    // without any of these views fails here rather than later.
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.activity_pilih_kasir_rvcontent_p, "field 'mRvContent'", RecyclerView.class);
    target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.activity_pilih_kasir_tvMessage_p, "field 'mTvMessage'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_p, "field 'mToolbar'", Toolbar.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_pilih_cashier_p_srlRefresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.activity_pilih_cashier_p_fbRefresh, "method 'onRefreshClick'");
    view7f0a0074 = view;
    // The debouncing listener suppresses rapid repeat taps, so a quick double tap starts only one
    // refresh.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRefreshClick();
      }
    });
  }

  @Override
  public void unbind() {
    PilihCashierActivity_p target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind call fails the null check above instead of
    // clearing fields twice.
    this.target = null;

    target.mRvContent = null;
    target.mTvMessage = null;
    target.mToolbar = null;
    target.mSwipeRefreshLayout = null;

    view7f0a0074.setOnClickListener(null);
    view7f0a0074 = null;
  }
}
