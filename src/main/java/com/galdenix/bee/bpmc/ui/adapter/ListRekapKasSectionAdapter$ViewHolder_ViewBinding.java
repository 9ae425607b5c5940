/*
 * Connects the five content views of a ListRekapKasSectionAdapter row holder to their layout ids
 * and releases them again. The constructor fills the holder's fields from the row view. unbind
 * nulls those same fields and drops the holder, so it must come after construction and may run
 * only once.
 */
package com.galdenix.bee.bpmc.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class ListRekapKasSectionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ListRekapKasSectionAdapter.ViewHolder target;

  public ListRekapKasSectionAdapter$ViewHolder_ViewBinding(
      ListRekapKasSectionAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is absent from source or the view is not of the class
    // given. Here that class is a RelativeLayout, while mLlContent below is a LinearLayout.
    target.mLlTransaksi = Utils.findRequiredViewAsType(source, R.id.item_rekapkas_ll, "field 'mLlTransaksi'", RelativeLayout.class);
    target.mTvTanggal = Utils.findRequiredViewAsType(source, R.id.item_rekapkas_tvTanggal, "field 'mTvTanggal'", TextView.class);
    target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.item_rekapkas_tvTotal, "field 'mTvTotal'", TextView.class);
    target.mTvUser = Utils.findRequiredViewAsType(source, R.id.item_rekapkas_tvUser, "field 'mTvUser'", TextView.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_item_rekapkas, "field 'mLlContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ListRekapKasSectionAdapter.ViewHolder target = this.target;
    // Calling unbind a second time throws here, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlTransaksi = null;
    target.mTvTanggal = null;
    target.mTvTotal = null;
    target.mTvUser = null;
    target.mLlContent = null;
  }
}
