/*
 * Connects a DetailTransaksiDialogBuilder to its layout. It fills the transaction-number and
 * reason fields and wires the void and cancel buttons to doVoid and doCancel. The button views are
 * kept so that unbind can remove their listeners.
 */
package com.galdenix.bee.bpmc.ui.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class DetailTransaksiDialogBuilder_ViewBinding implements Unbinder {
  private DetailTransaksiDialogBuilder target;

  private View voidButton;

  private View cancelButton;

  @UiThread
  public DetailTransaksiDialogBuilder_ViewBinding(DetailTransaksiDialogBuilder target,
      View source) {
    this.target = target;

    target.mTvNoTrx = Utils.findRequiredViewAsType(source, R.id.dialog_bottom_sheet_detail_transaksi_tvNoTrx, "field 'mTvNoTrx'", TextView.class);
    target.mEtReason = Utils.findRequiredViewAsType(source, R.id.dialog_bottom_sheet_detail_transaksi_etAlasan, "field 'mEtReason'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.fragment_bottom_sheet_dialog_bVoid, "method 'doVoid'");
    voidButton = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main thread has handled the
    // first one, so a double tap does not run doVoid twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doVoid();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_bottom_sheet_dialog_bCancel, "method 'doCancel'");
    cancelButton = view;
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
    DetailTransaksiDialogBuilder target = this.target;
    // Calling unbind twice throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvNoTrx = null;
    target.mEtReason = null;

    // Removing the listeners drops the anonymous classes' reference to the target fragment.
    voidButton.setOnClickListener(null);
    voidButton = null;
    cancelButton.setOnClickListener(null);
    cancelButton = null;
  }
}
