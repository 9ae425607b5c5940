/*
 * Binds an InputDebitCardActivity_p to its layout by looking up the toolbar and the two payment
 * frame containers as required views and assigning them to the activity's fields. unbind nulls
 * those fields again and throws if called a second time. No click listeners are attached here.
 */
package com.galdenix.bee.bpmc.ui.activity.potrait;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class InputDebitCardActivity_p_ViewBinding implements Unbinder {
  private InputDebitCardActivity_p target;

  /**
   * Uses the window's decor view as the lookup root, so it must run after setContentView.
   */
  public InputDebitCardActivity_p_ViewBinding(InputDebitCardActivity_p target) {
    this(target, target.getWindow().getDecorView());
  }

  public InputDebitCardActivity_p_ViewBinding(InputDebitCardActivity_p target, View source) {
    this.target = target;

    target.mToolbarPay = Utils.findRequiredViewAsType(source, R.id.toolbar_p, "field 'mToolbarPay'", Toolbar.class);
    target.mFrmLayoutItgrppayment = Utils.findRequiredViewAsType(source, R.id.activity_main_FLcontentitgrpayment, "field 'mFrmLayoutItgrppayment'", FrameLayout.class);
    target.mFrmContentPayment = Utils.findRequiredViewAsType(source, R.id.activity_main_FLcontentpayment, "field 'mFrmContentPayment'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    InputDebitCardActivity_p target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarPay = null;
    target.mFrmLayoutItgrppayment = null;
    target.mFrmContentPayment = null;
  }
}
