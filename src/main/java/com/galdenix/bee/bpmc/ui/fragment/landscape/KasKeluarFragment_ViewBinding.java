/*
 * Binds KasKeluarFragment's annotated view fields and its add button's click handler to the
 * inflated layout. unbind reverses this. Required lookups fail if a view id is missing from the
 * layout, and the click handler debounces taps before calling onAddRekapClick.
 */
package com.galdenix.bee.bpmc.ui.fragment.landscape;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class KasKeluarFragment_ViewBinding implements Unbinder {
  private KasKeluarFragment target;

  private View fabAddRekapView;

  public KasKeluarFragment_ViewBinding(final KasKeluarFragment target, View source) {
    this.target = target;

    View view;
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.fragment_kaskeluar_rvcontent, "field 'mRvContent'", RecyclerView.class);
    target.mIvWelcome = Utils.findRequiredViewAsType(source, R.id.fragment_kaskeluar_ivWelcome, "field 'mIvWelcome'", ImageView.class);
    target.mTvWelcome1 = Utils.findRequiredViewAsType(source, R.id.fragment_kaskeluar_tvWelcome1, "field 'mTvWelcome1'", TextView.class);
    target.mTvWelcome2 = Utils.findRequiredViewAsType(source, R.id.fragment_kaskeluar_tvWelcome2, "field 'mTvWelcome2'", TextView.class);
    // Kept in a field so unbind can detach the click listener later.
    view = Utils.findRequiredView(source, R.id.fragment_kaskeluar_fabAddRekap, "method 'onAddRekapClick'");
    fabAddRekapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddRekapClick();
      }
    });
  }

  @Override
  public void unbind() {
    KasKeluarFragment target = this.target;
    // Unbinding is single-use: a second call throws, because target has already been cleared.
    // Clearing the fields and the listener drops the references to the fragment and its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvContent = null;
    target.mIvWelcome = null;
    target.mTvWelcome1 = null;
    target.mTvWelcome2 = null;

    fabAddRekapView.setOnClickListener(null);
    fabAddRekapView = null;
  }
}
