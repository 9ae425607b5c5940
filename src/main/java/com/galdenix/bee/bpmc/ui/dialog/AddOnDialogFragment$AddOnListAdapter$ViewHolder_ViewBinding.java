/*
 * Binds the ten row views of an add-on list row to the fields of
 * AddOnDialogFragment.AddOnListAdapter.ViewHolder and releases them again. The constructor looks
 * up each view by id in the inflated row and assigns it to the holder, failing at once if a
 * required view is missing or has the wrong type. unbind must be called at most once per binding.
 */
package com.galdenix.bee.bpmc.ui.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class AddOnDialogFragment$AddOnListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AddOnDialogFragment.AddOnListAdapter.ViewHolder target;

  @UiThread
  public AddOnDialogFragment$AddOnListAdapter$ViewHolder_ViewBinding(
      AddOnDialogFragment.AddOnListAdapter.ViewHolder target, View source) {
    // The holder is kept so that unbind can later clear exactly the fields this constructor
    // filled.
    this.target = target;

    target.mIvPlus = Utils.findRequiredViewAsType(source, R.id.addon_content_ivPlus, "field 'mIvPlus'", ImageView.class);
    target.mIvMinus = Utils.findRequiredViewAsType(source, R.id.addon_content_ivMinus, "field 'mIvMinus'", ImageView.class);
    target.mTvItem = Utils.findRequiredViewAsType(source, R.id.addon_content_tvItem, "field 'mTvItem'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.addon_content_tvPrice, "field 'mTvPrice'", TextView.class);
    target.mTvQty = Utils.findRequiredViewAsType(source, R.id.addon_content_tvQty, "field 'mTvQty'", TextView.class);
    target.mCbItem = Utils.findRequiredViewAsType(source, R.id.addon_content_cbItem, "field 'mCbItem'", CheckBox.class);
    target.mLlQty = Utils.findRequiredViewAsType(source, R.id.addon_content_llQty, "field 'mLlQty'", LinearLayout.class);
    target.mRbItem = Utils.findRequiredViewAsType(source, R.id.addon_content_rbItem, "field 'mRbItem'", RadioButton.class);
    // The divider is looked up as a plain View, so no type check applies to it.
    target.mVDivider = Utils.findRequiredView(source, R.id.view, "field 'mVDivider'");
    target.mClContent = Utils.findRequiredViewAsType(source, R.id.addon_content_clContent, "field 'mClContent'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddOnDialogFragment.AddOnListAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are, so the binding drops its reference to the holder
    // even though the holder itself stays alive.
    this.target = null;

    target.mIvPlus = null;
    target.mIvMinus = null;
    target.mTvItem = null;
    target.mTvPrice = null;
    target.mTvQty = null;
    target.mCbItem = null;
    target.mLlQty = null;
    target.mRbItem = null;
    target.mVDivider = null;
    target.mClContent = null;
  }
}
