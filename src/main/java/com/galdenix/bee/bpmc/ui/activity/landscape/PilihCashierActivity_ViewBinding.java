/*
 * Binds PilihCashierActivity's views from its layout, routes refresh-button taps to
 * onBtnRefreshClick and releases everything again in unbind. The constructor looks up each
 * required ID under source and stores the view in the matching activity field. It also keeps the
 * button in view7f090152 so that unbind can detach its listener. unbind may run only once.
 */
package com.galdenix.bee.bpmc.ui.activity.landscape;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class PilihCashierActivity_ViewBinding implements Unbinder {
  private PilihCashierActivity target;

  private View view7f090152;

  @UiThread
  public PilihCashierActivity_ViewBinding(PilihCashierActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PilihCashierActivity_ViewBinding(final PilihCashierActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_main_tvTitle, "field 'mTvTitle'", TextView.class);
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.activity_pilih_kasir_rvcontent, "field 'mRvContent'", RecyclerView.class);
    target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.activity_pilih_kasir_tvMessage, "field 'mTvMessage'", TextView.class);
    // One lookup serves both the mBtnRefresh field and the click handler; the quoted string names
    // both in the exception thrown if the ID is absent.
    view = Utils.findRequiredView(source, R.id.activity_pilih_kasir_btnRefresh, "field 'mBtnRefresh' and method 'onBtnRefreshClick'");
    target.mBtnRefresh = Utils.castView(view, R.id.activity_pilih_kasir_btnRefresh, "field 'mBtnRefresh'", Button.class);
    view7f090152 = view;
    // The debouncing listener ignores repeated taps that come in quick succession, so one burst of
    // taps gives a single onBtnRefreshClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnRefreshClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PilihCashierActivity target = this.target;
    // target is cleared before anything else, so a second unbind call fails here instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRvContent = null;
    target.mTvMessage = null;
    target.mBtnRefresh = null;

    // Detaching the listener drops the anonymous class's reference to the activity.
    view7f090152.setOnClickListener(null);
    view7f090152 = null;
  }
}
