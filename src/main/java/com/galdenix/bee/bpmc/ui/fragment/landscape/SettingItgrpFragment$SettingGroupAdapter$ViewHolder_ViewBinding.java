/*
 * Wires a settings-row ViewHolder to its inflated row layout. The constructor looks up the card,
 * title, arrow icon and divider by id, casts them into the holder's fields, and resolves five
 * colours from the row's context. Clicks on the card go through a debouncing listener to the
 * holder's onItgrpTouch. unbind is meant to follow the constructor once: it drops the view
 * references and detaches the click listener so the holder stops reacting to taps.
 */
package com.galdenix.bee.bpmc.ui.fragment.landscape;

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

public class SettingItgrpFragment$SettingGroupAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SettingItgrpFragment.SettingGroupAdapter.ViewHolder target;

  private View view7f09054f;

  public SettingItgrpFragment$SettingGroupAdapter$ViewHolder_ViewBinding(final SettingItgrpFragment.SettingGroupAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.itgrp_cv_content, "field 'mCv' and method 'onItgrpTouch'");
    target.mCv = Utils.castView(view, R.id.itgrp_cv_content, "field 'mCv'", CardView.class);
    // Kept so that unbind can later remove the click listener from this same card view.
    view7f09054f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItgrpTouch();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.itgrp_tvTitle, "field 'mTvTitle'", TextView.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.itgrp_ivArrow, "field 'mIvIcon'", ImageView.class);
    target.mLineDivider = Utils.findRequiredView(source, R.id.itgrp_line_divider, "field 'mLineDivider'");

    // Colours are read once here and the holder keeps them as plain ints, so unbind has nothing to
    // clear for them.
    Context context = source.getContext();
    target.primary = ContextCompat.getColor(context, R.color.primary);
    target.primary_text = ContextCompat.getColor(context, R.color.primary_dark);
    target.rvcontent_itgrp = ContextCompat.getColor(context, R.color.rvcontent_itgrp);
    target.secondary_background = ContextCompat.getColor(context, R.color.invoice_secondary_backgroud);
    target.white = ContextCompat.getColor(context, R.color.icons);
  }

  @Override
  public void unbind() {
    SettingItgrpFragment.SettingGroupAdapter.ViewHolder target = this.target;
    // A second call finds target already null and fails instead of repeating the teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCv = null;
    target.mTvTitle = null;
    target.mIvIcon = null;
    target.mLineDivider = null;

    view7f09054f.setOnClickListener(null);
    view7f09054f = null;
  }
}
