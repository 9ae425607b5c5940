/*
 * Binds the PIN setup screen's views to fields of SetupPinActivity_p and routes its clicks to that
 * activity's handler methods. The constructor finds each view by id under a root view, checks its
 * type and stores it in the activity's field; clickable views also get a debouncing listener that
 * calls the matching activity method. Those clickable views are also kept in private fields so
 * unbind can later detach their listeners. A binding must be built after the layout is in place
 * and unbound at most once, since a second unbind throws.
 */
package com.galdenix.bee.bpmc.ui.activity.potrait;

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

public class SetupPinActivity_p_ViewBinding implements Unbinder {
   /**
    * The bound activity; unbind sets it to null, and that null is what marks the bindings as
    * already cleared.
    */
   private SetupPinActivity_p target;

   /**
    * This field and the eleven like it below keep each clickable view apart from the activity's
    * fields, so unbind can still reach the views to remove their listeners after it has nulled the
    * activity fields.
    */
   private View mBackspaceView;

   private View mBtn0View;

   private View mBtn1View;

   private View mBtn2View;

   private View mBtn3View;

   private View mBtn4View;

   private View mBtn5View;

   private View mBtn6View;

   private View mBtn7View;

   private View mBtn8View;

   private View mBtn9View;

   private View mVerifView;

   /**
    * Uses the window's decor view as the root, so every id is looked up across the whole activity
    * window. Call it only after setContentView, or the required lookups below fail.
    */
   public SetupPinActivity_p_ViewBinding(SetupPinActivity_p activity) {
      this(activity, activity.getWindow().getDecorView());
   }

   /**
    * Each required lookup throws if its id is missing, and the quoted description names the field
    * and method in that error. The cast throws if the view is not of the stated class. Binding
    * stops at the first failure, leaving later fields unset.
    */
   public SetupPinActivity_p_ViewBinding(final SetupPinActivity_p target, View source) {
      this.target = target;

      View view;
      target.mEtPin = Utils.findRequiredViewAsType(source, R.id.activity_setpin_EtPin, "field 'mEtPin'", EditText.class);
      // Find and cast are separate steps here because the same view must be stored in the activity
      // field, kept in mBackspaceView and given a listener.
      view = Utils.findRequiredView(source, R.id.activity_setpin_bibBackSpace, "field 'mBtnBackspace' and method 'onBackspaceClicked'");
      target.mBtnBackspace = Utils.castView(view, R.id.activity_setpin_bibBackSpace, "field 'mBtnBackspace'", BImgButton.class);
      mBackspaceView = view;
      // The debouncing listener drops rapid repeat taps, so one quick double tap does not run
      // onBackspaceClicked twice. The anonymous class captures target, so the view holds the
      // activity until unbind removes the listener.
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onBackspaceClicked();
         }
      });
      // The six passFill images and mLnPin are bound without listeners, so unbind only nulls these
      // fields.
      target.passFill_1 = Utils.findRequiredViewAsType(source, R.id.passFill_1, "field 'passFill_1'", ImageView.class);
      target.passFill_2 = Utils.findRequiredViewAsType(source, R.id.passFill_2, "field 'passFill_2'", ImageView.class);
      target.passFill_3 = Utils.findRequiredViewAsType(source, R.id.passFill_3, "field 'passFill_3'", ImageView.class);
      target.passFill_4 = Utils.findRequiredViewAsType(source, R.id.passFill_4, "field 'passFill_4'", ImageView.class);
      target.passFill_5 = Utils.findRequiredViewAsType(source, R.id.passFill_5, "field 'passFill_5'", ImageView.class);
      target.passFill_6 = Utils.findRequiredViewAsType(source, R.id.passFill_6, "field 'passFill_6'", ImageView.class);
      target.mLnPin = Utils.findRequiredViewAsType(source, R.id.activity_setpin_llpin, "field 'mLnPin'", LinearLayout.class);
      // Digit 0 uses an id named for this screen, while digits 1 to 9 use numpad ids. All ten ids
      // must exist under the root view for binding to succeed.
      view = Utils.findRequiredView(source, R.id.activity_setpin_btn0, "field 'mBtn0' and method 'onBtn0Clicked'");
      target.mBtn0 = Utils.castView(view, R.id.activity_setpin_btn0, "field 'mBtn0'", Button.class);
      mBtn0View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onBtn0Clicked();
         }
      });
      view = Utils.findRequiredView(source, R.id.numpad_btn1, "field 'mBtn1' and method 'onBtn1Clicked'");
      target.mBtn1 = Utils.castView(view, R.id.numpad_btn1, "field 'mBtn1'", Button.class);
      mBtn1View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onBtn1Clicked();
         }
      });
      view = Utils.findRequiredView(source, R.id.numpad_btn2, "field 'mBtn2' and method 'onBtn2Clicked'");
      target.mBtn2 = Utils.castView(view, R.id.numpad_btn2, "field 'mBtn2'", Button.class);
      mBtn2View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onBtn2Clicked();
         }
      });
      view = Utils.findRequiredView(source, R.id.numpad_btn3, "field 'mBtn3' and method 'onBtn3Clicked'");
      target.mBtn3 = Utils.castView(view, R.id.numpad_btn3, "field 'mBtn3'", Button.class);
      mBtn3View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onBtn3Clicked();
         }
      });
      view = Utils.findRequiredView(source, R.id.numpad_btn4, "field 'mBtn4' and method 'onBtn4Clicked'");
      target.mBtn4 = Utils.castView(view, R.id.numpad_btn4, "field 'mBtn4'", Button.class);
      mBtn4View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onBtn4Clicked();
         }
      });
      view = Utils.findRequiredView(source, R.id.numpad_btn5, "field 'mBtn5' and method 'onBtn5Clicked'");
      target.mBtn5 = Utils.castView(view, R.id.numpad_btn5, "field 'mBtn5'", Button.class);
      mBtn5View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onBtn5Clicked();
         }
      });
      view = Utils.findRequiredView(source, R.id.numpad_btn6, "field 'mBtn6' and method 'onBtn6Clicked'");
      target.mBtn6 = Utils.castView(view, R.id.numpad_btn6, "field 'mBtn6'", Button.class);
      mBtn6View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onBtn6Clicked();
         }
      });
      view = Utils.findRequiredView(source, R.id.numpad_btn7, "field 'mBtn7' and method 'onBtn7Clicked'");
      target.mBtn7 = Utils.castView(view, R.id.numpad_btn7, "field 'mBtn7'", Button.class);
      mBtn7View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onBtn7Clicked();
         }
      });
      view = Utils.findRequiredView(source, R.id.numpad_btn8, "field 'mBtn8' and method 'onBtn8Clicked'");
      target.mBtn8 = Utils.castView(view, R.id.numpad_btn8, "field 'mBtn8'", Button.class);
      mBtn8View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onBtn8Clicked();
         }
      });
      view = Utils.findRequiredView(source, R.id.numpad_btn9, "field 'mBtn9' and method 'onBtn9Clicked'");
      target.mBtn9 = Utils.castView(view, R.id.numpad_btn9, "field 'mBtn9'", Button.class);
      mBtn9View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onBtn9Clicked();
         }
      });
      // mVerif is bound as a TextView under an id named for the SMS verification layout, yet it is
      // clickable and forwards to onVerifClick.
      view = Utils.findRequiredView(source, R.id.activity_verifsms_tvVerif, "field 'mVerif' and method 'onVerifClick'");
      target.mVerif = Utils.castView(view, R.id.activity_verifsms_tvVerif, "field 'mVerif'", TextView.class);
      mVerifView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onVerifClick();
         }
      });
      // The info text and toolbar are plain lookups with no click handling.
      target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.activity_setpin_tvInfo, "field 'mTvInfo'", TextView.class);
      target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_p, "field 'mToolbar'", Toolbar.class);
   }

   /**
    * Releases every reference the binding created, both in the activity and on the clickable
    * views.
    */
   @Override
   public void unbind() {
      SetupPinActivity_p target = this.target;
      // A second call finds target already null and throws, so callers must unbind exactly once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Clearing target before the field resets means a later call fails fast even if a step below
      // throws.
      this.target = null;

      // After this, activity code that reads any of these fields gets null, so nothing may touch
      // them past unbind.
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

      // Setting each listener to null drops the captured activity reference held by the view.
      // Nulling the saved view then frees the binding's own hold on it.
      mBackspaceView.setOnClickListener(null);
      mBackspaceView = null;
      mBtn0View.setOnClickListener(null);
      mBtn0View = null;
      mBtn1View.setOnClickListener(null);
      mBtn1View = null;
      mBtn2View.setOnClickListener(null);
      mBtn2View = null;
      mBtn3View.setOnClickListener(null);
      mBtn3View = null;
      mBtn4View.setOnClickListener(null);
      mBtn4View = null;
      mBtn5View.setOnClickListener(null);
      mBtn5View = null;
      mBtn6View.setOnClickListener(null);
      mBtn6View = null;
      mBtn7View.setOnClickListener(null);
      mBtn7View = null;
      mBtn8View.setOnClickListener(null);
      mBtn8View = null;
      mBtn9View.setOnClickListener(null);
      mBtn9View = null;
      mVerifView.setOnClickListener(null);
      mVerifView = null;
   }
}
