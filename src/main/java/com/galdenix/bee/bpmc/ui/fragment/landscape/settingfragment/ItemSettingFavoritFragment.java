/*
 * Shows an item grid or list for the favourites settings screen. The first page of items and the
 * variant rows are built on the main thread, and further pages are read in the background as the
 * user scrolls. LoadItem builds mList in one of two ways: through ItemCariPresenter when the query
 * has three or more characters, or otherwise from the item DAOs for the chosen group. It then
 * hands mList to deployItemList, which gives it to the grid or list adapter. The scroll listener
 * it installs starts LoadItemMore, which reads from lastPos and appends to the same mList. Both
 * paths share lastPos, variantCount, headerItem, querySearch, mBp and scroolStatus, and events on
 * the default EventBus trigger reloads.
 */
package com.galdenix.bee.bpmc.ui.fragment.landscape.settingfragment;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galdenix.bee.beebl.calc.PriceCalc;
import com.galdenix.bee.beebl.dao.ItemDao;
import com.galdenix.bee.beebl.model.Bp;
import com.galdenix.bee.beebl.model.Item;
import com.galdenix.bee.beebl.model.ItemVariant;
import com.galdenix.bee.beebl.model.Saled;
import com.galdenix.bee.beebl.model.Variant;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.bl.db.dao.BpDao;
import com.galdenix.bee.bpmc.bl.db.dao.ItemVariantDao;
import com.galdenix.bee.bpmc.bl.db.dao.VariantDao;
import com.galdenix.bee.bpmc.regevent.AddMemberList;
import com.galdenix.bee.bpmc.regevent.ItemEvent;
import com.galdenix.bee.bpmc.regevent.SearchEvent;
import com.galdenix.bee.bpmc.ui.adapter.EndlessRecyclerViewScrollListener;
import com.galdenix.bee.bpmc.ui.adapter.FavoritGridRvContentAdapter;
import com.galdenix.bee.bpmc.ui.adapter.ItemListRvContentAdapter;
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

public class ItemSettingFavoritFragment extends Fragment implements ItemView, ToolTipsManager.TipListener, InvoiceI {
    protected Handler handler;
    /**
     * iditgrp chooses the source: -1 reads favourites, 1 reads through readOptimized with every
     * variant as a header row, and any other value reads that group with its own variants. lastPos
     * is the database offset of the next page.
     */
    private Integer lastPos, iditgrp = -1;
    /**
     * Both managers are replaced in initListener before any list is loaded; these first instances
     * are built during construction, before the fragment has an activity.
     */
    private GridLayoutManager glManager = new GridLayoutManager(getActivity(), 3);
    private LinearLayoutManager llManager = new LinearLayoutManager(getActivity());
    private ToolTipsManager mToolTipsManager;
    private FavoritGridRvContentAdapter mGridAdapter;
    private ItemListRvContentAdapter mListAdapter;
    private ItemCariPresenter mItemCariP;
    private ItemListPresenter mItemListP;
    /**
     * mList is what the adapter is given: variant rows first, then items, growing as pages load.
     * headerItem holds the latest page of plain items.
     */
    private List<Item> mList, headerItem, itemsList;
    private EndlessRecyclerViewScrollListener mRvScrollListener;
    /**
     * Gate for paging: true once a list is deployed, false while a page loads and for one second
     * after it is appended.
     */
    private boolean scroolStatus;
    private boolean isFirstRun;
    private int itemTotal;
    /**
     * Rows at the head of the list that no database page gave (the variant rows), less the items
     * of a variant taken off the first page; the next page's offset leaves them out.
     */
    private int variantCount;
    /**
     * Price level of the chosen member, parsed in onMemberChange and passed to the search
     * presenter.
     */
    private int price_lvl = 1;
    private Bp mBp = new Bp();
    private String ViewAdapter = "";
    private String querySearch = "";
    /**
     * Only one of these should be true; with these defaults the three-column grid and
     * FavoritGridRvContentAdapter are used.
     */
    private boolean isGrid = true, isList = false;
    @BindView(R.id.fragment_posItem_root)
    LinearLayout mRoot;
    @BindView(R.id.fragment_posItemGrid_llItemLoadMore)
    LinearLayout mRootLoadMore;
    @BindView(R.id.fragment_posItemGrid_rvContent)
    RecyclerView mRvContent;
    @BindView(R.id.fragment_posItemGrid_pbItem)
    ProgressBar mPbItem;
    @BindView(R.id.fragment_posItemGrid_pbItemLoadMore)
    ProgressBar mPbItemLoadMore;
    @BindView(R.id.fragment_posItem_tvMessages)
    TextView mTvMessage;
    @BindView(R.id.fragment_posItem_ivWelcome)
    ImageView mIvWelcome;
    @BindView(R.id.fragment_posItem_tvWelcome1)
    TextView mTvWelcome1;
    @BindView(R.id.fragment_posItem_tvWelcome2)
    TextView mTvWelcome2;
    private int branchId;


    private boolean saletaxinc;
    private boolean saleistaxed;

    private InvoiceListP mInvoiceListP;

    public ItemSettingFavoritFragment() {
        // Subscribes to the invoice presenter singleton at construction; onDestroy removes the
        // subscription.
        InvoiceListP.getInstance().addSubscriber(this);
        mInvoiceListP = InvoiceListP.getInstance();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoadItem(final ItemEvent mEvent) {
        // Rebuilds the list from scratch for the event's group and resets paging, so the next page
        // reads from offset zero.
        this.iditgrp = mEvent.itgrpId;

        headerItem = new ArrayList<>();
        mList = new ArrayList<>();
        itemsList = new ArrayList<>();
        List<Item> tList = new ArrayList<>();
        List<Integer> variantItem = new ArrayList<>();
        List<Item> searchItems = new ArrayList<>();
        mList.clear();
        headerItem.clear();
        lastPos = 0;
        variantCount = 0;

        // Queries of three or more characters page through the search presenter, 17 rows per call,
        // with no variant rows. headerItem and mList then have the same size, so variantCount
        // stays 0.
        if (querySearch.length() >= 3) {
            searchItems = mItemCariP.loadDataByItgrp(iditgrp, querySearch, price_lvl, mBp, 0, 0 + 17);
            headerItem = searchItems;
            for (Item i : searchItems) {
                mList.add(i);
            }
        } else {
            try {
                // First page of plain items: offsets 0 and 14 go to the DAO picked by group.
                if (iditgrp != -1) {
                    if (iditgrp == 1) {
                        headerItem = ItemDao.getItemDao().readOptimized(0,
                                0 + 14, branchId);
                    } else {
                        headerItem = ItemDao.getItemDao().readByGrupId(iditgrp, 0,
                                0 + 14, branchId);
                    }
                } else {
                    headerItem = ItemDao.getItemDao().readItemFavorit(0,
                            0 + 14, branchId);
                }

                // Items that belong to a variant are shown through their variant row instead, so
                // they are taken off the page. Iterating from the end keeps the indexes still to
                // visit valid after each remove. Each removal lowers variantCount, because the row
                // was read but is not shown.
                for (ItemVariant vitem : ItemVariantDao.getInstance().read()) {
                    variantItem.add(vitem.getItem().getId());
                }
                for (int i = headerItem.size() - 1; i >= 0; i--) {
                    if (variantItem.contains(headerItem.get(i).getId())) {
                        headerItem.remove(i);
                        variantCount--;
                    }
                }
                // Variant rows go into mList before any item, so they lead the list.
                if (iditgrp != -1) {
                    if (iditgrp == 1) {
                        //load item grpvariant
                        for (Variant itemVariant : VariantDao.getVariantDao().read()) {
                            Item item = new Item();
                            item.setTitle(itemVariant.getName());
                            item.setId(itemVariant.getId());
                            item.setVariant(true);
                            item.setFavorit(itemVariant.isFavorit());
                            mList.add(item);
                        }
                    } else {
                        // Any other group lists its own variants.
                        for (Variant itemVariant : VariantDao.getVariantDao().getByItgrp(mEvent.itgrpId)) {
                            Item item = new Item();
                            item.setTitle(itemVariant.getName());
                            item.setId(itemVariant.getId());
                            item.setVariant(true);
                            item.setFavorit(itemVariant.isFavorit());
                            mList.add(item);
                        }
                    }
                } else {
                    for (Variant itemVariant : VariantDao.getVariantDao().getFavorit()) {
                        Item item = new Item();
                        item.setTitle(itemVariant.getName());
                        item.setId(itemVariant.getId());
                        item.setVariant(true);
                        item.setFavorit(itemVariant.isFavorit());
                        mList.add(item);
                    }
                }


            } catch (SQLException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Each first-page item gets its price and tax for the current member before it is
            // added.
            for (Item i : headerItem) {
                PriceCalc.loadItemPriceTax(mBp, i);
                mList.add(i);
            }
        }

        // Example: 14 rows read, 2 removed as variant items, and 4 variant rows give variantCount
        // -2 + (16 - 12) = 2. With 16 rows shown, the next page then starts at offset 14.
        variantCount += mList.size() - headerItem.size();
        // A new scroll listener is built around the manager just set, since it measures scrolling
        // through that manager.
        if (isGrid) {
            mRvContent.setLayoutManager(glManager);
            mRvScrollListener = new EndlessRecyclerViewScrollListener(glManager) {
                @Override
                public void onLoadMore(final int page, final int totalItemsCount, RecyclerView view) {
                    if (scroolStatus) {
                        mRootLoadMore.setVisibility(View.VISIBLE);
                        // The next page starts after the database rows already shown. For example,
                        // 1 variant row and 14 items shown read on from row 14.
                        lastPos = totalItemsCount - variantCount;
                        scroolStatus = false;
                        new LoadItemMore().execute();
                    }
                }
            };
        } else if (isList) {
            // Same paging as the grid branch, on the linear manager.
            mRvContent.setLayoutManager(llManager);
            mRvScrollListener = new EndlessRecyclerViewScrollListener(llManager) {
                @Override
                public void onLoadMore(final int page, final int totalItemsCount, RecyclerView view) {
                    if (scroolStatus) {
                        mRootLoadMore.setVisibility(View.VISIBLE);
                        lastPos = totalItemsCount - variantCount;
                        scroolStatus = false;
                        new LoadItemMore().execute();
                    }
                }
            };
        }
        mRvContent.addOnScrollListener(mRvScrollListener);
        // The welcome views are hidden once any list is loaded.
        mIvWelcome.setVisibility(View.GONE);
        mTvWelcome1.setVisibility(View.GONE);
        mTvWelcome2.setVisibility(View.GONE);
        deployItemList(mList);
        // An empty result shows the no-product message.
        showMessage(mList, R.string.no_produk);
    }

    @Subscribe
    public void onSearchChange(SearchEvent searchEvent) {
        // Stores the query so that later LoadItem and LoadItemMore calls take the search path when
        // it has three or more characters. A null list redraws nothing but leaves mList null,
        // which makes onMemberChange skip its reload.
        querySearch = searchEvent.getQuery();
        mList = searchEvent.getItemList();
        if (searchEvent.getItemList() != null) {
            // The search list is shown as is, so the next page's offset counts every shown row.
            variantCount = 0;
            deployItemList(searchEvent.getItemList());
        }
    }


    /**
     * Sticky, so registering delivers the last member posted. On the first registration in
     * onCreateView, mList is still null, so only the fields change and checkFavorit then loads
     * with this member. Later events reload the current group when a non-empty list is shown, and
     * toast the member's name.
     */
    @Subscribe(sticky = true)
    public void onMemberChange(AddMemberList event) {
        mBp = event.getmBp();
        // parseInt throws NumberFormatException when the price level id is not a decimal integer.
        price_lvl = Integer.parseInt(mBp.getPricelvl_id());
        saleistaxed = mBp.getSaleistaxed();
        saletaxinc = mBp.getSaletaxinc();

        if (mList != null) {
            if (mList.size() != 0) {
                LoadItem(new ItemEvent(iditgrp));
            }
            Toast.makeText(getActivity(), mBp.getNama(), Toast.LENGTH_SHORT).show();
        }
    }

    //------Fragment--------------------------------------------------------
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: initViews counts items through mItemListP, so the presenters come first,
        // and the layout managers from initListener must exist before checkFavorit loads the first
        // page.
        View view = inflater.inflate(R.layout.fragment_item_setting_favorit, container, false);
        ButterKnife.bind(this, view);
        initPresenter();
        initViews();
        // After initViews, so a member already chosen (sticky) replaces the branch default it
        // sets. Guarded because onStart registers too, and EventBus throws when the same
        // subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Read before checkFavorit, which reads the first page for this branch.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        branchId = prefs.getInt(getString(R.string.pref_branch), 0);
        initListener();
        checkFavorit();
        return view;

    }

    /**
     * Opens on the favourites list, group -1.
     */
    private void checkFavorit() {
        try {
            ItemDao.getItemDao().readItemFavoritAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        LoadItem(new ItemEvent(-1));
    }


    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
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
        // Only the list adapter leaves the bus here; the fragment itself stays registered until
        // onDestroy.
        EventBus.getDefault().unregister(mListAdapter);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the registration made in onCreateView or onStart, so events stop reaching the
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
        // Pairs with the subscription in the constructor.
        mInvoiceListP.unsubscribe(this);
    }
    //---------------------------------------------------------------------

    private void initPresenter() {
        mItemCariP = new ItemCariPresenter(this);
        mItemListP = new ItemListPresenter(this);
    }

    private void initViews() {
        mGridAdapter = new FavoritGridRvContentAdapter(getActivity());
        mListAdapter = new ItemListRvContentAdapter(getActivity(), mInvoiceListP);

        mRvContent.setHasFixedSize(true);
        mRvContent.destroyDrawingCache();
        mRvContent.setDrawingCacheEnabled(true);
        // Keeps up to 1000 off-screen item views, using memory to avoid rebinding while scrolling.
        mRvContent.setItemViewCacheSize(1000);
        mToolTipsManager = new ToolTipsManager(this);
        itemTotal = mItemListP.countItem();
        // Created on the main thread, so the delayed runnable in LoadItemMore runs there and may
        // touch views.
        handler = new Handler();
        // Default member of the branch; if the read fails, the empty Bp from the field stays.
        try {
            mBp = BpDao.getBpDao().getDefaultBPBranch();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    private void initListener() {
        // Rebuilds both managers now that the activity is attached; LoadItem sets one of them on
        // the RecyclerView.
        glManager = new GridLayoutManager(getActivity(), 3);
        llManager = new LinearLayoutManager(getActivity());
    }

    @Override
    public void showLoading() {}

    /**
     * Reads the next page off the main thread and appends it to mList on the main thread, as it
     * shows it. headerItem now holds only the newest page.
     */
    public class LoadItemMore extends AsyncTask<Void, Void, Void> {
        /**
         * Filled in the background and read only in onPostExecute, so mList changes only on the
         * main thread.
         */
        private final List<Item> loaded = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Uses the same source choice as LoadItem, reading from lastPos.
            if (querySearch.length() >= 3) {
                headerItem = mItemCariP.loadDataByItgrp(iditgrp, querySearch, price_lvl, mBp, lastPos, lastPos + 17);
                for (Item i : headerItem) {
                    loaded.add(i);
                }
            } else {
                try {
                    if (iditgrp != -1) {
                        if (iditgrp == 1) {
                            headerItem = ItemDao.getItemDao().readOptimized(lastPos,
                                    lastPos + 14, branchId);
                        } else {
                            headerItem = ItemDao.getItemDao().readByGrupId(iditgrp, lastPos,
                                    lastPos + 14, branchId);
                        }
                    } else {
                        headerItem = ItemDao.getItemDao().readItemFavorit(lastPos,
                                lastPos + 14, branchId);
                    }
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                for (Item i : headerItem) {
                    loaded.add(i);
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Appended on the main thread, then whichever adapter is set is told to redraw every
            // row.
            mList.addAll(loaded);
            mRvContent.getAdapter().notifyDataSetChanged();
            // scroolStatus stays false for one more second, so reaching the end again at once does
            // not start another page. The load-more bar hides at the same moment.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scroolStatus = true;
                    mRootLoadMore.setVisibility(View.GONE);
                }
            }, 1000);
        }
    }

    /**
     * Shows the progress bar, does no background work, then deploys the list given to its
     * constructor.
     */
    private class LoadItemTask extends AsyncTask<Void, Void, Void> {
        List<Item> listItem = new ArrayList<>();

        public LoadItemTask(List<Item> tList) {
            listItem = tList;
        }

        @Override
        protected void onPreExecute() {
            mPbItem.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... params) {
            return null;
        }


        @Override
        protected void onPostExecute(Void aVoid) {
            deployItemList(listItem);
            mPbItem.setVisibility(View.GONE);
        }
    }

    @Override
    public void deployItem(List<Saled> list) {}

    @Override
    public void deployItemList(List<Item> list) {
        // Puts the list into the adapter for the current mode, sets that adapter on the
        // RecyclerView, and opens paging. With both flags false, nothing is shown and scroolStatus
        // is left as it was.
        long shortAnimationDuration = getResources().getInteger(android.R.integer.config_mediumAnimTime);
        if (isList) {
            mListAdapter.generate(list);
            mListAdapter.notifyDataSetChanged();
            mRvContent.setAdapter(mListAdapter);
            scroolStatus = true;
        } else if (isGrid) {
            mGridAdapter.generate(list);
            mGridAdapter.notifyDataSetChanged();
            mRvContent.setAdapter(mGridAdapter);
            scroolStatus = true;
        }
    }

    @Override
    public void deployItemLoadMore(List<Item> list) {
    }

    @Override
    public void hideLoading() {}

    @Override
    public void onTipDismissed(View view, int anchorViewId, boolean byUser) {}

    private void showMessage(List<Item> itemList, int stringId) {
        if (itemList.size() == 0) {
            mTvMessage.setText(stringId);
            mTvMessage.setVisibility(View.VISIBLE);
        } else {
            mTvMessage.setVisibility(View.GONE);
        }
    }
}
