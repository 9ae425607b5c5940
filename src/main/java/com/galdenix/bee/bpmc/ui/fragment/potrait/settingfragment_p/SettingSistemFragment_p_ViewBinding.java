/*
 * Puts the setting fragment's six views into its fields and routes clicks on six further views to
 * its handler methods. Each clicked view is kept in a field so that unbind can detach its
 * listener. unbind clears the fields and listeners and can run only once; a second call throws.
 */
package com.galdenix.bee.bpmc.ui.fragment.potrait.settingfragment_p;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class SettingSistemFragment_p_ViewBinding implements Unbinder {
  private SettingSistemFragment_p target;

  /**
   * These fields exist only so unbind can reach the same views again to remove their listeners.
   */
  private View view2131297293;

  private View view2131297858;

  private View view2131297872;

  private View view2131297295;

  private View view2131297292;

  private View view2131297294;

  public SettingSistemFragment_p_ViewBinding(final SettingSistemFragment_p target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has the wrong
    // type, so a layout change fails at bind time instead of leaving a null field.
    target.mTvStorageVal = Utils.findRequiredViewAsType(source, R.id.storageVal, "field 'mTvStorageVal'", TextView.class);
    target.tv_syncPeriod = Utils.findRequiredViewAsType(source, R.id.tv_periodesync, "field 'tv_syncPeriod'", TextView.class);
    target.tv_batchsize = Utils.findRequiredViewAsType(source, R.id.tv_batchsize, "field 'tv_batchsize'", TextView.class);
    target.tv_alamatAPi = Utils.findRequiredViewAsType(source, R.id.tv_alamatAPI, "field 'tv_alamatAPi'", TextView.class);
    target.tv_kitchen = Utils.findRequiredViewAsType(source, R.id.tv_kitchenEnableHint, "field 'tv_kitchen'", TextView.class);
    target.mSwKitchen = Utils.findRequiredViewAsType(source, R.id.switchKithen, "field 'mSwKitchen'", Switch.class);
    view = Utils.findRequiredView(source, R.id.fragment_settingsistem_cdStorage, "method 'doStorage'");
    view2131297293 = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on the main
    // thread, so a quick double tap runs the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doStorage();
      }
    });
    view = Utils.findRequiredView(source, R.id.ripplecdBatchSize, "method 'syncBatchSize'");
    view2131297858 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.syncBatchSize();
      }
    });
    view = Utils.findRequiredView(source, R.id.ripplecdPeriod, "method 'syncPeriod'");
    view2131297872 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.syncPeriod();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_settingsync_cdAlamatAPi, "method 'inputAlamatAPi'");
    view2131297295 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.inputAlamatAPi();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_settingsistem_cdKitchen, "method 'doKitchen'");
    view2131297292 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doKitchen();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_settingsistem_ivInfo, "method 'doInfo'");
    view2131297294 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doInfo();
      }
    });
  }

  @Override
  public void unbind() {
    SettingSistemFragment_p target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before its fields are cleared, so a later unbind call finds null and
    // throws.
    this.target = null;

    target.mTvStorageVal = null;
    target.tv_syncPeriod = null;
    target.tv_batchsize = null;
    target.tv_alamatAPi = null;
    target.tv_kitchen = null;
    target.mSwKitchen = null;

    // Removing the anonymous listeners, which hold the fragment, leaves the views with no
    // reference to it after unbind.
    view2131297293.setOnClickListener(null);
    view2131297293 = null;
    view2131297858.setOnClickListener(null);
    view2131297858 = null;
    view2131297872.setOnClickListener(null);
    view2131297872 = null;
    view2131297295.setOnClickListener(null);
    view2131297295 = null;
    view2131297292.setOnClickListener(null);
    view2131297292 = null;
    view2131297294.setOnClickListener(null);
    view2131297294 = null;
  }
}
