/*
 * Shows the license and device details screen and runs the license-detach flow. onResume reloads
 * the first license and user rows into the views. A detach click first checks for open cashier
 * sessions and unsynced rows, and can start a manual upload through sticky EventBus events. With
 * nothing pending, it deactivates the active cashier on the server and then, after a confirmation,
 * detaches the license and clears app data. The shared fields lic, usr and cashier are filled in
 * initViews and setContent and then read by both network calls, so those steps must have succeeded
 * before a detach. The screen also hosts hidden multi-tap actions for database export and sales
 * repair.
 */
package com.galdenix.bee.bpmc.ui.activity.potrait;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galdenix.bee.beebl.dao.CashierDao;
import com.galdenix.bee.beebl.helper.Db;
import com.galdenix.bee.beebl.model.Bp;
import com.galdenix.bee.beebl.model.Cashier;
import com.galdenix.bee.beebl.model.Sale;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.bl.db.dao.LicenseDao;
import com.galdenix.bee.bpmc.bl.db.dao.OperatorDao;
import com.galdenix.bee.bpmc.bl.db.dao.PossesDao;
import com.galdenix.bee.bpmc.bl.db.dao.SaleCrcDao;
import com.galdenix.bee.bpmc.bl.db.dao.SyncDao;
import com.galdenix.bee.bpmc.bl.db.dao.UserDao;
import com.galdenix.bee.bpmc.bl.db.model.License;
import com.galdenix.bee.bpmc.bl.db.model.Posses;
import com.galdenix.bee.bpmc.bl.db.model.Salecrcvs;
import com.galdenix.bee.bpmc.bl.db.model.Sync;
import com.galdenix.bee.bpmc.bl.db.model.User;
import com.galdenix.bee.bpmc.bl.net.api.BApi;
import com.galdenix.bee.bpmc.bl.net.api.BNetHelper;
import com.galdenix.bee.bpmc.bl.net.model.BpPost;
import com.galdenix.bee.bpmc.bl.net.model.CashierPost;
import com.galdenix.bee.bpmc.bl.net.model.CashierReturn;
import com.galdenix.bee.bpmc.bl.net.model.DetachPost;
import com.galdenix.bee.bpmc.bl.net.model.DetachReturn;
import com.galdenix.bee.bpmc.regevent.ClickManualUploadEvent;
import com.galdenix.bee.bpmc.service.BtPrinterHandlerReceiver;
import com.galdenix.bee.bpmc.service.UploadAllTask;
import com.galdenix.bee.bpmc.ui.custom.BAppCompatActivity;
import com.galdenix.bee.bpmc.ui.dialog.DialogBuilder;
import com.galdenix.bee.bpmc.ui.presenter.CashierListP;
import com.galdenix.bee.bpmc.ui.view.CashierI;
import com.galdenix.bee.bpmc.util.BMiscellaneousUtil;
import com.galdenix.bee.bpmc.util.ConnectionUtil;
import com.galdenix.bee.bpmc.util.IntentChooser;
import com.galdenix.bee.bpmc.util.Utils;
import com.mikepenz.materialdrawer.Drawer;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements CashierI so it can act as the view for a CashierListP; the presenter is only used to
 * read the active cashier once in initViews.
 */
public class HelpActivity_p extends BAppCompatActivity implements CashierI {

    @BindView(R.id.activity_help_tvDrawableTitle)
    TextView mTvDraTitle;

    @BindView(R.id.toolbar_p)
    Toolbar mToolbar;

    @BindView(R.id.activity_help_ivUserPic)
    ImageView mImageViewUser;

    @BindView(R.id.activity_help_tvUsrName)
    TextView mTvUsrName;

    @BindView(R.id.activity_help_tvDbName)
    TextView mTvDbName;

    @BindView(R.id.activity_help_tvAppVer)
    TextView mTvAppVer;

    @BindView(R.id.activity_help_tvExpDate)
    TextView mTvExpDate;

    @BindView(R.id.activity_help_tvDevNameDetail)
    TextView mTvDevName;

    @BindView(R.id.activity_help_tvPacketNameDetail)
    TextView mTvNamaPaket;

    @BindView(R.id.activity_help_tvLicenseNumDetail)
    TextView mTvLisensiNum;

    @BindView(R.id.activity_help_tvDevSerNumDetail)
    TextView mTvDevSernum;

    @BindView(R.id.activity_help_p_tvPerangkatNama)
    TextView mTvDeviceName;

    @BindView(R.id.activity_help_tvDrawableSerial)
    TextView mTvDraSerial;

    @BindView(R.id.activity_help_tvDrawablePaket)
    TextView mTvDraPeket;

    @BindView(R.id.activity_help_tvDrawableLisensi)
    TextView mTvDraLisensi;

    @BindView(R.id.activity_help_tvDrawableDeviceName)
    TextView mTvDraDeviceName;

    @BindView(R.id.activity_help_tvDrawableDevice)
    TextView mTvDraDevice;

    @BindView(R.id.activity_help_tvRateMe)
    TextView mTvRate;
    private BpPost bpPost;

    private Drawer mDrawer;
    /**
     * Latest license row, set by setContent; deactiveStatusCashier and detachLicense both read its
     * license number, so it stays null if setContent failed.
     */
    private License lic;
    /**
     * First user row, set by setContent; its API key is passed to BNetHelper.buildWithRx before
     * each server call.
     */
    private User usr;
    private List<Bp> listBp;
    /**
     * Set to true in onNext when the detach response reports success; onCompleted then reads it to
     * choose between the success dialog and the failure dialog.
     */
    private boolean detachSuccess = false;
    private Observable<DetachReturn> detachReturn;
    /**
     * Assigned in onCreate before any dialog is built; detachLicense and its Rx callbacks use it
     * as the dialog context.
     */
    private Context ctx = null;
    private BApi mApi;
    /**
     * Filled by ManualSyncWorker.onPreExecute from preferences and the active operator; branchid
     * falls back to 0 when the preference is missing.
     */
    private int branchid = 0, userid = 0;
    private Call<CashierReturn> mCallCashierReturn;
    private CashierListP mCashierListP;
    /**
     * Active cashier read once in initViews; deactiveStatusCashier sends its id, so it must be
     * non-null by the time a detach reaches that step.
     */
    private Cashier cashier;
    /**
     * Warehouse and cashier ids of the active cashier, refreshed each time a manual sync starts.
     */
    private long wh_id, cashierid;
    /**
     * Loading dialog of a manual sync started here; manualUploadStatus shows a result only while
     * this is non-null.
     */
    private MaterialDialog mDialog;
    private Intent uploadAllIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_p);
        // Binding must run right after setContentView, because initViews dereferences the bound
        // views.
        ButterKnife.bind(this);
        // EventBus throws if the same subscriber registers twice, hence the guard. Registering
        // also redelivers the last sticky ClickManualUploadEvent straight away.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Must be set before initViews and before any dialog, because detachLicense builds its
        // dialogs from ctx.
        ctx = this;
        initViews();

        // Listens for Bluetooth adapter state changes through a shared receiver instance;
        // onDestroy unregisters that same instance.
        IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        this.registerReceiver(BtPrinterHandlerReceiver.getInstance(), filter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // setContent runs on every resume, so license data changed on another screen (for example
        // after doLisensi) shows up when the user returns.
        setContent();
    }

    private void initViews() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Builds a fallback device name from ANDROID_ID, manufacturer plus device, and serial; it
        // is used only when the device-name preference has no value.
        String device_id = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID) + "-" + Build.MANUFACTURER + Build.DEVICE + "-" + Build.SERIAL;
        String device_name = prefs.getString(getResources().getString(R.string.device_name), device_id);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("Lisensi Beepos");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.bpm_icon_back));
        // Sends the toolbar back arrow through onBackPressed, so it also reopens the settings
        // screen with the same animation as the system back key.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // fromHtml renders the <u> tag as underline, so the label looks like a link.
        mTvRate.setText(Html.fromHtml("<u>Rate Me</u>"));

        // The presenter gets this activity as its view; its active-cashier result is kept for the
        // later deactivate request.
        mCashierListP = new CashierListP(this);
        cashier = mCashierListP.getActiveCashier();

        setColorDrawable();

    }

    /**
     * Tints every compound drawable of the six label views black. SRC_IN keeps each icon's shape
     * (its alpha) and replaces its color.
     */
    private void setColorDrawable(){
        for (Drawable drawable : mTvDraDevice.getCompoundDrawables()) {
            // getCompoundDrawables returns four slots (left, top, right, bottom), and unused slots
            // are null, so each is checked before tinting.
            if(drawable != null) {
                drawable.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(this, R.color.black), PorterDuff.Mode.SRC_IN));
            }
        }
        for (Drawable drawable : mTvDraDeviceName.getCompoundDrawables()) {
            if(drawable != null) {
                drawable.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(this, R.color.black), PorterDuff.Mode.SRC_IN));
            }
        }
        for (Drawable drawable : mTvDraLisensi.getCompoundDrawables()) {
            if(drawable != null) {
                drawable.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(this, R.color.black), PorterDuff.Mode.SRC_IN));
            }
        }
        for (Drawable drawable : mTvDraPeket.getCompoundDrawables()) {
            if(drawable != null) {
                drawable.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(this, R.color.black), PorterDuff.Mode.SRC_IN));
            }
        }
        for (Drawable drawable : mTvDraSerial.getCompoundDrawables()) {
            if(drawable != null) {
                drawable.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(this, R.color.black), PorterDuff.Mode.SRC_IN));
            }
        }
        for (Drawable drawable : mTvDraTitle.getCompoundDrawables()) {
            if(drawable != null) {
                drawable.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(this, R.color.black), PorterDuff.Mode.SRC_IN));
            }
        }
    }

    @OnClick(R.id.activity_help_tvDrawableLisensi)
    public void doLisensi(){
        startActivity(IntentChooser.getPilihLisensiIntentP(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // jangan lupa unregister
        this.unregisterReceiver(BtPrinterHandlerReceiver.getInstance());
        EventBus.getDefault().unregister(this);
    }

    /**
     * Loads the license and user rows and fills the detail views. If either list is empty, get(0)
     * throws and the catch logs it, so the remaining views keep their old text and lic/usr keep
     * their previous values.
     */
    private void setContent() {
        try {
            lic = LicenseDao.getLicenseDao().getUpdateLicense().get(0);
            usr = UserDao.getUserDao().read().get(0);

            mTvUsrName.setText(lic.getLicName());
            mTvDbName.setText(lic.getLicName());
            mTvAppVer.setText(Utils.getVersionName(this));

            // Pattern gives a two-digit day, the full month name in the default locale, and a
            // four-digit year.
            SimpleDateFormat df = new SimpleDateFormat("dd MMMM yyyy");

            mTvExpDate.setText(df.format(lic.getLicExp()));
            mTvNamaPaket.setText(lic.getItem());
            mTvLisensiNum.setText(lic.getLicNumber());
            mTvDevName.setText(usr.getCmpName());
            // The serial shown here is ANDROID_ID plus "-" plus Build.SERIAL, without the
            // manufacturer and device parts used in initViews.
            String android_id = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID) + "-" + Build.SERIAL;
            mTvDevSernum.setText(android_id);
            mTvDeviceName.setText(Build.MANUFACTURER + " " + Build.MODEL);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the checks that gate a detach, in this order: open cashier sessions block it outright;
     * otherwise pending sync rows lead to an offer to upload first; otherwise it goes on to
     * cashier deactivation. manualUploadStatus calls this again after a successful upload, and the
     * view argument is never read.
     */
    public void onDetachClickP(View view) {

        List<Sync> listSync = new ArrayList<>();
        List<Posses> listPosses = new ArrayList<>();

        // Both lists start empty, so if a query throws SQLException, the flow below treats that
        // list as having no rows.
        try{

            listSync = SyncDao.getInstance().getManualSyncLanscape(40,0);
            listPosses = PossesDao.getPossesDao().getActivePosses();

        }catch (SQLException e){
            e.printStackTrace();
        }

        // An active Posses row means a cashier session is still open; the user only gets an info
        // dialog telling them to close the cashier first.
        if (listPosses.size() > 0) {
            MaterialDialog dialogs = DialogBuilder.showInfoDialogs(this,
                    "Perhatian",
                    "Anda tidak dapat melakukan proses detach, pastikan tutup kasir terlebih dahulu !");
            dialogs.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog,
                                    @NonNull DialogAction which) {
                    dialogs.dismiss();
                }
            });
        } else {
            // Unsynced rows block the detach; the Yes button starts ManualSyncWorker, and the
            // result comes back through manualUploadStatus.
            if (listSync.size() > 0) {
                MaterialDialog dialogs = DialogBuilder.showYesNoDialog(this,
                        "Perhatian",
                        "Anda tidak dapat melakukan proses detach, pastikan seluruh data transkasi telah ter-sync, Upload data sekarang?");
                dialogs.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog,
                                        @NonNull DialogAction which) {
                        new ManualSyncWorker(HelpActivity_p.this).execute();

                    }
                });
                dialogs.getBuilder().onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog,
                                        @NonNull DialogAction which) {
                        dialogs.dismiss();
                    }
                });
            } else {
                // Reaching this branch already means both lists are empty, so only
                // ConnectionUtil.checkInternetPermission decides; when it returns false, the click
                // does nothing.
                if (listSync.size() == 0 && listPosses.size() == 0 && ConnectionUtil.checkInternetPermission(this)) {
                    deactiveStatusCashier();
                }
            }
        }

    }

    /**
     * Does not upload anything itself. onPreExecute gathers ids into the activity fields and shows
     * the loading dialog. doInBackground posts a sticky event with stat false, which
     * manualUploadStatus turns into a start of UploadAllTask on the main thread.
     */
    private class ManualSyncWorker extends AsyncTask<Void, Void, Void> {

        private Sale sale;
        private final Context ctx;
        private boolean isSyncSuccess = false;

        private ManualSyncWorker(Context ctx) {
            this.ctx = ctx;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Reads the branch id from preferences, with 0 as the default when the preference is
            // absent.
            branchid = PreferenceManager.getDefaultSharedPreferences(HelpActivity_p.this).getInt(
                    getResources().getString(R.string.pref_branch), 0);
            try {
                // Each DAO call reads the active row again; only SQLException is caught, and it
                // leaves the earlier field values in place.
                userid = OperatorDao.getOperatorDao().getActiveOperator().getId();
                wh_id = CashierDao.getCashierDao().getActiveCashier().getWhId();
                cashierid = CashierDao.getCashierDao().getActiveCashier().getCashierId();

            } catch (SQLException ex) {
                ex.printStackTrace();
            }

            // The negative button of this dialog is the cancel action, and mDialog stays set
            // afterwards, which is what lets manualUploadStatus display results.
            mDialog = DialogBuilder.showLoadingDialogSync(ctx, "Synchronizing Data", "Please Wait", false);
            mDialog.getBuilder().onNegative(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog,
                                    @NonNull DialogAction which) {
                    // Cancelling posts a true stat with a non-empty status, so manualUploadStatus
                    // reports it through the failure branch with that message.
                    EventBus.getDefault().postSticky(new ClickManualUploadEvent(true, "Sync dibatalkan!", ""));
                    mDialog.dismiss();
                }
            });
            mDialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Posted from the worker thread; the subscriber uses ThreadMode.MAIN, so EventBus
            // hands delivery to the main thread.
            EventBus.getDefault().postSticky(new ClickManualUploadEvent(false, "", ""));
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(IntentChooser.getSettingIntentP(getApplicationContext()));
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the help menu; returning true makes the menu visible.
        getMenuInflater().inflate(R.menu.menu_help, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The help item shows an explanation dialog whose positive button opens the account page
        // in a browser through ACTION_VIEW; all other items go to the default handling.
        if (item.getItemId() == R.id.menu_help_bantuan) {
            MaterialDialog dialogs = DialogBuilder.showInfoDialogs(
                    this,
                    "Informasi",
                    "Sistem Akan mengarahkan anda ke\nhttps://app.vendor.example/usrmanager" +
                            "\nuntuk mendapatkan ApiKey dan Username. \n Setelah melakukan hal tersebut silahkan lepas lisensi untuk scan/masukkan lisensi baru");
            dialogs.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog,
                                    @NonNull DialogAction which) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.vendor.example/usrmanager")));
                }
            });
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows the same explanation dialog and browser redirect as the help menu item.
     */
    public void onRenewClick(View view) {
        MaterialDialog dialogs = DialogBuilder.showInfoDialogs(
                this,
                "Informasi",
                "Sistem Akan mengarahkan anda ke\nhttps://app.vendor.example/usrmanager" +
                        "\nuntuk mendapatkan ApiKey dan Username. \n Setelah melakukan hal tersebut silahkan lepas lisensi untuk scan/masukkan lisensi baru");
        dialogs.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog,
                                @NonNull DialogAction which) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.vendor.example/usrmanager")));
            }
        });
    }

    /**
     * First server step of a detach: asks the server to deactivate the active cashier, and moves
     * on to detachLicense only when the response confirms it. The loading dialog cannot be
     * cancelled, so the user waits for one of the callbacks.
     */
    private void deactiveStatusCashier() {
        MaterialDialog dialogs = DialogBuilder.showLoadingDialogWithoutTitle(
                this,
                "Proses deactive kasir, mohon tunggu..",
                false);
        dialogs.setCancelable(false);
        dialogs.setCanceledOnTouchOutside(false);

        CashierPost post = new CashierPost();
        // Sends the active cashier's id as an int together with the license number; both cashier
        // and lic must be loaded before this point.
        post.setCashierid(cashier.getCashierId().intValue());
        post.setSerial_number(lic.getLicNumber());

        // Builds the API client with the stored user API key. detachLicense rebuilds it the same
        // way, so each step uses the current key.
        mApi = BNetHelper.buildWithRx(this, "https://app.vendor.example", usr.getUserApi());
        mCallCashierReturn = mApi.postDetachCashier(post);
        // enqueue runs the request asynchronously, and on Android Retrofit delivers onResponse and
        // onFailure on the main thread, so the dialogs can be touched directly.
        mCallCashierReturn.enqueue(new Callback<CashierReturn>() {
            @Override
            public void onResponse(Call<CashierReturn> call, Response<CashierReturn> response) {
                // A non-2xx response fails isSuccessful first, so body() is not read in that case.
                // A 2xx response goes on only when the cashier status flag is true; anything else
                // shows a retry message.
                if (response.isSuccessful() && response.body().getData().getStatus_cashier()) {
                    dialogs.dismiss();
                    detachLicense();
                } else {
                    dialogs.dismiss();
                    MaterialDialog dialog = DialogBuilder.showInfoDialogs(
                            HelpActivity_p.this,
                            "Informasi",
                            "Gagal proses deactive kasir, silahkan coba lagi..");
                    dialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog d,
                                            @NonNull DialogAction which) {
                            dialog.dismiss();
                            return;
                        }
                    });
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                }
            }

            @Override
            public void onFailure(Call<CashierReturn> call, Throwable t) {
                dialogs.dismiss();
                MaterialDialog dialog = DialogBuilder.showInfoDialogError(
                        HelpActivity_p.this,
                        "Informasi",
                        "Terjadi Kesalahan, Silahkan Hubungi Support Kami !");
                dialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog d,
                                        @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                });
                dialog.getBuilder().onNeutral(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog d,
                                        @NonNull DialogAction which) {
                        final MaterialDialog errordialogs = DialogBuilder.showInfoDialogs(HelpActivity_p.this, "Informasi", t.getMessage());
                        errordialogs.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog,
                                                @NonNull DialogAction which) {
                                errordialogs.dismiss();
                            }
                        });
                        errordialogs.setCanceledOnTouchOutside(false);
                        errordialogs.setCancelable(false);
                    }
                });
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
            }
        });
    }

    @Override
    public void deployCashier(List<Cashier> cashier) {
    }

    /**
     * Second server step: after a confirmation warning that all data on the device will be
     * deleted, it calls the detach endpoint through Rx. The result is decided in onCompleted from
     * detachSuccess, which only onNext sets, so a stream that completes without a successful item
     * shows the failure dialog.
     */
    private void detachLicense() {
        mApi = BNetHelper.buildWithRx(this, "https://app.vendor.example", usr.getUserApi());
        MaterialDialog dialogs = DialogBuilder.showYesNoDialog(
                ctx,
                "INFORMASI",
                "Proses Detach Lisensi Akan Menghapus KESELURUHAN Data Pada Device Ini\nPastikan Seluruh" +
                        " Transaksi Telah Ter-Sinkronisasi\nApakah Anda Yakin Akan Melakukan Ini ??");
        dialogs.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog d,
                                @NonNull DialogAction which) {
                dialogs.dismiss();
                final MaterialDialog dialogLoading = DialogBuilder.showLoadingDialog(
                        ctx,
                        "INFORMASI",
                        "Melakukan Proses Detach...",
                        false);
                // Uses the Observable from the Rx-built client; subscribeOn(io) runs the request
                // off the main thread, and observeOn(mainThread) lets the callbacks update
                // dialogs.
                detachReturn = mApi.detachLic(new DetachPost(lic.getLicNumber()));
                detachReturn
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<DetachReturn>() {
                            @Override
                            public void onCompleted() {
                                if (detachSuccess) {
                                    dialogLoading.dismiss();
                                    DialogBuilder.showInfoDialogs(
                                            ctx,
                                            "INFORMASI",
                                            "Proses Detach Lisensi Sukses\nDevice ini sudah tidak terdaftar pada sistem lisensi")
                                            .getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog d,
                                                            @NonNull DialogAction which) {
                                            // Clearing application data starts only when the user
                                            // confirms the success dialog, not as soon as the
                                            // server answers.
                                            new BMiscellaneousUtil.ClearApplicationData(ctx).execute();
                                        }
                                    });
                                    Log.i("DETACHLICENSE", "DETACH SUKSES");
                                } else {
                                    dialogLoading.dismiss();
                                    DialogBuilder.showInfoDialog(
                                            ctx,
                                            "INFORMASI",
                                            "Proses Detach Lisensi Gagal\nSilahkan Kontak Admin");
                                    Log.i("DETACHLICENSE", "DETACH GAGAL");
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                dialogLoading.dismiss();
                                DialogBuilder.showInfoDialog(
                                        ctx,
                                        "INFORMASI",
                                        "Proses Detach Lisensi Gagal\nSilahkan Kontak Admin");
                                // Logs the throwable's message when it has one, otherwise just the
                                // failure tag, so a null message never reaches the concatenation.
                                Log.i("DETACHLICENSE", e.getMessage() == null || e.getMessage().isEmpty() ? "DETACH GAGAL" : "DETACH GAGAL : " + e.getMessage());
                            }

                            @Override
                            public void onNext(DetachReturn dr) {
                                if (dr.getData().getStatus()) {
                                    // commit writes synchronously, so the expired marker is saved
                                    // before onCompleted runs and before any data clearing starts.
                                    PreferenceManager.getDefaultSharedPreferences(ctx).edit()
                                            .putString("lictime", "expired").commit();
                                    detachSuccess = true;
                                }
                            }
                        });
            }
        });
        // The confirmation can only be closed with its buttons, so a touch outside it cannot skip
        // the choice.
        dialogs.setCancelable(false);
        dialogs.setCanceledOnTouchOutside(false);
    }

    /**
     * Sticky subscription: the last posted ClickManualUploadEvent is delivered again when this
     * activity registers in onCreate. A false stat starts UploadAllTask. A true stat with an empty
     * status is a successful upload, and a non-empty status is shown as a failure. A result is
     * shown only for a sync this screen started (mDialog set); an older one is ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void manualUploadStatus(ClickManualUploadEvent eventManualUpload) {

        Boolean clickManualUploadStat = eventManualUpload.clickManualUploadStat;
        String statusUpload = eventManualUpload.statusUpload;

        if (!clickManualUploadStat) {
            // The sticky start event is removed before the service starts, so a later
            // registration, such as a recreated activity, does not start a second upload.
            EventBus.getDefault().removeStickyEvent(eventManualUpload);
            uploadAllIntent = new Intent(HelpActivity_p.this, UploadAllTask.class);
            startService(uploadAllIntent);
        } else if (mDialog != null) {
            mDialog.dismiss();
            // An empty status means the upload finished without error. Confirming the dialog
            // re-runs onDetachClickP, which checks the pending rows again and can go on to
            // deactivation.
            if (statusUpload.isEmpty()) {
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
                String notifCount = prefs.getString(getResources().getString(R.string.pref_sync_BatchSizeValue), "");

                final MaterialDialog dialog = DialogBuilder.showInfoDialogs(this, "Informasi", "Upload Berhasil");
                dialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog,
                                        @NonNull DialogAction which) {
                        dialog.dismiss();
                        onDetachClickP(dialog.getView());
                    }
                });
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
            } else {
                final MaterialDialog dialog = DialogBuilder.showInfoDialogError(this,
                "Informasi Gagal Sync...",
                "" + eventManualUpload.statusUpload);
                dialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog,
                                        @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                });

                dialog.getBuilder().onNeutral(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog d,
                                        @NonNull DialogAction which) {

                        // The details dialog opens only when the event carries a non-empty
                        // detailError; otherwise the neutral button does nothing.
                        if (!eventManualUpload.detailError.equals("")) {
                            final MaterialDialog errordialogs = DialogBuilder.showInfoDialogs(HelpActivity_p.this,
                                    "Informasi", eventManualUpload.detailError);
                            errordialogs.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog,
                                                    @NonNull DialogAction which) {
                                    errordialogs.dismiss();
                                }
                            });
                            errordialogs.setCanceledOnTouchOutside(false);
                            errordialogs.setCancelable(false);
                        }
                    }
                });

                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
            }
        }
    }

    /**
     * Counts taps toward the hidden database export, and keeps counting across taps for as long as
     * this activity lives.
     */
    int vDBExtractorClick = 0;
    @OnClick(R.id.activity_help_p_tvRateMe) //--> for helper checkout export db device
    public void doExtract(){
        extractDB();
    }
    /**
     * Example: taps 1 to 3 are silent; taps 4, 5 and 6 show 3, 2 and 1 steps left; on tap 7 tot is
     * 0, so no toast appears, the database is exported and the counter goes back to 0.
     */
    private void extractDB() {
        vDBExtractorClick++;
        int tot = 7-vDBExtractorClick;
        // tot != 0 keeps the countdown toast from showing on the seventh tap, which is the tap
        // that runs the export.
        if (vDBExtractorClick > 3 && tot != 0) {
            Toast.makeText(this,"Kurang "+tot+" langkah untuk mengeksport database!", Toast.LENGTH_SHORT).show();
        }
        if (vDBExtractorClick == 7) {
            Utils.exportDB(this);
            vDBExtractorClick = 0;
        }
    }

    /**
     * Tap counter for the sales-repair prompt; it follows the same seven-tap countdown as the
     * export counter.
     */
    int vDBFixSalecrcvClick = 0;
    @OnClick(R.id.activity_help_p_tvRate)
    public void doFixSalecrcv(){
    }
    /**
     * On the seventh tap it shows a confirm dialog. The counter resets right after the dialog is
     * shown, whatever the user answers, so a new prompt takes seven more taps.
     */
    private void fixSalecrcv(){
        vDBFixSalecrcvClick++;
        int tot = 7-vDBFixSalecrcvClick;
        if (vDBFixSalecrcvClick > 3 && tot != 0) {
            Toast.makeText(this,"Kurang "+tot+" langkah!", Toast.LENGTH_SHORT).show();
        }
        if (vDBFixSalecrcvClick == 7) {

            final MaterialDialog dialog = DialogBuilder.showPositiveNegativeDialog(this, "Update","Tidak","Fitur ini khusus untuk user yang terkena debet kredit, Perbaiki data penjualan?");
            dialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog,
                                    @NonNull DialogAction which) {

                    // salecrcv runs on the main thread before the success dialog; it returns
                    // nothing, so the dialog does not reflect whether any rows changed.
                    salecrcv();

                    final MaterialDialog infoSuccessDialog = DialogBuilder.showInfoDialog(HelpActivity_p.this, "", "Update berhasil!");
                    dialog.dismiss();
                }
            });
            dialog.getBuilder().onNegative(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog,
                                    @NonNull DialogAction which) {
                    dialog.dismiss();
                }
            });

            vDBFixSalecrcvClick = 0;

        }
    }

    /**
     * Rewrites salecrcvs rows directly in SQL, and only when both the first and last row queries
     * return at least one row.
     */
    private void salecrcv(){
        try {
            List<Salecrcvs> listStartSale = SaleCrcDao.getSaleCrcDao().getFirstSalecrcvByOldSale();
            List<Salecrcvs> listEndSale = SaleCrcDao.getSaleCrcDao().getLastSalecrcvByOldSale();

            if (listStartSale.size() > 0 && listEndSale.size() > 0) {
                Salecrcvs startsale = listStartSale.get(0);
                Salecrcvs endsale = listEndSale.get(0);

                // Deletes every salecrcvs row whose id is below that of the first row returned by
                // getFirstSalecrcvByOldSale.
                Db.getInstance().getDbHelper().getWritableDatabase().execSQL("DELETE FROM salecrcvs where id < "+ startsale.getId());
                // Treats each salecrcvs.sale value as an id in sale_bc, looks up that row's
                // trx_no, and points sale at the sale row with the same trx_no. The count > 0
                // guard skips rows without a match, so they keep their old value instead of
                // becoming NULL; if several sale rows share a trx_no, SQLite's scalar subquery
                // uses the first row it finds.
                Db.getInstance().getDbHelper().getWritableDatabase().execSQL("UPDATE salecrcvs set sale = (select id from sale where trx_no = (select trx_no from sale_bc where id = salecrcvs.sale)) where (select count(*) from sale where trx_no = (select trx_no from sale_bc where id = salecrcvs.sale)) > 0 ");
                // Sets isuploaded to 0 on sales whose trx_date is after the fixed cutoff in the
                // statement, so they count as not uploaded again.
                Db.getInstance().getDbHelper().getWritableDatabase().execSQL("UPDATE sale set isuploaded = 0 where trx_date > 1598896800000");

                // Two separate edits, each committed synchronously, set both salecrcvs flags to
                // true after the SQL statements have run.
                PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("check_update_salecrcvs", true).commit();
                PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("exe_update_salecrcvs", true).commit();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
