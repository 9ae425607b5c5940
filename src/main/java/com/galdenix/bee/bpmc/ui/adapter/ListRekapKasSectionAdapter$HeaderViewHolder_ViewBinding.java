/*
 * Connects the three views of a ListRekapKasSectionAdapter header holder to their layout ids, and
 * later releases them. The constructor fills the holder's fields from the source view. unbind sets
 * those same fields back to null and forgets the holder, so it must follow the constructor and can
 * run only once.
 */
package com.galdenix.bee.bpmc.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class ListRekapKasSectionAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private ListRekapKasSectionAdapter.HeaderViewHolder target;

  public ListRekapKasSectionAdapter$HeaderViewHolder_ViewBinding(
      ListRekapKasSectionAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is absent from source or the view there is not of the
    // class given.
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.item_header_transPenjualan_rvDetail, "field 'mRvContent'", RecyclerView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.item_header_transPenjualan_tvDate, "field 'mTvDate'", TextView.class);
    target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.item_header_transPenjualan_tvTotal, "field 'mTvTotal'", TextView.class);
  }

  @Override
  public void unbind() {
    ListRekapKasSectionAdapter.HeaderViewHolder target = this.target;
    // A second call finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvContent = null;
    target.mTvDate = null;
    target.mTvTotal = null;
  }
}
