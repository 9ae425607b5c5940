/*
 * Shows the cashier-closing screen for the active cashier session (posses) and carries out the
 * close. When the view is created, printer preferences are read first, then the session's cash
 * totals are computed from sales, receipts and cash adjustments, optionally written back once, and
 * displayed. All later steps read these totals from fields rather than querying again. Closing is
 * refused while draft sales exist; otherwise, after confirmation, it updates the session, records
 * a deposit entry, increments a shift counter in preferences, prints the closing report and
 * returns to the dashboard. On resume, a direct USB print of the same report may run once per
 * fragment instance.
 */
package com.galdenix.bee.bpmc.ui.fragment.landscape;

import android.content.Context;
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
 * Implements the posses and cstr view interfaces so the two presenters can be built with this
 * fragment as their view.
 */
public class TutupKasirFragment extends Fragment
        implements PossesI, CstrI {

    @BindView(R.id.fragment_tutupkasir_btnTutupKasir)
    Button mBtnTutupKasir;

    @BindView(R.id.fragment_tutupkasir_tvTotin)
    TextView mTvPemasukan;

    @BindView(R.id.fragment_tutupkasir_tvTotout)
    TextView mTvPengeluaran;

    @BindView(R.id.fragment_tutupkasir_tvModal)
    TextView mTvModal;

    @BindView(R.id.fragment_tutupkasir_tvSaldoAkhir)
    TextView mTvSaldoAkhir;

    @BindView(R.id.fragment_kasir_tvStartKasir)
    TextView mTvStartKasir;

    @BindView(R.id.fragment_kasir_tvShift)
    TextView mTvShift;

    @BindView(R.id.fragment_kasir_tvCabang)
    TextView mTvCabang;

    @BindView(R.id.fragment_kasir_tvUserKasir)
    TextView mTvOperator;

    @BindView(R.id.fragment_kasir_tvKasir)
    TextView mTvKasir;

    MaterialDialog dialogs;
    /**
     * Active session loaded in initViews; its endcash, totin and totout are set there and then
     * read by the close and print paths.
     */
    private Posses mPosses;
    private PossesListP mPossesListP;
    private CstrListP mCstrListP;
    private List<Sale> mDraftList = new ArrayList<>();

    private Long possesId;
    private List<Saled> mListSaled;
    private String mNominal;
    /**
     * Totals derived once in initViews and reused by doTutupKasir and both print paths;
     * totalCashIn and totalCashOut stay null if their CadjDao lookup throws.
     */
    private BigDecimal modal, total, totin, totout, endBal, totalVoid, totCountVoid,
            totCountNote, totalCash, totalCashIn, totalCashOut;
    private BigDecimal possesID, totalsDebit, totalsKredit, totalsGopay;
    private Cashier cashier;
    private Context context;
    private Integer mCounter;

    private String choosePrinter;
    private Integer logoSize, paperSize;
    private Boolean isEnablePrinter;
    /**
     * Both Booleans start false; onCreateView then replaces isEnablePrinter with the auto-print
     * preference.
     */
    Boolean isPrintStrukEnabled = isEnablePrinter = false;
    /**
     * Set only after a successful USB print, so later resumes of this instance do not print the
     * report again.
     */
    private boolean isUsbPrinted = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_tutupkasir, container, false);
        ButterKnife.bind(this, rootView);
        // context has to be set before initPresenter, which reads preferences through it.
        context = getActivity();
        initPresenter();
        initViews();

        // Read after initViews, so it only affects onResume, which runs after onCreateView.
        isEnablePrinter=PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean(getResources().getString(R.string.pref_print_sp_Auto_Print_Struck),false);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        PrinterHelper.getInstance().checkPrinter(getActivity(), PrinterHelper.PrintType.REPORT,true,false);

        // Direct USB print of the closing report. It runs only when choosePrinter is "USB",
        // isUsbPrinted is false and the auto-print setting (isEnablePrinter) is on.
        if(choosePrinter.equals("USB")&& !isUsbPrinted) {
            if (isEnablePrinter) {
                if (BeePrinterHandler.getInstance().isPrinterConnected()) {
                    try {
                        // A paper size of 48 selects logo size 550 and 32 selects 400; any other
                        // value leaves logoSize unchanged.
                        if(paperSize == 48){
                            logoSize = 550;
                        }else if(paperSize == 32){
                            logoSize = 400;
                        }
                        BeePrinterHandler.getInstance().printNew(getActivity(),
                                ReportGeneratorInvoice.printRptClosingCashierNewUsb(
                                        mPosses,
                                        endBal,
                                        total,
                                        totalVoid,
                                        totCountVoid,
                                        totCountNote,
                                        mListSaled, possesId,
                                        totalsDebit,
                                        totalsKredit, totalsGopay, paperSize), logoSize);
                        isUsbPrinted = true;
                        dialogs.dismiss();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Fills the header from the active cashier, operator and branch. It then derives the session
     * totals in three steps: net cash from receipts, an optional one-time recalculation of totin
     * and totout, and the remaining sums from the presenter and CadjDao.
     */
    private void initViews() {
        Cashier cashier = null;
        Branch branch = null;
        Operator operator = null;
        try {
            cashier = CashierDao.getCashierDao().getActiveCashier();
            operator = OperatorDao.getOperatorDao().getActiveOperator();
            branch = BranchDao.getBranchDao().getBranchCode(Long.valueOf(cashier.getBranchId()));
        } catch (SQLException e) {
            e.printStackTrace();
        }

        mTvCabang.setText(branch.getBranchName());
        mTvOperator.setText(operator.getOperator());
        mTvKasir.setText(cashier.getCashier());
        mTvPemasukan.setEnabled(false);

        mPosses = mPossesListP.getActivePosses();
        try{
            // Net cash sums receipts by type across all sales of the session. CASH amounts are
            // added, CHG amounts are subtracted afterwards, and every other type is ignored. CASH
            // receipts of 50000 and 20000 with a 5000 CHG give endcash 65000.
            List<Sale>sales = SaleDao.getInstance().getSaleByPosses(mPosses.getId());
            List<Salecrcvs>salecrcvses;
            BigDecimal endCash = BigDecimal.ZERO;
            BigDecimal charge = BigDecimal.ZERO;
            for(Sale sale : sales){
                salecrcvses = SaleCrcDao.getSaleCrcDao().getSalecrcvs(sale);
                for(Salecrcvs salecrcvs : salecrcvses){
                    if(salecrcvs.getRcvtype_code().equals("CASH")){
                        endCash = endCash.add(new BigDecimal(salecrcvs.getRcvamt()));
                    }else {
                        if(salecrcvs.getRcvtype_code().equals("CHG")){
                            charge = charge.add(new BigDecimal(salecrcvs.getRcvamt()));
                        }
                    }
                }
            }
            // This in-memory value is saved by the PossesDao.update below when recalculation runs,
            // and showSetoranKasir subtracts the deposited amount from it.
            mPosses.setEndcash(endCash.subtract(charge));
        }catch (Exception e){
            e.printStackTrace();
        }
        // The flag defaults to true, so the first open recalculates. It is cleared only after the
        // update succeeds, so an exception anywhere in the block leaves it set and the next open
        // tries again.
        boolean isRecalculate =  PreferenceManager.getDefaultSharedPreferences(getActivity()).
                getBoolean("recalculate_posses",true);
        if(isRecalculate) {
            try {
                BigDecimal calcIn = BigDecimal.ZERO;
                BigDecimal calcOut = BigDecimal.ZERO;

                //get sale by possesid
                List<Sale> mSales = SaleDao.getInstance().getSaleByPosses(mPosses.getId());
                List<Cadj> mCadjs = CadjDao.getmCadjDao().getCashInOut(mPosses.getId());
                //calculate
                for (Sale sale : mSales) {
                    // Voided sales do not count as income.
                    if (!sale.getIsvoid()) {
                        calcIn = calcIn.add(sale.getTotal());
                    }
                }

                for (Cadj cadj : mCadjs) {
                    // Adjustments marked 'i' are cash-in; any other marker is treated as cash-out.
                    if (cadj.getInout().charValue() == 'i') {
                        calcIn = calcIn.add(cadj.getAmount());
                    } else {
                        // Cash-out amounts are stored negated (saveCashAOut), so subtracting them
                        // gives a positive total: -10000 and -5000 give 15000.
                        calcOut = calcOut.subtract(cadj.getAmount());
                    }
                }
                mPosses.setTotin(calcIn);
                mPosses.setTotout(calcOut);

                PossesDao.getPossesDao().update(mPosses);
                // commit writes the cleared flag synchronously, so it is stored before the screen
                // continues.
                PreferenceManager.getDefaultSharedPreferences(getActivity()).
                        edit().putBoolean("recalculate_posses", false).commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        mListSaled = new ArrayList<>();
        possesId = mPossesListP.getIdActivePosses();
        modal = mPosses.getStartBal();
        // A missing totin falls back to the session total and a missing totout to zero before
        // endBal is derived from the start balance, in and out.
        totin = mPosses.getTotin() == null ? mPosses.getTotal() : mPosses.getTotin();
        totout = mPosses.getTotout() == null ? BigDecimal.ZERO : mPosses.getTotout();
        // total and totalCash both come from the same cash-payment query, keyed by possesId and by
        // mPosses.getId() respectively.
        total = mPossesListP.getTotalPaymentTunai(possesId);
        totalVoid = mPossesListP.getTotalVoid(possesId);
        totCountVoid = mPossesListP.getTotalCountVoid(possesId);
        totCountNote = mPossesListP.getTotalCountNote(possesId);
        endBal = mPossesListP.getEndBal(modal, totin, totout);
        totalCash = mPossesListP.getTotalPaymentTunai(mPosses.getId());
        totalsDebit = mPossesListP.getTotalPaymentDebit(mPosses.getId());
        totalsKredit = mPossesListP.getTotalPaymentKredit(mPosses.getId());
        totalsGopay = mPossesListP.getTotalPaymentGopay(mPosses.getId());
        try {
            // totalCashIn later feeds the deposit amount computed in doTutupKasir.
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
        mTvStartKasir.setText(new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss").format(mPosses.getStartTime()));
        // This dark background is replaced by the red one set in onStart, which runs after
        // onCreateView.
        mBtnTutupKasir.setBackground(new ColorDrawable(getResources().getColor(R.color.background_dark_pressed)));
    }


    @Override
    public void onStart() {
        super.onStart();
        //btn tutup kasir color change to red
        mBtnTutupKasir.setEnabled(true);
        mBtnTutupKasir.setBackground(getResources().getDrawable(R.drawable.custom_redbutton));
    }

    @OnClick(R.id.fragment_tutupkasir_btnTutupKasir)
    public void onTutupClick() {
        doTutupKasir();
    }

    /**
     * Returns false when income shows exactly "0" and the start balance text equals the ending
     * balance text. It compares the formatted strings shown on screen, not numbers, so the result
     * depends on Currency formatting.
     */
    private boolean isTotalValidated() {
        if (mTvPemasukan.getText().toString().equalsIgnoreCase("0") &&
                mTvModal.getText().toString().compareTo(mTvSaldoAkhir.getText().toString()) == 0) {
            return false;
        }

        return true;
    }

    /**
     * Asks for the deposited amount and stores it as totactualcash. totdiffcash is endcash minus
     * that amount, so endcash 65000 with 60000 entered gives 5000. It then reruns doTutupKasir.
     * The negative button leaves the screen by back navigation, and the dialog cannot be dismissed
     * by back or by an outside touch.
     */
    private void showSetoranKasir() {
        MaterialDialog md = DialogBuilder.showInputDialogSetoranKasir(getActivity(), R.string.title_setoran_kasir, "Nominal", new MaterialDialog.InputCallback() {
            @Override
            public void onInput(MaterialDialog dialog, CharSequence input) {
                mNominal = input.toString();
                mPosses.setTotactualcash(new BigDecimal(mNominal));
                mPosses.setTotdiffcash(mPosses.getEndcash().subtract(new BigDecimal(mNominal)));
                doTutupKasir();
            }
        });
        md.show();
        md.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
            }
        });
        md.getBuilder().onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                dialog.dismiss();
                getActivity().onBackPressed();
            }
        });
        md.setCanceledOnTouchOutside(false);
        md.setCancelable(false);
    }

    /**
     * While any draft sale exists, closing is blocked and the dialog offers to open the draft list
     * tagged "TUTUPKASIR". With no drafts, a confirmation dialog performs the close.
     */
    private void doTutupKasir() {
        // Start balance and cash payments are read when the close is requested, and the confirm
        // callback later uses these captured values.
        final BigDecimal modals = mPosses.getStartBal();
        final BigDecimal tunais = mPossesListP.getTotalPaymentTunai(mPosses.getId());
        try {
            // If the query throws, mDraftList keeps its previous list, which is empty on the first
            // call.
            mDraftList = SaleDao.getInstance().getSaleDraft();
            cashier = CashierDao.getCashierDao().getActiveCashier();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        if (mDraftList.size() > 0) {
            MaterialDialog md = DialogBuilder.showPositiveNegativeDialog(context, "Lihat Draft", "Nanti", "Untuk melanjutkan tutup kasir, pastikan sudah tidak ada transaksi draft");
            md.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    startActivity(IntentChooser.getDraftIntent(context, "TUTUPKASIR"));
                }
            });
            md.getBuilder().onNegative(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    dialog.dismiss();
                }
            });
            md.setCancelable(false);
            md.setCanceledOnTouchOutside(false);
        } else {
            MaterialDialog md = DialogBuilder.showYesNoDialog(context, "Konfirmasi", "Apakah anda yakin akan melakukan tutup kasir ?");
            md.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    // The session is updated before the toast, which shows the session's ending
                    // balance after this update.
                    mPossesListP.updatePosses(endBal, mPosses);
                    Toast.makeText(getActivity(), "Berhasil Tutup Kasir Dengan Saldo Akhir : " + Currency.formatDefCurrency(mPosses.getEndBal()), Toast.LENGTH_LONG).show();
                    String setoranNote = "Setoran Kasir : " + cashier.getCode() + " Shift : " + mPosses.getShift();
                    // The deposit amount is start balance + cash payments + cash-in - cash-out,
                    // passed as both amount arguments: 100000 + 250000 + 20000 - 15000 gives
                    // 355000.
                    mCstrListP.addCstr(cashier.getCash_id(),
                            Long.parseLong(cashier.getCashbranchId()),
                            mPosses.getKode_posses(), modals.add(tunais).add(totalCashIn).subtract(totout),
                            modals.add(tunais).add(totalCashIn).subtract(totout), setoranNote, "POSSES", false);
                    // The shift counter is kept in preferences across sessions and goes up by one
                    // per confirmed close.
                    mCounter = PreferenceManager.getDefaultSharedPreferences(context).getInt(context.getResources().getString(R.string.shift_counting), 0);
                    mCounter = mCounter + 1;
                    PreferenceManager.getDefaultSharedPreferences(context).edit()
                            .putInt(context.getResources().getString(R.string.shift_counting), mCounter)
                            .apply();
                    // Printing and navigation run last, after the session, deposit and counter
                    // have been written.
                    printRekapClosing();
                }
            });
            md.getBuilder().onNegative(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    dialog.dismiss();
                }
            });
            md.setCancelable(false);
            md.setCanceledOnTouchOutside(false);
        }

    }

    /**
     * Creates both presenters with this fragment as their view and reads the printer choice and
     * paper size. The "" default keeps choosePrinter non-null for the comparison in onResume.
     */
    private void initPresenter() {
        mPossesListP = new PossesListP(this);
        mCstrListP = new CstrListP(this);

        choosePrinter = PreferenceManager.getDefaultSharedPreferences(context)
                .getString(getResources().getString(R.string.pref_print_lpChoose_Printer), "");
        // An unset paper size preference ("") leaves paperSize null.
        String paperSizeValue = PreferenceManager.getDefaultSharedPreferences(context)
                .getString(getResources().getString(R.string.pref_print_lpPaper_Size), "");
        paperSize = paperSizeValue.isEmpty() ? null : Integer.valueOf(paperSizeValue);
    }

    private void printRekapClosing() {
        try {
            // The closing report goes through PrinterHelper only when checkPrinter returns false.
            // The drawer-kick event is posted either way, unless printing throws first.
            if (!PrinterHelper.getInstance().checkPrinter(getActivity(), PrinterHelper.PrintType.REPORT, true, false)) {
                PrinterHelper.getInstance()
                        .printClosingCashier(
                                getActivity(),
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
                                "REGULAR", "LEFT"
                        );
            }
            EventBus.getDefault().post(new KickDrawerOutEvent());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Navigation is outside the try, so the screen returns to the dashboard and finishes even
        // if printing fails.
        startActivity(IntentChooser.getDashboardIntent(context));
        getActivity().finish();
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * The screen takes no action on these presenter callbacks.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void deployItemPosses(List<Posses> itemPosses) {

    }

    @Override
    public void deployCashCstr(List<Cstr> itemPosses) {

    }

}
