/*
 * Connects a VerifSmsActivity to the views of its layout. The constructor looks up each required
 * view by ID and stores it in the activity's fields. It then attaches click listeners that pass
 * taps on the ten digit keys, the change-number text, the OTP text and the backspace key to the
 * matching activity methods. Views that carry a listener are also kept in this object's own fields
 * so unbind can detach those listeners later, including three views that have no activity field.
 * The binding must be built after the activity's content view is set, and unbind may run only
 * once; afterwards the activity's view fields are null again.
 */
package com.galdenix.bee.bpmc.ui.activity.landscape;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class VerifSmsActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views. unbind sets it to null, and that null also marks the binding
   * as already released.
   */
  private VerifSmsActivity target;

  /**
   * Kept only so unbind can remove the listener from the same view it was attached to. Each of the
   * following ...View fields plays the same role for its own view.
   */
  private View btn0View;

  private View btn1View;

  private View btn2View;

  private View btn3View;

  private View btn4View;

  private View btn5View;

  private View btn6View;

  private View btn7View;

  private View btn8View;

  private View btn9View;

  private View tvChangeView;

  private View tvOtpView;

  private View bibBackSpaceView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be in place. If it is not, the first required lookup throws.
   */
  public VerifSmsActivity_ViewBinding(VerifSmsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any view that is missing, or whose class differs from the requested type, makes the lookup
   * throw at once with the quoted description in its message. A layout that drops or renames one
   * of these IDs therefore fails here, not later as a null field.
   */
  public VerifSmsActivity_ViewBinding(final VerifSmsActivity target, View source) {
    this.target = target;

    View view;
    // The four code boxes, the number and title texts, the toolbar, the count text, the OTP row
    // and the pin field are bound without listeners.
    target.mCode1 = Utils.findRequiredViewAsType(source, R.id.activity_verifsms_code1, "field 'mCode1'", EditText.class);
    target.mCode2 = Utils.findRequiredViewAsType(source, R.id.activity_verifsms_code2, "field 'mCode2'", EditText.class);
    target.mCode3 = Utils.findRequiredViewAsType(source, R.id.activity_verifsms_code3, "field 'mCode3'", EditText.class);
    target.mCode4 = Utils.findRequiredViewAsType(source, R.id.activity_verifsms_code4, "field 'mCode4'", EditText.class);
    target.mNumber = Utils.findRequiredViewAsType(source, R.id.activity_verifsms_tvNumber, "field 'mNumber'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_register, "field 'mToolbar'", Toolbar.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_main_tvTitle, "field 'mTitleBar'", TextView.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.activity_verifsms_tvCount, "field 'mTvCount'", TextView.class);
    target.mLlOtp = Utils.findRequiredViewAsType(source, R.id.activity_verifsms_llOtp, "field 'mLlOtp'", LinearLayout.class);
    target.mEtPin = Utils.findRequiredViewAsType(source, R.id.activity_verifsms_etPin, "field 'mEtPin'", EditText.class);
    // Each digit key takes the same steps: find the view, cast it into the activity field,
    // remember the view for unbind, then attach a listener that calls that key's handler. The
    // lookup description names both the field and the method, so an error for a missing view shows
    // both uses.
    view = Utils.findRequiredView(source, R.id.activity_setpin_btn0, "field 'mBtn0' and method 'onBtn0Clicked'");
    target.mBtn0 = Utils.castView(view, R.id.activity_setpin_btn0, "field 'mBtn0'", Button.class);
    btn0View = view;
    // All debouncing listeners share one enabled flag. A tap is ignored if it arrives after an
    // earlier tap on any of them has been handled but before the main thread re-enables clicks. So
    // a fast double tap on key 0 calls onBtn0Clicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtn0Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.numpad_btn1, "field 'mBtn1' and method 'onBtn1Clicked'");
    target.mBtn1 = Utils.castView(view, R.id.numpad_btn1, "field 'mBtn1'", Button.class);
    btn1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtn1Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.numpad_btn2, "field 'mBtn2' and method 'onBtn2Clicked'");
    target.mBtn2 = Utils.castView(view, R.id.numpad_btn2, "field 'mBtn2'", Button.class);
    btn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtn2Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.numpad_btn3, "field 'mBtn3' and method 'onBtn3Clicked'");
    target.mBtn3 = Utils.castView(view, R.id.numpad_btn3, "field 'mBtn3'", Button.class);
    btn3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtn3Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.numpad_btn4, "field 'mBtn4' and method 'onBtn4Clicked'");
    target.mBtn4 = Utils.castView(view, R.id.numpad_btn4, "field 'mBtn4'", Button.class);
    btn4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtn4Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.numpad_btn5, "field 'mBtn5' and method 'onBtn5Clicked'");
    target.mBtn5 = Utils.castView(view, R.id.numpad_btn5, "field 'mBtn5'", Button.class);
    btn5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtn5Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.numpad_btn6, "field 'mBtn6' and method 'onBtn6Clicked'");
    target.mBtn6 = Utils.castView(view, R.id.numpad_btn6, "field 'mBtn6'", Button.class);
    btn6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtn6Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.numpad_btn7, "field 'mBtn7' and method 'onBtn7Clicked'");
    target.mBtn7 = Utils.castView(view, R.id.numpad_btn7, "field 'mBtn7'", Button.class);
    btn7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtn7Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.numpad_btn8, "field 'mBtn8' and method 'onBtn8Clicked'");
    target.mBtn8 = Utils.castView(view, R.id.numpad_btn8, "field 'mBtn8'", Button.class);
    btn8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtn8Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.numpad_btn9, "field 'mBtn9' and method 'onBtn9Clicked'");
    target.mBtn9 = Utils.castView(view, R.id.numpad_btn9, "field 'mBtn9'", Button.class);
    btn9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtn9Clicked();
      }
    });
    // The four digit labels have no listeners; only their fields are set.
    target.mTv1 = Utils.findRequiredViewAsType(source, R.id.activity_verifsms_tv1, "field 'mTv1'", TextView.class);
    target.mTv2 = Utils.findRequiredViewAsType(source, R.id.activity_verifsms_tv2, "field 'mTv2'", TextView.class);
    target.mTv3 = Utils.findRequiredViewAsType(source, R.id.activity_verifsms_tv3, "field 'mTv3'", TextView.class);
    target.mTv4 = Utils.findRequiredViewAsType(source, R.id.activity_verifsms_tv4, "field 'mTv4'", TextView.class);
    // The change-number, OTP and backspace views are bound only to methods. The activity holds no
    // field for them, so the references kept here are the only ones unbind can use to detach their
    // listeners.
    view = Utils.findRequiredView(source, R.id.activity_verifsms_tvChange, "method 'onChangeNumberClick'");
    tvChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeNumberClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_verifsms_tvOtp, "method 'sendOtp'");
    tvOtpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendOtp();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_setpin_bibBackSpace, "method 'onBackspaceClicked'");
    bibBackSpaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackspaceClicked();
      }
    });
  }

  @Override
  public void unbind() {
    VerifSmsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets these views be released even if the activity object lives
    // on. Any use of them after this point gets null.
    target.mCode1 = null;
    target.mCode2 = null;
    target.mCode3 = null;
    target.mCode4 = null;
    target.mNumber = null;
    target.mToolbar = null;
    target.mTitleBar = null;
    target.mTvCount = null;
    target.mLlOtp = null;
    target.mEtPin = null;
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
    target.mTv1 = null;
    target.mTv2 = null;
    target.mTv3 = null;
    target.mTv4 = null;

    // Each anonymous listener holds the final target, so it is removed before the view reference
    // is dropped. Otherwise these views would keep the activity reachable.
    btn0View.setOnClickListener(null);
    btn0View = null;
    btn1View.setOnClickListener(null);
    btn1View = null;
    btn2View.setOnClickListener(null);
    btn2View = null;
    btn3View.setOnClickListener(null);
    btn3View = null;
    btn4View.setOnClickListener(null);
    btn4View = null;
    btn5View.setOnClickListener(null);
    btn5View = null;
    btn6View.setOnClickListener(null);
    btn6View = null;
    btn7View.setOnClickListener(null);
    btn7View = null;
    btn8View.setOnClickListener(null);
    btn8View = null;
    btn9View.setOnClickListener(null);
    btn9View = null;
    tvChangeView.setOnClickListener(null);
    tvChangeView = null;
    tvOtpView.setOnClickListener(null);
    tvOtpView = null;
    bibBackSpaceView.setOnClickListener(null);
    bibBackSpaceView = null;
  }
}
