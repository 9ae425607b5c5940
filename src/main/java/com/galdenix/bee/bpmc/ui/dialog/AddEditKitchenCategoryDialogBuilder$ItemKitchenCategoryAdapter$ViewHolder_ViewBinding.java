/*
 * ButterKnife binding for one kitchen category row: the constructor fills the holder's item, item
 * group and close views by id, and unbind clears them. A binding is made once per holder and can
 * be unbound once.
 */
package com.galdenix.bee.bpmc.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class AddEditKitchenCategoryDialogBuilder$ItemKitchenCategoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AddEditKitchenCategoryDialogBuilder.ItemKitchenCategoryAdapter.ViewHolder target;

  public AddEditKitchenCategoryDialogBuilder$ItemKitchenCategoryAdapter$ViewHolder_ViewBinding(AddEditKitchenCategoryDialogBuilder.ItemKitchenCategoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the quoted field, if the row lacks this id or the view
    // has another type.
    target.mTvItem = Utils.findRequiredViewAsType(source, R.id.item_ktichen_category_item, "field 'mTvItem'", TextView.class);
    target.mTvItemGroup = Utils.findRequiredViewAsType(source, R.id.item_ktichen_category_itemgroup, "field 'mTvItemGroup'", TextView.class);
    target.mIvClose = Utils.findRequiredViewAsType(source, R.id.item_kitchen_category_ivClose, "field 'mIvClose'", ImageView.class);
  }

  @Override
  public void unbind() {
    AddEditKitchenCategoryDialogBuilder.ItemKitchenCategoryAdapter.ViewHolder target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvItem = null;
    target.mTvItemGroup = null;
    target.mIvClose = null;
  }
}
