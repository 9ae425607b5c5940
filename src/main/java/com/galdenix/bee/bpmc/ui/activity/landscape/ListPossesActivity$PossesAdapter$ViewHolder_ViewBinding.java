/*
 * Binds the four views of one shift row to the fields of a PossesAdapter ViewHolder by resource
 * id, and unbinds them later. Each lookup through findRequiredViewAsType throws if the id is
 * missing from the row layout or the view has another type, so a layout change fails at bind time
 * rather than later as a null field.
 */
package com.galdenix.bee.bpmc.ui.activity.landscape;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class ListPossesActivity$PossesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ListPossesActivity.PossesAdapter.ViewHolder target;

  public ListPossesActivity$PossesAdapter$ViewHolder_ViewBinding(ListPossesActivity.PossesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mTvShift = Utils.findRequiredViewAsType(source, R.id.item_list_posses_tvShift, "field 'mTvShift'", TextView.class);
    target.mTvTanggal = Utils.findRequiredViewAsType(source, R.id.item_list_posses_tvTanggal, "field 'mTvTanggal'", TextView.class);
    target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.item_list_posses_tvTotal, "field 'mTvTotal'", TextView.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.item_list_posses_ll, "field 'mLlContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ListPossesActivity.PossesAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvShift = null;
    target.mTvTanggal = null;
    target.mTvTotal = null;
    target.mLlContent = null;
  }
}
