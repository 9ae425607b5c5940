/*
 * Binds a bonus dialog fragment's views to its fields and hooks two buttons to its cancel and next
 * handlers, then undoes this in unbind. The constructor looks up each view under the given source
 * view by id and casts it to the field's type, so a missing or mistyped view fails right away
 * instead of leaving a null field. unbind may run only once: it drops the target and clears every
 * field and listener.
 */
package com.galdenix.bee.bpmc.ui.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class BonusDialogFragment_ViewBinding implements Unbinder {
  private BonusDialogFragment target;

  /**
   * Kept so unbind can detach the cancel button's click listener.
   */
  private View view7f0900ed;

  private View view7f0900ee;

  public BonusDialogFragment_ViewBinding(final BonusDialogFragment target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.activity_item_bonus_tvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvQty = Utils.findRequiredViewAsType(source, R.id.activity_item_bonus_tvQty, "field 'mTvQty'", TextView.class);
    target.mRvItem = Utils.findRequiredViewAsType(source, R.id.activity_item_bonus_rvItem, "field 'mRvItem'", RecyclerView.class);
    target.mTvNext = Utils.findRequiredViewAsType(source, R.id.activity_item_bonus_tvNext, "field 'mTvNext'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_item_bonus_btnCancel, "field 'mBtnCancel' and method 'doCancel'");
    target.mBtnCancel = Utils.castView(view, R.id.activity_item_bonus_btnCancel, "field 'mBtnCancel'", LinearLayout.class);
    view7f0900ed = view;
    // ButterKnife's debouncing listener ignores further clicks until the current click has been
    // handled, so a quick double tap calls doCancel only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doCancel();
      }
    });
    // The next button is looked up only to attach its click handler; no fragment field holds it.
    view = Utils.findRequiredView(source, R.id.activity_item_bonus_btnNext, "method 'doNext'");
    view7f0900ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doNext();
      }
    });
  }

  @Override
  public void unbind() {
    BonusDialogFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvQty = null;
    target.mRvItem = null;
    target.mTvNext = null;
    target.mBtnCancel = null;

    // The anonymous listeners capture the fragment, so removing them stops the buttons from
    // keeping it reachable.
    view7f0900ed.setOnClickListener(null);
    view7f0900ed = null;
    view7f0900ee.setOnClickListener(null);
    view7f0900ee = null;
  }
}
