/*
 * ButterKnife view binding for the channel-list row holder. The constructor finds the ripple, icon
 * and label views by id in the row view and assigns them to the holder, failing if any is missing
 * or of another type. unbind() clears them and may run only once.
 */
package com.galdenix.bee.bpmc.ui.activity.potrait;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andexert.library.RippleView;
import com.galdenix.bee.bpmc.R;

public class MainActivity_p$ListChannelAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MainActivity_p.ListChannelAdapter.ViewHolder target;

  public MainActivity_p$ListChannelAdapter$ViewHolder_ViewBinding(
      MainActivity_p.ListChannelAdapter.ViewHolder target, View source) {
    this.target = target;

    // The quoted field name appears in the IllegalStateException that findRequiredViewAsType
    // throws when the id is missing.
    target.mRpSetting = Utils.findRequiredViewAsType(source, R.id.item_channel_rpChannel, "field 'mRpSetting'", RippleView.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.item_channel_ivChannel, "field 'mIvIcon'", ImageView.class);
    target.mTvItem = Utils.findRequiredViewAsType(source, R.id.item_channel_tvChannel, "field 'mTvItem'", TextView.class);
  }

  @Override
  public void unbind() {
    MainActivity_p.ListChannelAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRpSetting = null;
    target.mIvIcon = null;
    target.mTvItem = null;
  }
}
