/*
 * Uploads pending sales, cash adjustments and BP records from the local database to the server,
 * one request per kind of record, each time the service handles an intent. onHandleIntent first
 * checks that the device is online. It then builds the API client from the stored user's API key
 * and the configured endpoint, and runs the three populate methods. The populate methods fill
 * shared fields (the pending lists and the request bodies), which the post step and the
 * process*Response methods read later, so populate must run before any post. Each non-empty body
 * is posted with a blocking call, and the local rows are marked uploaded only when the server
 * returns a true status.
 */
package com.galdenix.bee.bpmc.service;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.preference.PreferenceManager;

import com.galdenix.bee.beebl.dao.BpDao;
import com.galdenix.bee.beebl.dao.SaleDao;
import com.galdenix.bee.beebl.model.Bp;
import com.galdenix.bee.beebl.model.Sale;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.bl.db.dao.BatchContentDao;
import com.galdenix.bee.bpmc.bl.db.dao.BatchDao;
import com.galdenix.bee.bpmc.bl.db.dao.CashADao;
import com.galdenix.bee.bpmc.bl.db.dao.UserDao;
import com.galdenix.bee.bpmc.bl.db.model.Batch;
import com.galdenix.bee.bpmc.bl.db.model.BatchContent;
import com.galdenix.bee.bpmc.bl.db.model.CashA;
import com.galdenix.bee.bpmc.bl.net.api.BApi;
import com.galdenix.bee.bpmc.bl.net.api.BNetHelper;
import com.galdenix.bee.bpmc.bl.net.model.BpPost;
import com.galdenix.bee.bpmc.bl.net.model.BpReturn;
import com.galdenix.bee.bpmc.bl.net.model.CashPost;
import com.galdenix.bee.bpmc.bl.net.model.CashReturn;
import com.galdenix.bee.bpmc.bl.net.model.SaleReturn;
import com.galdenix.bee.bpmc.bl.net.model.TransaksiPost;
import com.galdenix.bee.bpmc.util.ConnectionUtil;

import java.io.IOException;
import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class UploadTask extends IntentService {

    /**
     * Pending records from the latest populate run. The process methods use these lists to decide
     * which local rows to mark uploaded. listBp holds every BP, including ones already uploaded.
     */
    List<Sale> listSaleHaventUpload = new ArrayList<>();
    List<CashA> listCashAHaventUpload = new ArrayList<>();
    List<Bp> listBp = new ArrayList<>();

    private BApi mBApi;
    /**
     * Retrofit calls are created in onHandleIntent and kept in fields until the matching process
     * method executes them.
     */
    private Call<SaleReturn> mSaleReturn;
    private Call<CashReturn> mCashReturn;
    private Call<BpReturn> mBpReturn;
    private TransaksiPost trxPost;
    private CashPost cashPost;
    private CashPost.Cadjarray cashContent;
    private BpPost bpPost;
    /**
     * Passed as-is to SaleDao.getSaleHaventUploaded as its argument.
     */
    private Long limit;


    public UploadTask() {
        // IntentService uses this name for its worker thread, which runs onHandleIntent.
        super("UPLOAD TASK");
    }

    /**
     * A new TransaksiPost is created on every call, so sales from an earlier intent are not sent
     * again. Each pending sale is added with the branch id from preferences as a string, for
     * example branch 7 becomes "7", or "0" when the preference is unset. Only an SQLException is
     * caught here. Any other exception reaches onHandleIntent's catch and ends the whole run.
     */
    private void populateListSale() {
        try {
            trxPost = new TransaksiPost();
            listSaleHaventUpload = SaleDao.getInstance().getSaleHaventUploaded(limit);

            if (!listSaleHaventUpload.isEmpty()) {
                for (Sale sale : listSaleHaventUpload) {
                    trxPost.addSale(sale, String.valueOf(PreferenceManager.getDefaultSharedPreferences(UploadTask.this).getInt(getResources().getString(R.string.pref_branch), 0)));
                }
            }
            Log.i("UPLOADTASK", "LIST SALE HAVENT UPLOAD SIZE:" + listSaleHaventUpload.size());

        } catch (SQLException e1) {
            e1.printStackTrace();
        }
    }

    private void populateBp() {

        try {

            // bpPost is created before the query, so onHandleIntent can call getBpArray() even
            // when the read fails. In that case the array is empty and no BP upload happens.
            bpPost = new BpPost();
            listBp = BpDao.getBpDao().read();

            if (!listBp.isEmpty()) {
                for (Bp bp : listBp) {
                    // Only BPs whose status is false go into the request. processBpResponse
                    // applies the same filter when marking rows.
                    if (!bp.getStatus()) {
                        bpPost.addBp(bp);
                    }
                }
                Log.i("BPUPLOAD", "BP READY TO UPLOAD SIZE : " + bpPost.getBpArray().size());
            }

        } catch (SQLException ex){
            ex.printStackTrace();
        }


    }

    private void populateListCash() {
        BigDecimal amount = BigDecimal.ZERO;
        try {


            cashPost = new CashPost();

            List<CashPost.Cadjarray> listCashContent = new ArrayList<>();


            listCashAHaventUpload = CashADao.getmCashADao().getCashAHaventUploaded();

            if (!listCashAHaventUpload.isEmpty()) {

                for (CashA cashA : listCashAHaventUpload) {

                    // Cadjarray is an inner class, so each instance has to be created through the
                    // enclosing cashPost.
                    cashContent = cashPost.new Cadjarray();

                    // cash out is sent as a negative amount
                    if (cashA.getInout().toString().equalsIgnoreCase("o")) {

                        // For example, an "o" row with amount 50000 is sent as "-50000", and any
                        // other inout value sends 50000 unchanged.
                        amount = cashA.getAmount().negate();
                    } else {
                        amount = cashA.getAmount();
                    }


                    // String.valueOf uses BigDecimal.toString, so the amount's scale is kept, for
                    // example 12.50 is sent as "12.50".
                    cashContent.setAmount(String.valueOf(amount));
                    cashContent.setCashId("1");
                    cashContent.setCrcId("1");
                    cashContent.setBranchId(String.valueOf(PreferenceManager.getDefaultSharedPreferences(UploadTask.this).getInt(getResources().getString(R.string.pref_branch), 0)));

                    listCashContent.add(cashContent);
                    // The same list object is set on every pass, so after the loop cashPost holds
                    // one entry per pending CashA. When nothing is pending the setter is never
                    // called, and onHandleIntent skips the cash post in that case.
                    cashPost.setCadjarray(listCashContent);
                }


            }

            Log.i("UPLOADTASK", "LIST CASH HAVENT UPLOAD SIZE:" + listCashAHaventUpload.size());
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onHandleIntent(Intent intent) {

        try {

            // Both checks must pass: a network must be available and the internet reachable.
            // Otherwise nothing is read or posted.
            if (ConnectionUtil.isNetworkAvailable(this) && ConnectionUtil.isInternetAvailable()) {
                Log.i("UPLOAD TASK", "CONNECTED AND GO SYNC");

                SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(UploadTask.this);
                // The user comes from the pref_user id, which defaults to 0. Any exception from
                // here through the posts lands in the catch below and ends the run without further
                // uploads.
                String userApi = UserDao.getUserDao().getUserById(
                        PreferenceManager.getDefaultSharedPreferences(UploadTask.this).getInt(getResources().getString(R.string.pref_user), 0)).getUserApi();

                mBApi = BNetHelper.build(this,
                        pref.getString(getResources().getString(R.string.pref_sync_etpIpApi), "https://app.cloud.example"), userApi);


                populateListSale();
                populateListCash();
                populateBp();

                // The three uploads run one after another, each blocking on its own response. A
                // failure inside one process method is caught there, so the next upload still
                // runs.
                if (!listSaleHaventUpload.isEmpty()) {
                    Log.i("UPLOADTASK", "LIST SALE HAVENT UPLOAD READY");
                    mSaleReturn = mBApi.postSale(trxPost);
                    processResponse();
                } else {
                    Log.i("UPLOADTASK", "NO TRX HAVENT UPLOAD");
                }

                if (!listCashAHaventUpload.isEmpty()) {
                    Log.i("UPLOADTASK", "LIST CASH HAVENT UPLOAD READY");
                    mCashReturn = mBApi.postCash(cashPost);
                    processCashResponse(listCashAHaventUpload);
                }

                if (!bpPost.getBpArray().isEmpty()){
                    Log.i("UPLOADTASK", "LIST BP HAVENT UPLOAD READY");
                    mBpReturn = mBApi.postBp(bpPost);
                    processBpResponse();
                }


            } else {
                Log.i("UPLOAD TASK", "DEVICE OFFLINE, NOT SYNCING");
            }
        } catch (Exception e) {
            String iniErr = "UPLOAD TASK ERROR";
            Log.i("UPLOADTASK", (e.getMessage() == null || e.getMessage().isEmpty()) ? iniErr : iniErr + " : " + e.getMessage());
        }

        Log.i("UPLOADTASK", "ON HANDLE INTENT");

    }

    /**
     * Executes the sale call on this worker thread. On a true status it stores one Batch carrying
     * the server's batch id. Then, for each entry the server returns, it marks the local sale
     * uploaded and records the local-to-server id pair in a BatchContent. Sales the response does
     * not list stay pending and are picked up on a later run.
     */
    private void processResponse() {
        Log.i("UPLOADTASK", "MASUK KE PROCESS RESPONSE");
        try {

            Response<SaleReturn> response = mSaleReturn.execute();
            SaleReturn sr = response.body();

            // compareTo(Boolean.TRUE) == 0 holds only for a true status. A null body or status
            // throws, and the last catch swallows it.
            if (sr.getStatus().compareTo(Boolean.TRUE) == 0) {
                List<SaleReturn.Data.BatchContentNet> listBatchCont = sr.getData().getBatchContentNet();

                // The batch date is the device time when the response is handled, not the time of
                // any sale.
                long trxDate = Calendar.getInstance().getTimeInMillis();
                Batch batch = new Batch();
                batch.setBatchId(sr.getData().getBatch());
                batch.setTrxDateLong(trxDate);
                // The batch is saved first because each BatchContent below references it.
                BatchDao.getBatchDao().add(batch);

                for (SaleReturn.Data.BatchContentNet bcn : listBatchCont) {
                    // The local id arrives as a string. A non-numeric value throws
                    // NumberFormatException, which stops the loop. Sales already saved as uploaded
                    // stay that way.
                    Sale sale = SaleDao.getInstance().getSale(Integer.valueOf(bcn.getLocalSaleId()));
                    sale.setUploaded(true);
                    SaleDao.getInstance().save(sale);

                    BatchContent bcon = new BatchContent();
                    bcon.setBatchId(batch);
                    bcon.setLocalSaleId(sale);
                    bcon.setServerSaleId(bcn.getServerSaleId());
                    BatchContentDao.getBatchContentDao().add(bcon);
                }
                Log.i("SALEUPLOAD", "SALE UPLOADED SUCCESSFULLY");
            } else {
                Log.e("SALEUPLOAD", "ERROR");
            }


        } catch (IOException e) {
            e.printStackTrace();
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The parameter shadows the field of the same name. On a true status every CashA in the list
     * is marked uploaded, because this response carries no per-row ids.
     */
    private void processCashResponse(List<CashA> listCashAHaventUpload) {

        try {
            Response<CashReturn> response = mCashReturn.execute();
            CashReturn cr = response.body();

            if (cr.getStatus().compareTo(Boolean.TRUE) == 0) {
                for (CashA cs : listCashAHaventUpload) {
                    cs.setIsuploaded(true);
                    CashADao.getmCashADao().save(cs);
                }
                Log.i("CASHUPLOAD", "CASH UPLOADED SUCCESSFULLY");
            } else {
                Log.e("CASHUPLOAD", "CASH UPLOADED ERROR");
            }

        } catch (IOException e) {
            e.printStackTrace();
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On a true status, marks each BP in listBp that still has a false status, which is the same
     * set populateBp posted. Only IOException and SQLException are caught here, so other
     * exceptions go up to onHandleIntent's catch.
     */
    private void processBpResponse() {

        try {

            Response<BpReturn> response = mBpReturn.execute();
            BpReturn br = response.body();

            if (br.getStatus()){
                for (Bp b : listBp) {
                    if (!b.getStatus()) {
                        b.setStatus(true);
                        BpDao.getBpDao().save(b);
                    }
                }
                Log.i("BPUPLOAD", "BP UPLOADED SUCCESSFULLY");
            }


        } catch (IOException e) {
            e.printStackTrace();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

}
