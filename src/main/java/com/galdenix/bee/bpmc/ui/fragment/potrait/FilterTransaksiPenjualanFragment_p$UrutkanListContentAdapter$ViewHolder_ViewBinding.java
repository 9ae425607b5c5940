/*
 * Binds and releases the row views of the list shown in the order-by dialog. The constructor
 * resolves the container, icon and label into the holder's fields. Unbind nulls them and clears
 * its own target, so it can run at most once.
 */
package com.galdenix.bee.bpmc.ui.fragment.potrait;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class FilterTransaksiPenjualanFragment_p$UrutkanListContentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FilterTransaksiPenjualanFragment_p.UrutkanListContentAdapter.ViewHolder target;

  @UiThread
  public FilterTransaksiPenjualanFragment_p$UrutkanListContentAdapter$ViewHolder_ViewBinding(
      FilterTransaksiPenjualanFragment_p.UrutkanListContentAdapter.ViewHolder target, View source) {
    this.target = target;

    // Binding runs before the holder's constructor attaches its click listener to mRl, so this
    // field must be filled here; a missing id throws instead.
    target.mRl = Utils.findRequiredViewAsType(source, R.id.dialog_rvcontent_rl, "field 'mRl'", RelativeLayout.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.dialog_rvcontent_ivIcon, "field 'mIvIcon'", ImageView.class);
    target.mTvItem = Utils.findRequiredViewAsType(source, R.id.dialog_rvcontent_tvItem, "field 'mTvItem'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterTransaksiPenjualanFragment_p.UrutkanListContentAdapter.ViewHolder target = this.target;
    // Throws on a repeat call rather than nulling an already released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRl = null;
    target.mIvIcon = null;
    target.mTvItem = null;
  }
}
