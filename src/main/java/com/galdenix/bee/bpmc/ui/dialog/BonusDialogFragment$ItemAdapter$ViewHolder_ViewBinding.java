/*
 * Binds the six views of one bonus-list row to the fields of
 * BonusDialogFragment.ItemAdapter.ViewHolder by resource id, and releases them again. The
 * constructor looks up each view in the inflated row and checks its type, so a layout missing an
 * id or using a different view class fails at bind time rather than later. unbind() nulls the
 * stored target before clearing the fields.
 */
package com.galdenix.bee.bpmc.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.ui.custom.ImageSquareCardView;

public class BonusDialogFragment$ItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BonusDialogFragment.ItemAdapter.ViewHolder target;

  /**
   * target keeps the holder so unbind() can clear the same fields later.
   */
  public BonusDialogFragment$ItemAdapter$ViewHolder_ViewBinding(BonusDialogFragment.ItemAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mCv = Utils.findRequiredViewAsType(source, R.id.item_list_bonus_cv, "field 'mCv'", CardView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.item_list_bonus_tvTitle, "field 'mTvTitle'", TextView.class);
    target.mIscIcon = Utils.findRequiredViewAsType(source, R.id.item_list_bonus_ivIcon, "field 'mIscIcon'", ImageSquareCardView.class);
    target.mTvQty = Utils.findRequiredViewAsType(source, R.id.item_list_bonus_tvQty, "field 'mTvQty'", TextView.class);
    target.mIvMinus = Utils.findRequiredViewAsType(source, R.id.item_list_bonus_ivMinus, "field 'mIvMinus'", ImageView.class);
    target.mIvPlus = Utils.findRequiredViewAsType(source, R.id.item_list_bonus_ivPlus, "field 'mIvPlus'", ImageView.class);
  }

  @Override
  public void unbind() {
    BonusDialogFragment.ItemAdapter.ViewHolder target = this.target;
    // A second unbind() call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCv = null;
    target.mTvTitle = null;
    target.mIscIcon = null;
    target.mTvQty = null;
    target.mIvMinus = null;
    target.mIvPlus = null;
  }
}
