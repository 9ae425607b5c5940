/*
 * Wires a ListDeleteSaledDialogBuilder to its sheet views: the item title and the line list become
 * its fields, and the close icon calls doClose. unbind clears both fields and the click listener.
 */
package com.galdenix.bee.bpmc.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class ListDeleteSaledDialogBuilder_ViewBinding implements Unbinder {
  private ListDeleteSaledDialogBuilder target;

  private View view7f0902c2;

  public ListDeleteSaledDialogBuilder_ViewBinding(final ListDeleteSaledDialogBuilder target, View source) {
    this.target = target;

    target.mTvItem = Utils.findRequiredViewAsType(source, R.id.dialog_list_saled_delete_tvItem, "field 'mTvItem'", TextView.class);
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.dialog_list_saled_delete_rvListItem, "field 'mRvContent'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.dialog_list_saled_delete_ivClose, "method 'doClose'");
    view7f0902c2 = view;
    // DebouncingOnClickListener ignores a second click that comes right after the first, so a
    // quick double tap calls doClose once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClose();
      }
    });
  }

  @Override
  public void unbind() {
    ListDeleteSaledDialogBuilder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvItem = null;
    target.mRvContent = null;

    // Once unbound, the icon holds no listener that points back at the sheet.
    view7f0902c2.setOnClickListener(null);
    view7f0902c2 = null;
  }
}
