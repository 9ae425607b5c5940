/*
 * Takes a sale handed over through a sticky event, asks a remote payment API for a QR code for its
 * total, shows that QR and polls the payment status until the sale is settled, cancelled or
 * expired. The sale master object is the shared state: the request and status callbacks write the
 * QR URL, transaction id and status into it, and later steps read them back. On settlement the
 * sale is saved locally as a GOPAY payment with its merchant-fee and surcharge amounts, cash
 * records are updated, and the fragment moves on to the invoice screen. The view must be bound
 * before the event bus is registered, because the sticky event is delivered during registration
 * and writes to a bound view.
 */
package com.galdenix.bee.bpmc.ui.fragment.landscape.paymentfragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galdenix.bee.beebl.dao.BpDao;
import com.galdenix.bee.beebl.model.Bp;
import com.galdenix.bee.beebl.model.Sale;
import com.galdenix.bee.beebl.model.Saled;
import com.galdenix.bee.beebl.trans.SaleTrans;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.bl.db.dao.EdcDao;
import com.galdenix.bee.bpmc.bl.db.dao.EdcSurcDao;
import com.galdenix.bee.bpmc.bl.db.dao.UserDao;
import com.galdenix.bee.bpmc.bl.db.model.Cash;
import com.galdenix.bee.bpmc.bl.db.model.CashA;
import com.galdenix.bee.bpmc.bl.db.model.Edc;
import com.galdenix.bee.bpmc.bl.db.model.EdcSurc;
import com.galdenix.bee.bpmc.bl.db.model.Posses;
import com.galdenix.bee.bpmc.bl.db.model.Salecrcvs;
import com.galdenix.bee.bpmc.bl.db.model.User;
import com.galdenix.bee.bpmc.bl.net.api.BApi;
import com.galdenix.bee.bpmc.bl.net.api.BNetHelper;
import com.galdenix.bee.bpmc.bl.net.model.GoPayPost;
import com.galdenix.bee.bpmc.bl.net.model.GoPayReturn;
import com.galdenix.bee.bpmc.bl.net.model.GoPayStatusGet;
import com.galdenix.bee.bpmc.printer.helper.PrinterHelper;
import com.galdenix.bee.bpmc.printer.usb.BeePrinterHandler;
import com.galdenix.bee.bpmc.regevent.PopulateSaleEvent;
import com.galdenix.bee.bpmc.regevent.SaleEvent;
import com.galdenix.bee.bpmc.ui.dialog.DialogBuilder;
import com.galdenix.bee.bpmc.ui.fragment.landscape.InvoiceFragment;
import com.galdenix.bee.bpmc.ui.presenter.CashAListP;
import com.galdenix.bee.bpmc.ui.presenter.CashListP;
import com.galdenix.bee.bpmc.ui.presenter.PossesListP;
import com.galdenix.bee.bpmc.ui.presenter.SalecrcvsP;
import com.galdenix.bee.bpmc.ui.view.CashAI;
import com.galdenix.bee.bpmc.ui.view.CashI;
import com.galdenix.bee.bpmc.ui.view.InvoiceI;
import com.galdenix.bee.bpmc.ui.view.PossesI;
import com.galdenix.bee.bpmc.ui.view.SalecrcvsI;
import com.galdenix.bee.bpmc.util.ConnectionUtil;
import com.galdenix.bee.bpmc.util.Currency;
import com.galdenix.bee.bpmc.util.ImageLoaderUtil;
import com.galdenix.bee.bpmc.util.IntentChooser;
import com.nihaskalam.progressbuttonlibrary.CircularProgressButton;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Implements the presenter view interfaces only so the presenters can be built with this as their
 * view. Results are read from presenter return values, so the callback methods are empty.
 */
public class GopayFragment extends Fragment implements PossesI,CashAI,CashI,InvoiceI,SalecrcvsI {

    private PossesListP mPossesListP;
    private CashAListP mCashAListP;
    private CashListP mCashListP;
    private SalecrcvsP mSaleCrcP;

    /**
     * The active session and its cash record, loaded in initViews, that a settled payment is
     * booked against.
     */
    private Posses mPosses;
    private CashA mCashA;
    private Cash mCash;
    private Bp mBp;

    /**
     * Printer settings read from preferences; paperSize stays null when the preference is empty.
     */
    private Integer paperSize;
    private String choosePrinter;
    private String mChoosePrinter;
    private boolean mStatuspayment = false;

    /**
     * Filled by getSaleTrans before onCreateView reads it; every network and save step uses this
     * sale's master record.
     */
    private SaleTrans mSaleTrans;
    private List<Saled> mSaled;
    /**
     * Written by LoadImage on a background thread and read by onPrintQr, which is reachable only
     * after the print row is shown.
     */
    private Bitmap mBitmap = null;

    /**
     * Displays the formatted sale total, which other methods read back and parse as the amount to
     * charge and to book.
     */
    @BindView(R.id.view_detail_valtotal)
    TextView mTvTotalPayment;
    @BindView(R.id.view_detail_gopay_tvPayment)
    TextView mTvGopayment;
    @BindView(R.id.fragment_gopay_imageview)
    ImageView mGopay_imageview;
    @BindView(R.id.fragment_gopay_LnPaymentQr)
    LinearLayout mLnPaymentQr;
    @BindView(R.id.fragment_gopay_LnPaymentStatus)
    LinearLayout mLnPaymentStatus;
    @BindView(R.id.fragment_gopay_progbar)
    ProgressBar mProgressBar;
    @BindView(R.id.fragment_gopay_imgpaymentstatus)
    ImageView mGopay_imgpaymentStats;
    @BindView(R.id.fragment_gopay_tvNotificationStatus)
    TextView mTvStatusPayment;
    @BindView(R.id.fragament_gopay_lnPrintQr)
    LinearLayout mLnPrintQr;
    @BindView(R.id.fragment_gopay_totPayment)
    TextView mTvTotalPaymentGopay;
    @BindView(R.id.fragment_gopay_circularbtn)
    CircularProgressButton mCircularPaymentButton;

    /**
     * Kept as fields so each new request replaces the previous observable; the subscriptions
     * themselves live in mSubscriptions.
     */
    private Observable<GoPayReturn> mGopayReturn;
    private Observable<GoPayStatusGet> mGopayStatus;
    /**
     * clear() in onDestroyView unsubscribes every pending request and leaves this container
     * usable, unlike unsubscribe().
     */
    private CompositeSubscription mSubscriptions = new CompositeSubscription();

    private BApi mBapi;
    private User mUser;
    private Context context;
    private MaterialDialog dialogs;
    /**
     * Schedules the 3000 ms re-polls of the payment status; all its callbacks are removed in
     * onDestroyView.
     */
    private Handler mHandler = new Handler();

    /**
     * Payment-terminal surcharge rows and terminal rows for this payment type; only the first
     * element of each list is used.
     */
    private List<EdcSurc> mEdcSurc;
    private List<Edc> mEdc;
    private Integer edc_id = 0;
    private Integer edc_cashID = edc_id;
    private String mSelectedCctype = "";

    private String mSurcExp = "";
    private String mPayment = "";
    private Boolean isFirstOpen;
    private Integer mCounter;
    /**
     * Surcharge and merchant-fee amounts for this sale, computed once in calcEdcSurcharge and
     * stored by saveTransaction.
     */
    private BigDecimal mSurcamt, mMdramt;

    public GopayFragment() {
        // Required empty public constructor
    }

    /**
     * Runs while register() is called in onCreateView, because a sticky event already posted is
     * delivered at registration. It stores the sale, computes the fees from its total, loads the
     * customer and shows the total.
     */
    @Subscribe(sticky = true)
    public void getSaleTrans(PopulateSaleEvent event) {
        mSaleTrans = event.getSaleTrans();
        // Runs before the detail list is read because it needs only the master total.
        calcEdcSurcharge();
        mSaled = event.getSaleTrans().getListDetail();
        try {
            // The customer is needed later to build the QR request body; a database error is only
            // logged and leaves mBp unchanged.
            mBp = BpDao.getBpDao().readBpByID(mSaleTrans.getMaster().getId_cust());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // This formatted text is later parsed back into numbers in requestPaymentQrCode and
        // saveTransaction, so those parsers depend on the "#,###.##" pattern.
        mTvTotalPayment.setText(Currency.formatCurrency(mSaleTrans.getMaster().getTotal(), "#,###.##"));
    }

    /**
     * Inflates and binds the layout, registers for the sale event, then chooses a path from the
     * stored QR URL and status: resume polling, show a final panel, or request a new QR. Nothing
     * happens when the internet check fails.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_gopay, container, false);
        // Binding must come before registration, since the sticky event handler writes into
        // mTvTotalPayment.
        ButterKnife.bind(this, v);
        context = getActivity();
        // The guard keeps a second onCreateView from registering twice, which EventBus would
        // reject.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Presenters first, because initViews uses them to load the active session and cash
        // record.
        initPresenters();
        initViews();
        // The user id comes from preferences with 0 as the default; the user's API key is used for
        // every request.
        mUser = UserDao.getUserDao().getUserById(PreferenceManager.getDefaultSharedPreferences(getActivity()).getInt(getResources().getString(R.string.pref_user), 0));
        // A GO-PAY URL stored with no status (its first status check failed) is resumed as
        // pending, so the status is checked again.
        if (mSaleTrans.getMaster() != null) {
            if (ConnectionUtil.checkInternetPermission(getActivity())) {
                // A cancelled or expired QR cannot be reused. Clearing the URL and transaction id
                // routes this sale to the else branch below, which requests a new QR.
                if (mSaleTrans.getMaster().getGopay_url() != null && ("cancel".equals(mSaleTrans.getMaster().getGopay_paymentstatus()) || "expired".equals(mSaleTrans.getMaster().getGopay_paymentstatus()))) {
                    mSaleTrans.getMaster().setGopay_url(null);
                    mSaleTrans.getMaster().setGopay_transactionid(null);
                }
                // A stored URL means a QR was already issued for this sale, so its image is
                // reloaded and no new request is made.
                if (mSaleTrans.getMaster().getGopay_url() != null) {
                    Log.i("paymentStatus", "" + mSaleTrans.getMaster().getGopay_paymentstatus());
                    if (mSaleTrans.getMaster().getGopay_paymentstatus() == null || mSaleTrans.getMaster().getGopay_paymentstatus().equals("pending")) {
                        mCircularPaymentButton.showProgress();
                        checkPaymentStatus();
                        new LoadImage().execute();
                    } else if (mSaleTrans.getMaster().getGopay_paymentstatus().equals("settlement")) {
                        mLnPaymentStatus.setVisibility(View.VISIBLE);
                        mLnPaymentQr.setVisibility(View.GONE);
                        mCircularPaymentButton.setVisibility(View.GONE);
                        mGopay_imgpaymentStats.setImageDrawable(getResources().getDrawable(R.drawable.success));
                        mTvTotalPaymentGopay.setText("Rp " + mTvTotalPayment.getText().toString().trim());
                        mTvStatusPayment.setText(R.string.gopay_success);
                    } else if (mSaleTrans.getMaster().getGopay_paymentstatus().equals("cancel")) {
                        mLnPaymentStatus.setVisibility(View.VISIBLE);
                        mLnPaymentQr.setVisibility(View.GONE);
                        mCircularPaymentButton.setVisibility(View.GONE);
                        mGopay_imgpaymentStats.setImageDrawable(getResources().getDrawable(R.drawable.canceled));
                        mTvTotalPaymentGopay.setText("Rp " + mTvTotalPayment.getText().toString().trim());
                        mTvStatusPayment.setText(R.string.gopay_canceled);
                    }
                } else {
                    // No usable QR exists, so a new one is requested; that request also starts the
                    // polling once it completes.
                    requestPaymentQrCode();
                }
            }
        }
        // Applied after the branches above, so the button's progress style is configured for later
        // state changes.
        mCircularPaymentButton.setIndeterminateProgressMode(true);
        mCircularPaymentButton.setStrokeColor(ContextCompat.getColor(getActivity(),R.color.primary));
        return v;
    }

    /**
     * mCashA is a blank record passed to addCashA when a sale that was not a draft is booked.
     */
    private void initPresenters() {
        mPossesListP = new PossesListP(this);
        mCashAListP = new CashAListP(this);
        mCashListP = new CashListP(this);
        mSaleCrcP = new SalecrcvsP(this);
        mCashA = new CashA();
    }

    /**
     * Requires an active session: its id selects the active cash record.
     */
    private void initViews() {
        mPosses = mPossesListP.getActivePosses();
        Long id_posses = mPosses.getId();
        mCash = mCashListP.getActiveCash(id_posses);
        choosePrinter = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString(getResources().getString(R.string.pref_print_lpChoose_Printer), "");
        String paperSizeValue = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString(getResources().getString(R.string.pref_print_lpPaper_Size), "");
        // For example, a stored "58" gives 58, while an empty string gives null.
        paperSize = paperSizeValue.isEmpty() ? null : Integer.valueOf(paperSizeValue);
    }

    /**
     * Re-checks the printer each time the screen starts: for a USB printer it reconnects one
     * already connected, and for any other printer type it runs a diagnosis, both only when the
     * printer setting is enabled.
     */
    @Override
    public void onStart() {
        super.onStart();
//      Check Printer Diagnose
        mChoosePrinter = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString(getResources().getString(R.string.pref_print_lpChoose_Printer), "");
        Boolean spActivate = PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean(getResources().getString(R.string.pref_print_spActivate), false);
        if (mChoosePrinter.equals("USB") && spActivate) {
            if (BeePrinterHandler.getInstance().isPrinterConnected()) {
                BeePrinterHandler.getInstance().reconnectPrinter();
            }
        } else if (!mChoosePrinter.equals("USB") && spActivate) {
            ConnectionUtil.PrinterDiagnose(getActivity());
        }
    }

    /**
     * Prints the bill with the loaded QR bitmap and the sale master; any printing error is only
     * logged.
     */
    @OnClick(R.id.fragament_gopay_lnPrintQr)
    public void onPrintQr() {
        try {
            PrinterHelper.getInstance().printBillGopay(getActivity(), mBitmap, mSaleTrans.getMaster());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The button label is compared with the success text first. Otherwise, an idle button starts
     * its progress animation, a button in progress asks to cancel the payment, and a finished,
     * failed or cancelled button does nothing.
     */
    @OnClick(R.id.fragment_gopay_circularbtn)
    public void onClick() {
        if (!mCircularPaymentButton.getText().equals("Pembayaran Sukses")) {
            if (mCircularPaymentButton.isIdle()) {
                mCircularPaymentButton.showProgress();
            } else if (mCircularPaymentButton.isErrorOrCompleteOrCancelled()) {

            } else if (mCircularPaymentButton.isProgress()) {
                confirmPaymentCancel();
            }
        } else if (mCircularPaymentButton.getText().equals("Pembayaran Sukses")) {
            Toast.makeText(getActivity(), "Printing Nota", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Computes both fees as percentages of the sale total from the first surcharge row. For
     * example, a surcharge rate of "1.5" on a total of 100000 gives 1.5 × 100000 / 100 = 1500.
     */
    private void calcEdcSurcharge() {
        try {
            mEdcSurc = EdcSurcDao.getEdcSurcDao().cariEdcGOPAY();
            mEdc = EdcDao.getEdcDao().getEdcGOPAY();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Dividing by 100 always ends in a finite decimal, so divide() needs no rounding mode
        // here.
        mSurcamt = new BigDecimal(mEdcSurc.get(0).getSurcexp()).multiply(mSaleTrans.getMaster().getTotal()).divide(new BigDecimal(100));
        mMdramt = new BigDecimal(mEdcSurc.get(0).getMdrexp()).multiply(mSaleTrans.getMaster().getTotal()).divide(new BigDecimal(100));
    }

    /**
     * Books the sale with the fee rates, amounts and accounts of the first surcharge row.
     */
    private void savePaidTransaction() {
        saveTransaction(mEdcSurc.get(0).getMdrexp(), mMdramt, mEdcSurc.get(0).getSurcexp(), mSurcamt, mEdcSurc.get(0).getMdracc_id(), mEdcSurc.get(0).getSurcacc_id());
    }

    /**
     * Sends the sale lines, customer, rounding, transaction number and total to the payment API.
     * onNext stores the QR URL and transaction id on the master, and onCompleted then loads the
     * image and starts polling. Any error replaces the QR area with a failure panel.
     */
    private void requestPaymentQrCode() {
        mCircularPaymentButton.showProgress();
        GoPayPost mGopayPost = new GoPayPost(mSaled, mBp, mSaleTrans.getMaster().getRounding());
        mGopayPost.setOrder_id(mSaleTrans.getMaster().getTrxno());
        // The displayed total is stripped of its grouping commas, so "150,000" is sent as
        // "150000".
        mGopayPost.setTotal(mTvTotalPayment.getText().toString().replaceAll("[,]+", "").trim());
        mBapi = BNetHelper.buildWithRx(getActivity(), "https://app.pos-service.example", mUser.getUserApi());
        mGopayReturn = mBapi.postGoPay(mGopayPost);
        mSubscriptions.add(mGopayReturn.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GoPayReturn>() {
                    // Only a URL stored by onNext starts the image load and polling; an empty
                    // response does neither.
                    @Override
                    public void onCompleted() {
                        if (mSaleTrans.getMaster().getGopay_url() != null) {
                            new LoadImage().execute();
                            checkPaymentStatus();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mLnPaymentStatus.setVisibility(View.VISIBLE);
                        mLnPaymentQr.setVisibility(View.GONE);
                        mCircularPaymentButton.setVisibility(View.GONE);
                        mGopay_imgpaymentStats.setImageDrawable(getResources().getDrawable(R.drawable.canceled));
                        mTvTotalPaymentGopay.setText("Rp " + mTvTotalPayment.getText().toString().trim());
                        mTvStatusPayment.setText(R.string.gopay_failed_toload);
                        mCircularPaymentButton.showError();
                        Log.i("Gopay", "Gagal Bos ku");
                    }

                    // Both values are kept on the master, so a reopened screen can resume this QR
                    // instead of requesting a new one.
                    @Override
                    public void onNext(GoPayReturn goPayReturn) {
                        mSaleTrans.getMaster().setGopay_url(goPayReturn.getData().getUrl_qrcode());
                        mSaleTrans.getMaster().setGopay_transactionid(goPayReturn.getData().getTransaction_id());
                        Log.i("GOPAY_URL", "" + goPayReturn.getData().getUrl_qrcode());
                    }

                }));
    }

    /**
     * Asks for the status of the stored transaction id and writes it to the master. Polling
     * continues only while the button shows progress, so a button that leaves progress state stops
     * the loop after the current request.
     */
    private void checkPaymentStatus() {
        mBapi = BNetHelper.buildWithRx(getActivity(), "https://app.pos-service.example", mUser.getUserApi());
        mGopayStatus = mBapi.getGopayStatus(mSaleTrans.getMaster().getGopay_transactionid());
        mSubscriptions.add(mGopayStatus.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GoPayStatusGet>() {
                    @Override
                    public void onCompleted() {
                        Log.i("GopayStatus", "Pembayaran Complete");
                        Log.i("paymentStatus", "" + mSaleTrans.getMaster().getGopay_paymentstatus());
                    }

                    // Network errors re-poll on the same terms as a pending status.
                    @Override
                    public void onError(Throwable e) {
                        Log.i("GopayStatus", "Pembayaran Gagal");
                        // A failed check leaves the payment waiting, so it is polled again
                        if (mCircularPaymentButton.isProgress()) {
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    checkPaymentStatus();
                                }
                            }, 3000);
                        }
                    }

                    // The status is stored on the master before branching, so a status with no
                    // branch is still kept on the sale.
                    @Override
                    public void onNext(GoPayStatusGet goPayStatusGet) {
                        mSaleTrans.getMaster().setGopay_paymentstatus(goPayStatusGet.getData().getTransaction_status());
                        // Settlement shows the success panel and then saves the sale, which ends
                        // by opening the invoice screen and finishing the activity.
                        if (goPayStatusGet.getData().getTransaction_status().equals("settlement")) {
                            mCircularPaymentButton.showComplete();
                            mLnPaymentStatus.setVisibility(View.VISIBLE);
                            mLnPaymentQr.setVisibility(View.GONE);
                            mCircularPaymentButton.setVisibility(View.GONE);
                            mGopay_imgpaymentStats.setImageDrawable(getResources().getDrawable(R.drawable.success));
                            mTvTotalPaymentGopay.setText("Rp " + mTvTotalPayment.getText().toString().trim());
                            mTvStatusPayment.setText(R.string.gopay_success);
                            savePaidTransaction();
                        } else if (goPayStatusGet.getData().getTransaction_status().equals("cancel")) {
                            mLnPaymentStatus.setVisibility(View.VISIBLE);
                            mLnPaymentQr.setVisibility(View.GONE);
                            mCircularPaymentButton.setVisibility(View.GONE);
                            mGopay_imgpaymentStats.setImageDrawable(getResources().getDrawable(R.drawable.canceled));
                            mTvTotalPaymentGopay.setText("Rp " + mTvTotalPayment.getText().toString().trim());
                            mTvStatusPayment.setText(R.string.gopay_canceled);
                            mCircularPaymentButton.showError();
                        } else if (goPayStatusGet.getData().getTransaction_status().equals("expired")) {
                            mLnPaymentStatus.setVisibility(View.VISIBLE);
                            mLnPaymentQr.setVisibility(View.GONE);
                            mCircularPaymentButton.setVisibility(View.GONE);
                            mGopay_imgpaymentStats.setImageDrawable(getResources().getDrawable(R.drawable.canceled));
                            mTvTotalPaymentGopay.setText("Rp " + mTvTotalPayment.getText().toString().trim());
                            mTvStatusPayment.setText(R.string.gopay_expired);
                            mCircularPaymentButton.showError();
                        } else {
                            // Only "pending" (or a failed check) re-polls, once every 3000 ms.
                            // Any other unrecognised status ends the loop.
                            if (goPayStatusGet.getData().getTransaction_status().equals("pending")) {
                                if (mCircularPaymentButton.isProgress()) {
                                    Log.i("onNext", "Masuk Pak BoS");
                                    // Poll the status again while the payment is still pending
                                    mHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            checkPaymentStatus();
                                        }
                                    }, 3000);

                                }
                            }
                        }

                        Log.i("GopayStatus", "" + goPayStatusGet.getData().getTransaction_status());
                    }
                }));
    }

    /**
     * Asks for confirmation, then shows a dialog that cannot be dismissed while the cancel request
     * runs. The returned status is only stored on the master; the panels change only when a later
     * status check reports it.
     */
    private void confirmPaymentCancel() {
        final MaterialDialog confirmation = DialogBuilder.showInfoDialogsOKCANCEL(getActivity(), "Konfirmasi", "Apakah anda yakin membatalkan pembayaran GO-PAY ?");
        confirmation.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                confirmation.dismiss();
                final MaterialDialog canceling_dialog = DialogBuilder.showInfoDialogsGopayCancel(context, "Canceling Payment", "On Progress Canceling Payment");
                canceling_dialog.setCanceledOnTouchOutside(false);
                canceling_dialog.setCancelable(false);
                canceling_dialog.show();
                mBapi = BNetHelper.buildWithRx(context, "https://app.pos-service.example", mUser.getUserApi());
                // The cancel request reuses mGopayStatus, since the cancel and status calls return
                // the same type.
                mGopayStatus = mBapi.getGopayCancel(mSaleTrans.getMaster().getGopay_transactionid());
                mSubscriptions.add(mGopayStatus.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<GoPayStatusGet>() {
                            // The dialog is dismissed on both completion and error, so it cannot
                            // stay open after the request ends.
                            @Override
                            public void onCompleted() {
                                canceling_dialog.dismiss();
                                Toast.makeText(context, "Payment Successfull Canceled", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onError(Throwable e) {
                                canceling_dialog.dismiss();
                                Log.i("GopayStatus", "Pembayaran Gagal");
                            }

                            @Override
                            public void onNext(GoPayStatusGet goPayStatusGet) {
                                mSaleTrans.getMaster().setGopay_paymentstatus(goPayStatusGet.getData().getTransaction_status());
                                Log.i("GopayStatus", "" + goPayStatusGet.getData().getTransaction_status());
                            }

                        }));
            }
        });
        confirmation.getBuilder().onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                confirmation.dismiss();
            }
        });
        // setCancelable is called after show(), so back presses and outside touches cannot close
        // the confirmation.
        confirmation.show();
        confirmation.setCancelable(false);
        confirmation.setCanceledOnTouchOutside(false);
    }

    /**
     * The button is set to cancelled first, so a status callback still in flight finds it out of
     * progress and schedules no further poll.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mCircularPaymentButton.showCancel();
        // A poll already scheduled and the requests still running are dropped with the view: their
        // callbacks need the resources and the activity of an attached fragment.
        mHandler.removeCallbacksAndMessages(null);
        mSubscriptions.clear();
        // Pairs with the registration in onCreateView, so a later sale event misses this view.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Books a settled payment: it parses the shown total as the amount paid, records it in the
     * cash register, finalises and saves the sale master, stores the card-type payment row with
     * fees, adds or updates the cash entry, updates the session totals and posts the saved sale
     * before opening the invoice screen.
     */
    private void saveTransaction(String mdrExp, BigDecimal mdrAmt, String surcExp, BigDecimal surAmt, String mdrAcc, String surAcc) {
        // The character class removes every 'R', 'p' and comma, so "Rp 150,000" becomes "150000".
        BigDecimal totPaid = new BigDecimal(mTvTotalPayment.getText().toString().replaceAll("[Rp,]+", "").trim());
        Long idCash = mCash.getId();
        // An order number of 0 means none is assigned yet, so the next one for this cash record is
        // taken.
        if (mSaleTrans.getMaster().getTrx_ordernum() == 0) {
            mSaleTrans.getMaster().setTrx_ordernum(mCashAListP.getNoOrder(idCash));
        }
        Long opId = mSaleTrans.getMaster().getOpId().longValue();
        Long cashierId = mSaleTrans.getMaster().getCashierId().longValue();
        Character inOut = 'i';
        Boolean autogen = true;
        mCashListP.saveCashSale(totPaid, idCash, mCash);
        // The draft flag is read before it is cleared, because it decides between updating and
        // adding the cash entry below.
        boolean wasDraft = mSaleTrans.getMaster().isDraft();
        mSaleTrans.getMaster().setDraft(false);
        mSaleTrans.getMaster().setTrxDate(new Date());
        mSaleTrans.getMaster().setTotPaid(totPaid);
        mSaleTrans.getMaster().setTermtype("GOPAY");
        mSaleTrans.getMaster().setTotChange(BigDecimal.ZERO);
        mSaleTrans.getMaster().setPosKode(mPosses.getKode_posses());
        mSaleTrans.getMaster().setUploaded(false);
        // Saved before the payment row is added, which reads the master's id.
        mSaleTrans.Save();
        // The payment type, card type, terminal and cash ids come from the first surcharge and
        // terminal rows; the paid amount is passed as text.
        mSaleCrcP.addMultipaySalecrc("GOPAY", mEdcSurc.get(0).getCctype(), Integer.valueOf(mEdc.get(0).getCash_id()), "", "", String.valueOf(totPaid), mSaleTrans.getMaster().getId(), Integer.valueOf(mEdcSurc.get(0).getEdc_id()), mdrExp, mdrAmt, surcExp, surAmt,mdrAcc,surAcc,"");
        Long saleId = (long) mSaleTrans.getMaster().getId();
        if (wasDraft) {
            mCashAListP.updateCashA(totPaid, saleId);
        } else {
            mCashAListP.addCashA(idCash, opId, cashierId, inOut, totPaid, autogen, "sale", saleId, mCashA);
        }
        Long id_activeposses = mPossesListP.getIdActivePosses();
        isFirstOpen = PreferenceManager.getDefaultSharedPreferences(context).getBoolean(getResources().getString(R.string.first_open), false);
        // Both branches add the amount to the session totals; only the first-open branch also
        // clears the first-open flag.
        if (isFirstOpen) {
            mPossesListP.generateTotalFirstOpen(totPaid, id_activeposses, mPosses);
            PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(getResources().getString(R.string.first_open), false).apply();
        } else {
            mPossesListP.generateTotalFirstOpen(totPaid, id_activeposses, mPosses);
        }
        if (InvoiceFragment.getIsDraftPresent()) {
            InvoiceFragment.setIsDraftPresent(false);
        }
        // Posted sticky, so the invoice screen started below still receives the sale when it
        // registers later.
        EventBus.getDefault().postSticky(new SaleEvent(mSaleTrans.getMaster()));
        // A running count of completed sales kept in preferences, incremented by one for each
        // saved payment.
        mCounter = PreferenceManager.getDefaultSharedPreferences(context).getInt(getResources().getString(R.string.counting), 0);
        mCounter = mCounter + 1;
        PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putInt(getResources().getString(R.string.counting), mCounter).apply();
        Log.i("SALETRANS", "PEMBAYARAN Debit SUKSES");
        startActivity(IntentChooser.getPembayaranInvIntent(getActivity()));
        getActivity().finish();
    }

    /**
     * Required by the view interfaces; this screen shows its own progress on the payment button
     * instead.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void deployItem(List<Saled> items) {

    }

    @Override
    public void deployItemPosses(List<Posses> items) {

    }

    @Override
    public void deployItemCash(List<CashA> items) {

    }

    @Override
    public void deployItemCash(Map<Long, List<CashA>> items) {

    }

    @Override
    public void loadItem(List<Cash> items) {

    }

    @Override
    public void deploySalecrcvs(List<Salecrcvs> items) {

    }

    /**
     * Downloads the QR image from the stored URL and shows it along with the print row.
     */
    public class LoadImage extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Runs off the main thread; the result goes in the shared field, not the task's return
            // value.
            mBitmap = ImageLoaderUtil.getBitmapFromURL(mSaleTrans.getMaster().getGopay_url());
            Log.i("Bitmap", "" + String.valueOf(mBitmap));
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // On a failed download the bitmap is null, so the progress bar stays and the print row
            // stays hidden.
            if (mBitmap != null) {
                mProgressBar.setVisibility(View.GONE);
                // This local handler hides the field of the same name, so the 100 ms post is not
                // removed by onDestroyView.
                Handler mHandler = new Handler();
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mGopay_imageview.setVisibility(View.VISIBLE);
                        mGopay_imageview.setImageBitmap(mBitmap);
                        mLnPrintQr.setVisibility(View.VISIBLE);
                    }
                }, 100);
            }
        }
    }
}
