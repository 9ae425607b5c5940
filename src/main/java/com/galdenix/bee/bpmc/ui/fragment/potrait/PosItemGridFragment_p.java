/*
 * Shows the sellable rows for the current sale in a RecyclerView. Variant rows come first, then
 * items priced with tax for the current customer. Rows come from the item group stored under the
 * "itgrp" preference, or from search results when the activity's query has at least three
 * characters. EventBus events drive it: ItemEvent, or a member change on an empty list, starts
 * LoadItemTask, SearchEvent replaces the rows directly, and the draft events reset the SaleTrans
 * held by the shared InvoiceListP. LoadItemTask installs an endless-scroll listener whose
 * LoadItemMore appends further pages from offset lastPos. The "onproses" preference gates reloads:
 * ItemEvent loads only while it is true, and a non-empty load sets it false.
 */
package com.galdenix.bee.bpmc.ui.fragment.potrait;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.galdenix.bee.beebl.calc.PriceCalc;
import com.galdenix.bee.beebl.dao.BpDao;
import com.galdenix.bee.beebl.dao.ItemDao;
import com.galdenix.bee.beebl.dao.VariantDao;
import com.galdenix.bee.beebl.model.Bp;
import com.galdenix.bee.beebl.model.Item;
import com.galdenix.bee.beebl.model.Saled;
import com.galdenix.bee.beebl.model.Variant;
import com.galdenix.bee.beebl.trans.SaleTrans;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.regevent.AddMemberList;
import com.galdenix.bee.bpmc.regevent.ItemEvent;
import com.galdenix.bee.bpmc.regevent.RefreshDraftEvent;
import com.galdenix.bee.bpmc.regevent.RefreshDraftPayTotPotraitEvent;
import com.galdenix.bee.bpmc.regevent.ResetQtyItem;
import com.galdenix.bee.bpmc.regevent.SearchEvent;
import com.galdenix.bee.bpmc.ui.activity.potrait.MainActivity_p;
import com.galdenix.bee.bpmc.ui.adapter.EndlessRecyclerViewScrollListener;
import com.galdenix.bee.bpmc.ui.adapter.ItemGridRvContentAdapter;
import com.galdenix.bee.bpmc.ui.adapter.ItemListRvContentAdapter_p;
import com.galdenix.bee.bpmc.ui.presenter.InvoiceListP;
import com.galdenix.bee.bpmc.ui.presenter.ItemCariPresenter;
import com.galdenix.bee.bpmc.ui.presenter.ItemListPresenter;
import com.galdenix.bee.bpmc.ui.view.InvoiceI;
import com.galdenix.bee.bpmc.ui.view.ItemView;
import com.tomergoldst.tooltips.ToolTipsManager;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PosItemGridFragment_p extends Fragment implements ItemView, ToolTipsManager.TipListener, InvoiceI {

    private ItemListPresenter mItemListP;
    private boolean saleistaxed;
    private boolean saletaxinc;
    private List<Item> itemsList;
    /**
     * Selects the data source: 1 reads readOptimized plus every variant, -1 reads favourites, and
     * any other value reads that group id.
     */
    private Integer iditgrp = 1;
    private Integer loop = 0;
    /**
     * Parsed from the customer's price level id and passed to the search presenter; stays 1 until
     * a customer supplies one.
     */
    private int price_lvl = 1;
    private boolean isFirstRun;
    private MaterialDialog mEditSaledItemDialog;
    private boolean isList = true;
    private int itemTotal;
    /**
     * True when no page load is running; deployItemList and the delayed step at the end of
     * LoadItemMore set it back to true.
     */
    private boolean scroolStatus;
    private List<Item> headerItem;
    /**
     * Rows handed to the adapter, with variant rows first and then item rows.
     */
    private List<Item> mList;

    protected Handler handler;
    private boolean onLoadingProses = false;

    private boolean tax = false;
    Bp mBp;
    MainActivity_p main;
    private int branchId;
    String querySearch = "";
    private ItemListRvContentAdapter_p mListAdapter;

    @BindView(R.id.fragment_posItem_root)
    LinearLayout mRoot;
    @BindView(R.id.fragment_posItemGrid_rvContent)
    RecyclerView mRvContent;

    @BindView(R.id.fragment_posItemGrid_llItemLoadMore)
    LinearLayout mRootLoadMore;
    @BindView(R.id.fragment_posItemGrid_pbItemLoadMore)
    ProgressBar mPbItemLoadMore;

    @BindView(R.id.fragment_posItemGrid_pbItem)
    ProgressBar mPbItem;
    @BindView(R.id.fragment_posItem_llEmpty)
    LinearLayout mLlEmpty;
    @BindView(R.id.fragment_posItem_ivEmpty)
    ImageView mIvEmpty;
    @BindView(R.id.fragment_posItem_tvMessages)
    TextView mTvMessage;
    @BindView(R.id.fragment_posItem_ivWelcome)
    ImageView mIvWelcome;
    @BindView(R.id.fragment_posItem_tvWelcome1)
    TextView mTvWelcome1;
    @BindView(R.id.fragment_posItem_tvWelcome2)
    TextView mTvWelcome2;

    private EndlessRecyclerViewScrollListener mRvScrollListener;

    private ToolTipsManager mToolTipsManager;
    private ItemGridRvContentAdapter mGridAdapter;

    private ItemCariPresenter mItemCariP;

    private GridLayoutManager glManager = new GridLayoutManager(getActivity(), 3);
    private LinearLayoutManager llManager = new LinearLayoutManager(getActivity());

    private RecyclerView.LayoutManager mLayoutManager;

    private Parcelable mSaveRecycler;

    private String ViewAdapter = "";
    private Context context;

    private boolean onDraftRefresh = false;
    private boolean onProgress = false;
    /**
     * Offset of the next page, counted in item rows only, since the DAOs page over items and not
     * variants.
     */
    private Integer lastPos;
    /**
     * Number of variant rows at the top of mList, subtracted from the adapter count when computing
     * lastPos.
     */
    private int variantRows;
    private InvoiceListP mInvoiceListP;

    /**
     * Registration with the InvoiceListP singleton happens at construction, before any view
     * exists, and the same instance is kept for the sale state used throughout.
     */
    public PosItemGridFragment_p() {

        InvoiceListP.getInstance().addSubscriber(this);

        mInvoiceListP = InvoiceListP.getInstance();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoadItem(ItemEvent event) {
        mRootLoadMore.setVisibility(View.VISIBLE);
        // The default true means a first ItemEvent with no stored flag does start a load.
        onLoadingProses = PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean("onproses", true);
        handler = new Handler();
        if (onLoadingProses) {
            headerItem = new ArrayList<>();
            mList = new ArrayList<>();
            headerItem.clear();
            mList.clear();
            // The value written back is the one just read, so the stored group is unchanged.
            iditgrp = PreferenceManager.getDefaultSharedPreferences(getActivity()).getInt("itgrp", 1);
            PreferenceManager
                    .getDefaultSharedPreferences(getActivity())
                    .edit()
                    .putInt("itgrp", iditgrp)
                    .apply();

            try {
                // This DB read runs on the main thread and sets only price_lvl. Example: a
                // customer whose price level id is "2" gives price_lvl 2. A non-numeric id makes
                // Integer.parseInt throw NumberFormatException.
                mBp = BpDao.getBpDao().readBpByID(mInvoiceListP.getSaleTrans().getMaster().getId_cust());
                if (mBp != null) {
                    price_lvl = Integer.parseInt(mBp.getPricelvl_id());
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
            // The task runs asynchronously and builds its own lists, so the log below reports the
            // empty list created above.
            new LoadItemTask().execute();

            Log.i("KET", "SUKSES " + iditgrp + " " + mList.size());
        } else {
            mRootLoadMore.setVisibility(View.GONE);
        }

        // The welcome views are hidden whether or not a load was started.
        mIvWelcome.setVisibility(View.GONE);
        mTvWelcome1.setVisibility(View.GONE);
        mTvWelcome2.setVisibility(View.GONE);
    }

    @Subscribe
    public void refreshDraftPotrait(RefreshDraftPayTotPotraitEvent event) {
        SaleTrans saleTrans = mInvoiceListP.getSaleTrans();
        if (!event.getFirstDraft()) {
            saleTrans.New();
            mInvoiceListP.clearDetail();
            mInvoiceListP.getSaledDraft(event.getSale());
            EventBus.getDefault().post(new RefreshDraftEvent());
        } else {
            saleTrans.New();
            mInvoiceListP.clearDetail();
            EventBus.getDefault().post(new RefreshDraftEvent());
        }
    }

    @Subscribe
    public void refreshDraft(RefreshDraftEvent event) {
        //Tambahkan ini buat dapat prefernesnya
        try {
            iditgrp = PreferenceManager.getDefaultSharedPreferences(getActivity()).getInt("itgrp", 1);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void onSearchChange(SearchEvent event) {
        lastPos = 0;
        variantRows = 0;
        querySearch = event.getQuery();
        mList = event.getItemList();

        if (event.getItemList() != null) {
            deployItemList(mList);
        }
    }

    @Subscribe(sticky = true)
    public void onResetQty(ResetQtyItem item) {
        boolean pref = PreferenceManager.getDefaultSharedPreferences(getActivity())
                .getBoolean(getResources().getString(R.string.pref_draft_active), false);

        if (!pref) {
            mInvoiceListP.getSaleTrans().New();
            mInvoiceListP.clearDetail();
            PreferenceManager.getDefaultSharedPreferences(getActivity())
                    .edit().putBoolean(getResources().getString(R.string.pref_draft_active), true)
                    .apply();
        }
    }

    @Subscribe(sticky = true)
    public void onMemberChange(AddMemberList list) {
        Bp bp = list.getmBp();
        price_lvl = Integer.parseInt(bp.getPricelvl_id());
        saleistaxed = bp.getSaleistaxed();
        saletaxinc = bp.getSaletaxinc();
        iditgrp = PreferenceManager.getDefaultSharedPreferences(getActivity()).getInt("itgrp", 1);
        PreferenceManager.getDefaultSharedPreferences(getActivity())
                .edit()
                .putBoolean("onproses", true)
                .apply();
        if (mList == null || mList.size() == 0) {
            LoadItem(new ItemEvent(iditgrp));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pos_item_grid_p, container, false);
        // Binding must come before EventBus registration, because sticky events delivered inside
        // register() can reach LoadItem, which touches the bound views.
        ButterKnife.bind(this, view);

        context = getActivity();

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        initViews();
        initListener();

        // LoadItemTask and LoadItemMore pass branchId to every ItemDao page query.
        branchId = PreferenceManager.getDefaultSharedPreferences(getActivity()).getInt(getString(R.string.pref_branch), 0);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Only the list adapter is unregistered here. The fragment stays registered until
        // onDestroy.
        EventBus.getDefault().unregister(mListAdapter);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing every sticky event on the default bus stops AddMemberList and ResetQtyItem from
        // being replayed to the next registration.
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().removeAllStickyEvents();
    }

    private void initViews() {
        main = (MainActivity_p) getActivity();
        mListAdapter = new ItemListRvContentAdapter_p(
                context,
                mInvoiceListP);
        mRvContent.destroyDrawingCache();
        mRvContent.setDrawingCacheEnabled(true);
        // Keeps up to 1000 off-screen rows bound instead of rebinding them while scrolling.
        mRvContent.setItemViewCacheSize(1000);
        mRvContent.setAdapter(mListAdapter);

        mToolTipsManager = new ToolTipsManager(this);

        // Search pages in both tasks are fetched through this presenter.
        mItemCariP = new ItemCariPresenter(this);
    }

    private void initListener() {
        headerItem = new ArrayList<>();
        mList = new ArrayList<>();
        // The endless-scroll listener is built on llManager, so this linear manager must be set
        // before any load task runs.
        llManager = new LinearLayoutManager(getActivity());
        mRvContent.setLayoutManager(llManager);
    }

    private void showMessage(List<Item> dataList, int stringId) {
        // The empty-state box is shown only for a zero-size list, with the box image tinted gray
        // through MULTIPLY.
        if (dataList.size() == 0) {
            mTvMessage.setText(stringId);
            Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.img_delivery_box);
            drawable.setColorFilter(ContextCompat.getColor(getActivity(), R.color.gray600), PorterDuff.Mode.MULTIPLY);
            mIvEmpty.setImageDrawable(drawable);

            mLlEmpty.setVisibility(View.VISIBLE);
        } else {
            mLlEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void deployItem(List<Saled> dataList) {
        if (mListAdapter != null) {
            mListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void deployItemList(List<Item> dataList) {
        int animationDuration = getResources().getInteger(android.R.integer.config_mediumAnimTime);

        mListAdapter.generate(dataList);
        mListAdapter.notifyDataSetChanged();

        mRootLoadMore.setVisibility(View.GONE);
        // Re-enables paging, so the scroll listener may start a LoadItemMore again.
        scroolStatus = true;
    }

    @Override
    public void deployItemLoadMore(List<Item> dataList) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    private class LoadItemTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            lastPos = 0;
            variantRows = 0;
            mRvContent.removeOnScrollListener(mRvScrollListener);
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Re-read in the background so the most recently stored group is used.
            iditgrp = PreferenceManager.getDefaultSharedPreferences(context).getInt("itgrp", 1);
            headerItem = new ArrayList<>();
            mList = new ArrayList<>();

            try {
                mBp = BpDao.getBpDao().readBpByID(mInvoiceListP.getSaleTrans().getMaster().getId_cust());
                if (mBp != null) {
                    saleistaxed = mBp.getSaleistaxed();
                    saletaxinc = mBp.getSaletaxinc();
                }

            } catch (SQLException e) {
                e.printStackTrace();
            }
            headerItem.clear();
            mList.clear();
            // Search rows are requested from offset lastPos to lastPos + 17, which here means 0 to
            // 17 because onPreExecute zeroed lastPos. Search adds no variant rows, so variantRows
            // stays 0.
            if (main != null && main.querySearch.length() >= 3) {
                headerItem = mItemCariP.loadDataByItgrp(iditgrp, main.querySearch, price_lvl, mBp, lastPos, lastPos + 17);
                for (Item item : headerItem) {
                    mList.add(item);
                }
            } else {
                try {
                    // Items for the first page are read with offsets 0 and 14. Each Variant record
                    // becomes an Item flagged as a variant so the adapter can tell the two kinds
                    // apart.
                    if (iditgrp != -1) {
                        switch (iditgrp) {
                            case 1:
                                headerItem = ItemDao.getItemDao().readOptimized(0, 14, branchId);
                                List<Variant> variantList = VariantDao.getVariantDao().read();
                                for (Variant vrt : variantList) {
                                    Item item = new Item();
                                    item.setTitle(vrt.getName());
                                    item.setId(vrt.getId());
                                    item.setVariant(true);
                                    item.setAvailable(vrt.isAvaiable());

                                    mList.add(item);
                                }
                                break;
                            default:
                                headerItem = ItemDao.getItemDao().readByGrupId(iditgrp, 0, 14, branchId);
                                List<Variant> groupVariants = VariantDao.getVariantDao().getByItgrp(iditgrp);
                                for (Variant vrt : groupVariants) {
                                    Item item = new Item();
                                    item.setTitle(vrt.getName());
                                    item.setId(vrt.getId());
                                    item.setVariant(true);
                                    item.setAvailable(vrt.isAvaiable());
                                    mList.add(item);
                                }
                                break;
                        }
                    } else {
                        headerItem = ItemDao.getItemDao().readItemFavorit(0, 14, branchId);
                        List<Variant> variantsFav = VariantDao.getVariantDao().getFavorit();
                        for (Variant vrt : variantsFav) {
                            Item item = new Item();
                            item.setTitle(vrt.getName());
                            item.setId(vrt.getId());
                            item.setVariant(true);
                            item.setAvailable(vrt.isAvaiable());
                            // Only the favourites branch copies the favourite flag onto variant
                            // rows.
                            item.setFavorit(vrt.isFavorit());
                            mList.add(item);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Counted before the items are appended, so it covers only variant rows. Example:
                // 3 variants and 14 items give variantRows 3 and mList size 17.
                variantRows = mList.size();
                for (Item item : headerItem) {
                    // Items are priced with tax only when a customer was found; with no customer
                    // the non-search list holds variant rows only.
                    if (mBp != null) {
                        mList.add(PriceCalc.loadItemPriceTax(mBp, item));
                    }
                }
            }

            // scroolStatus lets only one LoadItemMore run at a time. lastPos becomes the number of
            // item rows already loaded, variant rows not counted, so the next page starts after them.
            mRvScrollListener = new EndlessRecyclerViewScrollListener(llManager) {
                @Override
                public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                    if (scroolStatus) {
                        mRootLoadMore.setVisibility(View.VISIBLE);
                        // Example: an adapter count of 31 with 3 variant rows gives lastPos 28, so
                        // the next item page starts at item 28.
                        lastPos = totalItemsCount - variantRows;
                        scroolStatus = false;
                        LoadItemMore loadMore = new LoadItemMore();
                        loadMore.execute();
                    }
                }
            };

            // The flag is cleared only when rows were found, so an empty result leaves the next
            // ItemEvent free to reload.
            if (mList.size() != 0) {
                PreferenceManager.getDefaultSharedPreferences(context)
                        .edit()
                        .putBoolean("onproses", false)
                        .apply();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            onLoadingProses = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("onproses", false);

            // Clearing all listeners first ensures only the newly built listener, with fresh page
            // counting, drives LoadItemMore.
            mRvContent.clearOnScrollListeners();
            mRvContent.addOnScrollListener(mRvScrollListener);
            deployItemList(mList);
            // Shows the no-product message when nothing was loaded and hides it otherwise.
            showMessage(mList, R.string.no_produk);

            Log.i("KET", "SUKSES " + iditgrp + " " + mList.size());
        }
    }


    /**
     * Fetches the next page in the background and appends it to mList on the main thread, using
     * the same search, group and favourite rules as LoadItemTask but offset by lastPos.
     */
    public class LoadItemMore extends AsyncTask<Void, Void, Void> {
        private final List<Item> loaded = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            List<Item> itemList = new ArrayList<>();
            if (main.querySearch.length() >= 3) {
                // Search pages use the same 17-row window as the first search load, shifted by
                // lastPos.
                List<Item> list = mItemCariP.loadDataByItgrp(iditgrp, main.querySearch, price_lvl, mBp, lastPos, lastPos + 17);
                for (Item listItem : list) {
                    loaded.add(listItem);
                }
            } else {
                try {
                    if (iditgrp != -1) {
                        switch (iditgrp) {
                            // Group pages after the first add no variant rows, because
                            // LoadItemTask already put them at the top.
                            case 1:
                                // This uses the ItemDao in com.galdenix.bee.bpmc.bl.db.dao, not the
                                // imported beebl ItemDao used everywhere else.
                                itemList = com.galdenix.bee.bpmc.bl.db.dao.ItemDao.getItemDao().readOptimized(lastPos, lastPos + 14, branchId);
                                break;
                            default:
                                itemList = ItemDao.getItemDao().readByGrupId(iditgrp, lastPos, lastPos + 14, branchId);
                                break;
                        }
                    } else {
                        itemList = ItemDao.getItemDao().readItemFavorit(lastPos, lastPos + 14, branchId);
                        // Favourite variants are added only while variantRows is still 0, and the
                        // count then grows so they are not repeated. Example: a first page with no
                        // variant rows that now finds 2 sets variantRows to 2, and the next page
                        // fetches none.
                        List<Variant> variantList = variantRows == 0 ? VariantDao.getVariantDao().getFavorit() : new ArrayList<Variant>();
                        variantRows += variantList.size();
                        for (Variant vrt : variantList) {
                            Item item = new Item();
                            item.setTitle(vrt.getName());
                            item.setId(vrt.getId());
                            item.setVariant(true);
                            item.setAvailable(vrt.isAvaiable());
                            item.setFavorit(vrt.isFavorit());
                            loaded.add(item);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Items from every non-search branch are priced with tax before being queued for
                // the main thread.
                for (Item item : itemList) {
                    loaded.add(PriceCalc.loadItemPriceTax(mBp, item));
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // Runs on the main thread: appends the page and regenerates the adapter from the whole
            // list.
            mList.addAll(loaded);
            mListAdapter.generate(mList);
            mListAdapter.notifyDataSetChanged();

            // Uses the Handler created in LoadItem. The 500 ms delay before paging is re-enabled
            // keeps one scroll burst from firing several page loads in a row.
            handler.postDelayed(new Runnable() {
                public void run() {
                    scroolStatus = true;
                    mRootLoadMore.setVisibility(View.GONE);
                }
            }, 500);
        }

    }

    private void initPresenter() {

    }

    @Override
    public void onTipDismissed(View view, int anchorViewId, boolean byUser) {
    }
}
