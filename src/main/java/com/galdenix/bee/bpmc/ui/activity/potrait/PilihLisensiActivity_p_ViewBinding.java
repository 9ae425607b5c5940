/*
 * Connects the portrait license screen's list, message text and refresh button to the activity's
 * fields, and sends refresh-button taps to onBtnRefreshClick, which reloads the licenses. The
 * one-argument constructor searches the window's decor view, so it must run after setContentView.
 * unbind nulls the fields, detaches the listener and throws if it is called twice.
 */
package com.galdenix.bee.bpmc.ui.activity.potrait;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class PilihLisensiActivity_p_ViewBinding implements Unbinder {
  private PilihLisensiActivity_p target;

  /**
   * Holds the refresh button so unbind can remove its listener.
   */
  private View view7f0a0067;

  public PilihLisensiActivity_p_ViewBinding(PilihLisensiActivity_p target) {
    this(target, target.getWindow().getDecorView());
  }

  public PilihLisensiActivity_p_ViewBinding(final PilihLisensiActivity_p target, View source) {
    this.target = target;

    View view;
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.activity_pilih_lisensi_rvcontent_p, "field 'mRvContent'", RecyclerView.class);
    target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.activity_pilih_lisensi_tvMessage_p, "field 'mTvMessage'", TextView.class);
    // One lookup serves both the mBtnRefresh field and the click handler. castView then throws if
    // that view is not a FloatingActionButton.
    view = Utils.findRequiredView(source, R.id.activity_pilih_lisensi_p_fbRefresh, "field 'mBtnRefresh' and method 'onBtnRefreshClick'");
    target.mBtnRefresh = Utils.castView(view, R.id.activity_pilih_lisensi_p_fbRefresh, "field 'mBtnRefresh'", FloatingActionButton.class);
    view7f0a0067 = view;
    // Debounced, so a burst of taps starts one reload instead of several.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnRefreshClick();
      }
    });
  }

  @Override
  public void unbind() {
    PilihLisensiActivity_p target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is nulled before the fields are cleared, a second unbind throws rather than
    // clearing the fields twice.
    this.target = null;

    target.mRvContent = null;
    target.mTvMessage = null;
    target.mBtnRefresh = null;

    view7f0a0067.setOnClickListener(null);
    view7f0a0067 = null;
  }
}
