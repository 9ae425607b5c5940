/*
 * Binds the activity's recycler view, toolbar and swipe-refresh layout by id and routes clicks on
 * the refresh button to btnRefreshOnClick. unbind undoes this once, removing the click listener
 * and nulling the fields.
 */
package com.galdenix.bee.bpmc.ui.activity.potrait;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class PilihCabangActivity_p_ViewBinding implements Unbinder {
  private PilihCabangActivity_p target;

  private View fbRefreshView;

  public PilihCabangActivity_p_ViewBinding(PilihCabangActivity_p target) {
    // With no explicit root, views are searched under the window's decor view, so the content view
    // must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public PilihCabangActivity_p_ViewBinding(final PilihCabangActivity_p target, View source) {
    this.target = target;

    View view;
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.activity_pilih_cabang_rvcontent_p, "field 'mRvContent'", RecyclerView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_p, "field 'mToolbar'", Toolbar.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_pilih_cabang_p_srlRefresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.activity_pilih_cabang_p_fbRefresh, "method 'btnRefreshOnClick'");
    fbRefreshView = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on the main
    // thread, which filters out rapid repeated taps on refresh.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnRefreshOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    PilihCabangActivity_p target = this.target;
    // A second unbind throws here, because the first call set target to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvContent = null;
    target.mToolbar = null;
    target.mSwipeRefreshLayout = null;

    // The listener is removed, not just the field cleared, so the button no longer holds a
    // reference back to the activity.
    fbRefreshView.setOnClickListener(null);
    fbRefreshView = null;
  }
}
