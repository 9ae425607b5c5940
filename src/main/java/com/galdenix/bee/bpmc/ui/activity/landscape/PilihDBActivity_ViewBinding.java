/*
 * Binds PilihDBActivity's title and list views and sends taps on the refresh button to onRefresh.
 * unbind clears them once.
 */
package com.galdenix.bee.bpmc.ui.activity.landscape;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class PilihDBActivity_ViewBinding implements Unbinder {
  private PilihDBActivity target;

  private View view7f09014d;

  @UiThread
  public PilihDBActivity_ViewBinding(PilihDBActivity target) {
    // Uses the decor view as the search root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PilihDBActivity_ViewBinding(final PilihDBActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_main_tvTitle, "field 'mTvTitle'", TextView.class);
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.activity_pilih_db_rvcontent, "field 'mRvContent'", RecyclerView.class);
    // The button is needed only for its click handler, so no activity field receives it.
    // view7f09014d keeps it so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.activity_pilih_db_btnRefresh, "method 'onRefresh'");
    view7f09014d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRefresh();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PilihDBActivity target = this.target;
    // target is nulled first, so calling unbind a second time throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRvContent = null;

    // Without this, the button would keep a listener that still refers to the activity.
    view7f09014d.setOnClickListener(null);
    view7f09014d = null;
  }
}
