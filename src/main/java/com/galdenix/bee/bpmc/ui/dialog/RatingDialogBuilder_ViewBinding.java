/*
 * Connects RatingDialogBuilder's seven view fields and four click handlers to its inflated layout,
 * and removes them again. Each lookup throws if the id is missing or the view has the wrong type.
 * Submit, never, remind-later and close get debouncing listeners that forward to doSubmit,
 * doNever, doLater and doClose. unbind clears the fields and listeners, and it throws if called a
 * second time.
 */
package com.galdenix.bee.bpmc.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class RatingDialogBuilder_ViewBinding implements Unbinder {
  private RatingDialogBuilder target;

  /**
   * These four references exist only so unbind can detach the listeners attached in the
   * constructor.
   */
  private View btnSubmitView;
  private View btnNeverView;
  private View btnRemindLaterView;
  private View btnCloseView;

  public RatingDialogBuilder_ViewBinding(final RatingDialogBuilder target, View source) {
    this.target = target;

    View view;
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.dialog_rating_ratingBar, "field 'mRatingBar'", RatingBar.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.dialog_rating_tvStatus, "field 'mTvStatus'", TextView.class);
    target.mClContent = Utils.findRequiredViewAsType(source, R.id.dialog_rating_clContent, "field 'mClContent'", ConstraintLayout.class);
    target.mGroupReview = Utils.findRequiredViewAsType(source, R.id.dialog_rating_groupReview, "field 'mGroupReview'", Group.class);
    target.mGroupButton = Utils.findRequiredViewAsType(source, R.id.dialog_rating_groupButton, "field 'mGroupButton'", Group.class);
    // Submit is both a field and a click target, so one lookup serves both the cast into
    // mBtnSubmit and the listener.
    view = Utils.findRequiredView(source, R.id.dialog_rating_btnSubmit, "field 'mBtnSubmit' and method 'doSubmit'");
    target.mBtnSubmit = Utils.castView(view, R.id.dialog_rating_btnSubmit, "field 'mBtnSubmit'", TextView.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSubmit();
      }
    });
    target.mIvEmoji = Utils.findRequiredViewAsType(source, R.id.dialog_rating_ivEmoji, "field 'mIvEmoji'", ImageView.class);
    // Never, remind-later and close are bound to methods only. No fragment field is set for them.
    view = Utils.findRequiredView(source, R.id.dialog_rating_btnNever, "method 'doNever'");
    btnNeverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doNever();
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_rating_btnRemindLater, "method 'doLater'");
    btnRemindLaterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doLater();
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_rating_btnClose, "method 'doClose'");
    btnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClose();
      }
    });
  }

  @Override
  public void unbind() {
    RatingDialogBuilder target = this.target;
    // target is null after a first unbind, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRatingBar = null;
    target.mTvStatus = null;
    target.mClContent = null;
    target.mGroupReview = null;
    target.mGroupButton = null;
    target.mBtnSubmit = null;
    target.mIvEmoji = null;

    // Each listener captures target, so detaching it lets the dialog be released and stops late
    // clicks from calling into it.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    btnNeverView.setOnClickListener(null);
    btnNeverView = null;
    btnRemindLaterView.setOnClickListener(null);
    btnRemindLaterView = null;
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
  }
}
