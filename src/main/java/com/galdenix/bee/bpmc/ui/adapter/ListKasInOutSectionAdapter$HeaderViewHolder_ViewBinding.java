/*
 * Binds the date text, the transaction count text and the nested RecyclerView of a section header
 * to ListKasInOutSectionAdapter.HeaderViewHolder by resource id. It clears those fields on unbind,
 * which may be called only once.
 */
package com.galdenix.bee.bpmc.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class ListKasInOutSectionAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private ListKasInOutSectionAdapter.HeaderViewHolder target;

  @UiThread
  public ListKasInOutSectionAdapter$HeaderViewHolder_ViewBinding(ListKasInOutSectionAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    // A view missing from source or of another class makes the lookup throw, and the message names
    // the field.
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.item_header_transPenjualan_rvDetail, "field 'mRvContent'", RecyclerView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.item_header_transPenjualan_tvDate, "field 'mTvDate'", TextView.class);
    target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.item_header_transPenjualan_tvTotal, "field 'mTvTotal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListKasInOutSectionAdapter.HeaderViewHolder target = this.target;
    // A second unbind finds target already null and throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvContent = null;
    target.mTvDate = null;
    target.mTvTotal = null;
  }
}
