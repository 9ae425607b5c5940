/*
 * Binds a stock row holder's four fields to their views by resource id and clears them again in
 * unbind, which may be called only once.
 */
package com.galdenix.bee.bpmc.ui.fragment.landscape;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class CekStokFragment$StockListRvContentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CekStokFragment.StockListRvContentAdapter.ViewHolder target;

  public CekStokFragment$StockListRvContentAdapter$ViewHolder_ViewBinding(CekStokFragment.StockListRvContentAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is required, so the row layout must contain all four ids; the clickable
    // container mCv must be a LinearLayout.
    target.mTvNama = Utils.findRequiredViewAsType(source, R.id.item_cek_stok_rvContent_tvNama, "field 'mTvNama'", TextView.class);
    target.mTvQty = Utils.findRequiredViewAsType(source, R.id.item_cek_stok_rvContent_tvQty, "field 'mTvQty'", TextView.class);
    target.mTvHarga = Utils.findRequiredViewAsType(source, R.id.item_cek_stok_rvContent_tvHarga, "field 'mTvHarga'", TextView.class);
    target.mCv = Utils.findRequiredViewAsType(source, R.id.item_cek_stok_rvContent_ll, "field 'mCv'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CekStokFragment.StockListRvContentAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvNama = null;
    target.mTvQty = null;
    target.mTvHarga = null;
    target.mCv = null;
  }
}
