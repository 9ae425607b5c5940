/*
 * Fills InvoicePembayaranActivity's title TextView field from the given source view, or by default
 * the window's decor view. A missing view fails with a message naming the field, and unbind()
 * nulls the field again.
 */
package com.galdenix.bee.bpmc.ui.activity.landscape;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class InvoicePembayaranActivity_ViewBinding implements Unbinder
{

  private InvoicePembayaranActivity target;

  @UiThread
  public InvoicePembayaranActivity_ViewBinding(InvoicePembayaranActivity target)
  {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoicePembayaranActivity_ViewBinding(InvoicePembayaranActivity target, View source)
  {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_main_tvTitle, "field 'mTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind()
  {
    InvoicePembayaranActivity target = this.target;
    // target is nulled before the field, so a second unbind() throws IllegalStateException.
    if (target == null)
    {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTvTitle = null;
  }
}
