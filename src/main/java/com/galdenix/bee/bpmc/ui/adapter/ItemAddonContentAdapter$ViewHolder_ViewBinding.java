package com.galdenix.bee.bpmc.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

/**
 * Fills each ViewHolder field with its view by id. A missing view or a wrong type throws.
 */
public class ItemAddonContentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ItemAddonContentAdapter.ViewHolder target;

  public ItemAddonContentAdapter$ViewHolder_ViewBinding(ItemAddonContentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.item_struk_rvcontent_cv, "field 'mRootLayout'", LinearLayout.class);
    target.mTvHarga = Utils.findRequiredViewAsType(source, R.id.item_struk_tvHarga, "field 'mTvHarga'", TextView.class);
    target.mTvJumlah = Utils.findRequiredViewAsType(source, R.id.item_struk_tvJumlah, "field 'mTvJumlah'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.item_struk_tvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvSubtotal = Utils.findRequiredViewAsType(source, R.id.item_struk_tvSubtotal, "field 'mTvSubtotal'", TextView.class);
    target.mTvQty = Utils.findRequiredViewAsType(source, R.id.item_struk_tvQty, "field 'mTvQty'", TextView.class);
  }

  @Override
  public void unbind() {
    ItemAddonContentAdapter.ViewHolder target = this.target;
    // Unbinding is allowed once, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootLayout = null;
    target.mTvHarga = null;
    target.mTvJumlah = null;
    target.mTvTitle = null;
    target.mTvSubtotal = null;
    target.mTvQty = null;
  }
}
