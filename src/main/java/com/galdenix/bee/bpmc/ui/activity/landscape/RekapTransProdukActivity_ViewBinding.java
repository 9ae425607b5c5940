/*
 * Binds RekapTransProdukActivity's toolbar and title fields by id from a source view, throwing
 * with the field name when a view is absent or of another type. The one-argument form reads the
 * window's decor view, so the layout must already be set. unbind clears both fields and throws if
 * the bindings were already cleared.
 */
package com.galdenix.bee.bpmc.ui.activity.landscape;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class RekapTransProdukActivity_ViewBinding implements Unbinder {
  private RekapTransProdukActivity target;

  public RekapTransProdukActivity_ViewBinding(RekapTransProdukActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RekapTransProdukActivity_ViewBinding(RekapTransProdukActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.main_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_main_tvTitle, "field 'mTvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    RekapTransProdukActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
  }
}
