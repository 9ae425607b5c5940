/*
 * Binds the toolbar field of TutupKasirActivity_p to the view with id toolbar_p and clears it
 * again on unbind, in ButterKnife's Unbinder style.
 */
package com.galdenix.bee.bpmc.ui.activity.potrait;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class TutupKasirActivity_p_ViewBinding implements Unbinder {
  private TutupKasirActivity_p target;

  public TutupKasirActivity_p_ViewBinding(TutupKasirActivity_p target) {
    // With no root given, the activity window's decor view is searched, so the layout must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public TutupKasirActivity_p_ViewBinding(TutupKasirActivity_p target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_p, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    TutupKasirActivity_p target = this.target;
    // Unbind works once: the first call nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}
