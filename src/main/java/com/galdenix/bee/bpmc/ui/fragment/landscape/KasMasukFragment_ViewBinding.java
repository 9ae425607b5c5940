/*
 * Connects the fragment's list, welcome image and texts to the views in the given layout, and
 * routes taps on the add button to onAddRekapClick through a debouncing listener. unbind clears
 * the same fields and the listener. It may run only once.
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

public class KasMasukFragment_ViewBinding implements Unbinder {
  private KasMasukFragment target;

  /**
   * Kept so unbind can remove the click listener from the add button.
   */
  private View view2131297178;

  public KasMasukFragment_ViewBinding(final KasMasukFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup requires the view to exist with the stated type, failing with the quoted field
    // name otherwise.
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.fragment_kasmasuk_rvcontent, "field 'mRvContent'", RecyclerView.class);
    target.mIvWelcome = Utils.findRequiredViewAsType(source, R.id.fragment_kasmasuk_ivWelcome, "field 'mIvWelcome'", ImageView.class);
    target.mTvWelcome1 = Utils.findRequiredViewAsType(source, R.id.fragment_kasmasuk_tvWelcome1, "field 'mTvWelcome1'", TextView.class);
    target.mTvWelcome2 = Utils.findRequiredViewAsType(source, R.id.fragment_kasmasuk_tvWelcome2, "field 'mTvWelcome2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_kasmasuk_fabAddRekap, "method 'onAddRekapClick'");
    view2131297178 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddRekapClick();
      }
    });
  }

  @Override
  public void unbind() {
    KasMasukFragment target = this.target;
    // A second unbind fails here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvContent = null;
    target.mIvWelcome = null;
    target.mTvWelcome1 = null;
    target.mTvWelcome2 = null;

    view2131297178.setOnClickListener(null);
    view2131297178 = null;
  }
}
