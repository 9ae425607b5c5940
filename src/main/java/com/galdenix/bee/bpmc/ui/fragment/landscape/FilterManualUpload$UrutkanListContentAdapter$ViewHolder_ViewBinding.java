/*
 * Looks up the row container, check icon and label of a period or sort dialog row by id and
 * assigns them to the holder, failing if a view is absent or has another type; unbind clears those
 * fields.
 */
package com.galdenix.bee.bpmc.ui.fragment.landscape;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class FilterManualUpload$UrutkanListContentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FilterManualUpload.UrutkanListContentAdapter.ViewHolder target;

  public FilterManualUpload$UrutkanListContentAdapter$ViewHolder_ViewBinding(
      FilterManualUpload.UrutkanListContentAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mRl = Utils.findRequiredViewAsType(source, R.id.dialog_rvcontent_rl, "field 'mRl'", RelativeLayout.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.dialog_rvcontent_ivIcon, "field 'mIvIcon'", ImageView.class);
    target.mTvItem = Utils.findRequiredViewAsType(source, R.id.dialog_rvcontent_tvItem, "field 'mTvItem'", TextView.class);
  }

  @Override
  public void unbind() {
    FilterManualUpload.UrutkanListContentAdapter.ViewHolder target = this.target;
    // Throws on a repeated unbind because the target was already dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRl = null;
    target.mIvIcon = null;
    target.mTvItem = null;
  }
}
