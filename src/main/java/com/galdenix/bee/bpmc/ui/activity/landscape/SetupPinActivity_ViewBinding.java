/*
 * Binds the PIN-entry screen's views to fields of SetupPinActivity and routes clicks on the
 * backspace key, the ten digit keys and the verify text to the activity's handler methods. The
 * constructor looks up each view under a root view and stores it in the activity's field. For
 * every clickable view it also keeps its own reference, so that unbind can later detach the
 * listener. unbind reverses the work: it clears the activity's fields and those listeners, then
 * nulls its own references, and it can succeed only once per binding.
 */
package com.galdenix.bee.bpmc.ui.activity.landscape;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.ui.custom.BImgButton;

public class SetupPinActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind runs; a null value here marks the binding as already
   * cleared.
   */
  private SetupPinActivity target;

  /**
   * Each of these twelve fields keeps one clickable view so unbind can remove its listener. The
   * edit text, the six fill images, the PIN row, the info text and the toolbar take no listener,
   * so they have no such field.
   */
  private View view7f09017c;

  private View view7f09017d;

  private View view7f090607;

  private View view7f090608;

  private View view7f090609;

  private View view7f09060a;

  private View view7f09060b;

  private View view7f09060c;

  private View view7f09060d;

  private View view7f09060e;

  private View view7f09060f;

  private View view7f0901a4;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's content can be
   * found. The content must already be set, or the required lookups fail.
   */
  public SetupPinActivity_ViewBinding(SetupPinActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetupPinActivity_ViewBinding(final SetupPinActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the quoted field, when the id is
    // absent from the tree or the view is not an EditText. A layout missing any of these views
    // therefore stops binding at the first gap.
    target.mEtPin = Utils.findRequiredViewAsType(source, R.id.activity_setpin_EtPin, "field 'mEtPin'", EditText.class);
    // The view is looked up once as a plain View, so the same object can be cast into the
    // activity's field and also kept here for listener removal.
    view = Utils.findRequiredView(source, R.id.activity_setpin_bibBackSpace, "field 'mBtnBackspace' and method 'onBackspaceClicked'");
    target.mBtnBackspace = Utils.castView(view, R.id.activity_setpin_bibBackSpace, "field 'mBtnBackspace'", BImgButton.class);
    view7f09017c = view;
    // The debouncing listener runs the handler, then drops further clicks on this or any other
    // debounced view until the main thread has run the re-enable task it posts. Two taps landing
    // in the same pass therefore run only the first handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackspaceClicked();
      }
    });
    // The six fill images and the PIN row are bound as fields only and get no click handler.
    target.passFill_1 = Utils.findRequiredViewAsType(source, R.id.passFill_1, "field 'passFill_1'", ImageView.class);
    target.passFill_2 = Utils.findRequiredViewAsType(source, R.id.passFill_2, "field 'passFill_2'", ImageView.class);
    target.passFill_3 = Utils.findRequiredViewAsType(source, R.id.passFill_3, "field 'passFill_3'", ImageView.class);
    target.passFill_4 = Utils.findRequiredViewAsType(source, R.id.passFill_4, "field 'passFill_4'", ImageView.class);
    target.passFill_5 = Utils.findRequiredViewAsType(source, R.id.passFill_5, "field 'passFill_5'", ImageView.class);
    target.passFill_6 = Utils.findRequiredViewAsType(source, R.id.passFill_6, "field 'passFill_6'", ImageView.class);
    target.mLnPin = Utils.findRequiredViewAsType(source, R.id.activity_setpin_llpin, "field 'mLnPin'", LinearLayout.class);
    // Zero is found by an activity_setpin id, while keys one to nine below use numpad ids. All of
    // them must exist in whatever layout the activity inflates.
    view = Utils.findRequiredView(source, R.id.activity_setpin_btn0, "field 'mBtn0' and method 'onBtn0Clicked'");
    target.mBtn0 = Utils.castView(view, R.id.activity_setpin_btn0, "field 'mBtn0'", Button.class);
    view7f09017d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtn0Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.numpad_btn1, "field 'mBtn1' and method 'onBtn1Clicked'");
    target.mBtn1 = Utils.castView(view, R.id.numpad_btn1, "field 'mBtn1'", Button.class);
    view7f090607 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtn1Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.numpad_btn2, "field 'mBtn2' and method 'onBtn2Clicked'");
    target.mBtn2 = Utils.castView(view, R.id.numpad_btn2, "field 'mBtn2'", Button.class);
    view7f090608 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtn2Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.numpad_btn3, "field 'mBtn3' and method 'onBtn3Clicked'");
    target.mBtn3 = Utils.castView(view, R.id.numpad_btn3, "field 'mBtn3'", Button.class);
    view7f090609 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtn3Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.numpad_btn4, "field 'mBtn4' and method 'onBtn4Clicked'");
    target.mBtn4 = Utils.castView(view, R.id.numpad_btn4, "field 'mBtn4'", Button.class);
    view7f09060a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtn4Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.numpad_btn5, "field 'mBtn5' and method 'onBtn5Clicked'");
    target.mBtn5 = Utils.castView(view, R.id.numpad_btn5, "field 'mBtn5'", Button.class);
    view7f09060b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtn5Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.numpad_btn6, "field 'mBtn6' and method 'onBtn6Clicked'");
    target.mBtn6 = Utils.castView(view, R.id.numpad_btn6, "field 'mBtn6'", Button.class);
    view7f09060c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtn6Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.numpad_btn7, "field 'mBtn7' and method 'onBtn7Clicked'");
    target.mBtn7 = Utils.castView(view, R.id.numpad_btn7, "field 'mBtn7'", Button.class);
    view7f09060d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtn7Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.numpad_btn8, "field 'mBtn8' and method 'onBtn8Clicked'");
    target.mBtn8 = Utils.castView(view, R.id.numpad_btn8, "field 'mBtn8'", Button.class);
    view7f09060e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtn8Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.numpad_btn9, "field 'mBtn9' and method 'onBtn9Clicked'");
    target.mBtn9 = Utils.castView(view, R.id.numpad_btn9, "field 'mBtn9'", Button.class);
    view7f09060f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtn9Clicked();
      }
    });
    // The verify control is a TextView bound from an activity_verifsms id. It must still be
    // present in this layout, or binding throws.
    view = Utils.findRequiredView(source, R.id.activity_verifsms_tvVerif, "field 'mVerif' and method 'onVerifClick'");
    target.mVerif = Utils.castView(view, R.id.activity_verifsms_tvVerif, "field 'mVerif'", TextView.class);
    view7f0901a4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onVerifClick();
      }
    });
    // These two are bound last, so a missing info text or toolbar throws only after all the key
    // listeners above are already attached.
    target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.activity_setpin_tvInfo, "field 'mTvInfo'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_register, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field nulled first, so a second unbind call hits the
    // null check and throws instead of clearing twice.
    SetupPinActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's view fields lets the views be reclaimed even if the activity object
    // outlives its window.
    target.mEtPin = null;
    target.mBtnBackspace = null;
    target.passFill_1 = null;
    target.passFill_2 = null;
    target.passFill_3 = null;
    target.passFill_4 = null;
    target.passFill_5 = null;
    target.passFill_6 = null;
    target.mLnPin = null;
    target.mBtn0 = null;
    target.mBtn1 = null;
    target.mBtn2 = null;
    target.mBtn3 = null;
    target.mBtn4 = null;
    target.mBtn5 = null;
    target.mBtn6 = null;
    target.mBtn7 = null;
    target.mBtn8 = null;
    target.mBtn9 = null;
    target.mVerif = null;
    target.mTvInfo = null;
    target.mToolbar = null;

    // Each listener captures the target, so removing it stops a later click from calling into the
    // activity after unbind. These views are non-null only if the constructor ran to completion.
    view7f09017c.setOnClickListener(null);
    view7f09017c = null;
    view7f09017d.setOnClickListener(null);
    view7f09017d = null;
    view7f090607.setOnClickListener(null);
    view7f090607 = null;
    view7f090608.setOnClickListener(null);
    view7f090608 = null;
    view7f090609.setOnClickListener(null);
    view7f090609 = null;
    view7f09060a.setOnClickListener(null);
    view7f09060a = null;
    view7f09060b.setOnClickListener(null);
    view7f09060b = null;
    view7f09060c.setOnClickListener(null);
    view7f09060c = null;
    view7f09060d.setOnClickListener(null);
    view7f09060d = null;
    view7f09060e.setOnClickListener(null);
    view7f09060e = null;
    view7f09060f.setOnClickListener(null);
    view7f09060f = null;
    view7f0901a4.setOnClickListener(null);
    view7f0901a4 = null;
  }
}
