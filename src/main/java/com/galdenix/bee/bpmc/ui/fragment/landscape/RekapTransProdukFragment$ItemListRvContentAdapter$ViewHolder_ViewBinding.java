/*
 * Looks up the three text views of one recap row by id and stores them in the row holder. If a
 * required view is missing, construction fails with an error that names the field. unbind later
 * sets those references back to null.
 */
package com.galdenix.bee.bpmc.ui.fragment.landscape;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class RekapTransProdukFragment$ItemListRvContentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RekapTransProdukFragment.ItemListRvContentAdapter.ViewHolder target;

  public RekapTransProdukFragment$ItemListRvContentAdapter$ViewHolder_ViewBinding(
      RekapTransProdukFragment.ItemListRvContentAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mTvNama = Utils.findRequiredViewAsType(source, R.id.item_rekap_trans_rvContent_p_Nama, "field 'mTvNama'", TextView.class);
    target.mTvQty = Utils.findRequiredViewAsType(source, R.id.item_rekap_trans_rvContent_p_Qty, "field 'mTvQty'", TextView.class);
    target.mTvSubtotal = Utils.findRequiredViewAsType(source, R.id.item_rekap_trans_rvContent_p_Subtotal, "field 'mTvSubtotal'", TextView.class);
  }

  @Override
  public void unbind() {
    RekapTransProdukFragment.ItemListRvContentAdapter.ViewHolder target = this.target;
    // A second unbind call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvNama = null;
    target.mTvQty = null;
    target.mTvSubtotal = null;
  }
}
