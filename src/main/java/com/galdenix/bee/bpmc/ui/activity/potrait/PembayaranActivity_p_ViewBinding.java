/*
 * Binds the toolbar of PembayaranActivity_p from its view tree and clears it on unbind.
 */
package com.galdenix.bee.bpmc.ui.activity.potrait;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class PembayaranActivity_p_ViewBinding implements Unbinder {
  private PembayaranActivity_p target;

  public PembayaranActivity_p_ViewBinding(PembayaranActivity_p target) {
    // Looks the toolbar up in the window's decor view, so the layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public PembayaranActivity_p_ViewBinding(PembayaranActivity_p target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_p, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    PembayaranActivity_p target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this, a repeated unbind hits the null check and throws.
    this.target = null;

    target.mToolbar = null;
  }
}
