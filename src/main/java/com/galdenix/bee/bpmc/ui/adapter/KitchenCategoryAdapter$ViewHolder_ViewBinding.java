/*
 * Binds the three views of a kitchen category row to the fields of
 * KitchenCategoryAdapter.ViewHolder by resource id, and clears them again on unbind. The
 * constructor does the binding, and unbind may follow only once; a second call throws.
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

public class KitchenCategoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private KitchenCategoryAdapter.ViewHolder target;

  @UiThread
  public KitchenCategoryAdapter$ViewHolder_ViewBinding(KitchenCategoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given class,
    // and names the field in the message.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.adapterKitchen_tvName, "field 'mTvName'", TextView.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.adapterKitchen_rlContent, "field 'mLlContent'", RelativeLayout.class);
    target.mLlCheck = Utils.findRequiredViewAsType(source, R.id.item_kitchen_llCheck, "field 'mLlCheck'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KitchenCategoryAdapter.ViewHolder target = this.target;
    // The null check makes unbind single-use: a later call sees target already cleared and fails
    // instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mLlContent = null;
    target.mLlCheck = null;
  }
}
