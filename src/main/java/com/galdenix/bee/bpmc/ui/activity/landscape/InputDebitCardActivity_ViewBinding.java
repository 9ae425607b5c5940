/*
 * Fills InputDebitCardActivity's toolbar field with the view whose id is toolbar_p, looking in the
 * given source view or, by default, the window's decor view. If the view is missing, binding fails
 * with a message naming the field.
 */
package com.galdenix.bee.bpmc.ui.activity.landscape;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class InputDebitCardActivity_ViewBinding implements Unbinder
{

  private InputDebitCardActivity target;

  @UiThread
  public InputDebitCardActivity_ViewBinding(InputDebitCardActivity target)
  {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputDebitCardActivity_ViewBinding(InputDebitCardActivity target, View source)
  {
    this.target = target;
   
    target.mToolbarPay = Utils.findRequiredViewAsType(source, R.id.toolbar_p, "field 'mToolbarPay'", Toolbar.class);

  
  }

  @Override
  @CallSuper
  public void unbind()
  {
    InputDebitCardActivity target = this.target;
    // target is cleared before the field is nulled, so a second unbind() throws instead of running
    // twice.
    if (target == null)
    {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
  
    target.mToolbarPay = null;

  
  }
}
