/*
 * Binds the four views of one shift row onto a ViewHolder and releases them again. The constructor
 * looks up each id under the given item view and assigns it into the holder's fields. unbind hands
 * the references back by nulling them. Every lookup is required, so a row layout lacking one of
 * these ids, or holding a different view type there, fails when the binding is built rather than
 * later.
 */
package com.galdenix.bee.bpmc.ui.activity.potrait;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class ListPossesActivity_p$PossesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ListPossesActivity_p.PossesAdapter.ViewHolder target;

  public ListPossesActivity_p$PossesAdapter$ViewHolder_ViewBinding(
      ListPossesActivity_p.PossesAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mTvShift = Utils.findRequiredViewAsType(source, R.id.item_list_posses_tvShift, "field 'mTvShift'", TextView.class);
    target.mTvTanggal = Utils.findRequiredViewAsType(source, R.id.item_list_posses_tvTanggal, "field 'mTvTanggal'", TextView.class);
    target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.item_list_posses_tvTotal, "field 'mTvTotal'", TextView.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.item_list_posses_ll, "field 'mLlContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ListPossesActivity_p.PossesAdapter.ViewHolder target = this.target;
    // A second unbind is an error, since target is set to null on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvShift = null;
    target.mTvTanggal = null;
    target.mTvTotal = null;
    target.mLlContent = null;
  }
}
