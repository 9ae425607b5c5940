/*
 * Connects the seven views of a ListTransaksiSectionAdapter row holder, among them the void badge
 * and the type label, to their layout ids, and releases them again. The constructor fills the
 * holder's fields from the row view. unbind sets each of those fields back to null and drops the
 * holder, so it must follow construction and may run only once.
 */
package com.galdenix.bee.bpmc.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class ListTransaksiSectionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ListTransaksiSectionAdapter.ViewHolder target;

  public ListTransaksiSectionAdapter$ViewHolder_ViewBinding(
      ListTransaksiSectionAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing from source or the view is not the class
    // given. mLlTransaksi expects a RelativeLayout, mLlContent a LinearLayout, and the rest
    // TextViews.
    target.mLlTransaksi = Utils.findRequiredViewAsType(source, R.id.item_transaksiPenjualan_ll, "field 'mLlTransaksi'", RelativeLayout.class);
    target.mTvTanggal = Utils.findRequiredViewAsType(source, R.id.item_transaksiPenjualan_tvTanggal, "field 'mTvTanggal'", TextView.class);
    target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.item_transaksiPenjualan_tvTotal, "field 'mTvTotal'", TextView.class);
    target.mTvUser = Utils.findRequiredViewAsType(source, R.id.item_transaksiPenjualan_tvUser, "field 'mTvUser'", TextView.class);
    target.mIconVoid = Utils.findRequiredViewAsType(source, R.id.item_transaksiPenjualan_tvVoid, "field 'mIconVoid'", TextView.class);
    target.mTvTipe = Utils.findRequiredViewAsType(source, R.id.item_transaksiPenjualan_tvTipe, "field 'mTvTipe'", TextView.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_item_transaksi, "field 'mLlContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ListTransaksiSectionAdapter.ViewHolder target = this.target;
    // A second unbind finds target already cleared and throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlTransaksi = null;
    target.mTvTanggal = null;
    target.mTvTotal = null;
    target.mTvUser = null;
    target.mIconVoid = null;
    target.mTvTipe = null;
    target.mLlContent = null;
  }
}
