/*
 * Binds the views of the add-on dialog's layout to the fragment's fields and routes clicks on four
 * of them to fragment methods, then undoes both. The constructor looks up each view by id in
 * source, casts it to the field's type and stores it on target. The next, minus, plus and close
 * views are also kept here so that unbind can remove their listeners. unbind may run once after
 * construction, and a second call throws.
 */
package com.galdenix.bee.bpmc.ui.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class AddOnDialogFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null means the bindings are already cleared.
   */
  private AddOnDialogFragment target;

  /**
   * Holds the view only so unbind can detach its listener, since the target's own field is nulled
   * separately.
   */
  private View btnNextView;

  private View minusView;

  private View plusView;

  private View closeView;

  /**
   * A required lookup fails with an exception naming the field when source has no view with that
   * id, so the layout must contain every id below.
   */
  public AddOnDialogFragment_ViewBinding(final AddOnDialogFragment target, View source) {
    this.target = target;

    View view;
    target.mRvListAddOn = Utils.findRequiredViewAsType(source, R.id.dialog_addon_rvListAddOn, "field 'mRvListAddOn'", RecyclerView.class);
    // One lookup serves both the mBtnNext field and the doNext click, which is why the description
    // names both.
    view = Utils.findRequiredView(source, R.id.dialog_addon_btnNext, "field 'mBtnNext' and method 'doNext'");
    target.mBtnNext = Utils.castView(view, R.id.dialog_addon_btnNext, "field 'mBtnNext'", ConstraintLayout.class);
    btnNextView = view;
    // Butter Knife's debouncing listener ignores a click that arrives while a previous debounced
    // click is still pending, so a fast double tap calls doNext only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doNext();
      }
    });
    target.mClHeader = Utils.findRequiredViewAsType(source, R.id.dialog_addon_llHeader, "field 'mClHeader'", ConstraintLayout.class);
    target.mTvItemName = Utils.findRequiredViewAsType(source, R.id.dialog_addon_tvItemName, "field 'mTvItemName'", TextView.class);
    target.mTvItemPrice = Utils.findRequiredViewAsType(source, R.id.addon_content_tvItemPrice, "field 'mTvItemPrice'", TextView.class);
    target.mEtQty = Utils.findRequiredViewAsType(source, R.id.dialog_addon_tvQty, "field 'mEtQty'", EditText.class);
    view = Utils.findRequiredView(source, R.id.dialog_addon_ivMinus, "field 'mIvMinus' and method 'onMinQtyItem'");
    target.mIvMinus = Utils.castView(view, R.id.dialog_addon_ivMinus, "field 'mIvMinus'", ImageView.class);
    minusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMinQtyItem();
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_addon_ivPlus, "field 'mIvPlus' and method 'onPlusQtyItem'");
    target.mIvPlus = Utils.castView(view, R.id.dialog_addon_ivPlus, "field 'mIvPlus'", ImageView.class);
    plusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPlusQtyItem();
      }
    });
    target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.dialog_addon_tvTotal, "field 'mTvTotal'", TextView.class);
    target.mTvVariantName = Utils.findRequiredViewAsType(source, R.id.addon_variant_tvName, "field 'mTvVariantName'", TextView.class);
    target.mClVariant = Utils.findRequiredViewAsType(source, R.id.include_variant, "field 'mClVariant'", ConstraintLayout.class);
    target.mLlQty = Utils.findRequiredViewAsType(source, R.id.dialog_addon_llQty, "field 'mLlQty'", LinearLayout.class);
    target.mRvVariant = Utils.findRequiredViewAsType(source, R.id.addon_variant_rvList, "field 'mRvVariant'", RecyclerView.class);
    target.mIvCheck = Utils.findRequiredViewAsType(source, R.id.addon_variant_ivCheck, "field 'mIvCheck'", ImageView.class);
    // The close view has no field on target, so only closeView refers to it and unbind nulls
    // nothing on the fragment for it.
    view = Utils.findRequiredView(source, R.id.dialog_addon_ivClose, "method 'doBack'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doBack();
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local before clearing it lets the rest of unbind keep using it.
    AddOnDialogFragment target = this.target;
    // A repeated unbind stops here, before any listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvListAddOn = null;
    target.mBtnNext = null;
    target.mClHeader = null;
    target.mTvItemName = null;
    target.mTvItemPrice = null;
    target.mEtQty = null;
    target.mIvMinus = null;
    target.mIvPlus = null;
    target.mTvTotal = null;
    target.mTvVariantName = null;
    target.mClVariant = null;
    target.mLlQty = null;
    target.mRvVariant = null;
    target.mIvCheck = null;

    // Removing each listener drops the anonymous class and its captured target, so a view that
    // outlives the fragment no longer holds it.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    minusView.setOnClickListener(null);
    minusView = null;
    plusView.setOnClickListener(null);
    plusView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
