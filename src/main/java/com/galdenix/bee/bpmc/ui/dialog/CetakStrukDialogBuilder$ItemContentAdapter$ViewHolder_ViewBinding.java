/*
 * Binds the four views of one receipt row to the row holder's fields by id, casting each to its
 * field type. unbind clears them and may run only once.
 */
package com.galdenix.bee.bpmc.ui.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class CetakStrukDialogBuilder$ItemContentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CetakStrukDialogBuilder.ItemContentAdapter.ViewHolder target;

  public CetakStrukDialogBuilder$ItemContentAdapter$ViewHolder_ViewBinding(
      CetakStrukDialogBuilder.ItemContentAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing under source or has the wrong view type.
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.item_struk_rvcontent_cv, "field 'mRootLayout'", LinearLayout.class);
    target.mTvHarga = Utils.findRequiredViewAsType(source, R.id.item_struk_tvHarga, "field 'mTvHarga'", TextView.class);
    target.mTvJumlah = Utils.findRequiredViewAsType(source, R.id.item_struk_tvJumlah, "field 'mTvJumlah'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.item_struk_tvTitle, "field 'mTvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    CetakStrukDialogBuilder.ItemContentAdapter.ViewHolder target = this.target;
    // The target is set to null before the fields are cleared, so a repeated unbind throws here
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootLayout = null;
    target.mTvHarga = null;
    target.mTvJumlah = null;
    target.mTvTitle = null;
  }
}
