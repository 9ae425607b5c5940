/*
 * Binds the main order screen's views into the activity and routes five click targets to its
 * handlers: the detail row, the customer, channel and member areas in the toolbar, and a member
 * row. Lookups run in a fixed order against one source view, and any missing id or wrong view type
 * stops construction. Each clickable view is also kept in its own field so unbind can later detach
 * its listener. unbind nulls every activity field and can run only once.
 */
package com.galdenix.bee.bpmc.ui.activity.potrait;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;
import com.google.android.material.tabs.TabLayout;

public class MainActivity_p_ViewBinding implements Unbinder {
  private MainActivity_p target;

  /**
   * The click views below are held only for unbind. The channel area, the member area and the
   * member row have no field on the activity.
   */
  private View detailClickView;

  private View custClickView;

  private View channelClickView;

  private View memberClickView;

  private View clickMemberView;

  /**
   * Activities bind against the window's decor view, so every id is searched across the whole
   * inflated layout.
   */
  public MainActivity_p_ViewBinding(MainActivity_p target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_p_ViewBinding(final MainActivity_p target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_p, "field 'mToolbar'", Toolbar.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.activity_main_p_vpItem, "field 'mViewPager'", ViewPager.class);
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.activity_main_p_stlItem, "field 'mTabs'", TabLayout.class);
    target.mClTotal = Utils.findRequiredViewAsType(source, R.id.activity_main_p_clTotal, "field 'mClTotal'", ConstraintLayout.class);
    // One local variable is reused for each view that needs both a field and a listener, or a
    // listener alone.
    View view;
    // Looked up once as a plain view to attach the click, then cast so the same instance becomes
    // mDetailitem.
    view = Utils.findRequiredView(source, R.id.activity_main_p_rlDetail, "field 'mDetailitem' and method 'onDetailClick'");
    target.mDetailitem = Utils.castView(view, R.id.activity_main_p_rlDetail, "field 'mDetailitem'", RelativeLayout.class);
    detailClickView = view;
    // The debouncing listener ignores a repeat click in quick succession, so a double tap runs
    // onDetailClick once. The same holds for the other four listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDetailClick();
      }
    });
    target.mTvSubtotal = Utils.findRequiredViewAsType(source, R.id.activity_main_p_tvSubtotal, "field 'mTvSubtotal'", TextView.class);
    target.mTvQtyTotal = Utils.findRequiredViewAsType(source, R.id.activity_main_p_tvQty, "field 'mTvQtyTotal'", TextView.class);
    target.mLlDetailOrder = Utils.findRequiredViewAsType(source, R.id.activity_main_p_llDetailOrder, "field 'mLlDetailOrder'", LinearLayout.class);
    // The privilege title and container ids come from the dialog layout, so that layout must be
    // part of this screen's view tree for binding to succeed.
    target.mPrivilegeTitle = Utils.findRequiredViewAsType(source, R.id.dialog_privilege_tvTitle, "field 'mPrivilegeTitle'", TextView.class);
    target.mPrivilegeTitle2 = Utils.findRequiredViewAsType(source, R.id.dialog_privilege_tvTitle2, "field 'mPrivilegeTitle2'", TextView.class);
    target.mLlMain = Utils.findRequiredViewAsType(source, R.id.activity_main_ll, "field 'mLlMain'", RelativeLayout.class);
    target.mLlMain2 = Utils.findRequiredViewAsType(source, R.id.activity_main_ll2, "field 'mLlMain2'", LinearLayout.class);
    target.mLlPrivielge = Utils.findRequiredViewAsType(source, R.id.dialog_privilege, "field 'mLlPrivielge'", LinearLayout.class);
    target.mTvMember = Utils.findRequiredViewAsType(source, R.id.toolbar_main_channel_tvMember, "field 'mTvMember'", TextView.class);
    target.mIvMember = Utils.findRequiredViewAsType(source, R.id.toolbar_main_channel_ivMember, "field 'mIvMember'", ImageView.class);
    target.mTvChannel = Utils.findRequiredViewAsType(source, R.id.toolbar_main_channel_tvChannel, "field 'mTvChannel'", TextView.class);
    target.mIvChannel = Utils.findRequiredViewAsType(source, R.id.toolbar_main_channel_ivChannel, "field 'mIvChannel'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_main_channel_llCust, "field 'mLlCust' and method 'onCustClick'");
    target.mLlCust = Utils.castView(view, R.id.toolbar_main_channel_llCust, "field 'mLlCust'", LinearLayout.class);
    custClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCustClick();
      }
    });
    target.mTvCust = Utils.findRequiredViewAsType(source, R.id.toolbar_main_channel_tvCust, "field 'mTvCust'", TextView.class);
    target.mTvTypeCust = Utils.findRequiredViewAsType(source, R.id.toolbar_main_channel_tvTypeCust, "field 'mTvTypeCust'", TextView.class);
    // Bound as a plain View, since no specific type is needed.
    target.mVDevider = Utils.findRequiredView(source, R.id.activity_main_channel_vDevider, "field 'mVDevider'");
    target.mCvTotal = Utils.findRequiredViewAsType(source, R.id.activity_main_p_cvTotal, "field 'mCvTotal'", CardView.class);
    target.mClContent = Utils.findRequiredViewAsType(source, R.id.activity_main_p_clContent, "field 'mClContent'", ConstraintLayout.class);
    // The channel and member areas are click-only: each is found, remembered for unbind and given
    // a listener without setting any field.
    view = Utils.findRequiredView(source, R.id.toolbar_main_channel_llChannel, "method 'onChannelClick'");
    channelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChannelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_main_channel_llMember, "method 'onMemberClick'");
    memberClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMemberClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_main_p_rlMember, "method 'onClickMember'");
    clickMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMember();
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity_p target = this.target;
    // Fails on a second unbind because target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Field references are nulled first and listeners removed after, so the activity keeps no
    // views and the views keep no path back to it.
    target.mToolbar = null;
    target.mViewPager = null;
    target.mTabs = null;
    target.mClTotal = null;
    target.mDetailitem = null;
    target.mTvSubtotal = null;
    target.mTvQtyTotal = null;
    target.mLlDetailOrder = null;
    target.mPrivilegeTitle = null;
    target.mPrivilegeTitle2 = null;
    target.mLlMain = null;
    target.mLlMain2 = null;
    target.mLlPrivielge = null;
    target.mTvMember = null;
    target.mIvMember = null;
    target.mTvChannel = null;
    target.mIvChannel = null;
    target.mLlCust = null;
    target.mTvCust = null;
    target.mTvTypeCust = null;
    target.mVDevider = null;
    target.mCvTotal = null;
    target.mClContent = null;

    // Each listener is set to null before its holder field is cleared; the reverse order would
    // lose the reference needed to detach it.
    detailClickView.setOnClickListener(null);
    detailClickView = null;
    custClickView.setOnClickListener(null);
    custClickView = null;
    channelClickView.setOnClickListener(null);
    channelClickView = null;
    memberClickView.setOnClickListener(null);
    memberClickView = null;
    clickMemberView.setOnClickListener(null);
    clickMemberView = null;
  }
}
