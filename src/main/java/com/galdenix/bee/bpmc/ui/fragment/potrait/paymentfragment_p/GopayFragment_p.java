/*
 * Shows a GoPay QR code payment for the current sale and saves the sale once the server reports it
 * settled. The sale arrives as a sticky PopulateSaleEvent when onCreateView registers with
 * EventBus, and the MDR and surcharge amounts are computed then from the first GOPAY surcharge
 * row. onCreateView then either requests a new QR code or resumes a stored one. While the circular
 * button stays in progress, checkPaymentStatus polls the transaction status every 3000 ms. A
 * "settlement" reply shows the success panel and runs saveTransaction, which records the cash
 * entry, the sale master, the payment detail and the Posses totals, then opens the invoice screen
 * and finishes the activity. Every request goes into one CompositeSubscription and every poll
 * retry into one Handler, and onDestroyView clears both.
 */
package com.galdenix.bee.bpmc.ui.fragment.potrait.paymentfragment_p;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.galdenix.bee.bpmc.ui.activity.potrait.MainActivity_p;
import com.galdenix.bee.bpmc.ui.dialog.DialogBuilder;
import com.galdenix.bee.bpmc.ui.fragment.potrait.InvoiceFragment_p;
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
 * Implements the presenter view interfaces so each presenter can be built with this fragment as
 * its view; the callbacks themselves are left empty at the end of the class.
 */
public class GopayFragment_p extends Fragment implements PossesI, CashAI, CashI, InvoiceI, SalecrcvsI {

    private Context context;

    @BindView(R.id.fragment_gopay_circularbtn)
    CircularProgressButton mCircularPaymentButton;
    @BindView(R.id.fragment_gopay_progbar)
    ProgressBar mProgressBar;
    @BindView(R.id.fragment_gopay_imgpaymentstatus)
    ImageView mGopay_imgpaymentStats;
    @BindView(R.id.fragment_gopay_LnPaymentStatus)
    LinearLayout mLnPaymentStatus;
    @BindView(R.id.fragment_gopay_LnPaymentQr)
    LinearLayout mLnPaymentQr;
    @BindView(R.id.fragment_gopay_imageview)
    ImageView mGopay_imageview;
    @BindView(R.id.view_detail_gopay_tvPayment)
    TextView mTvGopayment;
    @BindView(R.id.view_detail_valtotal)
    TextView mTvTotalPayment;
    @BindView(R.id.fragment_gopay_totPayment)
    TextView mTvTotalPaymentGopay;
    @BindView(R.id.fragment_gopay_tvNotificationStatus)
    TextView mTvStatusPayment;
    @BindView(R.id.fragament_gopay_lnPrintQr)
    LinearLayout mLnPrintQr;

    private PossesListP mPossesListP;
    private CashAListP mCashAListP;
    private CashListP mCashListP;
    private SalecrcvsP mSaleCrcP;
    private CashA mCashA;

    private Posses mPosses;
    private Bp mBp;
    private List<Saled> mSaled;
    private SaleTrans mSaleTrans;
    private Cash mCash;
    private Observable<GoPayReturn> mGopayReturn;
    private Observable<GoPayStatusGet> mGopayStatus;
    /**
     * Holds the QR request, every status poll and the cancel request, so onDestroyView can drop
     * all of them in one call.
     */
    private CompositeSubscription mSubscriptions = new CompositeSubscription();
    private User mUser;
    private List<Edc> mEdc;
    private List<EdcSurc> mEdcSurc;
    private String choosePrinter;
    private String mChoosePrinter;
    private Boolean isFirstOpen;
    private Integer mCounter;
    private BApi mBapi;
    private MaterialDialog dialogs;
    /**
     * Surcharge and MDR amounts in currency units, set by calcEdcSurcharge each time a sale event
     * arrives and passed on by savePaidTransaction.
     */
    private BigDecimal mSurcamt;
    private BigDecimal mMdramt;
    private boolean mStatuspayment = false;
    /**
     * Written by LoadImage on a background thread and read on the main thread by onPostExecute and
     * onPrintQr; stays null until a download returns a bitmap.
     */
    private Bitmap mBitmap = null;
    /**
     * Created on the main thread with the fragment, so poll retries posted here run on the main
     * thread; onDestroyView removes whatever is still queued.
     */
    private Handler mHandler = new Handler();
    private Integer paperSize;
    private Integer logoSize;



    private Integer edc_id = 0;
    private Integer edc_cashID = 0;
    private String mSelectedCctype = "";
    private String mSurcExp = "";
    private String mPayment = "";

    /**
     * Sticky, so a sale posted before this fragment exists is still delivered. With the default
     * posting thread mode, EventBus calls this inside register() in onCreateView, which is why the
     * views are bound first and mSaleTrans is set before onCreateView reads it.
     */
    @Subscribe(sticky = true)
    public void getSaleTrans(PopulateSaleEvent event) {
        mSaleTrans = event.getSaleTrans();
        // Must follow the assignment above, since both amounts are a percentage of the master
        // total.
        calcEdcSurcharge();
        mSaled = event.getSaleTrans().getListDetail();
        // A failed lookup is only logged, which leaves mBp unchanged; mBp is later sent with the
        // QR request.
        try {
            mBp = BpDao.getBpDao().readBpByID(mSaleTrans.getMaster().getId_cust());
        } catch (SQLException e) {
            e.printStackTrace();
        }

        // With the pattern "#,###.##" a total of 50000 shows as "50,000"; requestPaymentQrCode and
        // saveTransaction strip the commas from this text to get the amount back.
        mTvTotalPayment.setText(Currency.formatCurrency(mSaleTrans.getMaster().getTotal(), "#,###.##"));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_gopay_fragment_p, container, false);
        // Views are bound before registering because the sticky handler writes into
        // mTvTotalPayment during registration.
        ButterKnife.bind(this, rootView);
        context = getActivity();
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        initPresenters();
        initViews();

        // The user id comes from shared preferences, 0 when unset, and the user's getUserApi()
        // value is passed to BNetHelper for every request below.
        mUser = UserDao.getUserDao().getUserById(PreferenceManager.getDefaultSharedPreferences(context).getInt(getResources().getString(R.string.pref_user), 0));
        // When the master is missing or the internet permission check fails, nothing is requested
        // and no QR or status panel is shown.
        if (mSaleTrans.getMaster() != null) {
            if (ConnectionUtil.checkInternetPermission(getActivity())) {
                if (mSaleTrans.getMaster().getGopay_url() != null) {
                    // A cancelled or expired payment has its URL and transaction id cleared. The
                    // next check then sees no URL and requests a fresh QR code, instead of showing
                    // the cancelled or expired one again.
                    if ("cancel".equals(mSaleTrans.getMaster().getGopay_paymentstatus()) || "expired".equals(mSaleTrans.getMaster().getGopay_paymentstatus())) {
                        mSaleTrans.getMaster().setGopay_url(null);
                        mSaleTrans.getMaster().setGopay_transactionid(null);
                    }
                }

                if (mSaleTrans.getMaster().getGopay_url() != null) {
                    Log.i("paymentStatus", "" + mSaleTrans.getMaster().getGopay_paymentstatus());
                    // A payment that is still pending resumes where it stopped. The button goes
                    // back to progress, which the poll loop needs in order to keep rescheduling,
                    // and the stored QR is downloaded again. A URL stored with no status (its
                    // first status check failed) is resumed the same way.
                    if (mSaleTrans.getMaster().getGopay_paymentstatus() == null || mSaleTrans.getMaster().getGopay_paymentstatus().equals("pending")) {
                        mCircularPaymentButton.showProgress();
                        checkPaymentStatus();
                        new LoadImage().execute();
                    } else {
                        // A stored "settlement" shows the success panel only; saveTransaction is
                        // not run again from here.
                        if (mSaleTrans.getMaster().getGopay_paymentstatus().equals("settlement")) {
                            mLnPaymentStatus.setVisibility(View.VISIBLE);
                            mLnPaymentQr.setVisibility(View.GONE);
                            mCircularPaymentButton.setVisibility(View.GONE);
                            mGopay_imgpaymentStats.setImageDrawable(getResources().getDrawable(R.drawable.success));
                            mTvTotalPaymentGopay.setText("Rp " + mTvTotalPayment.getText().toString().trim());
                            mTvStatusPayment.setText(R.string.gopay_success);
                        } else {
                            if (mSaleTrans.getMaster().getGopay_paymentstatus().equals("cancel")) {
                                mLnPaymentStatus.setVisibility(View.VISIBLE);
                                mLnPaymentQr.setVisibility(View.GONE);
                                mCircularPaymentButton.setVisibility(View.GONE);
                                mGopay_imgpaymentStats.setImageDrawable(getResources().getDrawable(R.drawable.canceled));
                                mTvTotalPaymentGopay.setText("Rp " + mTvTotalPayment.getText().toString().trim());
                                mTvStatusPayment.setText(R.string.gopay_canceled);
                            }
                        }
                    }
                } else {
                    // No URL, either never set or cleared above, so a fresh QR code is requested
                    // from the server.
                    requestPaymentQrCode();
                }

            }
        }

        mCircularPaymentButton.setIndeterminateProgressMode(true);
        mCircularPaymentButton.setStrokeColor(ContextCompat.getColor(getActivity(), R.color.primary));
        return rootView;
    }

    /**
     * Each presenter is given this fragment as its view. mCashA starts as a new record and is
     * later handed to addCashA in saveTransaction.
     */
    private void initPresenters() {
        mPossesListP = new PossesListP(this);
        mCashAListP = new CashAListP(this);
        mCashListP = new CashListP(this);
        mSaleCrcP = new SalecrcvsP(this);
        mCashA = new CashA();
    }

    /**
     * Needs initPresenters to have run first. It reads the active Posses and that Posses's active
     * Cash, and saveTransaction uses both when the sale is saved.
     */
    private void initViews() {
        mPosses = mPossesListP.getActivePosses();
        Long possesId = mPosses.getId();
        mCash = mCashListP.getActiveCash(possesId);
        choosePrinter = PreferenceManager.getDefaultSharedPreferences(context).getString(getResources().getString(R.string.pref_print_lpChoose_Printer), "");
        // An unset paper size preference ("") leaves paperSize null.
        String paperSizeValue = PreferenceManager.getDefaultSharedPreferences(context).getString(getResources().getString(R.string.pref_print_lpPaper_Size), "");
        paperSize = paperSizeValue.isEmpty() ? null : Integer.valueOf(paperSizeValue);

    }
    /**
     * Downloads the QR image from the master's stored URL off the main thread, then shows it with
     * the print row. When the download returns null, the progress bar keeps spinning and neither
     * the image nor the print row appears.
     */
    public class LoadImage  extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            mBitmap = ImageLoaderUtil.getBitmapFromURL(mSaleTrans.getMaster().getGopay_url());
            Log.i("Bitmap",""+String.valueOf(mBitmap));
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (mBitmap != null){
                mProgressBar.setVisibility(View.GONE);
                // The spinner is hidden at once and the image with its print row is shown 100 ms
                // later.
                new Handler().postDelayed(new Runnable() {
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

    /**
     * Runs on every start, and only while the printer option is active. A connected USB printer is
     * reconnected, and any other printer choice runs the diagnose step instead.
     */
    @Override
    public void onStart() {
        super.onStart();
        mChoosePrinter = PreferenceManager.getDefaultSharedPreferences(context).getString(getResources().getString(R.string.pref_print_lpChoose_Printer), "");
        Boolean spActivate = PreferenceManager.getDefaultSharedPreferences(context).getBoolean(getResources().getString(R.string.pref_print_spActivate), false);
        if (mChoosePrinter.equals("USB") && spActivate) {
            if (BeePrinterHandler.getInstance().isPrinterConnected()) {
                BeePrinterHandler.getInstance().reconnectPrinter();
            }
        } else if (!mChoosePrinter.equals("USB") && spActivate){
            ConnectionUtil.PrinterDiagnose(context);
        }
    }

    /**
     * The print row becomes visible only after LoadImage has a bitmap, so mBitmap is set once the
     * row can be tapped; any printing exception is logged and swallowed.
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
     * A tap while idle only puts the button into progress, and a tap during progress asks to
     * cancel the payment. When the text equals "Pembayaran Sukses", only a toast is shown.
     */
    @OnClick(R.id.fragment_gopay_circularbtn)
    public void onClick() {
        if (!mCircularPaymentButton.getText().equals("Pembayaran Sukses")) {
            if (mCircularPaymentButton.isIdle()) {
                mCircularPaymentButton.showProgress();
            } else if (mCircularPaymentButton.isErrorOrCompleteOrCancelled()) {
                // a finished payment ignores the click
            } else if (mCircularPaymentButton.isProgress()) {
                confirmPaymentCancel();
            }
        } else if (mCircularPaymentButton.getText().equals("Pembayaran Sukses")) {
            Toast.makeText(getActivity(), "Printing Nota", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reads the GOPAY surcharge and EDC rows and uses the first surcharge row's percentages, e.g.
     * surcexp "2" on a total of 50000 gives 2 × 50000 / 100 = 1000. Dividing by 100 always ends in
     * a finite decimal, so BigDecimal.divide needs no rounding mode here.
     */
    private void calcEdcSurcharge() {
        try {
            mEdcSurc = EdcSurcDao.getEdcSurcDao().cariEdcGOPAY();
            mEdc = EdcDao.getEdcDao().getEdcGOPAY();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        mSurcamt = new BigDecimal(mEdcSurc.get(0).getSurcexp()).multiply(mSaleTrans.getMaster().getTotal()).divide(new BigDecimal(100));
        mMdramt = new BigDecimal(mEdcSurc.get(0).getMdrexp()).multiply(mSaleTrans.getMaster().getTotal()).divide(new BigDecimal(100));

    }

    /**
     * Hands saveTransaction the first surcharge row's MDR and surcharge percentages and accounts,
     * together with the amounts calcEdcSurcharge already computed.
     */
    private void savePaidTransaction() {
        saveTransaction(
                mEdcSurc.get(0).getMdrexp(),
                mMdramt,
                mEdcSurc.get(0).getSurcexp(),
                mSurcamt,
                mEdcSurc.get(0).getMdracc_id(),
                mEdcSurc.get(0).getSurcacc_id());
    }

    /**
     * The button goes into progress before the request, so the poll started from onCompleted keeps
     * rescheduling.
     */
    private void requestPaymentQrCode() {
        mCircularPaymentButton.showProgress();
        // The order id is the sale's trxno, and the total is the on-screen text without commas,
        // e.g. "50,000" becomes "50000".
        GoPayPost newGoPayPost = new GoPayPost(mSaled,mBp, mSaleTrans.getMaster().getRounding());
        newGoPayPost.setOrder_id(mSaleTrans.getMaster().getTrxno());
        newGoPayPost.setTotal(mTvTotalPayment.getText().toString().replaceAll("[,]+", "").trim());
        mBapi = BNetHelper.buildWithRx(context, "https://app.posvendor.example", mUser.getUserApi());
        mGopayReturn = mBapi.postGoPay(newGoPayPost);
        mSubscriptions.add(mGopayReturn.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GoPayReturn>() {

                    @Override
                    public void onCompleted() {
                        // onNext has stored the URL by now; if no reply carried one, the URL is
                        // still null and neither the download nor the poll starts.
                        if (mSaleTrans.getMaster().getGopay_url() != null) {
                            new LoadImage().execute();
                            checkPaymentStatus();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request shows the failed-to-load panel and puts the button in
                        // error, so no poll ever starts for this attempt.
                        mLnPaymentStatus.setVisibility(View.VISIBLE);
                        mLnPaymentQr.setVisibility(View.GONE);
                        mCircularPaymentButton.setVisibility(View.GONE);
                        mGopay_imgpaymentStats.setImageDrawable(getResources().getDrawable(R.drawable.canceled));
                        mTvTotalPaymentGopay.setText("Rp " + mTvTotalPayment.getText().toString().trim());
                        mTvStatusPayment.setText(R.string.gopay_failed_toload);
                        mCircularPaymentButton.showError();
                        Log.i("Gopay", "Gagal Bos ku");

                    }

                    @Override
                    public void onNext(GoPayReturn goPayReturn) {
                        // Stored on the sale master, where LoadImage reads the URL and
                        // checkPaymentStatus and the cancel request read the transaction id.
                        mSaleTrans.getMaster().setGopay_url(goPayReturn.getData().getUrl_qrcode());
                        mSaleTrans.getMaster().setGopay_transactionid(goPayReturn.getData().getTransaction_id());
                        Log.i("GOPAY_URL", "" + goPayReturn.getData().getUrl_qrcode());

                    }
                }));



    }

    /**
     * Polls the payment status once. A "pending" reply or a failed check reschedules this call
     * after 3000 ms, but only while the button is in progress. Moving the button out of progress, through cancel,
     * completion or onDestroyView, ends the loop.
     */
    private void checkPaymentStatus() {
        // Each poll builds a new API client and queries the server by the transaction id stored on
        // the master.
        mBapi = BNetHelper.buildWithRx(context, "https://app.posvendor.example", mUser.getUserApi());
        mGopayStatus = mBapi.getGopayStatus(mSaleTrans.getMaster().getGopay_transactionid());
        mSubscriptions.add(mGopayStatus.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GoPayStatusGet>() {
                    @Override
                    public void onCompleted() {
                        Log.i("GopayStatus", "Pembayaran Complete");
                        Log.i("paymentStatus",""+mSaleTrans.getMaster().getGopay_paymentstatus());
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("GopayStatus", "Pembayaran Gagal");
                        // a failed check leaves the payment waiting, so it is polled again
                        if (mCircularPaymentButton.isProgress()) {
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    checkPaymentStatus();
                                }
                            }, 3000);
                        }
                    }

                    @Override
                    public void onNext(GoPayStatusGet goPayReturn) {

                        // The status is stored before it is acted on, so onCreateView resumes from
                        // the last known status when the view is built again.
                        mSaleTrans.getMaster().setGopay_paymentstatus(goPayReturn.getData().getTransaction_status());
                        if (goPayReturn.getData().getTransaction_status().equals("settlement")) {
                            // showComplete takes the button out of progress, so no further poll
                            // can reschedule before the sale is saved below.
                            mCircularPaymentButton.showComplete();
                            mLnPaymentStatus.setVisibility(View.VISIBLE);
                            mLnPaymentQr.setVisibility(View.GONE);
                            mCircularPaymentButton.setVisibility(View.GONE);
                            mGopay_imgpaymentStats.setImageDrawable(getResources().getDrawable(R.drawable.success));
                            mTvTotalPaymentGopay.setText("Rp " + mTvTotalPayment.getText().toString().trim());
                            mTvStatusPayment.setText(R.string.gopay_success);
                            savePaidTransaction();
                        } else {
                            // A cancel shows the cancelled panel and puts the button in error,
                            // which ends the poll loop.
                            if (goPayReturn.getData().getTransaction_status().equals("cancel")) {
                                mLnPaymentStatus.setVisibility(View.VISIBLE);
                                mLnPaymentQr.setVisibility(View.GONE);
                                mCircularPaymentButton.setVisibility(View.GONE);
                                mGopay_imgpaymentStats.setImageDrawable(getResources().getDrawable(R.drawable.canceled));
                                mTvTotalPaymentGopay.setText("Rp " + mTvTotalPayment.getText().toString().trim());
                                mTvStatusPayment.setText(R.string.gopay_canceled);
                                mCircularPaymentButton.showError();


                            } else {
                                // A status other than settlement, cancel or pending is stored but
                                // neither changes the view nor schedules another poll.
                                if (goPayReturn.getData().getTransaction_status().equals("pending")) {
                                    if (mCircularPaymentButton.isProgress()) {
                                        Log.i("onNext", "Masuk Pak BoS");
                                        // poll the status again while the payment is still waiting
                                        mHandler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                checkPaymentStatus();
                                            }
                                        }, 3000);
                                    }
                                }
                            }
                        }

                        Log.i("GopayStatus", "" + goPayReturn.getData().getTransaction_status());
                    }

                }));
    }

    /**
     * Asks the user to confirm, then cancels the transaction on the server. The progress dialog
     * cannot be dismissed by the user. It closes when the request ends, and the status the server
     * returns is stored on the sale master.
     */
    private void confirmPaymentCancel() {
        // Both this dialog and the progress dialog are made non-cancelable, so the user has to
        // pick a button and cannot dismiss the progress.
        MaterialDialog confirmation = DialogBuilder.showInfoDialogsOKCANCEL(context, "Konfirmasi", "Apakah anda yakin membatalkan pembayaran GO-PAY ?");
        confirmation.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                confirmation.dismiss();
                final MaterialDialog canceling_dialog = DialogBuilder.showInfoDialogsGopayCancel(context, "Canceling Payment", "On Progress Canceling Payment");
                canceling_dialog.setCanceledOnTouchOutside(false);
                canceling_dialog.setCancelable(false);
                canceling_dialog.show();
                mBapi = BNetHelper.buildWithRx(context, "https://app.posvendor.example", mUser.getUserApi());
                // Uses the same transaction id the poll loop queries, read from the sale master.
                mGopayStatus = mBapi.getGopayCancel(mSaleTrans.getMaster().getGopay_transactionid());
                mSubscriptions.add(mGopayStatus.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<GoPayStatusGet>() {
                            @Override
                            public void onCompleted() {
                                // The progress dialog closes on both completion and error; an
                                // error shows no message to the user.
                                canceling_dialog.dismiss();
                                Toast.makeText(context,"Payment Successfull Canceled",Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onError(Throwable e) {
                                canceling_dialog.dismiss();
                                Log.i("GopayStatus", "Pembayaran Gagal");
                            }

                            @Override
                            public void onNext(GoPayStatusGet goPayReturn) {

                                // Only the status is stored here and the button stays in progress.
                                // The next scheduled poll that reads "cancel" then shows the
                                // cancelled panel and ends the loop.
                                mSaleTrans.getMaster().setGopay_paymentstatus(goPayReturn.getData().getTransaction_status());
                                Log.i("GopayStatus", "" + goPayReturn.getData().getTransaction_status());
                            }
                        }));
            }
        });
        confirmation.getBuilder().onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                confirmation.dismiss();
            }
        });
        confirmation.show();
        confirmation.setCancelable(false);
        confirmation.setCanceledOnTouchOutside(false);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Takes the button out of progress, so a poll reply arriving before the clear below cannot
        // reschedule.
        mCircularPaymentButton.showCancel();
        // A poll already scheduled and the requests still running are dropped with the view: their
        // callbacks need the resources and the activity of an attached fragment.
        mHandler.removeCallbacksAndMessages(null);
        mSubscriptions.clear();
        // Pairs with the registration in onCreateView, so a later sale event misses this view.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Called only from savePaidTransaction after a settlement reply. It writes the cash sale, the
     * master, the payment detail, the cash entry and the Posses totals, then opens the invoice
     * screen and finishes the activity.
     */
    private void saveTransaction(String mdrExp, BigDecimal mdrAmt, String surcExp, BigDecimal surcAmt, String mdrAccId, String surcAccId) {
        // The amount is the displayed total with every "R", "p" and comma removed, e.g. "50,000"
        // becomes 50000; text that still does not parse throws NumberFormatException.
        BigDecimal totalPaid = new BigDecimal(mTvTotalPayment.getText().toString().replaceAll("[Rp,]+", "").trim());

        Long cashId = mCash.getId();
        // An order number is drawn from the active cash only when the master has none (0), so a
        // master that already has one keeps it.
        if (mSaleTrans.getMaster().getTrx_ordernum() == 0) {
            mSaleTrans.getMaster().setTrx_ordernum(mCashAListP.getNoOrder(cashId));
        }
        Long opId = Long.valueOf(mSaleTrans.getMaster().getOpId());
        Long cashierId = Long.valueOf(mSaleTrans.getMaster().getCashierId());
        Character inOut = 'i';
        Boolean autogen = true;
        mCashListP.saveCashSale(totalPaid, cashId, mCash);
        // Captured before the flag is cleared below, because it decides later whether the existing
        // cash entry is updated or a new one is added.
        boolean wasDraft = mSaleTrans.getMaster().isDraft();
        mSaleTrans.getMaster().setDraft(false);
        mSaleTrans.getMaster().setTrxDate(new Date());
        mSaleTrans.getMaster().setTotPaid(totalPaid);
        mSaleTrans.getMaster().setTermtype("GOPAY");
        mSaleTrans.getMaster().setTotChange(BigDecimal.ZERO);
        mSaleTrans.getMaster().setPosKode(mPosses.getKode_posses());
        mSaleTrans.getMaster().setUploaded(false);
        // Save() runs before the master id is read for the payment detail and the cash entry
        // below.
        mSaleTrans.Save();

        // The payment detail takes the cash id from the first EDC row and the card type and EDC id
        // from the first surcharge row.
        mSaleCrcP.addMultipaySalecrc("GOPAY",
                mEdcSurc.get(0).getCctype(),
                Integer.valueOf(mEdc.get(0).getCash_id()),
                "",
                "",
                String.valueOf(totalPaid),
                mSaleTrans.getMaster().getId(),
                Integer.valueOf(mEdcSurc.get(0).getEdc_id()),
                (mdrExp),
                (mdrAmt),
                (surcExp),
                (surcAmt),
                (mdrAccId),
                (surcAccId),
                "");

        Long saleId = Long.valueOf(mSaleTrans.getMaster().getId());
        if (wasDraft) {
            mCashAListP.updateCashA(totalPaid, saleId);
        } else {
            mCashAListP.addCashA(cashId, opId, cashierId, inOut, totalPaid, autogen, "sale", saleId, mCashA);
        }

        Long possesId = mPossesListP.getIdActivePosses();
        // Both branches add the paid amount to the Posses totals; the first-open preference is
        // cleared only when it was set.
        isFirstOpen = PreferenceManager.getDefaultSharedPreferences(context).getBoolean(getResources().getString(R.string.first_open), false);
        if (isFirstOpen) {
            mPossesListP.generateTotalFirstOpen(totalPaid, possesId, mPosses);
            PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(getResources().getString(R.string.first_open), false).apply();
        } else {
            mPossesListP.generateTotalFirstOpen(totalPaid, possesId, mPosses);
        }
        if (MainActivity_p.getIsDraftPresent()) {
            InvoiceFragment_p.setIsDraftPresent(false);
        }
        // Posted sticky, so a screen created after this one finishes still receives the saved
        // master.
        EventBus.getDefault().postSticky(new SaleEvent(mSaleTrans.getMaster()));
        // The counter preference starts from 0 when unset and rises by one for each sale saved
        // here.
        mCounter = PreferenceManager.getDefaultSharedPreferences(context).getInt(getResources().getString(R.string.counting), 0);
        mCounter++;
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(getResources().getString(R.string.counting), mCounter).apply();
        Log.i("SALETRANS", "PEMBAYARAN Debit SUKSES");
        // The invoice screen is started before this activity finishes, so the user lands on it
        // directly.
        startActivity(IntentChooser.getPembayaranInvIntentP(getActivity()));
        getActivity().finish();

    }


    /**
     * The presenter view callbacks from here down are left empty, so anything the presenters
     * deliver through them has no effect on this screen.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void loadItem(List<Cash> cash) {

    }

    @Override
    public void deployItemCash(List<CashA> listcasha) {

    }

    @Override
    public void deployItemCash(Map<Long, List<CashA>> sKasbon) {

    }

    @Override
    public void deployItemPosses(List<Posses> listposses) {

    }

    @Override
    public void deployItem(List<Saled> saleds) {

    }

    @Override
    public void deploySalecrcvs(List<Salecrcvs> list) {
    }

}
