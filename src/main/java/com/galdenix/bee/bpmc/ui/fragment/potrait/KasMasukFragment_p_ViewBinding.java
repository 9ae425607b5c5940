/*
 * Connects KasMasukFragment_p to its layout: finds the list, welcome image and two welcome texts
 * by id and assigns them to the fragment's fields. It also routes taps on the add button to
 * onAddRekapClick. unbind reverses all of this exactly once.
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

public class KasMasukFragment_p_ViewBinding implements Unbinder {
  private KasMasukFragment_p target;

  private View view7f09039a;

  @UiThread
  public KasMasukFragment_p_ViewBinding(final KasMasukFragment_p target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error naming the field when the id is missing from the
    // layout.
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.fragment_kasmasuk_rvcontent, "field 'mRvContent'", RecyclerView.class);
    target.mIvWelcome = Utils.findRequiredViewAsType(source, R.id.fragment_kasmasuk_ivWelcome, "field 'mIvWelcome'", ImageView.class);
    target.mTvWelcome1 = Utils.findRequiredViewAsType(source, R.id.fragment_kasmasuk_tvWelcome1, "field 'mTvWelcome1'", TextView.class);
    target.mTvWelcome2 = Utils.findRequiredViewAsType(source, R.id.fragment_kasmasuk_tvWelcome2, "field 'mTvWelcome2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_kasmasuk_fabAddRekap, "method 'onAddRekapClick'");
    view7f09039a = view;
    // A DebouncingOnClickListener ignores repeated taps that arrive before its reset, so fast
    // double taps open only one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddRekapClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    KasMasukFragment_p target = this.target;
    // target is cleared on the first call, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvContent = null;
    target.mIvWelcome = null;
    target.mTvWelcome1 = null;
    target.mTvWelcome2 = null;

    view7f09039a.setOnClickListener(null);
    view7f09039a = null;
  }
}
