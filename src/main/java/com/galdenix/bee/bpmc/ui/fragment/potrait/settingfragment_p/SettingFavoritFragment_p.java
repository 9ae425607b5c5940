/*
 * Shows a paged list of items picked by an item-group id that is kept in shared preferences, and
 * reacts to EventBus events. onCreateView registers for events and sets up the RecyclerView. An
 * ItemEvent, or a member change while items are shown, starts LoadItemTask: it reads the first
 * page in the background, by search text if that has at least three characters and otherwise from
 * favorites, the default read or one group, then hands the page to deployItemList. Scrolling to
 * the end starts LoadItemMore, which appends the next page from lastPos. The flag scroolStatus
 * gates paging, and the preference "onproses" marks that a reload is pending.
 */
package com.galdenix.bee.bpmc.ui.fragment.potrait.settingfragment_p;

import android.content.Context;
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
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.galdenix.bee.beebl.dao.ItemDao;
import com.galdenix.bee.beebl.model.Bp;
import com.galdenix.bee.beebl.model.Item;
import com.galdenix.bee.beebl.model.Saled;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.bl.db.dao.BpDao;
import com.galdenix.bee.bpmc.regevent.AddMemberList;
import com.galdenix.bee.bpmc.regevent.ItemEvent;
import com.galdenix.bee.bpmc.regevent.RefreshDraftEvent;
import com.galdenix.bee.bpmc.regevent.SearchEvent;
import com.galdenix.bee.bpmc.ui.activity.potrait.activity_setting_p.SettingFavoritActivity_p;
import com.galdenix.bee.bpmc.ui.adapter.EndlessRecyclerViewScrollListener;
import com.galdenix.bee.bpmc.ui.adapter.FavoritListRvContentAdapter_p;
import com.galdenix.bee.bpmc.ui.adapter.ItemGridRvContentAdapter;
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

/**
 * Of the interface callbacks overridden here, only deployItemList has a body; the others are
 * empty.
 */
public class SettingFavoritFragment_p extends Fragment implements ItemView, ToolTipsManager.TipListener, InvoiceI {

    private Context context;
    protected Handler handler;

    private MaterialDialog mEditSaledItemDialog;
    private Parcelable mSaveRecycler;

    private ItemGridRvContentAdapter mGridAdapter;
    private FavoritListRvContentAdapter_p mListAdapter;
    /**
     * Group id read from the "itgrp" preference before each load: -1 selects favorites, 1 the
     * optimized read, and any other value that group.
     */
    private Integer iditgrp = 1;
    /**
     * Start offset for the next page. It is reset to 0 before a full load and set to the adapter's
     * item count when the scroll listener asks for more.
     */
    private Integer lastPos;
    private Integer loop = 0;
    /**
     * Paging gate: onLoadMore starts LoadItemMore only while this is true. It is cleared there,
     * and set again by deployItemList or 500 ms after a page is appended.
     */
    private boolean scroolStatus;

    private List<Item> headerItem;
    private List<Item> mList;

    private Bp mBp;
    private ToolTipsManager mToolTipsManager;
    private SettingFavoritActivity_p main;
    private ItemCariPresenter mItemCariP;
    private ItemListPresenter mItemListP;

    private boolean saleistaxed;
    private boolean saletaxinc;


    private LinearLayoutManager llManager = new LinearLayoutManager(getActivity());
    /**
     * getActivity() is still null while the fragment is being constructed. initListener replaces
     * this with the one-column grid that is attached to the RecyclerView.
     */
    private GridLayoutManager glManager = new GridLayoutManager(getActivity(), 3);
    private int branchId;
    private List<Item> itemsList;
    private int itemTotal;
    /**
     * Price level passed to searches; onMemberChange sets it from the chosen member.
     */
    private int price_lvl = 1;

    private String ViewAdapter = "";
    private EndlessRecyclerViewScrollListener mRvScrollListener;
    private RecyclerView.LayoutManager mLayoutManager;
    private boolean isFirstRun;
    private boolean isList = true;
    private boolean onLoadingProses = false;
    private boolean onDraftRefresh = false;
    private boolean onProgress = false;

    @BindView(R.id.fragment_posItem_root)       LinearLayout mRoot;
    @BindView(R.id.fragment_posItemGrid_llItemLoadMore)       LinearLayout mRootLoadMore;
    @BindView(R.id.fragment_posItemGrid_rvContent)       RecyclerView mRvContent;
    @BindView(R.id.fragment_posItemGrid_pbItem) ProgressBar mPbItem;
    @BindView(R.id.fragment_posItemGrid_pbItemLoadMore) ProgressBar mPbItemLoadMore;

    @BindView(R.id.fragment_posItem_tvMessages)    TextView mTvMessage;
    @BindView(R.id.fragment_posItem_ivWelcome)    ImageView mIvWelcome;
    @BindView(R.id.fragment_posItem_tvWelcome1)    TextView mTvWelcome1;
    @BindView(R.id.fragment_posItem_tvWelcome2)    TextView mTvWelcome2;

    private InvoiceListP mInvoiceListP;
    private boolean tax = false;

    /**
     * Subscribes to the shared InvoiceListP instance as soon as the object exists, before any
     * view.
     */
    public SettingFavoritFragment_p() {
        InvoiceListP.getInstance().addSubscriber(this);
        mInvoiceListP = InvoiceListP.getInstance();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoadItem(ItemEvent event) {
       mRootLoadMore.setVisibility(View.VISIBLE);
        // onMemberChange sets "onproses", and LoadItemTask clears it only when it loaded at least
        // one item, so after an empty result later ItemEvents keep reloading.
        onLoadingProses = PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean("onproses", false);


        handler = new Handler();

        if (onLoadingProses){
            headerItem = new ArrayList<>();
            mList = new ArrayList<>();
            headerItem.clear();
            mList.clear();

            iditgrp = PreferenceManager.getDefaultSharedPreferences(getActivity()).getInt("itgrp", 1);
            PreferenceManager.getDefaultSharedPreferences(context)
                    .edit()
                    .putInt("itgrp", iditgrp)
                    .apply();

            new LoadItemTask().execute();
            Log.i("KET", "SUKSES " + iditgrp + " " + mList.size());

        }else{
            mRootLoadMore.setVisibility(View.GONE);
        }

        // The welcome views are hidden whether or not a reload starts.
        mIvWelcome.setVisibility(View.GONE);

        mTvWelcome1.setVisibility(View.GONE);
        mTvWelcome2.setVisibility(View.GONE);
    }

    @Subscribe
    public void refreshDraft(RefreshDraftEvent event) {
        // Only refreshes the cached group id; nothing reloads until the next ItemEvent.
        iditgrp = PreferenceManager.getDefaultSharedPreferences(context).getInt("itgrp", 1);
    }

    @Subscribe
    public void onSearchChange(SearchEvent event) {
        // mList is replaced even when the event carries null. Only a non-null list is shown, and
        // showing it re-enables paging.
        mList = event.getItemList();
        if (event.getItemList() != null) {
            deployItemList(event.getItemList());
        }

    }

    /**
     * Sticky, so EventBus delivers the last posted member during register in onCreateView.
     * initListener has not run yet at that point, so for a first view mList is still null and
     * neither the reload nor the toast happens.
     */
    @Subscribe(sticky = true)
    public void onMemberChange(AddMemberList event) {
        // This local shadows the field: only the price level and tax flags are kept, and searches
        // still get the Bp set in initViews.
        Bp mBp = event.getmBp();
        // Throws NumberFormatException if the member's price level id is not a decimal integer.
        price_lvl = Integer.parseInt(mBp.getPricelvl_id());
        saleistaxed = mBp.getSaleistaxed();
        saletaxinc = mBp.getSaletaxinc();
        iditgrp = PreferenceManager.getDefaultSharedPreferences(context).getInt("itgrp", 1);
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putBoolean("onproses", true)
                .apply();

        if (mList != null) {
            if (mList.size() != 0) {
                // Reloads only when items are already shown. LoadItem ignores the event's group id
                // and reads "itgrp" from preferences.
                LoadItem(new ItemEvent(iditgrp));
            }
            Toast.makeText(context, mBp.getNama(), Toast.LENGTH_SHORT).show();

        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pos_item_grid_p,container,false);
        ButterKnife.bind(this, view);
        context = getActivity();
        // The guard avoids a second registration when the view is recreated for an instance that
        // is still registered; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        initViews();
        initListener();
        // Defaults to 0 when the preference is missing; every DAO read filters by this branch.
        branchId = PreferenceManager.getDefaultSharedPreferences(getActivity()).getInt(getString(R.string.pref_branch), 0);

        return view;
    }

    //    menyapkan adapter
    private void initViews() {
        mListAdapter = new FavoritListRvContentAdapter_p(context);
        mRvContent.destroyDrawingCache();
        mRvContent.setDrawingCacheEnabled(true);
        mRvContent.setItemViewCacheSize(1000);

        mToolTipsManager = new ToolTipsManager(this);

        // Throws ClassCastException if the host is another activity. Both load tasks read
        // main.querySearch.
        main = (SettingFavoritActivity_p) getActivity();
        mItemCariP = new ItemCariPresenter(this);

        try {
            // On SQLException mBp keeps its previous value, which is null for a first view, and is
            // passed on as it is.
            mBp = BpDao.getBpDao().getDefaultBPBranch();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
//load data item
    private class LoadItemTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            onLoadingProses = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("onproses", false);
            // The first page always starts at offset 0, so a search here asks for 0 to 17.
            lastPos = 0;
        }

        @Override
        protected Void doInBackground(Void... params) {
            iditgrp = PreferenceManager.getDefaultSharedPreferences(context).getInt("itgrp", 1);
            headerItem = new ArrayList<>();
            mList = new ArrayList<>();
            headerItem.clear();
            mList.clear();

            // Search text of three or more characters switches to a presenter search within the
            // current group; shorter text lists the group from the DAO.
            if (main.querySearch.length() >= 3) {
                headerItem = mItemCariP.loadDataByItgrp(iditgrp, main.querySearch, price_lvl, mBp, lastPos, lastPos + 17L);
                for (final Item item : headerItem) {
                    mList.add(item);
                }
            } else {
                try {
                    switch (iditgrp) {
                        case -1:
                            // The first page of a non-search read always uses 0 and 14, whatever
                            // lastPos holds.
                            headerItem = ItemDao.getItemDao().readItemFavorit(0L, 14L, branchId);
                            break;
                        case 1:
                            headerItem = ItemDao.getItemDao().readOptimized(0L, 14L, branchId);
                            break;
                        default:
                            headerItem = ItemDao.getItemDao().readByGrupId(iditgrp, 0L, 14L, branchId);
                    }

                } catch (SQLException e) {
                    // headerItem then stays the fresh empty list, so an empty list is shown and
                    // "onproses" stays set.
                    e.printStackTrace();
                }
                for (final Item item : headerItem) {
                    mList.add(item);
                }
            }

            // glManager here is the layout manager actually on the RecyclerView, so the listener
            // counts the rows that are shown.
            mRvScrollListener = new EndlessRecyclerViewScrollListener(glManager) {
                @Override
                public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {

                    if (scroolStatus) {
                        mRootLoadMore.setVisibility(View.VISIBLE);
                        // Example: with 14 rows shown, totalItemsCount is 14, so lastPos becomes
                        // 14 and LoadItemMore asks the DAO for 14 to 28.
                        lastPos = totalItemsCount;
                        scroolStatus = false;
                        new LoadItemMore().execute();
                    }
                }
            };
            if (mList.size() != 0)
                PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putBoolean("onproses", false)
                .apply();

            return null;
        }

        @Override
        protected void onPostExecute(Void v) {
            if (!isAdded()) return; // the screen was left while the page loaded
            mRvContent.addOnScrollListener(mRvScrollListener);
            deployItemList(mList);
            showMessage(mList, R.string.no_produk);

            Log.i("KET", "SUKSES "+iditgrp +" "+mList.size());
        }

    }

    //initialisasi listener
    private void initListener() {
        // Starting with an empty list rather than null lets a later onMemberChange show its toast,
        // though it reloads only once items are present.
        headerItem = new ArrayList<>();
        mList = new ArrayList<>();

        glManager = new GridLayoutManager(getActivity(),1);
        mRvContent.setLayoutManager(glManager);


    }
    @Override
    public void deployItem(final List<Saled> pItems) {
    }

    @Override
    public void deployItemLoadMore(final List<Item> pItems) {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void onTipDismissed(View view, int anchorViewId, boolean byUser) {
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
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreateView, so the fragment stays subscribed across
        // view recreation until this point.
        EventBus.getDefault().unregister(this);
        // Pairs with the subscription in the constructor.
        mInvoiceListP.unsubscribe(this);
    }

    /**
     * Shows the given string resource only for an empty list and hides the message otherwise.
     */
    private void showMessage(List<Item> list, int messages) {
        if (list.size() == 0) {
            mTvMessage.setText(messages);
            mTvMessage.setVisibility(View.VISIBLE);
        } else {
            mTvMessage.setVisibility(View.GONE);
        }
    }
//menampilkan data item
    @Override
    public void deployItemList(final List<Item> list) {
        int duration = getResources().getInteger(android.R.integer.config_mediumAnimTime);

        mListAdapter.generate(list);

      mListAdapter.notifyDataSetChanged();
        mRvContent.setAdapter(mListAdapter);


                mRootLoadMore.setVisibility(View.GONE);

             // Re-enables paging after every full deploy, including search results from
             // onSearchChange.
             scroolStatus = true;
    }
//load data item lebih banyak
    public class LoadItemMore extends AsyncTask<Void, Void, Void> {
        private final List<Item> loaded = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Unlike LoadItemTask, this adds to the existing mList without clearing it, in
            // onPostExecute on the main thread.
            if (main.querySearch.length() >= 3) {
                // Uses the same search span of 17 as LoadItemTask, but starts at lastPos instead
                // of 0.
                headerItem = mItemCariP.loadDataByItgrp(iditgrp, main.querySearch, price_lvl, mBp, lastPos, lastPos + 17L);
                for (final Item item : headerItem) {
                    loaded.add(item);
                }
            } else {
                try {
                    switch (iditgrp) {
                        case -1:
                            // Asks for lastPos to lastPos + 14, the same span as the first page.
                            headerItem = ItemDao.getItemDao().readItemFavorit(lastPos, lastPos + 14L, branchId);
                            break;
                        case 1:
                            headerItem = ItemDao.getItemDao().readOptimized(lastPos, lastPos + 14L, branchId);
                            break;
                        default:
                            headerItem = ItemDao.getItemDao().readByGrupId(iditgrp, lastPos, lastPos + 14L, branchId);
                    }

                } catch (SQLException e) {
                    e.printStackTrace();
                }
                for (final Item item : headerItem) {
                    loaded.add(item);
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            mList.addAll(loaded);
            mListAdapter.notifyDataSetChanged();
            // handler is set by the LoadItem call that started the first load, which is the only
            // path that builds the scroll listener. For 500 ms scroolStatus stays false, so scroll
            // callbacks in that window start no new load.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scroolStatus = true;
                    mRootLoadMore.setVisibility(View.GONE);
                }
            }, 500);

        }
    }
}
