/*
 * Binds the views of the sales receipt layout to the fragment's fields, and clears them again. The
 * constructor finds sixteen views in source by id, casts each one to its field's type and stores
 * it on target. unbind sets the same sixteen fields to null, so the fragment keeps no view
 * references. Build this object before calling unbind, and call unbind only once.
 */
package com.galdenix.bee.bpmc.ui.fragment.landscape;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class StrukPenjualanFragment_ViewBinding implements Unbinder {
  /**
   * This is non-null only between construction and unbind, and null means the bindings are
   * cleared.
   */
  private StrukPenjualanFragment target;

  public StrukPenjualanFragment_ViewBinding(StrukPenjualanFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type makes the library throw,
    // with the quoted field text in its message, so renaming a field means updating this string
    // too.
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.fragment_struckpenjualan_rvContent, "field 'mRvContent'", RecyclerView.class);
    target.mTvSubtotal = Utils.findRequiredViewAsType(source, R.id.fragment_strukpenjualan_tvSubtotal, "field 'mTvSubtotal'", TextView.class);
    target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.fragment_strukpenjualan_tvTotal, "field 'mTvTotal'", TextView.class);
    target.mTvBayar = Utils.findRequiredViewAsType(source, R.id.fragment_strukpenjualan_tvBayar, "field 'mTvBayar'", TextView.class);
    target.mTvPajak = Utils.findRequiredViewAsType(source, R.id.fragment_strukpenjualan_tvPajak, "field 'mTvPajak'", TextView.class);
    target.mTvLblPajak = Utils.findRequiredViewAsType(source, R.id.fragment_strukpenjualan_tvlblPajak, "field 'mTvLblPajak'", TextView.class);
    target.mTvPembulatan = Utils.findRequiredViewAsType(source, R.id.fragment_strukpenjualan_tvPembulatan, "field 'mTvPembulatan'", TextView.class);
    target.mTvLblPembulatan = Utils.findRequiredViewAsType(source, R.id.fragment_strukpenjualan_tvlblPembulatan, "field 'mTvLblPembulatan'", TextView.class);
    target.mTvOperator = Utils.findRequiredViewAsType(source, R.id.fragment_struckpenjualan_tvOperator, "field 'mTvOperator'", TextView.class);
    target.mTvTrxDate = Utils.findRequiredViewAsType(source, R.id.fragment_struckpenjualan_tvTanggal, "field 'mTvTrxDate'", TextView.class);
    target.mTvNoOrder = Utils.findRequiredViewAsType(source, R.id.fragment_struckpenjualan_tvNoOrder, "field 'mTvNoOrder'", TextView.class);
    target.mTvCust = Utils.findRequiredViewAsType(source, R.id.fragment_struckpenjualan_tvCust, "field 'mTvCust'", TextView.class);
    target.mTvDiskonLbl = Utils.findRequiredViewAsType(source, R.id.fragment_strukpenjualan_tvLblDiskon, "field 'mTvDiskonLbl'", TextView.class);
    target.mTvDiskon = Utils.findRequiredViewAsType(source, R.id.fragment_strukpenjualan_tvDiskon, "field 'mTvDiskon'", TextView.class);
    // The two surcharge ids differ only in the prefix spelling struckpenjualan versus
    // strukpenjualan, so keep each spelling exactly when editing the layout.
    target.mTvSurchargeLbl = Utils.findRequiredViewAsType(source, R.id.fragment_struckpenjualan_tvSurcharge, "field 'mTvSurchargeLbl'", TextView.class);
    target.mTvSurcharge = Utils.findRequiredViewAsType(source, R.id.fragment_strukpenjualan_tvSurcharge, "field 'mTvSurcharge'", TextView.class);
  }

  @Override
  public void unbind() {
    StrukPenjualanFragment target = this.target;
    // A second call to unbind arrives here and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This marks the binding as cleared first, while the local copy still nulls the fields below.
    this.target = null;

    target.mRvContent = null;
    target.mTvSubtotal = null;
    target.mTvTotal = null;
    target.mTvBayar = null;
    target.mTvPajak = null;
    target.mTvLblPajak = null;
    target.mTvPembulatan = null;
    target.mTvLblPembulatan = null;
    target.mTvOperator = null;
    target.mTvTrxDate = null;
    target.mTvNoOrder = null;
    target.mTvCust = null;
    target.mTvDiskonLbl = null;
    target.mTvDiskon = null;
    target.mTvSurchargeLbl = null;
    target.mTvSurcharge = null;
  }
}
