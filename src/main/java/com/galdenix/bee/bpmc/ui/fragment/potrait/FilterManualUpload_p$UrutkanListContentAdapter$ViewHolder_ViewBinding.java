/*
 * Binds the container, check icon and label of a dialog option row onto the manual upload filter's
 * ViewHolder, and clears them when unbound.
 */
package com.galdenix.bee.bpmc.ui.fragment.potrait;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class FilterManualUpload_p$UrutkanListContentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FilterManualUpload_p.UrutkanListContentAdapter.ViewHolder target;

  public FilterManualUpload_p$UrutkanListContentAdapter$ViewHolder_ViewBinding(FilterManualUpload_p.UrutkanListContentAdapter.ViewHolder target,
      View source) {
    // Each required lookup throws if the row layout lacks the id or holds another view type there.
    this.target = target;

    target.mRl = Utils.findRequiredViewAsType(source, R.id.dialog_rvcontent_rl, "field 'mRl'", RelativeLayout.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.dialog_rvcontent_ivIcon, "field 'mIvIcon'", ImageView.class);
    target.mTvItem = Utils.findRequiredViewAsType(source, R.id.dialog_rvcontent_tvItem, "field 'mTvItem'", TextView.class);
  }

  @Override
  public void unbind() {
    FilterManualUpload_p.UrutkanListContentAdapter.ViewHolder target = this.target;
    // Rejects a second unbind; target is cleared first so the binding is marked used before the
    // holder fields are reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRl = null;
    target.mIvIcon = null;
    target.mTvItem = null;
  }
}
