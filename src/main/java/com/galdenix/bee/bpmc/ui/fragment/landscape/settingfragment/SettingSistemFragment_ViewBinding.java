/*
 * Fills six view fields of the settings fragment from its layout. It also routes taps on six views
 * to the storage, batch-size, period, API-address, kitchen and info handlers. The constructor does
 * all lookups and listener wiring; unbind undoes both and may run only once.
 */
package com.galdenix.bee.bpmc.ui.fragment.landscape.settingfragment;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class SettingSistemFragment_ViewBinding implements Unbinder {
  private SettingSistemFragment target;

  /**
   * Each clickable view is kept so that unbind can remove its listener.
   */
  private View viewStorage;

  private View viewBatchSize;

  private View viewPeriod;

  private View viewAlamatApi;

  private View viewKitchen;

  private View viewInfo;

  public SettingSistemFragment_ViewBinding(final SettingSistemFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the layout lacks the id or the view is of another type, so
    // the fragment layout must declare every id used here.
    target.mTvStorageVal = Utils.findRequiredViewAsType(source, R.id.storageVal, "field 'mTvStorageVal'", TextView.class);
    target.tv_syncPeriod = Utils.findRequiredViewAsType(source, R.id.tv_periodesync, "field 'tv_syncPeriod'", TextView.class);
    target.tv_batchsize = Utils.findRequiredViewAsType(source, R.id.tv_batchsize, "field 'tv_batchsize'", TextView.class);
    target.tv_alamatAPi = Utils.findRequiredViewAsType(source, R.id.tv_alamatAPI, "field 'tv_alamatAPi'", TextView.class);
    target.tv_kitchen = Utils.findRequiredViewAsType(source, R.id.tv_kitchenEnableHint, "field 'tv_kitchen'", TextView.class);
    target.mSwKitchen = Utils.findRequiredViewAsType(source, R.id.switchKithen, "field 'mSwKitchen'", Switch.class);
    view = Utils.findRequiredView(source, R.id.fragment_settingsistem_cdStorage, "method 'doStorage'");
    viewStorage = view;
    // DebouncingOnClickListener ignores taps that arrive before the previous one has been handled,
    // so a quick double tap opens one dialog, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doStorage();
      }
    });
    view = Utils.findRequiredView(source, R.id.ripplecdBatchSize, "method 'syncBatchSize'");
    viewBatchSize = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.syncBatchSize();
      }
    });
    view = Utils.findRequiredView(source, R.id.ripplecdPeriod, "method 'syncPeriod'");
    viewPeriod = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.syncPeriod();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_settingsync_cdAlamatAPi, "method 'inputAlamatAPi'");
    viewAlamatApi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inputAlamatAPi();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_settingsistem_cdKitchen, "method 'doKitchen'");
    viewKitchen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doKitchen();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_settingsistem_ivInfo, "method 'doInfo'");
    viewInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doInfo();
      }
    });
  }

  @Override
  public void unbind() {
    SettingSistemFragment target = this.target;
    // A second unbind call ends here with an exception, because the first call already nulled the
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvStorageVal = null;
    target.tv_syncPeriod = null;
    target.tv_batchsize = null;
    target.tv_alamatAPi = null;
    target.tv_kitchen = null;
    target.mSwKitchen = null;

    // Listeners are removed before the references are dropped, so after unbind the views no longer
    // call into the fragment.
    viewStorage.setOnClickListener(null);
    viewStorage = null;
    viewBatchSize.setOnClickListener(null);
    viewBatchSize = null;
    viewPeriod.setOnClickListener(null);
    viewPeriod = null;
    viewAlamatApi.setOnClickListener(null);
    viewAlamatApi = null;
    viewKitchen.setOnClickListener(null);
    viewKitchen = null;
    viewInfo.setOnClickListener(null);
    viewInfo = null;
  }
}
