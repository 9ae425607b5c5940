/*
 * Binds one recap row's holder to its three text views (name, quantity and subtotal), looked up by
 * id in the row layout, and clears those references again on unbind.
 */
package com.galdenix.bee.bpmc.ui.fragment.potrait;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class RekapTransProdukFragment_p$ItemListRvContentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RekapTransProdukFragment_p.ItemListRvContentAdapter.ViewHolder target;

  public RekapTransProdukFragment_p$ItemListRvContentAdapter$ViewHolder_ViewBinding(RekapTransProdukFragment_p.ItemListRvContentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the row view or if the view found is
    // not a TextView.
    target.mTvNama = Utils.findRequiredViewAsType(source, R.id.item_rekap_trans_rvContent_p_Nama, "field 'mTvNama'", TextView.class);
    target.mTvQty = Utils.findRequiredViewAsType(source, R.id.item_rekap_trans_rvContent_p_Qty, "field 'mTvQty'", TextView.class);
    target.mTvSubtotal = Utils.findRequiredViewAsType(source, R.id.item_rekap_trans_rvContent_p_Subtotal, "field 'mTvSubtotal'", TextView.class);
  }

  @Override
  public void unbind() {
    RekapTransProdukFragment_p.ItemListRvContentAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvNama = null;
    target.mTvQty = null;
    target.mTvSubtotal = null;
  }
}
