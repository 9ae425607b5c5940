/*
 * Binds the portrait database-selection screen's toolbar, list and swipe-refresh layout into the
 * activity's fields, and sends refresh-button taps to onRefreshbtn. The one-argument constructor
 * searches the window's decor view, so the activity's content view must already be set. unbind
 * clears those fields, detaches the listener and throws if it is called a second time.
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

public class PilihDBActivity_p_ViewBinding implements Unbinder {
  private PilihDBActivity_p target;

  /**
   * Holds the refresh button so unbind can clear its click listener.
   */
  private View view7f0a0073;

  public PilihDBActivity_p_ViewBinding(PilihDBActivity_p target) {
    this(target, target.getWindow().getDecorView());
  }

  public PilihDBActivity_p_ViewBinding(final PilihDBActivity_p target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the id is absent or has the wrong type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_p, "field 'mToolbar'", Toolbar.class);
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.activity_pilih_db_rvcontent_p, "field 'mRvContent'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_pilih_db_p_srlRefresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.activity_pilih_db_p_fbRefresh, "method 'onRefreshbtn'");
    view7f0a0073 = view;
    // Debounced, so repeated quick taps call onRefreshbtn once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRefreshbtn();
      }
    });
  }

  @Override
  public void unbind() {
    PilihDBActivity_p target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind hit the IllegalStateException.
    this.target = null;

    target.mToolbar = null;
    target.mRvContent = null;
    target.mSwipeRefreshLayout = null;

    view7f0a0073.setOnClickListener(null);
    view7f0a0073 = null;
  }
}
