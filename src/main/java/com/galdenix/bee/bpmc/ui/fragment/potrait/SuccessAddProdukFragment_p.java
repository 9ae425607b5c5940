/*
 * Runs the last onboarding step in portrait layout. When the next button is tapped, it validates
 * the device license for the stored user, then downloads branches, branch users and cashiers into
 * the local database, starts the master-data download and finally opens the dashboard. Each stage
 * is a Retrofit call enqueued from the previous stage's success callback, in the order license,
 * branches, branch users, cashiers. An unsuccessful response or a network failure at any stage
 * shows a dialog and ends the chain. The mApi client is rebuilt for licensing and again for
 * branches, and the later calls reuse it. During the download, onSyncProgress stores a step and a
 * message that a background ticker thread feeds into a determinate dialog until onSyncSuccess or
 * onSyncFailed ends it.
 */
package com.galdenix.bee.bpmc.ui.fragment.potrait;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galdenix.bee.beebl.dao.CashierDao;
import com.galdenix.bee.beebl.helper.Db;
import com.galdenix.bee.beebl.model.Cashier;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.bl.db.dao.BranchDao;
import com.galdenix.bee.bpmc.bl.db.dao.LicenseDao;
import com.galdenix.bee.bpmc.bl.db.dao.OperatorDao;
import com.galdenix.bee.bpmc.bl.db.dao.UserDao;
import com.galdenix.bee.bpmc.bl.db.model.Branch;
import com.galdenix.bee.bpmc.bl.db.model.License;
import com.galdenix.bee.bpmc.bl.db.model.Operator;
import com.galdenix.bee.bpmc.bl.db.model.User;
import com.galdenix.bee.bpmc.bl.net.api.BApi;
import com.galdenix.bee.bpmc.bl.net.api.BNetHelper;
import com.galdenix.bee.bpmc.bl.net.model.BranchUserReturn;
import com.galdenix.bee.bpmc.bl.net.model.CabangGet;
import com.galdenix.bee.bpmc.bl.net.model.CashierGet;
import com.galdenix.bee.bpmc.bl.net.model.DBReturn;
import com.galdenix.bee.bpmc.bl.net.model.LicPost;
import com.galdenix.bee.bpmc.bl.net.model.LicReturn;
import com.galdenix.bee.bpmc.regevent.CabangEvent;
import com.galdenix.bee.bpmc.regevent.PilihOperatorEvent;
import com.galdenix.bee.bpmc.ui.dialog.DialogBuilder;
import com.galdenix.bee.bpmc.ui.presenter.CashierListP;
import com.galdenix.bee.bpmc.ui.presenter.DownloadMasterP;
import com.galdenix.bee.bpmc.ui.presenter.OperatorListP;
import com.galdenix.bee.bpmc.ui.view.CashierI;
import com.galdenix.bee.bpmc.ui.view.DownloadMasterI;
import com.galdenix.bee.bpmc.ui.view.OperatorI;
import com.galdenix.bee.bpmc.util.BMiscellaneousUtil;
import com.galdenix.bee.bpmc.util.IntentChooser;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SuccessAddProdukFragment_p extends Fragment implements CashierI, OperatorI, DownloadMasterI {

    private Call<CabangGet> mCallCabangGet;
    /**
     * Client shared by every stage: doLicensing and startInitialSync each build a new one, and
     * onCabangSelect and syncCashier use whichever startInitialSync built last.
     */
    private BApi mApi;
    private Call<CabangGet> cabangGet;
    private Branch mBranch;
    private List<Branch> mListBranch = new ArrayList<>();
    private List<Cashier> mListCashier = new ArrayList<>();
    private Cashier mCashier;
    private Operator mOperator;
    private List<Operator> mListActiveOperator = new ArrayList<>();
    private List<Operator> mListOperator = new ArrayList<>();
    private boolean mStatusValidasi;
    private String mApiKey;
    /**
     * User whose license is being validated; set in doLicensing, sent in the sticky CabangEvent,
     * then re-read from preferences once a branch is chosen.
     */
    private User mUser;
    private Call<DBReturn> mCallDbReturn;

    private Context context;
    /**
     * Reused loading dialog that is shown and dismissed across stages, then replaced in
     * syncCashier by a new loading dialog that the sync callbacks dismiss.
     */
    private MaterialDialog mProgressDialog;
    private CashierListP mCashierListP;
    private OperatorListP mOperatorListP;
    private Boolean loginStat, mLoginUser;
    private Call<CashierGet> mCallCashierUser;
    private Call<BranchUserReturn> mCallBranchUser;
    private DownloadMasterP downloadMasterP;
    private MaterialDialog mDownloadDialog;
    /**
     * Step value last reported by onSyncProgress; the ticker thread adds it to the bar every 200
     * ms instead of setting the bar to it.
     */
    private Integer mProgressDownload = 0;
    private String mDialogMessage;
    private Call<LicReturn> mCallLicReturn;
    /**
     * Device identifier sent with the license request; taken from the device_name preference, or
     * built from device properties when that preference is unset.
     */
    private String deviceName;
    private Boolean isLicenseGranted;
    /**
     * Ticker thread that drives mDownloadDialog; created in the dialog's show listener and
     * interrupted on cancel, success or failure.
     */
    private Thread mThread;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the portrait onboarding layout; ButterKnife must bind before initViews so the
        // @OnClick handler on the next button is wired to this view.
        View v = inflater.inflate(R.layout.fragment_onboarding_success_add_produk_p, container, false);
        ButterKnife.bind(this, v);
        initViews();
        return v;
    }

    private void initViews() {

        // Builds the dialog without showing it; later stages call show() and dismiss() on this
        // same instance.
        mProgressDialog = DialogBuilder.showLoadingDialogNotShowing(getActivity(), "Informasi", "Memuat Data Kasir", false);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mCashierListP = new CashierListP(this);
        mOperatorListP = new OperatorListP(this);
        // The download presenter needs the host activity as well as this view; its callbacks
        // arrive in onSyncProgress, onSyncSuccess and onSyncFailed.
        downloadMasterP = new DownloadMasterP(getActivity(), this);
    }

    @OnClick(R.id.fragment_onboarding_next)
    public void submit() {
            // Looks up the user whose id is stored under pref_user, with 0 when unset; if the
            // lookup yields null, doLicensing does nothing and no dialog appears.
            doLicensing(UserDao.getUserDao().getUserById(PreferenceManager.getDefaultSharedPreferences(getActivity())
                    .getInt(getResources().getString(R.string.pref_user), 0)), getActivity());
    }

    private void doLicensing(User user, final Context context){
        String android_id = Settings.Secure.getString(getActivity().getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        String MANUFACTURER = android.os.Build.MANUFACTURER;
        String DEVICE = android.os.Build.DEVICE;
        String SERIAL = android.os.Build.SERIAL;
        if (user !=null){
            mUser = user;
            try {
                // Default device name joins the parts as id-manufacturerdevice-serial, so id "a1",
                // manufacturer "M", device "D" and serial "S" give "a1-MD-S"; a saved device_name
                // preference takes precedence.
                String android_id_org = Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
                String MANUFACTURER_org = android.os.Build.MANUFACTURER;
                String DEVICE_org = android.os.Build.DEVICE;
                String SERIAL_org = android.os.Build.SERIAL;

                String defaultdevname = android_id_org + "-" + MANUFACTURER_org + DEVICE_org + "-" + SERIAL_org;
                deviceName = (PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext()))
                        .getString(getResources().getString(R.string.device_name), defaultdevname);
                // Non-cancelable so the user cannot leave while the license call is pending; every
                // callback branch dismisses it.
                final MaterialDialog dialogs = DialogBuilder.showLoadingDialog(context, "INFORMASI", "VALIDASI LISENSI...", false);
                dialogs.setCancelable(false);
                dialogs.setCanceledOnTouchOutside(false);
                LicPost licPost = new LicPost();
                licPost.setEmail(user.getUserName());
                licPost.setDeviceinfo(deviceName);
                licPost.setType("MOBILE");
                // The client for this request is built from the user's getUserApi value, and the
                // same value is passed on to startInitialSync for the next stage.
                mApi = BNetHelper.buildWithRx(context, "https://app.example", user.getUserApi());
                mCallLicReturn = mApi.postLic(licPost);
                mCallLicReturn.enqueue(new Callback<LicReturn>() {
                    @Override
                    public void onResponse(Call<LicReturn> call, final Response<LicReturn> response) {
                        // The && short-circuits, so the body is read only for a 2xx response; any
                        // other response leaves the flag false and falls to the last branch below.
                        isLicenseGranted = response.isSuccessful() && response.body().getData().getStatus(); //getting the license status wheter or not permitted.
                        if (response.isSuccessful() && isLicenseGranted) {
                            // Today's date is stored as yyyy-MM-dd under "lictime" before the
                            // license record is saved, so it is written even if the save below
                            // fails.
                            PreferenceManager.getDefaultSharedPreferences(context).edit()
                                    .putString("lictime", new SimpleDateFormat("yyyy-MM-dd").format(new Date())).apply();
                            try{
                                LicReturn.Data licenseData = response.body().getData();
                                isLicenseGranted = licenseData.getStatus();
                                // The expiry arrives with a time part after a space, such as
                                // "yyyy-MM-dd HH:mm:ss"; only the text before the first space is
                                // parsed as yyyy-MM-dd.
                                String [] date = licenseData.getExpdate().split(" ");
                                String expdate = date[0];
                                Date DateExpOf = new SimpleDateFormat("yyyy-MM-dd").parse(expdate);
                                License newlisc = new License();
                                // The license row always uses the fixed id 1.
                                newlisc.setId(1);
                                newlisc.setLicName(licenseData.getCmpname());
                                newlisc.setLicNumber(licenseData.getSerialNumber());
                                newlisc.setItem(licenseData.getItem());
                                newlisc.setLicExp(DateExpOf);
                                LicenseDao.getLicenseDao().add(newlisc);
                            }catch(SQLException e){
                                e.printStackTrace();
                            }catch(ParseException e){
                                e.printStackTrace();
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                            dialogs.dismiss();
                            // The next stage is started before status_validasi is set to false;
                            // the write is asynchronous and does not wait for the sync.
                            startInitialSync(user.getUserApi(), user.getUserName());
                            PreferenceManager.getDefaultSharedPreferences(context).edit()
                                    .putBoolean(getResources().getString(R.string.status_validasi), false).apply();
                            Log.i("LICENSEPROCESS", "LICENSEPROCESS SUCCESS" + response.body().getStatus());
                        } else if(response.isSuccessful() && !isLicenseGranted) { //Handle Usercloud Activated in Device more than 1
                            dialogs.dismiss();
                            try{
                                MaterialDialog errordialogs = DialogBuilder.showYesResetDialog(context, "INFORMASI", "Maaf, Lisensi Telah Digunakan Semua\n Silahkan cek daftar lisensi..");
                                errordialogs.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        dialog.dismiss();
                                    }
                                });

                                errordialogs.getBuilder().onNegative(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        new BMiscellaneousUtil.ClearApplicationData(context).execute();
                                        getActivity().finish();
                                    }
                                });
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        } else {
                            dialogs.dismiss();
                            // Any non-2xx response ends onboarding: confirming the dialog clears
                            // application data and finishes the activity.
                            MaterialDialog errordialogs = DialogBuilder.showInfoDialogs(context, "INFORMASI", response.errorBody().toString()+"\n Silahkan hubungi admin untuk penanganan lebih lanjut!");
                            errordialogs.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    BMiscellaneousUtil.clearApplicationData(context);
                                    getActivity().finish();
                                }
                            });
                            Log.i("LICENSEPROCESS", "LICENSEPROCESS ERROR" + response.errorBody());
                        }
                    }

                    @Override
                    public void onFailure(Call<LicReturn> call, Throwable t) {
                        dialogs.dismiss();
                        try{
                            // On a network failure the stored User table is emptied before the
                            // dialog appears; confirming also clears application data, finishes
                            // the activity and exits the process with status 1.
                            TableUtils.clearTable(Db.getInstance().getDbHelper().getConnectionSource(), User.class);
                        }catch (SQLException e) {
                            e.printStackTrace();
                        }
                        MaterialDialog errordialogs = DialogBuilder.showInfoDialogs(context, "INFORMASI", "Periksa kembali sambungan data anda atau \nSilahkan Klik Refresh");
                        errordialogs.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                BMiscellaneousUtil.clearApplicationData(context);
                                getActivity().finish();
                                System.exit(1);
                            }
                        });
                    }
                });
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }

    private void startInitialSync(String data, String email){
        // Rebuilds the client with the value handed over from licensing; onCabangSelect and
        // syncCashier reuse this instance.
        mApi = BNetHelper.buildWithRx(getActivity(), "https://app.example", data);
        // Posted sticky so subscribers that register after this point still receive the user.
        EventBus.getDefault().postSticky(new CabangEvent(mUser));
        mProgressDialog.show();
        mCallCabangGet = mApi.getCabangData();
        mCallCabangGet.enqueue(new Callback<CabangGet>() {
            @Override
            public void onResponse(Call<CabangGet> call, Response<CabangGet> response) {
                if (response.isSuccessful()) {
                    mProgressDialog.dismiss();
                    // Each returned branch becomes a new local row; the fields are copied one by
                    // one from the server model.
                    for(CabangGet.Branches cab : response.body().getData()){
                        try {
                            mBranch = new Branch();
                            mBranch.setBranchCode(cab.getCode());
                            mBranch.setBranchName(cab.getName());
                            mBranch.setVersion(cab.getVersion());
                            // Timestamps lose everything from the first dot onward, so
                            // "12:30:45.123" becomes "12:30:45"; a null value is stored as an
                            // empty string.
                            mBranch.setCreatedAt(cab.getCreatedAt() != null ? cab.getCreatedAt().split("[.]")[0] : "");
                            mBranch.setCreatedBy(cab.getCreatedBy());
                            mBranch.setUpdatedAt(cab.getUpdatedAt() != null ? cab.getUpdatedAt().split("[.]")[0] : "");
                            mBranch.setUpdatedBy(cab.getUpdatedBy());
                            mBranch.setCompanyName(cab.getCmp_name());
                            mBranch.setCompanyAddress(cab.getCmp_address());
                            mBranch.setCompanyPhone(cab.getCmp_phone());
                            mBranch.setCompanyFax(cab.getNo_fax());
                            mBranch.setCompanyNpwp(cab.getNo_npwp());
                            mBranch.setCompanyPkp(cab.getNo_pkp());
                            BranchDao.getBranchDao().add(mBranch);
                        } catch (SQLException e) {
                            e.printStackTrace();
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                    }

                    try {
                        // Reads every stored branch, including rows saved before this response, so
                        // the selection below is not limited to what the server just sent.
                        mListBranch = BranchDao.getBranchDao().read();
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                    // The first row read becomes the active branch, whatever order the server
                    // sent.
                    if (mListBranch.isEmpty()) {
                        // No branch rows means no selection; the flow stops here with an info
                        // dialog and the user can tap next again.
                        DialogBuilder.showInfoDialog(getActivity(), "Informasi", "Data cabang tidak tersedia"
                                + "\n Silahkan hubungi admin untuk penanganan lebih lanjut!");
                        return;
                    }
                    mBranch = mListBranch.get(0);
                    onCabangSelect(mBranch);
                    // Runs right after onCabangSelect only enqueues its request, so this re-read
                    // happens before the branch-user response arrives.
                    mUser = UserDao.getUserDao().getUserById(PreferenceManager.getDefaultSharedPreferences(getActivity())
                            .getInt(getResources().getString(R.string.pref_user), 0));
                }else {
                    mProgressDialog.dismiss();
                    MaterialDialog errordialogs = DialogBuilder.showInfoDialogs(getActivity(), "Error", response.code() + " " + response.message()+"\n Silahkan hubungi admin untuk penanganan lebih lanjut!");
                    errordialogs.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            BMiscellaneousUtil.clearApplicationData(getActivity());
                            getActivity().finish();
                        }
                    });
                    Log.i("LICENSEPROCESS", "LICENSEPROCESS FAILED" + response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<CabangGet> call, Throwable t) {
                mProgressDialog.dismiss();
                MaterialDialog errordialogs = DialogBuilder.showInfoDialogs(getActivity(), "INFORMASI", "Periksa kembali sambungan data anda atau \nSilahkan login kembali");
                errordialogs.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        try{
                            TableUtils.clearTable(Db.getInstance().getDbHelper().getConnectionSource(), User.class);
                        }catch (SQLException e) {
                            e.printStackTrace();
                        }
                        BMiscellaneousUtil.clearApplicationData(getActivity());
                        getActivity().finish();
                        System.exit(1);
                    }
                });
            }
        });
    }

    private void onCabangSelect(Branch branch) {
        // The chosen branch is published sticky for later subscribers, and its local id is saved
        // as pref_branch with commit(), which writes synchronously.
        EventBus.getDefault().postSticky(new PilihOperatorEvent(branch));
        PreferenceManager.getDefaultSharedPreferences(getActivity()).edit()
                .putInt(getResources().getString(R.string.pref_branch), branch.getId()).commit();

        mProgressDialog.show();
        mCallBranchUser = mApi.getCabangUser();
        mCallBranchUser.enqueue(new Callback<BranchUserReturn>() {
            @Override
            public void onResponse(Call<BranchUserReturn> call, Response<BranchUserReturn> response) {

                // The branch-user response is used only when the local tables lack data. If both
                // operator and cashier rows already exist nothing is inserted; if either table is
                // empty, every active user is added as an operator.
                if (response.isSuccessful()) {
                    try {
                        List<Operator> operators = OperatorDao.getOperatorDao().read();
                        List<Cashier> mCashiers = CashierDao.getCashierDao().read();
                        if (operators.size() > 0 && mCashiers.size() > 0) {
                            mProgressDialog.dismiss();
                        } else {
                            for (BranchUserReturn.DataBranchUser user : response.body().getData()) {
                                // Users with a false status are skipped and never become
                                // operators.
                                if (user.isStatus()) {
                                    Operator operator = new Operator();
                                    operator.setId(user.getUsrId());
                                    operator.setOperator(user.getName());
                                    operator.setCloudLogin(user.getLogin());
                                    // PINs of null or "0" are stored as an empty string, so "0"
                                    // becomes "" and "1234" stays "1234"; an empty
                                    // pref_data_pin_setup in syncCashier then matches these
                                    // operators.
                                    operator.setSandi((user.getPin() == null || user.getPin().equalsIgnoreCase("0")) ? "" : user.getPin());
                                    OperatorDao.getOperatorDao().add(operator);
                                }
                            }
                        }
                    } catch (SQLException e) {
                        // A failed read or insert stops the chain before the cashier download,
                        // using the shared error dialog.
                        e.printStackTrace();
                        showSaveError();
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        showSaveError();
                        return;
                    }
                    Log.i("RXACTIVITY", "RXACTIVITY DONE LOAD KASIR");
                    // Only reached after a successful response with no exception; the branch's
                    // local id is passed as a string to filter the cashier request.
                    syncCashier(String.valueOf(branch.getId()));
                }
                else {
                    // A non-2xx branch-user response ends the chain with an info dialog; nothing
                    // is cleared, so tapping next starts over from licensing.
                    mProgressDialog.dismiss();
                    DialogBuilder.showInfoDialog(getActivity(), "Informasi", "Tidak dapat terhubung dengan server untuk sync data Kasir\n Periksa Kembali Jaringan Internet Anda");
                    Log.i("RXACTIVITY", "RXACTIVITY ERROR : "+response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<BranchUserReturn> call, final Throwable t) {
                mProgressDialog.dismiss();
                final MaterialDialog dialogs = DialogBuilder.showInfoDialogError(getActivity(), "Informasi", "Tidak dapat terhubung dengan server untuk sync data Kasir\nPeriksa Kembali Jaringan Internet Anda");
                dialogs.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                });

                // The neutral button shows the exception message in a second, non-cancelable
                // dialog for diagnosis.
                dialogs.getBuilder().onNeutral(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        final MaterialDialog errordialogs = DialogBuilder.showInfoDialogs(getActivity(), "Informasi", t.getMessage());
                        errordialogs.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                errordialogs.dismiss();
                            }
                        });
                        errordialogs.setCanceledOnTouchOutside(false);
                        errordialogs.setCancelable(false);
                    }
                });
                dialogs.setCanceledOnTouchOutside(false);
                dialogs.setCancelable(false);
                Log.i("RXACTIVITY", "RXACTIVITY ERROR : Failed To Connect");
            }
        });
        // Logged right after enqueueing, before any response, so it records the user id at the
        // time of the request.
        Log.i("CabangActivity", "user_active=" +PreferenceManager.getDefaultSharedPreferences(getActivity())
                .getInt(getResources().getString(R.string.pref_user), 0));
    }

    /**
     * Shared by onCabangSelect and syncCashier when saving downloaded rows throws: it dismisses
     * the shared loading dialog and shows a fixed message.
     */
    private void showSaveError() {
        mProgressDialog.dismiss();
        DialogBuilder.showInfoDialog(getActivity(), "Informasi", "Gagal memproses data Kasir\n Silahkan hubungi admin untuk penanganan lebih lanjut!");
    }

    /**
     * Last network stage before the master download: it fills the cashier table, activates the
     * first cashier and the operator matching the saved PIN, then starts downloadMasterP.
     */
    public void syncCashier(String branch_id){
        mCallCashierUser = mApi.getCashierData(branch_id);
        mCallCashierUser.enqueue(new Callback<CashierGet>() {
            @Override
            public void onResponse(Call<CashierGet> call, Response<CashierGet> response) {
                if (response.isSuccessful()) {
                    try{
                        mListCashier = CashierDao.getCashierDao().read();
                        // Existing cashier rows block insertion entirely; the toast reports that
                        // the list already has content and the stored rows are kept as they are.
                        if(mListCashier.size() > 0){
                            Toast.makeText(getActivity(), "Listkasir memiliki isi", Toast.LENGTH_SHORT).show();
                        }else {
                            for (CashierGet.CashierData cashdat : response.body().getData()) {
                                Cashier cashier = new Cashier();
                                cashier.setCode(cashdat.getCode());
                                cashier.setCashier(cashdat.getName());
                                cashier.setCashierId(cashdat.getId());
                                cashier.setBranchId(cashdat.getBranch_id());
                                cashier.setCash_id(cashdat.getCash_id());
                                cashier.setCashbranchId(cashdat.getCashbranch_id());
                                cashier.setWhId(cashdat.getWh_id());
                                CashierDao.getCashierDao().add(cashier);
                            }
                        }
                    }catch(SQLException e) {
                        e.printStackTrace();
                        showSaveError();
                        return;
                    }catch(Exception e){
                        e.printStackTrace();
                        showSaveError();
                        return;
                    }
                    //Reload kasir setelah insert data kasir ke database
                    mProgressDialog.dismiss();
                    try{
                        // Re-read after inserting so the choice below comes from the database
                        // rather than from the response; a failed read keeps the list from the
                        // earlier read.
                        mListCashier = CashierDao.getCashierDao().read();
                    }catch (SQLException e){
                        e.printStackTrace();
                    }
                    // The first stored cashier becomes the active one; its name is saved under
                    // pref_kasir_name and its status set through the presenter.
                    mCashier = mListCashier.get(0);
                    PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putString
                            (getResources().getString(R.string.pref_kasir_name), mCashier.getCashier()).apply();
                    mCashierListP.setStatusCashier(mCashier, true);
                    List<CashierGet.CashierData> cashierData = response.body().getData();
                    try{
                        // Operators are looked up by the PIN saved under pref_data_pin_setup, with
                        // an empty string when it is unset. The first match is activated.
                        mListOperator = OperatorDao.getOperatorDao().getOperatorPin(PreferenceManager.getDefaultSharedPreferences(getActivity())
                                .getString(getResources().getString(R.string.pref_data_pin_setup),""));
                    }catch (SQLException e){
                        e.printStackTrace();
                    }
                    // No operator with the saved PIN means the download is never started; the user
                    // sees an info dialog and stays on this screen.
                    if (mListOperator.isEmpty()) {
                        DialogBuilder.showInfoDialog(getActivity(), "Informasi", "Data operator tidak ditemukan"
                                + "\n Silahkan hubungi admin untuk penanganan lebih lanjut!");
                        return;
                    }
                    mOperator = mListOperator.get(0);
                    // After activating the match, the presenter is asked for the active operator,
                    // so mOperator holds whatever the presenter reports rather than the list
                    // entry.
                    mOperatorListP.setStatusOperator(mOperator, true);
                    mOperator = mOperatorListP.getActiveOperator();
                    /*Deklarasi list untuk operator*/
                    try {
                        mListActiveOperator =  OperatorDao.getOperatorDao().getActivOperator();
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }

                    /*
                     *Reading login status from preferences
                     */
                    loginStat = PreferenceManager.getDefaultSharedPreferences(getActivity())
                            .getBoolean(getResources().getString(R.string.loginStatus), false);
                    mLoginUser =  PreferenceManager.getDefaultSharedPreferences(getActivity())
                            .getBoolean(getResources().getString(R.string.pref_login_user), true);
                    // Replaces the shared dialog with a new loading dialog that is already
                    // showing; onSyncSuccess and onSyncFailed dismiss this instance.
                    mProgressDialog = DialogBuilder.showLoadingDialog(getActivity(), "Memuat Data", "Sedang memproses data untuk pertama kalinya, mohon tunggu...", false);
                    // doSync is started before the determinate dialog exists, so progress reported
                    // before showProgressDeterminateDialog runs is only stored in the fields.
                    downloadMasterP.doSync();
                    showProgressDeterminateDialog(getActivity());
                } else {
                    // A non-2xx cashier response ends the chain here with an info dialog; rows
                    // saved in earlier stages remain in the database.
                    mProgressDialog.dismiss();
                    DialogBuilder.showInfoDialog(getActivity(), "Informasi", "Tidak dapat terhubung dengan server untuk sync data Kasir\n Periksa Kembali Jaringan Internet Anda");
                    Log.i("RXACTIVITY", "RXACTIVITY ERROR : "+response.errorBody());
                }
            }
            @Override
            public void onFailure(Call<CashierGet> call, final Throwable t) {
                mProgressDialog.dismiss();
                // Same two-level error dialog as the branch-user failure: the positive button
                // closes it, and the neutral button opens the exception message.
                final MaterialDialog dialogs = DialogBuilder.showInfoDialogError(getActivity(), "Informasi", "Tidak dapat terhubung dengan server untuk sync data Kasir\nPeriksa Kembali Jaringan Internet Anda");
                dialogs.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                });

                dialogs.getBuilder().onNeutral(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        final MaterialDialog errordialogs = DialogBuilder.showInfoDialogs(getActivity(), "Informasi", t.getMessage());
                        errordialogs.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                errordialogs.dismiss();
                            }
                        });
                        errordialogs.setCanceledOnTouchOutside(false);
                        errordialogs.setCancelable(false);
                    }
                });
                dialogs.setCanceledOnTouchOutside(false);
                dialogs.setCancelable(false);
                Log.i("RXACTIVITY", "RXACTIVITY ERROR : Failed To Connect");
            }
        });
    }

    @Override
    public void onSyncProgress(int progress, String dialogMessage) {
        // Only stores the values; the ticker thread in showProgressDeterminateDialog reads them on
        // its next 200 ms tick to advance the bar and update the text.
        mProgressDownload = progress;
        this.mDialogMessage = dialogMessage;
    }

    @Override
    public void onSyncSuccess() {
        // All dialog and navigation work is posted to the main thread, whatever thread reports
        // completion.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Stops the ticker first so it cannot keep changing the dialog after "Done" is
                // shown.
                if (mThread != null) mThread.interrupt();
                mThread = null;
                mProgressDialog.dismiss();
                mDownloadDialog.setContent("Done");
                // The no-argument Handler binds to the main looper here, because this code runs
                // inside runOnUiThread; the 2000 ms delay keeps "Done" visible for two seconds.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mDownloadDialog.dismiss();
                        Intent i = IntentChooser.getDashboardIntentP(getActivity());
                        // CLEAR_TOP with NEW_TASK starts the dashboard over any activities above
                        // it, and finish removes the onboarding host.
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(i);
                        getActivity().finish();
                    }
                }, 2000);
            }
        });
    }

    @Override
    public void onSyncFailed(Throwable t) {
        // Null checks are needed because a failure can arrive before showProgressDeterminateDialog
        // has built the download dialog or started the ticker.
        if (mThread != null) {
            mThread.interrupt();
        }
        if (mDownloadDialog != null) {
            mDownloadDialog.dismiss();
        }
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        // Failure leaves the user on this screen; the neutral button reveals the exception message
        // in a second non-cancelable dialog.
        final MaterialDialog dialogs = DialogBuilder.showInfoDialogError(getActivity(), "Informasi", "Gagal download data !");
        dialogs.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                dialog.dismiss();
            }
        });

        dialogs.getBuilder().onNeutral(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                final MaterialDialog errordialogs = DialogBuilder.showInfoDialogs(getActivity(), "Informasi", t.getMessage());
                errordialogs.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        errordialogs.dismiss();
                    }
                });
                errordialogs.setCanceledOnTouchOutside(false);
                errordialogs.setCancelable(false);
            }
        });
        dialogs.setCanceledOnTouchOutside(false);
        dialogs.setCancelable(false);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void deployOperator(List<Operator> operators) {
        mListOperator = operators;
    }

    @Override
    public void deployCashier(List<Cashier> cashiers) {
        mListCashier = cashiers;
    }

    public void showProgressDeterminateDialog(Activity activity) {
        // Determinate bar with a maximum of 100; the ticker stops once the current value equals
        // that maximum.
        mDownloadDialog = new MaterialDialog.Builder(activity)
                .content("Mohon Tunggu, Sedang Memuat Data Item...")
                .contentGravity(GravityEnum.CENTER)
                .progress(false, 100, false)
                .cancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        // Cancel only interrupts the ticker; the sync started by doSync is not
                        // stopped here.
                        if (mThread != null) mThread.interrupt();
                    }
                })
                .showListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        // A new ticker is created each time the dialog is shown and is stored in
                        // mThread so the cancel listener and the sync callbacks can interrupt it.
                        mThread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // Loops until the bar reaches its maximum, the thread is
                                // interrupted or the dialog is canceled, checking every 200 ms.
                                while (mDownloadDialog.getCurrentProgress() != mDownloadDialog.getMaxProgress()
                                        && !Thread.currentThread().isInterrupted()
                                        && !mDownloadDialog.isCancelled()) {
                                    try {
                                        Thread.sleep(200);
                                    } catch (InterruptedException e) {
                                        // An interrupt during sleep throws and clears the
                                        // interrupt flag, so the loop must break here rather than
                                        // rely on the isInterrupted check.
                                        break;
                                    }
                                    // Adds the last reported step on every tick: with a stored
                                    // step of 5, four ticks (800 ms) move the bar from 0 to 20.
                                    mDownloadDialog.incrementProgress(mProgressDownload);
                                    // The message is applied on the main thread, so the text
                                    // follows the latest onSyncProgress value.
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            mDownloadDialog.setContent(mDialogMessage);
                                        }
                                    });
                                }
                            }
                        });
                        mThread.start();
                    }
                }).canceledOnTouchOutside(false).cancelable(false).show();
    }
}
