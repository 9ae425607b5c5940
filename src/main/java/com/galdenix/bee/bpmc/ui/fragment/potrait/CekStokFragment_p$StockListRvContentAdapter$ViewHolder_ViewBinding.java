/*
 * Binds a stock-row view holder to its four row views and releases them again. The constructor
 * looks up each view by id inside the row and casts it to the field's type. It throws if a view is
 * missing or has another type. unbind nulls the same fields and can run only once: it clears
 * target first, so a second call finds it null and throws.
 */
package com.galdenix.bee.bpmc.ui.fragment.potrait;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class CekStokFragment_p$StockListRvContentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CekStokFragment_p.StockListRvContentAdapter.ViewHolder target;

  @UiThread
  public CekStokFragment_p$StockListRvContentAdapter$ViewHolder_ViewBinding(CekStokFragment_p.StockListRvContentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches only the row passed as source, so a holder's fields point at the views
    // of its own row.
    target.mTvNama = Utils.findRequiredViewAsType(source, R.id.item_cek_stok_rvContent_tvNama, "field 'mTvNama'", TextView.class);
    target.mTvQty = Utils.findRequiredViewAsType(source, R.id.item_cek_stok_rvContent_tvQty, "field 'mTvQty'", TextView.class);
    target.mTvHarga = Utils.findRequiredViewAsType(source, R.id.item_cek_stok_rvContent_tvHarga, "field 'mTvHarga'", TextView.class);
    target.mCv = Utils.findRequiredViewAsType(source, R.id.item_cek_stok_rvContent_ll, "field 'mCv'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CekStokFragment_p.StockListRvContentAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvNama = null;
    target.mTvQty = null;
    target.mTvHarga = null;
    target.mCv = null;
  }
}
