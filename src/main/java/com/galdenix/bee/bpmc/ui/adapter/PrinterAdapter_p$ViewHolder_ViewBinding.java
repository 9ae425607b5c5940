/*
 * Finds the ten view fields of a PrinterAdapter_p.ViewHolder in its row layout by resource id, and
 * nulls them again on unbind. The constructor sets every field from the given row view. unbind
 * clears both the holder reference and the fields, so each binding supports exactly one unbind and
 * a second one throws.
 */
package com.galdenix.bee.bpmc.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class PrinterAdapter_p$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. It becomes null in unbind, and that null is what lets a second unbind be
   * detected.
   */
  private PrinterAdapter_p.ViewHolder target;

  @UiThread
  public PrinterAdapter_p$ViewHolder_ViewBinding(PrinterAdapter_p.ViewHolder target, View source) {
    this.target = target;

    // A lookup throws when the id is absent from the row view or the found view is not of the
    // requested class. The quoted field name only labels that error.
    target.mTvstatus = Utils.findRequiredViewAsType(source, R.id.adapterPrinter_tvStatus, "field 'mTvstatus'", TextView.class);
    target.mIvSetting = Utils.findRequiredViewAsType(source, R.id.adapterPrinter_ivSetting, "field 'mIvSetting'", ImageView.class);
    target.mIvPrinter = Utils.findRequiredViewAsType(source, R.id.adapterPrinter_ivPrinter, "field 'mIvPrinter'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.adapterPrinter_tvName, "field 'mTvName'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.adapterPrinter_tvAddress, "field 'mTvAddress'", TextView.class);
    target.mTvTestPrint = Utils.findRequiredViewAsType(source, R.id.adapterPrinter_tvTestPrint, "field 'mTvTestPrint'", TextView.class);
    target.mLlPrinter = Utils.findRequiredViewAsType(source, R.id.adapterPrinter_llPrinter, "field 'mLlPrinter'", LinearLayout.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.adapterPrinter_llContent, "field 'mLlContent'", LinearLayout.class);
    target.mIvTipe = Utils.findRequiredViewAsType(source, R.id.adapterPrinter_ivTipe, "field 'mIvTipe'", ImageView.class);
    target.mTvKategori = Utils.findRequiredViewAsType(source, R.id.adapterPrinter_tvKategori, "field 'mTvKategori'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads and then clears the holder reference before nulling fields, so a repeated call hits
    // the null check and throws IllegalStateException.
    PrinterAdapter_p.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvstatus = null;
    target.mIvSetting = null;
    target.mIvPrinter = null;
    target.mTvName = null;
    target.mTvAddress = null;
    target.mTvTestPrint = null;
    target.mLlPrinter = null;
    target.mLlContent = null;
    target.mIvTipe = null;
    target.mTvKategori = null;
  }
}
