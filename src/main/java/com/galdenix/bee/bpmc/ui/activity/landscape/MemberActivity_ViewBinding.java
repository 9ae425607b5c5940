/*
 * Connects MemberActivity's toolbar, add button and title fields to their views and sends taps on
 * the add button to clickAddMember. The button view is kept in view7f09030c so that unbind can
 * detach its click listener after it clears the fields. A second unbind throws, because target is
 * already null.
 */
package com.galdenix.bee.bpmc.ui.activity.landscape;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class MemberActivity_ViewBinding implements Unbinder {
  private MemberActivity target;

  private View view7f09030c;

  @UiThread
  public MemberActivity_ViewBinding(MemberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberActivity_ViewBinding(final MemberActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.main_toolbar, "field 'mToolbar'", Toolbar.class);
    // A single lookup serves both the field and the click handler. The message names both, so a
    // missing view reports every binding that depends on it.
    view = Utils.findRequiredView(source, R.id.fab_addMember, "field 'mAddMember' and method 'clickAddMember'");
    target.mAddMember = Utils.castView(view, R.id.fab_addMember, "field 'mAddMember'", FloatingActionButton.class);
    view7f09030c = view;
    // DebouncingOnClickListener ignores further taps until the current one has been handled, so
    // rapid taps don't open several add dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickAddMember();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_main_tvTitle, "field 'mTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mAddMember = null;
    target.mTvTitle = null;

    // The listener captures target, so removing it keeps the button from holding on to the
    // activity.
    view7f09030c.setOnClickListener(null);
    view7f09030c = null;
  }
}
