/*
 * Serves the sales transaction screen. List and search queries go straight to SaleDao, and the
 * void flow reads a sale, flips its void flag and subtracts its total from its cashier session.
 * Query methods catch their exceptions and return an empty list or map, or null for getDataVoid,
 * instead of an error. postGopayRefund sends a refund request asynchronously and reports the
 * outcome only as a toast.
 */
package com.galdenix.bee.bpmc.ui.presenter;

import android.content.Context;
import android.widget.Toast;

import androidx.preference.PreferenceManager;

import com.galdenix.bee.beebl.model.Sale;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.bl.db.dao.PossesDao;
import com.galdenix.bee.bpmc.bl.db.dao.SaleDao;
import com.galdenix.bee.bpmc.bl.db.dao.UserDao;
import com.galdenix.bee.bpmc.bl.db.model.Posses;
import com.galdenix.bee.bpmc.bl.net.api.BApi;
import com.galdenix.bee.bpmc.bl.net.api.BNetHelper;
import com.galdenix.bee.bpmc.bl.net.model.GoPayRefundPost;
import com.galdenix.bee.bpmc.bl.net.model.GoPayRefundReturn;
import com.galdenix.bee.bpmc.ui.view.TransPenjualanI;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TransPenjualanListP {

    private TransPenjualanI mTransPenjualanI;

    public TransPenjualanListP(TransPenjualanI mTransPenjualanI) {
        this.mTransPenjualanI = mTransPenjualanI;
    }

    public List<Sale> getSaleData(long startDate, long endDate) {
        List<Sale> list = new ArrayList<>();
        try {
            list = SaleDao.getInstance().loadSale(startDate, endDate);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return list;
    }

    public Map<String, List<Sale>> getSaleMap(){
        Map<String, List<Sale>> mapMain = new HashMap<>();
        try{
            // Any exception, not just SQLException, yields an empty map.
            mapMain = SaleDao.getInstance().loadSaleGroupByDate();
        } catch (Exception e){
            e.printStackTrace();
        }
        return mapMain;
    }
    public Map<String, List<Sale>> getSaleMap(String searchStr){
        return new HashMap<>();
    }

    public List<Sale> getSearchSaleData() {
        List<Sale> list = new ArrayList<>();
        try {
            list = SaleDao.getInstance().loadSale();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return list;
    }

    public Sale getDataVoid(int id) {
        try {
            // Returns null when the query fails, so callers must check the result before voiding.
            return SaleDao.getInstance().getSaleToVoid(id);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void setStatusVoid(Sale sale, Boolean isVoid) {
        // The uploaded flag is cleared together with the void status. Both values stay set on the
        // object even if the save below throws.
        sale.setIsvoid(isVoid);
        sale.setUploaded(false);
        try {
            SaleDao.getInstance().save(sale);
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    public void updateTotalPossesAfterVoid(Sale sale, Posses posses) {
        BigDecimal totalSale = sale.getTotal();

        BigDecimal totalPoses = posses.getTotal();
        // Both the session total and its incoming total drop by the sale total; for example, total
        // 500 and totin 800 with a 120 sale become 380 and 680. Each call subtracts again, so it
        // must run once per voided sale.
        BigDecimal finalTotalPossesAfterVoid = totalPoses.subtract(totalSale);
        BigDecimal totalInPoses = posses.getTotin();
        BigDecimal finalTotalInPossesAfterVoid = totalInPoses.subtract(totalSale);

        try {
            // The session object is changed before saving, so it holds the new totals even when
            // the save fails.
            posses.setTotal(finalTotalPossesAfterVoid);
            posses.setTotin(finalTotalInPossesAfterVoid);
            PossesDao.getPossesDao().save(posses);
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    // filtering by operator & order
    public List<Sale> getSaleByOperatorAndOrder(Boolean isOr, List<String> list){
        List<Sale> mSaleList = new ArrayList<>();
        try {
            mSaleList = SaleDao.getInstance().getSaleByOperatorAndOrder(isOr, list);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return mSaleList;
    }

    public void postGopayRefund(final Context context, Sale sale, String reason) {
        BApi api = BNetHelper.buildWithRx(
                context, "https://app.vendor.example"
                , UserDao.getUserDao().getUserById(
                        PreferenceManager.getDefaultSharedPreferences(context).getInt(context
                                .getResources().getString(R.string.pref_user),
                                0)).getUserApi());

        // The refund body carries the transaction number, the full sale total and the reason. The
        // GoPay transaction id is passed separately to identify the payment.
        GoPayRefundPost post = new GoPayRefundPost(sale.getTrxno(), sale.getTotal(), reason);

        Call<GoPayRefundReturn> call = api.postGopayRefund(sale.getGopay_transactionid()
                , post);
        // The call is enqueued, so this method returns before the refund result is known.
        call.enqueue(new Callback<GoPayRefundReturn>() {
            @Override
            public void onResponse(Call<GoPayRefundReturn> call, Response<GoPayRefundReturn> response) {
                // A message is shown only when the body, its data and a non-empty status message
                // are all present; any other response, including one with no body, shows nothing.
                if (response.body() != null && response.body().getData() != null
                        && response.body().getData().getStatus_message() != null
                        && !response.body().getData().getStatus_message().isEmpty()) {
                    Toast.makeText(context, response.body().getData().getStatus_message(),
                            Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<GoPayRefundReturn> call, Throwable t) {
                // Network or conversion failures show the throwable's message.
                Toast.makeText(context, t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

}
