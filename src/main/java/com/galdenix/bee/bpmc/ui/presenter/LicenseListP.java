/*
 * Calls a remote licence service through Retrofit for the given user. loadListLisensi posts the
 * user's email with device type MOBILE and hands the returned list to the view. doLicensing posts
 * the chosen licence together with the device name from preferences and the app version, while a
 * loading dialog that cannot be cancelled is shown. Every callback branch dismisses that dialog. A
 * successful, positive reply stores today's date, replaces the local License row and finishes the
 * activity. Other outcomes show an information dialog, and some of them clear app data when it is
 * confirmed. Each call rebuilds the API client with the user's API value.
 */
package com.galdenix.bee.bpmc.ui.presenter;

import android.app.Activity;
import android.content.Context;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galdenix.bee.beebl.helper.Db;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.bl.db.dao.LicenseDao;
import com.galdenix.bee.bpmc.bl.db.model.License;
import com.galdenix.bee.bpmc.bl.db.model.User;
import com.galdenix.bee.bpmc.bl.net.api.BApi;
import com.galdenix.bee.bpmc.bl.net.api.BNetHelper;
import com.galdenix.bee.bpmc.bl.net.model.LicPost;
import com.galdenix.bee.bpmc.bl.net.model.LicReturn;
import com.galdenix.bee.bpmc.bl.net.model.ListLicensePost;
import com.galdenix.bee.bpmc.bl.net.model.ListLicenseReturn;
import com.galdenix.bee.bpmc.ui.dialog.DialogBuilder;
import com.galdenix.bee.bpmc.ui.view.ListLisensiI;
import com.galdenix.bee.bpmc.util.BMiscellaneousUtil;
import com.galdenix.bee.bpmc.util.Utils;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LicenseListP {

    private ListLisensiI mListLisensiI;

    /**
     * Replaced on every call to either method, so it always holds the client for the latest user.
     */
    private BApi mApi ;
    /**
     * Only the most recent list request is held here.
     */
    private Call<ListLicenseReturn> mCallListLicenseReturnCall ;
    public LicenseListP(ListLisensiI mListLisensiI) {
        this.mListLisensiI = mListLisensiI;
    }
    public void loadListLisensi(Context context, User mUser){
        new ArrayList<>();
        // The client is built with the user's API value, so the request is made as that user.
        mApi = BNetHelper.buildWithRx(context, "https://app.example",mUser.getUserApi());

        ListLicensePost mListLicensePost = new ListLicensePost() ;
        mListLicensePost.setEmail(mUser.getUserName());
        mListLicensePost.setDevicetype("MOBILE");


        // Runs asynchronously. Retrofit on Android delivers the callbacks on the main thread, so
        // the view can be updated directly.
        mCallListLicenseReturnCall = mApi.getListLicenseDevice(mListLicensePost);
        mCallListLicenseReturnCall.enqueue(new Callback<ListLicenseReturn>() {
            @Override
            public void onResponse(Call<ListLicenseReturn> call, Response<ListLicenseReturn> response) {

                // Passes the data list from the body straight to the view.
                mListLisensiI.deployCashier(response.body().getData());

            }

            @Override
            public void onFailure(Call<ListLicenseReturn> call, Throwable t) {
                String message = t.getMessage();
            }
        });

    }
    /**
     * The context must be an Activity, because the success path casts it in order to finish it. A
     * null user makes this method do nothing, with no dialog and no request.
     */
    public void doLicensing(User mUser, final Context context, final String item){

        // The device name is read from default shared preferences under a key taken from
        // resources.
        String DeviceName = PreferenceManager.getDefaultSharedPreferences(context).getString(context.getResources().getString(R.string.device_name), "");

        if (null != mUser){
            try {
                // Made non-cancellable so that the user waits for the reply. Each of the four
                // callback branches dismisses it.
                final MaterialDialog loadingDialog = DialogBuilder.showLoadingDialogWithoutTitle(context,"VALIDASI LISENSI...", false);
                loadingDialog.setCancelable(false);
                loadingDialog.setCanceledOnTouchOutside(false);
                mApi = BNetHelper.buildWithRx(context, "https://app.example",mUser.getUserApi());

                LicPost mLicPost = new LicPost();
                mLicPost.setEmail(mUser.getUserName());
                mLicPost.setDeviceinfo(DeviceName);
                mLicPost.setType("MOBILE");
                // Sent as a normal activation, not a reactivation.
                mLicPost.setReactive(false);
                // The licence item the user picked from the list.
                mLicPost.setSelectedlicense(item);
                mLicPost.setVersion(Utils.getVersionName(context));


                Call<LicReturn> mLicReturnCall = mApi.postLic(mLicPost);
                mLicReturnCall.enqueue(new Callback<LicReturn>() {
                    @Override
                    public void onResponse(Call<LicReturn> call, Response<LicReturn> response) {

                        // The short-circuit reads the body only on a 2xx response, because error
                        // responses have no parsed body.
                        boolean status = response.isSuccessful() && response.body().getData().getStatus();
                        if (response.isSuccessful() && status){

                            //save licTime to SharePreference
                            String dates = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                            // Stores the device's current date as yyyy-MM-dd under the key
                            // lictime.
                            PreferenceManager.getDefaultSharedPreferences(context).edit().putString("lictime",dates).apply();

                            try {
                                // The table is cleared before the single row with id 1 is added,
                                // so this code leaves at most one licence row. A parse or insert
                                // failure after this point leaves the table empty.
                                TableUtils.clearTable(Db.getInstance().getDbHelper().getConnectionSource(), License.class) ;
                                LicReturn.Data data = response.body().getData();
                                boolean stat = data.getStatus();
                                // Keeps only the part before the first space, so a date followed
                                // by a time parses with the date-only pattern below.
                                String exp = data.getExpdate().split(" ")[0];
                                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                                Date tanggal = formatter.parse(exp);

                                License mLicense = new License() ;
                                mLicense.setId(1);
                                mLicense.setLicName(data.getCmpname());
                                mLicense.setLicNumber(data.getSerialNumber());
                                mLicense.setItem(data.getItem());
                                mLicense.setLicExp(tanggal);

                                LicenseDao.getLicenseDao().add(mLicense);

                            } catch (SQLException e) {
                                e.printStackTrace();
                            } catch (ParseException e) {
                                e.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                            Toast.makeText(context, ""+ response.body().getData().getItem(), Toast.LENGTH_SHORT).show();
                            loadingDialog.dismiss();

                            ((Activity) context).finish();

                            // Sets the validation-status flag, whose key comes from resources, to
                            // false.
                            PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(context.getResources().getString(R.string.status_validasi),false).apply();
                            Log.i("LICENSEPROCESS", "LICENSEPROCESS SUCCESS"+ response.body().getStatus());


                        }else if (response.isSuccessful() && !status){
                            loadingDialog.dismiss();
                            try {
                            // The reply was 2xx but its status was false. Only the positive button
                            // does anything, and that is to close the dialog.
                            final MaterialDialog mErrorDialog = DialogBuilder.showYesResetDialog(context,"INFORMASI","Maaf, Lisensi Telah Digunakan Semua\n Silahkan cek daftar lisensi..");
                                mErrorDialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog dialog, DialogAction which) {
                                        mErrorDialog.dismiss();
                                    }
                                });
                                mErrorDialog.getBuilder().onNegative(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog dialog, DialogAction which) {

                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }else {

                            loadingDialog.dismiss();
                            // Shown for non-2xx replies. Confirming clears all application data.
                            MaterialDialog mMaterialDialog = DialogBuilder.showInfoDialogs(context, "INFORMASI", response.errorBody().toString()+"\n Silahkan hubungi admin untuk penanganan lebih lanjut!");
                            mMaterialDialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    BMiscellaneousUtil.clearApplicationData(context);
                                }
                            });
                            Log.i("LICENSEPROCESS", "LICENSEPROCESS ERROR"+ response.errorBody());
                        }
                    }

                    @Override
                    public void onFailure(Call<LicReturn> call, Throwable t) {
                        loadingDialog.dismiss();
                        try {
                            // On a network failure, the stored User table is cleared before the
                            // dialog appears.
                            TableUtils.clearTable(Db.getInstance().getDbHelper().getConnectionSource(), User.class);
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                        MaterialDialog mMaterialDialog = DialogBuilder.showInfoDialogs(context, "INFORMASI", "Periksa kembali sambungan data anda atau \nSilahkan Klik Refresh");
                        mMaterialDialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                BMiscellaneousUtil.clearApplicationData(context);
                                // After the app data is cleared, the process exits with status 1.
                                System.exit(1);
                            }
                        });
                    }
                });
            } catch (Exception e) {
                // Catches failures while building the dialog, the client or the request. The
                // loading dialog may already be showing at that point.
                e.printStackTrace();
            }

        }
    }

}
