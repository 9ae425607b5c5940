/*
 * Opens a cashier session. It shows the active branch, operator, cashier and shift, and reads an
 * opening amount from a numeric field, or takes a preset from preferences when the field is empty.
 * One guarded click turns that amount into a Cash, a Posses, a CashA and a Cstr through
 * presenters, logs an analytics event and then moves to the order screen. The day and shift
 * counters live in SharedPreferences and go back to 1 when the newest stored record is from an
 * earlier day. The mPosses, mCash and mCashA objects are created per view and passed to the
 * presenters, and their ids are read back only after addCash and newPosses have received them.
 */
package com.galdenix.bee.bpmc.ui.fragment.potrait;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galdenix.bee.beebl.dao.CashierDao;
import com.galdenix.bee.beebl.dao.SaleDao;
import com.galdenix.bee.beebl.model.Cashier;
import com.galdenix.bee.beebl.model.Sale;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.bl.db.dao.BranchDao;
import com.galdenix.bee.bpmc.bl.db.dao.CashADao;
import com.galdenix.bee.bpmc.bl.db.dao.OperatorDao;
import com.galdenix.bee.bpmc.bl.db.dao.PossesDao;
import com.galdenix.bee.bpmc.bl.db.dao.UserDao;
import com.galdenix.bee.bpmc.bl.db.model.Branch;
import com.galdenix.bee.bpmc.bl.db.model.Cash;
import com.galdenix.bee.bpmc.bl.db.model.CashA;
import com.galdenix.bee.bpmc.bl.db.model.Cstr;
import com.galdenix.bee.bpmc.bl.db.model.Operator;
import com.galdenix.bee.bpmc.bl.db.model.Posses;
import com.galdenix.bee.bpmc.bl.net.api.BApi;
import com.galdenix.bee.bpmc.bl.net.api.BNetHelper;
import com.galdenix.bee.bpmc.bl.net.model.PostAllReturn;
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

import retrofit2.Call;

/**
 * The fragment is the view for six presenters, but every callback from those interfaces is left
 * empty, so results are read directly from the presenters and the shared model objects.
 */
public class BukaKasirFragment_p extends Fragment implements PossesI, CashAI, CashI
        , OperatorI, CashierI, CstrI {

    private Context context;
    /**
     * Built in initViews from the base URL stored in preferences and the current user's API key.
     */
    private BApi mBApi;

    @BindView(R.id.fragment_kasir_tvCabang)
    TextView mTvCabang;

    @BindView(R.id.fragment_kasir_tvUserKasir)
    TextView mTvOperator;

    @BindView(R.id.fragment_kasir_tvKasir)
    TextView mTvKasir;

    @BindView(R.id.fragment_kasir_tvShift)
    TextView mTvShift;

    @BindView(R.id.fragment_bukakasir_etModal)
    EditText mEtModal;

    @BindView(R.id.fragment_bukakasir_btnBukaKasir)
    Button mBtnBukaKasir;

    private Integer userid = 0;
    /**
     * Taken from the user record whose id is stored under pref_user.
     */
    private String apikey = "";
    private Call<PostAllReturn> mPostAllReturn;

    /**
     * Created fresh in each onCreateView and passed to the presenters in doBukaKasir, which then
     * reads their ids and start balance.
     */
    private Posses mPosses;
    private CashA mCashA;
    private Cash mCash;

    private PossesListP mPossesListP;
    private CashAListP mCashAListP;
    private CstrListP mCstrListP;
    private CashListP mCashListP;
    private OperatorListP mOperatorListP;
    private CashierListP mCashierListP;

    /**
     * The preset amount from preferences, "100000" when unset. It is only the field's hint, so an
     * empty field still leads to the confirmation dialog.
     */
    private String presetBukaKasir;
    /**
     * Guards the open button against repeated clicks. It is set on the first click and cleared
     * by the negative dialog button, by initViews or when an open fails, so later clicks do
     * nothing while it stays true.
     */
    private boolean isDoBukaKasir = false;
    private int counting;

    public BukaKasirFragment_p() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_bukakasir_p, container, false);
        // Binding must come before initViews, because that method writes to the bound views.
        ButterKnife.bind(this, v);
        // context must be set before initViews, which reads preferences through it.
        context = getActivity();

        mPosses = new Posses();
        mCashA = new CashA();
        mCash = new Cash();

        initPresenter();
        initViews();
        initListeners();
        return v;
    }

    /**
     * Fills the labels with the active branch, operator and cashier. It resets the day counters
     * when the last cash-A record is from an earlier day, then sets up the preset amount and
     * the API client.
     */
    private void initViews() {
        isDoBukaKasir = false;
        Branch br = null;
        Operator op = null;
        Cashier ca = null;
        try {
            // The lookups run in this order, so a null active cashier throws at getBranchId after
            // op has already been read. The catch then leaves br null and only the operator label
            // gets set.
            ca = CashierDao.getCashierDao().getActiveCashier();
            op = OperatorDao.getOperatorDao().getActiveOperator();
            br = BranchDao.getBranchDao().getBranchCode(Long.valueOf(ca.getBranchId()));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (br != null) mTvCabang.setText(br.getBranchName());
        if (op != null) mTvOperator.setText(op.getOperator());
        if (ca != null) mTvKasir.setText(ca.getCashier());

        List<CashA> mCashAs = new ArrayList<>();
        try {
            // On SQLException the list stays empty and the day reset below is skipped. Only
            // element 0 is compared, as the newest record.
            mCashAs = CashADao.getmCashADao().readLastCashA();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        if (mCashAs.size() > 0) {
            // Dates are compared as "yyyyMMdd" strings. For example, "20240305" against
            // "20240304" is greater, so both counters go back to 1, and so is "20250101" against
            // "20241231".
            if (new SimpleDateFormat("yyyyMMdd").format(new Date()).compareTo(new
                    SimpleDateFormat("yyyyMMdd").format(mCashAs.get(0).getTrxdate())) > 0) {
                PreferenceManager.getDefaultSharedPreferences(context).edit()
                        .putInt(getResources().getString(R.string.counting), 1).apply();
                PreferenceManager.getDefaultSharedPreferences(context).edit()
                        .putInt(getResources().getString(R.string.shift_counting), 1).apply();
            } else if (new SimpleDateFormat("MMdd").format(new Date()).compareTo(new
                    SimpleDateFormat("MMdd").format(mCashAs.get(0).getTrxdate())) == 0) {

            }
        }

        // Shows shift_counting, 0 if it was never stored. After a reset above this shows 1.
        mTvShift.setText(PreferenceManager.getDefaultSharedPreferences(context)
                .getInt(getResources().getString(R.string.shift_counting), 0) + "");

        // Digits only. The NumberFormatEdittext watcher added in initListeners may insert
        // separators, which doBukaKasir strips before parsing.
        mEtModal.setInputType(InputType.TYPE_CLASS_NUMBER);

        presetBukaKasir = PreferenceManager.getDefaultSharedPreferences(getActivity())
                .getString(getResources().getString(R.string.pref_util_presetKasir),
                        "100000");
        mEtModal.setHint(presetBukaKasir);
        // API WEBSERVICE
        apikey = UserDao.getUserDao()
                .getUserById(PreferenceManager.getDefaultSharedPreferences(context)
                        .getInt(getResources().getString(R.string.pref_user), 0)).getUserApi();

        // The base URL comes from the pref_sync_etpIpApi preference and falls back to the default
        // given here.
        mBApi = BNetHelper.buildWithRx(context, PreferenceManager.getDefaultSharedPreferences
                (context).getString(getResources().getString(R.string.pref_sync_etpIpApi),
                "https://app.pos-service.example"), apikey);
    }

    private void initPresenter() {
        mPossesListP = new PossesListP(this);
        mCashAListP = new CashAListP(this);
        mCstrListP = new CstrListP(this);
        mCashListP = new CashListP(this);
        mOperatorListP = new OperatorListP(this);
        mCashierListP = new CashierListP(this);
    }

    private void initListeners() {
        // Reformats the amount as the user types, so the text in this field is not a plain number.
        mEtModal.addTextChangedListener(new NumberFormatEdittext(mEtModal));
    }

    private void doBukaKasir(String strBukaKasir) {
        try {
            // Removes ( ) . , * and #. For example, "1.500.000" becomes "1500000" and parses to
            // 1500000. Any other character, such as a letter, throws NumberFormatException, which
            // the outer catch shows in a dialog.
            Long parsedAmount = Long.parseLong(strBukaKasir.replaceAll("[().,*#]", ""));
            // valueOf(long) gives an exact whole amount with scale 0.
            BigDecimal startBALAmount = BigDecimal.valueOf(parsedAmount);

            // cash-in action code for opening the cashier
            Character action = 'i';
            Boolean isCashIn = true;
            Cashier cashier = null;

            cashier = mCashierListP.getActiveCashier();
            List<Posses> listPosses = new ArrayList<>();
            List<Sale> listSale = new ArrayList<>();
            try {
                // If either read throws, its list stays empty rather than null. The null checks
                // below therefore only catch a DAO that returns null.
                listPosses = PossesDao.getPossesDao().readOptimized();
                listSale = SaleDao.getInstance().readOptimized();
            } catch (SQLException e) {
                e.printStackTrace();
            }
            // Cleared before validation so that every error dialog below leaves the button usable.
            // The success branch sets it back to true.
            isDoBukaKasir = false;
            if (listPosses == null) {
                DialogBuilder.showInfoDialog(getActivity(),
                        "", "Terjadi kesalahan : Posses list kosong!");
            } else if (listSale == null) {
                DialogBuilder.showInfoDialog(getActivity(),
                        "", "Terjadi kesalahan : Sale kosong!");
            } else if (cashier == null) {
                DialogBuilder.showInfoDialog(getActivity(),
                        "", "Terjadi kesalahan : Kasir kosong! pastikan kasir sudah tersetting");
            } else if (mCash == null) {
                DialogBuilder.showInfoDialog(getActivity(),
                        "", "Terjadi kesalahan : Cash kosong!");
            } else if (mPosses == null) {
                DialogBuilder.showInfoDialog(getActivity(),
                        "", "Terjadi kesalahan : Posses kosong!");
            } else if (mCashA == null) {
                DialogBuilder.showInfoDialog(getActivity(),
                        "", "Terjadi kesalahan : CashA kosong!");
            } else {
                isDoBukaKasir = true;
                // PREPARE POSSES NO
                Integer possesSize = Integer.valueOf(listPosses.size());
                // The new posses number is one past the number of stored posses. With 4 stored
                // posses, possesNo is 5.
                Integer possesNo = possesSize + 1;

                String counterNo, shiftNo;
                // PREPARE SHIFT NO
                if (listSale.size() == 0) {
                    shiftNo = String.valueOf(PreferenceManager.getDefaultSharedPreferences(context)
                            .getInt(getResources().getString(R.string.shift_counting), 0));
                } else {
                    // When the newest sale is from an earlier day, both counters reset to 1.
                    // Reading back right after apply() already returns 1, because apply updates
                    // the in-memory preferences at once, so shiftNo becomes "1".
                    if (new SimpleDateFormat("yyyyMMdd").format(new Date()).compareTo(new
                            SimpleDateFormat("yyyyMMdd").format(listSale.get(0).getTrxDate())) > 0) {
                        PreferenceManager.getDefaultSharedPreferences(context).edit()
                                .putInt(getResources().getString(R.string.counting), 1).apply();
                        PreferenceManager.getDefaultSharedPreferences(context).edit()
                                .putInt(getResources().getString(R.string.shift_counting), 1).apply();
                        shiftNo = String.valueOf(PreferenceManager.getDefaultSharedPreferences(context)
                                .getInt(getResources().getString(R.string.shift_counting), 0));
                    } else if (new SimpleDateFormat("MMdd").format(new Date()).compareTo(new
                            SimpleDateFormat("MMdd").format(listSale.get(0).getTrxDate())) == 0) {
                        counting = PreferenceManager.getDefaultSharedPreferences(context)
                                .getInt(getResources().getString(R.string.counting), 0);
                        shiftNo = String.valueOf(
                                PreferenceManager.getDefaultSharedPreferences(context)
                                        .getInt(getResources().getString(R.string.shift_counting), 0));
                    } else {
                        // This branch covers a newest sale dated after today. For example, with
                        // today "20240305" and a sale dated "20240306", the first comparison is
                        // negative and "0305" differs from "0306", so the stored shift is used
                        // unchanged.
                        shiftNo = String.valueOf(
                                PreferenceManager.getDefaultSharedPreferences(context)
                                        .getInt(getResources().getString(R.string.shift_counting), 0));
                    }
                }

                counterNo = CounterEngine.counterNoShift(context);

                // CASH PROCESS
                mCashListP.addCash(startBALAmount, mCash);
                // POSSES PROCESS
                mPossesListP.newPosses(startBALAmount, mPosses, possesNo, shiftNo, counterNo);

                // CASHA PROCESS
                Long possesId = mPosses.getId();
                Long cashId = mCash.getId();
                Long cashierId = mPosses.getCashier_id();
                Long opId = mPosses.getOpId();
                // Analytic Logger
                Bundle bundle = new Bundle();
                bundle.putString("cashier", cashier.getCashier());
                bundle.putString("open_time", DateUtil.dateToString(new Date()));
                // The instance is obtained with the context before the static logEvent call uses
                // it.
                LogEventUtil.getInstance(context);
                LogEventUtil.logEvent("open_cashier", bundle);
                // The action code 'i' together with isCashIn=true records the opening balance as
                // cash in, linked to the posses through the "POSSES" reference and possesId.
                mCashAListP.addCashA(cashId, opId, cashierId, action, startBALAmount, isCashIn, "POSSES", possesId, mCashA);

                // AFTER ADD POSSES CSTR PROCESS
                String cstrNote = "Modal untuk Kasir : " + cashier.getCode() + " Shift : " + shiftNo;
                // The cashier's cash-branch id is stored as a string. A non-numeric value throws
                // here and reaches the outer catch, after the Cash, Posses and CashA calls have
                // already run.
                long cashbranchId = Long.parseLong(cashier.getCashbranchId());
                // The start balance is passed twice, and the Cstr is tied to the new posses
                // through its kode_posses and the "POSSES" reference.
                mCstrListP.addCstr(cashbranchId, cashier.getCash_id()
                        , mPosses.getKode_posses(), startBALAmount, startBALAmount, cstrNote, "POSSES", false);

                // SET FIRST OPEN TO TRUE
                PreferenceManager.getDefaultSharedPreferences(getActivity()).edit()
                        .putBoolean(getResources().getString(R.string.first_open), true).commit();

                // The toast shows the balance as stored on mPosses, not the raw text that was
                // typed.
                Toast.makeText(getActivity(), "Buka kasir berhasil dengan modal : "
                        + Currency.formatDefCurrency(mPosses.getStartBal()), Toast.LENGTH_LONG).show();
                startActivity(IntentChooser.getOrderIntentP(getActivity()));
                // The transition override is applied after finish so that it animates the move to
                // the order screen.
                getActivity().finish();
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        } catch (Exception ex) {
            // Any exception in the open clears the guard and shows its message, so the user can
            // try again.
            isDoBukaKasir = false;
            DialogBuilder.showInfoDialog(getActivity(),
                    "", "Terjadi kesalahan : " + ex.getMessage());
        }
    }

    @OnClick(R.id.fragment_bukakasir_btnBukaKasir)
    public void onBukaKasirClick() {
        // Clicks while an open or the confirmation dialog is pending are ignored.
        if (!isDoBukaKasir) {
            isDoBukaKasir = true;
            try {
                // A typed amount opens directly. This path does not write the status_kasir
                // preference that the dialog path writes.
                if (!TextUtils.isEmpty(mEtModal.getText())) {
                    doBukaKasir(mEtModal.getText().toString());
                } else {
                    // With an empty field, the guard stays true while the dialog is open, so only
                    // one of its buttons can release it.
                    MaterialDialog materialDialog = DialogBuilder.showYesNoDialog(getActivity(),
                            "Informasi", "Isi Dengan Nominal Default " + presetBukaKasir + " ?");
                    materialDialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            doBukaKasir(presetBukaKasir);
                            // doBukaKasir handles its own errors and leaves isDoBukaKasir true
                            // only when the open succeeded, so the status is set only then.
                            if (isDoBukaKasir) {
                                PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(getResources().getString(R.string.status_kasir), true).apply();
                            }
                        }
                    });
                    materialDialog.getBuilder().onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            dialog.dismiss();
                            isDoBukaKasir = false;
                        }
                    });
                }
            } catch (Exception ex) {
                isDoBukaKasir = false;
                DialogBuilder.showInfoDialog(getActivity(),
                        "", "Terjadi kesalahan : " + ex.getMessage());
                ex.printStackTrace();
            }
        }
    }


    /**
     * The loading and deploy callbacks required by the view interfaces do nothing on this screen.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void deployItemPosses(List<Posses> posses) {
    }

    @Override
    public void deployItemCash(List<CashA> cashAS) {
    }

    @Override
    public void deployItemCash(Map<Long, List<CashA>> cashAMap) {
    }

    @Override
    public void loadItem(List<Cash> cashList) {
    }

    @Override
    public void deployCashCstr(List<Cstr> cstrList) {

    }

    @Override
    public void deployOperator(List<Operator> operators) {

    }

    @Override
    public void deployCashier(List<Cashier> cashiers) {

    }
}
