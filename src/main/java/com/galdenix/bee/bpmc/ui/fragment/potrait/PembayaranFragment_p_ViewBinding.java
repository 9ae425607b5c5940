/*
 * Binds the four views of PembayaranFragment_p by id into its fields and nulls them again on
 * unbind. findRequiredViewAsType raises an error naming the field when a view is missing or of the
 * wrong type.
 */
package com.galdenix.bee.bpmc.ui.fragment.potrait;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class PembayaranFragment_p_ViewBinding implements Unbinder {
  private PembayaranFragment_p target;

  public PembayaranFragment_p_ViewBinding(PembayaranFragment_p target, View source) {
    this.target = target;

    target.mTvJumlahBayar = Utils.findRequiredViewAsType(source, R.id.fragment_pembayaran_tvJumlahDibayar, "field 'mTvJumlahBayar'", TextView.class);
    target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.fragmet_pembayaran_tvTotal, "field 'mTvTotal'", TextView.class);
    target.mTvError = Utils.findRequiredViewAsType(source, R.id.fragment_pembayaran_tvErrorByr, "field 'mTvError'", TextView.class);
    target.mRvPembayaran = Utils.findRequiredViewAsType(source, R.id.fragment_pembayaran_rv, "field 'mRvPembayaran'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PembayaranFragment_p target = this.target;
    // target is nulled after the check, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvJumlahBayar = null;
    target.mTvTotal = null;
    target.mTvError = null;
    target.mRvPembayaran = null;
  }
}
