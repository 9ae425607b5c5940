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

public class PilihLisensiActivity_ViewBinding implements Unbinder {
  private PilihLisensiActivity target;

  private View view7f090157;

  @UiThread
  public PilihLisensiActivity_ViewBinding(PilihLisensiActivity target) {
    // Searches from the window's decor view, so this must run after setContentView, as onCreate
    // does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PilihLisensiActivity_ViewBinding(final PilihLisensiActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_main_tvTitle, "field 'mTvTitle'", TextView.class);
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.activity_pilih_lisensi_rvcontent, "field 'mRvContent'", RecyclerView.class);
    target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.activity_pilih_lisensi_tvMessage, "field 'mTvMessage'", TextView.class);
    // One lookup fills mBtnRefresh and also receives the click handler; the quoted text names both
    // in the error thrown if the ID is missing.
    view = Utils.findRequiredView(source, R.id.activity_pilih_lisensi_btnRefresh, "field 'mBtnRefresh' and method 'onBtnRefreshClick'");
    target.mBtnRefresh = Utils.castView(view, R.id.activity_pilih_lisensi_btnRefresh, "field 'mBtnRefresh'", Button.class);
    view7f090157 = view;
    // Debouncing ignores repeated taps in quick succession, so one burst of taps starts one reload
    // rather than several.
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
    PilihLisensiActivity target = this.target;
    // target is cleared first, so a second unbind call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRvContent = null;
    target.mTvMessage = null;
    target.mBtnRefresh = null;

    // Detaching the listener drops its reference to the activity once the views are released.
    view7f090157.setOnClickListener(null);
    view7f090157 = null;
  }
}
