/*
 * Binds the five row views of the product list holder by looking each one up by resource id in the
 * row view and casting it to the field's type, then clears those same fields on unbind. The
 * binding holds its own reference to the holder, so unbind works once; a second call finds it null
 * and throws.
 */
package com.galdenix.bee.bpmc.ui.activity.potrait;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.ui.custom.ImageSquareCardView;

public class ListTambahProdukActivity_p$ProdukAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ListTambahProdukActivity_p.ProdukAdapter.ViewHolder target;

  public ListTambahProdukActivity_p$ProdukAdapter$ViewHolder_ViewBinding(
      ListTambahProdukActivity_p.ProdukAdapter.ViewHolder target, View source) {
    this.target = target;

    // Butterknife's findRequiredViewAsType throws, naming the quoted field, when the id is not in
    // the row layout or the view has another type, so a layout change shows up at bind time.
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.item_onboarding_tambah_produk_cvContent, "field 'mLlContent'", LinearLayout.class);
    target.mIvInisial = Utils.findRequiredViewAsType(source, R.id.item_onboarding_tambah_produk_ivInisialProduk, "field 'mIvInisial'", ImageSquareCardView.class);
    target.mTvNamaProduk = Utils.findRequiredViewAsType(source, R.id.item_onboarding_tambah_produk_tvNamaProduk, "field 'mTvNamaProduk'", TextView.class);
    target.mLlContentList = Utils.findRequiredViewAsType(source, R.id.item_onboarding_tambah_produk_llContentList, "field 'mLlContentList'", LinearLayout.class);
    target.mLlContentAdd = Utils.findRequiredViewAsType(source, R.id.item_onboarding_tambah_produk_llContentAdd, "field 'mLlContentAdd'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ListTambahProdukActivity_p.ProdukAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so any later unbind call stops at
    // the check above.
    this.target = null;

    target.mLlContent = null;
    target.mIvInisial = null;
    target.mTvNamaProduk = null;
    target.mLlContentList = null;
    target.mLlContentAdd = null;
  }
}
