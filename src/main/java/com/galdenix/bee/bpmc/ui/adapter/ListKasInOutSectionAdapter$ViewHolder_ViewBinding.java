/*
 * Binds the six views of a ListKasInOutSectionAdapter row to the fields of its ViewHolder by
 * resource id, and sets those fields back to null on unbind. Binding happens once in the
 * constructor against the inflated row. Unbind may follow only once, and after it the holder's
 * fields are empty.
 */
package com.galdenix.bee.bpmc.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class ListKasInOutSectionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ListKasInOutSectionAdapter.ViewHolder target;

  @UiThread
  public ListKasInOutSectionAdapter$ViewHolder_ViewBinding(ListKasInOutSectionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The two container fields expect different types: mLlTransaksi a RelativeLayout and
    // mLlContent a LinearLayout. If their ids are swapped in the layout, the type check throws.
    target.mLlTransaksi = Utils.findRequiredViewAsType(source, R.id.item_kasmasuk_ll, "field 'mLlTransaksi'", RelativeLayout.class);
    target.mTvTanggal = Utils.findRequiredViewAsType(source, R.id.item_kasmasuk_tvTanggal, "field 'mTvTanggal'", TextView.class);
    target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.item_kasmasuk_tvTotal, "field 'mTvTotal'", TextView.class);
    target.mTvUser = Utils.findRequiredViewAsType(source, R.id.item_kasmasuk_tvUser, "field 'mTvUser'", TextView.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_item_kasmasuk, "field 'mLlContent'", LinearLayout.class);
    target.mTvNote = Utils.findRequiredViewAsType(source, R.id.item_kasmasuk_tvNote, "field 'mTvNote'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListKasInOutSectionAdapter.ViewHolder target = this.target;
    // Throws on a second call. Target is cleared before the fields, so the binding holds no
    // reference to the holder afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlTransaksi = null;
    target.mTvTanggal = null;
    target.mTvTotal = null;
    target.mTvUser = null;
    target.mLlContent = null;
    target.mTvNote = null;
  }
}
