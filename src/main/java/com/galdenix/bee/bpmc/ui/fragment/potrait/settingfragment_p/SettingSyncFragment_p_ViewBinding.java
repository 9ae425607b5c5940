/*
 * Connects the settings fragment to its layout. It assigns the three label TextViews and routes
 * clicks on three rows to syncBatchSize, syncPeriod and inputAlamatAPi. Each clicked view is kept
 * in a field. unbind() can then remove its listener, null every reference, and refuse a second
 * call.
 */
package com.galdenix.bee.bpmc.ui.fragment.potrait.settingfragment_p;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class SettingSyncFragment_p_ViewBinding implements Unbinder {
  private SettingSyncFragment_p target;

  /**
   * The three view fields hold the clickable rows so unbind() can detach their listeners.
   */
  private View view2131297858;

  private View view2131297872;

  private View view2131297295;

  @UiThread
  public SettingSyncFragment_p_ViewBinding(final SettingSyncFragment_p target, View source) {
    this.target = target;

    View view;
    target.tv_syncPeriod = Utils.findRequiredViewAsType(source, R.id.tv_periodesync, "field 'tv_syncPeriod'", TextView.class);
    target.tv_batchsize = Utils.findRequiredViewAsType(source, R.id.tv_batchsize, "field 'tv_batchsize'", TextView.class);
    target.tv_alamatAPi = Utils.findRequiredViewAsType(source, R.id.tv_alamatAPI, "field 'tv_alamatAPi'", TextView.class);
    // findRequiredView throws if the id is missing; the quoted method name appears in that error.
    view = Utils.findRequiredView(source, R.id.ripplecdBatchSize, "method 'syncBatchSize'");
    view2131297858 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap opens one dialog rather
    // than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.syncBatchSize();
      }
    });
    view = Utils.findRequiredView(source, R.id.ripplecdPeriod, "method 'syncPeriod'");
    view2131297872 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.syncPeriod();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_settingsync_cdAlamatAPi, "method 'inputAlamatAPi'");
    view2131297295 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inputAlamatAPi();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingSyncFragment_p target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_syncPeriod = null;
    target.tv_batchsize = null;
    target.tv_alamatAPi = null;

    // Removing each listener drops the view's reference to the fragment; the field is nulled after
    // that.
    view2131297858.setOnClickListener(null);
    view2131297858 = null;
    view2131297872.setOnClickListener(null);
    view2131297872 = null;
    view2131297295.setOnClickListener(null);
    view2131297295 = null;
  }
}
