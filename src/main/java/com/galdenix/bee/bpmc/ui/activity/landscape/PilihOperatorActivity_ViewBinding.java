/*
 * Connects the activity to its layout. The constructor looks up the title, list and message views
 * by id, stores them in the activity's fields, and hooks the refresh button so a click calls
 * onBtnRefreshClick. The one-argument constructor searches from the window's decor view. unbind
 * nulls those fields, removes the click listener, and throws if called twice.
 */
package com.galdenix.bee.bpmc.ui.activity.landscape;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class PilihOperatorActivity_ViewBinding implements Unbinder {
  private PilihOperatorActivity target;

  private View mBtnRefresh;

  public PilihOperatorActivity_ViewBinding(PilihOperatorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PilihOperatorActivity_ViewBinding(final PilihOperatorActivity target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_main_tvTitle, "field 'mTvTitle'", TextView.class);
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.activity_pilih_operator_rvcontent, "field 'mRvContent'", RecyclerView.class);
    target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.activity_pilih_operator_tvMessage, "field 'mTvMessage'", TextView.class);
    mBtnRefresh =  Utils.findRequiredView(source, R.id.activity_pilih_operator_btnRefresh, "method 'onBtnRefreshClick'");
    // The debouncing listener ignores repeat clicks that arrive before the current one has been
    // handled, so a quick double tap starts one refresh.
    mBtnRefresh.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnRefreshClick();
      }
    });}

  @Override
  public void unbind() {
    PilihOperatorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRvContent = null;
    target.mTvMessage = null;

    // The listener is removed before the button reference is dropped, so the view no longer holds
    // a callback into the activity.
    mBtnRefresh.setOnClickListener(null);
    mBtnRefresh = null;
  }
}
