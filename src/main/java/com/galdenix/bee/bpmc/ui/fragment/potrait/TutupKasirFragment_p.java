/*
 * Shows the closing summary of the active cashier session and closes it. onCreateView loads the
 * active cashier, operator, branch and session. It rebuilds the session's end cash from CASH and
 * CHG receipts, optionally recalculates total in and out, and fills the read-only text views.
 * doTutupKasir blocks while draft sales exist; otherwise it asks for confirmation. It then updates
 * the session through PossesListP, records a deposit through CstrListP, counts the shift in
 * preferences and calls printRekapClosing, which returns to the dashboard. The totals that
 * initViews stores in fields are read later by the dialogs and print calls, so initViews must run
 * first.
 */
package com.galdenix.bee.bpmc.ui.fragment.potrait;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.galdenix.bee.beebl.model.Saled;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.bl.db.dao.BranchDao;
import com.galdenix.bee.bpmc.bl.db.dao.CadjDao;
import com.galdenix.bee.bpmc.bl.db.dao.OperatorDao;
import com.galdenix.bee.bpmc.bl.db.dao.PossesDao;
import com.galdenix.bee.bpmc.bl.db.dao.SaleCrcDao;
import com.galdenix.bee.bpmc.bl.db.model.Branch;
import com.galdenix.bee.bpmc.bl.db.model.Cadj;
import com.galdenix.bee.bpmc.bl.db.model.Cstr;
import com.galdenix.bee.bpmc.bl.db.model.Operator;
import com.galdenix.bee.bpmc.bl.db.model.Posses;
import com.galdenix.bee.bpmc.bl.db.model.Salecrcvs;
import com.galdenix.bee.bpmc.printer.helper.PrinterHelper;
import com.galdenix.bee.bpmc.printer.usb.BeePrinterHandler;
import com.galdenix.bee.bpmc.regevent.KickDrawerOutEvent;
import com.galdenix.bee.bpmc.report.ReportGeneratorInvoice;
import com.galdenix.bee.bpmc.ui.dialog.DialogBuilder;
import com.galdenix.bee.bpmc.ui.presenter.CstrListP;
import com.galdenix.bee.bpmc.ui.presenter.PossesListP;
import com.galdenix.bee.bpmc.ui.view.CstrI;
import com.galdenix.bee.bpmc.ui.view.PossesI;
import com.galdenix.bee.bpmc.util.Currency;
import com.galdenix.bee.bpmc.util.IntentChooser;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Fitur Untuk Tutup Kasir
 */
public class TutupKasirFragment_p extends Fragment implements PossesI,CstrI {

    /**
     * Hosting activity, set in onCreateView before initPresenter, which reads the paper size
     * preference through it.
     */
    private Context context;

    @BindView(R.id.fragment_kasir_tvShift)
    TextView mTvShift;

    @BindView(R.id.fragment_tutupkasir_tvModal)
    TextView mTvModal;

    @BindView(R.id.fragment_tutupkasir_tvTotin)
    TextView mTvPemasukan;

    @BindView(R.id.fragment_tutupkasir_tvTotout)
    TextView mTvPengeluaran;

    @BindView(R.id.fragment_tutupkasir_tvSaldoAkhir)
    TextView mTvSaldoAkhir;

    @BindView(R.id.fragment_tutupkasir_btnTutupKasir)
    Button mBtnTutupKasir;

    @BindView(R.id.fragment_kasir_tvUserKasir)
    TextView mTvOperator;

    @BindView(R.id.fragment_kasir_tvCabang)
    TextView mTvCabang;

    @BindView(R.id.fragment_kasir_tvKasir)
    TextView mTvKasir;

    @BindView(R.id.fragment_kasir_tvStartKasir)
    TextView mTvStartKasir;

    /**
     * Printer type preference, "" when unset; onResume prints over USB only when it equals "USB".
     */
    private String choosePrinter;


    private PossesListP mPossesListP;
    private CstrListP mCstrListP;

    /**
     * Id of the active session from the presenter; the totals and both print calls are keyed by
     * it.
     */
    private Long possesId;
    private Posses mPosses;

    /**
     * modal holds the start balance; totin and totout are the income and expense shown; total is
     * the cash payment total passed to printing.
     */
    private BigDecimal modal,total,totalVoid,totalCash,possesID,totin,totout;
    /**
     * Result of getEndBal(modal, totin, totout); the confirm callback passes it to updatePosses
     * and both print routines print it.
     */
    private BigDecimal endBal;
    private BigDecimal totCountVoid;
    private BigDecimal totCountNote;

    /**
     * Dismissed in onResume right after a USB print succeeds.
     */
    MaterialDialog dialogs;

    private String mNominal;

    /**
     * Set to an empty list in initViews and passed as the item list to both closing report
     * routines.
     */
    private List<Saled> mListSaled;

    /**
     * Starts empty so the draft check in doTutupKasir still sees size 0 if the draft query throws.
     */
    private List<Sale> mDraftList = new ArrayList<>();
    private Cashier cashier;

    /**
     * Cash-in and cash-out adjustment totals for the session; totalCashIn is added into the
     * deposit amount recorded on close.
     */
    private BigDecimal totalCashIn;
    private BigDecimal totalCashOut;
    /**
     * Non-cash payment totals, used only as arguments to the closing report.
     */
    private BigDecimal totalsDebit;
    private BigDecimal totalsKredit;
    private BigDecimal totalsGopay;

    /**
     * Read from the shift_counting preference, incremented by one and written back on each
     * confirmed close.
     */
    private Integer mCounter; // Counter for shift

    /**
     * Paper width from preferences; onResume maps 48 to logo width 550 and 32 to 400.
     */
    private Integer paperSize;
    private Integer logoSize;

    Boolean isPrintStrukEnabled = false;
    /**
     * Auto print preference, read in onCreateView and checked by onResume before the USB print.
     */
    private Boolean isEnablePrinter = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_tutupkasir_p, container, false);
        ButterKnife.bind(this, view);


        // Must be assigned before initPresenter, which reads preferences through context.
        context                = getActivity();
        // Presenters are created first because initViews immediately asks mPossesListP for the
        // active session and totals.
        initPresenter();
        initViews();

        isEnablePrinter = PreferenceManager.getDefaultSharedPreferences(getActivity())
                .getBoolean(getResources().getString(R.string.pref_print_sp_Auto_Print_Struck), false);

        return view;
    }

    /**
     * Keeps the USB closing report to one print per fragment instance, since onResume runs on
     * every return to the screen.
     */
    private boolean isUsbPrinted = false;

    @Override
    public void onResume() {
        super.onResume();
        PrinterHelper.getInstance().checkPrinter(getActivity(), PrinterHelper.PrintType.REPORT, true, false);

        // Prints only if USB is chosen, no print has happened yet, auto print is on and the USB
        // printer reports a connection.
        if(choosePrinter.equals("USB") && !isUsbPrinted
                && isEnablePrinter && BeePrinterHandler.getInstance().isPrinterConnected()) {

            try {
                // Logo width follows paper width; any other paper size leaves logoSize unchanged.
                if (paperSize == 48) {
                    logoSize = 550;
                } else if (paperSize == 32) {
                    logoSize = 400;
                }

                // The report uses only the fields that initViews computed, so it reflects the
                // state shown on screen.
                BeePrinterHandler.getInstance().printNew(getActivity(),
                        ReportGeneratorInvoice.printRptClosingCashierNewUsb(mPosses,
                                endBal,
                                total,
                                totalVoid,
                                totCountVoid,
                                totCountNote,
                                mListSaled,
                                possesId,
                                totalsDebit,
                                totalsKredit,
                                totalsGopay,
                                paperSize), logoSize);
                // Set only after printNew returns, so a failed print is retried on the next
                // resume.
                isUsbPrinted = true;

                dialogs.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Method untuk mengeset semua komponen ke activity
     */
    private void initViews(){

        Cashier cashier = null;
        Operator operator = null;
        Branch branch = null;

        try {
            cashier = CashierDao.getCashierDao().getActiveCashier();
            operator = OperatorDao.getOperatorDao().getActiveOperator();
            // The branch is looked up by the cashier's branch id converted to Long.
            branch = BranchDao.getBranchDao().getBranchCode(Long.valueOf(cashier.getBranchId()));
        } catch (SQLException e) {
            e.printStackTrace();
        }

        // Start cashier
        mTvCabang.setText(branch.getBranchName());
        mTvOperator.setText(operator.getOperator());
        mTvKasir.setText(cashier.getCashier());

        // The summary fields are display-only; the user cannot edit the figures.
        mTvShift.setEnabled(false);
        mTvModal.setEnabled(false);
        mTvPemasukan.setEnabled(false);
        mTvSaldoAkhir.setEnabled(false);

        // Every query below is keyed by this session's id.
        mPosses = mPossesListP.getActivePosses();

        // Total saldo akhir yang harus di punyai kasir
        try {

            // End cash is the sum of CASH receipts minus CHG receipts over every sale of the
            // session, with no void check. Example: CASH receipts 100000 and 50000 with CHG 20000
            // give endcash 130000.
            List<Sale> mSaleList = SaleDao.getInstance().getSaleByPosses(mPosses.getId());

            BigDecimal ttPaySale = BigDecimal.ZERO;
            BigDecimal ttChange = BigDecimal.ZERO;

            for (Sale sale : mSaleList) {
                List<Salecrcvs> mSalecrcvsList = SaleCrcDao.getSaleCrcDao().getSalecrcvs(sale);
                for (Salecrcvs mSalecrcvs : mSalecrcvsList) {

                    if (mSalecrcvs.getRcvtype_code().equals("CASH")){
                        ttPaySale = ttPaySale.add(new BigDecimal(mSalecrcvs.getRcvamt()));
                    } else if(mSalecrcvs.getRcvtype_code().equals("CHG")){
                        ttChange = ttChange.add(new BigDecimal(mSalecrcvs.getRcvamt()));
                    }
                }
            }

            // Only set in memory here; the recalculation below persists it when it runs, since it
            // saves the whole session object.
            mPosses.setEndcash(ttPaySale.subtract(ttChange));
        } catch (Exception e) {
            e.printStackTrace();
        }

        //Recalculate posses
        if(PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean("recalculate_posses", true)) {

            try {
                BigDecimal totin = BigDecimal.ZERO;
                BigDecimal totout = BigDecimal.ZERO;
                List<Sale> mSaleList = SaleDao.getInstance().getSaleByPosses(mPosses.getId());
                List<Cadj> mCadjList = CadjDao.getmCadjDao().getCashInOut(mPosses.getId());

                // totin is the sum of non-void sale totals plus every cash adjustment marked 'i'.
                for (Sale sale : mSaleList) {
                    if (!sale.getIsvoid()) {
                        totin = totin.add(sale.getTotal());
                    }
                }

                for (Cadj cadj : mCadjList) {
                    if (cadj.getInout() == 'i') {
                        totin = totin.add(cadj.getAmount());
                    } else {
                        // Each outgoing adjustment is subtracted from zero, so totout ends zero or
                        // negative. Example: outs of 10000 and 5000 give -15000.
                        totout = totout.subtract(cadj.getAmount());
                    }
                }

                mPosses.setTotin(totin);
                mPosses.setTotout(totout);
                PossesDao.getPossesDao().update(mPosses);

                // commit writes synchronously. An exception above jumps past this line, so the
                // flag stays set.
                PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putBoolean("recalculate_posses", false).commit();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        mListSaled = new ArrayList<>();

        possesId = mPossesListP.getIdActivePosses();

        BigDecimal startBal = mPosses.getStartBal();
        modal = startBal;
        totin    = mPosses.getTotin();
        // When the session has no stored income, the session total is used instead; a missing
        // expense becomes zero.
        totin = (totin == null) ? (mPosses.getTotal()) : totin;
        totout   = mPosses.getTotout();
        totout = (totout == null) ? BigDecimal.ZERO : totout;

        total       = mPossesListP.getTotalPaymentTunai(possesId);
        totalVoid   = mPossesListP.getTotalVoid(possesId);
        totCountVoid = mPossesListP.getTotalCountVoid(possesId);
        totCountNote = mPossesListP.getTotalCountNote(possesId);
        // The end balance is computed by the presenter from the start balance and the in/out
        // figures just resolved.
        endBal      = mPossesListP.getEndBal(modal, totin, totout);

        totalCash   = mPossesListP.getTotalPaymentTunai(mPosses.getId());
        totalsDebit   = mPossesListP.getTotalPaymentDebit(mPosses.getId());
        totalsKredit   = mPossesListP.getTotalPaymentKredit(mPosses.getId());
        totalsGopay   = mPossesListP.getTotalPaymentGopay(mPosses.getId());

        try {
            // If these queries throw, the fields keep their previous values and the deposit amount
            // in doTutupKasir uses those.
            totalCashIn = CadjDao.getmCadjDao().getCashInEnd(possesId);
            totalCashOut = CadjDao.getmCadjDao().getCashOutEnd(possesId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        mTvModal.setText(Currency.formatDefCurrency(modal));
        mTvShift.setText(mPosses.getShift().toString());
        mTvPemasukan.setText(Currency.formatDefCurrency(totin));
        mTvPengeluaran.setText(Currency.formatDefCurrency(totout));
        mTvSaldoAkhir.setText(Currency.formatDefCurrency(endBal));

        // Pattern without an explicit locale, so day and month names follow the device's default
        // locale.
        SimpleDateFormat sdf = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss");
        String strDate = sdf.format(mPosses.getStartTime());
        mTvStartKasir.setText(strDate);

        // Dark background set at view creation; onStart, which runs afterwards, replaces it with
        // the red button drawable.
        mBtnTutupKasir.setBackground(new ColorDrawable(getResources().getColor(R.color.background_dark_pressed)));

    }

    /**
     * Method untuk menginput nominal setoran kasir
     */
    private void showSetoranKasir(){

        // The input callback stores the entered amount as actual cash and stores endcash minus
        // that amount as the difference. Example: endcash 130000 and input 125000 give totdiffcash
        // 5000. It then runs the same close flow as the button. new BigDecimal throws
        // NumberFormatException on non-numeric input.
        MaterialDialog materialDialog = DialogBuilder.showInputDialogSetoranKasir(getActivity(), R.string.title_setoran_kasir, "Nominal", new MaterialDialog.InputCallback() {
            @Override
            public void onInput(MaterialDialog dialog, CharSequence input) {

                mNominal = input.toString();
                mPosses.setTotactualcash(new BigDecimal(mNominal));

                BigDecimal totalDiffCash = mPosses.getEndcash().subtract(new BigDecimal(mNominal));
                mPosses.setTotdiffcash(totalDiffCash);

                //Tutup Kasir
                doTutupKasir();

            }
        });
        materialDialog.show();

        materialDialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
            }
        });

        // Cancelling the deposit dismisses the dialog and sends the activity back, leaving the
        // session open.
        materialDialog.getBuilder().onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                dialog.dismiss();
                getActivity().onBackPressed();
            }
        });

        // The dialog can only be left through its buttons, not by tapping outside or pressing
        // back.
        materialDialog.setCanceledOnTouchOutside(false);
        materialDialog.setCancelable(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Re-enables the close button and restores its red background every time the fragment
        // becomes visible.
        mBtnTutupKasir.setEnabled(true);
        mBtnTutupKasir.setBackground(getResources().getDrawable(R.drawable.custom_redbutton));
    }

    /**
     * True when the displayed income text is not "0", or when the formatted start balance and end
     * balance strings differ; this compares text, not numbers.
     */
    private boolean isTotalValidated() {
        return !mTvPemasukan.getText().toString().equalsIgnoreCase("0") ||
                (mTvModal.getText().toString().compareTo(mTvSaldoAkhir.getText().toString()) != 0);
    }

    private void initPresenter() {
        mPossesListP = new PossesListP(this);
        mCstrListP = new CstrListP(this);
        choosePrinter = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString(getResources()
                .getString(R.string.pref_print_lpChoose_Printer),"");
        // The paper size is stored as a string. An unset preference ("") leaves paperSize null.
        String paperSizeValue = PreferenceManager.getDefaultSharedPreferences(context)
                .getString(getResources().getString(R.string.pref_print_lpPaper_Size), "");
        // Integer.valueOf throws NumberFormatException if the stored preference is not numeric.
        paperSize = paperSizeValue.isEmpty() ? null : Integer.valueOf(paperSizeValue);
    }

    @OnClick(R.id.fragment_tutupkasir_btnTutupKasir)
    public void onTutupClick() {

        doTutupKasir();

    }

    private void doTutupKasir() {

        // Start balance and cash total are re-read when the user taps close, not taken from the
        // values computed in initViews.
        BigDecimal mBigDecStart   = mPosses.getStartBal();
        BigDecimal total       = mPossesListP.getTotalPaymentTunai(mPosses.getId());

        //Cek Draft
        try {

            mDraftList = SaleDao.getInstance().getSaleDraft();
            cashier = CashierDao.getCashierDao().getActiveCashier();

        } catch (SQLException e) {
            e.printStackTrace();
        }

        // Any draft sale blocks closing; the positive button opens the draft list with the
        // "TUTUPKASIR" source tag.
        if (mDraftList.size() > 0){
            // Dialog Alert
            MaterialDialog dialog = DialogBuilder.showPositiveNegativeDialog(context,
                    "Lihat Draft", "Nanti", "Untuk melanjutkan tutup kasir, pastikan sudah tidak ada transaksi draft");

            dialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    startActivity(IntentChooser.getDraftIntentP(context,"TUTUPKASIR"));
                }
            });
            dialog.getBuilder().onNegative(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    dialog.dismiss();
                }
            });
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        } else {

            MaterialDialog dialog = DialogBuilder.showYesNoDialog(context,
                    "Konfirmasi", "Apakah anda yakin akan melakukan tutup kasir ?");
            dialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {

                    // Persists the close using endBal from initViews, then reports the session's
                    // end balance as updated on mPosses.
                    mPossesListP.updatePosses(endBal, mPosses);
                    Toast.makeText(getActivity(), "Berhasil Tutup Kasir Dengan Saldo Akhir : "+Currency.formatDefCurrency(mPosses.getEndBal()), Toast.LENGTH_LONG).show();

                    //Update tabel cstr for cashier
                    String mCstrDesc = "Setoran Kasir : "+cashier.getCode()
                                      + " Shift : "+mPosses.getShift();
                    // Both amount arguments are start balance plus cash payments plus cash-in
                    // minus totout. Example: 100000 + 200000 + 50000 - (-15000) = 365000, because
                    // a negative totout adds its size. The branch id is parsed from a string.
                    mCstrListP.addCstr(cashier.getCash_id(),
                            Long.parseLong(cashier.getCashbranchId()),
                            mPosses.getKode_posses(),
                            (((mBigDecStart.add(total)).add(totalCashIn)).subtract(totout)),
                            (((mBigDecStart.add(total)).add(totalCashIn)).subtract(totout)),
                            mCstrDesc,
                            "POSSES",
                            false);

                    //Shift Counting
                    mCounter = PreferenceManager.getDefaultSharedPreferences(context)
                            .getInt(context.getResources().getString(R.string.shift_counting), 0);
                    // apply saves the counter asynchronously; the value is visible at once to
                    // later reads of the same preferences.
                    mCounter += 1;
                    PreferenceManager.getDefaultSharedPreferences(context).edit()
                            .putInt(context.getResources().getString(R.string.shift_counting),mCounter)
                            .apply();

                    //Printer Rekap
                    printRekapClosing();

                }
            });
            dialog.getBuilder().onNegative(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    dialog.dismiss();
                }
            });
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);

        }
    }

    /**
     * Prints the closing report only when checkPrinter with these flags returns false. It then
     * posts a KickDrawerOutEvent on the default EventBus. A print exception skips the event.
     * Navigation to the dashboard and finishing the activity always happen.
     */
    private void printRekapClosing() {

        try {
            if(!PrinterHelper.getInstance().checkPrinter(getActivity(), PrinterHelper.PrintType.REPORT, false, false)) {
                PrinterHelper.getInstance().printClosingCashier(getActivity(),
                        mPosses,
                        endBal,
                        total,
                        totalVoid,
                        totCountVoid,
                        totCountNote,
                        mListSaled,
                        possesId,
                        totalsDebit,
                        totalsGopay,
                        totalsKredit,
                        "",
                        "REGULAR",
                        "LEFT");
            }
            EventBus.getDefault().post(new KickDrawerOutEvent());
        } catch (Exception e) {
            e.printStackTrace();
        }

        Intent intent = IntentChooser.getDashboardIntentP(context);
        startActivity(intent);
        getActivity().finish();
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * The presenter callbacks are empty because this fragment reads the presenters' return values
     * directly.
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
    public void deployCashCstr(List<Cstr> cstr) {

    }
}
