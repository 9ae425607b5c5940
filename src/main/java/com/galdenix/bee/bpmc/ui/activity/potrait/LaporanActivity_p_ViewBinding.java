/*
 * Wires LaporanActivity_p to its layout with ButterKnife: it looks up the toolbar and five menu
 * views, forwards their clicks to the activity's handler methods, and copies the bound colors,
 * drawables and string into the activity's fields. unbind removes the click listeners and the
 * references again. It can be used once per binding, because a second unbind throws.
 */
package com.galdenix.bee.bpmc.ui.activity.potrait;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

/**
 * Holds the target and each clicked view so unbind can detach exactly the listeners set in the
 * constructor.
 */
public class LaporanActivity_p_ViewBinding implements Unbinder {
  private LaporanActivity_p target;

  private View viewLapCekStok;
  private View viewLapRekapTrans;
  private View viewLapRekapKas;
  private View viewLapManualUpload;

  private View viewSettings;

  @UiThread
  public LaporanActivity_p_ViewBinding(LaporanActivity_p target) {
    // Uses the window's decor view as the root, so all lookups search the whole content of the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LaporanActivity_p_ViewBinding(final LaporanActivity_p target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the layout has no view with this id, naming the field in the
    // message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_laporan, "field 'mToolbar'", Toolbar.class);

    view = Utils.findRequiredView(source, R.id.activity_home_p_menu_llLapCekStok, "method 'onReportCekStokClick'");
    viewLapCekStok = view;
    // DebouncingOnClickListener ignores a second click that arrives right after the first, so a
    // quick double tap does not launch two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReportCekStokClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_home_p_menu_llLapRekapTrans, "method 'onReportRekapProdukClick'");
    viewLapRekapTrans = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReportRekapProdukClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_home_p_menu_llLapRekapKas, "method 'onReportKasClick'");
    viewLapRekapKas = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReportKasClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_home_p_menu_llLapManualUpload, "method 'onReportManualUploadClick'");
    viewLapManualUpload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReportManualUploadClick();
      }
    });
    // The settings entry is wired to onBackClick, which opens the settings screen.
    view = Utils.findRequiredView(source, R.id.activity_home_p_menu_llSettings, "method 'onBackClick'");
    viewSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    // Resources are read from the source view's context, which for the one-argument constructor is
    // the activity itself.
    Context context = source.getContext();
    Resources res = context.getResources();
    // Colors and drawables go through ContextCompat so they resolve the same way across API
    // levels.
    target.mCSecondary = ContextCompat.getColor(context, R.color.invoice_secondary_backgroud);
    target.mCBgDisable = ContextCompat.getColor(context, R.color.background_disable);
    target.mIcClose = ContextCompat.getDrawable(context, R.drawable.ic_bpm_close);
    target.mIcOpen = ContextCompat.getDrawable(context, R.drawable.ic_bpm_open);
    target.mIcQueueDisactive = ContextCompat.getDrawable(context, R.drawable.ic_bpm_queue_disactive);
    target.mIcReportDisactive = ContextCompat.getDrawable(context, R.drawable.ic_bpm_report_disactive);
    target.mIcPosDisactive = ContextCompat.getDrawable(context, R.drawable.ic_bpm_pos_disactive);
    target.mHome = res.getString(R.string.home);
  }

  @Override
  @CallSuper
  public void unbind() {
    LaporanActivity_p target = this.target;
    // Throws if unbind is called twice, since the target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the listeners are removed, so a repeated call fails at the
    // check above rather than partway through.
    this.target = null;

    target.mToolbar = null;

    // Removing each listener drops the anonymous class that holds the activity, so the view no
    // longer keeps the activity reachable.
    viewLapCekStok.setOnClickListener(null);
    viewLapCekStok = null;
    viewLapRekapTrans.setOnClickListener(null);
    viewLapRekapTrans = null;
    viewLapRekapKas.setOnClickListener(null);
    viewLapRekapKas = null;
    viewLapManualUpload.setOnClickListener(null);
    viewLapManualUpload = null;
    viewSettings.setOnClickListener(null);
    viewSettings = null;
  }
}
