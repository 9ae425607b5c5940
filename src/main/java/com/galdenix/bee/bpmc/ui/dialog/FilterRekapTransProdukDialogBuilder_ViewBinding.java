/*
 * Connects FilterRekapTransProdukDialogBuilder to its layout. It finds the two date fields and
 * three buttons by id, assigns the fields on the target, and routes each button click to doSubmit,
 * doClose or doCancel. unbind removes all of it and can run only once.
 */
package com.galdenix.bee.bpmc.ui.dialog;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class FilterRekapTransProdukDialogBuilder_ViewBinding implements Unbinder {
  private FilterRekapTransProdukDialogBuilder target;

  /**
   * Kept so unbind can detach each listener.
   */
  private View submitView;
  private View closeView;
  private View cancelView;

  @UiThread
  public FilterRekapTransProdukDialogBuilder_ViewBinding(FilterRekapTransProdukDialogBuilder target,
      View source) {
    this.target = target;

    // Throws when the id is missing from the layout or its view is not an EditText, naming the
    // field in the message.
    target.mEtStartDate = Utils.findRequiredViewAsType(source, R.id.dialog_filter_transaksi_etStartDate, "field 'mEtStartDate'", EditText.class);
    target.mEtEndDate = Utils.findRequiredViewAsType(source, R.id.dialog_filter_transaksi_etEndDate, "field 'mEtEndDate'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.dialog_filter_transaksi_btnSubmit, "method 'doSubmit'");
    submitView = view;
    // The debouncing listener drops further clicks until it re-enables itself, so a quick double
    // tap on submit runs doSubmit only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSubmit();
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_filter_transaksi_btnClose, "method 'doClose'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_filter_transaksi_btnCancel, "method 'doCancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doCancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterRekapTransProdukDialogBuilder target = this.target;
    // Clearing target first makes a second unbind fail here instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtStartDate = null;
    target.mEtEndDate = null;

    // Removing the listeners frees the target from the buttons' references to it.
    submitView.setOnClickListener(null);
    submitView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
