/*
 * Fills a product-row holder's view fields from an inflated row layout, and clears them again on
 * unbind. The constructor looks up each of the five views by id and casts it to the field's type.
 * unbind drops the holder reference first and then nulls every field, so a binding can be released
 * only once.
 */
package com.galdenix.bee.bpmc.ui.activity.landscape;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.ui.custom.ImageSquareCardView;

public class ListTambahProdukActivity$ProdukAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ListTambahProdukActivity.ProdukAdapter.ViewHolder target;

  public ListTambahProdukActivity$ProdukAdapter$ViewHolder_ViewBinding(ListTambahProdukActivity.ProdukAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field name when the id is missing from the row
    // or the view has a different type. A layout that drops any of these ids therefore breaks row
    // creation.
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.item_onboarding_tambah_produk_cvContent, "field 'mLlContent'", LinearLayout.class);
    target.mIvInisial = Utils.findRequiredViewAsType(source, R.id.item_onboarding_tambah_produk_ivInisialProduk, "field 'mIvInisial'", ImageSquareCardView.class);
    target.mTvNamaProduk = Utils.findRequiredViewAsType(source, R.id.item_onboarding_tambah_produk_tvNamaProduk, "field 'mTvNamaProduk'", TextView.class);
    target.mLlContentList = Utils.findRequiredViewAsType(source, R.id.item_onboarding_tambah_produk_llContentList, "field 'mLlContentList'", LinearLayout.class);
    target.mLlContentAdd = Utils.findRequiredViewAsType(source, R.id.item_onboarding_tambah_produk_llContentAdd, "field 'mLlContentAdd'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ListTambahProdukActivity.ProdukAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so a double release is reported rather
    // than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlContent = null;
    target.mIvInisial = null;
    target.mTvNamaProduk = null;
    target.mLlContentList = null;
    target.mLlContentAdd = null;
  }
}
