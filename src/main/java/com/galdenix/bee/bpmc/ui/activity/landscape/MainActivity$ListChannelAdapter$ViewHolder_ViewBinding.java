/*
 * Binds the ripple, icon and name views of a channel row into a ListChannelAdapter.ViewHolder, and
 * clears those fields again on unbind.
 */
package com.galdenix.bee.bpmc.ui.activity.landscape;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andexert.library.RippleView;
import com.galdenix.bee.bpmc.R;

public class MainActivity$ListChannelAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MainActivity.ListChannelAdapter.ViewHolder target;

  public MainActivity$ListChannelAdapter$ViewHolder_ViewBinding(
      MainActivity.ListChannelAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type.
    target.mRpSetting = Utils.findRequiredViewAsType(source, R.id.item_channel_rpChannel, "field 'mRpSetting'", RippleView.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.item_channel_ivChannel, "field 'mIvIcon'", ImageView.class);
    target.mTvItem = Utils.findRequiredViewAsType(source, R.id.item_channel_tvChannel, "field 'mTvItem'", TextView.class);
  }

  @Override
  public void unbind() {
    MainActivity.ListChannelAdapter.ViewHolder target = this.target;
    // unbind works only once: target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRpSetting = null;
    target.mIvIcon = null;
    target.mTvItem = null;
  }
}
