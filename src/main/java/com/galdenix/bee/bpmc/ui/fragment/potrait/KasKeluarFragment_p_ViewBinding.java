/*
 * Binds the fragment's four view fields and the add button's click handler from an inflated
 * layout, and clears them again on unbind. Each lookup uses ButterKnife's required-view helpers,
 * which throw if the id is missing or the view has another type.
 */
package com.galdenix.bee.bpmc.ui.fragment.potrait;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class KasKeluarFragment_p_ViewBinding implements Unbinder {
  private KasKeluarFragment_p target;

  /**
   * Kept so unbind can detach the click listener from the button.
   */
  private View viewAddRekap;

  @UiThread
  public KasKeluarFragment_p_ViewBinding(final KasKeluarFragment_p target, View source) {
    this.target = target;

    View view;
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.fragment_kaskeluar_rvcontent, "field 'mRvContent'", RecyclerView.class);
    target.mIvWelcome = Utils.findRequiredViewAsType(source, R.id.fragment_kaskeluar_ivWelcome, "field 'mIvWelcome'", ImageView.class);
    target.mTvWelcome1 = Utils.findRequiredViewAsType(source, R.id.fragment_kaskeluar_tvWelcome1, "field 'mTvWelcome1'", TextView.class);
    target.mTvWelcome2 = Utils.findRequiredViewAsType(source, R.id.fragment_kaskeluar_tvWelcome2, "field 'mTvWelcome2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_kaskeluar_fabAddRekap, "method 'onAddRekapClick'");
    viewAddRekap = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not run
    // onAddRekapClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAddRekapClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    KasKeluarFragment_p target = this.target;
    // A second unbind throws because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvContent = null;
    target.mIvWelcome = null;
    target.mTvWelcome1 = null;
    target.mTvWelcome2 = null;

    // Detaching the listener stops later clicks from reaching the fragment after unbinding.
    viewAddRekap.setOnClickListener(null);
    viewAddRekap = null;
  }
}
