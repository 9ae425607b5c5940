/*
 * Connects CekStokActivity_p's toolbar and filter DrawerLayout fields to their views by id. A
 * missing view or one of the wrong type causes an exception naming the field. unbind nulls both
 * fields, and a second call throws IllegalStateException.
 */
package com.galdenix.bee.bpmc.ui.activity.potrait;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class CekStokActivity_p_ViewBinding implements Unbinder {
  private CekStokActivity_p target;

  public CekStokActivity_p_ViewBinding(CekStokActivity_p target) {
    // Uses the window's decor view as the root, so the lookup covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public CekStokActivity_p_ViewBinding(CekStokActivity_p target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_p, "field 'mToolbar'", Toolbar.class);
    target.mFilter = Utils.findRequiredViewAsType(source, R.id.activity_cekstok_nvFilter, "field 'mFilter'", DrawerLayout.class);
  }

  @Override
  public void unbind() {
    CekStokActivity_p target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mFilter = null;
  }
}
