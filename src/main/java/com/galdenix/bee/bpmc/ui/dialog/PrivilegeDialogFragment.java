/*
 * A bottom-sheet dialog that asks for approval before an action runs. Its caller gets it from
 * display(), then calls setValue() with the action code in acstype. After that, either the stored
 * access check passes, or a six-digit PIN typed on the on-screen keypad is looked up through
 * OperatorDao and checked for access to that action. The valid flag, the reason text and acstype
 * together decide the colour of the confirm button and when the PrivilegeI listener receives
 * onSuccess. Any dismissal reports onCancel.
 */
package com.galdenix.bee.bpmc.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdenix.bee.beebl.model.Sale;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.bl.db.dao.OperatorDao;
import com.galdenix.bee.bpmc.bl.db.model.Operator;
import com.galdenix.bee.bpmc.ui.config.PrivilegeConfig;
import com.galdenix.bee.bpmc.ui.view.PrivilegeI;
import com.galdenix.bee.bpmc.util.Utils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Bottom-sheet dialog that gates the action named by acstype. It passes either when the access
 * check in setValue succeeds or when someone enters a six-digit PIN whose operator has access. For
 * "DEL", a reason of at least five characters is also required.
 */
public class PrivilegeDialogFragment extends BottomSheetDialogFragment {

    /**
     * Keypad digit buttons: each click handler below appends the button's own label to mEtPin, so
     * the digit typed is whatever text the layout gives the button.
     */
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
    /**
     * Confirm button. loadButton only swaps its background between red and gray; it stays
     * clickable, so onVoid repeats the checks before it calls the listener.
     */
    @BindView(R.id.dialog_void_transaksi_btnVoid)
    Button mBtnVoid;
    /**
     * Holds the digits entered so far. Its watcher redraws the dots and, when the length reaches
     * exactly six, runs the operator lookup.
     */
    @BindView(R.id.fragment_login_etPin)
    EditText mEtPin;
    @BindView(R.id.dialog_void_transaksi_etReason)
    EditText mEtReason;
    /**
     * The six PIN dots, filled from left to right to match the current length of mEtPin.
     */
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
     * Container of the PIN entry. It is hidden when setValue found access, and resetPin shakes it
     * when a PIN is rejected.
     */
    @BindView(R.id.dialog_void_transaksi_mLn_login_pin)
    LinearLayout mLnPin;
    @BindView(R.id.dialog_void_transaksi_tvTrxno)
    TextView mTvTrxno;

    /**
     * Used only to build the title text in initViews.
     */
    private Sale mSale;
    /**
     * True once access is settled, either by hasAccess in initViews or by a matching PIN. resetPin
     * sets it back to false. loadButton and onVoid both read it.
     */
    private boolean valid = false;
    private Context context;
    /**
     * Every call on the listener is unchecked, so setValue must have supplied it before any click,
     * PIN match or dismissal.
     */
    private PrivilegeI mListener;
    private String acstype;
    /**
     * Computed once in setValue and read only in initViews, so a later change in PrivilegeConfig
     * does not affect a dialog that is already open.
     */
    private boolean hasAccess;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreated by the system, e.g. on rotation, the dialog has no action to gate and closes.
        if (acstype == null) {
            dismiss();
        }
    }

    @Override
    public void onViewCreated(@NonNull final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The sheet is forced open only when this value is not "Landscape"; in landscape, onStart
        // sizes the window instead.
        String scrRes = Utils.getScreenResolution(getActivity());
        if (scrRes != "Landscape") {
            // The listener stays registered, so every layout pass sets the sheet expanded again
            // and installs a new callback, which replaces the previous one.
            view.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
                BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
                if (dialog != null) {
                    FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
                    if (bottomSheet != null) {
                        BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                        // This is the collapsed height in pixels. Because the callback below
                        // dismisses on STATE_COLLAPSED, dragging the sheet down to this height
                        // closes the dialog.
                        behavior.setPeekHeight(1000);
                        // Close the dialog once the sheet is collapsed or hidden
                        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                            @Override
                            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                                if (behavior.getState() == BottomSheetBehavior.STATE_COLLAPSED
                                        || behavior.getState() == BottomSheetBehavior.STATE_HIDDEN) {
                                    // Once the fragment's state has been saved, the dismissal is
                                    // skipped, so a sheet that collapses while the activity is
                                    // stopping stays open.
                                    if (!isStateSaved()) {
                                        dismissAllowingStateLoss();
                                    }
                                }
                            }

                            @Override
                            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

                            }
                        });
                    }
                }
            });
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            int width = WindowManager.LayoutParams.MATCH_PARENT;
            String scrRes = Utils.getScreenResolution(getActivity());
            if (scrRes == "Landscape") {
                Display display = getActivity().getWindowManager().getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                int screenWidth = size.x;
                // Example: a display 1920 px wide gives 1920 - 384 = 1536 px, leaving a tenth of
                // the width free on each side.
                width = screenWidth - (screenWidth / 5);
            }
            // Height wraps the content, so the size of the sheet follows whatever initViews made
            // visible.
            dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.dialog_void_transaksi, container, false);
        ButterKnife.bind(this, view);
        initViews();

        return view;
    }

    /**
     * Call this before the view is created, because initViews and loadButton read acstype and
     * hasAccess. show() only commits a transaction, so calling this right after display() still
     * runs before onCreateView. acstype must not be null, since equals is called on it.
     */
    public void setValue(Sale sale, String acstype, PrivilegeI listener) {
        mSale = sale;
        mListener = listener;
        this.acstype = acstype;
        // Uses the two-argument overload, which takes no operator login, unlike the three-argument
        // check that the PIN watcher makes with the looked-up operator's cloud login.
        hasAccess = PrivilegeConfig.getInstance().hasAccess("845005", acstype);
    }

    public static PrivilegeDialogFragment display(FragmentManager fragmentManager) {
        // The instance is returned right after show() commits, so the caller can still call
        // setValue before onCreate and onCreateView run.
        PrivilegeDialogFragment privilegeFragment = new PrivilegeDialogFragment();
        // The fragment is added under this tag, which FragmentManager.findFragmentByTag can use to
        // find it again.
        privilegeFragment.show(fragmentManager, "example_dialog");
        return privilegeFragment;
    }

    private void initViews() {
        // Without a sale, the title shows acstype itself.
        mTvTrxno.setText(mSale != null ? String.format("VOID : %s", mSale.getTrxno()) : acstype);

        mEtReason.setVisibility(acstype.equals("DEL") ? View.VISIBLE : View.GONE);

        loadButton();

        // With access already granted, the PIN row disappears and no PIN lookup can happen, so
        // valid is set here and nowhere else for this path.
        if (hasAccess) {
            mLnPin.setVisibility(View.GONE);
            valid = true;
        }

        // The button state for "DEL" depends on the reason's length, so it is repainted after
        // every edit, in either direction.
        mEtReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                loadButton();
            }
        });

        mEtPin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mEtPin.length() == 0) {
                    passFill_1.setBackground(getActivity().getResources().getDrawable(R.drawable.ic_passunfill));
                    passFill_2.setBackground(getActivity().getResources().getDrawable(R.drawable.ic_passunfill));
                    passFill_3.setBackground(getActivity().getResources().getDrawable(R.drawable.ic_passunfill));
                    passFill_4.setBackground(getActivity().getResources().getDrawable(R.drawable.ic_passunfill));
                    passFill_5.setBackground(getActivity().getResources().getDrawable(R.drawable.ic_passunfill));
                    passFill_6.setBackground(getActivity().getResources().getDrawable(R.drawable.ic_passunfill));
                } else if (mEtPin.length() == 1) {
                    passFill_1.setBackground(getActivity().getResources().getDrawable(R.drawable.ic_passfill));
                    passFill_2.setBackground(getActivity().getResources().getDrawable(R.drawable.ic_passunfill));
                    passFill_3.setBackground(getActivity().getResources().getDrawable(R.drawable.ic_passunfill));
                    passFill_4.setBackground(getActivity().getResources().getDrawable(R.drawable.ic_passunfill));
                    passFill_5.setBackground(getActivity().getResources().getDrawable(R.drawable.ic_passunfill));
                    passFill_6.setBackground(getActivity().getResources().getDrawable(R.drawable.ic_passunfill));
                } else if (mEtPin.length() == 2) {
                    passFill_1.setBackground(getActivity().getResources().getDrawable(R.drawable.ic_passfill));
                    passFill_2.setBackground(getActivity().getResources().getDrawable(R.drawable.ic_passfill));
                    passFill_3.setBackground(getActivity().getResources().getDrawable(R.drawable.ic_passunfill));
                    passFill_4.setBackground(getActivity().getResources().getDrawable(R.drawable.ic_passunfill));
                    passFill_5.setBackground(getActivity().getResources().getDrawable(R.drawable.ic_passunfill));
                    passFill_6.setBackground(getActivity().getResources().getDrawable(R.drawable.ic_passunfill));
                } else if (mEtPin.length() == 3) {
                    passFill_1.setBackground(getActivity().getResources().getDrawable(R.drawable.ic_passfill));
                    passFill_2.setBackground(getActivity().getResources().getDrawable(R.drawable.ic_passfill));
                    passFill_3.setBackground(getActivity().getResources().getDrawable(R.drawable.ic_passfill));
                    passFill_4.setBackground(getActivity().getResources().getDrawable(R.drawable.ic_passunfill));
                    passFill_5.setBackground(getActivity().getResources().getDrawable(R.drawable.ic_passunfill));
                    passFill_6.setBackground(getActivity().getResources().getDrawable(R.drawable.ic_passunfill));
                } else if (mEtPin.length() == 4) {
                    passFill_1.setBackground(getActivity().getResources().getDrawable(R.drawable.ic_passfill));
                    passFill_2.setBackground(getActivity().getResources().getDrawable(R.drawable.ic_passfill));
                    passFill_3.setBackground(getActivity().getResources().getDrawable(R.drawable.ic_passfill));
                    passFill_4.setBackground(getActivity().getResources().getDrawable(R.drawable.ic_passfill));
                    passFill_5.setBackground(getActivity().getResources().getDrawable(R.drawable.ic_passunfill));
                    passFill_6.setBackground(getActivity().getResources().getDrawable(R.drawable.ic_passunfill));
                } else if (mEtPin.length() == 5) {
                    passFill_1.setBackground(getActivity().getResources().getDrawable(R.drawable.ic_passfill));
                    passFill_2.setBackground(getActivity().getResources().getDrawable(R.drawable.ic_passfill));
                    passFill_3.setBackground(getActivity().getResources().getDrawable(R.drawable.ic_passfill));
                    passFill_4.setBackground(getActivity().getResources().getDrawable(R.drawable.ic_passfill));
                    passFill_5.setBackground(getActivity().getResources().getDrawable(R.drawable.ic_passfill));
                    passFill_5.setBackground(getActivity().getResources().getDrawable(R.drawable.ic_passfill));
                    passFill_6.setBackground(getActivity().getResources().getDrawable(R.drawable.ic_passunfill));
                } else if (mEtPin.length() == 6) {
                    passFill_1.setBackground(getActivity().getResources().getDrawable(R.drawable.ic_passfill));
                    passFill_2.setBackground(getActivity().getResources().getDrawable(R.drawable.ic_passfill));
                    passFill_3.setBackground(getActivity().getResources().getDrawable(R.drawable.ic_passfill));
                    passFill_4.setBackground(getActivity().getResources().getDrawable(R.drawable.ic_passfill));
                    passFill_5.setBackground(getActivity().getResources().getDrawable(R.drawable.ic_passfill));
                    passFill_6.setBackground(getActivity().getResources().getDrawable(R.drawable.ic_passfill));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (mEtPin.length() == 6) {
                    List<Operator> operator = new ArrayList<>();
                    // A SQLException leaves the list empty, so a database failure is reported as
                    // an unknown user and the PIN is reset.
                    try {
                        operator = OperatorDao.getOperatorDao().getOperatorPin(mEtPin.getText().toString());
                    } catch (SQLException throwables) {
                        throwables.printStackTrace();
                    }

                    if (operator.size() == 0) {
                        Toast.makeText(getActivity(), "User tidak Valid...", Toast.LENGTH_SHORT).show();

                        resetPin();
                    } else {
                        // When several operators share the PIN, only the first one returned is
                        // checked.
                        Operator op = operator.get(0);
                        if (PrivilegeConfig.getInstance().hasAccess("845005", acstype, op.getCloudLogin())) {
                            // When the text does not equal the operator's getSandi value, neither
                            // valid nor the dots change, and only loadButton runs below.
                            if (mEtPin.getText().toString().equals(op.getSandi())) {
                                valid = true;
                                Toast.makeText(getActivity(), "User terauntetikasi!", Toast.LENGTH_SHORT).show();

                                // For actions other than "DEL" the listener is called right away
                                // with the current reason text. For "DEL" it waits for the confirm
                                // button, so a reason can be entered first.
                                if (valid && !acstype.equals("DEL")) {
                                    mListener.onSuccess(acstype, mEtReason.getText().toString());
                                }
                            }
                        } else {
                            resetPin();
                            Toast.makeText(getActivity(), "User yang anda masukkan tidak mempunyai akses!", Toast.LENGTH_SHORT).show();
                        }
                    }

                    // Runs after every outcome. After a rejection resetPin has already cleared
                    // valid, so the button shows gray.
                    loadButton();
                }
            }
        });
    }

    /**
     * For "DEL", red needs both valid and a reason of at least five characters: "abcd" (4) stays
     * gray and "abcde" (5) turns red once valid is set. For other actions, valid alone decides.
     */
    private void loadButton() {
        if (acstype.equals("DEL")) {
            if (mEtReason.length() >= 5 && valid) {
                mBtnVoid.setBackgroundResource(R.drawable.custom_redbutton);
            } else {
                mBtnVoid.setBackgroundResource(R.drawable.custom_graybutton);
            }
        } else {
            if (!valid) {
                mBtnVoid.setBackgroundResource(R.drawable.custom_graybutton);
            } else {
                mBtnVoid.setBackgroundResource(R.drawable.custom_redbutton);
            }
        }
    }

    private void resetPin() {
        // The dots and the text are cleared one second later, so the full row is seen shaking
        // first. valid becomes false at once. Clearing the text fires the PIN watcher again at
        // length zero. A dialog closed within that second has no activity left and is skipped.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isAdded()) {
                    return;
                }
                passFill_1.setBackground(getActivity().getResources().getDrawable(R.drawable.ic_passunfill));
                passFill_2.setBackground(getActivity().getResources().getDrawable(R.drawable.ic_passunfill));
                passFill_3.setBackground(getActivity().getResources().getDrawable(R.drawable.ic_passunfill));
                passFill_4.setBackground(getActivity().getResources().getDrawable(R.drawable.ic_passunfill));
                passFill_5.setBackground(getActivity().getResources().getDrawable(R.drawable.ic_passunfill));
                passFill_6.setBackground(getActivity().getResources().getDrawable(R.drawable.ic_passunfill));
                mEtPin.setText("");
            }
        }, 1000);
        // The shake plays at once, while the text and dots are cleared later by the delayed
        // runnable above.
        Animation shakeAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.shake_anim);
        valid = false;
        mLnPin.startAnimation(shakeAnim);
    }

    @OnClick(R.id.fragment_ibBack)
    void onBackspaceClicked() {
        // setText re-fires the PIN watcher, so the dots follow the shorter length. valid keeps its
        // value, because the lookup only runs at length six.
        if (mEtPin.length() > 0) {
            mEtPin.setText(mEtPin.getText().delete(mEtPin.length() - 1, mEtPin.length()));
        }
    }

    @OnClick(R.id.fragment_login_btn0)
    void onBtn0Clicked() {
        // Rebuilding the whole text through setText fires the PIN watchers with the new length.
        // Nothing caps the length, so digits after the sixth are still appended.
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

    @OnClick(R.id.dialog_void_transaksi_btnVoid)
    void onVoid() {
        if (acstype.equals("DEL")) {
            if (mEtReason.length() < 5) {
                Toast.makeText(getActivity(), "Alasan harus lebih dari 5 huruf", Toast.LENGTH_SHORT).show();
            }
        }
        // The reason-length condition applies to every acstype, not only "DEL".
        if (valid && mEtReason.length() >= 5) {
            mListener.onSuccess(acstype, mEtReason.getText().toString());
        }
    }

    @OnClick(R.id.dialog_void_transaksi_btnClose)
    void doClose() {
        mListener.onCancel();
        dismiss();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        mListener.onCancel();
        super.onDismiss(dialog);
    }
}
