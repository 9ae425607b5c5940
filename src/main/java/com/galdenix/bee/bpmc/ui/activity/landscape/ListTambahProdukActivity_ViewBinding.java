/*
 * Binds the product-list activity's RecyclerView, submit button, toolbar and empty-state layout to
 * fields. It wires the submit button to submit() and the add button to onAdd(). The two clickable
 * views are kept in fields so unbind can detach their listeners after nulling the activity's
 * fields.
 */
package com.galdenix.bee.bpmc.ui.activity.landscape;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class ListTambahProdukActivity_ViewBinding implements Unbinder {
  private ListTambahProdukActivity target;

  /**
   * Holds the add button; it has no field in the activity and is kept only so unbind can clear its
   * listener.
   */
  private View view7f09013f;

  private View view7f09013e;

  public ListTambahProdukActivity_ViewBinding(ListTambahProdukActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ListTambahProdukActivity_ViewBinding(final ListTambahProdukActivity target, View source) {
    this.target = target;

    View view;
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.fragment_onboarding_tambah_produk_rvContnent, "field 'mRvContent'", RecyclerView.class);
    // The submit button is needed both as a field and as a click source. It is found as a plain
    // View, then cast and typed as a Button.
    view = Utils.findRequiredView(source, R.id.activity_onboarding_list_produk_btnSubmit, "field 'mBtnSubmit' and method 'submit'");
    target.mBtnSubmit = Utils.castView(view, R.id.activity_onboarding_list_produk_btnSubmit, "field 'mBtnSubmit'", Button.class);
    view7f09013e = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap calls submit() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_register, "field 'mToolbar'", Toolbar.class);
    target.mLlNoItem = Utils.findRequiredViewAsType(source, R.id.activity_onboarding_list_produk_llNoitem, "field 'mLlNoItem'", LinearLayout.class);
    // Bound only for its click method, with no field assigned in the activity.
    view = Utils.findRequiredView(source, R.id.activity_onboarding_list_produk_btnTambah, "method 'onAdd'");
    view7f09013f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdd();
      }
    });
  }

  @Override
  public void unbind() {
    ListTambahProdukActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvContent = null;
    target.mBtnSubmit = null;
    target.mToolbar = null;
    target.mLlNoItem = null;

    // Removing the listeners drops their reference to the activity held through the final target
    // parameter.
    view7f09013e.setOnClickListener(null);
    view7f09013e = null;
    view7f09013f.setOnClickListener(null);
    view7f09013f = null;
  }
}
