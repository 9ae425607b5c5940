/*
 * Fills the point-of-sale app's local tables from the cloud API and reports to a DownloadMasterI
 * listener through showLoading, onSyncProgress, onSyncFailed and onSyncSuccess. The constructor
 * builds one BApi client from the stored user's API key and the stored server setting, then runs
 * initialCheck once to set isFirstRun. In many steps that flag picks between two write branches,
 * often adding rows to the table as it stands versus clearing the table and writing again. One int
 * field, page, holds the page count for the item, price and item-branch downloads in turn, so
 * those three paged sections depend on running one after another. Each Rx request runs on a
 * background scheduler and is observed on the Android main thread, where its callbacks write to
 * the database.
 */
package com.galdenix.bee.bpmc.ui.presenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;

import androidx.preference.PreferenceManager;

import com.galdenix.bee.beebl.dao.AddOnDDao;
import com.galdenix.bee.beebl.dao.AddOnDao;
import com.galdenix.bee.beebl.dao.BpDao;
import com.galdenix.bee.beebl.dao.BranchDao;
import com.galdenix.bee.beebl.dao.CashierDao;
import com.galdenix.bee.beebl.dao.ItemAddOnDao;
import com.galdenix.bee.beebl.dao.ItemBranchDao;
import com.galdenix.bee.beebl.dao.ItemDao;
import com.galdenix.bee.beebl.dao.ItemPriceDao;
import com.galdenix.bee.beebl.dao.ItemTaxDao;
import com.galdenix.bee.beebl.dao.ItemVariantDao;
import com.galdenix.bee.beebl.dao.ItgrpDao;
import com.galdenix.bee.beebl.dao.PromoDao;
import com.galdenix.bee.beebl.dao.PromoMultiDao;
import com.galdenix.bee.beebl.dao.SelectionDDao;
import com.galdenix.bee.beebl.dao.SelectionDao;
import com.galdenix.bee.beebl.dao.TaxDao;
import com.galdenix.bee.beebl.dao.VariantDao;
import com.galdenix.bee.beebl.helper.Db;
import com.galdenix.bee.beebl.model.AddOn;
import com.galdenix.bee.beebl.model.AddOnD;
import com.galdenix.bee.beebl.model.Bp;
import com.galdenix.bee.bpmc.bl.db.model.Branch;
import com.galdenix.bee.beebl.model.Cashier;
import com.galdenix.bee.beebl.model.Item;
import com.galdenix.bee.beebl.model.ItemAddOn;
import com.galdenix.bee.beebl.model.ItemBranch;
import com.galdenix.bee.bpmc.bl.db.model.ItemPrice;
import com.galdenix.bee.beebl.model.ItemTax;
import com.galdenix.bee.beebl.model.ItemVariant;
import com.galdenix.bee.beebl.model.Itgrp;
import com.galdenix.bee.beebl.model.Promo;
import com.galdenix.bee.beebl.model.PromoMulti;
import com.galdenix.bee.beebl.model.Selection;
import com.galdenix.bee.beebl.model.SelectionD;
import com.galdenix.bee.beebl.model.Tax;
import com.galdenix.bee.beebl.model.Variant;
import com.galdenix.bee.beebl.net.model.PromoGet;
import com.galdenix.bee.beebl.net.model.PromoMultiGet;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.bl.db.dao.CctypeDao;
import com.galdenix.bee.bpmc.bl.db.dao.ChannelDao;
import com.galdenix.bee.bpmc.bl.db.dao.CityDao;
import com.galdenix.bee.bpmc.bl.db.dao.EdcDao;
import com.galdenix.bee.bpmc.bl.db.dao.EdcSurcDao;
import com.galdenix.bee.bpmc.bl.db.dao.GrpprvDao;
import com.galdenix.bee.bpmc.bl.db.dao.ItemKitchenDao;
import com.galdenix.bee.bpmc.bl.db.dao.KitchenDao;
import com.galdenix.bee.bpmc.bl.db.dao.OperatorDao;
import com.galdenix.bee.bpmc.bl.db.dao.PriceLvlDao;
import com.galdenix.bee.bpmc.bl.db.dao.RegDao;
import com.galdenix.bee.bpmc.bl.db.dao.UserDao;
import com.galdenix.bee.bpmc.bl.db.dao.UsrgrpDao;
import com.galdenix.bee.bpmc.bl.db.model.Cctype;
import com.galdenix.bee.bpmc.bl.db.model.Channel;
import com.galdenix.bee.bpmc.bl.db.model.City;
import com.galdenix.bee.bpmc.bl.db.model.Edc;
import com.galdenix.bee.bpmc.bl.db.model.EdcSurc;
import com.galdenix.bee.bpmc.bl.db.model.Grpprv;
import com.galdenix.bee.bpmc.bl.db.model.ItemKitchen;
import com.galdenix.bee.bpmc.bl.db.model.Kitchen;
import com.galdenix.bee.bpmc.bl.db.model.Operator;
import com.galdenix.bee.bpmc.bl.db.model.PriceLvl;
import com.galdenix.bee.beebl.model.Reg;
import com.galdenix.bee.bpmc.bl.db.model.Usrgrp;
import com.galdenix.bee.bpmc.bl.net.api.BApi;
import com.galdenix.bee.bpmc.bl.net.api.BNetHelper;
import com.galdenix.bee.bpmc.bl.net.model.AddOnDGet;
import com.galdenix.bee.bpmc.bl.net.model.AddOnGet;
import com.galdenix.bee.bpmc.bl.net.model.BpGet;
import com.galdenix.bee.bpmc.bl.net.model.BranchUserReturn;
import com.galdenix.bee.bpmc.bl.net.model.CabangGet;
import com.galdenix.bee.bpmc.bl.net.model.CctypeGet;
import com.galdenix.bee.bpmc.bl.net.model.ChannelGet;
import com.galdenix.bee.bpmc.bl.net.model.CityGet;
import com.galdenix.bee.bpmc.bl.net.model.EdcGet;
import com.galdenix.bee.bpmc.bl.net.model.EdcSurcGet;
import com.galdenix.bee.bpmc.bl.net.model.GrpprvGet;
import com.galdenix.bee.bpmc.bl.net.model.InitialItemGet;
import com.galdenix.bee.bpmc.bl.net.model.ItemAddOnGet;
import com.galdenix.bee.bpmc.bl.net.model.ItemBranchGet;
import com.galdenix.bee.bpmc.bl.net.model.ItemGet;
import com.galdenix.bee.bpmc.bl.net.model.ItemGroupGet;
import com.galdenix.bee.bpmc.bl.net.model.ItemImageGet;
import com.galdenix.bee.bpmc.bl.net.model.ItemKitchenGet;
import com.galdenix.bee.bpmc.bl.net.model.ItemPriceGet;
import com.galdenix.bee.bpmc.bl.net.model.ItemTaxGet;
import com.galdenix.bee.bpmc.bl.net.model.ItemVariantGet;
import com.galdenix.bee.bpmc.bl.net.model.KitchenGet;
import com.galdenix.bee.bpmc.bl.net.model.MonitCashierPost;
import com.galdenix.bee.bpmc.bl.net.model.MonitCashierReturn;
import com.galdenix.bee.bpmc.bl.net.model.PageCountGet;
import com.galdenix.bee.bpmc.bl.net.model.PriceLvlReturn;
import com.galdenix.bee.bpmc.bl.net.model.RegGet;
import com.galdenix.bee.bpmc.bl.net.model.SelectAddOnDGet;
import com.galdenix.bee.bpmc.bl.net.model.SelectionGet;
import com.galdenix.bee.bpmc.bl.net.model.StockQty;
import com.galdenix.bee.bpmc.bl.net.model.TaxGet;
import com.galdenix.bee.bpmc.bl.net.model.UsrgrpGet;
import com.galdenix.bee.bpmc.bl.net.model.VariantGet;
import com.galdenix.bee.bpmc.regevent.DownloadStatusEvent;
import com.galdenix.bee.bpmc.ui.view.DownloadMasterI;
import com.galdenix.bee.bpmc.util.ImageLoaderUtil;
import com.j256.ormlite.table.TableUtils;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Downloads master data from the cloud API into the local database as one strictly sequential
 * chain. Each step starts the next one from its onCompleted, so a step begins only after the
 * previous request has finished and its rows are written. The order is: item pages, item images,
 * item stock, item groups, price pages, item-branch pages, price levels, card types, EDC, EDC
 * surcharges, taxes, business partners, kitchens, add-ons, selections, add-on details, selection
 * details, item add-ons, variants, item variants, cities, item taxes, item kitchens, promos, promo
 * multi, branch logo, branches, the six Reg values, operators, group privileges, user groups,
 * channels, and finally the cashier monitor post that reports success. Several steps look up rows
 * written by earlier ones, so reordering them can break those references. A step whose onError
 * does not call the next step ends the chain there and tells the listener through onSyncFailed.
 * Only the add-on through item-variant steps move on after an error.
 */
public class DownloadMasterP {

    /**
     * Log tag used by the item, price and item-branch page callbacks; the other steps log under
     * literal tags such as DOWNLOADTASK and RXACTIVITY.
     */
    private static final String TAG = "IMPORTMASTER";

    /**
     * Receives showLoading, onSyncProgress, onSyncFailed and onSyncSuccess. Most calls come from
     * Rx callbacks observed on the main thread, but the first progress report in initialItem is
     * made from the SyncTask worker thread, so the listener receives calls from more than one
     * thread.
     */
    private DownloadMasterI mListener;
    /**
     * Context passed to the constructor and kept for the presenter's lifetime; the steps use it
     * for default preferences, string resources for progress text, and the image loader.
     */
    private Context mContext;
    /**
     * Client built once in the constructor with the user's API key. Most steps receive it as a
     * parameter and pass it on, while some read this field directly; in the chain both refer to
     * the same instance.
     */
    private BApi mBApi;
    /**
     * Each step stores its Observable in a field like this one before subscribing; the field is
     * overwritten on every call, so it holds only the most recent request of that kind.
     */
    private Observable<ItemGroupGet> mItemGroupObserver;
    private Observable<ItemGet> mItemObserver;
    private Observable<ItemImageGet> mItemImageObserver;
    private Observable<ItemPriceGet> mItemPriceObserver;
    private Observable<ItemTaxGet> mItemTaxObserver;
    private Observable<RegGet> mRegObserver;
    private Observable<RegGet> mRegSaleTaxedObserver;
    private Observable<RegGet> mRegSaleTaxincObserver;
    private Observable<RegGet> mRegPossesActualEndcashObserver;
    private Observable<RegGet> mRegPosCardno;
    private Observable<RegGet> mRegPosTrackno;
    private Observable<BpGet> mBpObserver;
    /**
     * Unlike the other request fields this is a Retrofit Call, which syncOperator enqueues with a
     * Callback instead of subscribing to it.
     */
    private Call<BranchUserReturn> mCallBranchUser;
    private Observable<GrpprvGet> mGrpPrvObserver;
    /**
     * Replaced by each doSync call, so it refers to the task of the latest download.
     */
    private SyncTask mSyncTask;
    private Observable<PriceLvlReturn> mPriceLvLObserver;
    /**
     * Holds the request for the current item page; downloadItem replaces it for every page it asks
     * for.
     */
    private Observable<InitialItemGet> mInitialItemObserver;
    private Observable<CctypeGet> mCctypeObserver;
    private Observable<EdcGet> mEdcObserver;
    private Observable<EdcSurcGet> mEdcSurcObserver;
    private Observable<TaxGet> mTaxObserver;
    private Observable<CityGet> mCityObserver;
    private Observable<KitchenGet> mKitchenObserver;
    private Observable<ItemKitchenGet> mItemKitchenObserver;
    private Observable<AddOnGet> mAddOnObserver;
    private Observable<AddOnDGet> mAddOnDObserver;
    private Observable<SelectionGet> mSelectionObserver;
    private Observable<SelectAddOnDGet> mSelectAddOnDObserver;
    private Observable<ItemAddOnGet> mItemAddOnObserver;
    private Observable<VariantGet> mVariantObserver;
    /**
     * Price page-count request, created once in initialCheck and subscribed each time initialPrice
     * runs.
     */
    private Observable<PageCountGet> mPageCountPriceGetObserver;

    /**
     * Set by initialCheck: true when the item, item group or item price table is empty. Most steps
     * receive it as a parameter that shadows this field; syncItemStock, syncLogoBranch and
     * downloadItemBranch read the field itself when they start the next step.
     */
    private boolean isFirstRun = false;
    /**
     * Total page count of whichever paged download is running. initialItem, initialPrice and
     * initialItemBranch reset it to 0, and their page-count onNext sets it before page 1 is
     * requested; for example a count of 4 makes the loop fetch pages 1, 2, 3 and 4.
     */
    private int page = 0;
    /**
     * syncChannel adds one each time it subscribes, at the moment of subscription rather than when
     * the channel data arrives.
     */
    private int actCount = 0;
    //section item branch
    private Observable<PageCountGet> mPageCountItemBranchGetObserver;
    /**
     * Holds the request for the current item-branch page; downloadItemBranch replaces it for every
     * page.
     */
    private Observable<ItemBranchGet> mItemBranchObserver;

    /**
     * Item page-count request, created once in initialCheck and subscribed by initialItem at the
     * start of the chain.
     */
    private Observable<PageCountGet> mPageCountItemGetObserver;
    /**
     * Bitmap request for the branch logo; syncLogoBranch builds it from a separate image client
     * each time it runs.
     */
    private Observable<Bitmap> mLogoObserver;
    private Observable<PromoGet> mPromoObserver;
    private Observable<PromoMultiGet> mPromoMultiObserver;
    private Observable<ChannelGet> mChannelObserver;
    private Observable<UsrgrpGet> mUsrGrpObserver;
    private Observable<ItemVariantGet> mItemVariantObserver;
    /**
     * Stock request; syncItemStock replaces it on every call.
     */
    private Observable<StockQty> mItemStockObserver;

    /**
     * Resolves the user's API key, builds the client and then runs initialCheck synchronously on
     * the calling thread, so three table reads happen inside the constructor before any download
     * starts.
     */
    public DownloadMasterP(Context context, DownloadMasterI listener) {
        mListener = listener;
        mContext = context;
        // The user id comes from the pref_user preference, 0 when unset, and that user's API key
        // goes into apiKey. Although apiKey is declared lower in the class, Java runs its
        // empty-string initializer before this constructor body, so the value assigned here is the
        // one syncPromoMulti later hands to syncLogoBranch.
        apiKey = UserDao.getUserDao().getUserById(PreferenceManager.getDefaultSharedPreferences(mContext)
                .getInt(mContext.getResources().getString(R.string.pref_user), 0)).getUserApi();

        // The server address is read from the pref_sync_etpIpApi preference, falling back to a
        // built-in default when the preference is absent; syncLogoBranch reads the same preference
        // with the same default for its image client.
        mBApi = BNetHelper.buildWithRx(mContext,
                PreferenceManager.getDefaultSharedPreferences(mContext)
                        .getString(mContext.getResources().getString(R.string.pref_sync_etpIpApi),
                                "https://app.cloud-pos.example"), apiKey);
        // Must come after the client is built: initialCheck calls mBApi to create the three
        // page-count observables, and an earlier call would find mBApi still null.
        initialCheck();
    }

    /**
     * Download Master From Cloud API
     */
    public void doSync() {
        // A fresh SyncTask is created per call because an AsyncTask instance can be executed only
        // once. The call returns at once; the download outcome arrives later through the listener.
        mSyncTask = new SyncTask();
        mSyncTask.execute();
    }


    /**
     * Shows the loading state and starts the master download chain.
     */
    private class SyncTask extends AsyncTask<Void, Void, Void> {
        /**
         * Runs on the UI thread before doInBackground, so the loading state and the progress value
         * 0 are shown before any request is sent.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mListener.showLoading();
            mListener.onSyncProgress(0, "Inisialisasi Data");
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // initialItem only subscribes and returns; the request runs on a new Rx thread and its
            // callbacks on the main thread, so doInBackground finishes almost at once and the rest
            // of the chain proceeds independently of this task.
            initialItem(mContext);

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Runs as soon as the first subscription has been set up, not when the download chain
            // ends; nothing beyond the superclass call happens here, and completion is signalled
            // by postMonitCashier instead.
            super.onPostExecute(aVoid);
        }
    }

    /**
     * Decides isFirstRun from the current content of three local tables and prepares the three
     * page-count observables that the paged downloads subscribe to later.
     */
    private void initialCheck() {
        List<Item> items;
        List<Itgrp> itgrps;
        List<ItemPrice> itemPrices;
        try {
            items = ItemDao.getItemDao().read();
            itgrps = ItgrpDao.getItgrpDao().read();
            itemPrices = ItemPriceDao.getItemPriceDao().read();
            // A single empty table is enough. For example, with 500 items, 20 groups and no price
            // rows, isFirstRun becomes true and many later steps take their first-run branch even
            // though items and groups already exist.
            if (items.isEmpty() || itgrps.isEmpty() || itemPrices.isEmpty()) {
                isFirstRun = true;
            } else {
                isFirstRun = false;
            }
            // These assignments sit after the reads inside the same try, so a SQLException from
            // any read skips them, leaving the three page-count fields null and isFirstRun at
            // false.
            mPageCountPriceGetObserver = mBApi.getPricePageCount();
            mPageCountItemGetObserver = mBApi.getItemPageCount();
            mPageCountItemBranchGetObserver = mBApi.getItemBranchPageCount();

        } catch (SQLException e) {
            e.printStackTrace();
        }
        Log.i("ISFIRSTRUN", String.valueOf(isFirstRun));
    }

    /**
     * Reads the item page count, keeps the favourite and unavailable markers of the current items,
     * empties the item table and then starts downloading page 1.
     */
    private void initialItem(final Context context) {
        mListener.onSyncProgress(1, "Inisialisasi Item");
        // Reset so that a count left over from an earlier run's price or item-branch download
        // cannot decide the item loop if the page-count response brings no value.
        page = 0;
        mPageCountItemGetObserver.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PageCountGet>() {
                    @Override
                    public void onCompleted() {
                        // The ids are read before clearTable below; reversing the two would lose
                        // which items were favourites or unavailable, because the new rows are
                        // built fresh from server data. Ids are kept as strings and matched with
                        // contains in downloadItem.
                        List<String> favorit = new ArrayList<>();
                        List<String> stok = new ArrayList<>();
                        try {
                            for (Item mItemFavorit : ItemDao.getItemDao().readItemFavoritAll()) {
                                favorit.add(mItemFavorit.getId().toString());
                            }

                            for (Item mItemStok : ItemDao.getItemDao().readItemStockAll()) {
                                stok.add(mItemStok.getId().toString());
                            }
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }

                        // The item table is emptied here, once, before page 1, and every page then
                        // only adds rows; if a page fails, the table holds just the rows of the
                        // pages written before it.
                        try {
                            TableUtils.clearTable(Db.getInstance().getDbHelper().getConnectionSource(), Item.class);
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                        // page has already been set when this runs, because onCompleted follows
                        // onNext for the page-count request.
                        downloadItem(context, mBApi, favorit, stok);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("RXACTIVITY", "Network Error, Reconnecting and reinit PRICE");
                        mListener.onSyncFailed(e);
                    }

                    @Override
                    public void onNext(PageCountGet pageCountGet) {
                        // Page count reported by the server; for example 3 makes downloadItem
                        // request pages 1, 2 and 3 before the image step.
                        page = pageCountGet.getData();
                    }
                });
    }

    /**
     * Starts paging at 1 and forwards the saved favourite and unavailable id lists, which every
     * page uses to restore those flags.
     */
    private void downloadItem(Context context, BApi mBApi, List<String> favorit, List<String> stok) {
        downloadItem(1, context, mBApi, favorit, stok);
    }

    /**
     * Requests page i and, once it completes, either page i + 1 or the image step. If page is 0,
     * for instance because the count was 0, page 1 is still requested and, since 1 >= 0, the image
     * step follows it.
     */
    private void downloadItem(final int i, final Context context, final BApi mBApi, List<String> favorit, List<String> stok) {
        mListener.onSyncProgress(1, "Downloading Item" + " (" + i + ")");
        Map<String, Object> mMap = new HashMap<>();
        mMap.put("page", i);
        mInitialItemObserver = mBApi.getItemPage(i);
        mInitialItemObserver.subscribeOn(Schedulers.newThread())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<InitialItemGet>() {
                    @Override
                    public void onCompleted() {
                        Log.i(TAG, "Download Data PRICE SUCCESSFULLY");
                        // The last page is recognised once i reaches page; until then the next
                        // page is requested. With page set to 3, pages 1, 2 and 3 are
                        // fetched in turn, and then the image step starts.
                        if (i >= page) {
                            mListener.onSyncProgress(1, "Downloading Item" + " (" + i + ")");
                            downloadImageItem(context, mBApi);
                        } else {
                            downloadItem(i + 1, context, mBApi, favorit, stok);
                        }
                    }

                    // A failed page ends the chain here: no further pages are requested and no
                    // later step runs.
                    @Override
                    public void onError(Throwable e) {
                        mListener.onSyncFailed(e);
                    }

                    @Override
                    public void onNext(InitialItemGet initialItemGet) {
                        // Each datum becomes a new Item stamped with the device time as lastSync
                        // and is inserted with add, which relies on initialItem having emptied the
                        // table.
                        for (InitialItemGet.Item.Datum data : initialItemGet.getItem().getData()) {
                            Item mItem = new Item();
                            mItem.setId(data.getId());
                            // Both branches of the ternary yield the same text, so an empty code
                            // or name is stored as the empty string it already is.
                            mItem.setCodeitem(data.getCode().isEmpty() ? "" : data.getCode());
                            mItem.setTitle(data.getName1().isEmpty() ? "" : data.getName1());
                            // A missing group id is stored as Integer.MIN_VALUE, which marks an
                            // item with no group; syncItemGroup uses the same value for a group
                            // without a parent.
                            mItem.setItemgrpId(data.getItemgrp1Id() == null ? Integer.MIN_VALUE : Integer.valueOf(data.getItemgrp1Id()));

                            mItem.setLastSync(new Date());
                            mItem.setBucket(data.getBucket());
                            mItem.setObjkey(data.getObjkey());
                            mItem.setSaleunit(data.getSaleunit());
                            mItem.setActive(data.getActive());
                            mItem.setIspos(data.getIspos());
                            mItem.setUsepid(data.getUsepid());
                            // Only items that were favourites before the reset are set to true;
                            // all others keep the default of Item.
                            if (favorit.contains(data.getId().toString())) {
                                mItem.setFavorit(true);
                            }
                            // An id found in the list from readItemStockAll is written with
                            // available false, so that flag survives the table reset.
                            if (stok.contains(data.getId().toString())) {
                                mItem.setAvailable(false);
                            }

                            try {
                                // A failed insert is printed and skipped, and the loop goes on
                                // with the next datum, so one bad row does not stop the page.
                                ItemDao.getItemDao().add(mItem);
                            } catch (SQLException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Download Item Image With ImageLoader(For Cache Image In Devices)
     *
     * @param context Application Context
     */
    public void downloadImageItem(final Context context, final BApi mBApi) {
        // Runs after the last item page because it updates stored items by id; an image reference
        // written before its item existed would find nothing to update.
        ImageLoaderUtil imageLoaderUtil = ImageLoaderUtil.getInstance();
        mItemImageObserver = mBApi.getItemImage();
        mItemImageObserver.subscribeOn(Schedulers.newThread())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ItemImageGet>() {
                    @Override
                    public void onCompleted() {
                        mListener.onSyncProgress(1, "Download Item Image");
                        syncItemStock(context, mBApi);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mListener.onSyncFailed(e);
                    }

                    @Override
                    public void onNext(ItemImageGet imageGet) {
                        // Any exception ends the loop at that record and is dropped without a log.
                        // onCompleted still runs, so the chain moves on to the stock step with the
                        // remaining image references unwritten.
                        try {
                            for (ItemImageGet.Data data : imageGet.getData()) {
                                // Images are matched by refid against the item id; a reference
                                // whose item is not stored is passed over.
                                Item mItem = ItemDao.getItemDao().getById(data.getRefid());
                                if (mItem != null) {
                                    String bucket = data.getBucket();
                                    mItem.setBucket(bucket);
                                    String objkey = data.getObjkey();
                                    mItem.setObjkey(objkey);
                                    // The image download starts only when both parts are present,
                                    // but bucket and objkey are written regardless, so a null in
                                    // the image data replaces the value the item page stored.
                                    if (bucket != null && objkey != null) {
                                        ImageLoaderUtil.downloadImage(context, bucket, objkey, mItem);
                                    }
                                    ItemDao.getItemDao().update(mItem);
                                }
                            }
                        } catch (Exception e) {

                        }
                    }
                });
    }

    /**
     * Loads every item in one request rather than in pages and then continues with syncItemStock.
     * Its onError posts the message to EventBus and logs, calling neither onSyncFailed nor a next
     * step, so a failure leaves the listener without an outcome.
     */
    public void syncItemData(final Context context, BApi bApi, boolean isFirst) {
        mItemObserver = bApi.getItem();
        ImageLoaderUtil cacheImage = ImageLoaderUtil.getInstance();
        mItemObserver.subscribeOn(Schedulers.newThread())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ItemGet>() {
                    @Override
                    public void onCompleted() {
                        mListener.onSyncProgress(1, mContext.getResources().getString(R.string.download_master_data_item));
                        syncItemStock(context, mBApi);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        EventBus.getDefault().post(throwable.getMessage());
                        Log.i("RXACTIVITY", "Network Error");
                    }

                    @Override
                    public void onNext(ItemGet itemGet) {

                        // The first-run branch reads no favourite or stock markers, so new rows
                        // carry the Item defaults for those flags, and it starts each image
                        // download as the row is built.
                        if (isFirst) {
                            for (ItemGet.Datum data : itemGet.getData()) {
                                Item mItem = new Item();
                                mItem.setId(data.getId());
                                mItem.setCodeitem(data.getCode().isEmpty() ? "" : data.getCode());
                                mItem.setTitle(data.getName1().isEmpty() ? "" : data.getName1());
                                mItem.setItemgrpId(data.getItemgrp1Id() == null ? Integer.MIN_VALUE : Integer.valueOf(data.getItemgrp1Id()));
                                mItem.setSaleunit(data.getSaleunit());
                                mItem.setLastSync(new Date());
                                String bucket = data.getBucket();
                                mItem.setBucket(bucket);
                                String objkey = data.getObjkey();
                                mItem.setObjkey(objkey);
                                mItem.setActive(data.getActive());
                                mItem.setIspos(data.getIspos());

                                if (bucket != null && objkey != null) {
                                    ImageLoaderUtil.downloadImage(context, bucket, objkey, mItem);
                                }
                                try {
                                    ItemDao.getItemDao().add(mItem);
                                } catch (SQLException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            // Markers are collected from the current table before any row is
                            // written; this branch inserts with add and does not clear the table
                            // first.
                            List<String> favorit = new ArrayList<>();
                            List<String> stok = new ArrayList<>();
                            try {
                                for (Item mItemFavorit : ItemDao.getItemDao().readItemFavoritAll()) {
                                    favorit.add(mItemFavorit.getId().toString());
                                }

                                for (Item mItemStok : ItemDao.getItemDao().readItemStockAll()) {
                                    stok.add(mItemStok.getId().toString());
                                }
                            } catch (SQLException e) {
                                e.printStackTrace();
                            }
                            for (ItemGet.Datum data : itemGet.getData()) {
                                Item mItem = new Item();
                                mItem.setId(data.getId());
                                mItem.setCodeitem(data.getCode().isEmpty() ? "" : data.getCode());
                                mItem.setTitle(data.getName1().isEmpty() ? "" : data.getName1());
                                mItem.setItemgrpId(data.getItemgrp1Id() == null ? Integer.MIN_VALUE : Integer.valueOf(data.getItemgrp1Id()));
                                mItem.setLastSync(new Date());
                                mItem.setBucket(data.getBucket());
                                // bucket and objkey are also kept in locals so the image download
                                // below can test them for null.
                                String bucket = data.getBucket();
                                mItem.setObjkey(data.getObjkey());
                                String objkey = data.getObjkey();
                                mItem.setSaleunit(data.getSaleunit());
                                mItem.setActive(data.getActive());
                                mItem.setIspos(data.getIspos());
                                if (favorit.contains(data.getId().toString())) {
                                    mItem.setFavorit(true);
                                }
                                if (stok.contains(data.getId().toString())) {
                                    mItem.setAvailable(false);
                                }

                                if (bucket != null && objkey != null) {
                                    ImageLoaderUtil.downloadImage(context, bucket, objkey, mItem);
                                }
                                try {
                                    ItemDao.getItemDao().add(mItem);
                                } catch (SQLException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Writes stock quantities onto items already stored, matching by item code, and continues with
     * syncItemGroup; an error ends the chain.
     */
    public void syncItemStock(final Context ctx, BApi mApi) {
        mItemStockObserver = mApi.getItemStock();
        mItemStockObserver.subscribeOn(Schedulers.newThread())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<StockQty>() {
                    @Override
                    public void onCompleted() {
                        mListener.onSyncProgress(1, mContext.getResources().getString(R.string.download_master_data_item));
                        Log.i("DOWNLOADTASK", "SYNC STOK DATA SUCCESSFULLY");
                        // Continues with the field mBApi and the field isFirstRun rather than the
                        // mApi parameter; in the chain both refer to the same client.
                        syncItemGroup(ctx, mBApi, isFirstRun);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        EventBus.getDefault().post(throwable.getMessage());
                        Log.i("RXACTIVITY", "Network Error");
                        mListener.onSyncFailed(throwable);
                    }

                    @Override
                    public void onNext(StockQty result) {
                        for (StockQty.Datum datum : result.getData()) {
                            String qty;
                            try {
                                qty = datum.getQty();
                                // Only the integer part is kept: qtysp[0] is the text before the
                                // first dot. For example "12.75" gives 12 and "8" gives 8, while
                                // ".5" gives an empty first part that Integer.valueOf rejects,
                                // which the catch below logs.
                                String[] qtysp = qty.split("[.]");

                                // getByCodeItem receives datum.getItemid(), so the record is
                                // matched on the item code column, not on the numeric id; a null
                                // result means no such item and the record is skipped.
                                Item data = ItemDao.getItemDao().getByCodeItem(datum.getItemid());
                                if (data != null) {
                                    data.setId(data.getId());
                                    data.setStockqty(Integer.valueOf(qtysp[0]));
                                    try {
                                        // save writes the row back with the new quantity; a
                                        // failure here is printed and the next record follows.
                                        ItemDao.getItemDao().save(data);
                                    } catch (SQLException e) {
                                        e.printStackTrace();
                                    }
                                }
                            } catch (Exception e) {
                                // A failure for one record, such as an unparsable quantity, is
                                // logged with its message, or with a fixed text when the message
                                // is empty, and the loop continues with the next record.
                                Log.i("DOWNLOADTASK", (e.getMessage().isEmpty() ? "DOWNLOADTASK ERROR" : e.getMessage()));
                            }

                        }
                    }
                });
    }

    /**
     * Rebuilds the item group table, adds a fixed Favorit group, and then starts the paged price
     * download through initialPrice; an error ends the chain.
     */
    public void syncItemGroup(final Context ctx, BApi mApi, boolean isFirstRun) {
        mItemGroupObserver = mApi.getItemGroup();
        mItemGroupObserver.subscribeOn(Schedulers.newThread())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ItemGroupGet>() {
                    @Override
                    public void onCompleted() {
                        mListener.onSyncProgress(1, mContext.getResources().getString(R.string.download_master_data_item));
                        // initialPrice only subscribes and returns, so the log line below still
                        // appears right after the price page-count request has been sent.
                        initialPrice(ctx);
                        Log.i("DOWNLOADTASK", "SYNC ITEM GROUP DATA SUCCESSFULLY");
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        EventBus.getDefault().post(throwable.getMessage());
                        Log.i("RXACTIVITY", "Network Error");
                        mListener.onSyncFailed(throwable);
                    }

                    @Override
                    public void onNext(ItemGroupGet itemGroupGet) {
                        // isFirstRun here is the parameter, which shadows the field; the chain
                        // passes the field's value.
                        if (isFirstRun) {
                            // On a first run the rows are added with add into the table as it
                            // stands, without clearing it.
                            for (ItemGroupGet.ItemGroupData data : itemGroupGet.getData()) {
                                Itgrp mGroup = new Itgrp();
                                mGroup.setId(data.getId());
                                mGroup.setKode(data.getCode().isEmpty() ? "" : data.getCode());
                                mGroup.setName(data.getName().isEmpty() ? "" : data.getName());
                                // An empty level becomes 0; other text is converted, so "2" gives
                                // 2, while non-numeric text throws NumberFormatException, which
                                // RxJava routes to onError, ending the chain.
                                mGroup.setLevel(data.getLevel().isEmpty() ? 0 : Integer.valueOf(data.getLevel()));
                                // A missing parent id is stored as Integer.MIN_VALUE, the same
                                // value item rows use for a missing group.
                                mGroup.setUpId(data.getUpId() == null ? Integer.MIN_VALUE : Integer.valueOf(data.getUpId()));
                                mGroup.setLastSync(new Date());
                                mGroup.setPos(data.getIspos());

                                try {
                                    ItgrpDao.getItgrpDao().add(mGroup);
                                } catch (SQLException e) {
                                    e.printStackTrace();
                                }
                            }

                            // The fixed group has id -1, code "1", level 0 and parent -1, and is
                            // written with save after the server groups, so a Favorit group sits
                            // beside the downloaded ones after this step.
                            Itgrp favoritGroup = new Itgrp();
                            favoritGroup.setId(-1);
                            favoritGroup.setKode("1");
                            favoritGroup.setLastSync(new Date());
                            favoritGroup.setLevel(0);
                            favoritGroup.setUpId(-1);
                            favoritGroup.setName("Favorit");
                            favoritGroup.setPos(true);
                            try {
                                ItgrpDao.getItgrpDao().save(favoritGroup);
                            } catch (SQLException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Outside a first run the table is cleared before any row is written,
                            // and rows are stored with save instead of add.
                            try {
                                TableUtils.clearTable(Db.getInstance().getDbHelper().getConnectionSource(), Itgrp.class);
                            } catch (SQLException e) {
                                e.printStackTrace();
                            }
                            for (ItemGroupGet.ItemGroupData data : itemGroupGet.getData()) {
                                Itgrp mGroup = new Itgrp();
                                mGroup.setId(data.getId());
                                mGroup.setKode(data.getCode().isEmpty() ? "" : data.getCode());
                                mGroup.setName(data.getName().isEmpty() ? "" : data.getName());
                                mGroup.setLevel(data.getLevel().isEmpty() ? 0 : Integer.valueOf(data.getLevel()));
                                mGroup.setUpId(data.getUpId() == null ? Integer.MIN_VALUE : Integer.valueOf(data.getUpId()));
                                mGroup.setLastSync(new Date());
                                mGroup.setPos(data.getIspos());

                                try {
                                    ItgrpDao.getItgrpDao().save(mGroup);
                                } catch (SQLException e) {
                                    e.printStackTrace();
                                }
                            }

                            Itgrp favoritGroup = new Itgrp();
                            favoritGroup.setId(-1);
                            favoritGroup.setKode("1");
                            favoritGroup.setLastSync(new Date());
                            favoritGroup.setLevel(0);
                            favoritGroup.setUpId(-1);
                            favoritGroup.setName("Favorit");
                            favoritGroup.setPos(true);
                            try {
                                ItgrpDao.getItgrpDao().save(favoritGroup);
                            } catch (SQLException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Downloads the whole price list in one request: a first run adds rows, later runs clear the
     * table and save. onCompleted continues with syncPriceLvl and posts a DownloadStatusEvent with
     * value 2; onError posts the message and logs, calling neither onSyncFailed nor a next step.
     */
    public void syncItemPrice(final Context ctx, BApi mApi, boolean isFirstRun) {
        mItemPriceObserver = mApi.getItemPrice();
        mItemPriceObserver.subscribeOn(Schedulers.newThread())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ItemPriceGet>() {
                    @Override
                    public void onCompleted() {
                        mListener.onSyncProgress(1, mContext.getResources().getString(R.string.download_master_data_item));
                        syncPriceLvl(ctx, mApi, isFirstRun);
                        Log.i("DOWNLOADTASK", "SYNC ITEM PRICE DATA SUCCESSFULLY");
                        EventBus.getDefault().post(new DownloadStatusEvent(2));
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        EventBus.getDefault().post(throwable.getMessage());
                        Log.i("RXACTIVITY", "Network Error");
                    }

                    @Override
                    public void onNext(ItemPriceGet priceGet) {

                        if (isFirstRun) {
                            for (ItemPriceGet.ItemPriceData data : priceGet.getData()) {
                                ItemPrice mPrice = new ItemPrice();
                                // Two getters are read: getItemId supplies the item id and
                                // getItemid the item code text.
                                mPrice.setItemID(data.getItemId());
                                mPrice.setCodeitem(data.getItemid().isEmpty() ? "" : data.getItemid());
                                // Empty price text becomes BigDecimal.ZERO; otherwise the text is
                                // parsed exactly, so "15000.50" keeps both decimal digits, and
                                // non-numeric text throws NumberFormatException.
                                mPrice.setPrcval(data.getPrice1().isEmpty() ? BigDecimal.ZERO : new BigDecimal(data.getPrice1()));
                                mPrice.setPrclvl(data.getPricelvlId());
                                mPrice.setLastSync(new Date());
                                try {
                                    ItemPriceDao.getItemPriceDao().add(mPrice);
                                } catch (SQLException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            try {
                                TableUtils.clearTable(Db.getInstance().getDbHelper().getConnectionSource(), ItemPrice.class);
                            } catch (SQLException e) {
                                e.printStackTrace();
                            }
                            for (ItemPriceGet.ItemPriceData data : priceGet.getData()) {
                                ItemPrice mPrice = new ItemPrice();
                                mPrice.setItemID(data.getItemId());
                                mPrice.setCodeitem(data.getItemid().isEmpty() ? "" : data.getItemid());
                                mPrice.setPrcval(data.getPrice1().isEmpty() ? BigDecimal.ZERO : new BigDecimal(data.getPrice1()));
                                mPrice.setPrclvl(data.getPricelvlId());
                                mPrice.setLastSync(new Date());
                                try {
                                    ItemPriceDao.getItemPriceDao().save(mPrice);
                                } catch (SQLException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Stores price levels and continues with syncCctype; it is reached from the last item-branch
     * page. An error posts the message, reports onSyncFailed and ends the chain.
     */
    public void syncPriceLvl(final Context ctx, BApi mApi, boolean isFirstRun) {
        mPriceLvLObserver = mApi.getPriceLvL();
        mPriceLvLObserver.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PriceLvlReturn>() {
                    @Override
                    public void onCompleted() {
                        mListener.onSyncProgress(1, mContext.getResources().getString(R.string.download_master_data_item));
                        Log.i("DOWNLOADTASK", "SYNC BP DATA SUCCESSFULLY");
                        syncCctype(ctx, mApi, isFirstRun);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        EventBus.getDefault().post(throwable.getMessage());
                        Log.i("RXACTIVITY", "Network Error");
                        mListener.onSyncFailed(throwable);
                    }

                    @Override
                    public void onNext(PriceLvlReturn priceLvlReturn) {
                        // A first run adds rows to the table as it stands; later runs clear it and
                        // save each level.
                        if (isFirstRun) {
                            for (PriceLvlReturn.PriceLvlData data : priceLvlReturn.getData()) {
                                PriceLvl mPricelvl = new PriceLvl();
                                mPricelvl.setId(data.getId());
                                mPricelvl.setCode(data.getCode());
                                mPricelvl.setName(data.getName());
                                // updated_at is stamped with the device time of this download, not
                                // with a server value.
                                mPricelvl.setUpdated_at(new Date());
                                try {
                                    PriceLvlDao.getPriceLvlDao().add(mPricelvl);
                                } catch (SQLException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            try {
                                TableUtils.clearTable(Db.getInstance().getDbHelper().getConnectionSource(), PriceLvl.class);
                            } catch (SQLException e) {
                                e.printStackTrace();
                            }
                            for (PriceLvlReturn.PriceLvlData data : priceLvlReturn.getData()) {
                                PriceLvl mPricelvl = new PriceLvl();
                                mPricelvl.setId(data.getId());
                                mPricelvl.setCode(data.getCode());
                                mPricelvl.setName(data.getName());
                                mPricelvl.setUpdated_at(new Date());
                                try {
                                    PriceLvlDao.getPriceLvlDao().save(mPricelvl);
                                    Log.i("DOWNLOADTASK", "PRICENAME " + data.getName() + " Downloaded");
                                } catch (SQLException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Stores card types, which carry only a code and a description, and continues with syncEdc; an
     * error ends the chain.
     */
    public void syncCctype(final Context ctx, BApi mApi, boolean isFirstRun) {
        mCctypeObserver = mApi.getCctype();
        mCctypeObserver.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CctypeGet>() {
                    @Override
                    public void onCompleted() {
                        mListener.onSyncProgress(1, mContext.getResources().getString(R.string.download_master_data_item));
                        syncEdc(ctx, mApi, isFirstRun);
                        Log.i("DOWNLOADTASK", "SYNC BP DATA SUCCESSFULLY");
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        EventBus.getDefault().post(throwable.getMessage());
                        Log.i("RXACTIVITY", "Network Error");
                        mListener.onSyncFailed(throwable);

                    }

                    @Override
                    public void onNext(CctypeGet cctypeGet) {
                        if (isFirstRun) {
                            for (CctypeGet.DataCctype data : cctypeGet.getData()) {
                                Cctype mCctype = new Cctype();
                                mCctype.setCctype(data.getCctype());
                                mCctype.setCctypedesc(data.getCctypedesc());
                                try {
                                    CctypeDao.getCctypeDao().add(mCctype);
                                } catch (SQLException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            // Later runs clear the table before saving, so card types removed on
                            // the server disappear locally.
                            try {
                                TableUtils.clearTable(Db.getInstance().getDbHelper().getConnectionSource(), Cctype.class);
                            } catch (SQLException e) {
                                e.printStackTrace();
                            }
                            for (CctypeGet.DataCctype data : cctypeGet.getData()) {
                                Cctype mCctype = new Cctype();
                                mCctype.setCctype(data.getCctype());
                                mCctype.setCctypedesc(data.getCctypedesc());
                                try {
                                    CctypeDao.getCctypeDao().save(mCctype);
                                    Log.i("DOWNLOADTASK", "PRICENAME " + mCctype.getCctype() + " Downloaded");
                                } catch (SQLException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Stores EDC terminals with their cash and branch references copied as received, then
     * continues with syncEdcSurc; an error ends the chain.
     */
    public void syncEdc(final Context ctx, BApi mApi, boolean isFirstRun) {
        mEdcObserver = mApi.getEdc();
        mEdcObserver.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<EdcGet>() {
                    @Override
                    public void onCompleted() {
                        mListener.onSyncProgress(1, mContext.getResources().getString(R.string.download_master_data_edc));
                        syncEdcSurc(ctx, mApi, isFirstRun);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        EventBus.getDefault().post(throwable.getMessage());
                        Log.i("RXACTIVITY", "Network Error");
                        mListener.onSyncFailed(throwable);
                    }

                    @Override
                    public void onNext(EdcGet edcGet) {
                        if (isFirstRun) {
                            for (EdcGet.DataEdc data : edcGet.getData()) {
                                Edc mEdc = new Edc();
                                mEdc.setId(data.getId());
                                mEdc.setCode(data.getCode());
                                mEdc.setCash_id(data.getCash_id());
                                mEdc.setName(data.getName());
                                mEdc.setNote(data.getNote());
                                mEdc.setSurcpayto(data.getSurcpayto());
                                mEdc.setBranch_id(data.getBranch_id());

                                try {
                                    EdcDao.getEdcDao().add(mEdc);
                                } catch (SQLException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            // Later runs clear the table and save each terminal; a first run adds
                            // into the table as it stands.
                            try {
                                TableUtils.clearTable(Db.getInstance().getDbHelper().getConnectionSource(), Edc.class);
                            } catch (SQLException e) {
                                e.printStackTrace();
                            }
                            for (EdcGet.DataEdc data : edcGet.getData()) {
                                Edc mEdc = new Edc();
                                mEdc.setId(data.getId());
                                mEdc.setCode(data.getCode());
                                mEdc.setCash_id(data.getCash_id());
                                mEdc.setName(data.getName());
                                mEdc.setNote(data.getNote());
                                mEdc.setSurcpayto(data.getSurcpayto());
                                mEdc.setBranch_id(data.getBranch_id());

                                try {
                                    EdcDao.getEdcDao().save(mEdc);
                                    Log.i("DOWNLOADTASK", "PRICENAME " + mEdc.getName() + " Downloaded");
                                } catch (SQLException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Stores surcharge rows per EDC terminal and card type, then continues with syncTax; an error
     * ends the chain.
     */
    public void syncEdcSurc(final Context ctx, BApi mApi, boolean isFirstRun) {
        mEdcSurcObserver = mApi.getEdcSurc();
        mEdcSurcObserver.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<EdcSurcGet>() {
                    @Override
                    public void onCompleted() {
                        mListener.onSyncProgress(1, mContext.getResources().getString(R.string.download_master_data_edc));
                        syncTax(ctx, mApi, isFirstRun);
                        Log.i("DOWNLOADTASK", "SYNC BP DATA SUCCESSFULLY");

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        EventBus.getDefault().post(throwable.getMessage());
                        Log.i("RXACTIVITY", "Network Error");
                        mListener.onSyncFailed(throwable);
                    }

                    @Override
                    public void onNext(EdcSurcGet edcSurcGet) {
                        if (isFirstRun) {
                            for (EdcSurcGet.DataEdcSurc data : edcSurcGet.getData()) {
                                EdcSurc mEdcsurc = new EdcSurc();
                                mEdcsurc.setId(data.getId());
                                mEdcsurc.setEdcsurcno(data.getEdcsurcno());
                                mEdcsurc.setEdc_id(data.getEdc_id());
                                mEdcsurc.setCctype(data.getCctype());
                                // Both cctype and cctypedesc receive data.getCctype(), so the
                                // description column holds the card type code.
                                mEdcsurc.setCctypedesc(data.getCctype());
                                mEdcsurc.setSurcexp(data.getSurcexp());
                                mEdcsurc.setMdrexp(data.getMdrexp());
                                mEdcsurc.setSurcacc_id(data.getSurcacc_id());
                                mEdcsurc.setMdracc_id(data.getMdracc_id());
                                mEdcsurc.setEdcsurctype(data.getEdcsurctype());
                                try {
                                    EdcSurcDao.getEdcSurcDao().add(mEdcsurc);
                                } catch (SQLException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            try {
                                TableUtils.clearTable(Db.getInstance().getDbHelper().getConnectionSource(), EdcSurc.class);
                            } catch (SQLException e) {
                                e.printStackTrace();
                            }
                            for (EdcSurcGet.DataEdcSurc data : edcSurcGet.getData()) {
                                EdcSurc mEdcsurc = new EdcSurc();
                                mEdcsurc.setId(data.getId());
                                mEdcsurc.setEdcsurcno(data.getEdcsurcno());
                                mEdcsurc.setEdc_id(data.getEdc_id());
                                mEdcsurc.setCctype(data.getCctype());
                                mEdcsurc.setCctypedesc(data.getCctype());
                                mEdcsurc.setSurcexp(data.getSurcexp());
                                mEdcsurc.setMdrexp(data.getMdrexp());
                                mEdcsurc.setSurcacc_id(data.getSurcacc_id());
                                mEdcsurc.setMdracc_id(data.getMdracc_id());
                                mEdcsurc.setEdcsurctype(data.getEdcsurctype());
                                try {
                                    EdcSurcDao.getEdcSurcDao().save(mEdcsurc);
                                } catch (SQLException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Stores taxes with a cleaned expression and continues with syncBp; an error ends the chain.
     */
    public void syncTax(final Context ctx, BApi mApi, boolean isFirstRun) {
        mTaxObserver = mApi.getTax();
        mTaxObserver.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<TaxGet>() {
                    @Override
                    public void onCompleted() {
                        mListener.onSyncProgress(1, mContext.getResources().getString(R.string.download_master_data_tax));
                        syncBp(ctx, mApi, isFirstRun);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        EventBus.getDefault().post(throwable.getMessage());
                        Log.i("RXACTIVITY", "Network Error");
                        mListener.onSyncFailed(throwable);
                    }

                    @Override
                    public void onNext(TaxGet taxGet) {
                        if (isFirstRun) {
                            for (TaxGet.TaxData data : taxGet.getData()) {
                                Tax mTax = new Tax();
                                mTax.setCode(data.getCode());
                                mTax.setName(data.getName());
                                // The character class removes ( ) . , * # ! ? / | : ; ' < > @ $ %
                                // & ^ = from the expression; for example "(10%)" becomes "10".
                                // Letters, digits, spaces and other signs stay.
                                String regex = "[().,*#!?/|:;'<>@$%&^=]";
                                mTax.setExpr(data.getExpr().replaceAll(regex, ""));
                                try {
                                    TaxDao.getTaxDao().add(mTax);
                                } catch (SQLException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            try {
                                TableUtils.clearTable(Db.getInstance().getDbHelper().getConnectionSource(), Tax.class);
                            } catch (SQLException e) {
                                e.printStackTrace();
                            }
                            for (TaxGet.TaxData data : taxGet.getData()) {
                                Tax mTax = new Tax();
                                mTax.setCode(data.getCode());
                                mTax.setName(data.getName());
                                String regex = "[().,*#!?/|:;'<>@$%&^=]";
                                mTax.setExpr(data.getExpr().replaceAll(regex, ""));
                                try {
                                    TaxDao.getTaxDao().save(mTax);
                                    Log.i("DOWNLOADTASK", "PRICENAME " + mTax.getName() + " Downloaded");
                                } catch (SQLException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Business partners. Next step: syncKitchen. Unlike most steps, onError here posts nothing to
     * EventBus, and the chain ends.
     */
    public void syncBp(final Context ctx, BApi mApi, boolean isFirstRun) {
        // Business partners: a first run stores fewer fields, while later runs also store email
        // and city code and keep each partner's favourite flag.
        mBpObserver = mApi.getBpData();
        mBpObserver.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BpGet>() {
                    @Override
                    public void onCompleted() {
                        mListener.onSyncProgress(1, mContext.getResources().getString(R.string.download_master_data_bp));
                        syncKitchen(ctx, mApi, isFirstRun);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Log.i("RXACTIVITY", "Network Error");
                        mListener.onSyncFailed(throwable);
                    }

                    @Override
                    public void onNext(BpGet bpGet) {
                        // A new formatter is made per response; SimpleDateFormat is not
                        // thread-safe, and keeping it local to this onNext avoids sharing one
                        // instance.
                        SimpleDateFormat mSimpleDateFormat =
                                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        if (isFirstRun) {
                            for (BpGet.Datum data : bpGet.getData()) {
                                Bp mPartner = new Bp();
                                mPartner.setId(data.getId());
                                mPartner.setCode(data.getCode());
                                mPartner.setNama(data.getName());
                                mPartner.setPhonenum(data.getPhone());
                                mPartner.setAddress(data.getAddress());
                                // The price level id is stored as text produced by String.valueOf.
                                mPartner.setPricelvl_id(String.valueOf(data.getPricelvl_id()));
                                mPartner.setStatus(true);
                                mPartner.setSaleistaxed(data.getSaleistaxed());
                                mPartner.setSaletaxinc(data.getSaletaxinc());
                                try {
                                    // created_at is parsed with the pattern above into epoch
                                    // milliseconds; a null value stores 0, and a parse failure is
                                    // printed and leaves createdAt at the Bp default.
                                    mPartner.setCreatedAt((data.getCreated_at() != null) ?
                                            mSimpleDateFormat.parse(data.getCreated_at()).getTime() : 0);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                try {
                                    BpDao.getBpDao().add(mPartner);
                                    Log.i("DOWNLOADTASK", "BP " + data.getName() + " Downloaded");
                                } catch (SQLException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            // Favourites are read before any row is saved. This branch does not
                            // clear the table, so partners absent from the response are not
                            // removed here.
                            List<Bp> favorites = new ArrayList<>();
                            try {
                                favorites = BpDao.getBpDao().readFavoritBp();
                            } catch (SQLException e) {
                                e.printStackTrace();
                            }

                            for (BpGet.Datum data : bpGet.getData()) {
                                Bp mPartner = new Bp();
                                mPartner.setId(data.getId());
                                mPartner.setCode(data.getCode());
                                mPartner.setNama(data.getName());
                                mPartner.setPhonenum(data.getPhone());
                                mPartner.setAddress(data.getAddress());
                                mPartner.setPricelvl_id(String.valueOf(data.getPricelvl_id()));
                                mPartner.setStatus(true);
                                mPartner.setSaleistaxed(data.getSaleistaxed());
                                mPartner.setSaletaxinc(data.getSaletaxinc());
                                try {
                                    mPartner.setCreatedAt((data.getCreated_at() != null) ?
                                            mSimpleDateFormat.parse(data.getCreated_at()).getTime() : 0);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                // Email and city code are set only on this branch; first-run rows
                                // leave them unset.
                                mPartner.setEmail(data.getEmail());
                                mPartner.setCity_code(data.getCity_code());
                                mPartner.setIsfavorit(false);
                                // The favourite flag is restored by id: if partner 42 was a
                                // favourite, the new row for id 42 gets true. The list is scanned
                                // once per partner.
                                for (Bp b : favorites) {
                                    if (b.getId().equals(mPartner.getId())) {
                                        mPartner.setIsfavorit(true);
                                    }
                                }
                                try {
                                    BpDao.getBpDao().save(mPartner);
                                    Log.i("DOWNLOADTASK", "BP " + data.getName() + " Downloaded");
                                } catch (SQLException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Kitchens. Next step: syncAddOn. onError posts nothing to EventBus, and the chain ends.
     */
    public void syncKitchen(final Context ctx, BApi mApi, boolean isFirstRun) {
        mKitchenObserver = mApi.getKitchen();
        mKitchenObserver.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<KitchenGet>() {
                    @Override
                    public void onCompleted() {
                        mListener.onSyncProgress(1, mContext.getResources().getString(R.string.download_master_data_kitchen));
                        syncAddOn(ctx, mApi, isFirstRun);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Log.i("RXACTIVITY", "Network Error");
                        mListener.onSyncFailed(throwable);
                    }

                    @Override
                    public void onNext(KitchenGet kitchenGet) {
                        // When pref_sistem_dataKichen is true the response is ignored and the
                        // kitchen table keeps its rows, yet onCompleted still runs, so the chain
                        // goes on. android.preference.PreferenceManager returns the same default
                        // preferences as the androidx class used elsewhere.
                        SharedPreferences sp = android.preference.PreferenceManager.getDefaultSharedPreferences(mContext);
                        Boolean isDataKitchen = sp.getBoolean(mContext.getResources().getString(R.string.pref_sistem_dataKichen), false);
                        if (isDataKitchen)
                            return;
                        SimpleDateFormat mSimpleDateFormat =
                                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        if (isFirstRun) {
                            for (KitchenGet.Datum data : kitchenGet.getData()) {
                                Kitchen mPartner = new Kitchen();
                                mPartner.setId(data.getId());
                                mPartner.setBranchid(data.getBranch_id());
                                mPartner.setCode(data.getCode());
                                // Created and updated values are copied as received, without the
                                // date parsing syncBp applies.
                                mPartner.setCreateat(data.getCreated_at());
                                mPartner.setCreatedby(data.getCreated_by());
                                mPartner.setUpdatedat(data.getUpdated_at());
                                mPartner.setUpdatedby(data.getUpdated_by());
                                mPartner.setName(data.getName());

                                try {
                                    KitchenDao.getKitchenDao().add(mPartner);
                                    Log.i("DOWNLOADTASK", "Kitchen " + data.getName() + " Downloaded");
                                } catch (SQLException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            // Later runs clear the table and insert with add, so the table then
                            // mirrors the response.
                            try {
                                TableUtils.clearTable(Db.getInstance().getDbHelper().getConnectionSource(), Kitchen.class);
                            } catch (SQLException e) {
                                e.printStackTrace();
                            }
                            for (KitchenGet.Datum data : kitchenGet.getData()) {
                                Kitchen mPartner = new Kitchen();
                                mPartner.setId(data.getId());
                                mPartner.setBranchid(data.getBranch_id());
                                mPartner.setCode(data.getCode());
                                mPartner.setCreateat(data.getCreated_at());
                                mPartner.setCreatedby(data.getCreated_by());
                                mPartner.setUpdatedat(data.getUpdated_at());
                                mPartner.setUpdatedby(data.getUpdated_by());
                                mPartner.setName(data.getName());

                                try {
                                    KitchenDao.getKitchenDao().add(mPartner);
                                    Log.i("DOWNLOADTASK", "Kitchen " + data.getName() + " Downloaded");
                                } catch (SQLException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Stores add-on headers and continues with syncSelection. onError calls syncSelection without
     * logging or reporting, so a failed request leaves the add-on table as it was.
     */
    public void syncAddOn(final Context ctx, BApi mApi, boolean isFirstRun) {
        mAddOnObserver = mApi.getAddOnGet();
        mAddOnObserver.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AddOnGet>() {
                    @Override
                    public void onCompleted() {
                        mListener.onSyncProgress(1, mContext.getResources().getString(R.string.download_master_data_addon));
                        Log.i("DOWNLOADTASK", "SYNC BP DATA SUCCESSFULLY");
                        syncSelection(ctx, mApi, isFirstRun);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        syncSelection(ctx, mApi, isFirstRun);
                    }

                    @Override
                    public void onNext(AddOnGet data) {
                        // A first run adds into the table as it stands; later runs clear it first
                        // and then add.
                        if (isFirstRun) {
                            for (AddOnGet.Datum dd : data.getData()) {
                                AddOn addOn = new AddOn();
                                addOn.setCode(dd.getCode());
                                addOn.setName(dd.getName());
                                addOn.setIsactive(dd.isIsactive());
                                addOn.setId(dd.getId());
                                try {
                                    AddOnDao.getAddOnDao().add(addOn);
                                    Log.i("DOWNLOADTASK", "Add On " + dd.getName() + " Downloaded");
                                } catch (SQLException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            try {
                                TableUtils.clearTable(Db.getInstance().getDbHelper().getConnectionSource(), AddOn.class);
                            } catch (SQLException e) {
                                e.printStackTrace();
                            }
                            for (AddOnGet.Datum dd : data.getData()) {
                                AddOn addOn = new AddOn();
                                addOn.setCode(dd.getCode());
                                addOn.setName(dd.getName());
                                addOn.setIsactive(dd.isIsactive());
                                addOn.setId(dd.getId());
                                try {
                                    AddOnDao.getAddOnDao().add(addOn);
                                    Log.i("DOWNLOADTASK", "Add On " + dd.getName() + " Downloaded");
                                } catch (SQLException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Stores selections and continues with syncAddOnD. Both branches clear the table before
     * adding, so first and later runs behave the same in this step.
     */
    public void syncSelection(final Context ctx, BApi mApi, boolean isFirstRun) {
        mSelectionObserver = mApi.getSelectionGet();
        mSelectionObserver.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SelectionGet>() {
                    @Override
                    public void onCompleted() {
                        mListener.onSyncProgress(1, mContext.getResources().getString(R.string.download_master_data_addon));
                        Log.i("DOWNLOADTASK", "SYNC BP DATA SUCCESSFULLY");
                        syncAddOnD(ctx, mApi, isFirstRun);

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // The next step starts before the log line; a failed selection request
                        // leaves the table as it was.
                        syncAddOnD(ctx, mApi, isFirstRun);
                        Log.i("RXACTIVITY", "Network Error");
                    }

                    @Override
                    public void onNext(SelectionGet selectionGet) {
                        if (isFirstRun) {
                            try {
                                TableUtils.clearTable(Db.getInstance().getDbHelper().getConnectionSource(), Selection.class);
                            } catch (SQLException e) {
                                e.printStackTrace();
                            }

                            for (SelectionGet.Datum dd : selectionGet.getData()) {
                                Selection selection = new Selection();
                                selection.setActive(dd.isIsactive());
                                selection.setCode(dd.getCode());
                                selection.setId(dd.getId());
                                selection.setName(dd.getName());
                                selection.setNote(dd.getNote());
                                selection.setMultiQty(dd.isIsmultiqty());
                                selection.setMultiSelect(dd.isIsmultiselect());
                                try {
                                    SelectionDao.getSelectionDao().add(selection);
                                    Log.i("DOWNLOADTASK", "Selection " + selection.getName() + " Downloaded");
                                } catch (SQLException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            try {
                                TableUtils.clearTable(Db.getInstance().getDbHelper().getConnectionSource(), Selection.class);
                            } catch (SQLException e) {
                                e.printStackTrace();
                            }
                            for (SelectionGet.Datum dd : selectionGet.getData()) {
                                Selection selection = new Selection();
                                selection.setActive(dd.isIsactive());
                                selection.setCode(dd.getCode());
                                selection.setId(dd.getId());
                                selection.setName(dd.getName());
                                selection.setNote(dd.getNote());
                                selection.setMultiQty(dd.isIsmultiqty());
                                selection.setMultiSelect(dd.isIsmultiselect());
                                try {
                                    SelectionDao.getSelectionDao().add(selection);
                                    Log.i("DOWNLOADTASK", "Selection " + selection.getName() + " Downloaded");
                                } catch (SQLException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Links each add-on detail to an AddOn and a Selection looked up by id in the tables syncAddOn
     * and syncSelection have just filled, so it has to run after both. Next is syncSelectAddOnD.
     */
    public void syncAddOnD(final Context ctx, BApi mApi, boolean isFirstRun) {
        mAddOnDObserver = mApi.getAddOnDGet();
        mAddOnDObserver.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AddOnDGet>() {
                    @Override
                    public void onCompleted() {
                        mListener.onSyncProgress(1, mContext.getResources().getString(R.string.download_master_data_addon));
                        Log.i("DOWNLOADTASK", "SYNC BP DATA SUCCESSFULLY");
                        syncSelectAddOnD(ctx, mApi, isFirstRun);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        syncSelectAddOnD(ctx, mApi, isFirstRun);
                        Log.i("RXACTIVITY", "Network Error");

                    }

                    @Override
                    public void onNext(AddOnDGet data) {
                        if (isFirstRun) {
                            for (AddOnDGet.Datum dd : data.getData()) {
                                AddOnD addOnD = new AddOnD();
                                try {
                                    // If a lookup throws, setSkip is not reached, but idx below is
                                    // still set and the row is still added with whichever
                                    // references were set.
                                    addOnD.setAddOn(AddOnDao.getAddOnDao().getAddOnById(dd.getAddon_id()));
                                    addOnD.setSelection(SelectionDao.getSelectionDao().getSelectionById(dd.getSelectaddon_id()));
                                    addOnD.setSkip(dd.isIsskip());
                                } catch (SQLException e) {
                                    e.printStackTrace();
                                }

                                addOnD.setIdx(dd.getIdx());
                                try {
                                    AddOnDDao.getAddOnDDao().add(addOnD);
                                    // This branch logs the add-on id; the other branch logs idx.
                                    Log.i("DOWNLOADTASK", "Add On " + dd.getAddon_id() + " Downloaded");
                                } catch (SQLException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            try {
                                TableUtils.clearTable(Db.getInstance().getDbHelper().getConnectionSource(), AddOnD.class);
                            } catch (SQLException e) {
                                e.printStackTrace();
                            }
                            for (AddOnDGet.Datum dd : data.getData()) {
                                AddOnD addOnD = new AddOnD();
                                try {
                                    addOnD.setAddOn(AddOnDao.getAddOnDao().getAddOnById(dd.getAddon_id()));
                                    addOnD.setSelection(SelectionDao.getSelectionDao().getSelectionById(dd.getSelectaddon_id()));
                                    addOnD.setSkip(dd.isIsskip());
                                } catch (SQLException e) {
                                    e.printStackTrace();
                                }

                                addOnD.setIdx(dd.getIdx());
                                try {
                                    AddOnDDao.getAddOnDDao().add(addOnD);
                                    Log.i("DOWNLOADTASK", "Add On D " + dd.getIdx() + " Downloaded");
                                } catch (SQLException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Each SelectionD joins an Item written by the item pages with a Selection written by
     * syncSelection and carries a dno. Next is syncItemAddOn, also after an error.
     */
    public void syncSelectAddOnD(final Context ctx, BApi mApi, boolean isFirstRun) {
        mSelectAddOnDObserver = mApi.getSelectAddOnDGet();
        mSelectAddOnDObserver.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SelectAddOnDGet>() {
                    @Override
                    public void onCompleted() {
                        mListener.onSyncProgress(1, mContext.getResources().getString(R.string.download_master_data_addon));
                        Log.i("DOWNLOADTASK", "SYNC BP DATA SUCCESSFULLY");
                        syncItemAddOn(ctx, mApi, isFirstRun);

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        syncItemAddOn(ctx, mApi, isFirstRun);
                        Log.i("RXACTIVITY", "Network Error");
                    }

                    @Override
                    public void onNext(SelectAddOnDGet data) {
                        if (isFirstRun) {
                            for (SelectAddOnDGet.Datum dd : data.getData()) {
                                SelectionD sd = new SelectionD();
                                try {
                                    // A failed lookup is printed; dno may then be left unset, and
                                    // the row is still added.
                                    sd.setItem(ItemDao.getItemDao().getById(dd.getItem_id()));
                                    sd.setSelection(SelectionDao.getSelectionDao().getSelectionById(dd.getSelectaddon_id()));
                                    sd.setDno(dd.getDno());
                                } catch (SQLException e) {
                                    e.printStackTrace();
                                }

                                try {
                                    SelectionDDao.getSelectionDDao().add(sd);
                                    Log.i("DOWNLOADTASK", "SelectionD " + dd.getDno() + " Downloaded");
                                } catch (SQLException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            try {
                                TableUtils.clearTable(Db.getInstance().getDbHelper().getConnectionSource(), SelectionD.class);
                            } catch (SQLException e) {
                                e.printStackTrace();
                            }
                            for (SelectAddOnDGet.Datum dd : data.getData()) {
                                SelectionD sd = new SelectionD();
                                try {
                                    sd.setItem(ItemDao.getItemDao().getById(dd.getItem_id()));
                                    sd.setSelection(SelectionDao.getSelectionDao().getSelectionById(dd.getSelectaddon_id()));
                                    sd.setDno(dd.getDno());
                                } catch (SQLException e) {
                                    e.printStackTrace();
                                }

                                try {
                                    SelectionDDao.getSelectionDDao().add(sd);
                                    Log.i("DOWNLOADTASK", "Selection D " + dd.getDno() + " Downloaded");
                                } catch (SQLException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Links add-ons to items using the AddOn table from syncAddOn and the item table from the
     * first step, then continues with syncVariant.
     */
    public void syncItemAddOn(final Context ctx, BApi mApi, boolean isFirstRun) {
        mItemAddOnObserver = mApi.getItemAddon();
        mItemAddOnObserver.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ItemAddOnGet>() {
                    @Override
                    public void onCompleted() {
                        mListener.onSyncProgress(1, mContext.getResources().getString(R.string.download_master_data_addon));
                        Log.i("DOWNLOADTASK", "SYNC BP DATA SUCCESSFULLY");
                        syncVariant(ctx, mApi, isFirstRun);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        syncVariant(ctx, mApi, isFirstRun);
                        Log.i("RXACTIVITY", "Network Error");
                    }

                    @Override
                    public void onNext(ItemAddOnGet data) {
                        if (isFirstRun) {
                            for (ItemAddOnGet.Datum dd : data.getData()) {
                                ItemAddOn ia = new ItemAddOn();
                                try {
                                    // If the add-on lookup throws, the item lookup is skipped too,
                                    // and the link is added with whatever was set.
                                    ia.setAddon(AddOnDao.getAddOnDao().getAddOnById(dd.getAddon_id()));
                                    ia.setItem(ItemDao.getItemDao().getById(dd.getItem_id()));
                                } catch (SQLException e) {
                                    e.printStackTrace();
                                }
                                try {
                                    ItemAddOnDao.getItemAddOnDao().add(ia);
                                    Log.i("DOWNLOADTASK", "Item Add On " + dd.getId() + " Downloaded");
                                } catch (SQLException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            try {
                                TableUtils.clearTable(Db.getInstance().getDbHelper().getConnectionSource(), ItemAddOn.class);
                            } catch (SQLException e) {
                                e.printStackTrace();
                            }

                            for (ItemAddOnGet.Datum dd : data.getData()) {
                                ItemAddOn ia = new ItemAddOn();
                                try {
                                    ia.setAddon(AddOnDao.getAddOnDao().getAddOnById(dd.getAddon_id()));
                                    ia.setItem(ItemDao.getItemDao().getById(dd.getItem_id()));
                                } catch (SQLException e) {
                                    e.printStackTrace();
                                }

                                try {
                                    ItemAddOnDao.getItemAddOnDao().add(ia);
                                    Log.i("DOWNLOADTASK", "Item AddOn " + dd.getId() + " Downloaded");
                                } catch (SQLException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Stores variants, each tied to an item group written by syncItemGroup, and continues with
     * syncItemVariant. Later runs keep the available and favourite flags by variant code.
     */
    public void syncVariant(final Context ctx, BApi mApi, boolean isFirstRun) {
        mVariantObserver = mApi.getVariant();
        mVariantObserver.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<VariantGet>() {
                    @Override
                    public void onCompleted() {
                        mListener.onSyncProgress(1, mContext.getResources().getString(R.string.download_master_data_variant));
                        Log.i("DOWNLOADTASK", "SYNC BP DATA SUCCESSFULLY");
                        syncItemVariant(ctx, mApi, isFirstRun);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        syncItemVariant(ctx, mApi, isFirstRun);
                        Log.i("RXACTIVITY", "Network Error");
                    }

                    @Override
                    public void onNext(VariantGet data) {
                        if (isFirstRun) {
                            for (VariantGet.Datum dd : data.getData()) {
                                Variant v = new Variant();
                                try {
                                    v.setId(dd.getId());
                                    v.setName(dd.getName());
                                    // The group is looked up by dd.getItgrp_id() in the group
                                    // table filled earlier in the chain.
                                    v.setItgrp(ItgrpDao.getItgrpDao().getById(dd.getItgrp_id()));
                                    v.setCode(dd.getCode());
                                } catch (SQLException e) {
                                    e.printStackTrace();
                                }
                                try {
                                    VariantDao.getVariantDao().add(v);
                                    Log.i("DOWNLOADTASK", "Variant " + dd.getName() + " Downloaded");
                                } catch (SQLException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            // Both code lists are collected before clearTable; an exception while
                            // reading leaves them partly filled and is printed, and the rebuild
                            // still proceeds.
                            List<String> availableCodes = new ArrayList<>();
                            List<String> favoritCodes = new ArrayList<>();

                            try {
                                for (Variant v : VariantDao.getVariantDao().getAvailable()) {
                                    availableCodes.add(v.getCode());
                                }
                                for (Variant v : VariantDao.getVariantDao().getFavorit()) {
                                    favoritCodes.add(v.getCode());
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                            try {
                                TableUtils.clearTable(Db.getInstance().getDbHelper().getConnectionSource(), Variant.class);
                            } catch (SQLException e) {
                                e.printStackTrace();
                            }

                            for (VariantGet.Datum dd : data.getData()) {
                                Variant v = new Variant();
                                try {
                                    v.setId(dd.getId());
                                    v.setName(dd.getName());
                                    v.setItgrp(ItgrpDao.getItgrpDao().getById(dd.getItgrp_id()));
                                    v.setCode(dd.getCode());
                                    // Codes from getAvailable are written with avaiable false and
                                    // codes from getFavorit with favorit true; a variant code
                                    // found in both lists comes back unavailable and favourite.
                                    if (availableCodes.contains(dd.getCode())) {
                                        v.setAvaiable(false);
                                    }
                                    if (favoritCodes.contains(dd.getCode())) {
                                        v.setFavorit(true);
                                    }
                                } catch (SQLException e) {
                                    e.printStackTrace();
                                }
                                try {
                                    VariantDao.getVariantDao().add(v);
                                    Log.i("DOWNLOADTASK", "Variant " + dd.getName() + " Downloaded");
                                } catch (SQLException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Joins the variants just written by syncVariant with stored items, then continues with
     * syncCity, also after an error.
     */
    public void syncItemVariant(final Context ctx, BApi mApi, boolean isFirstRun) {
        mItemVariantObserver = mApi.getItemVariant();
        mItemVariantObserver.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ItemVariantGet>() {
                    @Override
                    public void onCompleted() {
                        mListener.onSyncProgress(1, mContext.getResources().getString(R.string.download_master_data_variant));
                        syncCity(ctx, mApi, isFirstRun);
                        Log.i("DOWNLOADTASK", "SYNC BP DATA SUCCESSFULLY");
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        syncCity(ctx, mApi, isFirstRun);
                        Log.i("RXACTIVITY", "Network Error");
                    }

                    @Override
                    public void onNext(ItemVariantGet data) {
                        if (isFirstRun) {
                            for (ItemVariantGet.Datum dd : data.getData()) {
                                ItemVariant iv = new ItemVariant();
                                try {
                                    iv.setId(dd.getId());
                                    // Lookups are guarded by catch Exception, so a failure leaves
                                    // the remaining references unset and the row is still added.
                                    iv.setVariant(VariantDao.getVariantDao().getById(dd.getVariant_id()));
                                    iv.setItem(ItemDao.getItemDao().getById(dd.getItem_id()));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                try {
                                    ItemVariantDao.getInstance().add(iv);
                                    Log.i("DOWNLOADTASK", "Item Variant " + dd.getId() + " Downloaded");
                                } catch (SQLException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            try {
                                TableUtils.clearTable(Db.getInstance().getDbHelper().getConnectionSource(), ItemVariant.class);
                            } catch (SQLException e) {
                                e.printStackTrace();
                            }
                            for (ItemVariantGet.Datum dd : data.getData()) {
                                ItemVariant iv = new ItemVariant();
                                try {
                                    iv.setId(dd.getId());
                                    iv.setVariant(VariantDao.getVariantDao().getById(dd.getVariant_id()));
                                    iv.setItem(ItemDao.getItemDao().getById(dd.getItem_id()));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                try {
                                    ItemVariantDao.getInstance().add(iv);
                                    Log.i("DOWNLOADTASK", "Item Variant " + dd.getId() + " Downloaded");
                                } catch (SQLException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Stores cities by code and name and continues with syncItemTax; an error posts the message,
     * reports onSyncFailed and ends the chain.
     */
    public void syncCity(final Context ctx, BApi mApi, boolean isFirstRun) {
        mCityObserver = mApi.getCity();
        mCityObserver.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CityGet>() {
                    @Override
                    public void onCompleted() {
                        mListener.onSyncProgress(1, mContext.getResources().getString(R.string.download_master_data_city));
                        syncItemTax(ctx, mApi, isFirstRun);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        EventBus.getDefault().post(throwable.getMessage());
                        Log.i("RXACTIVITY", "Network Error");
                        mListener.onSyncFailed(throwable);
                    }

                    @Override
                    public void onNext(CityGet cityGet) {
                        if (isFirstRun) {
                            for (CityGet.DataCity data : cityGet.getData()) {
                                City mCity = new City();
                                mCity.setCode(data.getCode());
                                mCity.setNama(data.getName());
                                try {
                                    CityDao.getCityDao().add(mCity);
                                } catch (SQLException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            // Later runs clear the table and save each city; a first run adds into
                            // the table as it stands.
                            try {
                                TableUtils.clearTable(Db.getInstance().getDbHelper().getConnectionSource(), City.class);
                            } catch (SQLException e) {
                                e.printStackTrace();
                            }
                            for (CityGet.DataCity data : cityGet.getData()) {
                                City mCity = new City();
                                mCity.setCode(data.getCode());
                                mCity.setNama(data.getName());
                                try {
                                    CityDao.getCityDao().save(mCity);
                                    Log.i("DOWNLOADTASK", "CITYNAME " + mCity.getNama() + " Downloaded");
                                } catch (SQLException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Stores item tax codes with their purchase and sale tax values and continues with
     * syncItemKitchen; an error ends the chain.
     */
    public void syncItemTax(final Context ctx, BApi mApi, boolean isFirstRun) {
        mItemTaxObserver = mApi.getItemTax();
        mItemTaxObserver.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ItemTaxGet>() {
                    @Override
                    public void onCompleted() {
                        Log.i("DOWNLOADTASK", "SYNC BP DATA SUCCESSFULLY");
                        mListener.onSyncProgress(1, mContext.getResources().getString(R.string.download_master_data_item));
                        syncItemKitchen(ctx, mApi, isFirstRun);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        EventBus.getDefault().post(throwable.getMessage());
                        Log.i("RXACTIVITY", "Network Error");
                        mListener.onSyncFailed(throwable);
                    }

                    @Override
                    public void onNext(ItemTaxGet itemTaxGet) {
                        if (isFirstRun) {
                            for (ItemTaxGet.ItemTaxData data : itemTaxGet.getData()) {
                                ItemTax mItemTax = new ItemTax();
                                mItemTax.setCode(data.getCode());
                                mItemTax.setPurctax(data.getPurctax());
                                mItemTax.setSaletax(data.getSaletax());
                                try {
                                    ItemTaxDao.getItemTaxDao().add(mItemTax);
                                } catch (SQLException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            // Later runs clear the table and save each row; a first run adds into
                            // the table as it stands.
                            try {
                                TableUtils.clearTable(Db.getInstance().getDbHelper().getConnectionSource(), ItemTax.class);
                            } catch (SQLException e) {
                                e.printStackTrace();
                            }
                            for (ItemTaxGet.ItemTaxData data : itemTaxGet.getData()) {
                                ItemTax mItemTax = new ItemTax();
                                mItemTax.setCode(data.getCode());
                                mItemTax.setPurctax(data.getPurctax());
                                mItemTax.setSaletax(data.getSaletax());
                                try {
                                    ItemTaxDao.getItemTaxDao().save(mItemTax);
                                    Log.i("DOWNLOADTASK", "PRICENAME " + mItemTax.getCode() + " Downloaded");
                                } catch (SQLException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Stores which kitchen each item goes to and continues with syncPromo; an error ends the
     * chain.
     */
    public void syncItemKitchen(final Context ctx, BApi mApi, boolean isFirstRun) {
        mItemKitchenObserver = mApi.getItemKitchen();
        mItemKitchenObserver.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ItemKitchenGet>() {
                    @Override
                    public void onCompleted() {
                        Log.i("DOWNLOADTASK", "SYNC ITEM KITCHEN DATA SUCCESSFULLY");
                        mListener.onSyncProgress(1, mContext.getResources().getString(R.string.download_master_data_item));
                        syncPromo(ctx, mApi, isFirstRun);

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        EventBus.getDefault().post(throwable.getMessage());
                        Log.i("RXACTIVITY", "Network Error");
                        mListener.onSyncFailed(throwable);
                    }

                    @Override
                    public void onNext(ItemKitchenGet itemKitchenGet) {
                        // Same preference gate as syncKitchen: when set, item-kitchen rows are
                        // left untouched and the chain still continues.
                        SharedPreferences sp = android.preference.PreferenceManager.getDefaultSharedPreferences(mContext);
                        Boolean isDataKitchen = sp.getBoolean(mContext.getResources().getString(R.string.pref_sistem_dataKichen), false);
                        if (isDataKitchen)
                            return;
                        if (isFirstRun) {
                            for (ItemKitchenGet.ItemKitchenData data : itemKitchenGet.getData()) {
                                ItemKitchen mItemKitchen = new ItemKitchen();
                                mItemKitchen.setId(data.getId());
                                mItemKitchen.setItem_id(data.getItem_id());
                                mItemKitchen.setKitchen_id(data.getKitchen_id());
                                mItemKitchen.setCreated_at(data.getCreated_at());
                                mItemKitchen.setCreated_by(data.getCreated_by());
                                mItemKitchen.setUpdated_at(data.getUpdated_at());
                                mItemKitchen.setUpdated_by(data.getUpdated_by());

                                try {
                                    ItemKitchenDao.getItemKitchenDao().add(mItemKitchen);
                                } catch (SQLException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            // Later runs clear the table and insert with add; a first run adds
                            // into the table as it stands.
                            try {
                                TableUtils.clearTable(Db.getInstance().getDbHelper().getConnectionSource(), ItemKitchen.class);
                            } catch (SQLException e) {
                                e.printStackTrace();
                            }
                            for (ItemKitchenGet.ItemKitchenData data : itemKitchenGet.getData()) {
                                ItemKitchen mItemKitchen = new ItemKitchen();
                                mItemKitchen.setId(data.getId());
                                mItemKitchen.setItem_id(data.getItem_id());
                                mItemKitchen.setKitchen_id(data.getKitchen_id());
                                mItemKitchen.setCreated_at(data.getCreated_at());
                                mItemKitchen.setCreated_by(data.getCreated_by());
                                mItemKitchen.setUpdated_at(data.getUpdated_at());
                                mItemKitchen.setUpdated_by(data.getUpdated_by());

                                try {
                                    ItemKitchenDao.getItemKitchenDao().add(mItemKitchen);
                                    Log.i("DOWNLOADTASK", "PRICENAME " + mItemKitchen.getKitchen_id().toString() + " Downloaded");
                                } catch (SQLException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Stores promotions, copying the fields one to one, and continues with syncPromoMulti; an
     * error ends the chain. A first run adds into the table as it stands; later runs clear it
     * first.
     */
    public void syncPromo(final Context ctx, BApi mApi, boolean isFirstRun) {
        mPromoObserver = mApi.getPromo();
        mPromoObserver.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PromoGet>() {
                    @Override
                    public void onCompleted() {
                        mListener.onSyncProgress(1, mContext.getResources().getString(R.string.download_master_data_promo));
                        syncPromoMulti(ctx, mApi, isFirstRun);
                        Log.i("DOWNLOADTASK", "SYNC PROMO DATA SUCCESSFULLY");
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        EventBus.getDefault().post(throwable.getMessage());
                        Log.i("RXACTIVITY Promo", "Network Error");
                        mListener.onSyncFailed(throwable);
                    }

                    @Override
                    public void onNext(PromoGet promoGet) {
                        if (isFirstRun) {
                            for (PromoGet.DataPromo data : promoGet.getData()) {
                                Promo promo = new Promo();
                                promo.setId(data.getId());
                                promo.setIsactive(data.getIsactive());
                                promo.setIsbranch(data.getIsbranch());
                                promo.setBranchid(data.getBranchid());
                                promo.setIsperiode(data.getIsperiode());
                                promo.setStartdate(data.getStartdate());
                                promo.setEnddate(data.getEnddate());
                                promo.setIstime(data.getIstime());
                                promo.setStarttime(data.getStarttime());
                                promo.setEndtime(data.getEndtime());
                                promo.setIsdow(data.getIsdow());
                                promo.setDowexp(data.getDowexp());
                                // Server fields numbered 1, such as isbpgrp1 and itemgrp1_id, map
                                // to unnumbered local fields.
                                promo.setIsbpgrp(data.getIsbpgrp1());
                                promo.setBpgrpid(data.getBpgrp1_id());
                                promo.setOffertype(data.getOffertype());
                                promo.setIsminamt(data.getIsminamt());
                                promo.setMinamt(data.getMinamt());
                                promo.setIstargetitem(data.getIstargetitem());
                                promo.setItemid(data.getItem_id());
                                promo.setIstargetitgrp(data.getIstargetitgrp1());
                                promo.setItgrpid(data.getItemgrp1_id());
                                promo.setIstargetbrand(data.getIstargetbrand());
                                promo.setBrandid(data.getBrand_id());
                                promo.setIstargetvendor(data.getIstargetvendor());
                                promo.setVendorid(data.getVendor_id());
                                promo.setIsminqty(data.getIsminqty());
                                promo.setMinqty(data.getMinqty());
                                promo.setPriority(data.getPriority());
                                promo.setNote(data.getNote());
                                promo.setName(data.getPromoname());
                                promo.setCode(data.getCode());
                                promo.setPromotype(data.getType());
                                promo.setItemdiscexp(data.getItem_discexp());
                                promo.setPromocat(data.getPromocat());
                                promo.setDealitemid(data.getDeal_item_id());
                                promo.setItemprice(data.getItem_price());
                                promo.setIsmaxqty(data.getIsmaxqty());
                                promo.setIsminqtymultiply(data.getIsminqtymultiply());
                                promo.setMaxqty(data.getMaxqty());
                                promo.setIspriceoveride(data.getIspriceoveride());
                                promo.setIsmulti(data.isIsmulti());
                                promo.setDealqty(data.getDeal_qty());
                                promo.setIsdealsameitem(data.getIsdealsameitem());

                                try {
                                    // Only promos with a non-null promocat are stored; the log
                                    // line below runs even for a promo that was skipped.
                                    if (promo.getPromocat() != null)
                                        PromoDao.getInstance().add(promo);
                                    Log.i("DOWNLOADTASK", "PROMO " + data.getPromoname() + " Downloaded");
                                } catch (SQLException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            try {
                                TableUtils.clearTable(Db.getInstance().getDbHelper().getConnectionSource(), Promo.class);
                            } catch (SQLException e) {
                                e.printStackTrace();
                            }
                            for (PromoGet.DataPromo data : promoGet.getData()) {
                                Promo promo = new Promo();
                                promo.setId(data.getId());
                                promo.setIsactive(data.getIsactive());
                                promo.setIsbranch(data.getIsbranch());
                                promo.setBranchid(data.getBranchid());
                                promo.setIsperiode(data.getIsperiode());
                                promo.setStartdate(data.getStartdate());
                                promo.setEnddate(data.getEnddate());
                                promo.setIstime(data.getIstime());
                                promo.setStarttime(data.getStarttime());
                                promo.setEndtime(data.getEndtime());
                                promo.setIsdow(data.getIsdow());
                                promo.setDowexp(data.getDowexp());
                                promo.setIsbpgrp(data.getIsbpgrp1());
                                promo.setBpgrpid(data.getBpgrp1_id());
                                promo.setOffertype(data.getOffertype());
                                promo.setIsminamt(data.getIsminamt());
                                promo.setMinamt(data.getMinamt());
                                promo.setIstargetitem(data.getIstargetitem());
                                promo.setItemid(data.getItem_id());
                                promo.setIstargetitgrp(data.getIstargetitgrp1());
                                promo.setItgrpid(data.getItemgrp1_id());
                                promo.setIstargetbrand(data.getIstargetbrand());
                                promo.setBrandid(data.getBrand_id());
                                promo.setIstargetvendor(data.getIstargetvendor());
                                promo.setVendorid(data.getVendor_id());
                                promo.setIsminqty(data.getIsminqty());
                                promo.setMinqty(data.getMinqty());
                                promo.setPriority(data.getPriority());
                                promo.setNote(data.getNote());
                                promo.setName(data.getPromoname());
                                promo.setCode(data.getCode());
                                promo.setPromotype(data.getType());
                                promo.setItemdiscexp(data.getItem_discexp());
                                promo.setPromocat(data.getPromocat());
                                promo.setDealitemid(data.getDeal_item_id());
                                promo.setItemprice(data.getItem_price());
                                promo.setIsmaxqty(data.getIsmaxqty());
                                promo.setIsminqtymultiply(data.getIsminqtymultiply());
                                promo.setMaxqty(data.getMaxqty());
                                promo.setIspriceoveride(data.getIspriceoveride());
                                promo.setIsmulti(data.isIsmulti());
                                promo.setDealqty(data.getDeal_qty());
                                promo.setIsdealsameitem(data.getIsdealsameitem());

                                try {
                                    // The same promocat filter applies after the clear, so promos
                                    // without a category are absent after a later run.
                                    if (promo.getPromocat() != null)
                                        PromoDao.getInstance().add(promo);
                                    Log.i("DOWNLOADTASK", "PROMO " + data.getPromoname() + " Downloaded");
                                } catch (SQLException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Stores the multi-part promo rows, tied to promos by promoid, and then continues with
     * syncLogoBranch; an error ends the chain.
     */
    public void syncPromoMulti(final Context ctx, BApi mApi, boolean isFirstRun) {
        mPromoMultiObserver = mApi.getPromoMulti();
        mPromoMultiObserver.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PromoMultiGet>() {
                    @Override
                    public void onCompleted() {
                        mListener.onSyncProgress(1, mContext.getResources().getString(R.string.download_master_data_promo));
                        // Passes apiKey instead of a client, because the logo comes from a
                        // separate image client that syncLogoBranch builds with that key.
                        syncLogoBranch(ctx, apiKey);
                        Log.i("DOWNLOADTASK", "SYNC PROMO DATA SUCCESSFULLY");
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        EventBus.getDefault().post(throwable.getMessage());
                        Log.i("RXACTIVITY Promo", "Network Error");
                        mListener.onSyncFailed(throwable);
                    }

                    @Override
                    public void onNext(PromoMultiGet promoMultiGet) {
                        if (isFirstRun) {
                            for (PromoMultiGet.DataPromoMulti data : promoMultiGet.getData()) {
                                PromoMulti promoMulti = new PromoMulti();
                                promoMulti.setPromoid(data.getPromoid());
                                promoMulti.setType(data.getType());
                                promoMulti.setValue(data.getValue());
                                promoMulti.setIsdeal(data.isIsdeal());
                                promoMulti.setIsreq(data.isIsreq());

                                try {
                                    PromoMultiDao.getInstance().add(promoMulti);
                                    Log.i("DOWNLOADTASK", "PROMO " + data.getPromoid() + " Downloaded");
                                } catch (SQLException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            try {
                                // Later runs clear the table first; a first run adds into the
                                // table as it stands.
                                TableUtils.clearTable(Db.getInstance().getDbHelper().getConnectionSource(), PromoMulti.class);
                            } catch (SQLException e) {
                                e.printStackTrace();
                            }
                            for (PromoMultiGet.DataPromoMulti data : promoMultiGet.getData()) {
                                PromoMulti promoMulti = new PromoMulti();
                                promoMulti.setPromoid(data.getPromoid());
                                promoMulti.setType(data.getType());
                                promoMulti.setValue(data.getValue());
                                promoMulti.setIsdeal(data.isIsdeal());
                                promoMulti.setIsreq(data.isIsreq());

                                try {
                                    PromoMultiDao.getInstance().add(promoMulti);
                                    Log.i("DOWNLOADTASK", "PROMO " + data.getPromoid() + " Downloaded");
                                } catch (SQLException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                });
    }

    //Cloud API key
    private String apiKey = "";

    /**
     * Builds an image client each call, with the same server preference and the given key, and
     * requests the logo of the branch whose id is stored under pref_branch, 0 when unset. Next is
     * syncBranch; an error ends the chain.
     */
    public void syncLogoBranch(final Context context, String keyToken) {
        mLogoObserver = BNetHelper.buildWithRxForImage(context,
                PreferenceManager.getDefaultSharedPreferences(context)
                        .getString(context.getResources().getString(R.string.pref_sync_etpIpApi),
                                "https://app.cloud-pos.example"), keyToken).getLogoBranch(PreferenceManager.getDefaultSharedPreferences(context)
                .getInt(context.getResources().getString(R.string.pref_branch), 0));
        mLogoObserver.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Bitmap>() {
                    @Override
                    public void onCompleted() {
                        mListener.onSyncProgress(1, mContext.getResources().getString(R.string.download_master_data_branch));
                        // There is no isFirstRun parameter here, so the field is passed on,
                        // together with the field mBApi.
                        syncBranch(context, mBApi, isFirstRun);
                        Log.i("DOWNLOADTASK", "Logo Download Success");
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        EventBus.getDefault().post(throwable.getMessage());
                        Log.i("RXACTIVITY", "Network Error");
                        mListener.onSyncFailed(throwable);

                    }

                    @Override
                    public void onNext(Bitmap logo) {
                        // The Bitmap goes to ImageLoaderUtil.downloadImage with the context.
                        ImageLoaderUtil.downloadImage(context, logo);
                        Log.i("DOWNLOADTASK", "Logo Downloading...");
                    }
                });
    }

    /**
     * Stores branches and continues with the register steps through syncReg. The Observable is a
     * local variable, not stored in a field. Both branches clear the table and then add, so first
     * and later runs behave the same.
     */
    public void syncBranch(final Context ctx, BApi mApi, boolean isFirstRun) {
        Observable<CabangGet> mBranchObserver = mApi.getBranchData();
        mBranchObserver.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CabangGet>() {
                    @Override
                    public void onCompleted() {
                        mListener.onSyncProgress(1, mContext.getResources().getString(R.string.download_master_data_branch));
                        // The two-argument syncReg requests the register code "ROUND".
                        syncReg(ctx, mApi);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        EventBus.getDefault().post(throwable.getMessage());
                        mListener.onSyncFailed(throwable);
                    }

                    @Override
                    public void onNext(CabangGet cabangGet) {
                        if (isFirstRun) {
                            try {
                                TableUtils.clearTable(Db.getInstance().getDbHelper().getConnectionSource(), Branch.class);
                            } catch (SQLException e) {
                                e.printStackTrace();
                            }
                            for (CabangGet.Branches b : cabangGet.getData()) {
                                Branch branch;
                                try {
                                    branch = new Branch();
                                    branch.setId(b.getId());
                                    branch.setBranchCode(b.getCode());
                                    branch.setBranchName(b.getName());
                                    branch.setCompanyName(b.getCmp_name());
                                    branch.setCompanyFax(b.getNo_fax());
                                    branch.setCompanyAddress(b.getCmp_address());
                                    branch.setCompanyPhone(b.getCmp_phone());
                                    branch.setCompanyNpwp(b.getNo_npwp());
                                    branch.setCompanyPkp(b.getNo_pkp());
                                    branch.setVersion(b.getVersion());
                                    // The timestamp text is cut at the first dot; for example
                                    // "10:15:30.250" becomes "10:15:30", and null becomes "".
                                    branch.setCreatedAt((b.getCreatedAt() != null) ? b.getCreatedAt().split("[.]")[0] : "");
                                    branch.setCreatedBy(b.getCreatedBy());
                                    branch.setUpdatedAt((b.getUpdatedAt() != null) ? b.getUpdatedAt().split("[.]")[0] : "");
                                    branch.setUpdatedBy(b.getUpdatedBy());
                                    branch.setDefaultCust(b.getBranchdefaultcust());
                                    // Building and adding share one try, so a failure in a setter
                                    // or the insert skips only that branch.
                                    BranchDao.getBranchDao().add(branch);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            try {
                                TableUtils.clearTable(Db.getInstance().getDbHelper().getConnectionSource(), Branch.class);
                            } catch (SQLException e) {
                                e.printStackTrace();
                            }
                            for (CabangGet.Branches b : cabangGet.getData()) {
                                Branch branch;
                                try {
                                    branch = new Branch();
                                    branch.setId(b.getId());
                                    branch.setBranchCode(b.getCode());
                                    branch.setBranchName(b.getName());
                                    branch.setCompanyName(b.getCmp_name());
                                    branch.setCompanyFax(b.getNo_fax());
                                    branch.setCompanyAddress(b.getCmp_address());
                                    branch.setCompanyPhone(b.getCmp_phone());
                                    branch.setCompanyNpwp(b.getNo_npwp());
                                    branch.setCompanyPkp(b.getNo_pkp());
                                    branch.setVersion(b.getVersion());
                                    branch.setCreatedAt((b.getCreatedAt() != null) ? b.getCreatedAt().split("[.]")[0] : "");
                                    branch.setCreatedBy(b.getCreatedBy());
                                    branch.setUpdatedAt((b.getUpdatedAt() != null) ? b.getUpdatedAt().split("[.]")[0] : "");
                                    branch.setUpdatedBy(b.getUpdatedBy());
                                    branch.setDefaultCust(b.getBranchdefaultcust());
                                    BranchDao.getBranchDao().add(branch);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Starts the six register steps with the code "ROUND"; the five after it use dedicated API
     * methods without a code argument.
     */
    public void syncReg(final Context context, BApi mApi) {
        syncReg(context, mApi, "ROUND");
    }

    /**
     * Fetches one register value by code. Its onNext clears the whole Reg table before adding,
     * which is why it must stay first of the six register steps: the five that follow only add.
     */
    public void syncReg(final Context ctx, BApi mApi, String CODE) {
        mRegObserver = mApi.getReg(CODE);
        mRegObserver.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RegGet>() {
                    @Override
                    public void onCompleted() {
                        mListener.onSyncProgress(1, mContext.getResources().getString(R.string.download_master_data_prv));
                        syncRegSaleTaxed(ctx, mApi);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        EventBus.getDefault().post(throwable.getMessage());
                        throwable.printStackTrace();
                        mListener.onSyncFailed(throwable);

                    }

                    @Override
                    public void onNext(RegGet regGet) {
                        Reg mPPn;
                        try {
                            // Clearing wipes every Reg row, not just the one for CODE; running
                            // this step after the others would erase the values they wrote.
                            TableUtils.clearTable(Db.getInstance().getDbHelper().getConnectionSource(), Reg.class);
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                        try {
                            mPPn = new Reg();
                            mPPn.setCode(regGet.getData().getCode());
                            mPPn.setIsVisible(regGet.getData().getIsvisible());
                            mPPn.setModulCode(regGet.getData().getModulCode());
                            mPPn.setName(regGet.getData().getName());
                            mPPn.setValeditor(regGet.getData().getValeditor());
                            mPPn.setValue(regGet.getData().getValue());
                            // A failure to build or add the row is printed and the step still
                            // completes, so the chain continues without that value.
                            RegDao.getInstance().add(mPPn);
                            Log.i("DOWNLOADTASK", "REG " + regGet.getData() + " Downloaded");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Adds the sale-taxed register value to the table syncReg cleared, then continues with
     * syncRegSaleTaxinc; an error ends the chain.
     */
    public void syncRegSaleTaxed(final Context ctx, BApi mApi) {
        mRegSaleTaxedObserver = mApi.getRegSaleTaxed();
        mRegSaleTaxedObserver.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RegGet>() {
                    @Override
                    public void onCompleted() {
                        mListener.onSyncProgress(1, mContext.getResources().getString(R.string.download_master_data_prv));
                        syncRegSaleTaxinc(ctx, mApi);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        EventBus.getDefault().post(throwable.getMessage());
                        throwable.printStackTrace();
                        mListener.onSyncFailed(throwable);
                    }

                    @Override
                    public void onNext(RegGet regGet) {
                        Reg mPPn;
                        try {
                            mPPn = new Reg();
                            mPPn.setCode(regGet.getData().getCode());
                            mPPn.setIsVisible(regGet.getData().getIsvisible());
                            mPPn.setModulCode(regGet.getData().getModulCode());
                            mPPn.setName(regGet.getData().getName());
                            mPPn.setValeditor(regGet.getData().getValeditor());
                            mPPn.setValue(regGet.getData().getValue());
                            // Insert only; a failure is printed and the chain goes on without this
                            // value.
                            RegDao.getInstance().add(mPPn);
                            Log.i("DOWNLOADTASK", "REG " + regGet.getData() + " Downloaded");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Adds the sale-tax-inclusive register value and continues with syncRegPossesActualEndcash; an
     * error ends the chain.
     */
    public void syncRegSaleTaxinc(final Context ctx, BApi mApi) {
        mRegSaleTaxincObserver = mApi.getRegSaleTaxinc();
        mRegSaleTaxincObserver.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RegGet>() {
                    @Override
                    public void onCompleted() {
                        mListener.onSyncProgress(1, mContext.getResources().getString(R.string.download_master_data_prv));
                        syncRegPossesActualEndcash(ctx, mApi);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        EventBus.getDefault().post(throwable.getMessage());
                        throwable.printStackTrace();
                        mListener.onSyncFailed(throwable);
                    }

                    @Override
                    public void onNext(RegGet regGet) {
                        Reg mPPn;
                        try {
                            mPPn = new Reg();
                            mPPn.setCode(regGet.getData().getCode());
                            mPPn.setIsVisible(regGet.getData().getIsvisible());
                            mPPn.setModulCode(regGet.getData().getModulCode());
                            mPPn.setName(regGet.getData().getName());
                            mPPn.setValeditor(regGet.getData().getValeditor());
                            mPPn.setValue(regGet.getData().getValue());
                            RegDao.getInstance().add(mPPn);
                            Log.i("DOWNLOADTASK", "REG " + regGet.getData() + " Downloaded");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Adds the end-cash register value and continues with syncRegPosCardno; an error ends the
     * chain.
     */
    public void syncRegPossesActualEndcash(final Context ctx, BApi mApi) {
        mRegPossesActualEndcashObserver = mApi.getRegPossesActualEndcash();
        mRegPossesActualEndcashObserver.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RegGet>() {
                    @Override
                    public void onCompleted() {
                        mListener.onSyncProgress(1, mContext.getResources().getString(R.string.download_master_data_prv));
                        syncRegPosCardno(ctx, mApi);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        EventBus.getDefault().post(throwable.getMessage());
                        throwable.printStackTrace();
                        mListener.onSyncFailed(throwable);
                    }

                    @Override
                    public void onNext(RegGet regGet) {
                        Reg mPPn;
                        try {
                            mPPn = new Reg();
                            mPPn.setCode(regGet.getData().getCode());
                            mPPn.setIsVisible(regGet.getData().getIsvisible());
                            mPPn.setModulCode(regGet.getData().getModulCode());
                            mPPn.setName(regGet.getData().getName());
                            mPPn.setValeditor(regGet.getData().getValeditor());
                            mPPn.setValue(regGet.getData().getValue());
                            RegDao.getInstance().add(mPPn);
                            Log.i("DOWNLOADTASK", "REG " + regGet.getData() + " Downloaded");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Adds the card-number register value and continues with syncRegPosTrackno; an error ends the
     * chain.
     */
    public void syncRegPosCardno(final Context ctx, BApi mApi) {
        mRegPosCardno = mApi.getRegPosCardno();
        mRegPosCardno.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RegGet>() {
                    @Override
                    public void onCompleted() {
                        mListener.onSyncProgress(1, mContext.getResources().getString(R.string.download_master_data_prv));
                        syncRegPosTrackno(ctx, mApi);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        EventBus.getDefault().post(throwable.getMessage());
                        throwable.printStackTrace();
                        mListener.onSyncFailed(throwable);
                    }

                    @Override
                    public void onNext(RegGet regGet) {
                        Reg mPPn;
                        try {
                            mPPn = new Reg();
                            mPPn.setCode(regGet.getData().getCode());
                            mPPn.setIsVisible(regGet.getData().getIsvisible());
                            mPPn.setModulCode(regGet.getData().getModulCode());
                            mPPn.setName(regGet.getData().getName());
                            mPPn.setValeditor(regGet.getData().getValeditor());
                            mPPn.setValue(regGet.getData().getValue());
                            RegDao.getInstance().add(mPPn);
                            Log.i("DOWNLOADTASK", "REG " + regGet.getData() + " Downloaded");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Adds the last register value and continues with syncOperator; an error ends the chain.
     */
    public void syncRegPosTrackno(final Context ctx, BApi mApi) {
        mRegPosTrackno = mApi.getRegPosTrackno();
        mRegPosTrackno.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RegGet>() {
                    @Override
                    public void onCompleted() {
                        mListener.onSyncProgress(1, mContext.getResources().getString(R.string.download_master_data_prv));
                        syncOperator(ctx, mApi);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        EventBus.getDefault().post(throwable.getMessage());
                        throwable.printStackTrace();
                        mListener.onSyncFailed(throwable);
                    }

                    @Override
                    public void onNext(RegGet regGet) {
                        Reg mPPn;
                        try {
                            mPPn = new Reg();
                            mPPn.setCode(regGet.getData().getCode());
                            mPPn.setIsVisible(regGet.getData().getIsvisible());
                            mPPn.setModulCode(regGet.getData().getModulCode());
                            mPPn.setName(regGet.getData().getName());
                            mPPn.setValeditor(regGet.getData().getValeditor());
                            mPPn.setValue(regGet.getData().getValue());
                            RegDao.getInstance().add(mPPn);
                            Log.i("DOWNLOADTASK", "REG " + regGet.getData() + " Downloaded");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Reloads operators from the branch user list and keeps one operator active. It uses a
     * Retrofit Call with a Callback, whose methods run on the Android main thread. Next is
     * syncGrpPrv.
     */
    public void syncOperator(final Context ctx, BApi mApi) {
        mCallBranchUser = mApi.getCabangUser();
        mCallBranchUser.enqueue(new Callback<BranchUserReturn>() {
            @Override
            public void onResponse(Call<BranchUserReturn> call, Response<BranchUserReturn> response) {
                // A non-successful response ends the chain before syncGrpPrv and is reported.
                if (response.isSuccessful()) {
                    BranchUserReturn branchUserReturn = response.body();
                    try {
                        // The first active operator is kept in memory before the table is cleared,
                        // so its state can be written back after the reload.
                        List<Operator> currentOp = OperatorDao.getOperatorDao().getActivOperator();
                        if (currentOp.size() > 0) {
                            try {
                                TableUtils.clearTable(Db.getInstance().getDbHelper().getConnectionSource(), Operator.class);
                            } catch (SQLException e) {
                                e.printStackTrace();
                            }
                            for (BranchUserReturn.DataBranchUser user : branchUserReturn.getData()) {
                                Operator opr = new Operator();
                                opr.setId(user.getUsrId());
                                opr.setOperator(user.getName());
                                opr.setCloudLogin(user.getLogin());
                                // A null PIN or "0" is stored as an empty string; any other PIN,
                                // such as "4821", is stored as received.
                                opr.setSandi((user.getPin() != null && !user.getPin().equalsIgnoreCase("0")) ? user.getPin() : "");
                                OperatorDao.getOperatorDao().add(opr);
                            }
                            Operator data = currentOp.get(0);

                            // If the reloaded list has an operator with the previous active
                            // operator's cloud login, that in-memory object is written back with
                            // update; otherwise the first operator in the reloaded table is marked
                            // active.
                            if (OperatorDao.getOperatorDao().getOperatorEmail(data.getCloudLogin()).size() > 0) {
                                //exist
                                OperatorDao.getOperatorDao().update(data);
                            } else {
                                //activate new
                                data = OperatorDao.getOperatorDao().read().get(0);
                                data.setActive(true);
                                OperatorDao.getOperatorDao().update(data);
                            }
                        } else {
                            // When no operator was active, the response is not written into the
                            // table and the first stored operator is activated. On an empty table
                            // get(0) throws IndexOutOfBoundsException, which the catch below
                            // reports through onSyncFailed.
                            Operator data = OperatorDao.getOperatorDao().read().get(0);
                            data.setActive(true);
                            OperatorDao.getOperatorDao().update(data);
                        }
                    } catch (SQLException e) {
                        e.printStackTrace();
                        mListener.onSyncFailed(e);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onSyncFailed(e);
                        return;
                    }
                    // Reached only when neither catch returned; the privilege step follows.
                    syncGrpPrv(ctx, mApi);

                    Log.i("RXACTIVITY", "RXACTIVITY DONE LOAD OPERATOR");
                } else {
                    Log.i("RXACTIVITY", "RXACTIVITY ERROR : " + response.errorBody());
                    mListener.onSyncFailed(new HttpException(response));
                }
            }

            @Override
            public void onFailure(Call<BranchUserReturn> call, Throwable throwable) {
                // Runs when no HTTP response arrives at all or the body cannot be converted; the
                // chain ends here.
                EventBus.getDefault().post(throwable.getMessage());
                Log.i("RXACTIVITY", "RXACTIVITY ERROR : Failed To Connect");
                mListener.onSyncFailed(throwable);
            }
        });

    }

    /**
     * Clears the group privilege table and adds every received privilege, then continues with
     * syncUsrGrp; an error ends the chain.
     */
    public void syncGrpPrv(final Context ctx, BApi mApi) {
        mGrpPrvObserver = mApi.getGrpprv();
        mGrpPrvObserver.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GrpprvGet>() {
                    @Override
                    public void onCompleted() {
                        mListener.onSyncProgress(1, mContext.getResources().getString(R.string.download_master_data_prv));
                        syncUsrGrp(ctx, mApi);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        EventBus.getDefault().post(throwable.getMessage());
                        throwable.printStackTrace();
                        mListener.onSyncFailed(throwable);
                    }

                    @Override
                    public void onNext(GrpprvGet data) {
                        Grpprv grp = null;
                        try {
                            TableUtils.clearTable(Db.getInstance().getDbHelper().getConnectionSource(), Grpprv.class);
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                        for (GrpprvGet.DataPrivilege d : data.getData()) {
                            grp = new Grpprv();
                            // Null values are replaced so that no column receives null: text
                            // becomes "", the enabled flag false, and the group id and level 0.
                            grp.setObjcode(d.getObj_code() == null ? "" : d.getObj_code());
                            grp.setAcstype(d.getAcstype() == null ? "" : d.getAcstype());
                            grp.setIsenable(d.getEnabled() == null ? false : d.getEnabled());
                            grp.setAcsval(d.getAcsval() == null ? "" : d.getAcsval());
                            grp.setGrpid(d.getGrp_id() == null ? 0 : d.getGrp_id());
                            grp.setUpdateat(d.getUpdated_at() == null ? "" : d.getUpdated_at());
                            grp.setCodeobj(d.getCode() == null ? "" : d.getCode());
                            grp.setUpcode(d.getUp_code() == null ? "" : d.getUp_code());
                            grp.setModulcode(d.getModul_code() == null ? "" : d.getModul_code());
                            grp.setNameobj(d.getName() == null ? "" : d.getName());
                            grp.setMnemonic(d.getMnemonic() == null ? "" : d.getMnemonic());
                            grp.setLevel(d.getLevel() == null ? 0 : d.getLevel());
                            try {
                                GrpprvDao.getGrpprvDao().add(grp);
                            } catch (SQLException e) {
                                e.printStackTrace();
                            }
                        }
                        Log.i("DOWNLOADTASK", "REG " + data.getData() + " Downloaded");

                    }
                });
    }

    /**
     * Resets page and reads the price page count before the paged price download. An error ends
     * the chain.
     */
    private void initialPrice(final Context context) {
        // Reset so the count left by the item pages cannot decide the price loop if the price
        // page-count response brings no value.
        page = 0;
        mPageCountPriceGetObserver.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PageCountGet>() {
                    @Override
                    public void onCompleted() {
                        // page has been set by onNext when this runs, so downloadPrice knows where
                        // to stop.
                        downloadPrice(context, mBApi);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("RXACTIVITY", "Network Error, Reconnecting and reinit PRICE");
                        mListener.onSyncFailed(e);
                    }

                    @Override
                    public void onNext(PageCountGet pageCountGet) {
                        page = pageCountGet.getData();
                    }
                });
    }

    /**
     * Empties the price table once and starts the price pages at 1.
     */
    private void downloadPrice(Context context, BApi mBApi) {
        SharedPreferences mPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        boolean fixPrice = mPreferences.getBoolean("fix_price", false);
        try {
            // This uses the ItemPriceDao from com.galdenix.bee.bpmc.bl.db, not the beebl ItemPriceDao
            // imported at the top that syncItemPrice and initialCheck use. The table is emptied
            // once here, before page 1, so every page below only appends.
            com.galdenix.bee.bpmc.bl.db.dao.ItemPriceDao.getItemPriceDao().deleteAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
        downloadPrice(1, context, mBApi);
    }

    /**
     * Requests price page i; once it completes, either page i + 1 or the item-branch section
     * follows. With page 2, pages 1 and 2 are fetched and then initialItemBranch runs.
     */
    private void downloadPrice(final int i, final Context context, final BApi mBapi) {
        mListener.onSyncProgress(1, "Downloading Item Price" + " (" + i + ")");
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        String updatedate = sp.getString("lastupdate", "");
        Map<String, Object> mMap = new HashMap<>();
        mMap.put("page", i);
        // The page number goes to getPriceLastUpdate inside a map under the key "page"; the
        // request uses the field mBApi, while the recursive call passes the parameter on.
        mItemPriceObserver = mBApi.getPriceLastUpdate(mMap);
        mItemPriceObserver.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ItemPriceGet>() {
                    @Override
                    public void onCompleted() {
                        Log.i(TAG, "Download Data PRICE SUCCESSFULLY");
                        if (i >= page) {
                            mListener.onSyncProgress(1, "Downloading Item Price" + " (" + i + ")");
                            initialItemBranch(context);
                        } else {
                            downloadPrice(i + 1, context, mBapi);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error ends the chain here, as it does for the item and item-branch
                        // pages.
                        Log.i("RXACTIVITY", "Network Error");
                        mListener.onSyncFailed(e);
                    }

                    @Override
                    public void onNext(ItemPriceGet data) {

                        // Both branches insert with add; the table was emptied before page 1, so
                        // rows from earlier pages stay and nothing is replaced.
                        if (isFirstRun) {
                            for (ItemPriceGet.ItemPriceData mItemPriceData : data.getData()) {
                                com.galdenix.bee.bpmc.bl.db.model.ItemPrice mPrice = new com.galdenix.bee.bpmc.bl.db.model.ItemPrice();
                                mPrice.setItemID(mItemPriceData.getItemId());
                                mPrice.setCodeitem(mItemPriceData.getItemid().isEmpty() ? "" : mItemPriceData.getItemid());
                                // Empty price text becomes BigDecimal.ZERO; other text is parsed
                                // exactly, and non-numeric text throws NumberFormatException.
                                mPrice.setPrcval(mItemPriceData.getPrice1().isEmpty() ? BigDecimal.ZERO : new BigDecimal(mItemPriceData.getPrice1()));
                                mPrice.setPrclvl(mItemPriceData.getPricelvlId());
                                mPrice.setLastSync(new Date());
                                try {
                                    com.galdenix.bee.bpmc.bl.db.dao.ItemPriceDao.getItemPriceDao().add(mPrice);
                                } catch (SQLException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            for (ItemPriceGet.ItemPriceData mItemPriceData : data.getData()) {
                                com.galdenix.bee.bpmc.bl.db.model.ItemPrice mPrice = new com.galdenix.bee.bpmc.bl.db.model.ItemPrice();
                                mPrice.setItemID(mItemPriceData.getItemId());
                                mPrice.setCodeitem(mItemPriceData.getItemid().isEmpty() ? "" : mItemPriceData.getItemid());
                                mPrice.setPrcval(mItemPriceData.getPrice1().isEmpty() ? BigDecimal.ZERO : new BigDecimal(mItemPriceData.getPrice1()));
                                mPrice.setPrclvl(mItemPriceData.getPricelvlId());
                                mPrice.setLastSync(new Date());
                                try {
                                    com.galdenix.bee.bpmc.bl.db.dao.ItemPriceDao.getItemPriceDao().add(mPrice);
                                } catch (SQLException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Resets page and reads the item-branch page count. An error ends the chain.
     */
    private void initialItemBranch(final Context context) {
        // Reset so the price count cannot decide the item-branch loop if this page-count response
        // brings no value.
        page = 0;
        mPageCountItemBranchGetObserver.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PageCountGet>() {
                    @Override
                    public void onCompleted() {
                        downloadItemBranch(context, mBApi);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("RXACTIVITY", "Network Error, Reconnecting and reinit ITEM BRANCH");
                        mListener.onSyncFailed(e);
                    }

                    @Override
                    public void onNext(PageCountGet pageCountGet) {
                        page = pageCountGet.getData();
                    }
                });
    }

    /**
     * A failure of deleteAll is printed and paging still begins at page 1.
     */
    private void downloadItemBranch(Context context, BApi mBApi) {
        try {
            ItemBranchDao.getItemBranchDao().deleteAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
        downloadItemBranch(1, context, mBApi);
    }

    /**
     * Requests item-branch page i; after the last page it continues with syncPriceLvl, passing the
     * parameter client and the isFirstRun field. With page 3, pages 1 to 3 are fetched first.
     */
    private void downloadItemBranch(final int i, final Context context, final BApi mBApi) {
        mListener.onSyncProgress(1, "Downloading Item Branch" + " (" + i + ")");
        Map<String, Object> mMap = new HashMap<>();
        mMap.put("page", i);
        mItemBranchObserver = mBApi.getItemBranchPage(i);
        mItemBranchObserver.subscribeOn(Schedulers.newThread())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ItemBranchGet>() {
                    @Override
                    public void onCompleted() {
                        Log.i(TAG, "Download Data ITEM BRANCH SUCCESSFULLY");
                        if (i >= page) {
                            mListener.onSyncProgress(1, "Downloading Item Branch" + " (" + i + ")");
                            // Price levels follow the item-branch pages, and syncPriceLvl goes on
                            // to syncCctype.
                            syncPriceLvl(context, mBApi, isFirstRun);
                        } else {
                            downloadItemBranch(i + 1, context, mBApi);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error ends the chain here.
                        Log.e("", "onError: ", e);
                        mListener.onSyncFailed(e);
                    }

                    @Override
                    public void onNext(ItemBranchGet data) {
                        // the table is emptied once before the first page, so every page is appended
                        for (ItemBranchGet.ItemBranch.Datum mItemBranchData : data.getItemBranch().getData()) {
                            ItemBranch mItemBranch = new ItemBranch();
                            mItemBranch.setItemId(mItemBranchData.getItemId());
                            mItemBranch.setId(mItemBranchData.getId());
                            mItemBranch.setBranchId(mItemBranchData.getBranchId());
                            try {
                                ItemBranchDao.getItemBranchDao().add(mItemBranch);
                            } catch (SQLException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Clears the user group table, builds each Usrgrp directly from a response element through its
     * constructor, and then continues with syncChannel; an error ends the chain.
     */
    public void syncUsrGrp(final Context ctx, BApi mApi) {
        mUsrGrpObserver = mApi.getUsrgrp();
        mUsrGrpObserver.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UsrgrpGet>() {
                    @Override
                    public void onCompleted() {
                        mListener.onSyncProgress(1, mContext.getResources().getString(R.string.download_master_data_prv));
                        // false is passed as isFirstRun, so syncChannel takes its clear-then-add
                        // branch even on a first run.
                        syncChannel(ctx, mApi, false);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        EventBus.getDefault().post(throwable.getMessage());
                        throwable.printStackTrace();
                        mListener.onSyncFailed(throwable);
                    }

                    @Override
                    public void onNext(UsrgrpGet data) {
                        Usrgrp usrgrp = null;
                        try {
                            TableUtils.clearTable(Db.getInstance().getDbHelper().getConnectionSource(), Usrgrp.class);
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                        for (UsrgrpGet.DataPrivilege d : data.getData()) {
                            usrgrp = new Usrgrp(d);
                            try {
                                UsrgrpDao.getUsrgrpDao().add(usrgrp);
                            } catch (SQLException e) {
                                e.printStackTrace();
                            }
                        }
                        Log.i("DOWNLOADTASK", "REG " + data.getData() + " Downloaded");
                    }
                });
    }

    /**
     * Stores sales channels with nulls replaced by empty text, false or 0, and then calls
     * postMonitCashier as the last step of the chain.
     */
    public void syncChannel(final Context context, BApi api, boolean isFirstRun) {
        mChannelObserver = api.getChannel();
        mChannelObserver.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ChannelGet>() {
                    @Override
                    public void onCompleted() {
                        postMonitCashier();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // An error here ends the chain, so postMonitCashier does not run and the
                        // listener receives onSyncFailed instead of onSyncSuccess.
                        Log.i("RXACTIVITY", "Network Error");
                        mListener.onSyncFailed(throwable);
                    }

                    @Override
                    public void onNext(ChannelGet channelGet) {
                        if (isFirstRun) {
                            for (ChannelGet.Datum data : channelGet.getData()) {
                                Channel channel = new Channel();

                                try {
                                    channel.setId(data.getId());
                                    // All setters share one try, so a failure part way leaves the
                                    // remaining fields at their defaults and the channel is still
                                    // added below.
                                    channel.setActive((data.getActive() == null) ? false : data.getActive());
                                    channel.setCode((data.getCode() == null) ? "" : data.getCode());
                                    channel.setColor((data.getColor() == null) ? "" : data.getColor());
                                    channel.setCreated_by((data.getCreatedby() == null) ? "" : data.getCreatedby());
                                    channel.setCreated_at((data.getCreatedat() == null) ? "" : data.getCreatedat());
                                    channel.setUpdated_by((data.getUpdatedby() == null) ? "" : data.getUpdatedby());
                                    channel.setUpdated_at((data.getUpdatedat() == null) ? "" : data.getUpdatedat());
                                    channel.setIspos((data.getIspos() == null) ? false : data.getIspos());
                                    channel.setName((data.getName() == null) ? "" : data.getName());
                                    channel.setPricelvl_id((data.getPricelvlid() == null) ? 0 : data.getPricelvlid());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                try {
                                    ChannelDao.getInstance().add(channel);
                                    Log.i("DOWNLOADTASK", "Channel " + data.getName() + " Downloaded");
                                } catch (SQLException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            try {
                                // This branch clears the table before adding; the first-run branch
                                // adds into the table as it stands.
                                TableUtils.clearTable(Db.getInstance().getDbHelper().getConnectionSource(), Channel.class);
                            } catch (SQLException e) {
                                e.printStackTrace();
                            }
                            for (ChannelGet.Datum data : channelGet.getData()) {
                                Channel channel = new Channel();
                                try {
                                    channel.setId(data.getId());
                                    channel.setActive((data.getActive() == null) ? false : data.getActive());
                                    channel.setCode((data.getCode() == null) ? "" : data.getCode());
                                    channel.setColor((data.getColor() == null) ? "" : data.getColor());
                                    channel.setCreated_by((data.getCreatedby() == null) ? "" : data.getCreatedby());
                                    channel.setCreated_at((data.getCreatedat() == null) ? "" : data.getCreatedat());
                                    channel.setUpdated_by((data.getUpdatedby() == null) ? "" : data.getUpdatedby());
                                    channel.setUpdated_at((data.getUpdatedat() == null) ? "" : data.getUpdatedat());
                                    channel.setIspos((data.getIspos() == null) ? false : data.getIspos());
                                    channel.setName((data.getName() == null) ? "" : data.getName());
                                    channel.setPricelvl_id((data.getPricelvlid() == null) ? 0 : data.getPricelvlid());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                try {
                                    ChannelDao.getInstance().add(channel);
                                    Log.i("DOWNLOADTASK", "Channel " + data.getName() + " Downloaded");
                                } catch (SQLException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                });
        // Runs right after subscribing, before any channel data arrives.
        actCount++;

    }

    /**
     * Reports the download time for the active cashier to the server and then signals success to
     * the listener.
     */
    private void postMonitCashier() {
        Cashier cashier = new Cashier();
        try {
            // If the read throws, cashier stays the empty Cashier created above and its code is
            // sent.
            cashier = CashierDao.getCashierDao().getActiveCashier();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        MonitCashierPost req = new MonitCashierPost();

        req.setCashier_id(cashier.getCode());
        // Device-local time in the form yyyy-MM-dd HH:mm:ss.
        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        // commit writes synchronously, before the request is sent, so "lastupdate" holds the new
        // time even if the post fails; downloadPrice reads the same key.
        PreferenceManager.getDefaultSharedPreferences(mContext).edit().putString("lastupdate", date).commit();
        req.setLast_downdate(date);
        // The sync date is sent as an empty string; only the download date is reported here.
        req.setLast_syncdate("");
        Call<MonitCashierReturn> post = mBApi.postMonitCashier(req);
        post.enqueue(new Callback<MonitCashierReturn>() {
            @Override
            public void onResponse(Call<MonitCashierReturn> call, Response<MonitCashierReturn> response) {
                // onResponse runs for any HTTP reply, error statuses included, and the body is not
                // read; progress 10 and onSyncSuccess follow in either case.
                mListener.onSyncProgress(10, "Finishing Download Data");
                mListener.onSyncSuccess();
                Log.i("Res", "Success");
            }

            @Override
            public void onFailure(Call<MonitCashierReturn> call, Throwable throwable) {
                // A connection failure is reported through onSyncFailed, not onSyncSuccess.
                Log.i("Res", "Error : " + throwable.getMessage());
                mListener.onSyncFailed(throwable);
            }
        });
    }
}
