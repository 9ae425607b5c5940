/*
 * Binds RekapKasFragment's four annotated view fields to the views with matching ids in the
 * inflated layout, and unbind clears them again. The binding holds the fragment until unbind,
 * which throws if called a second time. No listeners are installed, so releasing only needs the
 * fields nulled.
 */
package com.galdenix.bee.bpmc.ui.fragment.landscape;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class RekapKasFragment_ViewBinding implements Unbinder {
  private RekapKasFragment target;

  public RekapKasFragment_ViewBinding(RekapKasFragment target, View source) {
    this.target = target;

    // A missing id or a view of another type fails here at bind time, and the error names the
    // quoted field.
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.fragment_rekapkas_rvcontent, "field 'mRvContent'", RecyclerView.class);
    target.mIvWelcome = Utils.findRequiredViewAsType(source, R.id.fragment_rekapkas_ivWelcome, "field 'mIvWelcome'", ImageView.class);
    target.mTvWelcome1 = Utils.findRequiredViewAsType(source, R.id.fragment_rekapkas_tvWelcome1, "field 'mTvWelcome1'", TextView.class);
    target.mTvWelcome2 = Utils.findRequiredViewAsType(source, R.id.fragment_rekapkas_tvWelcome2, "field 'mTvWelcome2'", TextView.class);
  }

  @Override
  public void unbind() {
    RekapKasFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvContent = null;
    target.mIvWelcome = null;
    target.mTvWelcome1 = null;
    target.mTvWelcome2 = null;
  }
}
