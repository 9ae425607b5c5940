/*
 * Pushes locally stored point-of-sale records to a remote API on the IntentService worker thread,
 * then flags them as uploaded in the local database. onHandleIntent calls init to read
 * preferences, the active operator and cashier, and build the API client. It then runs populateBp,
 * and if business partners are pending it posts them first, rewrites each returned partner under
 * its server id, and only then calls saleUploaded. saleUploaded runs populateData, which packs
 * pending sales, posses, cash adjustments and cash transfers into one PostAll request and builds
 * none while any partner is still pending. On a true server status, processResponse flags the sent
 * records, reading the lists that populateData stored in fields. Results reach the user through
 * notification id 1 and sticky ClickManualUploadEvent posts.
 */
package com.galdenix.bee.bpmc.service;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;

import androidx.preference.PreferenceManager;

import com.galdenix.bee.beebl.dao.BpDao;
import com.galdenix.bee.beebl.dao.CashierDao;
import com.galdenix.bee.beebl.model.Bp;
import com.galdenix.bee.beebl.model.Item;
import com.galdenix.bee.beebl.model.Sale;
import com.galdenix.bee.beebl.model.Saled;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.bl.db.dao.CadjDao;
import com.galdenix.bee.bpmc.bl.db.dao.CashADao;
import com.galdenix.bee.bpmc.bl.db.dao.CstrDao;
import com.galdenix.bee.bpmc.bl.db.dao.ItemDao;
import com.galdenix.bee.bpmc.bl.db.dao.OperatorDao;
import com.galdenix.bee.bpmc.bl.db.dao.PossesDao;
import com.galdenix.bee.bpmc.bl.db.dao.SaleDao;
import com.galdenix.bee.bpmc.bl.db.dao.SaledDao;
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
import com.galdenix.bee.bpmc.util.ConnectionUtil;
import com.galdenix.bee.bpmc.util.Utils;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Timer;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * IntentService runs onHandleIntent on its worker thread, but the network calls here are queued
 * and return at once, so the actual upload, the flagging and the notifications all happen later in
 * callbacks.
 */
public class UploadAllTask extends IntentService {
    private static final String LOGTAG = "UPLOADTASK";
    private BApi mBApi;
    private Observable<BpReturn> mBpReturn;
    private Call<ResponseBody> mPostAllReturn;
    private PostAll postBody;
    private BpPost bpPost;
    private SharedPreferences prefs;
    private String apikey = "";
    /**
     * The chained initializer first sets branchid to 0 and then userid to that same 0, while id
     * has no initializer and stays null.
     */
    private Integer branchid, id, userid = branchid = 0;
    /**
     * These lists are filled by populateData and read again by processResponse after the server
     * confirms, so they must still hold the records that went into postBody.
     */
    private List<Sale> listSaleHaventUpload = new ArrayList<>();
    private List<CashA> listCashHaventUpload = new ArrayList<>();
    private List<Bp> listBp =new ArrayList<>();
    private List<Bp> listBpHaventUploaded =new ArrayList<>();
    private List<Posses> listPosses = new ArrayList<>();
    //cash in out (petty cash)
    private List<CashA> listCashInOutUpload = new ArrayList<>();
    private List<Cadj> listCadjInOutUpload = new ArrayList<>();
    private List<Cstr> listCstrUpload = new ArrayList<>();

    private String mErrorMessages;
    /**
     * Batch size read from preferences in init; an empty or non-numeric preference makes
     * Long.valueOf throw, and init's catch turns that into a false return.
     */
    private Long limit;
    /**
     * Replaced by every Utils.sendNotification call; the delayed runnables use it to cancel
     * notification id 1.
     */
    private NotificationManager mNotifManager;
    private Long wh_id;
    private Long cash_id;
    private Long cashierid;
    private boolean isSyncSuccess = false;
    /**
     * Reset at the start of every populateData and set when collection throws or partners are
     * still pending; saleUploaded uses it to tell nothing-to-send apart from could-not-collect.
     */
    private boolean populateFailed = false;
    private Timer timer = new Timer();
    private Observable<StockQty> mItemStockObserver;

    /**
     * The name given to the IntentService constructor names its worker thread.
     */
    public UploadAllTask(){
        super("UPLOAD TASK");
    }

    /*
    ini service untuk upload data POS (business partner, sale, posses, kas masuk dan kas keluar)
    */

    private boolean init(){
        // Returns true only when the connectivity check passes and every lookup below completes;
        // any exception from them is caught and logged, and the false result makes onHandleIntent
        // skip the whole sync.
        try {
            if (ConnectionUtil.checkInternetPermission(this,0)) {
                prefs = PreferenceManager.getDefaultSharedPreferences(this);
                apikey = UserDao.getUserDao().getUserById(PreferenceManager.
                        getDefaultSharedPreferences(this).getInt(getResources().getString(R.string.pref_user),0)).getUserApi();
                limit = Long.valueOf(PreferenceManager.getDefaultSharedPreferences(this).getString(getResources().getString(R.string.pref_sync_BatchSizeValue), ""));
                branchid = PreferenceManager.getDefaultSharedPreferences(this).getInt(getResources().getString(R.string.pref_branch), 0);
                // When no operator is active userid keeps its earlier value, and when no cashier
                // is active wh_id, cash_id and cashierid keep theirs, which may be null; PostAll
                // receives them as they are.
                if(OperatorDao.getOperatorDao().getActiveOperator() != null){
                    userid = OperatorDao.getOperatorDao().getActiveOperator().getId(); //untuk keperluan upload
                }
                if(CashierDao.getCashierDao().getActiveCashier()!=null) {
                    wh_id = CashierDao.getCashierDao().getActiveCashier().getWhId();
                    cash_id = CashierDao.getCashierDao().getActiveCashier().getCash_id();
                    cashierid = CashierDao.getCashierDao().getActiveCashier().getCashierId();
                }
                // The base address comes from a preference with a built-in default, and the user's
                // api key is handed to the client builder.
                mBApi = BNetHelper.buildWithRx(this, PreferenceManager.getDefaultSharedPreferences(this).getString(getResources().getString(R.string.pref_sync_etpIpApi), "https://api.pos-sync.example"), apikey);
                Log.i(LOGTAG,"INIT SUCCESS");
                return true;
            } else {
                Log.i(LOGTAG,"INIT FAILED MAYBE NETWORK NOT CONNECTED");
                return false;
            }
        }catch (Exception e){
            Log.i(LOGTAG,(e.getMessage().isEmpty()) ?
                    "INIT FAILED" :
                    "INIT FAILED : "+e.getMessage());
            return false;
        }
    }

    /**
     * Gathers every pending record type for a single PostAll request and builds postBody only when
     * no business partner is pending, because sales still refer to a partner's local id until the
     * partner upload moves them to the server id; any failure sets populateFailed and posts a
     * sticky error event.
     */
    private void populateData(){
        populateFailed = false;
        try {
            //sale yang memiliki saled terhapus tidak ikut diupload
            List<Saled> listSaleSkip = SaledDao.getInstance().getSaledDeletedItem();
            List<Integer >listSaleSkipById = new ArrayList<>();

            // One id is added per deleted detail line, so a sale with several deleted lines
            // appears in the skip list several times.
            for (Saled sds:listSaleSkip) {
                listSaleSkipById.add(sds.getSale().getId());
            }

            listSaleHaventUpload = SaleDao.getInstance().getSaleHaventUploaded(limit,listSaleSkipById);
            listPosses = PossesDao.getPossesDao().getPossesByCashRefHaventUpload();
            String lastKodePosses="";
            String lastOriginalKode="";
            List<Posses> listPossesUploaded = new ArrayList<>();
            for (Posses posses : listPosses) {
                String originalKode = posses.getKode_posses();
                // Consecutive posses sharing a code get renumbered by bumping the last character
                // of the previous code: for PS01, PS01, PS01 the second matches lastKodePosses and
                // becomes PS02, and the third matches lastOriginalKode and becomes PS03.
                if(originalKode.equals(lastKodePosses) || originalKode.equals(lastOriginalKode)){
                    String lastOne = lastKodePosses.substring(lastKodePosses.length() - 1);
                    String kodePossesWithoutOne = lastKodePosses.substring(0,lastKodePosses.length() - 1);
                    // The last character must be a digit, otherwise NumberFormatException reaches
                    // the outer catch and the run counts as failed; a trailing 9 becomes 10, so
                    // PS09 turns into PS010.
                    int inkremented = Integer.valueOf(lastOne) + 1;
                    posses.setKode_posses(kodePossesWithoutOne+inkremented);
                }
                listPossesUploaded.add(posses);
                // Every posses is written back, renamed or not, before any upload is attempted, so
                // a renaming stays stored even if the later upload fails.
                PossesDao.getPossesDao().update(posses);
                lastKodePosses = posses.getKode_posses();
                lastOriginalKode = originalKode;
            }

            listCadjInOutUpload = CadjDao.getmCadjDao().getCadjByReftypeInOutHaventUpload();
            listCstrUpload = CstrDao.getmCstrDao().getCstrByReftypeHaventUpload();
            listBpHaventUploaded = BpDao.getBpDao().getBpHaventUploaded();

            if(listBpHaventUploaded.isEmpty()) { //bp yang belum terupload harus kosong dulu
                // A single non-empty list among sales, posses, cash adjustments and cash transfers
                // is enough to build a request.
                if (listSaleHaventUpload.isEmpty() && listSaleHaventUpload.size() <= 0 && listPosses.isEmpty() && listCadjInOutUpload.isEmpty() && listCstrUpload.isEmpty()) {
                    Log.i(LOGTAG, "SALE HAVENT UPLOAD EMPTY, POSSES HAVENT UPLOAD EMPTY, NOTHING TO UPLOAD");
                } else {
                    // postBody is assigned only here. When it stays null and populateData did not
                    // fail, saleUploaded treats the run as having nothing to send and reports success.
                    postBody = new PostAll(listSaleHaventUpload, listPossesUploaded, branchid, userid, cashierid, wh_id, cash_id, listCadjInOutUpload, listCstrUpload);
                    Log.i(LOGTAG, "POPULATE DATA SALE DONE READY TO UPLOAD SIZE : " + listSaleHaventUpload.size());
                    Log.i(LOGTAG, "POPULATE DATA CASH IN OUT DONE READY TO UPLOAD SIZE : " + listCashInOutUpload.size());
                    Log.i(LOGTAG, "POPULATE DATA POSSES DONE READY TO UPLOAD SIZE : " + listPosses.size());
                }
            }else{
                // With populateFailed set, saleUploaded neither sends nor reports success, and the
                // sticky event gives the user an error message.
                populateFailed = true;
                Log.i(LOGTAG,"THERE ARE BP THAT STILL NOT UPLOADED YET, UPLOAD CANCELED");
                EventBus.getDefault().postSticky(new ClickManualUploadEvent(true, "Terjadi Kesalahan pada data transaksi, silahkan lakukan sync manual kembali.", ""));
            }
        }catch (SQLException e){
            populateFailed = true;
            Log.i(LOGTAG,(!e.getMessage().isEmpty()) ? "POPULATE DATA SALE FAILED : "+e.getMessage() : "POPULATE DATA SALE FAILED");
            EventBus.getDefault().postSticky(new ClickManualUploadEvent(true, "Terjadi Kesalahan pada data transaksi, silahkan lakukan sync manual kembali.", e.getMessage()));
        }catch (Exception e){
            populateFailed = true;
            Log.i(LOGTAG,(!e.getMessage().isEmpty()) ? "POPULATE DATA SALE FAILED : "+e.getMessage() : "POPULATE DATA SALE FAILED");
            EventBus.getDefault().postSticky(new ClickManualUploadEvent(true, "Terjadi Kesalahan pada data transaksi, silahkan lakukan sync manual kembali.", e.getMessage()));
        }
    }

    /**
     * The BpPost is created before the query, so onHandleIntent can read its array without a null
     * check; a failed query is only logged, leaving the BpPost empty, and the run goes straight to
     * the sale upload.
     */
    private void populateBp(){
        try {
            bpPost = new BpPost();
            listBp = BpDao.getBpDao().getBpHaventUploaded();

            if(listBp!=null && !listBp.isEmpty()){
                for (Bp b: listBp) {
                    bpPost.addBp(b);
                }
                Log.i(LOGTAG,"POPULATE DATA BP DONE READY TO UPLOAD SIZE : " + bpPost.getBpArray().size());
            }
        }catch (SQLException e){
            Log.i(LOGTAG,(!e.getMessage().isEmpty()) ?
                    "POPULATE DATA BP FAILED "+e.getMessage() :
                    "POPULATE DATA BP FAILED");
        }catch (Exception e){
            Log.i(LOGTAG,(!e.getMessage().isEmpty()) ?
                    "POPULATE DATA BP FAILED "+e.getMessage() :
                    "POPULATE DATA BP FAILED");
        }
    }

    /**
     * Called only after the server reports a true status; each record is updated in its own try,
     * so one failing row is logged and stays unflagged while the rest are still marked.
     */
    private void processResponse() {
        //update sale
        for (Sale sale : listSaleHaventUpload) {
            try{
                // Each sale is re-read by id and that fresh copy is saved, so only the uploaded
                // flag changes on the stored row, not the object that was serialized into the
                // request.
                Sale updateSale = SaleDao.getInstance().getSale(sale.getId());
                updateSale.setUploaded(true);
                SaleDao.getInstance().save(updateSale);
                Log.i(LOGTAG, "PROCESS RESPONSE DATA SALE SUCCESS, HURRAY");
            }catch(SQLException e){
                Log.i(LOGTAG,(e.getMessage().isEmpty()) ? "PROCESS RESPONSE DATA SALE FAILED" : "PROCESS RESPONSE DATA SALE FAILED : "+e.getMessage());
            }catch(Exception e){
                Log.i(LOGTAG,(e.getMessage().isEmpty()) ? "PROCESS RESPONSE DATA SALE FAILED" : "PROCESS RESPONSE DATA SALE FAILED : "+e.getMessage());
            }
        }

        //update cash
        for(Posses possesUpdateCash: listPosses){
            try{
                // For posses, the flag goes on the CashA rows that refer to the posses id with
                // type POSSES; the posses rows themselves are not changed here.
                List<CashA> listCashUpdate = CashADao.getmCashADao().getCashAByRefId(possesUpdateCash.getId(),"POSSES");
                for (CashA cashA:listCashUpdate ) {
                    cashA.setIsuploaded(true);
                    CashADao.getmCashADao().save(cashA);
                    Log.i(LOGTAG, "PROCESS RESPONSE DATA POSSESS SUCCESS, HURRAY");
                }
            }catch(SQLException e){
                Log.i(LOGTAG,(e.getMessage().isEmpty()) ? "PROCESS RESPONSE DATA PROSES FAILED" : "PROCESS RESPONSE DATA POSSES FAILED : "+e.getMessage());
            }catch(Exception e){
                Log.i(LOGTAG,(e.getMessage().isEmpty()) ? "PROCESS RESPONSE DATA POSSES FAILED" : "PROCESS RESPONSE DATA POSSES FAILED : "+e.getMessage());
            }
        }

        //update cash in out
        for(Cadj cashA: listCadjInOutUpload) {
            try{
                // singletonList wraps the single record, so the inner loop runs exactly once for
                // each Cadj; the Cstr loop below works the same way.
                List<Cadj> listCadjUpdate = Collections.singletonList(cashA);
                for (Cadj cashOut:listCadjUpdate ) {
                    cashOut.setIsuploaded(true);
                    CadjDao.getmCadjDao().save(cashOut);
                    Log.i(LOGTAG, "PROCESS RESPONSE DATA KAS IN OUT SUCCESS, HURRAY");
                }
            }catch(SQLException e){
                Log.i(LOGTAG,(e.getMessage().isEmpty()) ? "PROCESS RESPONSE DATA KAS IN OUT FAILED" : "PROCESS RESPONSE DATA IN OUT FAILED : "+e.getMessage());
            }catch(Exception e){
                Log.i(LOGTAG,(e.getMessage().isEmpty()) ? "PROCESS RESPONSE DATA KAS IN OUT FAILED" : "PROCESS RESPONSE DATA IN OUT FAILED : "+e.getMessage());
            }
        }

        for(Cstr cstr: listCstrUpload) {
            try{
                List<Cstr> listCstrUpdate = Collections.singletonList(cstr);
                for (Cstr c:listCstrUpdate ) {
                    c.setIsuploaded(true);
                    CstrDao.getmCstrDao().save(c);
                    Log.i(LOGTAG, "PROCESS RESPONSE DATA KAS IN OUT SUCCESS, HURRAY");
                }
            }catch(SQLException e){
                Log.i(LOGTAG,(e.getMessage().isEmpty()) ? "PROCESS RESPONSE DATA KAS IN OUT FAILED" : "PROCESS RESPONSE DATA IN OUT FAILED : "+e.getMessage());
            }catch(Exception e){
                Log.i(LOGTAG,(e.getMessage().isEmpty()) ? "PROCESS RESPONSE DATA KAS IN OUT FAILED" : "PROCESS RESPONSE DATA IN OUT FAILED : "+e.getMessage());
            }
        }

        // The success notification is posted right after this method returns, and this cancel of
        // id 1, due five seconds later, then removes it; new Handler() needs a looper on the
        // calling thread.
        Handler h = new Handler();
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(mNotifManager != null) {
                    mNotifManager.cancel(1);
                }
            }
        },5000);
    }

    //ambil data stok dari api (sync stok)
    public void syncItemStock(){
        // The request is made on a new thread and results arrive on the main thread, so the item
        // saves in onNext run on the main thread.
        mItemStockObserver = mBApi.getItemStock();
        mItemStockObserver.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<StockQty>() {
                    @Override
                    public void onCompleted() {
                        Log.i("DOWNLOADTASK", "SYNC STOK DATA SUCCESSFULLY");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("RXACTIVITY","Network Error");
                    }

                    @Override
                    public void onNext(StockQty stockQty) {
                        Item mItem;
                        for (StockQty.Datum itemStock:stockQty.getData()) {
                            try {
                                // Only the part before the decimal point is kept, so a quantity of
                                // 12.50 is stored as 12; a value that is not numeric throws, is
                                // logged below, and the loop goes on to the next item.
                                String[] stok = itemStock.getQty().split("[.]");
                                mItem = ItemDao.getItemDao().getByCodeItem(itemStock.getItemid());

                                // Stock entries whose item code has no local item are skipped.
                                if (mItem!=null){
                                    mItem.setId(mItem.getId());
                                    mItem.setStockqty(Integer.valueOf(stok[0]));
                                    try {
                                        ItemDao.getItemDao().save(mItem);
                                    } catch (SQLException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }catch (Exception err){
                                Log.i("DOWNLOADTASK", (err.getMessage().isEmpty()) ? "DOWNLOADTASK ERROR" : err.getMessage());
                            }
                        }
                    }
                });
    }

    //proccess upload sale
    private void saleUploaded(){
        //sale
        populateData(); //get data mentah dari proses populate data
        // postBody is null when populateData found nothing or failed, and set when it built a
        // request.
        if(postBody!=null) {
            mNotifManager = Utils.sendNotification(this, 1, "SYNCING DATA (UPLOADING DATA...)");
            Log.i(LOGTAG, "STARTING UPLOAD SALE ALL");
            mPostAllReturn = mBApi.postSyncAll(postBody);
            // enqueue returns at once; for a non-2xx status body() is null, so result stays null,
            // Gson returns null for null input, and the call on spr throws into the catch, which
            // reports failure with a null detail.
            mPostAllReturn.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    String result = null;
                    try {
                        ResponseBody body = response.body();
                        if (body != null) {
                            result = body.string();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    try {
                        PostAllReturn spr = new Gson().fromJson(result, PostAllReturn.class);
                        // On a true status the records are flagged before the success event is
                        // posted; on a false status the server's data text is logged and a failure
                        // notification shown, but no event is posted.
                        if (spr.getStatus()) {
                            isSyncSuccess = true;
                            Log.i(LOGTAG,"SUCCESS");
                            if (isSyncSuccess) {
                                processResponse();
                                EventBus.getDefault().postSticky(new ClickManualUploadEvent(true,"",""));
                                mNotifManager = Utils.sendNotification(getApplicationContext(), 1, "SYNCING DATA (UPLOADING DATA...) SUCCESS HURRAY");
                            }
                        } else {
                            mErrorMessages = spr.getData();
                            Log.i(LOGTAG, mErrorMessages);
                            mNotifManager = Utils.sendNotification(getApplicationContext(), 1, "SYNCING DATA (UPLOADING DATA...) FAILED !!");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mNotifManager = Utils.sendNotification(getApplicationContext(), 1, "SYNCING DATA (UPLOADING DATA...) FAILED !!");
                        EventBus.getDefault().postSticky(new ClickManualUploadEvent(true, "Terjadi Kesalahan pada data transaksi, silahkan lakukan sync manual kembali.", result));
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // Appending an empty string keeps a null message from reaching Log.i; the full
                    // stack trace goes into the event as its detail text.
                    Log.i(LOGTAG, t.getMessage() + "");
                    mNotifManager = Utils.sendNotification(getApplicationContext(), 1, "SYNCING DATA (UPLOADING DATA...) FAILED !!\nCheck Your Internet Connection");
                    EventBus.getDefault().postSticky(new ClickManualUploadEvent(true, "Terjadi Kesalahan pada data transaksi, silahkan lakukan sync manual kembali.", getStackTrace(t)));
                }
            });
        }else{
            // With nothing to send this counts as success, while after a populate failure it stays
            // silent, since populateData has already posted the error event.
            if (!populateFailed) {
                isSyncSuccess=true;
                EventBus.getDefault().postSticky(new ClickManualUploadEvent(true,"",""));
                mNotifManager = Utils.sendNotification(getApplicationContext(), 1, "SYNCING DATA (UPLOADING DATA...) SUCCESS HURRAY");
            }
            Log.i(LOGTAG,"POST BODY NULL, NOT UPLOADING SALE");
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Partners go first because populateData builds no request while any partner is pending,
        // so saleUploaded is chained from the partner response; if the partner request fails,
        // onError only shows a notification and sales are not attempted this run.
        if (init()) {
            populateBp();
            if(!bpPost.getBpArray().isEmpty()){
                Log.i(LOGTAG,"STARTING UPLOAD BP");
                mNotifManager = Utils.sendNotification(this, 1, "Uploading Mitra Bisnis...");
                mBpReturn = mBApi.postBpClient(bpPost);
                // The request runs on the io scheduler, and onNext, including every database write
                // below, runs on the main thread.
                mBpReturn.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<BpReturn>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mNotifManager = Utils.sendNotification(getApplicationContext(), 1, "SYNCING DATA MEMBER (UPLOADING DATA...) FAILED !!\nCheck Your Internet Connection");
                    }

                    @Override
                    public void onNext(BpReturn bpReturn) {
                        for (BpReturn.BpCodeReturn bp: bpReturn.getData()) {
                            try {
                                // Returned codes that have no local partner are skipped.
                                Bp oldBp = BpDao.getBpDao().getBpByCode(bp.getCode());
                                if(oldBp!=null){
                                    // The local partner's fields are copied under the
                                    // server-assigned id, with status set to true and createdAt
                                    // set to the current time in milliseconds.
                                    Bp updateBp = new Bp();
                                    updateBp.setId(Integer.valueOf(bp.getId()));
                                    updateBp.setCode(bp.getCode());
                                    updateBp.setNama(oldBp.getNama());
                                    updateBp.setPhonenum(oldBp.getPhonenum());
                                    updateBp.setAddress(oldBp.getAddress());
                                    updateBp.setPricelvl_id(oldBp.getPricelvl_id());
                                    updateBp.setStatus(true);
                                    updateBp.setSaleistaxed(oldBp.getSaleistaxed());
                                    updateBp.setSaletaxinc(oldBp.getSaletaxinc());
                                    updateBp.setCreatedAt(new Date().getTime());
                                    updateBp.setCity_code(oldBp.getCity_code());
                                    updateBp.setEmail(oldBp.getEmail());
                                    updateBp.setIsfavorit(oldBp.getIsfavorit());

                                    try {
                                        // Updates the row if one already exists under the server
                                        // id, and adds a new one otherwise.
                                        if (BpDao.getBpDao().readBpByID(updateBp.getId())!=null) {
                                            BpDao.getBpDao().update(updateBp);
                                        } else {
                                            BpDao.getBpDao().add(updateBp);
                                        }
                                        // Fetches the partner still marked not uploaded under this
                                        // code, and sales that hold its id are moved to the server
                                        // id; if none is found the call on cekBp throws, the catch
                                        // logs it, and oldBp is not deleted.
                                        Bp cekBp = BpDao.getBpDao().getBpNotUploadedByCode(bp.getCode());

                                        //update customer di sale
                                        SaleDao.getInstance().updateNewIdCust(cekBp.getId(), Integer.parseInt(bp.getId()));

                                        //delete data BP
                                        BpDao.getBpDao().delete(oldBp);
                                        Log.i(LOGTAG,"BP "+ oldBp.getNama()+" UPLOADED SUCCESSFULLY");
                                    }catch (SQLException e){
                                        Log.i(LOGTAG,(e.getMessage().isEmpty()) ? "BP UPLOAD PROCESS INTERRUPTED " : "BP UPLOAD PROCESS INTERRUPTED "+e.getMessage());
                                    }catch (Exception e){
                                        Log.i(LOGTAG,(e.getMessage().isEmpty()) ? "BP UPLOAD PROCESS INTERRUPTED " : "BP UPLOAD PROCESS INTERRUPTED "+e.getMessage());
                                    }
                                }
                            } catch (SQLException e) {
                                e.printStackTrace();
                            }
                        }
                        // The cancel hits whatever notification id 1 shows five seconds from now,
                        // which may already be the one saleUploaded posts next.
                        Handler hand = new Handler();
                        hand.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if(mNotifManager != null) {
                                    mNotifManager.cancel(1);
                                }
                            }
                        },5000);
                        saleUploaded();
                    }
                });
            }else{
                Log.i(LOGTAG,"THERE IS NO NEED TO UPLOAD BP");
                Handler h = new Handler();
                h.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(mNotifManager != null) {
                            mNotifManager.cancel(1);
                        }
                    }
                },5000);
                saleUploaded();
            }
        }else{
            Log.i(LOGTAG,"NOT SYNCING, Because of Init Service Failed, Check Internet Connection, Make Sure Service Appear and Listed");
        }
    }

    @Override
    public void onDestroy() {
        // The Timer started its own background thread when the service was built, and cancel ends
        // that thread.
        timer.cancel();
        super.onDestroy();
    }

    /**
     * Prints the full stack trace, including causes, into a StringWriter and returns it as text so
     * it can travel inside the failure event.
     */
    public static String getStackTrace(final Throwable throwable) {
        final StringWriter sw = new StringWriter();
        final PrintWriter pw = new PrintWriter(sw, true);
        throwable.printStackTrace(pw);
        return sw.getBuffer().toString();
    }
}
