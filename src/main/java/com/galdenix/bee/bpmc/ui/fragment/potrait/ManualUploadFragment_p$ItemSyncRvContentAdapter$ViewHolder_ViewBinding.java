/*
 * Binds the three views of one upload-list row to the fields of
 * ItemSyncRvContentAdapter.ViewHolder. The constructor looks each view up by id in the row and
 * casts it to its type, and unbind sets the fields back to null.
 */
package com.galdenix.bee.bpmc.ui.fragment.potrait;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class ManualUploadFragment_p$ItemSyncRvContentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ManualUploadFragment_p.ItemSyncRvContentAdapter.ViewHolder target;

  public ManualUploadFragment_p$ItemSyncRvContentAdapter$ViewHolder_ViewBinding(ManualUploadFragment_p.ItemSyncRvContentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source, naming the field in its
    // message.
    target.mStatusSync = Utils.findRequiredViewAsType(source, R.id.item_manual_sync_rvcontent_p_tvStatusSync, "field 'mStatusSync'", ImageView.class);
    target.mIdSync = Utils.findRequiredViewAsType(source, R.id.item_manual_sync_rvcontent_p_tvId, "field 'mIdSync'", TextView.class);
    target.mTrxNo = Utils.findRequiredViewAsType(source, R.id.item_manual_sync_rvcontent_p_tvTrxNo, "field 'mTrxNo'", TextView.class);
  }

  @Override
  public void unbind() {
    ManualUploadFragment_p.ItemSyncRvContentAdapter.ViewHolder target = this.target;
    // unbind may run only once per binding; a second call finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusSync = null;
    target.mIdSync = null;
    target.mTrxNo = null;
  }
}
