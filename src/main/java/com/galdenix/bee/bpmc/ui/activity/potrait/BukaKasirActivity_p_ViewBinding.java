/*
 * Connects BukaKasirActivity_p's toolbar and cashier-name fields to their views by id. Each lookup
 * fails with an exception naming the field when the view is missing or has the wrong type. unbind
 * clears both fields and throws if it is called a second time.
 */
package com.galdenix.bee.bpmc.ui.activity.potrait;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class BukaKasirActivity_p_ViewBinding implements Unbinder {
  private BukaKasirActivity_p target;

  public BukaKasirActivity_p_ViewBinding(BukaKasirActivity_p target) {
    // Searches the whole window's decor view, so views anywhere in the activity layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public BukaKasirActivity_p_ViewBinding(BukaKasirActivity_p target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_p, "field 'mToolbar'", Toolbar.class);
    target.mTvCashierName = Utils.findRequiredViewAsType(source, R.id.fragament_bukakasir_kasirName, "field 'mTvCashierName'", TextView.class);
  }

  @Override
  public void unbind() {
    BukaKasirActivity_p target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvCashierName = null;
  }
}
