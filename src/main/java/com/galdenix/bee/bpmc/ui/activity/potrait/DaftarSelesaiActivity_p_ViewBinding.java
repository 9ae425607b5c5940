/*
 * Attaches DaftarSelesaiActivity_p's PIN button click handler, which calls onClickButtonPin,
 * through a debouncing listener that ignores a repeat click arriving before the first has been
 * handled. No fields are bound; unbind only detaches the listener, and a second call throws
 * IllegalStateException.
 */
package com.galdenix.bee.bpmc.ui.activity.potrait;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class DaftarSelesaiActivity_p_ViewBinding implements Unbinder {
  private DaftarSelesaiActivity_p target;

  /**
   * Held so unbind can remove the listener, because the activity has no field for this button.
   */
  private View pinButtonView;

  public DaftarSelesaiActivity_p_ViewBinding(DaftarSelesaiActivity_p target) {
    this(target, target.getWindow().getDecorView());
  }

  public DaftarSelesaiActivity_p_ViewBinding(final DaftarSelesaiActivity_p target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming onClickButtonPin when the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.activity_daftarselesai_bButtonPin, "method 'onClickButtonPin'");
    pinButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButtonPin();
      }
    });
  }

  @Override
  public void unbind() {
    DaftarSelesaiActivity_p target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Without this, the listener would keep calling the captured activity after unbind.
    pinButtonView.setOnClickListener(null);
    pinButtonView = null;
  }
}
