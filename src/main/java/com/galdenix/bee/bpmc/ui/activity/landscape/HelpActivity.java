/*
 * Shows the active license, user and device details on a help screen and runs the device detach
 * sequence from it. onResume fills the labels through setContent, which also loads the lic and usr
 * fields that the detach calls later read, while initViews loads the active cashier once.
 * onDetachClick refuses while a Posses record is active, offers a manual upload while sync rows
 * remain, and otherwise calls deactiveStatusCashier, which on a positive server reply moves to
 * detachLicense and then to clearing the app's data. A manual upload runs through sticky
 * ClickManualUploadEvent posts: a false flag asks manualUploadStatus to start the UploadAllTask
 * service, and a true flag carries a result or a cancel message to show.
 */
package com.galdenix.bee.bpmc.ui.activity.landscape;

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
import android.text.Html;
import android.util.Log;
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
import com.galdenix.bee.beebl.event.FilterManualUploadEvent;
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
import com.galdenix.bee.bpmc.bl.db.model.CashA;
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
import com.galdenix.bee.bpmc.ui.view.ManualSyncI;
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
 * Acts as the view for both the cashier and manual sync interfaces; the deploy callbacks below
 * only keep the lists they are handed in fields.
 */
public class HelpActivity extends BAppCompatActivity implements CashierI, ManualSyncI {
    /**
     * Loading dialog of the latest manual sync, created in ManualSyncWorker.onPreExecute;
     * manualUploadStatus shows a result only while this is non-null, and nothing in this class
     * sets it back to null after dismissal.
     */
    private MaterialDialog mDialog;

    /**
     * Rebuilt with the user's API value right before each detach request, so it does not need to
     * exist before a detach starts.
     */
    private BApi mApi;
    /**
     * First row of UserDao.read(), loaded in setContent; deactiveStatusCashier and detachLicense
     * dereference it, so setContent must have succeeded first.
     */
    private User usr;
    private BpPost bpPost;
    private Call<CashierReturn> mCallCashierReturn;
    private List<Sale> listSaleHaventUpload;
    private List<Bp> listBp;
    private CashierListP mCashierListP;
    /**
     * Active cashier taken from the presenter in initViews; its id is what deactiveStatusCashier
     * sends, and it is not re-read on resume.
     */
    private Cashier cashier;
    private long cashierid;
    private long wh_id;
    /**
     * First license from getUpdateLicense, loaded in setContent; its number is sent in both the
     * cashier and license detach requests.
     */
    private License lic;
    private List<Posses> listPosses;
    private List<CashA> listCashInOutUpload;

    private android.content.Intent uploadAllIntent;

    /**
     * Holds the observable of the last license detach request; the subscription itself is not
     * kept.
     */
    private Observable<DetachReturn> detachReturn;
    /**
     * Set to true in onNext when the server reports a successful detach and read in onCompleted to
     * choose the success or failure dialog; once true it stays true for this activity instance.
     */
    private boolean detachSuccess = false;

    /**
     * Same object as this, assigned in onCreate before any detach dialog can be built; the detach
     * callbacks use it as their dialog and preference context.
     */
    private Context ctx = null;

    private Drawer mDrawer;

    @BindView(R.id.toolbar_main_tvTitle)
    TextView mTvTitle;
    @BindView(R.id.main_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.activity_help_tvRateMe)
    TextView mTvRate;
    @BindView(R.id.activity_help_tvDbName)
    TextView mTvDbName;
    @BindView(R.id.activity_help_tvUsrName)
    TextView mTvUsrName;
    @BindView(R.id.activity_help_tvAppVer)
    TextView mTvAppVer;
    @BindView(R.id.activity_help_tvPacketNameDetail)
    TextView mTvNamaPaket;
    @BindView(R.id.activity_help_tvExpDate)
    TextView mTvExpDate;
    @BindView(R.id.activity_help_tvLicenseNumDetail)
    TextView mTvLisensiNum;
    @BindView(R.id.activity_help_tvDevNameDetail)
    TextView mTvDevName;
    @BindView(R.id.activity_help_tvDevSerNumDetail)
    TextView mTvDevSernum;
    @BindView(R.id.activity_help_tvPerangkatNama)
    TextView mTvDeviceName;
    @BindView(R.id.activity_help_tvDrawableTitle)
    TextView mTvDraTitle;
    @BindView(R.id.activity_help_tvDrawableDevice)
    TextView mTvDraDevice;
    @BindView(R.id.activity_help_tvDrawableDeviceName)
    TextView mTvDraDeviceName;
    @BindView(R.id.activity_help_tvDrawablePaket)
    TextView mTvDraPeket;
    @BindView(R.id.activity_help_tvDrawableSerial)
    TextView mTvDraSerial;
    @BindView(R.id.activity_help_tvDrawableLisensi)
    TextView mTvDraLisensi;
    @BindView(R.id.activity_help_ivUserPic)
    ImageView mImageViewUser;

    /**
     * Filled by ManualSyncWorker.onPreExecute from preferences and the active operator; they keep
     * their previous values when that lookup throws.
     */
    private int branchid = 0, userid = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        // Binding must come before initViews and setContent, which write into the bound views and
        // would otherwise hit null fields.
        ButterKnife.bind(this);
        // EventBus throws when the same subscriber registers twice, so the check guards repeated
        // registration; registering also delivers any pending sticky ClickManualUploadEvent to
        // manualUploadStatus at once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ctx = this;
        initViews();

        //SERVICE
        IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        // Hands Bluetooth adapter state broadcasts to the shared printer receiver instance while
        // this screen is alive.
        registerReceiver(BtPrinterHandlerReceiver.getInstance(), filter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so a license picked in PilihLisensiActivity is shown when the user
        // comes back.
        setContent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops sticky sync events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    private void initViews() {
        //SET TOOLBAR
        mTvTitle.setText(R.string.help);
        mTvTitle.setTextSize(getResources().getDimension(R.dimen.small_textsize));
        mTvTitle.setTextColor(getResources().getColor(R.color.white));
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.bpm_icon_back));

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        //MISCELLANEOUS
        mTvRate.setText(Html.fromHtml("<u>Rate Me</u>"));
        // The active cashier is read here once; a later detach uses this value even if the active
        // cashier changes while the screen stays open.
        mCashierListP = new CashierListP(this);
        cashier = mCashierListP.getActiveCashier();
        setColorDrawable();
    }

    /**
     * Tints each compound drawable (start, top, end, bottom) of the six icon labels black; SRC_IN
     * keeps each icon's alpha shape and replaces only its color, and the null check skips
     * positions that have no drawable.
     */
    private void setColorDrawable() {
        for (Drawable drawable : mTvDraDevice.getCompoundDrawables()) {
            if (drawable != null) {
                drawable.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(this, R.color.black), PorterDuff.Mode.SRC_IN));
            }
        }
        for (Drawable drawable : mTvDraDeviceName.getCompoundDrawables()) {
            if (drawable != null) {
                drawable.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(this, R.color.black), PorterDuff.Mode.SRC_IN));
            }
        }
        for (Drawable drawable : mTvDraLisensi.getCompoundDrawables()) {
            if (drawable != null) {
                drawable.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(this, R.color.black), PorterDuff.Mode.SRC_IN));
            }
        }
        for (Drawable drawable : mTvDraPeket.getCompoundDrawables()) {
            if (drawable != null) {
                drawable.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(this, R.color.black), PorterDuff.Mode.SRC_IN));
            }
        }
        for (Drawable drawable : mTvDraSerial.getCompoundDrawables()) {
            if (drawable != null) {
                drawable.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(this, R.color.black), PorterDuff.Mode.SRC_IN));
            }
        }
        for (Drawable drawable : mTvDraTitle.getCompoundDrawables()) {
            if (drawable != null) {
                drawable.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(this, R.color.black), PorterDuff.Mode.SRC_IN));
            }
        }
    }

    /**
     * Opens the license picker; setContent refreshes the labels when this screen resumes.
     */
    @OnClick(R.id.activity_help_llLisensi)
    public void doLisensi() {
        startActivity(new Intent(this, PilihLisensiActivity.class));
    }

    /**
     * Tap counter for the hidden database export; it lives only in this instance, so recreating
     * the activity starts the count from zero.
     */
    int vDBExtractorClick = 0;

    @OnClick(R.id.activity_help_ivUserPic)
    public void doExtract() {
        extractDB();
    }

    // Exports the database after seven taps, counting down from the fourth tap
    private void extractDB() {
        // Example: taps four, five and six show 3, 2 and 1 steps left; tap seven makes diff zero,
        // which suppresses the toast, and the export then runs and resets the count.
        vDBExtractorClick++;
        int diff = 7 - vDBExtractorClick;
        if (vDBExtractorClick > 3 && diff != 0) {
            Toast.makeText(this, "Kurang " + diff + " langkah untuk mengeksport database!", Toast.LENGTH_SHORT).show();
        }
        if (vDBExtractorClick == 7) {
            Utils.exportDB(this);
            vDBExtractorClick = 0;
        }
    }

    /**
     * Tap counter for the hidden sales repair, kept the same way as the export counter.
     */
    int vDBFixSalecrcvClick = 0;

    @OnClick(2131296436)
    public void doFixSalecrcv() {
    }

    private void fixSalecrcv() {
        // Same count as extractDB: toasts from the fourth tap, and on the seventh a confirmation
        // dialog opens instead.
        vDBFixSalecrcvClick++;
        int diff = 7 - vDBFixSalecrcvClick;
        if (vDBFixSalecrcvClick > 3 && diff != 0) {
            Toast.makeText(this, "Kurang " + diff + " langkah!", Toast.LENGTH_SHORT).show();
        }
        if (vDBFixSalecrcvClick == 7) {
            // The repair runs only from the positive button; the counter is reset as soon as the
            // dialog is shown, whichever button is pressed later.
            final MaterialDialog dialogs = DialogBuilder.showPositiveNegativeDialog(this, "Update", "Tidak", "Fitur ini khusus untuk user yang terkena debet kredit, Perbaiki data penjualan?");
            dialogs.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    salecrcv();
                    DialogBuilder.showInfoDialog(HelpActivity.this, "", "Update berhasil!");
                    dialog.dismiss();
                }
            });
            dialogs.getBuilder().onNegative(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    dialog.dismiss();
                }
            });
            vDBFixSalecrcvClick = 0;
        }
    }

    /**
     * Repairs salecrcvs links in three SQL steps, and only when both DAO queries return at least
     * one row; the first row's id marks where kept rows start.
     */
    private void salecrcv() {
        try {
            List<Salecrcvs> getFirstSalecrcv = SaleCrcDao.getSaleCrcDao().getFirstSalecrcvByOldSale();
            List<Salecrcvs> getLastSalecrcv = SaleCrcDao.getSaleCrcDao().getLastSalecrcvByOldSale();

            if (getFirstSalecrcv.size() > 0 && getLastSalecrcv.size() > 0) {
                Salecrcvs firstSalecrcv = getFirstSalecrcv.get(0);
                Salecrcvs lastSalecrcv = getLastSalecrcv.get(0);
                // Rows with an id below the first row's id are removed, so everything from that
                // row onward survives.
                Db.getInstance().getDbHelper().getWritableDatabase().execSQL("DELETE FROM salecrcvs where id < " + firstSalecrcv.getId());
                // Re-points each salecrcvs.sale from a sale_bc id to the sale id that has the same
                // trx_no; the count guard limits the update to rows where such a sale exists, so
                // rows with no match are not set to NULL.
                Db.getInstance().getDbHelper().getWritableDatabase().execSQL("UPDATE salecrcvs set sale = (select id from sale where trx_no = (select trx_no from sale_bc where id = salecrcvs.sale and sale.trx_no = sale_bc.trx_no)) where (select count(*) from sale where trx_no = (select trx_no from sale_bc where id = salecrcvs.sale and sale.trx_no = sale_bc.trx_no)) > 0 ");
                // Marks sales after a fixed trx_date as not uploaded so the next sync sends them
                // again.
                Db.getInstance().getDbHelper().getWritableDatabase().execSQL("UPDATE sale set isuploaded = 0 where trx_date > 1598896800000");

                // Both flags are written with commit, which saves to disk before returning, so
                // they are stored before the success dialog appears.
                PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("check_update_salecrcvs", true).commit();
                PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("exe_update_salecrcvs", true).commit();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the info labels and loads lic and usr for the detach flow; any exception, such as
     * get(0) on an empty table, is only logged and leaves the remaining labels unchanged.
     */
    private void setContent() {
        try {
            lic = LicenseDao.getLicenseDao().getUpdateLicense().get(0);
            usr = UserDao.getUserDao().read().get(0);

            // Both the user name and database name labels show the license name.
            mTvUsrName.setText(lic.getLicName());
            mTvDbName.setText(lic.getLicName());

            final String vAppVer = String.format("%s", Utils.getVersionName(this));
            mTvAppVer.setText(vAppVer);

            // The pattern uses the default locale, so the full month name follows the device
            // language.
            final String vStringDateExp = new SimpleDateFormat("dd MMMM yyyy").format(lic.getLicExp());
            mTvExpDate.setText(vStringDateExp);

            mTvNamaPaket.setText(lic.getItem());
            mTvLisensiNum.setText(lic.getLicNumber());
            mTvDevName.setText(usr.getCmpName());
            // The serial label joins the settings ANDROID_ID and Build.SERIAL with a hyphen.
            String vDevSerNum = android.provider.Settings.Secure.getString(getApplicationContext().getContentResolver(),android.provider.Settings.Secure.ANDROID_ID) + "-" + Build.SERIAL;
            mTvDevSernum.setText(vDevSerNum);
            mTvDeviceName.setText(Build.MANUFACTURER+" "+android.os.Build.MODEL);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows an information dialog first; only its positive button opens the license page through
     * an ACTION_VIEW intent, and the user then has to log in again on the device.
     */
    public void onRenewClick(View v) {
        DialogBuilder.showInfoDialogs(this, "Informasi", "Sistem Akan mengarahkan anda ke\n" +
                "https://app.licensing.example/usrmanager\n" +
                "untuk mendapatkan Lisensi terbaru. \n Setelah melakukan hal tersebut silahkan login ulang pada device.")
                .getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.licensing.example/usrmanager")));
            }
        });
    }

    /**
     * Decides the detach path; checks run in order: an active Posses record blocks, then pending
     * sync rows prompt an upload, then the cashier is deactivated. The view argument is not read,
     * so manualUploadStatus can call this with any view.
     */
    public void onDetachClick(View v) {
        List<Sync> tempList = new ArrayList<>();
        List<Posses> listPossesClose = new ArrayList<>();
        // Both lists start empty, so if a query throws, that list counts as empty in the checks
        // below.
        try {
            tempList = SyncDao.getInstance().getManualSyncLanscape(40L, 0L);
            listPossesClose = PossesDao.getPossesDao().getActivePosses();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        // An open Posses record wins over pending sync rows; the user is only told to close the
        // cashier first.
        if (listPossesClose.size() > 0) {
            final MaterialDialog dialogs = DialogBuilder.showInfoDialogs(this, "Perhatian", "Anda tidak dapat melakukan proses detach, pastikan tutup kasir terlebih dahulu !");
            dialogs.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    dialogs.dismiss();
                }
            });
        } else if (tempList.size() > 0) {
            // Answering yes starts ManualSyncWorker; after a successful upload, manualUploadStatus
            // calls onDetachClick again so these checks rerun.
            final MaterialDialog dialogs = DialogBuilder.showYesNoDialog(this, "Perhatian", "Anda tidak dapat melakukan proses detach, pastikan seluruh data transkasi telah ter-sync, Upload data sekarang?");
            dialogs.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    new ManualSyncWorker(HelpActivity.this).execute();
                }
            });
            dialogs.getBuilder().onNegative(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    dialogs.dismiss();
                }
            });
        } else if (tempList.size() == 0 && listPossesClose.size() == 0 && ConnectionUtil.checkInternetPermission(this)) {
            // Reached only when both lists are empty and checkInternetPermission returns true;
            // otherwise the click does nothing.
            deactiveStatusCashier();
        }
    }


    @Override
    public void onBackPressed() {
        // The toolbar's back arrow comes here too; the dashboard intent is started so leaving help
        // returns to the dashboard, with a slide transition replacing the default one.
        super.onBackPressed();
        startActivity(IntentChooser.getDashboardIntent(getApplicationContext()));
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * First detach step: tells the server to deactivate the active cashier for this license, and
     * only a successful response whose status_cashier is true moves on to detachLicense; needs
     * cashier, lic and usr loaded beforehand.
     */
    private void deactiveStatusCashier() {
        final MaterialDialog dialogs = DialogBuilder.showLoadingDialogWithoutTitle(this, "Proses deactive kasir, mohon tunggu..", false);
        dialogs.setCancelable(false);
        dialogs.setCanceledOnTouchOutside(false);
        // Body carries the cashier id narrowed to int and the license number as the serial.
        CashierPost mCashierPost = new CashierPost();
        mCashierPost.setCashierid(cashier.getCashierId().intValue());
        mCashierPost.setSerial_number(lic.getLicNumber());
        mApi = BNetHelper.buildWithRx(this, "https://app.licensing.example", usr.getUserApi());
        mCallCashierReturn = mApi.postDetachCashier(mCashierPost);
        // Retrofit runs enqueue callbacks on the Android main thread, so the dialogs below can be
        // shown straight from them.
        mCallCashierReturn.enqueue(new Callback<CashierReturn>() {
            @Override
            public void onResponse(Call<CashierReturn> call, Response<CashierReturn> response) {
                // A non-2xx response or a false status both fall to the retry message; the loading
                // dialog is dismissed on every path.
                if (response.isSuccessful() && response.body().getData().getStatus_cashier()) {
                    dialogs.dismiss();
                    detachLicense();
                } else {
                    dialogs.dismiss();
                    // This dialogs hides the outer loading dialog, which was already dismissed on
                    // the line above.
                    final MaterialDialog dialogs = DialogBuilder.showInfoDialogs(HelpActivity.this, "Informasi", "Gagal proses deactive kasir, silahkan coba lagi..");
                    dialogs.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialogs.dismiss();
                        }
                    });
                    dialogs.setCancelable(false);
                    dialogs.setCanceledOnTouchOutside(false);
                }
            }

            // Network or parsing failure: the neutral button opens a second dialog holding the
            // throwable's message.
            @Override
            public void onFailure(Call<CashierReturn> call, final Throwable t) {
                dialogs.dismiss();
                final MaterialDialog dialogs = DialogBuilder.showInfoDialogError(HelpActivity.this, "Informasi", "Terjadi Kesalahan, Silahkan Hubungi Support Kami !");
                dialogs.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialogs.dismiss();
                    }
                });
                dialogs.getBuilder().onNeutral(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // A third nested dialogs variable; each button closes only the dialog it
                        // belongs to.
                        final MaterialDialog dialogs = DialogBuilder.showInfoDialogs(HelpActivity.this, "Informasi", t.getMessage());
                        dialogs.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                dialogs.dismiss();
                            }
                        });
                        dialogs.setCanceledOnTouchOutside(false);
                        dialogs.setCancelable(false);
                    }
                });
                dialogs.setCanceledOnTouchOutside(false);
                dialogs.setCancelable(false);
            }
        });
    }

    /**
     * Second detach step: after a confirmation that warns all device data will be removed, posts
     * the license number to the detach endpoint on an io thread and reports on the main thread.
     */
    private void detachLicense() {
        mApi = BNetHelper.buildWithRx(this, "https://app.licensing.example", usr.getUserApi());
        final MaterialDialog dialogs = DialogBuilder.showYesNoDialog(ctx, "INFORMASI", "Proses Detach Lisensi Akan Menghapus KESELURUHAN Data Pada Device Ini"
                + "\nPastikan Seluruh Transaksi Telah Ter-Sinkronisasi"
                + "\nApakah Anda Yakin Akan Melakukan Ini ??"
        );
        dialogs.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                dialogs.dismiss();
                final MaterialDialog dialogLoading = DialogBuilder.showLoadingDialog(ctx, "INFORMASI", "Melakukan Proses Detach...", false);

                // The request is built only after confirmation, so declining sends nothing.
                detachReturn = mApi.detachLic(new DetachPost(lic.getLicNumber()));
                // onNext records the server's answer and onCompleted acts on it; an error skips
                // onCompleted and goes straight to onError, which shows the failure message.
                detachReturn.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<DetachReturn>() {
                            @Override
                            public void onCompleted() {
                                // A completed stream whose onNext never reported true, or never
                                // emitted, is shown as a failure.
                                if (detachSuccess) {
                                    dialogLoading.dismiss();
                                    DialogBuilder.showInfoDialogs(ctx, "INFORMASI", "Proses Detach Lisensi Sukses\nDevice ini sudah tidak terdaftar pada sistem lisensi").getBuilder()
                                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                @Override
                                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                    // Clearing application data starts only when the
                                                    // user acknowledges the success dialog.
                                                    new BMiscellaneousUtil.ClearApplicationData(ctx).execute();
                                                }
                                            });
                                    Log.i("DETACHLICENSE", "DETACH SUKSES");

                                } else {
                                    dialogLoading.dismiss();
                                    DialogBuilder.showInfoDialog(ctx, "INFORMASI", "Proses Detach Lisensi Gagal\nSilahkan coba kembali beberapa saat lagi");
                                    Log.i("DETACHLICENSE", "DETACH GAGAL");
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                dialogLoading.dismiss();
                                DialogBuilder.showInfoDialog(ctx, "INFORMASI", "Proses Detach Lisensi Gagal\nSilahkan coba kembali beberapa saat lagi");
                                // Logs the error text when present, otherwise a plain failure tag.
                                Log.i("DETACHLICENSE", e.getMessage() == null || e.getMessage().isEmpty() ? "DETACH GAGAL" : "DETACH GAGAL : " + e.getMessage());
                            }

                            @Override
                            public void onNext(DetachReturn dr) {
                                // On a true status the stored lictime preference is marked expired
                                // before onCompleted reads detachSuccess.
                                if (dr.getData().getStatus()) {
                                    PreferenceManager.getDefaultSharedPreferences(ctx)
                                            .edit().putString("lictime", "expired").commit();
                                    detachSuccess = true;
                                }
                            }
                        });
            }
        });
        dialogs.setCancelable(false);
        dialogs.setCanceledOnTouchOutside(false);
    }

    //LOAD DATA

    @Override
    public void deployCashier(List<Cashier> listCashier) {

    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void deployItem(List<Sync> listSale) {

    }

    @Override
    public void deploySaleHaventUpload(List<Sale> listSaleHaventUpload) {
        this.listSaleHaventUpload = listSaleHaventUpload;
    }


    @Override
    public void deployPossesHaventUpload(List<Posses> listPosses) {
        this.listPosses = listPosses;
    }

    @Override
    public void deployCashInOutHaventUpload(List<CashA> listCashInOutUpload) {
        this.listCashInOutUpload = listCashInOutUpload;
    }

    /**
     * Starts a manual upload from the detach prompt: reads context ids and shows a cancellable
     * loading dialog on the main thread, then posts a sticky request event from the background
     * that manualUploadStatus turns into the upload service.
     */
    private class ManualSyncWorker extends AsyncTask<Void, Void, Void> {
        /**
         * Stays false here; the upload outcome is taken from the ClickManualUploadEvent that
         * reaches manualUploadStatus.
         */
        private boolean isSyncSuccess = false;
        private final Context ctx;
        private Sale sale;

        private ManualSyncWorker(Context ctx) {
            this.ctx = ctx;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Branch id comes from preferences with 0 as the default when the key is missing.
            branchid = PreferenceManager.getDefaultSharedPreferences(HelpActivity.this).getInt(getResources().getString(R.string.pref_branch), 0);
            try {
                // getActiveCashier is queried twice, once for the warehouse id and once for the
                // cashier id; a SQLException leaves the earlier values.
                userid = OperatorDao.getOperatorDao().getActiveOperator().getId();
                wh_id = CashierDao.getCashierDao().getActiveCashier().getWhId();
                cashierid = CashierDao.getCashierDao().getActiveCashier().getCashierId();
            } catch (SQLException e) {
                e.printStackTrace();
            }

            // Assigning mDialog also enables result display in manualUploadStatus.
            mDialog = DialogBuilder.showLoadingDialogSync(
                    ctx, "Synchronizing Data", "Please Wait", false);
            mDialog.getBuilder()
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            // Cancelling posts a result event with a message, so
                            // manualUploadStatus shows it as a failed sync and dismisses mDialog.
                            EventBus.getDefault().postSticky(new ClickManualUploadEvent(true, "Sync dibatalkan!", ""));
                            mDialog.dismiss();
                        }
                    });
            mDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Posted from the worker thread; the subscriber runs in MAIN mode, so EventBus
            // delivers it to manualUploadStatus on the main thread.
            EventBus.getDefault().postSticky(new ClickManualUploadEvent(false, "", ""));

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            try {
                // Waits one second on the main thread before the task ends; an interruption is
                // only logged.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }


    }

    //EVENT BUS
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void manualUploadStatus(ClickManualUploadEvent eventManualUpload) {
        // Handles both kinds of sticky events: a false flag is an upload request and a true flag
        // is a result. Example: the worker posts false, so the service starts; a later event with
        // true and an empty statusUpload shows success and reruns onDetachClick.
        Boolean clickManualUploadStat = eventManualUpload.clickManualUploadStat;
        String statusUpload = eventManualUpload.statusUpload;
        if (!clickManualUploadStat) {
            // Removing the sticky request keeps a later register call, such as in a new instance's
            // onCreate, from starting the upload service again.
            EventBus.getDefault().removeStickyEvent(eventManualUpload);
            uploadAllIntent = new android.content.Intent(this, UploadAllTask.class);
            startService(uploadAllIntent);
        } else if (mDialog != null) {
            // A result is shown only for a sync this screen started; an older one is ignored.
            mDialog.dismiss();
            // An empty statusUpload means success; any text is shown as the failure reason.
            if (statusUpload.isEmpty()) {
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
                String maxSale = sharedPreferences.getString(getResources().getString(R.string.pref_sync_BatchSizeValue), "");
                final MaterialDialog dialogs = DialogBuilder.showInfoDialogs(this, "Informasi", "Upload Berhasil");
                dialogs.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialogs.dismiss();
                        // Reruns the detach checks with the uploaded data, so if sync rows remain
                        // the upload prompt appears again.
                        onDetachClick(dialog.getView());
                    }
                });
                dialogs.setCanceledOnTouchOutside(false);
                dialogs.setCancelable(false);
            } else {
                // The neutral button opens the detail text only when detailError is not empty.
                final MaterialDialog dialogs = DialogBuilder.showInfoDialogError(this, "Informasi Gagal Sync...", "" + eventManualUpload.statusUpload);
                dialogs.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialogs.dismiss();
                    }
                });
                dialogs.getBuilder().onNeutral(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        if (!eventManualUpload.detailError.equals("")) {
                            final MaterialDialog dialogs = DialogBuilder.showInfoDialogs(HelpActivity.this, "Informasi", eventManualUpload.detailError);
                            dialogs.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    dialogs.dismiss();
                                }
                            });
                            dialogs.setCanceledOnTouchOutside(false);
                            dialogs.setCancelable(false);
                        }
                    }
                });
                dialogs.setCanceledOnTouchOutside(false);
                dialogs.setCancelable(false);

            }
        }

    }

    /**
     * Loads sync rows off the main thread when the supplied list is empty, then passes them to
     * deployItem on the main thread.
     */
    private class LoadItemWorker extends AsyncTask<Void, Void, Void> {
        private List<Sync> listSale;
        private FilterManualUploadEvent filter;

        public LoadItemWorker() {
        }

        public LoadItemWorker(List<Sync> listSale) {
            this.listSale = listSale;
        }

        public LoadItemWorker(FilterManualUploadEvent filter) {
            this.filter = filter;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // Expects a non-null list, which only the List constructor provides; an empty one
                // triggers the DAO query, a filled one is used as given.
                if (listSale.isEmpty()) {
                    listSale = SyncDao.getInstance().getManualSyncLanscape(0L, 40L);
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Runs on the main thread after doInBackground, so the presenter callback receives the
            // loaded or supplied rows there.
            deployItem(listSale);
        }
    }

}
