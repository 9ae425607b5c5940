/*
 * Binds a print-settings fragment to its inflated layout and later releases that binding. The
 * constructor finds seventeen views by id and stores them in the target's fields. It then attaches
 * debounced click listeners to six ripple views, each forwarding to one target method. It keeps
 * those six views so that unbind can detach their listeners and clear every field it set. unbind
 * may run only once per instance.
 */
package com.galdenix.bee.bpmc.ui.fragment.potrait.settingfragment_p;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class SettingPrintFragment_p_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses it as the once-only flag.
   */
  private SettingPrintFragment_p target;

  /**
   * These six view fields are private to the binding and exist only so unbind can remove the
   * listeners it attached.
   */
  private View viewRippleCdPrint;

  private View viewRippleCdPilihPrint;

  private View viewRippleCdConnectPrinter;

  private View viewRippleCdSalinanStruk;

  private View viewRippleCdPaperSize;

  private View viewRippleCdRekapPrint;

  public SettingPrintFragment_p_ViewBinding(final SettingPrintFragment_p target, View source) {
    this.target = target;

    View view;
    // The Butter Knife lookup throws if the id is absent from source or the view is not a
    // CardView. The quoted text names the field in that error, so a layout change fails at bind
    // time rather than later with a null.
    target.mCdPilihPrint = Utils.findRequiredViewAsType(source, R.id.fragment_settingprint_cdPilihPrint, "field 'mCdPilihPrint'", CardView.class);
    target.mCdConnectPrint = Utils.findRequiredViewAsType(source, R.id.fragment_settingprint_cdConnectPrinter, "field 'mCdConnectPrint'", CardView.class);
    target.mCdSalinanStruk = Utils.findRequiredViewAsType(source, R.id.fragment_settingprint_cdSalinanStruk, "field 'mCdSalinanStruk'", CardView.class);
    target.mCdRekapPrint = Utils.findRequiredViewAsType(source, R.id.fragment_settingprint_cdRekapPrint, "field 'mCdRekapPrint'", CardView.class);
    target.tv_enableHint = Utils.findRequiredViewAsType(source, R.id.tv_printerEnableHint, "field 'tv_enableHint'", TextView.class);
    target.tv_pilihJenisPrinterHint = Utils.findRequiredViewAsType(source, R.id.tv_pilihJenisPrinterHint, "field 'tv_pilihJenisPrinterHint'", TextView.class);
    target.tv_printerName = Utils.findRequiredViewAsType(source, R.id.tv_printerName, "field 'tv_printerName'", TextView.class);
    target.tv_jumlahSalinan = Utils.findRequiredViewAsType(source, R.id.tv_jumlahSalinan, "field 'tv_jumlahSalinan'", TextView.class);
    target.tv_lblcetaksalinan = Utils.findRequiredViewAsType(source, R.id.tv_lblcetaksalinan, "field 'tv_lblcetaksalinan'", TextView.class);
    target.tv_lblpilihprinter = Utils.findRequiredViewAsType(source, R.id.tv_lblpilihprinter, "field 'tv_lblpilihprinter'", TextView.class);
    target.tv_lblhubungkanprinter = Utils.findRequiredViewAsType(source, R.id.tv_lblhubungkanprinter, "field 'tv_lblhubungkanprinter'", TextView.class);
    target.tv_lblprintrekap = Utils.findRequiredViewAsType(source, R.id.tv_lblprintrekap, "field 'tv_lblprintrekap'", TextView.class);
    target.switchPrint = Utils.findRequiredViewAsType(source, R.id.switchPrint, "field 'switchPrint'", Switch.class);
    target.switchPrintPrintRekapKas = Utils.findRequiredViewAsType(source, R.id.switchPrintRekapKas, "field 'switchPrintPrintRekapKas'", Switch.class);
    target.tv_paperSize = Utils.findRequiredViewAsType(source, R.id.tv_paperSize, "field 'tv_paperSize'", TextView.class);
    target.tv_lblpapersize = Utils.findRequiredViewAsType(source, R.id.tv_lblpaperSize, "field 'tv_lblpapersize'", TextView.class);
    target.mCdPaperSize = Utils.findRequiredViewAsType(source, R.id.fragment_settingprint_cdpaperSize, "field 'mCdPaperSize'", CardView.class);
    // The local view is reused for each listener's lookup. Each view is saved to its field before
    // the listener is set, so unbind can reach it.
    view = Utils.findRequiredView(source, R.id.ripplecdPrint, "method 'printStruk'");
    viewRippleCdPrint = view;
    // Butter Knife's debouncing ignores a click that arrives while another debounced click is
    // still pending. A quick double tap therefore calls printStruk once, and two cards tapped
    // together trigger only the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener captures the final constructor parameter, not this.target.
        // Nulling the field in unbind does not stop it; removing the listener does.
        target.printStruk();
      }
    });
    view = Utils.findRequiredView(source, R.id.ripplecdPilihPrint, "method 'pilihPrinter'");
    viewRippleCdPilihPrint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pilihPrinter();
      }
    });
    view = Utils.findRequiredView(source, R.id.ripplecdConnectPrinter, "method 'hubungkanPrinter'");
    viewRippleCdConnectPrinter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hubungkanPrinter();
      }
    });
    view = Utils.findRequiredView(source, R.id.ripplecdSalinanStruk, "method 'cetakSalinanStruk'");
    viewRippleCdSalinanStruk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cetakSalinanStruk();
      }
    });
    view = Utils.findRequiredView(source, R.id.ripplecdpaperSize, "method 'paperSize'");
    viewRippleCdPaperSize = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.paperSize();
      }
    });
    view = Utils.findRequiredView(source, R.id.ripplecdRekapPrint, "method 'cetakRekapKas'");
    viewRippleCdRekapPrint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cetakRekapKas();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local before the field is cleared, so the rest of the method can
    // still reach the fragment.
    SettingPrintFragment_p target = this.target;
    // A second unbind, or one after a failed clear, throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field this binding filled is nulled so the fragment holds no views once its
    // layout is gone. Code that touches them after unbind sees null.
    target.mCdPilihPrint = null;
    target.mCdConnectPrint = null;
    target.mCdSalinanStruk = null;
    target.mCdRekapPrint = null;
    target.tv_enableHint = null;
    target.tv_pilihJenisPrinterHint = null;
    target.tv_printerName = null;
    target.tv_jumlahSalinan = null;
    target.tv_lblcetaksalinan = null;
    target.tv_lblpilihprinter = null;
    target.tv_lblhubungkanprinter = null;
    target.tv_lblprintrekap = null;
    target.switchPrint = null;
    target.switchPrintPrintRekapKas = null;
    target.tv_paperSize = null;
    target.tv_lblpapersize = null;
    target.mCdPaperSize = null;

    // The listener is detached before the reference is dropped. Otherwise the view would keep a
    // listener that still points at the fragment and calls its methods.
    viewRippleCdPrint.setOnClickListener(null);
    viewRippleCdPrint = null;
    viewRippleCdPilihPrint.setOnClickListener(null);
    viewRippleCdPilihPrint = null;
    viewRippleCdConnectPrinter.setOnClickListener(null);
    viewRippleCdConnectPrinter = null;
    viewRippleCdSalinanStruk.setOnClickListener(null);
    viewRippleCdSalinanStruk = null;
    viewRippleCdPaperSize.setOnClickListener(null);
    viewRippleCdPaperSize = null;
    viewRippleCdRekapPrint.setOnClickListener(null);
    viewRippleCdRekapPrint = null;
  }
}
