/*
 * Uploads voided sales that are not yet uploaded, as one PostAll request. init loads the API key,
 * branch, active operator and cashier ids, and builds an Rx-capable API client. populateData
 * queries pending voids by the stored sale_no and wraps them in postBody. onHandleIntent enqueues
 * the post asynchronously. Its callback parses the JSON reply; on a true status it posts
 * ClickStatEvent(false) and marks the posted sales uploaded through processResponse. Progress,
 * success and failure all use notification id 1, which is cancelled after a delay.
 * listSaleHaventUpload and postBody are the state shared between populateData and the callback.
 */
package com.galdenix.bee.bpmc.service;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;

import androidx.preference.PreferenceManager;

import com.galdenix.bee.beebl.dao.CashierDao;
import com.galdenix.bee.beebl.model.Bp;
import com.galdenix.bee.beebl.model.Sale;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.bl.db.dao.OperatorDao;
import com.galdenix.bee.bpmc.bl.db.dao.SaleDao;
import com.galdenix.bee.bpmc.bl.db.dao.UserDao;
import com.galdenix.bee.bpmc.bl.db.model.Cadj;
import com.galdenix.bee.bpmc.bl.db.model.CashA;
import com.galdenix.bee.bpmc.bl.db.model.Cstr;
import com.galdenix.bee.bpmc.bl.db.model.Posses;
import com.galdenix.bee.bpmc.bl.net.api.BApi;
import com.galdenix.bee.bpmc.bl.net.api.BNetHelper;
import com.galdenix.bee.bpmc.bl.net.model.BpPost;
import com.galdenix.bee.bpmc.bl.net.model.BpReturn;
import com.galdenix.bee.bpmc.bl.net.model.PostAll;
import com.galdenix.bee.bpmc.bl.net.model.PostAllReturn;
import com.galdenix.bee.bpmc.bl.net.model.StockQty;
import com.galdenix.bee.bpmc.regevent.ClickManualUploadEvent;
import com.galdenix.bee.bpmc.regevent.ClickStatEvent;
import com.galdenix.bee.bpmc.util.ConnectionUtil;
import com.galdenix.bee.bpmc.util.Utils;
import com.google.gson.Gson;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;

public class UploadVoidTask extends IntentService {
    private String apikey = "";
    private Integer branchid = 0, userid = 0;
    private Long cashierid, wh_id, cash_id;
    private Integer no_sale = 0;
    private List<Sale> listSaleHaventUpload = new ArrayList<>();
    private List<CashA> listCashHaventUpload = new ArrayList<>();
    private List<Bp> listBp = new ArrayList<>();
    private List<Bp> listBpHaventUploaded = new ArrayList<>();
    private List<Posses> listPosses = new ArrayList<>();
    private List<CashA> listCashInOutUpload = new ArrayList<>();
    private List<Cadj> listCadjInOutUpload = new ArrayList<>();
    private List<Cstr> listCstrUpload = new ArrayList<>();
    private BApi mBApi;
    private Observable<StockQty> mItemStockObserver;
    private Call<BpReturn> mBpReturn;
    private Call<ResponseBody> mPostAllReturn;
    private boolean isSyncSuccess = false;
    private Timer timer;
    private NotificationManager mNotifManager;

    /**
     * Set by populateData only when pending void sales exist. While it is null, onHandleIntent
     * skips the upload.
     */
    private PostAll postBody;

    private SharedPreferences prefs;
    private BpPost bpPost;

    public UploadVoidTask() {
        super("UPLOAD VOID TASK");
    }

    /**
     * Returns true only when ConnectionUtil.checkInternetPermission passes and every lookup below
     * succeeds. Any exception, for example a missing active operator or cashier, is logged and
     * makes init return false, so nothing is read or posted.
     */
    private boolean init() {
        boolean isInitSuccess = false;
        try {
            if (ConnectionUtil.checkInternetPermission(UploadVoidTask.this, 0)) {
                prefs = PreferenceManager.getDefaultSharedPreferences(this);

                apikey = UserDao.getUserDao().getUserById(
                        PreferenceManager.getDefaultSharedPreferences(this).getInt(getResources().getString(R.string.pref_user), 0)).getUserApi();
                branchid = PreferenceManager.getDefaultSharedPreferences(this).getInt(getResources().getString(R.string.pref_branch), 0);
                userid = OperatorDao.getOperatorDao().getActiveOperator().getId();
                // The active cashier is fetched separately for each of the three ids.
                cashierid = CashierDao.getCashierDao().getActiveCashier().getCashierId();
                wh_id = CashierDao.getCashierDao().getActiveCashier().getWhId();
                cash_id = CashierDao.getCashierDao().getActiveCashier().getCash_id();


                // Uses the endpoint from pref_sync_etpIpApi, falling back to the default URL when
                // the preference is unset.
                mBApi = BNetHelper.buildWithRx(UploadVoidTask.this,
                        PreferenceManager.getDefaultSharedPreferences(UploadVoidTask.this).getString(getResources().getString(R.string.pref_sync_etpIpApi), "https://app.cloud.example"),
                        apikey);

                isInitSuccess = true;
                Log.i("UPLOADVOIDTASK", "INIT SUCCESS");
            } else {
                Log.i("UPLOADVOIDTASK", "INIT FAILED MAYBE NETWORK NOT CONNECTED");
            }

        } catch (Exception ex) {
            String iniErr = "INIT FAILED";
            Log.i("UPLOADVOIDTASK", (ex.getMessage() == null || ex.getMessage().isEmpty()) ? iniErr : iniErr + " : " + ex.getMessage());
        }

        return isInitSuccess;
    }

    /**
     * sale_no from preferences, defaulting to 0, selects which voided sales are pending. When the
     * query returns no rows or throws, postBody is not reassigned here.
     */
    private void populateData() {

        String erpopuldatafail = "POPULATE DATA SALE FAILED";

        try {

            no_sale = PreferenceManager.getDefaultSharedPreferences(this).getInt(getResources().getString(R.string.sale_no), 0);
            listSaleHaventUpload = SaleDao.getInstance().getSaleVoidHaventUploaded(no_sale);

            listCadjInOutUpload = new ArrayList<>();
            listCstrUpload = new ArrayList<>();

            if (!listSaleHaventUpload.isEmpty()) {
                // Besides the sales, PostAll receives listPosses, the cadj and cstr lists
                // (recreated just above) and the ids that init loaded.
                postBody = new PostAll(listSaleHaventUpload, listPosses, branchid, userid, cashierid, wh_id, cash_id, listCadjInOutUpload, listCstrUpload);
                Log.i("UPLOADVOIDTASK", "POPULATE DATA SALE DONE READY TO UPLOAD SIZE : " + listSaleHaventUpload.size());
                Log.i("UPLOADVOIDTASK", "POPULATE DATA CASH IN OUT DONE READY TO UPLOAD SIZE : " + listCashInOutUpload.size());
                Log.i("UPLOADVOIDTASK", "POPULATE DATA POSSES DONE READY TO UPLOAD SIZE : " + listPosses.size());

            } else {
                Log.i("UPLOADVOIDTASK", "SALE HAVENT UPLOAD EMPTY, POSSES HAVENT UPLOAD EMPTY, NOTHING TO UPLOAD");
            }

        } catch (SQLException e) {
            Log.i("UPLOADVOIDTASK", (e.getMessage() == null || e.getMessage().isEmpty()) ? erpopuldatafail : erpopuldatafail + " : " + e.getMessage());

        } catch (Exception e) {

            Log.i("UPLOADVOIDTASK", (e.getMessage() == null || e.getMessage().isEmpty()) ? erpopuldatafail : erpopuldatafail + " : " + e.getMessage());
        }
    }

    /**
     * Re-runs the pending-void query with the current sale_no to refresh the pending list. Only the
     * sales that were in the posted request body are marked uploaded.
     */
    private void processResponse() {
        // Keeps the list that went into postBody, because the query below replaces the field.
        List<Sale> postedSales = listSaleHaventUpload;

        no_sale = PreferenceManager.getDefaultSharedPreferences(this).getInt(getResources().getString(R.string.sale_no), 0);

        try {
            listSaleHaventUpload = SaleDao.getInstance().getSaleVoidHaventUploaded(no_sale);
        } catch (SQLException e1) {
            e1.printStackTrace();
        }

        // Each posted sale is reloaded by id before being marked uploaded. A failure is logged for
        // that sale alone, and the loop moves on to the next one.
        for (Sale sr : postedSales) {
            try {
                Sale sale = SaleDao.getInstance().getSale(Integer.valueOf(sr.getId()));

                sale.setUploaded(true);
                SaleDao.getInstance().save(sale);

                Log.i("UPLOADVOIDTASK", "PROCESS RESPONSE DATA SALE SUCCESS, HURRAY");

            } catch (SQLException e) {
                String erradd = "PROCESS RESPONSE DATA SALE FAILED";
                Log.i("UPLOADVOIDTASK", (e.getMessage() == null || e.getMessage().isEmpty()) ? erradd : erradd + " : " + e.getMessage());
            } catch (Exception e) {
                String erradd = "PROCESS RESPONSE DATA SALE FAILED";
                Log.i("UPLOADVOIDTASK", (e.getMessage() == null || e.getMessage().isEmpty()) ? erradd : erradd + " : " + e.getMessage());
            }
        }

        // Update notification and close current notification
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                // mNotifManager is read when the runnable fires, so it uses whichever manager was
                // stored last.
                mNotifManager.cancel(1);
            }
        }, 10000);

    }

    /**
     * onHandleIntent returns right after enqueue. IntentService may then stop the service before
     * the response arrives, and the callback still uses this instance's fields.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        if (init()) {
            populateData();
            if (postBody != null) {
                // Every message and cancel in this class uses notification id 1, so each new
                // message replaces the previous one.
                mNotifManager = Utils.sendNotification(this, 1, "SYNCING VOID (UPLOADING DATA...)");
                Log.i("UPLOADVOIDTASK", "STARTING UPLOAD SALE ALL");
                mPostAllReturn = mBApi.postSyncAll(postBody);
                mPostAllReturn.enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        String responseStr = null;
                        try {
                            ResponseBody body = response.body();
                            // The body can be read only once. A null body leaves responseStr null.
                            responseStr = body != null ? body.string() : null;
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        try {
                            Gson gson = new Gson();
                            // Gson returns null for a null string, so par.getStatus() then throws.
                            // The catch below handles that and posts the manual-sync event.
                            PostAllReturn par = gson.fromJson(responseStr, PostAllReturn.class);
                            if (par.getStatus()) {
                                isSyncSuccess = true;
                                Log.i("UPLOADVOIDTASK", "SUCCESS");

                                // isSyncSuccess was set true on the line above, so this block
                                // always runs when status is true.
                                if (isSyncSuccess) {
                                    // The event is posted before processResponse marks the local
                                    // sales uploaded.
                                    EventBus.getDefault().post(new ClickStatEvent(false));
                                    processResponse();
                                    mNotifManager = Utils.sendNotification(getApplicationContext(), 1, "SYNCING VOID (UPLOADING DATA...) SUCCESS HURRAY");
                                    // Update notification and close current notification
                                    new Handler().postDelayed(new Runnable() {

                                        @Override
                                        public void run() {
                                            mNotifManager.cancel(1);
                                        }
                                    }, 5000);

                                }

                            } else {
                                mNotifManager = Utils.sendNotification(getApplicationContext(), 1, "SYNCING VOID (UPLOADING DATA...) FAILED !!");
                                new Handler().postDelayed(new Runnable() {

                                    @Override
                                    public void run() {
                                        mNotifManager.cancel(1);
                                    }
                                }, 5000);

                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            EventBus bus = EventBus.getDefault();
                            // Posted as a sticky event, so a subscriber that registers later still
                            // receives the message together with the raw response text.
                            bus.postSticky(new ClickManualUploadEvent(true, "Terjadi Kesalahan pada data void, silahkan lakukan sync manual kembali.", responseStr));
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        mNotifManager = Utils.sendNotification(getApplicationContext(), 1, "SYNCING VOID (UPLOADING DATA...) FAILED !!\nCheck Your Internet Connection");
                        new Handler().postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                mNotifManager.cancel(1);
                            }
                        }, 5000);
                    }
                });
            } else {
                Log.i("UPLOADVOIDTASK", "POST BODY NULL, NOT UPLOADING SALE");
            }
        } else {
            Log.i("UPLOADVOIDTASK", "NOT SYNCING, Because of Init Service Failed, Check Internet Connection, Make Sure Service Appear and Listed");
        }

    }
}
