/*
 * Binds the activity's RecyclerView and Toolbar to its fields by resource id, throwing if either
 * is missing or of another type. unbind nulls both fields and refuses a second call.
 */
package com.galdenix.bee.bpmc.ui.activity.landscape;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class ListPossesActivity_ViewBinding implements Unbinder {
  private ListPossesActivity target;

  public ListPossesActivity_ViewBinding(ListPossesActivity target) {
    // With no source view given, it searches the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ListPossesActivity_ViewBinding(ListPossesActivity target, View source) {
    this.target = target;

    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.activity_list_posses_p_rvContent, "field 'mRvContent'", RecyclerView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_p, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    ListPossesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvContent = null;
    target.mToolbar = null;
  }
}
