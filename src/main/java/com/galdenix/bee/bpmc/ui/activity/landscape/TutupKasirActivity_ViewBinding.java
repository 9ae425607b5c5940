/*
 * ButterKnife binding that fills TutupKasirActivity's toolbar and title fields from its layout.
 * unbind clears them and may run only once.
 */
package com.galdenix.bee.bpmc.ui.activity.landscape;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class TutupKasirActivity_ViewBinding implements Unbinder {
  private TutupKasirActivity target;

  public TutupKasirActivity_ViewBinding(TutupKasirActivity target) {
    // Lookups start from the decor view, so any view in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  public TutupKasirActivity_ViewBinding(TutupKasirActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or has the wrong type. The quoted text names the field in that
    // message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.main_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_main_tvTitle, "field 'mTvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    TutupKasirActivity target = this.target;
    // Guards against a repeated unbind, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
  }
}
