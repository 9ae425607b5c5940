/*
 * Connects LaporanActivity to its layout. It fills the toolbar and title fields and gives each of
 * five menu views a click listener that calls the matching activity method. Views are looked up in
 * the given source, or by default the window's decor view, and a missing id fails with a message
 * naming the field or method. unbind() nulls the fields and removes the listeners.
 */
package com.galdenix.bee.bpmc.ui.activity.landscape;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class LaporanActivity_ViewBinding implements Unbinder
{

  private LaporanActivity target;

  /**
   * The clicked views are kept so that unbind() can remove their listeners later.
   */
  private View viewLapCekStok;
  private View viewLapRekapTrans;
  private View viewLapRekapKas;
  private View viewLapManualUpload;
  private View viewSettings;

  @UiThread
  public LaporanActivity_ViewBinding(LaporanActivity target)
  {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LaporanActivity_ViewBinding(final LaporanActivity target, View source)
  {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.main_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_main_tvTitle, "field 'mTvTitle'", TextView.class);
    // One local variable is reused for each lookup. Each view is also stored in its own field
    // before its listener is set.
    View view;
    view = Utils.findRequiredView(source, R.id.activity_laporan_menu_llLapCekStok, "method 'onReportCekStokClick'");
    viewLapCekStok = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a double
    // tap does not start the target screen twice.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        // The anonymous listener holds the final target, so it keeps a reference to the activity
        // until it is removed in unbind().
        target.onReportCekStokClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_laporan_menu_llLapRekapTrans, "method 'onReportRekapProdukClick'");
    viewLapRekapTrans = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onReportRekapProdukClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_laporan_menu_llLapRekapKas, "method 'onReportKasClick'");
    viewLapRekapKas = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onReportKasClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_laporan_menu_llLapManualUpload, "method 'onReportManualUploadClick'");
    viewLapManualUpload = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onReportManualUploadClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_laporan_menu_llSettings, "method 'onSettingsClick'");
    viewSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onSettingsClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind()
  {
    // target is cleared first, so a second unbind() throws IllegalStateException before any view
    // field is touched.
    LaporanActivity target = this.target;
    if (target == null)
    {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;

    // Removing each listener drops its reference to the activity. The view fields are then nulled
    // so that this binding no longer holds the views.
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
