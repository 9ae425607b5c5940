/*
 * Connects one favourite-list row holder to its inflated row layout: it resolves five colour
 * resources into the holder's int fields, looks up the card, title text, arrow image and divider
 * views by id, and sends debounced taps on the card to the holder's onClick. unbind clears the
 * four view fields and removes the card's click listener, while the colour fields keep their
 * values.
 */
package com.galdenix.bee.bpmc.ui.fragment.landscape.settingfragment;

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

public class ItgrpSettingFavoritFragment$ItgrpListContentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ItgrpSettingFavoritFragment.ItgrpListContentAdapter.ViewHolder target;

  /**
   * Kept only so unbind can detach the click listener from the card.
   */
  private View mCvContentView;

  public ItgrpSettingFavoritFragment$ItgrpListContentAdapter$ViewHolder_ViewBinding(final ItgrpSettingFavoritFragment.ItgrpListContentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    Context context = source.getContext();
    target.primary = ContextCompat.getColor(context, R.color.primary);
    target.primary_text = ContextCompat.getColor(context, R.color.primary_dark);
    target.rvcontent_itgrp = ContextCompat.getColor(context, R.color.rvcontent_itgrp);
    target.secondary_background = ContextCompat.getColor(context, R.color.invoice_secondary_backgroud);
    target.white = ContextCompat.getColor(context, R.color.icons);
    // The card is looked up once and serves both as the mCv field and as the click source;
    // findRequiredView throws if the row layout lacks this id.
    view = Utils.findRequiredView(source, R.id.itgrp_cv_content, "field 'mCv' and method 'onClick'");
    target.mCv = Utils.castView(view, R.id.itgrp_cv_content, "field 'mCv'", CardView.class);
    mCvContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.itgrp_tvTitle, "field 'mTvTitle'", TextView.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.itgrp_ivArrow, "field 'mIvIcon'", ImageView.class);
    target.mLineDivider = Utils.findRequiredView(source, R.id.itgrp_line_divider, "field 'mLineDivider'");
  }

  @Override
  public void unbind() {
    ItgrpSettingFavoritFragment.ItgrpListContentAdapter.ViewHolder target = this.target;
    // The target doubles as a once-only flag, so a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCv = null;
    target.mTvTitle = null;
    target.mIvIcon = null;
    target.mLineDivider = null;

    mCvContentView.setOnClickListener(null);
    mCvContentView = null;
  }
}
