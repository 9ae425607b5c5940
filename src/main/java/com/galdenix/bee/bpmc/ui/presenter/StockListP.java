/*
 * Loads warehouse stock for the active cashier from the remote API and keeps it for a list view
 * that can be filtered by name prefix and sorted by quantity. mStockList holds every fetched item
 * and mStockClone holds copies matching the current query. When querySearch is empty, sorting and
 * deploying use mStockList; otherwise they use mStockClone. Fetched data is handled on the main
 * thread and goes through the active filter and sort order again, so search and sort survive a
 * reload.
 */
package com.galdenix.bee.bpmc.ui.presenter;

import android.content.Context;
import android.widget.Toast;

import androidx.preference.PreferenceManager;

import com.galdenix.bee.beebl.model.Cashier;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.bl.db.dao.CashierDao;
import com.galdenix.bee.bpmc.bl.db.dao.UserDao;
import com.galdenix.bee.bpmc.bl.db.model.Stock;
import com.galdenix.bee.bpmc.bl.net.api.BApi;
import com.galdenix.bee.bpmc.bl.net.api.BNetHelper;
import com.galdenix.bee.bpmc.bl.net.model.StockQty;
import com.galdenix.bee.bpmc.ui.view.StockI;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Pattern;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StockListP {

    private BApi mBApi;

    private Context mContext;

    /**
     * All items from the last fetch; cleared at the start of each loadStock.
     */
    private List<Stock> mStockList;
    /**
     * Cloned items matching querySearch; rebuilt from scratch on every filterStock call.
     */
    private List<Stock> mStockClone;

    private StockI mStockI;
    private static StockListP mStockListP;
    /**
     * An empty string means no filter is active.
     */
    private String querySearch = "";
    /**
     * True sorts the highest quantity first; this is the default.
     */
    private boolean mIsDesc = true;

    public StockListP(StockI stockI, Context context) {
        mStockI = stockI;
        mContext = context;
        mStockList = new ArrayList<>();
        mStockClone = new ArrayList<>();
    }

    public void loadStock() {
        mStockList.clear();
        mStockI.showLoading();
        // The user id comes from preferences with 0 as fallback. That user's stored API key
        // authenticates the client built next, together with the configured base address.
        String api = UserDao.getUserDao().getUserById(
                PreferenceManager.getDefaultSharedPreferences(mContext).getInt(mContext
                        .getResources().getString(R.string.pref_user),
                        0)).getUserApi();
        mBApi = BNetHelper.buildWithRx(
                mContext, PreferenceManager.getDefaultSharedPreferences(mContext)
                        .getString(mContext.getResources().getString(
                                R.string.pref_sync_etpIpApi)
                                , "https://app.vendor.example")
                , api);
        Cashier cashier = null;
        try {
            cashier = CashierDao.getCashierDao().getActiveCashier();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Without an active cashier, or when the lookup throws, the loading indicator is closed
        // and no request is made.
        if (cashier == null) {
            mStockI.hideLoading();
            return;
        }
        // The warehouse id is turned into text and parsed back to an int for the call. The request
        // runs on a new thread and delivers results on the main thread, where the view can be
        // updated.
        mBApi.getItemStock(Integer.parseInt(cashier.getWhId() + ""))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<StockQty>() {
                    @Override
                    public void onCompleted() {
                        mStockI.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        mStockI.hideLoading();
                        Toast.makeText(mContext, e.toString(), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onNext(StockQty netStockList) {
                        // Items are appended, so several onNext emissions within one load
                        // accumulate in mStockList.
                        for (StockQty.Datum stock : netStockList.getData()) {
                            Stock itemStock = new Stock(stock);
                            mStockList.add(itemStock);
                        }
                        if (!querySearch.isEmpty()) {
                            // Rebuilds the filtered copies from the new data. filterStock also
                            // sends the unsorted copies to the view, and the deploy below then
                            // replaces them with the sorted list.
                            filterStock(querySearch);
                        }
                        sort();
                        mStockI.deployItemList(querySearch.isEmpty() ? mStockList : mStockClone);
                    }
                });
    }

    public void filterStock(String querySearch) {
        this.querySearch = querySearch;
        mStockI.showLoading();
        mStockClone = new ArrayList<>();

        for (Stock stock : mStockList) {
            // Case-insensitive prefix match with the query quoted literally. "ko" matches "Kopi
            // Susu" but not "Es Kopi", and a query like "1.5" matches only a literal dot.
            if (stock.getItemName().matches("(?i)(" + Pattern.quote(querySearch) + ").*")) {
                try {
                    mStockClone.add((Stock) stock.clone());
                } catch (CloneNotSupportedException e) {
                    // An item whose clone fails is left out of the results.
                    e.printStackTrace();
                }
            }
        }
        mStockI.deployItemList(mStockClone);
        mStockI.hideLoading();
    }

    public void resetStock() {
        // Clearing the query switches sorting and deploying back to the full list; mStockClone
        // keeps its old content until the next filter.
        querySearch = "";
        sort();
        mStockI.deployItemList(mStockList);
    }

    public void sortStock(boolean isDesc) {
        mIsDesc = isDesc;
        sort();
        mStockI.deployItemList(querySearch.isEmpty() ? mStockList : mStockClone);
    }

    private void sort() {
        Collections.sort(
                querySearch.isEmpty() ? mStockList : mStockClone, new Comparator<Stock>() {
                    @Override
                    public int compare(Stock o1, Stock o2) {

                        // With isDesc true, items with quantity 2, quantity 5 named Beta and
                        // quantity 5 named Alpha sort as Alpha 5, Beta 5, then 2. Ties fall back
                        // to ascending, case-sensitive name order in both directions.
                        int value1 =
                                mIsDesc ? o2.getQty().compareTo(o1.getQty()) :
                                        o1.getQty().compareTo(o2.getQty());
                        if (value1 != 0) {
                            return value1;
                        }

                        return o1.getItemName().compareTo(o2.getItemName());
                    }
                });
    }
}
