/*
 * Wires the add-product list screen. It finds the list, submit button, toolbar and empty-state
 * layout, and routes taps on the submit and add buttons to submit and onAdd on the activity. The
 * clicked views are kept in fields so unbind can detach their listeners and drop every reference.
 */
package com.galdenix.bee.bpmc.ui.activity.potrait;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class ListTambahProdukActivity_p_ViewBinding implements Unbinder {
  private ListTambahProdukActivity_p target;

  /**
   * Held only so unbind can remove this button's click listener.
   */
  private View btnSubmitClickView;

  private View btnTambahClickView;

  public ListTambahProdukActivity_p_ViewBinding(ListTambahProdukActivity_p target) {
    this(target, target.getWindow().getDecorView());
  }

  public ListTambahProdukActivity_p_ViewBinding(final ListTambahProdukActivity_p target,
      View source) {
    this.target = target;

    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.fragment_onboarding_tambah_produk_rvContnent, "field 'mRvContent'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.activity_onboarding_list_produk_btnSubmit, "field 'mBtnSubmit' and method 'submit'");
    target.mBtnSubmit = Utils.castView(view, R.id.activity_onboarding_list_produk_btnSubmit, "field 'mBtnSubmit'", Button.class);
    btnSubmitClickView = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives in quick succession, so
    // a double tap calls submit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_p, "field 'mToolbar'", Toolbar.class);
    target.mLlNoItem = Utils.findRequiredViewAsType(source, R.id.activity_onboarding_list_produk_llNoitem, "field 'mLlNoItem'", LinearLayout.class);
    // The add button has no field on the activity; only its click is bound.
    view = Utils.findRequiredView(source, R.id.activity_onboarding_list_produk_btnTambah, "method 'onAdd'");
    btnTambahClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdd();
      }
    });
  }

  @Override
  public void unbind() {
    ListTambahProdukActivity_p target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvContent = null;
    target.mBtnSubmit = null;
    target.mToolbar = null;
    target.mLlNoItem = null;

    // Listeners are removed so the views no longer point back to the activity through the
    // anonymous listeners.
    btnSubmitClickView.setOnClickListener(null);
    btnSubmitClickView = null;
    btnTambahClickView.setOnClickListener(null);
    btnTambahClickView = null;
  }
}
