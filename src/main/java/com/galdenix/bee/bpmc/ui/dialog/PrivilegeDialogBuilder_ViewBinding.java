/*
 * Binds a PIN-entry layout to a PrivilegeDialogBuilder. The constructor looks up each required
 * view inside source, stores it in a field of target, and attaches click listeners that forward
 * taps to target's handler methods. The views that carry listeners are also kept in this object's
 * own fields, so that unbind can later detach those listeners and drop every reference.
 * Construction must come before unbind, and unbind may run only once. After it, target's bound
 * fields are null and the views no longer call back into it.
 */
package com.galdenix.bee.bpmc.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class PrivilegeDialogBuilder_ViewBinding implements Unbinder {
  /**
   * Dialog builder that receives the views and click callbacks; unbind sets it to null, which is
   * how a repeated call is detected.
   */
  private PrivilegeDialogBuilder target;

  /**
   * Each view that gets a listener is kept here, because tvBack and tvTitle have no field on
   * target and every listener must still be removed in unbind.
   */
  private View backspaceView;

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

  private View tvBackView;

  private View tvTitleView;

  /**
   * Each lookup throws an IllegalStateException naming the quoted field or method if the id is
   * missing from source or the view has the wrong type, so a layout lacking any of these ids
   * cannot be bound. The listeners capture target, keeping it reachable until unbind removes them.
   */
  public PrivilegeDialogBuilder_ViewBinding(final PrivilegeDialogBuilder target, View source) {
    this.target = target;

    View view;
    target.mEtPin = Utils.findRequiredViewAsType(source, R.id.dialog_privilege_etPin, "field 'mEtPin'", EditText.class);
    // The view is looked up as a plain View first so the same reference can be cast for the field,
    // saved for unbind, and given its listener.
    view = Utils.findRequiredView(source, R.id.fragment_privilege_btnBackspace, "field 'mBtnBackspace' and method 'onBackspaceClicked'");
    target.mBtnBackspace = Utils.castView(view, R.id.fragment_privilege_btnBackspace, "field 'mBtnBackspace'", Button.class);
    backspaceView = view;
    // DebouncingOnClickListener drops further clicks that arrive before the main thread has
    // handled the first, so a quick double tap on a key calls onBackspaceClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBackspaceClicked();
      }
    });
    // The six ImageViews and mLnPin only get fields, no listeners, so unbind nulls them without
    // any listener cleanup.
    target.passFill_1 = Utils.findRequiredViewAsType(source, R.id.passFill_1, "field 'passFill_1'", ImageView.class);
    target.passFill_2 = Utils.findRequiredViewAsType(source, R.id.passFill_2, "field 'passFill_2'", ImageView.class);
    target.passFill_3 = Utils.findRequiredViewAsType(source, R.id.passFill_3, "field 'passFill_3'", ImageView.class);
    target.passFill_4 = Utils.findRequiredViewAsType(source, R.id.passFill_4, "field 'passFill_4'", ImageView.class);
    target.passFill_5 = Utils.findRequiredViewAsType(source, R.id.passFill_5, "field 'passFill_5'", ImageView.class);
    target.passFill_6 = Utils.findRequiredViewAsType(source, R.id.passFill_6, "field 'passFill_6'", ImageView.class);
    target.mLnPin = Utils.findRequiredViewAsType(source, R.id.linierPin, "field 'mLnPin'", LinearLayout.class);
    // The zero key is found under a fragment_login id, while keys 1 to 9 use numpad ids; all ten
    // must exist under the same source view.
    view = Utils.findRequiredView(source, R.id.fragment_login_btn0, "field 'mBtn0' and method 'onBtn0Clicked'");
    target.mBtn0 = Utils.castView(view, R.id.fragment_login_btn0, "field 'mBtn0'", Button.class);
    btn0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBtn0Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.numpad_btn1, "field 'mBtn1' and method 'onBtn1Clicked'");
    target.mBtn1 = Utils.castView(view, R.id.numpad_btn1, "field 'mBtn1'", Button.class);
    btn1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBtn1Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.numpad_btn2, "field 'mBtn2' and method 'onBtn2Clicked'");
    target.mBtn2 = Utils.castView(view, R.id.numpad_btn2, "field 'mBtn2'", Button.class);
    btn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBtn2Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.numpad_btn3, "field 'mBtn3' and method 'onBtn3Clicked'");
    target.mBtn3 = Utils.castView(view, R.id.numpad_btn3, "field 'mBtn3'", Button.class);
    btn3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBtn3Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.numpad_btn4, "field 'mBtn4' and method 'onBtn4Clicked'");
    target.mBtn4 = Utils.castView(view, R.id.numpad_btn4, "field 'mBtn4'", Button.class);
    btn4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBtn4Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.numpad_btn5, "field 'mBtn5' and method 'onBtn5Clicked'");
    target.mBtn5 = Utils.castView(view, R.id.numpad_btn5, "field 'mBtn5'", Button.class);
    btn5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBtn5Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.numpad_btn6, "field 'mBtn6' and method 'onBtn6Clicked'");
    target.mBtn6 = Utils.castView(view, R.id.numpad_btn6, "field 'mBtn6'", Button.class);
    btn6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBtn6Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.numpad_btn7, "field 'mBtn7' and method 'onBtn7Clicked'");
    target.mBtn7 = Utils.castView(view, R.id.numpad_btn7, "field 'mBtn7'", Button.class);
    btn7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBtn7Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.numpad_btn8, "field 'mBtn8' and method 'onBtn8Clicked'");
    target.mBtn8 = Utils.castView(view, R.id.numpad_btn8, "field 'mBtn8'", Button.class);
    btn8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBtn8Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.numpad_btn9, "field 'mBtn9' and method 'onBtn9Clicked'");
    target.mBtn9 = Utils.castView(view, R.id.numpad_btn9, "field 'mBtn9'", Button.class);
    btn9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBtn9Clicked();
      }
    });
    // The back and title views get only a listener and no target field, so the reference saved
    // here is the only handle for removing that listener.
    view = Utils.findRequiredView(source, R.id.dialog_privilege_tvBack, "method 'onBack'");
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBack();
      }
    });
    // A tap on the title view is routed to onClickTittle, spelled exactly as the method on the
    // builder; renaming either side breaks compilation here.
    view = Utils.findRequiredView(source, R.id.dialog_privilege_tvTitle, "method 'onClickTittle'");
    tvTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickTittle();
      }
    });
  }

  @Override
  public void unbind() {
    // Target is read into a local and the field is cleared before any other work, so a second call
    // throws instead of running again, even if an earlier call failed partway through.
    PrivilegeDialogBuilder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling target's fields lets the views be collected even if the builder outlives them; any
    // builder code that touches these fields after unbind sees null.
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

    // Removing each listener breaks the chain from view to listener to target, so a late click
    // does nothing instead of calling into a builder whose fields are now null.
    backspaceView.setOnClickListener(null);
    backspaceView = null;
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
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvTitleView.setOnClickListener(null);
    tvTitleView = null;
  }
}
