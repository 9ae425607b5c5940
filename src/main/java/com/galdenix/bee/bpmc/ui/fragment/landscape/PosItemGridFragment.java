/*
 * Shows the point-of-sale product catalogue in one RecyclerView, as a three-column grid or a
 * single-column list, and switches adapters when the toolbar icons are touched. Event bus messages
 * drive it: an ItemEvent selects a group and rebuilds the first page, AddMemberList sets the Bp
 * used to price items, and SearchEvent swaps in a list that was searched elsewhere. Non-search
 * first pages put variant rows ahead of the priced items. An endless scroll listener fetches
 * further item pages through LoadItemMore, using lastPos, variantCount and the scroolStatus gate
 * that deployItemList reopens. The search box reloads the current group when it is cleared and
 * queries the search presenter once it holds three characters.
 */
package com.galdenix.bee.bpmc.ui.fragment.landscape;

import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import butterknife.OnTouch;

import com.andexert.library.RippleView;
import com.galdenix.bee.beebl.calc.PriceCalc;
import com.galdenix.bee.beebl.dao.ItemDao;
import com.galdenix.bee.beebl.model.Bp;
import com.galdenix.bee.beebl.model.Item;
import com.galdenix.bee.beebl.model.Saled;
import com.galdenix.bee.beebl.model.Variant;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.bl.db.dao.VariantDao;
import com.galdenix.bee.bpmc.regevent.AddMemberList;
import com.galdenix.bee.bpmc.regevent.ItemEvent;
import com.galdenix.bee.bpmc.regevent.RefreshDraftEvent;
import com.galdenix.bee.bpmc.regevent.RefreshDraftPayTotPotraitEvent;
import com.galdenix.bee.bpmc.regevent.SearchEvent;
import com.galdenix.bee.bpmc.ui.activity.landscape.MainActivity;
import com.galdenix.bee.bpmc.ui.adapter.EndlessRecyclerViewScrollListener;
import com.galdenix.bee.bpmc.ui.adapter.ItemGridRvContentAdapter;
import com.galdenix.bee.bpmc.ui.adapter.ItemListRvContentAdapter;
import com.galdenix.bee.bpmc.ui.presenter.InvoiceListP;
import com.galdenix.bee.bpmc.ui.presenter.ItemCariPresenter;
import com.galdenix.bee.bpmc.ui.presenter.ItemListPresenter;
import com.galdenix.bee.bpmc.ui.tooltip.TooltipBuilder;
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
 * Implements ItemView so the presenters can push lists into deployItemList, and InvoiceI so it can
 * be added as a subscriber of the shared InvoiceListP.
 */
public class PosItemGridFragment extends Fragment implements ItemView, ToolTipsManager.TipListener, InvoiceI {
    @BindView(R.id.fragment_posItem_ivEmpty)
    ImageView mIvEmpty;
    @BindView(R.id.fragment_posItem_tvMessages)
    TextView mTvMessage;
    @BindView(R.id.fragment_posItem_tvWelcome1)
    TextView mTvWelcome1;
    @BindView(R.id.fragment_posItem_tvWelcome2)
    TextView mTvWelcome2;
    @BindView(R.id.fragment_posItemGrid_pbItem)
    ProgressBar mPbItem;
    @BindView(R.id.fragment_posItemGrid_pbItemLoadMore)
    ProgressBar mPbItemLoadMore;
    @BindView(R.id.toolbarFragment_etCari)
    EditText mEtCari;
    @BindView(R.id.fragment_posItem_ivWelcome)
    ImageView mIvWelcome;
    @BindView(R.id.toolbarFragment_ivIconGrid)
    ImageView mIvIcGrid;
    @BindView(R.id.toolbarFragment_ivIconList)
    ImageView mIvIcList;
    @BindView(R.id.fragment_posItem_root)
    LinearLayout mRoot;
    @BindView(R.id.fragment_posItem_llEmpty)
    LinearLayout mLlEmpty;
    @BindView(R.id.fragment_posItemGrid_llItemLoadMore)
    LinearLayout mRootLoadMore;
    @BindView(R.id.fragment_posItemGrid_rvContent)
    RecyclerView mRvContent;
    @BindView(R.id.rippleIvIconGrid)
    RippleView mRippleGrid;
    @BindView(R.id.rippleIvIconList)
    RippleView mRippleList;

    /**
     * Both managers are rebuilt by LoadItem on every reload, so these instances do not outlive the
     * next ItemEvent.
     */
    private GridLayoutManager glManager;
    private LinearLayoutManager llManager;
    private ItemGridRvContentAdapter mGridAdapter;
    private ItemListRvContentAdapter mListAdapter;
    private ItemCariPresenter mItemCariP;
    private ItemListPresenter mItemListP;
    private EndlessRecyclerViewScrollListener mRvScrollListener;
    private ToolTipsManager mToolTipsManager;
    /**
     * Load-more gate. deployItemList sets it true, onLoadMore clears it before starting
     * LoadItemMore, and LoadItemMore holds it false for one second after appending, so scroll
     * callbacks are ignored until a deploy or that delayed reset opens it again.
     */
    private boolean scroolStatus;
    /**
     * The constructor and the two icon handlers keep exactly one of isGrid and isList true.
     */
    private boolean isGrid;
    private boolean isList;
    /**
     * Item offset of the next page. It is reset to 0 whenever a first page is rebuilt and is
     * recomputed from the adapter count in onLoadMore.
     */
    private Integer lastPos;
    /**
     * Starts at 1, so a reload before any ItemEvent takes the all-items branch.
     */
    private Integer iditgrp = 1;
    private int itemTotal;
    /**
     * Number of variant rows placed ahead of the items in mList. It is subtracted so that page
     * offsets count only items, and it is 0 for search results.
     */
    private int variantCount;
    private boolean isFirstRun;
    /**
     * First-page items as read from the DAO, before pricing.
     */
    private List<Item> headerItem;
    /**
     * Taken from the member's pricelvl_id and passed only to the search presenter, which prices
     * its own rows.
     */
    private int price_lvl = 1;
    /**
     * An empty Bp until a member event arrives; PriceCalc and the search presenter both price
     * against it.
     */
    private Bp mBp = new Bp();
    /**
     * The list currently shown. It is null until the first LoadItem or SearchEvent, which is why
     * afterTextChanged can hit a NullPointerException.
     */
    private List<Item> mList;
    private List<Item> itemsList;
    private String ViewAdapter = "";
    private String searchVal = "";
    private String querySearch = "";
    private boolean saleistaxed;
    private boolean saletaxinc;
    /**
     * Host activity, set in initViews. Its querySearch decides whether LoadItem and LoadItemMore
     * search or read by group.
     */
    MainActivity main;
    private InvoiceListP mInvoiceListP;
    /**
     * Read in onCreateView with a default of 0 and passed to every ItemDao read.
     */
    private int branchId;

    /**
     * Subscribes to the singleton invoice presenter at construction, before any view exists;
     * onDestroy undoes this. The fragment starts in grid mode.
     */
    public PosItemGridFragment() {
        InvoiceListP.getInstance().addSubscriber(this);
        mInvoiceListP = InvoiceListP.getInstance();
        isGrid = true;
        isList = false;
    }

    public Integer getIditgrp() {
        return iditgrp;
    }

    public Bp getmBp() {
        return mBp;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoadItem(ItemEvent event) {
        iditgrp = event.itgrpId;
        // New list objects are made on every call, so a list kept from an earlier load is not
        // cleared by this reload.
        headerItem = new ArrayList<>();
        mList = new ArrayList<>();
        itemsList = new ArrayList<>();
        mList.clear();
        headerItem.clear();
        lastPos = 0;
        if (main.querySearch.length() >= 3) {
            headerItem = mItemCariP.loadDataByItgrp(iditgrp, main.querySearch, price_lvl, mBp, 0, 0 + 17);
            for (Item item : headerItem) {
                mList.add(item);
            }
        } else {
            try {
                // -1: favourites, 1: all items, otherwise a single item group
                switch (iditgrp) {
                    case -1:
                        // The favourites first page is read with a bound of 14, while load-more
                        // continues from the item count with a bound of start plus 17.
                        headerItem = ItemDao.getItemDao().readItemFavorit(0, 0 + 14, branchId);
                        List<Variant> variantsFav = VariantDao.getVariantDao().getFavorit();
                        for (Variant variant : variantsFav) {
                            Item item = new Item();
                            item.setTitle(variant.getName());
                            item.setId(variant.getId());
                            item.setVariant(true);
                            item.setAvailable(variant.isAvaiable());
                            item.setFavorit(variant.isFavorit());
                            mList.add(item);
                        }
                        break;
                    case 1:
                        headerItem = ItemDao.getItemDao().readOptimized(0, 0 + 17, branchId);
                        List<Variant> allVariants = VariantDao.getVariantDao().getVariantByItemVariant();
                        for (Variant variant : allVariants) {
                            Item item = new Item();
                            item.setTitle(variant.getName());
                            item.setId(variant.getId());
                            item.setVariant(true);
                            item.setAvailable(variant.isAvaiable());
                            mList.add(item);
                        }
                        break;
                    default:
                        headerItem = ItemDao.getItemDao().readByGrupId(iditgrp, 0, 0 + 17, branchId);
                        List<Variant> groupVariants = VariantDao.getVariantDao().getByItgrp(iditgrp);
                        for (Variant variant : groupVariants) {
                            Item item = new Item();
                            item.setTitle(variant.getName());
                            item.setId(variant.getId());
                            item.setVariant(true);
                            item.setAvailable(variant.isAvaiable());
                            mList.add(item);
                        }
                        break;
                }
            } catch (SQLException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            for (Item item : headerItem) {
                mList.add(PriceCalc.loadItemPriceTax(mBp, item));
            }
        }

        // With 4 variant rows and 17 priced items, mList holds 21 rows and variantCount is 4. In
        // the search branch mList equals headerItem, so the count is 0.
        variantCount = mList.size() - headerItem.size();
        // Detaches the old listener before it is replaced; on the first call the field is still
        // null.
        mRvContent.removeOnScrollListener(mRvScrollListener);
        if (isGrid) {
            glManager = new GridLayoutManager(getActivity(), 3);
            mRvContent.setLayoutManager(glManager);
            mRvScrollListener = new EndlessRecyclerViewScrollListener(glManager) {
                @Override
                public void onLoadMore(int i, int totalItemCount, RecyclerView view) {
                    // Only one fetch starts until the gate reopens, because the flag is cleared
                    // before the task runs.
                    if (scroolStatus) {
                        mRootLoadMore.setVisibility(View.VISIBLE);
                        // The next page starts at the count reported by the scroll listener, less
                        // the variant rows. For example, a total of 20 with no variants fetches
                        // the range 20 to 37.
                        lastPos = totalItemCount - variantCount;
                        scroolStatus = false;
                        new LoadItemMore().execute();
                    }
                }
            };
        } else if (isList) {
            llManager = new LinearLayoutManager(getActivity());
            mRvContent.setLayoutManager(llManager);
            mRvScrollListener = new EndlessRecyclerViewScrollListener(llManager) {
                @Override
                public void onLoadMore(int i, int totalItemCount, RecyclerView view) {
                    if (scroolStatus) {
                        mRootLoadMore.setVisibility(View.VISIBLE);
                        lastPos = totalItemCount - variantCount;
                        scroolStatus = false;
                        new LoadItemMore().execute();
                    }
                }
            };
        }
        // A fresh scroll listener replaces the previous one on every call.
        mRvContent.addOnScrollListener(mRvScrollListener);
        // Loading any group replaces the welcome state and enables the search box.
        mIvWelcome.setVisibility(View.GONE);
        mTvWelcome1.setVisibility(View.GONE);
        mTvWelcome2.setVisibility(View.GONE);
        mEtCari.setEnabled(true);
        deployItemList(mList);
        showMessage(mList, R.string.no_produk);
    }

    @Subscribe
    public void refreshDraftPotrait(RefreshDraftPayTotPotraitEvent rdp) {
        if (!rdp.getFirstDraft()) {
            mInvoiceListP.getSaleTrans().New();
            mInvoiceListP.clearDetail();
            mInvoiceListP.getSaledDraft(rdp.getSale());
            EventBus.getDefault().post(new RefreshDraftEvent());
        } else {
            mInvoiceListP.getSaleTrans().New();
            mInvoiceListP.clearDetail();
            EventBus.getDefault().post(new RefreshDraftEvent());
        }
    }

    @Subscribe(sticky = true)
    public void onMemberChange(AddMemberList addMemberList) {
        mBp = addMemberList.getmBp();
        price_lvl = Integer.parseInt(mBp.getPricelvl_id());
        saleistaxed = mBp.getSaleistaxed();
        saletaxinc = mBp.getSaletaxinc();
        if (mList != null) {
            if (mList.size() != 0) {
                LoadItem(new ItemEvent(iditgrp));
            }
        }
    }

    @Subscribe
    public void onSearchChange(SearchEvent event) {
        lastPos = 0;
        querySearch = event.getQuery();
        // mList takes the event's list only when it is not null, and only then is it deployed.
        if (event.getItemList() != null) {
            mList = event.getItemList();
            variantCount = 0;
            deployItemList(mList);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_pos_item_grid, container, false);
        ButterKnife.bind(this, rootView);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initPresenter();
        initViews();
        initListener();
        SharedPreferences sp_setup = PreferenceManager.getDefaultSharedPreferences(getActivity());
        branchId = sp_setup.getInt(getString(R.string.pref_branch), 0);

        // Only the icon for the other mode is shown, so the visible icon is always the one to
        // switch to.
        if (isGrid) {
            mRippleGrid.setVisibility(View.GONE);
            mRippleList.setVisibility(View.VISIBLE);
        } else if (isList) {
            mRippleGrid.setVisibility(View.VISIBLE);
            mRippleList.setVisibility(View.GONE);
        }
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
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
        EventBus.getDefault().unregister(mGridAdapter);
        EventBus.getDefault().unregister(mListAdapter);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mInvoiceListP.unsubscribe(this);
        EventBus.getDefault().unregister(this);
        // Clears every sticky event on the default bus, including AddMemberList, so a later
        // instance keeps the empty Bp and price level 1 until a new member event is posted.
        EventBus.getDefault().removeAllStickyEvents();

    }

    private void initPresenter() {
        // Both presenters receive this fragment as their ItemView and call back into
        // deployItemList.
        mItemCariP = new ItemCariPresenter(this);
        mItemListP = new ItemListPresenter(this);
    }

    private void initViews() {
        // The cast throws ClassCastException if the fragment is hosted by any other activity.
        main = (MainActivity) getActivity();
        mGridAdapter = new ItemGridRvContentAdapter(getActivity(), mInvoiceListP, getActivity());
        mListAdapter = new ItemListRvContentAdapter(getActivity(), mInvoiceListP);
        mRvContent.setHasFixedSize(true);
        mRvContent.destroyDrawingCache();
        mRvContent.setDrawingCacheEnabled(true);
        // Keeps up to 1000 off-screen item views bound instead of recycling them, trading memory
        // for smoother scrolling.
        mRvContent.setItemViewCacheSize(1000);
        // The grid adapter goes first, matching the initial isGrid mode.
        mRvContent.setAdapter(mGridAdapter);
        mToolTipsManager = new ToolTipsManager(this);
        itemTotal = mItemListP.countItem();
        // Created during onCreateView on the main thread, so the delayed runnable in LoadItemMore
        // runs there and can touch views.
        handler = new Handler();
    }

    protected Handler handler;

    private void initListener() {
        // These managers are replaced by LoadItem before any scroll listener is built.
        glManager = new GridLayoutManager(getActivity(), 3);
        llManager = new LinearLayoutManager(getActivity());
        mEtCari.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // mList and headerItem are null until the first load, so typing before any group
                // is loaded throws at the clear calls and is ignored by the catch below.
                try {
                    searchVal = editable.toString();
                    if (mEtCari.length() == 0) {
                        mList.clear();
                        headerItem.clear();
                        lastPos = 0;
                        List<Item> newList = new ArrayList<>();
                        List<Item> items = new ArrayList<>();
                        // Removing before adding leaves the current listener attached exactly
                        // once.
                        mRvContent.removeOnScrollListener(mRvScrollListener);
                        mRvContent.addOnScrollListener(mRvScrollListener);
                        try {
                            switch (iditgrp) {
                                case -1:
                                    // Same first-page bounds as LoadItem: 14 for favourites and 17
                                    // otherwise.
                                    items = ItemDao.getItemDao().readItemFavorit(0, 0 + 14, branchId);
                                    List<Variant> variantsFav = VariantDao.getVariantDao().getFavorit();
                                    for (Variant variant : variantsFav) {
                                        Item item = new Item();
                                        item.setTitle(variant.getName());
                                        item.setId(variant.getId());
                                        item.setVariant(true);
                                        item.setAvailable(variant.isAvaiable());
                                        item.setFavorit(variant.isFavorit());
                                        newList.add(item);
                                    }
                                    break;
                                case 1:
                                    items = ItemDao.getItemDao().readOptimized(0, 0 + 17, branchId);
                                    List<Variant> allVariants = VariantDao.getVariantDao().read();
                                    for (Variant variant : allVariants) {
                                        Item item = new Item();
                                        item.setTitle(variant.getName());
                                        item.setId(variant.getId());
                                        item.setVariant(true);
                                        item.setAvailable(variant.isAvaiable());
                                        newList.add(item);
                                    }
                                    break;
                                default:
                                    items = ItemDao.getItemDao().readByGrupId(iditgrp, 0, 0 + 17, branchId);
                                    List<Variant> groupVariants = VariantDao.getVariantDao().getByItgrp(iditgrp);
                                    for (Variant variant : groupVariants) {
                                        Item item = new Item();
                                        item.setTitle(variant.getName());
                                        item.setId(variant.getId());
                                        item.setVariant(true);
                                        item.setAvailable(variant.isAvaiable());
                                        newList.add(item);
                                    }
                                    break;
                            }

                        } catch (SQLException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        for (Item item : items) {
                            newList.add(PriceCalc.loadItemPriceTax(mBp, item));
                        }
                        // mList is replaced, not refilled, so LoadItemTask deploys the list built
                        // here.
                        mList = newList;
                        // For example, 3 favourite variants and 14 items give 17 rows and a
                        // variantCount of 3.
                        variantCount = newList.size() - items.size();
                        new LoadItemTask(mList).execute();
                        mIvWelcome.setVisibility(View.GONE);
                        mTvWelcome1.setVisibility(View.GONE);
                        mTvWelcome2.setVisibility(View.GONE);
                        showMessage(mList, R.string.no_produk);
                    } else if (mEtCari.length() >= 3) {
                        mList.clear();
                        // Stays closed until LoadItemTask's deploy reopens it.
                        scroolStatus = false;
                        lastPos = 0;
                        variantCount = 0;
                        mRvContent.removeOnScrollListener(mRvScrollListener);
                        mRvContent.addOnScrollListener(mRvScrollListener);
                        // First search page with start 0 and bound 17, priced by the presenter
                        // with price_lvl and mBp.
                        mList = mItemCariP.loadDataByItgrp(iditgrp, String.valueOf(editable), price_lvl, mBp, 0, 0 + 17);
                        new LoadItemTask(mList).execute();
                        mIvWelcome.setVisibility(View.GONE);
                        mTvWelcome1.setVisibility(View.GONE);
                        mTvWelcome2.setVisibility(View.GONE);
                        showMessage(mList, R.string.no_produk_found);
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {

    }

    private void showMessage(List<Item> items, int message) {
        // Only the placeholder is toggled: an empty list shows the message with a gray-tinted box
        // image, and the RecyclerView is never hidden here.
        if (items.size() == 0) {
            mTvMessage.setText(message);
            Drawable img = ContextCompat.getDrawable(getActivity(), R.drawable.img_delivery_box);
            img.setColorFilter(ContextCompat.getColor(getActivity(), R.color.gray600), PorterDuff.Mode.MULTIPLY);
            mIvEmpty.setImageDrawable(img);
            mLlEmpty.setVisibility(View.VISIBLE);
        } else {
            mLlEmpty.setVisibility(View.GONE);
        }
    }

    @OnTouch(R.id.toolbarFragment_etCari)
    public boolean showTip(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            TooltipBuilder.showToolTip(view, R.string.tooltip_pencarian);
            mToolTipsManager.findAndDismiss(view);
        }
        return false;
    }

    @Override
    public void deployItem(List<Saled> items) {
    }

    @Override
    public void deployItemList(List<Item> items) {

        getResources().getInteger(android.R.integer.config_mediumAnimTime);
        if (isList) {
            mListAdapter.generate(items);
            mListAdapter.notifyDataSetChanged();
            scroolStatus = true;
        } else if (isGrid) {
            mGridAdapter.generate(items);
            mGridAdapter.notifyDataSetChanged();
            scroolStatus = true;
        }
    }

    @Override
    public void deployItemLoadMore(List<Item> items) {
    }

    @OnTouch(R.id.toolbarFragment_ivIconGrid)
    public boolean onGridIconTouch() {
        mRippleList.setVisibility(View.VISIBLE);
        mRippleGrid.setVisibility(View.GONE);
        isList = false;
        isGrid = true;
        scroolStatus = true;
        mRvContent.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mRvContent.setAdapter(mGridAdapter);
        LoadItem(new ItemEvent(iditgrp));
        return false;
    }

    @OnTouch(R.id.toolbarFragment_ivIconList)
    public boolean onListIconTouch() {
        mRippleList.setVisibility(View.GONE);
        mRippleGrid.setVisibility(View.VISIBLE);
        isGrid = false;
        isList = true;
        scroolStatus = true;
        mRvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvContent.setAdapter(mListAdapter);
        LoadItem(new ItemEvent(iditgrp));
        return false;
    }

    @Override
    public void onTipDismissed(View view, int anchorViewId, boolean byUser) {
    }

    /**
     * Fetches the next page of 17, starting at lastPos, on the worker thread and appends it to
     * mList on the main thread. It follows the same search-or-group rule as LoadItem.
     */
    public class LoadItemMore extends AsyncTask<Void, Void, Void> {
        /**
         * Filled on the worker thread and read only in onPostExecute, which AsyncTask runs after
         * doInBackground has finished.
         */
        private final List<Item> loaded = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            List<Item> params = new ArrayList<>();
            // Reads fields that the main thread set before execute; lastPos was fixed by
            // onLoadMore.
            if (main.querySearch.length() >= 3) {
                List<Item> items = mItemCariP.loadDataByItgrp(iditgrp, main.querySearch, price_lvl, mBp, lastPos, lastPos + 17);
                for (Item item : items) {
                    loaded.add(item);
                }
            } else {
                try {
                    switch (iditgrp) {
                        case -1:
                            params = ItemDao.getItemDao().readItemFavorit(lastPos, lastPos + 17, branchId);
                            break;
                        case 1:
                            params = ItemDao.getItemDao().readOptimized(lastPos, lastPos + 17, branchId);
                            break;
                        default:
                            params = ItemDao.getItemDao().readByGrupId(iditgrp, lastPos, lastPos + 17, branchId);
                            break;
                    }
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                for (Item item : params) {
                    loaded.add(PriceCalc.loadItemPriceTax(mBp, item));
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Appends to the shown list in place, so mList must be a mutable list.
            mList.addAll(loaded);
            deployItemList(mList);
            // deployItemList has just reopened the gate, so it is closed again here. The delayed
            // runnable reopens it and hides the load-more bar 1000 ms later, so scrolling within
            // that second starts no fetch.
            scroolStatus = false;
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
     * Shows the main spinner in onPreExecute, then deploys the list given to its constructor and
     * hides the spinner in onPostExecute, both on the main thread. The constructor's argument
     * replaces the initial empty list.
     */
    private class LoadItemTask extends AsyncTask<Void, Void, Void> {

        List<Item> listItem = new ArrayList<>();

        public LoadItemTask(List<Item> listItem) {
            this.listItem = listItem;
        }

        @Override
        protected void onPreExecute() {
            mPbItem.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            deployItemList(listItem);
            mPbItem.setVisibility(View.GONE);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            return null;
        }
    }

}
