/*
 * Binds MemberActivity_p's toolbar and add-member button from its view tree and routes button
 * clicks to clickAddMember; unbind clears the fields and detaches the click listener.
 */
package com.galdenix.bee.bpmc.ui.activity.potrait;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class MemberActivity_p_ViewBinding implements Unbinder {
  private MemberActivity_p target;

  /**
   * Held only so unbind can remove the click listener it installed.
   */
  private View fabAddMemberView;

  public MemberActivity_p_ViewBinding(MemberActivity_p target) {
    this(target, target.getWindow().getDecorView());
  }

  public MemberActivity_p_ViewBinding(final MemberActivity_p target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_p, "field 'mToolbar'", Toolbar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.fab_addMember, "field 'mAddMember' and method 'clickAddMember'");
    target.mAddMember = Utils.castView(view, R.id.fab_addMember, "field 'mAddMember'", FloatingActionButton.class);
    fabAddMemberView = view;
    // The debouncing listener drops a click that arrives before the previous one is released, so a
    // fast double tap calls clickAddMember once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAddMember();
      }
    });
  }

  @Override
  public void unbind() {
    MemberActivity_p target = this.target;
    // A second unbind throws; the listener is cleared only on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mAddMember = null;

    fabAddMemberView.setOnClickListener(null);
    fabAddMemberView = null;
  }
}
