/*
 * Connects PembayaranFragment's four view fields to the views with matching ids in the inflated
 * layout, and clears them again on unbind.
 */
package com.galdenix.bee.bpmc.ui.fragment.landscape;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class PembayaranFragment_ViewBinding implements Unbinder {
  private PembayaranFragment target;

  /**
   * Runs on the UI thread; each string names the field in the error raised when its view is
   * missing or has another type.
   */
  @UiThread
  public PembayaranFragment_ViewBinding(PembayaranFragment target, View source) {
    this.target = target;

    target.mTvJumlahBayar = Utils.findRequiredViewAsType(source, R.id.fragment_pembayaran_tvJumlahDibayar, "field 'mTvJumlahBayar'", TextView.class);
    target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.fragmet_pembayaran_tvTotal, "field 'mTvTotal'", TextView.class);
    target.mTvError = Utils.findRequiredViewAsType(source, R.id.fragment_pembayaran_tvErrorByr, "field 'mTvError'", TextView.class);
    target.mRvPembayaran = Utils.findRequiredViewAsType(source, R.id.fragment_pembayaran_rv, "field 'mRvPembayaran'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PembayaranFragment target = this.target;
    // A second unbind throws, because the first one nulls target before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvJumlahBayar = null;
    target.mTvTotal = null;
    target.mTvError = null;
    target.mRvPembayaran = null;
  }
}
