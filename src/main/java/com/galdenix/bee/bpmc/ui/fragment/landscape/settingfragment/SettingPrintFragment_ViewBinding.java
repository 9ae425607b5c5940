/*
 * Wires the print settings screen to its fragment. The constructor looks up each required view in
 * the inflated layout, stores the views on the fragment's fields and hooks six clickable rows to
 * the fragment's handler methods through debounced listeners. unbind must run once, after the view
 * is gone: it clears those fields and detaches every listener. A second unbind throws. The
 * constructor needs the root view that holds all these ids: a missing id or a view of another type
 * stops construction with an exception.
 */
package com.galdenix.bee.bpmc.ui.fragment.landscape.settingfragment;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

/**
 * Binds the print settings views to fields of a SettingPrintFragment and sends their clicks to its
 * handler methods. The print switch row is the view pinned to 2131297877 (ripplecdPrint).
 */
public class SettingPrintFragment_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the fragment; set to null there, which is how a repeated unbind is
   * detected.
   */
  private SettingPrintFragment target;

  /**
   * The row bound by its numeric id to printStruk; no fragment field holds it, so this is the only
   * reference unbind has for detaching its listener.
   */
  private View view7f090655;

  /**
   * This and the other click-row fields below hold the same views as the fragment's card fields,
   * kept here so unbind can still detach the listeners after it nulls the fragment's fields.
   */
  private View viewPilihPrint;

  private View viewConnectPrinter;

  private View viewSalinanStruk;

  private View viewPaperSize;

  private View viewRekapPrint;

  public SettingPrintFragment_ViewBinding(final SettingPrintFragment target, View source) {
    this.target = target;

    View view;
    // The description text goes into ButterKnife's error when the view is missing, naming both the
    // field and the handler that depend on it.
    view = Utils.findRequiredView(source, R.id.fragment_settingprint_cdPilihPrint, "field 'mCdPilihPrint' and method 'pilihPrinter'");
    target.mCdPilihPrint = Utils.castView(view, R.id.fragment_settingprint_cdPilihPrint, "field 'mCdPilihPrint'", CardView.class);
    viewPilihPrint = view;
    // The debouncing listener ignores a click that comes while another is still being handled, so
    // a quick double tap does not run pilihPrinter twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pilihPrinter();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_settingprint_cdConnectPrinter, "field 'mCdConnectPrint' and method 'hubungkanPrinter'");
    target.mCdConnectPrint = Utils.castView(view, R.id.fragment_settingprint_cdConnectPrinter, "field 'mCdConnectPrint'", CardView.class);
    viewConnectPrinter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hubungkanPrinter();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_settingprint_cdRekapPrint, "field 'mCdRekapPrint' and method 'cetakRekapKas'");
    target.mCdRekapPrint = Utils.castView(view, R.id.fragment_settingprint_cdRekapPrint, "field 'mCdRekapPrint'", CardView.class);
    viewRekapPrint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cetakRekapKas();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_settingprint_cdSalinanStruk, "field 'mCdSalinanStruk' and method 'cetakSalinanStruk'");
    target.mCdSalinanStruk = Utils.castView(view, R.id.fragment_settingprint_cdSalinanStruk, "field 'mCdSalinanStruk'", CardView.class);
    viewSalinanStruk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cetakSalinanStruk();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_settingprint_cdpaperSize, "field 'mCdPaperSize' and method 'paperSize'");
    target.mCdPaperSize = Utils.castView(view, R.id.fragment_settingprint_cdpaperSize, "field 'mCdPaperSize'", CardView.class);
    viewPaperSize = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.paperSize();
      }
    });
    // Views without a click handler use findRequiredViewAsType, which finds and casts in one step
    // and keeps no extra reference here.
    target.tv_lblpilihprinter = Utils.findRequiredViewAsType(source, R.id.tv_lblpilihprinter, "field 'tv_lblpilihprinter'", TextView.class);
    target.tv_lblhubungkanprinter = Utils.findRequiredViewAsType(source, R.id.tv_lblhubungkanprinter, "field 'tv_lblhubungkanprinter'", TextView.class);
    target.tv_lblcetaksalinan = Utils.findRequiredViewAsType(source, R.id.tv_lblcetaksalinan, "field 'tv_lblcetaksalinan'", TextView.class);
    target.tv_lblprintrekap = Utils.findRequiredViewAsType(source, R.id.tv_lblprintrekap, "field 'tv_lblprintrekap'", TextView.class);
    target.tv_lblpapersize = Utils.findRequiredViewAsType(source, R.id.tv_lblpaperSize, "field 'tv_lblpapersize'", TextView.class);
    target.tv_pilihJenisPrinterHint = Utils.findRequiredViewAsType(source, R.id.tv_pilihJenisPrinterHint, "field 'tv_pilihJenisPrinterHint'", TextView.class);
    target.tv_printerName = Utils.findRequiredViewAsType(source, R.id.tv_printerName, "field 'tv_printerName'", TextView.class);
    target.tv_enableHint = Utils.findRequiredViewAsType(source, R.id.tv_printerEnableHint, "field 'tv_enableHint'", TextView.class);
    target.tv_jumlahSalinan = Utils.findRequiredViewAsType(source, R.id.tv_jumlahSalinan, "field 'tv_jumlahSalinan'", TextView.class);
    target.tv_paperSize = Utils.findRequiredViewAsType(source, R.id.tv_paperSize, "field 'tv_paperSize'", TextView.class);
    target.switchPrint = Utils.findRequiredViewAsType(source, R.id.switchPrint, "field 'switchPrint'", Switch.class);
    target.switchPrintPrintRekapKas = Utils.findRequiredViewAsType(source, R.id.switchPrintRekapKas, "field 'switchPrintPrintRekapKas'", Switch.class);
    // Only a click handler is bound to this row; the fragment gets no field for it, so printStruk
    // cannot reach the view through this binding.
    view = Utils.findRequiredView(source, 2131297877, "method 'printStruk'");
    view7f090655 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.printStruk();
      }
    });
  }

  @Override
  public void unbind() {
    SettingPrintFragment target = this.target;
    // Fails loudly on a second unbind rather than going on to call setOnClickListener on listener
    // fields already nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets the destroyed view hierarchy be collected while the
    // fragment itself lives on.
    target.mCdPilihPrint = null;
    target.mCdConnectPrint = null;
    target.mCdRekapPrint = null;
    target.mCdSalinanStruk = null;
    target.mCdPaperSize = null;
    target.tv_lblpilihprinter = null;
    target.tv_lblhubungkanprinter = null;
    target.tv_lblcetaksalinan = null;
    target.tv_lblprintrekap = null;
    target.tv_lblpapersize = null;
    target.tv_pilihJenisPrinterHint = null;
    target.tv_printerName = null;
    target.tv_enableHint = null;
    target.tv_jumlahSalinan = null;
    target.tv_paperSize = null;
    target.switchPrint = null;
    target.switchPrintPrintRekapKas = null;

    // Each anonymous listener holds the fragment; detaching it stops a view that outlives the
    // binding from keeping the fragment reachable or calling its handlers.
    viewPilihPrint.setOnClickListener(null);
    viewPilihPrint = null;
    viewConnectPrinter.setOnClickListener(null);
    viewConnectPrinter = null;
    viewRekapPrint.setOnClickListener(null);
    viewRekapPrint = null;
    viewSalinanStruk.setOnClickListener(null);
    viewSalinanStruk = null;
    viewPaperSize.setOnClickListener(null);
    viewPaperSize = null;
    view7f090655.setOnClickListener(null);
    view7f090655 = null;
  }
}
