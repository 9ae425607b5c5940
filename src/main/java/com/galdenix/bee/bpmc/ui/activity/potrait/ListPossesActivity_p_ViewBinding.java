/*
 * Binds the list screen's RecyclerView and toolbar into the activity and clears them on unbind.
 * The one-argument constructor searches the whole window's decor view, while the two-argument one
 * searches a given root view. A second unbind throws because the target is already null.
 */
package com.galdenix.bee.bpmc.ui.activity.potrait;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class ListPossesActivity_p_ViewBinding implements Unbinder {
  private ListPossesActivity_p target;

  public ListPossesActivity_p_ViewBinding(ListPossesActivity_p target) {
    this(target, target.getWindow().getDecorView());
  }

  public ListPossesActivity_p_ViewBinding(ListPossesActivity_p target, View source) {
    this.target = target;

    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.activity_list_posses_p_rvContent, "field 'mRvContent'", RecyclerView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_p, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    ListPossesActivity_p target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvContent = null;
    target.mToolbar = null;
  }
}
