/*
 * Shared PIN-pad panel laid over the current activity's content view. showDialog binds the number
 * buttons, PIN field and six indicator images from that view, empties the PIN and makes the
 * privilege panel visible. Each digit button appends its label, and a text watcher fills one
 * indicator per digit. onBackPressed hides the panel and brings back the layouts or dialog that
 * the latest showDialog call supplied. showDialog must come before onBackPressed or
 * onFailedPermission, since the bound fields stay null until then.
 */
package com.galdenix.bee.bpmc.ui.dialog;

import android.app.Activity;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.galdenix.bee.bpmc.R;

public class PrivilegeDialogBuilder {
    /**
     * Created on the first getInstance call and shared by every caller, so a new showDialog
     * replaces the references from the previous activity.
     */
    private static PrivilegeDialogBuilder singleton;
    @BindView(R.id.fragment_privilege_btnBackspace)
    Button mBtnBackspace;
    @BindView(R.id.fragment_login_btn0)
    Button mBtn0;
    @BindView(R.id.numpad_btn1)
    Button mBtn1;
    @BindView(R.id.numpad_btn2)
    Button mBtn2;
    @BindView(R.id.numpad_btn3)
    Button mBtn3;
    @BindView(R.id.numpad_btn4)
    Button mBtn4;
    @BindView(R.id.numpad_btn5)
    Button mBtn5;
    @BindView(R.id.numpad_btn6)
    Button mBtn6;
    @BindView(R.id.numpad_btn7)
    Button mBtn7;
    @BindView(R.id.numpad_btn8)
    Button mBtn8;
    @BindView(R.id.numpad_btn9)
    Button mBtn9;
    @BindView(R.id.dialog_privilege_etPin)
    EditText mEtPin;
    @BindView(R.id.linierPin)
    LinearLayout mLnPin;
    @BindView(R.id.passFill_1)
    ImageView passFill_1;
    @BindView(R.id.passFill_2)
    ImageView passFill_2;
    @BindView(R.id.passFill_3)
    ImageView passFill_3;
    @BindView(R.id.passFill_4)
    ImageView passFill_4;
    @BindView(R.id.passFill_5)
    ImageView passFill_5;
    @BindView(R.id.passFill_6)
    ImageView passFill_6;
    /**
     * mDialog, main, main2 and main3 record what onBackPressed should show again. Each showDialog
     * overload sets the ones it does not use to null, so only the latest call's views are
     * restored.
     */
    private MaterialDialog mDialog;
    private LinearLayout main, main2, mLlPrivilege;
    private RelativeLayout main3;
    private Activity activity;
    private View view;
    private Animation animationTop, animationBottom;

    public static PrivilegeDialogBuilder getInstance() {
        if (singleton == null)
            singleton = new PrivilegeDialogBuilder();
        return singleton;
    }

    /**
     * Overload for hiding a dialog and two layouts behind the panel; on back both layouts become
     * visible and the dialog is shown again.
     */
    public void showDialog(final Activity activity, MaterialDialog materialDialog, LinearLayout linearLayout, LinearLayout linearLayout1) {
        this.activity = activity;
        main = linearLayout;
        mDialog = materialDialog;
        main2 = linearLayout1;
        main3 = null;
        // The privilege views must belong to this activity's layout, because they are found under
        // its android.R.id.content view.
        view = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        // Calling this before bind is fine, because its runnable reads the fields only after one
        // second, by which time they are bound. That delayed run also empties the PIN, so digits
        // typed within that second are erased.
        clearPassPattern(activity);
        ButterKnife.bind(this, view);
        // The PIN is emptied here before initViews attaches its watcher.
        mEtPin.setText("");
        initViews(activity);
    }

    /**
     * Overload for a single RelativeLayout; the dialog and the two LinearLayouts are nulled so
     * back does not touch those from an earlier call.
     */
    public void showDialog(final Activity activity, RelativeLayout relativeLayout) {
        this.activity = activity;
        main3 = relativeLayout;
        main = null;
        main2 = null;
        mDialog = null;
        view = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        clearPassPattern(activity);
        ButterKnife.bind(this, view);
        mEtPin.setText("");
        initViews(activity);
    }

    /**
     * Removes the last character and does nothing when the field is empty, so "123" becomes "12".
     */
    @OnClick(R.id.fragment_privilege_btnBackspace)
    void onBackspaceClicked() {
        if (mEtPin.length() > 0)
            mEtPin.setText(mEtPin.getText().delete(mEtPin.length() - 1, mEtPin.length()));
    }

    /**
     * Each digit handler appends the button's own label, not a fixed digit, so "12" plus a label
     * "3" gives "123"; these handlers set no length limit.
     */
    @OnClick(R.id.fragment_login_btn0)
    void onBtn0Clicked() {
        mEtPin.setText(mEtPin.getText().toString() + mBtn0.getText().toString());
    }

    @OnClick(R.id.numpad_btn1)
    void onBtn1Clicked() {
        mEtPin.setText(mEtPin.getText().toString() + mBtn1.getText().toString());
    }

    @OnClick(R.id.numpad_btn2)
    void onBtn2Clicked() {
        mEtPin.setText(mEtPin.getText().toString() + mBtn2.getText().toString());
    }

    @OnClick(R.id.numpad_btn3)
    void onBtn3Clicked() {
        mEtPin.setText(mEtPin.getText().toString() + mBtn3.getText().toString());
    }

    @OnClick(R.id.numpad_btn4)
    void onBtn4Clicked() {
        mEtPin.setText(mEtPin.getText().toString() + mBtn4.getText().toString());
    }

    @OnClick(R.id.numpad_btn5)
    void onBtn5Clicked() {
        mEtPin.setText(mEtPin.getText().toString() + mBtn5.getText().toString());
    }

    @OnClick(R.id.numpad_btn6)
    void onBtn6Clicked() {
        mEtPin.setText(mEtPin.getText().toString() + mBtn6.getText().toString());
    }

    @OnClick(R.id.numpad_btn7)
    void onBtn7Clicked() {
        mEtPin.setText(mEtPin.getText().toString() + mBtn7.getText().toString());
    }

    @OnClick(R.id.numpad_btn8)
    void onBtn8Clicked() {
        mEtPin.setText(mEtPin.getText().toString() + mBtn8.getText().toString());
    }

    @OnClick(R.id.numpad_btn9)
    void onBtn9Clicked() {
        mEtPin.setText(mEtPin.getText().toString() + mBtn9.getText().toString());
    }

    /**
     * The back arrow and the app bar title both lead to the same back handling.
     */
    @OnClick(R.id.appbar_ivBack)
    void onBack() {
        onBackPressed();
    }

    @OnClick(R.id.appbar_title)
    void onClickTittle() {
        onBackPressed();
    }

    /**
     * Loads the two slide animations and shows the privilege panel, then ties the indicator images
     * to the PIN length.
     */
    private void initViews(final Activity activity) {
        animationTop = AnimationUtils.loadAnimation(activity, R.anim.slide_bottom);
        animationBottom = AnimationUtils.loadAnimation(activity, R.anim.slide_up);
        mLlPrivilege = view.findViewById(R.id.dialog_privilege);
        mLlPrivilege.setVisibility(View.VISIBLE);
        mEtPin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fill one indicator per entered PIN digit
                if (mEtPin.length() == 0) {
                    // A length of zero, for example after a clear, turns all six indicators empty.
                    passFill_1.setBackground(activity.getResources().getDrawable(R.drawable.ic_passunfill));
                    passFill_2.setBackground(activity.getResources().getDrawable(R.drawable.ic_passunfill));
                    passFill_3.setBackground(activity.getResources().getDrawable(R.drawable.ic_passunfill));
                    passFill_4.setBackground(activity.getResources().getDrawable(R.drawable.ic_passunfill));
                    passFill_5.setBackground(activity.getResources().getDrawable(R.drawable.ic_passunfill));
                    passFill_6.setBackground(activity.getResources().getDrawable(R.drawable.ic_passunfill));
                } else if (mEtPin.length() == 1) {
                    passFill_1.setBackground(activity.getResources().getDrawable(R.drawable.ic_passfill));
                    passFill_2.setBackground(activity.getResources().getDrawable(R.drawable.ic_passunfill));
                    passFill_3.setBackground(activity.getResources().getDrawable(R.drawable.ic_passunfill));
                    passFill_4.setBackground(activity.getResources().getDrawable(R.drawable.ic_passunfill));
                    passFill_5.setBackground(activity.getResources().getDrawable(R.drawable.ic_passunfill));
                    passFill_6.setBackground(activity.getResources().getDrawable(R.drawable.ic_passunfill));
                } else if (mEtPin.length() == 2) {
                    passFill_1.setBackground(activity.getResources().getDrawable(R.drawable.ic_passfill));
                    passFill_2.setBackground(activity.getResources().getDrawable(R.drawable.ic_passfill));
                    passFill_3.setBackground(activity.getResources().getDrawable(R.drawable.ic_passunfill));
                    passFill_4.setBackground(activity.getResources().getDrawable(R.drawable.ic_passunfill));
                    passFill_5.setBackground(activity.getResources().getDrawable(R.drawable.ic_passunfill));
                    passFill_6.setBackground(activity.getResources().getDrawable(R.drawable.ic_passunfill));
                } else if (mEtPin.length() == 3) {
                    passFill_1.setBackground(activity.getResources().getDrawable(R.drawable.ic_passfill));
                    passFill_2.setBackground(activity.getResources().getDrawable(R.drawable.ic_passfill));
                    passFill_3.setBackground(activity.getResources().getDrawable(R.drawable.ic_passfill));
                    passFill_4.setBackground(activity.getResources().getDrawable(R.drawable.ic_passunfill));
                    passFill_5.setBackground(activity.getResources().getDrawable(R.drawable.ic_passunfill));
                    passFill_6.setBackground(activity.getResources().getDrawable(R.drawable.ic_passunfill));
                } else if (mEtPin.length() == 4) {
                    passFill_1.setBackground(activity.getResources().getDrawable(R.drawable.ic_passfill));
                    passFill_2.setBackground(activity.getResources().getDrawable(R.drawable.ic_passfill));
                    passFill_3.setBackground(activity.getResources().getDrawable(R.drawable.ic_passfill));
                    passFill_4.setBackground(activity.getResources().getDrawable(R.drawable.ic_passfill));
                    passFill_5.setBackground(activity.getResources().getDrawable(R.drawable.ic_passunfill));
                    passFill_6.setBackground(activity.getResources().getDrawable(R.drawable.ic_passunfill));
                } else if (mEtPin.length() == 5) {
                    passFill_1.setBackground(activity.getResources().getDrawable(R.drawable.ic_passfill));
                    passFill_2.setBackground(activity.getResources().getDrawable(R.drawable.ic_passfill));
                    passFill_3.setBackground(activity.getResources().getDrawable(R.drawable.ic_passfill));
                    passFill_4.setBackground(activity.getResources().getDrawable(R.drawable.ic_passfill));
                    passFill_5.setBackground(activity.getResources().getDrawable(R.drawable.ic_passfill));
                    passFill_5.setBackground(activity.getResources().getDrawable(R.drawable.ic_passfill));
                    passFill_6.setBackground(activity.getResources().getDrawable(R.drawable.ic_passunfill));
                } else if (mEtPin.length() == 6) {
                    // Six digits fill every indicator; a seventh digit matches no branch, so the
                    // indicators keep showing six.
                    passFill_1.setBackground(activity.getResources().getDrawable(R.drawable.ic_passfill));
                    passFill_2.setBackground(activity.getResources().getDrawable(R.drawable.ic_passfill));
                    passFill_3.setBackground(activity.getResources().getDrawable(R.drawable.ic_passfill));
                    passFill_4.setBackground(activity.getResources().getDrawable(R.drawable.ic_passfill));
                    passFill_5.setBackground(activity.getResources().getDrawable(R.drawable.ic_passfill));
                    passFill_6.setBackground(activity.getResources().getDrawable(R.drawable.ic_passfill));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Returns false before the first showDialog, because mLlPrivilege and view are still null;
     * otherwise it reports whether the panel is visible.
     */
    public boolean isVisible() {
        if (mLlPrivilege != null) {
            if (view != null && mLlPrivilege.getVisibility() == View.VISIBLE) {
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * Before any showDialog, view is null, and the check stops there before it reads mLlPrivilege.
     * When the panel is already hidden, nothing happens.
     */
    public void onBackPressed() {
        if (view != null && mLlPrivilege.getVisibility() == View.VISIBLE) {
            if (main != null)
                main.setVisibility(View.VISIBLE);
            if (main2 != null)
                main2.setVisibility(View.VISIBLE);
            mLlPrivilege.setVisibility(View.GONE);
            mEtPin.setVisibility(View.GONE);
            if (mDialog != null)
                mDialog.show();
            if(main3 != null)
                main3.setVisibility(View.VISIBLE);
        }
    }

    /**
     * new Handler() posts to the calling thread's looper. After 1000 ms it resets all six
     * indicators and empties the PIN, and that also runs the watcher with length zero.
     */
    private void clearPassPattern(Activity context) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                passFill_1.setBackground(context.getResources().getDrawable(R.drawable.ic_passunfill));
                passFill_2.setBackground(context.getResources().getDrawable(R.drawable.ic_passunfill));
                passFill_3.setBackground(context.getResources().getDrawable(R.drawable.ic_passunfill));
                passFill_4.setBackground(context.getResources().getDrawable(R.drawable.ic_passunfill));
                passFill_5.setBackground(context.getResources().getDrawable(R.drawable.ic_passunfill));
                passFill_6.setBackground(context.getResources().getDrawable(R.drawable.ic_passunfill));
                mEtPin.setText("");
            }
        }, 1000);

    }

    /**
     * Empties the PIN at once, which clears the indicators through the watcher, and then clears
     * again after one second. It needs a prior showDialog, because the fields and activity are set
     * there.
     */
    public void onFailedPermission() {
        mEtPin.setText("");
        clearPassPattern(activity);
    }
}
