/*
 * Runs the payment flow for a sale. A sticky PopulateSaleEvent supplies the SaleTrans, and an
 * ItgrpListPayFragment lists the payment methods. A PaymentInvoiceEvent then swaps in
 * CardPaymentFragment_p for "CC" or "DC", or GopayFragment_p for any other method. The static
 * mStatusPage records the visible page and drives both the toolbar up arrow and the back key
 * through pageSelectedCard. Leaving after choosing "GOPAY" asks for confirmation and calls the
 * cancel API, closing only when the returned status is neither pending nor settlement. EventBus
 * and a Bluetooth state receiver are registered in onCreate and released, with any running cancel
 * request, in onDestroy.
 */
package com.galdenix.bee.bpmc.ui.activity.potrait;

import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galdenix.bee.beebl.trans.SaleTrans;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.bl.db.dao.UserDao;
import com.galdenix.bee.bpmc.bl.db.model.Cash;
import com.galdenix.bee.bpmc.bl.db.model.CashA;
import com.galdenix.bee.bpmc.bl.db.model.Cctype;
import com.galdenix.bee.bpmc.bl.db.model.Edc;
import com.galdenix.bee.bpmc.bl.db.model.EdcSurc;
import com.galdenix.bee.bpmc.bl.db.model.Posses;
import com.galdenix.bee.bpmc.bl.db.model.User;
import com.galdenix.bee.bpmc.bl.net.api.BApi;
import com.galdenix.bee.bpmc.bl.net.api.BNetHelper;
import com.galdenix.bee.bpmc.bl.net.model.GoPayReturn;
import com.galdenix.bee.bpmc.bl.net.model.GoPayStatusGet;
import com.galdenix.bee.bpmc.regevent.PaymentInvoiceEvent;
import com.galdenix.bee.bpmc.regevent.PopulateSaleEvent;
import com.galdenix.bee.bpmc.regevent.SyncStatusEvent;
import com.galdenix.bee.bpmc.service.BtPrinterHandlerReceiver;
import com.galdenix.bee.bpmc.ui.custom.BAppCompatActivity;
import com.galdenix.bee.bpmc.ui.dialog.DialogBuilder;
import com.galdenix.bee.bpmc.ui.fragment.landscape.ItgrpListPayFragment;
import com.galdenix.bee.bpmc.ui.fragment.potrait.paymentfragment_p.CardPaymentFragment_p;
import com.galdenix.bee.bpmc.ui.fragment.potrait.paymentfragment_p.GopayFragment_p;
import com.galdenix.bee.bpmc.ui.presenter.CashAListP;
import com.galdenix.bee.bpmc.ui.presenter.CashListP;
import com.galdenix.bee.bpmc.ui.presenter.PossesListP;
import com.galdenix.bee.bpmc.ui.presenter.SalecrcvsP;
import com.google.android.gms.security.ProviderInstaller;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InputDebitCardActivity_p extends BAppCompatActivity{

    @BindView(R.id.toolbar_p)
    Toolbar mToolbarPay;

    private Cash mCash;
    private CashA mCashA;
    private CashAListP mCashAListP;
    private CashListP mCashListP;
    private Posses mPosses;
    private PossesListP mPossesListP;
    private Boolean isFirstOpen;
    private Integer mCounter;

    private List<EdcSurc> mEdcSurc;
    private List<Edc> mEdcType;
    private List<Cctype> mCcType;

    private SalecrcvsP mSaleCrcP;

    private SaleTrans mSaleTrans;
    private User mUser;
    private String mSurcExp = "";
    private String  Cctype = "";
    private String CcCardType = "";
    private Integer edc_id =0;
    private Boolean mClickedStat;
    private Integer edc_cashID = edc_id;
    /**
     * Static, so every instance of this activity shares it, and fragments can read or change it
     * through the static accessors; it is null until onStart first sets it.
     */
    public  static  Integer mStatusPage;

    private Integer mBranchId;
    private String mPaymentInvoice;
    private BApi mBapi;
    /**
     * Sticky, so a PopulateSaleEvent posted before this activity registered is still delivered
     * when onCreate registers; until then mSaleTrans is null, and confirmPaymentCancel
     * dereferences it.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getSaleTrans(PopulateSaleEvent event){
        mSaleTrans = event.getSaleTrans();
        mSaleTrans.getListDetail().isEmpty();
    }

    // fungsi pengecekan status pada fragmen
    public static Integer getmStatusPage() {
        // Returns null before the first onStart, because the field has no initializer.
        return mStatusPage;
    }

    public static void setmStatusPage(Integer mStatusPage) {
        InputDebitCardActivity_p.mStatusPage = mStatusPage;
    }

    private Fragment mFragmentPayment;
    /**
     * Holds the last method chosen and stays "" until a PaymentInvoiceEvent arrives, so leaving
     * before choosing anything finishes directly.
     */
    String payment="";
    private List<EdcSurc> mCcCardType;

    @BindView(R.id.activity_main_FLcontentpayment)
    FrameLayout mFrmContentPayment;
    @BindView(R.id.activity_main_FLcontentitgrpayment)
    FrameLayout mFrmLayoutItgrppayment;

    //Payment G-Pay
    private Observable<GoPayReturn> mGopayReturn;
    private Observable<GoPayStatusGet> mGopayStatus;
    /**
     * Kept so onDestroy can unsubscribe a cancel request still in flight, stopping its callbacks
     * from touching a destroyed activity.
     */
    private Subscription mGopaySubscription;


    /**
     * Delivered on the posting thread (the default ThreadMode), yet the body changes views and
     * commits a fragment transaction, so the event must be posted from the main thread.
     */
    @Subscribe
    public void mPaymentMethod(PaymentInvoiceEvent event){
        mPaymentInvoice = event.getmPaymentmethod();
        // Example: "CC" gives "Payment Credit Card", "DC" gives "Payment Debit Card", and "GOPAY"
        // gives "Payment GOPAY"; a null method would throw here.
        getSupportActionBar().setTitle("Payment "+(mPaymentInvoice.equals("CC") ? "Credit Card" : mPaymentInvoice.equals("DC") ? "Debit Card" : mPaymentInvoice));

        if (mPaymentInvoice.equals("CC") || mPaymentInvoice.equals("DC")) {
            payment = event.getmPaymentmethod();
            mFrmLayoutItgrppayment.setVisibility(View.GONE);
            mFrmContentPayment.setVisibility(View.VISIBLE);
            mFragmentPayment = new CardPaymentFragment_p();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.activity_main_FLcontentpayment, mFragmentPayment)
                    .commit();
            Log.i("TAGPAYMENT", "1");
            // Page 1 makes the next back press or up tap return to the method list instead of
            // leaving.
            mStatusPage = 1;

        } else {
            // Any method other than "CC" or "DC" lands here, not only "GOPAY".
            payment = event.getmPaymentmethod();
            mFrmLayoutItgrppayment.setVisibility(View.GONE);
            mFrmContentPayment.setVisibility(View.VISIBLE);
            mFragmentPayment = new GopayFragment_p();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.activity_main_FLcontentpayment, mFragmentPayment)
                    .commit();
            Log.i("TAGPAYMENT", "1");
            mStatusPage = 1;
        }


    }
    @Override
    protected void onCreate(Bundle instance){
        super.onCreate(instance);
        setContentView(R.layout.dialog_debit_card_p);
        ButterKnife.bind(this);

        // The guard avoids EventBus rejecting a second registration of the same subscriber;
        // registering also delivers the sticky sale event right away.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        setSupportActionBar(mToolbarPay);
        getSupportActionBar().setTitle(R.string.title_toolbar_payment);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.bpm_icon_back));
        // The up arrow uses the same page logic as the back key instead of simply finishing.
        mToolbarPay.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageSelectedCard(getmStatusPage());
            }
        });
        ItgrpListPayFragment mFr = new ItgrpListPayFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.activity_main_FLcontentitgrpayment, mFr).commit();

        final IntentFilter mFilterAction = new IntentFilter("android.bluetooth.adapter.action.STATE_CHANGED");

        // The receiver is a shared instance, so onDestroy must unregister exactly that instance.
        registerReceiver(BtPrinterHandlerReceiver.getInstance(),mFilterAction);

        // Reads the stored user id from default shared preferences (0 if none); mUser supplies the
        // value passed to the API client when cancelling.
        mUser = UserDao.getUserDao().getUserById(PreferenceManager.getDefaultSharedPreferences(this).getInt(getResources().getString(R.string.pref_user),0));


    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        unregisterReceiver(BtPrinterHandlerReceiver.getInstance());
        EventBus.getDefault().unregister(this);
        // Unsubscribing a request that has already finished is skipped.
        if (mGopaySubscription != null && !mGopaySubscription.isUnsubscribed())
            mGopaySubscription.unsubscribe();
    }


    @Override
    public void onStart(){
        super.onStart();

        // proses update google services dicek apakah perlu atau tidak
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            // Only on API 19 and below is the security provider updated; any failure is logged and
            // ignored, so the screen still opens.
            try {
                ProviderInstaller.installIfNeeded(this);
            } catch (Exception e) {
                Log.e("EXCEPTIONNN", e.getMessage() + " ");
            }
        }
        // onStart runs before any click can reach pageSelectedCard, so the page passed to the
        // switch is never null there.
        setmStatusPage(0);

    }

    @Override
    public void onBackPressed() {
        pageSelectedCard(getmStatusPage());
    }

    /**
     * Case 0 leaves the screen, with a cancel prompt first when "GOPAY" was chosen. Case 1 hides
     * the payment fragment, shows the list again and sets page 0. Case 2 only posts the page
     * number in a SyncStatusEvent, and any other value does nothing.
     */
    private void pageSelectedCard(Integer integer) {
        switch (integer){
            case 0:
                // payment keeps its value after going back to page 0, so once "GOPAY" was chosen
                // every later exit goes through the cancel prompt.
                if (payment.equals("GOPAY")){
                   confirmPaymentCancel();
                }
                else{
                    finish();
                }
                break;
            case 1:
                mFrmLayoutItgrppayment.setVisibility(View.VISIBLE);
                mFrmContentPayment.setVisibility(View.GONE);
                getSupportActionBar().setTitle(R.string.title_toolbar_payment);
                setmStatusPage(0);
                break;
            case 2:
                EventBus.getDefault().post(new SyncStatusEvent(getmStatusPage()));
                break;
        }
    }


    // Konfirmasi lalu batalkan pembayaran GoPay
    private void confirmPaymentCancel() {

        final MaterialDialog confirmation = DialogBuilder.showInfoDialogsOKCANCEL(this,
                "Konfirmasi","Apakah anda yakin membatalkan pembayaran?");
        // On confirm, a progress dialog that cannot be dismissed is shown, and the cancel call for
        // the sale master's GoPay transaction id runs on an IO thread with results handled on the
        // main thread.
        confirmation.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                confirmation.dismiss();
                final MaterialDialog canceling_dialog = DialogBuilder.showInfoDialogsGopayCancel(InputDebitCardActivity_p.this,
                        "Canceling Payment", "On Progress Canceling Payment");
                canceling_dialog.setCanceledOnTouchOutside(false);
                canceling_dialog.setCancelable(false);
                canceling_dialog.show();


                mBapi = BNetHelper.buildWithRx(InputDebitCardActivity_p.this,
                        "https://app.pos-cloud.example", mUser.getUserApi());
                mGopayStatus =  mBapi.getGopayCancel(mSaleTrans.getMaster().getGopay_transactionid());
                // The subscription is stored before any result arrives, so onDestroy can stop it
                // even while the progress dialog is showing.
                mGopaySubscription = mGopayStatus.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<GoPayStatusGet>() {
                            @Override
                            public void onCompleted() {
                                canceling_dialog.dismiss();
                                // A charge the server still reports pending, or already paid, was not
                                // cancelled, so the screen stays open for it.
                                if (!"pending".equals(mSaleTrans.getMaster().getGopay_paymentstatus()) && !"settlement".equals(mSaleTrans.getMaster().getGopay_paymentstatus())) {
                                    Toast.makeText(InputDebitCardActivity_p.this,"Payment Successfull Canceled" ,Toast.LENGTH_SHORT).show();
                                    finish();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // On error the stored payment status is left unchanged and the
                                // activity stays open.
                                canceling_dialog.dismiss();
                                Log.i("GopayStatus","Pembayaran Gagal");
                                Toast.makeText(InputDebitCardActivity_p.this,"Payment cancel failed" ,Toast.LENGTH_SHORT).show();
                            }
                            @Override
                            public void onNext(GoPayStatusGet mGopayStatus) {

                                // onNext writes the server's status into the sale master and
                                // onCompleted reads it back, so the last status returned decides
                                // the outcome. Example: "cancel" shows the toast and finishes,
                                // while "pending" closes the dialog and keeps the screen.
                                mSaleTrans.getMaster().setGopay_paymentstatus(mGopayStatus.getData().getTransaction_status());
                                Log.i("GopayStatus",""+mGopayStatus.getData().getTransaction_status());
                            }
                        });
            }
        });

        confirmation.getBuilder().onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                confirmation.dismiss();
            }
        });
        confirmation.show();
        // Set after show, so neither the back key nor an outside tap can close the prompt; only
        // its buttons do.
        confirmation.setCancelable(false);
        confirmation.setCanceledOnTouchOutside(false);

    }

}
