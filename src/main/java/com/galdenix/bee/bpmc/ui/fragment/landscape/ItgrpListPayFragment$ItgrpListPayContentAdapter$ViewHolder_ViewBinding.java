/*
 * Wires one row holder of the payment list to its row view. The constructor stores four required
 * child views on the holder and attaches a debounced click listener to the title that calls the
 * holder's onClick. It reads four colors from the row's context into int fields. unbind clears the
 * views and the listener and throws on a second call.
 */
package com.galdenix.bee.bpmc.ui.fragment.landscape;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class ItgrpListPayFragment$ItgrpListPayContentAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; null after unbind, which is how a repeated unbind is caught.
   */
  private ItgrpListPayFragment.ItgrpListPayContentAdapter.ViewHolder target;

  /**
   * Kept only so unbind can remove the listener set on the title view.
   */
  private View titleView;

  @UiThread
  public ItgrpListPayFragment$ItgrpListPayContentAdapter$ViewHolder_ViewBinding(
      final ItgrpListPayFragment.ItgrpListPayContentAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout, naming the quoted field.
    target.mCv = Utils.findRequiredViewAsType(source, R.id.itgrp_cv_content, "field 'mCv'", CardView.class);
    target.mLineDivider = Utils.findRequiredView(source, R.id.itgrp_line_divider, "field 'mLineDivider'");
    View view;
    view = Utils.findRequiredView(source, R.id.itgrp_tvTitle, "field 'mTvTitle' and method 'onClick'");
    target.mTvTitle = Utils.castView(view, R.id.itgrp_tvTitle, "field 'mTvTitle'", TextView.class);
    titleView = view;
    // Debouncing drops a second tap that arrives before the main thread resets the listener, so
    // one selection event goes out per quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.itgrp_ivArrow, "field 'mIvIcon'", ImageView.class);
    // Colors come from the row view's context and are read once, here.
    Context context = source.getContext();
    target.primary = ContextCompat.getColor(context, R.color.primary);
    target.primary_text = ContextCompat.getColor(context, R.color.primary_text);
    target.rvcontent_itgrp = ContextCompat.getColor(context, R.color.rvcontent_itgrp);
    target.white = ContextCompat.getColor(context, R.color.icons);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItgrpListPayFragment.ItgrpListPayContentAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCv = null;
    target.mLineDivider = null;
    target.mTvTitle = null;
    target.mIvIcon = null;

    // Clearing the listener releases the anonymous listener's hold on the holder.
    titleView.setOnClickListener(null);
    titleView = null;
  }
}
