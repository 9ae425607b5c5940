/*
 * Fills the view fields of a StrukPenjualanAdapter row holder by looking up views by id inside the
 * row's root view, and nulls them again on unbind. The constructor does every lookup at once.
 * unbind may run only once per binding.
 */
package com.galdenix.bee.bpmc.ui.fragment.landscape;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class StrukPenjualanFragment$StrukPenjualanAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StrukPenjualanFragment.StrukPenjualanAdapter.ViewHolder target;

  public StrukPenjualanFragment$StrukPenjualanAdapter$ViewHolder_ViewBinding(StrukPenjualanFragment.StrukPenjualanAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches source by id and casts to the given class. A missing view, or one of
    // another type, makes it throw, so a row layout lacking any of these five ids fails when its
    // holder is built.
    target.mCv = Utils.findRequiredViewAsType(source, R.id.item_struk_rvcontent_cv, "field 'mCv'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.item_struk_tvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvQty = Utils.findRequiredViewAsType(source, R.id.item_struk_tvJumlah, "field 'mTvQty'", TextView.class);
    target.mTvHarga = Utils.findRequiredViewAsType(source, R.id.item_struk_tvHarga, "field 'mTvHarga'", TextView.class);
    target.mRvTopping = Utils.findRequiredViewAsType(source, R.id.item_invoice_rvcontent_tvTopping, "field 'mRvTopping'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StrukPenjualanFragment.StrukPenjualanAdapter.ViewHolder target = this.target;
    // The stored target doubles as the bound flag: after the first unbind it is null, so a second
    // call throws instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCv = null;
    target.mTvTitle = null;
    target.mTvQty = null;
    target.mTvHarga = null;
    target.mRvTopping = null;
  }
}
