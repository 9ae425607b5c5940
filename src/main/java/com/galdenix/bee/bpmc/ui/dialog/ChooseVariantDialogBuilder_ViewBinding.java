/*
 * Binds the variant dialog builder's list view to its field by id and hooks the next and back
 * buttons to doDone and doBack. unbind may run only once: it clears the field and detaches both
 * listeners.
 */
package com.galdenix.bee.bpmc.ui.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class ChooseVariantDialogBuilder_ViewBinding implements Unbinder {
  private ChooseVariantDialogBuilder target;

  /**
   * Stored so unbind can detach the next button's listener; the field below does the same for the
   * back button.
   */
  private View view7f09028f;

  private View view7f09028e;

  public ChooseVariantDialogBuilder_ViewBinding(final ChooseVariantDialogBuilder target,
      View source) {
    this.target = target;

    View view;
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.dialog_choose_variant_rvContent, "field 'mRvContent'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.dialog_choose_variant_btnNext, "method 'doDone'");
    view7f09028f = view;
    // Debouncing drops repeat clicks until the current click has been handled, so a double tap
    // calls doDone only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doDone();
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_choose_variant_btnBack, "method 'doBack'");
    view7f09028e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doBack();
      }
    });
  }

  @Override
  public void unbind() {
    ChooseVariantDialogBuilder target = this.target;
    // Nulling target before clearing makes a second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvContent = null;

    // The listeners capture the builder, so removing them stops the buttons from keeping it
    // reachable.
    view7f09028f.setOnClickListener(null);
    view7f09028f = null;
    view7f09028e.setOnClickListener(null);
    view7f09028e = null;
  }
}
