/*
 * Connects the printer list fragment's five views to its fields and routes clicks on the add
 * button to addPrinter. The button is looked up once, cast for the field and kept here as well, so
 * unbind can detach its click listener. unbind nulls the fields, removes that listener and throws
 * if called a second time.
 */
package com.galdenix.bee.bpmc.ui.fragment.potrait.settingfragment_p;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class SettingListPrinterFragment_p_ViewBinding implements Unbinder {
  private SettingListPrinterFragment_p target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View fabAddPrinterView;

  public SettingListPrinterFragment_p_ViewBinding(final SettingListPrinterFragment_p target,
      View source) {
    this.target = target;

    target.mTvRegisteredPrinter = Utils.findRequiredViewAsType(source, R.id.fragment_printer_tvRegisteredPrinter, "field 'mTvRegisteredPrinter'", TextView.class);
    target.mRvPrinter = Utils.findRequiredViewAsType(source, R.id.fragment_printer_rvPrinter, "field 'mRvPrinter'", RecyclerView.class);
    // The lookup is shared by the field and the click handler, so the message names both.
    View view = Utils.findRequiredView(source, R.id.fragment_printer_fabAddPrinter, "field 'mFabAddPrinter' and method 'addPrinter'");
    target.mFabAddPrinter = Utils.castView(view, R.id.fragment_printer_fabAddPrinter, "field 'mFabAddPrinter'", FloatingActionButton.class);
    fabAddPrinterView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not open the
    // add-printer screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addPrinter();
      }
    });
    target.mLlListPrinter = Utils.findRequiredViewAsType(source, R.id.fragment_printer_llListPrinter, "field 'mLlListPrinter'", LinearLayout.class);
    target.mRlEmptyPrinter = Utils.findRequiredViewAsType(source, R.id.fragment_printer_rlEmptyPrinter, "field 'mRlEmptyPrinter'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SettingListPrinterFragment_p target = this.target;
    // A repeated unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvRegisteredPrinter = null;
    target.mRvPrinter = null;
    target.mFabAddPrinter = null;
    target.mLlListPrinter = null;
    target.mRlEmptyPrinter = null;

    // Removing the listener stops a late click from reaching a fragment whose bindings have been
    // cleared.
    fabAddPrinterView.setOnClickListener(null);
    fabAddPrinterView = null;
  }
}
