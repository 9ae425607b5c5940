/*
 * Shows a dialog fragment that asks for a one-to-five star rating. It updates an emoji, a status
 * text and the buttons as the rating changes. onCreateView inflates the layout, binds the
 * annotated fields, then installs the rating listener. That listener stores the whole-number
 * rating in rate, which doSubmit reads. A rating above 3 opens the app's store page on submit. The
 * never and remind-later buttons record the choice through RatingUtil before dismissing, and close
 * behaves the same as remind-later.
 */
package com.galdenix.bee.bpmc.ui.dialog;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.transition.AutoTransition;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.util.RatingUtil;

public class RatingDialogBuilder extends DialogFragment {

  @BindView(R.id.dialog_rating_ivEmoji)
  ImageView mIvEmoji;
  @BindView(R.id.dialog_rating_ratingBar)
  RatingBar mRatingBar;
  @BindView(R.id.dialog_rating_tvStatus)
  TextView mTvStatus;
  @BindView(R.id.dialog_rating_btnSubmit)
  TextView mBtnSubmit;
  @BindView(R.id.dialog_rating_clContent)
  ConstraintLayout mClContent;
  @BindView(R.id.dialog_rating_groupButton)
  Group mGroupButton;
  @BindView(R.id.dialog_rating_groupReview)
  Group mGroupReview;

  /**
   * Whole-number rating from the last bar change. It stays 0 until the user rates, so submitting
   * before rating only dismisses.
   */
  private int rate;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
          Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.dialog_rating, container, false);
    // Fields must be bound before initListener, which dereferences mRatingBar. Swapping these
    // calls would throw a NullPointerException.
    ButterKnife.bind(this, view);
    initViews(view);
    initListener();
    return view;
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // Replaces the default window background with the rounded drawable, so the dialog shows the
    // rounded corners of its layout.
    Dialog dialog = super.onCreateDialog(savedInstanceState);
    dialog
            .getWindow()
            .setBackgroundDrawable(
                    getActivity().getResources().getDrawable(R.drawable.bg_rounded_dialog));
    return dialog;
  }

  private void initViews(View view) {
    ButterKnife.bind(this, view);
  }

  private void initListener() {
    mRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
      @Override
      public void onRatingChanged(RatingBar ratingBar, float ratingNum, boolean b) {
        // The cast truncates, so a half-star value of 3.5 gives rate 3. The float check below also
        // sends 3.5 down the review branch, and doSubmit then does not open the store.
        rate = (int) ratingNum;
        Transition transition = new AutoTransition();
        transition.excludeChildren(mTvStatus, true);
        transition.addTarget(mBtnSubmit);
        // beginDelayedTransition records the current layout state, so it must come before the
        // visibility and text changes that follow. Only the submit button is animated, and the
        // status text's children are excluded.
        TransitionManager.beginDelayedTransition(mClContent, transition);
        mTvStatus.setText(getTextStatus(rate));
        mBtnSubmit.setVisibility(View.VISIBLE);
        mTvStatus.setVisibility(View.VISIBLE);
        // Rotates the emoji through 0, 10, 0, -10, 0 degrees. Ten repeats of a 10 ms run give
        // eleven runs, about 110 ms of shaking in total.
        ObjectAnimator emojiShake =
                ObjectAnimator.ofFloat(mIvEmoji, "rotation", 0, 10, 0, -10, 0);
        emojiShake.setRepeatCount(10);
        emojiShake.setDuration(10);
        emojiShake.start();
        mGroupButton.setVisibility(View.VISIBLE);
        // Below 4 shows the review group and labels the button Submit. A rating of 4 or 5 hides
        // the review group and labels it Rate me, matching doSubmit's rate > 3 test.
        if (ratingNum < 4) {
          mGroupReview.setVisibility(View.VISIBLE);
          mBtnSubmit.setText("Submit");
        } else {
          mGroupReview.setVisibility(View.GONE);
          mBtnSubmit.setText("Rate me");
        }
      }
    });
  }

  @OnClick(R.id.dialog_rating_btnSubmit)
  public void doSubmit() {
    // Only ratings of 4 or 5 launch the store. The market-scheme intent is tried first, and if
    // starting it throws, the web page URL is opened instead.
    if (rate > 3) {
      Uri uri = Uri.parse("market://details?id=com.galdenix.bee.bpmcloud");
      Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
      // NO_HISTORY keeps the store screen off the back stack. NEW_DOCUMENT with MULTIPLE_TASK
      // opens it in a separate task.
      goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
              | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
      try {
        getContext().startActivity(goToMarket);
      } catch (Exception e) {
        getContext().startActivity(
                new Intent(Intent.ACTION_VIEW, Uri.parse(
                        "http://play.google.com/store/apps/details?id=com.galdenix.bee.bpmcloud")));
      }
    }
    // Dismisses for every rating, after any store launch.
    dismiss();
  }

  @OnClick(R.id.dialog_rating_btnNever)
  public void doNever() {
    // Records a "never ask again" choice through RatingUtil, then closes.
    RatingUtil.neverRemindRating(getActivity());
    dismiss();
  }

  @OnClick(R.id.dialog_rating_btnRemindLater)
  public void doLater() {
    // Records a remind-later choice through RatingUtil, then closes. doClose reuses this path.
    RatingUtil.remindLaterCounterRating(getActivity());
    dismiss();
  }

  @OnClick(R.id.dialog_rating_btnClose)
  public void doClose() {
    doLater();
  }

  /**
   * Maps a rating to a status text, and sets the emoji and text colour as a side effect. A value
   * outside 1 to 5, such as 0, returns "Good" and leaves the emoji and colour unchanged.
   */
  private String getTextStatus(int rate) {
    String status = "Good";
    if (rate == 1) {
      status = "Not recomended.";
      mIvEmoji.setImageDrawable(getContext().getResources().getDrawable(R.drawable.emot_unhappy));
      mTvStatus.setTextColor(getActivity().getResources().getColor(R.color.md_red_800));
    } else if (rate == 2) {
      mIvEmoji.setImageDrawable(getContext().getResources().getDrawable(R.drawable.emot_confused));
      mTvStatus.setTextColor(getActivity().getResources().getColor(R.color.md_red_700));
      status = "Not that good";
    } else if (rate == 3) {
      mIvEmoji.setImageDrawable(getContext().getResources().getDrawable(R.drawable.emot_happy));
      mTvStatus.setTextColor(getActivity().getResources().getColor(R.color.black));
      status = "Nothing Special.";
    } else if (rate == 4) {
      mIvEmoji.setImageDrawable(getContext().getResources().getDrawable(R.drawable.emot_very_happy));
      mTvStatus.setTextColor(getActivity().getResources().getColor(R.color.background_success_dark));
      status = "Good Apps!";
    } else if (rate == 5) {
      mIvEmoji.setImageDrawable(getContext().getResources().getDrawable(R.drawable.emot_in_love));
      mTvStatus.setTextColor(getActivity().getResources().getColor(R.color.background_success_dark));
      status = "100% Recomended!";
    }
    return status;
  }
}
