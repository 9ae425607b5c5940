/*
 * Opens a cashier session. The screen shows the active cashier, operator, branch and shift, and it
 * takes an opening amount typed on an on-screen numpad. On confirm it records the opening amount
 * through the presenters, then opens the order screen and finishes the activity. The blank Cash,
 * Posses and CashA objects made in onCreateView are handed to presenter calls, and their ids are
 * read back afterwards. The isDoBukaKasir flag stops repeated taps from opening a second session.
 * The shift counter in shared preferences is reset to 1 when the last cash entry falls on an
 * earlier day.
 */
package com.galdenix.bee.bpmc.ui.fragment.landscape;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galdenix.bee.beebl.dao.CashierDao;
import com.galdenix.bee.beebl.model.Cashier;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.bl.db.dao.BranchDao;
import com.galdenix.bee.bpmc.bl.db.dao.CashADao;
import com.galdenix.bee.bpmc.bl.db.dao.OperatorDao;
import com.galdenix.bee.bpmc.bl.db.dao.PossesDao;
import com.galdenix.bee.bpmc.bl.db.model.Branch;
import com.galdenix.bee.bpmc.bl.db.model.Cash;
import com.galdenix.bee.bpmc.bl.db.model.CashA;
import com.galdenix.bee.bpmc.bl.db.model.Cstr;
import com.galdenix.bee.bpmc.bl.db.model.Operator;
import com.galdenix.bee.bpmc.bl.db.model.Posses;
import com.galdenix.bee.bpmc.ui.custom.BImgButton;
import com.galdenix.bee.bpmc.ui.custom.CounterEngine;
import com.galdenix.bee.bpmc.ui.custom.NumberFormatEdittext;
import com.galdenix.bee.bpmc.ui.dialog.DialogBuilder;
import com.galdenix.bee.bpmc.ui.presenter.CashAListP;
import com.galdenix.bee.bpmc.ui.presenter.CashListP;
import com.galdenix.bee.bpmc.ui.presenter.CashierListP;
import com.galdenix.bee.bpmc.ui.presenter.CstrListP;
import com.galdenix.bee.bpmc.ui.presenter.OperatorListP;
import com.galdenix.bee.bpmc.ui.presenter.PossesListP;
import com.galdenix.bee.bpmc.ui.view.CashAI;
import com.galdenix.bee.bpmc.ui.view.CashI;
import com.galdenix.bee.bpmc.ui.view.CashierI;
import com.galdenix.bee.bpmc.ui.view.CstrI;
import com.galdenix.bee.bpmc.ui.view.OperatorI;
import com.galdenix.bee.bpmc.ui.view.PossesI;
import com.galdenix.bee.bpmc.util.Currency;
import com.galdenix.bee.bpmc.util.DateUtil;
import com.galdenix.bee.bpmc.util.IntentChooser;
import com.galdenix.bee.bpmc.util.LogEventUtil;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class BukaKasirFragment extends Fragment implements PossesI, CashAI, CashI, OperatorI, CashierI, CstrI {

    /**
     * Holds the opening amount. Its text may carry formatting characters, so doBukaKasir strips
     * them before parsing.
     */
    @BindView(R.id.fragment_bukakasir_etModal)
    EditText mEtModal;
    @BindView(R.id.fragment_bukakasir_btnBukaKasir)
    Button mBtnBukaKasir;
    @BindView(R.id.numpad_btn0)
    Button mBtn0;
    @BindView(R.id.numpad_btn1)
    Button mBtn1;
    @BindView(R.id.numpad_btn00)
    Button mBtn00;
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
    @BindView(R.id.numpad_btnBackSpace)
    BImgButton mBtnBackSpace;
    /**
     * Root layout whose constraints are replaced by those of the alternate layout when the amount
     * field is tapped.
     */
    @BindView(R.id.fragment_bukakasir_clContent)
    ConstraintLayout mClContent;
    private CashAListP mCashAListP;
    private CashListP mCashListP;
    /**
     * Made visible only when the amount field is tapped.
     */
    @BindView(R.id.numpad)
    LinearLayout mNumpad;
    @BindView(R.id.fragment_kasir_tvKasir)
    TextView mTvKasir;
    @BindView(R.id.fragment_kasir_tvCabang)
    TextView mTvCabang;
    @BindView(R.id.fragment_kasir_tvUserKasir)
    TextView mTvOperator;
    @BindView(R.id.fragment_kasir_tvShift)
    TextView mTvShift;
    private int counting;
    /**
     * Set while an open attempt is running so that a second tap is ignored; it stays true after
     * success because the activity finishes.
     */
    private boolean isDoBukaKasir = false;

    /**
     * Taken from the hosting activity in onCreateView and used for preference access, so it is
     * null before the view is created.
     */
    private Context context;

    /**
     * The three model objects below start blank; doBukaKasir passes them to the presenters and
     * then reads their ids and the start balance from them.
     */
    private Posses mPosses;
    private CashA mCashA;
    private Cash mCash;

    private PossesListP mPossesListP;
    private CashierListP mCashierListP;
    private OperatorListP mOperatorListP;
    private CstrListP mCstrListP;

    /**
     * Default opening amount from preferences, "100000" when unset. It is shown as the hint and
     * used as the amount when the field is left empty.
     */
    private String presetBukaKasir;

    public BukaKasirFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_bukakasir, container, false);
        // Binding must come first: initViews and initListeners use the bound views.
        ButterKnife.bind(this, view);

        // Assigned before initViews, which reads shared preferences through it.
        context = getActivity();
        mPosses = new Posses();
        mCashA = new CashA();
        mCash = new Cash();
        // Presenters are created here once and reused by doBukaKasir for every write.
        initPresenter();
        initViews();
        initListeners();
        return view;
    }

    private void initViews() {
        Cashier cashier = null;
        Branch branch = null;
        Operator operator = null;
        try {
            // If there is no active cashier, reading its branch id throws. The operator has
            // already been read by then, so only the branch stays null.
            cashier = CashierDao.getCashierDao().getActiveCashier();
            operator = OperatorDao.getOperatorDao().getActiveOperator();
            branch = BranchDao.getBranchDao().getBranchCode(Long.valueOf(cashier.getBranchId()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each label is filled only when its lookup succeeded; the others keep their layout text.
        if (branch != null) mTvCabang.setText(branch.getBranchName());
        if (operator != null) mTvOperator.setText(operator.getOperator());
        if (cashier != null) mTvKasir.setText(cashier.getCashier());

        List<CashA> cashAList = new ArrayList<>();
        try {
            // On SQLException the list stays empty, so no counter reset happens.
            cashAList = CashADao.getmCashADao().readLastCashA();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        if (cashAList.size() != 0) {
            // A new day since the last cash entry resets both counters
            if ((new SimpleDateFormat("yyyyMMdd").format(new Date())).compareTo(new SimpleDateFormat("yyyyMMdd").format(cashAList.get(0).getTrxdate())) > 0) {
                // The fixed-width year-month-day strings compare in date order, so a positive
                // result means today is later than the newest cash entry's day.
                PreferenceManager.getDefaultSharedPreferences(context)
                        .edit()
                        .putInt(getResources().getString(R.string.counting), 1)
                        .apply();

                PreferenceManager.getDefaultSharedPreferences(context)
                        .edit()
                        .putInt(getResources().getString(R.string.shift_counting), 1)
                        .apply();
            } else if ((new SimpleDateFormat("MMdd").format(new Date())).compareTo(new SimpleDateFormat("MMdd").format(cashAList.get(0).getTrxdate())) == 0) {
            }
        }
        // Shows the shift counter as text, "0" if it has never been stored.
        mTvShift.setText(PreferenceManager.getDefaultSharedPreferences(context).getInt(getResources().getString(R.string.shift_counting), 0) + "");
        mEtModal.setInputType(InputType.TYPE_CLASS_NUMBER);
        presetBukaKasir = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString(getResources().getString(R.string.pref_util_presetKasir), "100000");
        mEtModal.setHint(presetBukaKasir);
    }

    private void initPresenter() {
        mPossesListP = new PossesListP(this);
        mCashAListP = new CashAListP(this);
        mCashListP = new CashListP(this);
        mCstrListP = new CstrListP(this);
        mOperatorListP = new OperatorListP(this);
        mCashierListP = new CashierListP(this);
    }

    private void initListeners() {
        // Attaches the formatting watcher. Every numpad handler rewrites the whole text, so this
        // watcher runs on each key press.
        mEtModal.addTextChangedListener(new NumberFormatEdittext(mEtModal));
        mEtModal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Animates the change from the current constraints to those cloned from the
                // alternate layout; only the constraints are copied, not its views.
                TransitionManager.beginDelayedTransition(mClContent);
                final ConstraintSet newSet = new ConstraintSet();
                newSet.clone(getActivity(), R.layout.fragment_bukakasir_alt);
                newSet.applyTo(mClContent);
                mNumpad.setVisibility(View.VISIBLE);

                // Applies the same constraint set again 500 ms later, after the transition has
                // started and the numpad has become visible.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        newSet.applyTo(mClContent);
                    }
                }, 500);
            }
        });
    }

    private void doBukaKasir(String amount) {
        try {
            // Strips brackets, dots, commas, asterisks and hashes, then parses a long; for example
            // "100.000" becomes 100000. An empty or otherwise non-numeric result throws and is
            // handled by the outer catch.
            BigDecimal lModal = BigDecimal.valueOf(Long.valueOf(Long.parseLong(amount.replaceAll("[().,*#]", ""))));
            Character inOut = 'i';
            Boolean autogen = true;

            // The active cashier comes from the presenter here, while initViews reads it from
            // CashierDao directly.
            Cashier cashier = mCashierListP.getActiveCashier();

            List<Posses> possesList = new ArrayList<>();
            try {
                // Only the size of this list is used, to number the new record.
                possesList = PossesDao.getPossesDao().readOptimized();
            } catch (SQLException e) {
                e.printStackTrace();
            }

            // Cleared before the checks so that every error branch leaves the button usable again;
            // only the success branch sets it back to true.
            isDoBukaKasir = false;
            if (possesList == null) {
                DialogBuilder.showInfoDialog(getActivity(), "", "Terjadi kesalahan : Posses list kosong!");
            } else if (cashier == null) {
                DialogBuilder.showInfoDialog(getActivity(), "", "Terjadi kesalahan : Kasir kosong! pastikan kasir sudah tersetting");
            } else if (mCash == null) {
                DialogBuilder.showInfoDialog(getActivity(), "", "Terjadi kesalahan : Cash kosong!");
            } else if (mPosses == null) {
                DialogBuilder.showInfoDialog(getActivity(), "", "Terjadi kesalahan : Posses kosong!");
            } else if (mCashA == null) {
                DialogBuilder.showInfoDialog(getActivity(), "", "Terjadi kesalahan : CashA kosong!");
            } else {
                isDoBukaKasir = true;
                // The new record number is the existing count plus one: with 4 records, the new
                // one gets number 5.
                Integer lPossesNo = possesList.size() + 1;
                // The stored shift counter as a string, "0" if never set. The same value goes into
                // the new record and into the note text below.
                String shiftCounting = String.valueOf(PreferenceManager.getDefaultSharedPreferences(context).getInt(getResources().getString(R.string.shift_counting), 0));
                String counterNo = CounterEngine.getInstance().counterNoShift(context);

                // Cash and Posses must be created before the ids below are read from them; the
                // CashA entry then links all of these ids.
                mCashListP.addCash(lModal, mCash);
                mPossesListP.newPosses(lModal, mPosses, lPossesNo, shiftCounting, counterNo);
                Long possesId = mPosses.getId();
                Long cashId = mCash.getId();
                Long cashierId = mPosses.getCashier_id();
                Long operatorId = mPosses.getOpId();

                // Analytics payload with the cashier name and opening time. The getInstance call's
                // result is discarded, so it runs only for its side effect before the static
                // logEvent call.
                Bundle bundle = new Bundle();
                bundle.putString("cashier", cashier.getCashier());
                bundle.putString("open_time", DateUtil.dateToString(new Date()));
                LogEventUtil.getInstance(context);
                LogEventUtil.logEvent("open_cashier", bundle);
                mCashAListP.addCashA(cashId, operatorId, cashierId, inOut, lModal, autogen, "POSSES", possesId, mCashA);
                String catatanCstr = "Modal untuk Kasir : " + cashier.getCode() + " Shift : " + shiftCounting;
                // The branch id is stored as a string and parsed here, so a non-numeric value
                // throws and reaches the outer catch.
                mCstrListP.addCstr(Long.parseLong(cashier.getCashbranchId()), cashier.getCash_id(), mPosses.getKode_posses(), lModal, lModal, catatanCstr, "POSSES", false);
                // commit writes synchronously, so the flag is stored before the activity is
                // finished below.
                PreferenceManager.getDefaultSharedPreferences(getActivity())
                        .edit()
                        .putBoolean(getResources().getString(R.string.first_open), true)
                        .commit();
                // The message shows the start balance read back from the Posses object rather than
                // the parsed amount.
                Toast.makeText(getActivity(), "Buka kasir berhasil dengan modal : " + Currency.formatDefCurrency(mPosses.getStartBal()), Toast.LENGTH_LONG).show();
                // Starts the order screen, then closes this activity with a slide animation.
                Intent intent = IntentChooser.getOrderIntent(getActivity());
                startActivity(intent);
                getActivity().finish();
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        } catch (Exception e) {
            // Any failure clears the guard and shows the exception message in an info dialog.
            isDoBukaKasir = false;
            DialogBuilder.showInfoDialog(getActivity(), "", "Terjadi kesalahan : " + e.getMessage());
        }
    }

    @OnClick(R.id.fragment_bukakasir_btnBukaKasir)
    public void onBukaKasirClick() {
        // Guards against repeated taps opening the cashier twice. The flag is cleared by the
        // No button, an exception, or a failed attempt in doBukaKasir.
        if (!isDoBukaKasir) {
            // Set before the confirmation dialog appears, so taps while it is open are ignored.
            isDoBukaKasir = true;
            try {
                if (!TextUtils.isEmpty(mEtModal.getText())) {
                    doBukaKasir(mEtModal.getText().toString());
                } else {
                    // With an empty field the user is asked whether to use the preset amount
                    // instead.
                    MaterialDialog dialog = DialogBuilder.showYesNoDialog(getActivity(), "Informasi", "Isi Dengan Nominal Default " + presetBukaKasir + " ?");
                    dialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // The preset goes through the same parsing as typed input.
                            doBukaKasir(presetBukaKasir);
                        }
                    });

                    dialog.getBuilder().onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.dismiss();
                            // Declining clears the guard so the user can type an amount and try
                            // again.
                            isDoBukaKasir = false;
                        }
                    });
                }
            } catch (Exception e) {
                isDoBukaKasir = false;
                DialogBuilder.showInfoDialog(getActivity(), "", "Terjadi Kesalahan : " + e.getMessage());
            }
        }
    }

    /**
     * Each digit handler appends its button's label to the current text; "00" therefore adds two
     * zeros in one press.
     */
    @OnClick(R.id.numpad_btn1)
    void onBtn1Clicked() {
        mEtModal.setText(mEtModal.getText().toString() + mBtn1.getText().toString());
    }

    @OnClick(R.id.numpad_btn2)
    void onBtn2Clicked() {
        mEtModal.setText(mEtModal.getText().toString() + mBtn2.getText().toString());
    }

    @OnClick(R.id.numpad_btn3)
    void onBtn3Clicked() {
        mEtModal.setText(mEtModal.getText().toString() + mBtn3.getText().toString());
    }

    @OnClick(R.id.numpad_btn4)
    void onBtn4Clicked() {
        mEtModal.setText(mEtModal.getText().toString() + mBtn4.getText().toString());
    }

    @OnClick(R.id.numpad_btn5)
    void onBtn5Clicked() {
        mEtModal.setText(mEtModal.getText().toString() + mBtn5.getText().toString());
    }

    @OnClick(R.id.numpad_btn6)
    void onBtn6Clicked() {
        mEtModal.setText(mEtModal.getText().toString() + mBtn6.getText().toString());
    }

    @OnClick(R.id.numpad_btn7)
    void onBtn7Clicked() {
        mEtModal.setText(mEtModal.getText().toString() + mBtn7.getText().toString());
    }

    @OnClick(R.id.numpad_btn8)
    void onBtn8Clicked() {
        mEtModal.setText(mEtModal.getText().toString() + mBtn8.getText().toString());
    }

    @OnClick(R.id.numpad_btn9)
    void onBtn9Clicked() {
        mEtModal.setText(mEtModal.getText().toString() + mBtn9.getText().toString());
    }

    @OnClick(R.id.numpad_btn00)
    void onBtn00Clicked() {
        mEtModal.setText(mEtModal.getText().toString() + mBtn00.getText().toString());
    }

    @OnClick(R.id.numpad_btn0)
    void onBtn0Clicked() {
        mEtModal.setText(mEtModal.getText().toString() + mBtn0.getText().toString());
    }

    @OnClick(R.id.numpad_btnBackSpace)
    void onBtnBackSpaceClicked() {
        // The guard keeps an empty field from being trimmed; otherwise one trailing character is
        // deleted from the current, possibly formatted, text.
        if (mEtModal.getText().length() > 0) {
            mEtModal.setText(mEtModal.getText().delete(mEtModal.length() - 1, mEtModal.length()));
        }
    }

    /**
     * The view-interface callbacks are left empty. This screen asks the presenters only to write
     * records and to return the active cashier directly, never to deliver lists.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void loadItem(List<Cash> cashList) {

    }

    @Override
    public void deployItemPosses(List<Posses> possesList) {

    }

    @Override
    public void deployItemCash(List<CashA> cashAList) {

    }

    @Override
    public void deployItemCash(Map<Long, List<CashA>> cashMap) {

    }

    @Override
    public void deployOperator(List<Operator> operatorList) {

    }

    @Override
    public void deployCashier(List<Cashier> cashierList) {

    }

    @Override
    public void deployCashCstr(List<Cstr> cstrList) {

    }
}
