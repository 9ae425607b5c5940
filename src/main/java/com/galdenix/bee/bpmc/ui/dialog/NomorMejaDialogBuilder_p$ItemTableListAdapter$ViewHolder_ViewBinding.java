/*
 * ButterKnife view binding for the table-number grid's view holder. The constructor looks up the
 * root layout and the number text in the item view by resource id, checking each view's type, and
 * stores them in the holder. unbind() clears both fields again.
 */
package com.galdenix.bee.bpmc.ui.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class NomorMejaDialogBuilder_p$ItemTableListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NomorMejaDialogBuilder_p.ItemTableListAdapter.ViewHolder target;

  public NomorMejaDialogBuilder_p$ItemTableListAdapter$ViewHolder_ViewBinding(NomorMejaDialogBuilder_p.ItemTableListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.item_no_meja_ll, "field 'mRootLayout'", LinearLayout.class);
    target.mTvNoMeja = Utils.findRequiredViewAsType(source, R.id.item_no_meja_tvNoMeja, "field 'mTvNoMeja'", TextView.class);
  }

  @Override
  public void unbind() {
    NomorMejaDialogBuilder_p.ItemTableListAdapter.ViewHolder target = this.target;
    // Unbinding works only once, because the target is nulled right after this check; a second
    // call throws instead of clearing fields that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootLayout = null;
    target.mTvNoMeja = null;
  }
}
