/*
 * Binds the six row views of the add-on adapter's view holder and later releases them: the
 * constructor finds each view by id in the inflated row and stores it in the holder, and unbind
 * sets every field back to null so the holder no longer keeps the views.
 */
package com.galdenix.bee.bpmc.ui.fragment.potrait;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class DetailTransaksiFragment_p$ItemAddonContentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DetailTransaksiFragment_p.ItemAddonContentAdapter.ViewHolder target;

  public DetailTransaksiFragment_p$ItemAddonContentAdapter$ViewHolder_ViewBinding(DetailTransaksiFragment_p.ItemAddonContentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field given in its message, if the id is missing
    // from the row or the view has another type, so the row layout must contain all six ids with
    // these view classes.
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.item_struk_rvcontent_cv, "field 'mRootLayout'", LinearLayout.class);
    target.mTvHarga = Utils.findRequiredViewAsType(source, R.id.item_struk_tvHarga, "field 'mTvHarga'", TextView.class);
    target.mTvJumlah = Utils.findRequiredViewAsType(source, R.id.item_struk_tvJumlah, "field 'mTvJumlah'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.item_struk_tvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvSubtotal = Utils.findRequiredViewAsType(source, R.id.item_struk_tvSubtotal, "field 'mTvSubtotal'", TextView.class);
    target.mTvQty = Utils.findRequiredViewAsType(source, R.id.item_struk_tvQty, "field 'mTvQty'", TextView.class);
  }

  @Override
  public void unbind() {
    DetailTransaksiFragment_p.ItemAddonContentAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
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
