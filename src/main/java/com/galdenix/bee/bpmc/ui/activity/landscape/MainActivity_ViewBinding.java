/*
 * Binds the main screen's toolbar, footer, layout and toolbar channel, member and customer views
 * to the activity's fields by resource id. It wires three toolbar areas to onCustClick,
 * onChannelClick and onMemberClick. Each lookup throws if the view is missing or of the wrong
 * type. The clickable views are also kept here, so unbind can detach their listeners after nulling
 * every field, and a second unbind throws.
 */
package com.galdenix.bee.bpmc.ui.activity.landscape;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Holds the channel area, which has no field in the activity; it is kept only to clear its
   * listener in unbind.
   */
  private View view7f0906ed;

  private View view7f0906ee;

  /**
   * Holds the member area, also kept only for unbind.
   */
  private View view7f0906ef;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.main_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mFooter = Utils.findRequiredViewAsType(source, R.id.activity_home_p_footer, "field 'mFooter'", TextView.class);
    target.mLlMain = Utils.findRequiredViewAsType(source, R.id.activity_main_ll, "field 'mLlMain'", LinearLayout.class);
    target.mPrivilegeTitle2 = Utils.findRequiredViewAsType(source, R.id.dialog_privilege_tvTitle2, "field 'mPrivilegeTitle2'", TextView.class);
    target.mTvMember = Utils.findRequiredViewAsType(source, R.id.toolbar_main_channel_tvMember, "field 'mTvMember'", TextView.class);
    target.mIvMember = Utils.findRequiredViewAsType(source, R.id.toolbar_main_channel_ivMember, "field 'mIvMember'", ImageView.class);
    target.mTvChannel = Utils.findRequiredViewAsType(source, R.id.toolbar_main_channel_tvChannel, "field 'mTvChannel'", TextView.class);
    target.mIvChannel = Utils.findRequiredViewAsType(source, R.id.toolbar_main_channel_ivChannel, "field 'mIvChannel'", ImageView.class);
    // The customer area is both a field and a click source. It is found as a View, cast to
    // LinearLayout, and stored in view7f0906ee.
    view = Utils.findRequiredView(source, R.id.toolbar_main_channel_llCust, "field 'mLlCust' and method 'onCustClick'");
    target.mLlCust = Utils.castView(view, R.id.toolbar_main_channel_llCust, "field 'mLlCust'", LinearLayout.class);
    view7f0906ee = view;
    // Debounced, so a rapid second tap does not call onCustClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCustClick();
      }
    });
    target.mTvCust = Utils.findRequiredViewAsType(source, R.id.toolbar_main_channel_tvCust, "field 'mTvCust'", TextView.class);
    target.mTvTypeCust = Utils.findRequiredViewAsType(source, R.id.toolbar_main_channel_tvTypeCust, "field 'mTvTypeCust'", TextView.class);
    // Bound only for its click method; the activity has no field for this layout.
    view = Utils.findRequiredView(source, R.id.toolbar_main_channel_llChannel, "method 'onChannelClick'");
    view7f0906ed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChannelClick();
      }
    });
    // Bound only for its click method, like the channel area.
    view = Utils.findRequiredView(source, R.id.toolbar_main_channel_llMember, "method 'onMemberClick'");
    view7f0906ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMemberClick();
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mFooter = null;
    target.mLlMain = null;
    target.mPrivilegeTitle2 = null;
    target.mTvMember = null;
    target.mIvMember = null;
    target.mTvChannel = null;
    target.mIvChannel = null;
    target.mLlCust = null;
    target.mTvCust = null;
    target.mTvTypeCust = null;

    // Clearing the three listeners releases the final target they capture, so the activity is not
    // held through its views.
    view7f0906ee.setOnClickListener(null);
    view7f0906ee = null;
    view7f0906ed.setOnClickListener(null);
    view7f0906ed = null;
    view7f0906ef.setOnClickListener(null);
    view7f0906ef = null;
  }
}
