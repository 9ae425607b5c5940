/*
 * Binds the five views of a selection row to AddOnDialogFragment.SelectionAdapter.ViewHolder by id
 * and clears them on unbind. The constructor fails if any required view is missing or of the wrong
 * type. unbind throws if the bindings were already cleared.
 */
package com.galdenix.bee.bpmc.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class AddOnDialogFragment$SelectionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AddOnDialogFragment.SelectionAdapter.ViewHolder target;

  @UiThread
  public AddOnDialogFragment$SelectionAdapter$ViewHolder_ViewBinding(
      AddOnDialogFragment.SelectionAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mTvName = Utils.findRequiredViewAsType(source, R.id.addon_variant_tvName, "field 'mTvName'", TextView.class);
    // mRvContent is the nested list in which each selection row shows its own items.
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.addon_variant_rvList, "field 'mRvContent'", RecyclerView.class);
    target.mTvOptional = Utils.findRequiredViewAsType(source, R.id.addon_variant_tvOptional, "field 'mTvOptional'", TextView.class);
    target.mClContent = Utils.findRequiredViewAsType(source, R.id.addon_variant_clContent, "field 'mClContent'", ConstraintLayout.class);
    target.mIvCheck = Utils.findRequiredViewAsType(source, R.id.addon_variant_ivCheck, "field 'mIvCheck'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddOnDialogFragment.SelectionAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first, so a repeated unbind throws at the check above instead of clearing
    // the fields twice.
    this.target = null;

    target.mTvName = null;
    target.mRvContent = null;
    target.mTvOptional = null;
    target.mClContent = null;
    target.mIvCheck = null;
  }
}
