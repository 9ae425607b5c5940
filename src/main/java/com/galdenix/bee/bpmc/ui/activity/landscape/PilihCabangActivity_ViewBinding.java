/*
 * Connects a branch-selection activity to its layout. The constructor looks up the title text view
 * and the content list by id and stores them in the activity's fields. It also wires the refresh
 * button so that a click calls doRefresh on the activity. unbind undoes this only once: it nulls
 * the fields and removes the listener, and a second call throws because target is already null.
 */
package com.galdenix.bee.bpmc.ui.activity.landscape;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class PilihCabangActivity_ViewBinding implements Unbinder {
  private PilihCabangActivity target;

  /**
   * Holds the refresh button found in the constructor, so that unbind can remove its click
   * listener.
   */
  private View view7f090146;

  /**
   * Uses the window's decor view as the lookup root, so it must run after the activity's content
   * view is set; otherwise the required lookups fail.
   */
  public PilihCabangActivity_ViewBinding(PilihCabangActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PilihCabangActivity_ViewBinding(final PilihCabangActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_main_tvTitle, "field 'mTvTitle'", TextView.class);
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.activity_pilih_cabang_rvcontent, "field 'mRvContent'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.activity_pilih_cabang_btnRefresh, "method 'doRefresh'");
    view7f090146 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doRefresh();
      }
    });
  }

  @Override
  public void unbind() {
    PilihCabangActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRvContent = null;

    view7f090146.setOnClickListener(null);
    view7f090146 = null;
  }
}
