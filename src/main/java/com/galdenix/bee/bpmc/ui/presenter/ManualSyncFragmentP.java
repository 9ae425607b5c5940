/*
 * Gathers local records not yet uploaded for a manual sync and then flags them as uploaded.
 * populateBp collects pending business partners (Bp). populateData gathers pending sales, POS
 * sessions (Posses) and cash entries, but only when no Bp is pending, and stores them in fields.
 * processResponseManualUpload then flags the rows that match those fields, so populateData must
 * have run first. The two loadData methods read Sync records for a time range, pass them to the
 * view and return them.
 */
package com.galdenix.bee.bpmc.ui.presenter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galdenix.bee.beebl.dao.BpDao;
import com.galdenix.bee.beebl.dao.SaleDao;
import com.galdenix.bee.beebl.model.Bp;
import com.galdenix.bee.beebl.model.Sale;
import com.galdenix.bee.bpmc.bl.db.dao.CashADao;
import com.galdenix.bee.bpmc.bl.db.dao.ItemDao;
import com.galdenix.bee.bpmc.bl.db.dao.PossesDao;
import com.galdenix.bee.bpmc.bl.db.dao.SyncDao;
import com.galdenix.bee.bpmc.bl.db.model.CashA;
import com.galdenix.bee.bpmc.bl.db.model.Posses;
import com.galdenix.bee.bpmc.bl.db.model.Sync;
import com.galdenix.bee.bpmc.bl.net.api.BApi;
import com.galdenix.bee.bpmc.bl.net.model.BpPost;
import com.galdenix.bee.bpmc.bl.net.model.SaleReturn;
import com.galdenix.bee.bpmc.ui.dialog.DialogBuilder;
import com.galdenix.bee.bpmc.ui.view.ManualSyncI;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class ManualSyncFragmentP {


    private ManualSyncI manualSyncI ;
    private Call<SaleReturn> mSaleReturn;
    private BApi mBapi ;
    /**
     * Filled by populateData and read by processResponseManualUpload.
     */
    private List<Sale> listSaleHaventUpload, listAllSale ;
    private List<Posses> listPosses ;
    private List<Bp> listBp,listBpHaventUploaded ;
    private BpPost bpPost ;
    private List<CashA> listCashInOutUpload;


    /**
     * Not assigned in this class.
     */
    public static ManualSyncFragmentP manualSyncFragmentP  ;
    public static ManualSyncFragmentP getManualSyncFragmentP(){
        return manualSyncFragmentP ;
    }

    public ManualSyncFragmentP(ManualSyncI manualSyncI,BApi mBapi) {
        this.manualSyncI = manualSyncI;
        this.mBapi = mBapi;
    }

    /**
     * On SQLException the view and the caller both get an empty list.
     */
    public List<Sync> loadData(long startDate, long endDate) {
        List<Sync> syncs = new ArrayList<>();
        try {
            syncs = SyncDao.getInstance().getManualSyncLanscape(startDate ,endDate);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        manualSyncI.deployItem(syncs);
        return syncs ;
    }
    /**
     * Uses the same query and the same view call as loadData.
     */
    public List<Sync> loadDataLandscape(long startDate, long endDate) {
        List<Sync> syncs = new ArrayList<>();
        try {
            syncs = SyncDao.getInstance().getManualSyncLanscape(startDate,endDate);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        manualSyncI.deployItem(syncs);
        return syncs ;
    }


    /**
     * Unlike the range loaders, this one only returns the list and does not update the view.
     */
    public List<Sync> loadDataSyncHaventUploaded() {
        List<Sync> syncs = new ArrayList<>();
        try {
            syncs = SyncDao.getInstance().getSyncHaventUploaded();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return syncs ;
    }

    /**
     * Returns true only when no Bp is pending and at least one of sales, POS sessions or cash
     * entries is pending. Any exception gives false.
     */
    public boolean populateData(){
        boolean isData = false;
        try {

            listSaleHaventUpload = SaleDao.getInstance().getSaleHaventUploaded();
            listPosses = PossesDao.getPossesDao().getPossesByCashRefHaventUpload() ;
            listBpHaventUploaded = BpDao.getBpDao().getBpHaventUploaded();
            listCashInOutUpload = CashADao.getmCashADao().getKasByCashReftypeHaventUpload() ;

            // Pending Bp block the upload, so business partners must be synced before the records
            // that may refer to them.
            if (listBpHaventUploaded.isEmpty()){
                if (!listSaleHaventUpload.isEmpty() || !listPosses.isEmpty() || !listCashInOutUpload.isEmpty()){
                    // All three lists are passed to the view, even those that are empty.
                    manualSyncI.deploySaleHaventUpload(listSaleHaventUpload);
                    manualSyncI.deployPossesHaventUpload(listPosses);
                    manualSyncI.deployCashInOutHaventUpload(listCashInOutUpload);
                    isData = true;
                    Log.i("UPLOADTASK", "POPULATE DATA SALE DONE READY TO UPLOAD SIZE : " + listSaleHaventUpload.size());
                } else {
                    Log.i("UPLOADTASK", "SALE HAVENT UPLOAD EMPTY, POSSES HAVENT UPLOAD EMPTY, NOTHING TO UPLOAD");
                }

            }else {
                Log.i("UPLOADTASK","THERE ARE BP THAT STILL NOT UPLOADED YET, UPLOAD CANCELED");
            }

        }catch (SQLException e){
            Log.i("UPLOADTASK", !e.getMessage().isEmpty() ? "POPULATE DATA SALE FAILED : " + e.getMessage() : "POPULATE DATA SALE FAILED" );
        } catch (Exception e) {
            Log.i("UPLOADTASK", !e.getMessage().isEmpty() ? "POPULATE DATA SALE FAILED : " + e.getMessage() : "POPULATE DATA SALE FAILED" );
        }
        return isData;
    }
    /**
     * Needs a successful populateData call first. Otherwise the lists are null and the first loop
     * throws.
     */
    public void processResponseManualUpload(){

        for (Sale sale : this.listSaleHaventUpload) {
            try {
                // Each sale is read again by id and saved in its own try block, so one failure
                // does not stop the rest.
                Sale saleUpdate = SaleDao.getInstance().getSale(sale.getId());
                saleUpdate.setUploaded(true);
                SaleDao.getInstance().save(saleUpdate);

                Log.i("UPLOADTASK", "PROCESS RESPONSE DATA SALE SUCCESS, HURRAY" );
            } catch (SQLException e) {
                Log.i("UPLOADTASK", e.getMessage().isEmpty() ? "PROCESS RESPONSE DATA SALE FAILED" : "PROCESS RESPONSE DATA SALE FAILED : " + e.getMessage() );
            }catch (Exception e) {
                Log.i("UPLOADTASK", e.getMessage().isEmpty() ? "PROCESS RESPONSE DATA SALE FAILED" : "PROCESS RESPONSE DATA SALE FAILED : " + e.getMessage() );
            }
        }

        for (Posses posses : this.listPosses) {
            try {
                // The POS session rows are not flagged themselves. Only their cash rows with ref
                // type "POSSES" are marked as uploaded.
                List<CashA> cashAList = CashADao.getmCashADao().getCashAByRefId(posses.getId(), "POSSES");

                for (CashA cashA : cashAList){
                    cashA.setIsuploaded(true);
                    CashADao.getmCashADao().save(cashA);
                    Log.i("UPLOADTASK", "PROCESS RESPONSE DATA POSSESS SUCCESS, HURRAY" );
                }
            } catch (SQLException e) {
                Log.i("UPLOADTASK", e.getMessage().isEmpty() ? "PROCESS RESPONSE DATA PROSES FAILED" : "PROCESS RESPONSE DATA POSSES FAILED : " + e.getMessage() );
            } catch (Exception e) {
                Log.i("UPLOADTASK", e.getMessage().isEmpty() ? "PROCESS RESPONSE DATA POSSES FAILED" : "PROCESS RESPONSE DATA POSSES FAILED : " + e.getMessage() );
            }
        }

        if (!listCashInOutUpload.isEmpty()){
            try {
                // The gathered entries carry no id (their query selects none), so saving them would
                // insert copies. The stored "CADJ" cash rows not yet uploaded are flagged instead,
                // in a single pass.
                List<CashA> cashAList = CashADao.getmCashADao().getCashInOutByReftype("CADJ");

                for (CashA cashA : cashAList){
                    cashA.setIsuploaded(true);
                    CashADao.getmCashADao().save(cashA);
                    Log.i("UPLOADTASK", "PROCESS RESPONSE DATA KAS IN OUT SUCCESS, HURRAY" );
                }
            } catch (SQLException e) {
                Log.i("UPLOADTASK", e.getMessage().isEmpty() ? "PROCESS RESPONSE DATA KAS IN OUT FAILED" : "PROCESS RESPONSE DATA IN OUT FAILED : " + e.getMessage() );
            } catch (Exception e) {
                Log.i("UPLOADTASK", e.getMessage().isEmpty() ? "PROCESS RESPONSE DATA KAS IN OUT FAILED" : "PROCESS RESPONSE DATA IN OUT FAILED : " + e.getMessage() );
            }
        }
    }

    /**
     * Rebuilds bpPost from scratch on each call and returns true when at least one pending Bp was
     * added to it. A null or empty result returns false.
     */
    public boolean populateBp(){
        boolean isData = false;
        try {
            bpPost = new BpPost();

            listBp = BpDao.getBpDao().getBpHaventUploaded();
            if (null != listBp && !listBp.isEmpty()){
                for (Bp bp : listBp){
                    bpPost.addBp(bp);
                }
                Log.i("UPLOADTASK", "POPULATE DATA BP DONE READY TO UPLOAD SIZE : " + bpPost.getBpArray().size() );
                isData = true;
            }

        }catch (SQLException e){
            Log.i("UPLOADTASK", !e.getMessage().isEmpty() ? "POPULATE DATA BP FAILED " + e.getMessage() : "POPULATE DATA BP FAILED" );
        } catch (Exception e) {
            Log.i("UPLOADTASK", !e.getMessage().isEmpty() ? "POPULATE DATA BP FAILED " + e.getMessage() : "POPULATE DATA BP FAILED" );
        }
        return isData;
    }

    /**
     * The context must be an Activity. When no items are stored, a dialog is shown and the
     * activity closes when it is confirmed. When items exist, nothing happens.
     */
    public void checkData(final Context context){
        try {
            List<?> listItem = ItemDao.getInstance().read();
            if (listItem.size() == 0){

                MaterialDialog materialDialog = DialogBuilder.showInfoDialogs(context,"","Sepertinya ada data yang tidak sesuai dengan data yang akan anda upload\nSilahkan perbarui data terlebih dahulu");
                materialDialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        ((Activity) context).finish();
                    }
                });
                materialDialog.show();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

}
