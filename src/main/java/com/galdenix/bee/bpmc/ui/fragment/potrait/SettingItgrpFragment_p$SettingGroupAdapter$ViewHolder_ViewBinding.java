/*
 * Wires one settings row to its holder. The constructor looks up the card, title, arrow image and
 * divider in the row view and stores them in the holder's fields. It hooks the card's click to
 * onItgrpTouch and resolves five colors from the view's context into the holder. unbind reverses
 * this by clearing the view fields and the click listener, and it may run only once per binding.
 */
package com.galdenix.bee.bpmc.ui.fragment.potrait;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class SettingItgrpFragment_p$SettingGroupAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SettingItgrpFragment_p.SettingGroupAdapter.ViewHolder target;

  /**
   * Kept so unbind can detach the click listener from the card after the holder's mCv field has
   * been cleared.
   */
  private View cvContentView;

  public SettingItgrpFragment_p$SettingGroupAdapter$ViewHolder_ViewBinding(
      final SettingItgrpFragment_p.SettingGroupAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.itgrp_cv_content, "field 'mCv' and method 'onItgrpTouch'");
    target.mCv = Utils.castView(view, R.id.itgrp_cv_content, "field 'mCv'", CardView.class);
    cvContentView = view;
    // The debouncing listener ignores taps that arrive before the previous click has been handled,
    // so a fast double tap reaches onItgrpTouch once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItgrpTouch();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.itgrp_tvTitle, "field 'mTvTitle'", TextView.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.itgrp_ivArrow, "field 'mIvIcon'", ImageView.class);
    target.mLineDivider = Utils.findRequiredView(source, R.id.itgrp_line_divider, "field 'mLineDivider'");
    Context context = source.getContext();
    // primary_text is read from the primary_dark resource and white from the icons resource, so
    // these field names do not match their colors.
    target.primary = ContextCompat.getColor(context, R.color.primary);
    target.primary_text = ContextCompat.getColor(context, R.color.primary_dark);
    target.rvcontent_itgrp = ContextCompat.getColor(context, R.color.rvcontent_itgrp);
    target.secondary_background = ContextCompat.getColor(context, R.color.invoice_secondary_backgroud);
    target.white = ContextCompat.getColor(context, R.color.icons);
  }

  @Override
  public void unbind() {
    SettingItgrpFragment_p.SettingGroupAdapter.ViewHolder target = this.target;
    // A second call fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCv = null;
    target.mTvTitle = null;
    target.mIvIcon = null;
    target.mLineDivider = null;

    cvContentView.setOnClickListener(null);
    cvContentView = null;
  }
}
