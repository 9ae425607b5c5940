/*
 * Runs a payment screen. onCreate shows ItgrpListPayFragment in one container, and each
 * PaymentInvoiceEvent replaces the second container with CardPaymentFragment for "CC" or "DC", or
 * with GopayFragment for any other method, which it also stores in `payment`. The sale being paid
 * comes from a sticky PopulateSaleEvent and is kept in mSaleTrans. When `payment` is "GOPAY", back
 * opens a confirmation dialog that sends a cancel request for the sale's GoPay transaction id,
 * stores the returned status on the sale master, and then decides whether to close. The EventBus
 * registration and a Bluetooth state receiver last from onCreate to onDestroy.
 */
package com.galdenix.bee.bpmc.ui.activity.landscape;

import android.bluetooth.BluetoothAdapter;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galdenix.bee.beebl.model.Saled;
import com.galdenix.bee.beebl.trans.SaleTrans;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.bl.db.dao.UserDao;
import com.galdenix.bee.bpmc.bl.db.model.Cash;
import com.galdenix.bee.bpmc.bl.db.model.CashA;
import com.galdenix.bee.bpmc.bl.db.model.Cctype;
import com.galdenix.bee.bpmc.bl.db.model.Edc;
import com.galdenix.bee.bpmc.bl.db.model.EdcSurc;
import com.galdenix.bee.bpmc.bl.db.model.Posses;
import com.galdenix.bee.bpmc.bl.db.model.Salecrcvs;
import com.galdenix.bee.bpmc.bl.db.model.User;
import com.galdenix.bee.bpmc.bl.net.api.BApi;
import com.galdenix.bee.bpmc.bl.net.api.BNetHelper;
import com.galdenix.bee.bpmc.bl.net.model.GoPayReturn;
import com.galdenix.bee.bpmc.bl.net.model.GoPayStatusGet;
import com.galdenix.bee.bpmc.regevent.PaymentInvoiceEvent;
import com.galdenix.bee.bpmc.regevent.PopulateSaleEvent;
import com.galdenix.bee.bpmc.service.BtPrinterHandlerReceiver;
import com.galdenix.bee.bpmc.ui.custom.BAppCompatActivity;
import com.galdenix.bee.bpmc.ui.dialog.DialogBuilder;
import com.galdenix.bee.bpmc.ui.fragment.landscape.ItgrpListPayFragment;
import com.galdenix.bee.bpmc.ui.fragment.landscape.paymentfragment.CardPaymentFragment;
import com.galdenix.bee.bpmc.ui.fragment.landscape.paymentfragment.GopayFragment;
import com.galdenix.bee.bpmc.ui.presenter.CashAListP;
import com.galdenix.bee.bpmc.ui.presenter.CashListP;
import com.galdenix.bee.bpmc.ui.presenter.PossesListP;
import com.galdenix.bee.bpmc.ui.presenter.SalecrcvsP;
import com.galdenix.bee.bpmc.ui.view.CashAI;
import com.galdenix.bee.bpmc.ui.view.CashI;
import com.galdenix.bee.bpmc.ui.view.InvoiceI;
import com.galdenix.bee.bpmc.ui.view.PossesI;
import com.galdenix.bee.bpmc.ui.view.SalecrcvsI;
import com.google.android.gms.security.ProviderInstaller;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InputDebitCardActivity extends BAppCompatActivity implements PossesI, CashAI, CashI,InvoiceI, SalecrcvsI {

    @BindView(R.id.toolbar_p)
    Toolbar mToolbarPay;
    private PossesListP mPossesListP;
    private CashAListP mCashAListP;
    private CashListP mCashListP;
    private SalecrcvsP mSaleCrcP;
    private Observable<GoPayStatusGet> mGopayStatus;
    private Observable<GoPayReturn> mGopayReturn;
    private List<EdcSurc> mEdcSurc;
    private List<Cctype> mCcType;
    private List<EdcSurc> mCcCardType;
    private List<Edc> mEdcType;
    /**
     * Fields are initialised in declaration order, so edc_cashID takes edc_id's value and both
     * start at 0.
     */
    private Integer edc_id = 0, edc_cashID = edc_id;
    private String Cctype = "", CcCardType = "", mSurcExp = "";
    private Boolean isFirstOpen;
    private Integer mBranchId;
    private Boolean mClickedStat;
    private BApi mBapi;
    private User mUser;
    private Integer mCounter;
    /**
     * Starts empty and is set only by non-card events, so a "CC" or "DC" event leaves any earlier
     * value, such as "GOPAY", in place.
     */
    String payment = "";

    /**
     * As a sticky subscriber, this receives the most recently posted PopulateSaleEvent as soon as
     * onCreate registers with EventBus. confirmPaymentCancel reads the sale's master, so the event
     * must be posted before the user backs out of a GoPay payment.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getSaleTrans(PopulateSaleEvent event) {
        mSaleTrans = event.getSaleTrans();
        if (!mSaleTrans.getListDetail().isEmpty()) {

        }
    }
    private SaleTrans mSaleTrans;
    private Cash mCash;
    private CashA mCashA;
    private Posses mPosses;

    public void setPayment(String payment) {
        this.payment = payment;
    }

    /**
     * With no thread mode, this handler runs on the thread that posts the event, so the fragment
     * transactions below depend on the event being posted from the main thread.
     */
    @Subscribe
    public void mPaymentMethod(PaymentInvoiceEvent event) {
        // getmPaymentmethod() is dereferenced, so it must not be null. For example, "DC" shows the
        // card fragment and leaves `payment` unchanged, while "GOPAY" stores "GOPAY" and shows the
        // GoPay fragment.
        if (event.getmPaymentmethod().equals("CC") || event.getmPaymentmethod().equals("DC")) {
            CardPaymentFragment cardPaymentFragment = new CardPaymentFragment();
            // Both branches replace the same container, so only one payment fragment is attached
            // at a time.
            getSupportFragmentManager().beginTransaction().replace(R.id.activity_main_FLcontentpayment, cardPaymentFragment).commit();
            android.util.Log.i("TAGPAYMENT", "1");
        } else {
            setPayment(event.getmPaymentmethod());
            GopayFragment GoPay = new GopayFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.activity_main_FLcontentpayment, GoPay).commit();
            android.util.Log.i("TAGPAYMENT", "1");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_debit_card);
        ButterKnife.bind(this);
        // EventBus throws if an object registers twice, hence the check. Registering here also
        // triggers delivery of the sticky sale event.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setSupportActionBar(mToolbarPay);
        getSupportActionBar().setTitle(R.string.title_toolbar_payment);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        Drawable icon = getResources().getDrawable(R.drawable.bpm_icon_back);
        getSupportActionBar().setHomeAsUpIndicator(icon);
        mToolbarPay.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The item-group list goes into a different container from the payment fragments, so the
        // two stay on screen side by side.
        ItgrpListPayFragment payment = new ItgrpListPayFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.activity_main_FLcontentitgrpayment, payment).commit();
        // The receiver is a shared instance. Registering it here must stay paired with the
        // unregisterReceiver call in onDestroy.
        final IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        registerReceiver(BtPrinterHandlerReceiver.getInstance(), filter);
        UserDao mUserDaoSys = UserDao.getUserDao();
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        // Falls back to user id 0 when no user is stored. mUser supplies the API credential used
        // by the GoPay cancel request.
        int userId = pref.getInt(getResources().getString(R.string.pref_user), 0);
        mUser = mUserDaoSys.getUserById(userId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        unregisterReceiver(BtPrinterHandlerReceiver.getInstance());
    }

    @Override
    public void onStart() {
        super.onStart();
        // On API 19 and below, Play services is asked to update the security provider so TLS
        // connections can work. Any failure is only logged, and the screen carries on.
        if (android.os.Build.VERSION.SDK_INT <= 19) {
            try {
                ProviderInstaller.installIfNeeded(this);
            } catch (Exception e) {
                android.util.Log.e("EXCEPTIONNN", e.getMessage() + " ");
            }
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void deployItemPosses(List<Posses> result) {
    }

    @Override
    public void loadItem(List<Cash> cashList) {

    }

    @Override
    public void deployItemCash(List<CashA> result) {
    }

    @Override
    public void deployItem(List<Saled> saleds) {

    }


    /**
     * For GOPAY the activity stays open until the cancel request completes; onCompleted calls
     * finish() unless the charge is still pending or already paid.
     */
    @Override
    public void onBackPressed() {
        // Any other value, including the initial empty string, closes the screen straight away.
        if (payment.equals("GOPAY")) {
            confirmPaymentCancel();
        } else {
            super.onBackPressed();
            finish();
        }
    }


    private void confirmPaymentCancel() {
        // The OK and Cancel callbacks are attached to the dialog's builder after it has been
        // created, and before show() is called.
        final MaterialDialog confirmation = DialogBuilder.showInfoDialogsOKCANCEL(this, "Konfirmasi", "Apakah anda yakin membatalkan pembayaran?");
        confirmation.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                confirmation.dismiss();
                // This progress dialog cannot be dismissed by tapping outside it or pressing back,
                // so it stays up until one of the callbacks dismisses it.
                final MaterialDialog cancelingDialog = DialogBuilder.showInfoDialogsGopayCancel(InputDebitCardActivity.this, "Canceling Payment", "On Progress Canceling Payment");
                cancelingDialog.setCanceledOnTouchOutside(false);
                cancelingDialog.setCancelable(false);
                cancelingDialog.show();
                // A new client is built on each confirmation, using the API credential of the user
                // loaded in onCreate.
                mBapi = BNetHelper.buildWithRx(InputDebitCardActivity.this, "https://api.example", mUser.getUserApi());
                mGopayStatus = mBapi.getGopayCancel(mSaleTrans.getMaster().getGopay_transactionid());
                // The request runs on the IO scheduler, and its callbacks run on the main thread,
                // where the dialog, toast and finish() calls must happen.
                mGopayStatus.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<GoPayStatusGet>() {
                    @Override
                    public void onCompleted() {
                        // onCompleted runs after onNext, so the status it reads is the one onNext
                        // has just written. For example, a reply of "pending" keeps the screen
                        // open.
                        cancelingDialog.dismiss();
                        // A charge the server still reports pending, or already paid, was not
                        // cancelled, so the screen stays open for it.
                        if (!"pending".equals(mSaleTrans.getMaster().getGopay_paymentstatus()) && !"settlement".equals(mSaleTrans.getMaster().getGopay_paymentstatus())) {
                            Toast.makeText(InputDebitCardActivity.this, "Payment Successfull Canceled", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After an error the activity stays open and the sale's status is left as
                        // it was, so the user can press back to try again.
                        Log.i("GopayStatus", "Pembayaran Gagal");
                        cancelingDialog.dismiss();
                        Toast.makeText(InputDebitCardActivity.this, "Pembayaran Gagal", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(GoPayStatusGet s) {
                        // Writes the server's transaction status onto the shared sale master,
                        // where onCompleted reads it.
                        mSaleTrans.getMaster().setGopay_paymentstatus(s.getData().getTransaction_status());
                        android.util.Log.i("GopayStatus", "" + s.getData().getTransaction_status() + "");
                    }
                });
            }
        });

        // Choosing cancel only closes the dialog. No request is sent and the payment screen stays.
        confirmation.getBuilder().onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                confirmation.dismiss();
            }
        });
        confirmation.show();
        // Set after show() so that neither back nor an outside tap can close the confirmation.
        // Only its two buttons close it.
        confirmation.setCancelable(false);
        confirmation.setCanceledOnTouchOutside(false);
    }

    @Override
    public void deploySalecrcvs(List<Salecrcvs> result) {
    }

    @Override
    public void deployItemCash(Map<Long, List<CashA>> result) {
    }


}
