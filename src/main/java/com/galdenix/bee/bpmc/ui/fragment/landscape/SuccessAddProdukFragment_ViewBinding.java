/*
 * Links the add-product success screen's submit button to the fragment's submit method, and
 * unlinks it on unbind. The button is kept in a field so unbind can remove the listener.
 */
package com.galdenix.bee.bpmc.ui.fragment.landscape;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class SuccessAddProdukFragment_ViewBinding implements Unbinder {
  private SuccessAddProdukFragment target;

  private View btnSubmit;

  public SuccessAddProdukFragment_ViewBinding(final SuccessAddProdukFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.activity_onboarding_success_add_produk_btnSubmit, "method 'submit'");
    btnSubmit = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap calls submit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.submit();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    // This removes the button's reference to the fragment, which the anonymous listener holds.
    btnSubmit.setOnClickListener(null);
    btnSubmit = null;
  }
}
