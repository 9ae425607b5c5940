/*
 * Hooks the set-PIN button on DaftarSelesaiActivity to onClickButtonPin() and removes that hook in
 * unbind(). No view is stored on the activity; this binding keeps only the button, and only so
 * that unbind() can detach the listener.
 */
package com.galdenix.bee.bpmc.ui.activity.landscape;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class DaftarSelesaiActivity_ViewBinding implements Unbinder {
  private DaftarSelesaiActivity target;

  private View buttonPinView;

  public DaftarSelesaiActivity_ViewBinding(DaftarSelesaiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DaftarSelesaiActivity_ViewBinding(final DaftarSelesaiActivity target, View source) {
    this.target = target;

    View view;
    // This lookup is only for the click handler, so the error text names the method and there is
    // no field.
    view = Utils.findRequiredView(source, R.id.activity_daftarselesai_bButtonPin, "method 'onClickButtonPin'");
    buttonPinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickButtonPin();
      }
    });
  }

  @Override
  public void unbind() {
    DaftarSelesaiActivity target = this.target;
    // A second unbind() throws here, before touching the already cleared button reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listener releases the activity captured by the anonymous click handler.
    buttonPinView.setOnClickListener(null);
    buttonPinView = null;
  }
}
