/*
 * Connects one topping row view to its ViewHolder. The constructor looks up four required child
 * views in the row by id and stores them in the holder's fields, and unbind sets those fields and
 * the kept target back to null. Binding has to come before unbind, and unbind succeeds only once
 * per binding.
 */
package com.galdenix.bee.bpmc.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class EditSaledItemDialogBuilder$ToppingAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here means the bindings are already
   * cleared.
   */
  private EditSaledItemDialogBuilder.ToppingAdapter.ViewHolder target;

  @UiThread
  public EditSaledItemDialogBuilder$ToppingAdapter$ViewHolder_ViewBinding(EditSaledItemDialogBuilder.ToppingAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when source has no view with that id or the view is not of the
    // given class; the quoted field name is used in that error.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.item_detailorder_topping_tvName, "field 'mTvName'", TextView.class);
    target.mTvQty = Utils.findRequiredViewAsType(source, R.id.item_detailorder_topping_tvQty, "field 'mTvQty'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.item_detailorder_topping_tvPrice, "field 'mTvPrice'", TextView.class);
    target.mIvDelete = Utils.findRequiredViewAsType(source, R.id.item_detailorder_topping_ivDelete, "field 'mIvDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditSaledItemDialogBuilder.ToppingAdapter.ViewHolder target = this.target;
    // Only a second call gets here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mTvQty = null;
    target.mTvPrice = null;
    target.mIvDelete = null;
  }
}
