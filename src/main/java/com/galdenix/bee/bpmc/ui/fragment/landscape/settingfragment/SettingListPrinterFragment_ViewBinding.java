/*
 * Binds the printer fragment's header text, printer list, add button, list panel and empty-state
 * panel to their layout views, and routes debounced taps on the add button to addPrinter. unbind
 * clears those five fields and detaches the button listener, and it can run only once because a
 * second call throws IllegalStateException.
 */
package com.galdenix.bee.bpmc.ui.fragment.landscape.settingfragment;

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

public class SettingListPrinterFragment_ViewBinding implements Unbinder {
  private SettingListPrinterFragment target;

  /**
   * Held so unbind can remove the click listener from the add button.
   */
  private View mFabAddPrinterView;

  public SettingListPrinterFragment_ViewBinding(final SettingListPrinterFragment target, View source) {
    this.target = target;

    View view;
    target.mTvRegisteredPrinter = Utils.findRequiredViewAsType(source, R.id.fragment_printer_tvRegisteredPrinter, "field 'mTvRegisteredPrinter'", TextView.class);
    target.mRvPrinter = Utils.findRequiredViewAsType(source, R.id.fragment_printer_rvPrinter, "field 'mRvPrinter'", RecyclerView.class);
    // The button view is found once and serves both as the mFabAddPrinter field and as the click
    // source, and a missing id throws.
    view = Utils.findRequiredView(source, R.id.fragment_printer_fabAddPrinter, "field 'mFabAddPrinter' and method 'addPrinter'");
    target.mFabAddPrinter = Utils.castView(view, R.id.fragment_printer_fabAddPrinter, "field 'mFabAddPrinter'", FloatingActionButton.class);
    mFabAddPrinterView = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap does not start the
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
    SettingListPrinterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvRegisteredPrinter = null;
    target.mRvPrinter = null;
    target.mFabAddPrinter = null;
    target.mLlListPrinter = null;
    target.mRlEmptyPrinter = null;

    // Detaching the listener stops later taps from calling into the unbound fragment.
    mFabAddPrinterView.setOnClickListener(null);
    mFabAddPrinterView = null;
  }
}
