/*
 * Connects one KasGroupAdapter row holder to its row layout. The constructor finds the card,
 * title, arrow icon and divider views in the row, stores them in the holder, reads five colours
 * from the row's context and sends card clicks to onItgrpTouch. unbind undoes this once by nulling
 * the view fields and removing the click listener.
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

public class KasItgrpFragment$KasGroupAdapter$ViewHolder_ViewBinding implements Unbinder {
  private KasItgrpFragment.KasGroupAdapter.ViewHolder target;

  private View itgrpCvContentView;

  public KasItgrpFragment$KasGroupAdapter$ViewHolder_ViewBinding(final KasItgrpFragment.KasGroupAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Throws if the row has no view with this id; the quoted text names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.itgrp_cv_content, "field 'mCv' and method 'onItgrpTouch'");
    target.mCv = Utils.castView(view, R.id.itgrp_cv_content, "field 'mCv'", CardView.class);
    // Kept so that unbind can remove the listener from this same view.
    itgrpCvContentView = view;
    // The debouncing listener drops repeat clicks until the main thread has handled the last one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItgrpTouch();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.itgrp_tvTitle, "field 'mTvTitle'", TextView.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.itgrp_ivArrow, "field 'mIvIcon'", ImageView.class);
    target.mLineDivider = Utils.findRequiredView(source, R.id.itgrp_line_divider, "field 'mLineDivider'");
    // Colours are read from the row's own context, so they follow that context's theme.
    Context context = source.getContext();
    target.primary = ContextCompat.getColor(context, R.color.primary);
    target.primary_text = ContextCompat.getColor(context, R.color.primary_text);
    target.rvcontent_itgrp = ContextCompat.getColor(context, R.color.rvcontent_itgrp);
    target.secondary_background = ContextCompat.getColor(context, R.color.invoice_secondary_backgroud);
    target.white = ContextCompat.getColor(context, R.color.icons);
  }

  @Override
  public void unbind() {
    KasItgrpFragment.KasGroupAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCv = null;
    target.mTvTitle = null;
    target.mIvIcon = null;
    target.mLineDivider = null;

    itgrpCvContentView.setOnClickListener(null);
    itgrpCvContentView = null;
  }
}
