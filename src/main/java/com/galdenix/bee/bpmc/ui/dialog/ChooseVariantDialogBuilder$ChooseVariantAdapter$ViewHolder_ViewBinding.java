/*
 * Binds the name text, radio button and content layout of one variant row to its holder's fields
 * by id, casting each to its field type. unbind clears them and throws if it is called a second
 * time.
 */
package com.galdenix.bee.bpmc.ui.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class ChooseVariantDialogBuilder$ChooseVariantAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChooseVariantDialogBuilder.ChooseVariantAdapter.ViewHolder target;

  public ChooseVariantDialogBuilder$ChooseVariantAdapter$ViewHolder_ViewBinding(
      ChooseVariantDialogBuilder.ChooseVariantAdapter.ViewHolder target, View source) {
    this.target = target;

    // Fails at once if the id is missing under source or the view has another type.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.item_choose_variant_tvName, "field 'mTvName'", TextView.class);
    target.mRbSelected = Utils.findRequiredViewAsType(source, R.id.item_choose_variant_rbChoose, "field 'mRbSelected'", RadioButton.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.variant_content_ll, "field 'mLlContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ChooseVariantDialogBuilder.ChooseVariantAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled first, so a second unbind hits the check above.
    this.target = null;

    target.mTvName = null;
    target.mRbSelected = null;
    target.mLlContent = null;
  }
}
