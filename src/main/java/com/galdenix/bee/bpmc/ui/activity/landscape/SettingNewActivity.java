/*
 * Runs the landscape settings screen: a menu fragment in one pane and either a single detail pane
 * or two favourite panes beside it. Choices in the menu arrive as SettingItgrpEvent on EventBus,
 * and LoadItgrpSetting swaps fragments and toggles pane visibility for each position. ItemEvent
 * keeps the current item group up to date for the favourites search box. Search text of three or
 * more characters is looked up through the presenter and broadcast as a SearchEvent. EventBus and
 * the Bluetooth state receiver are registered in onCreate and released in onDestroy, which also
 * clears the USB-setting preference that both the opening pane and back navigation depend on.
 */
package com.galdenix.bee.bpmc.ui.activity.landscape;

import android.app.SearchManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galdenix.bee.beebl.dao.BpDao;
import com.galdenix.bee.beebl.model.Bp;
import com.galdenix.bee.beebl.model.Item;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.bl.db.dao.ItgrpDao;
import com.galdenix.bee.bpmc.regevent.ItemEvent;
import com.galdenix.bee.bpmc.regevent.SearchEvent;
import com.galdenix.bee.bpmc.regevent.SettingItgrpEvent;
import com.galdenix.bee.bpmc.service.BtPrinterHandlerReceiver;
import com.galdenix.bee.bpmc.ui.custom.BAppCompatActivity;
import com.galdenix.bee.bpmc.ui.fragment.landscape.SettingItgrpFragment;
import com.galdenix.bee.bpmc.ui.fragment.landscape.settingfragment.ItemSettingFavoritFragment;
import com.galdenix.bee.bpmc.ui.fragment.landscape.settingfragment.ItgrpSettingFavoritFragment;
import com.galdenix.bee.bpmc.ui.fragment.landscape.settingfragment.SettingListPrinterFragment;
import com.galdenix.bee.bpmc.ui.fragment.landscape.settingfragment.SettingNotaFragment;
import com.galdenix.bee.bpmc.ui.fragment.landscape.settingfragment.SettingPosFragment;
import com.galdenix.bee.bpmc.ui.fragment.landscape.settingfragment.SettingPrintFragment;
import com.galdenix.bee.bpmc.ui.fragment.landscape.settingfragment.SettingSistemFragment;
import com.galdenix.bee.bpmc.ui.presenter.ItemCariPresenter;
import com.galdenix.bee.bpmc.ui.view.ItemView;
import com.galdenix.bee.bpmc.util.IntentChooser;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Class ini merupakan landscape dari activity Setting Activity
 * Sebagai container untuk menyimpan Fragment
 * Menyimpan fragment ItgrpSetting
 */
public class SettingNewActivity extends BAppCompatActivity implements ItemView {

    /**
     * Holds the latest search result and is replaced on each query of three or more characters.
     */
    private List<Item> mList = new ArrayList<>();

    @BindView(R.id.main_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_main_tvTitle)
    TextView mTvTitle;

    @BindView(R.id.activity_setting_FLcontent1)
    FrameLayout mLayout;
    @BindView(R.id.activity_setting_FLcontentfav1)
    FrameLayout mLayoutFav1;
    @BindView(R.id.activity_setting_FLcontentfav2)
    FrameLayout mLayoutFav2;
    /**
     * iditgrp starts at 1 and is replaced by the first favourite group id in initViews, then by
     * each ItemEvent. price_lvl stays 1 unless the cash member lookup yields a price level.
     */
    private Integer iditgrp = 1, price_lvl = 1;
    /**
     * Comes from the intent extra "loadData". When it is true, back navigation simply finishes and
     * returns to the caller.
     */
    private boolean loadData = false;
    private SearchView mSearchView;
    private MenuItem searchItem;
    private ItemCariPresenter mItemCariP;
    private Bp mBp;
    /**
     * Read once in onCreate. It decides the first detail fragment and which branch onBackPressed
     * takes.
     */
    private Boolean mUsbSetting;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_new);
        // EventBus throws if the same subscriber registers twice, so registration happens only
        // when not already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Binding must run before initViews, which uses the bound toolbar and title views.
        ButterKnife.bind(this);
        initViews();
        initPresenter();
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        mUsbSetting = pref.getBoolean(getResources().getString(R.string.pref_usbsetting), false);
        // initViews has already queued SettingPosFragment into content1. This later transaction
        // replaces it, so the print settings open first when the flag is set.
        if(mUsbSetting){
            SettingPrintFragment settingPrint = new SettingPrintFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.activity_setting_FLcontent1, settingPrint).commit();
        }
        // The singleton receiver is registered here and unregistered in onDestroy. The two calls
        // must stay paired.
        IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        registerReceiver(BtPrinterHandlerReceiver.getInstance(), filter);
    }

    public void initViews() {
        mTvTitle.setText(R.string.setting);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.bpm_icon_back));
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Fills content0 with the menu fragment whose selections come back as SettingItgrpEvent.
        SettingItgrpFragment settingItgrpFragment = new SettingItgrpFragment();
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.activity_setting_FLcontent0, settingItgrpFragment)
                .commit();

        SettingPosFragment settingPos = new SettingPosFragment();
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.activity_setting_FLcontent1, settingPos)
                .commit();

        // If the query throws or finds no member, price_lvl keeps its default of 1, and mBp may
        // remain null when passed to the search.
        try {
            mBp = BpDao.getBpDao().cariMemberCash();
            if (mBp != null) {
                price_lvl = Integer.valueOf(mBp.getPricelvl_id());
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

        // On SQLException, iditgrp keeps its previous value.
        try {
            iditgrp = ItgrpDao.getItgrpDao().getFirstItgrpIDFavorit();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        loadData = getIntent().getBooleanExtra("loadData", false);
    }

    private void initPresenter() {
        mItemCariP = new ItemCariPresenter(this);
    }

    /**
     * Runs on the main thread and only records the group that later searches and reset events use.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoadItem(ItemEvent event) {
        iditgrp = event.itgrpId;
    }

    /**
     * Ketika Event dari SettingItgrpFragment diterima
     * position == 0 ==> SettingPosFragment
     * position == 1 ==> Settingfavoritefragment
     *
     * @param event
     */
    @Subscribe
    public void LoadItgrpSetting(SettingItgrpEvent event) {
        // Positions 0, 2, 3 and 4 hide both favourite panes and load a fragment into content1.
        // Position 1 does the reverse and shows the search item. Position 5 opens help and leaves
        // content1's fragment unchanged. Other values do nothing. Every case touches searchItem,
        // so onCreateOptionsMenu must run first. With the default thread mode, the post must come
        // from the main thread.
        int position = event.getPosition();
        switch (position) {
            case 0:
                mLayoutFav1.setVisibility(View.GONE);
                mLayoutFav2.setVisibility((View.GONE));
                mLayout.setVisibility(View.VISIBLE);
                searchItem.setVisible(false);
                SettingPosFragment settingPos = new SettingPosFragment();
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.activity_setting_FLcontent1, settingPos)
                        .commit();
                break;
            case 1:
                mLayoutFav1.setVisibility(View.VISIBLE);
                mLayoutFav2.setVisibility(View.VISIBLE);
                mLayout.setVisibility(View.GONE);
                searchItem.setVisible(true);
                ItgrpSettingFavoritFragment itgrpSettingFavoritFragment = new ItgrpSettingFavoritFragment();
                ItemSettingFavoritFragment itemSettingFavoritFragment = new ItemSettingFavoritFragment();
                // Each favourite pane gets a fresh fragment in its own transaction, the group list
                // first and the item list second.
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.activity_setting_FLcontentfav1, itgrpSettingFavoritFragment)
                        .commit();
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.activity_setting_FLcontentfav2, itemSettingFavoritFragment)
                        .commit();
                break;
            case 2:
                mLayoutFav1.setVisibility(View.GONE);
                mLayoutFav2.setVisibility((View.GONE));
                mLayout.setVisibility(View.VISIBLE);
                searchItem.setVisible(false);
                SettingNotaFragment settingNota = new SettingNotaFragment();
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.activity_setting_FLcontent1, settingNota)
                        .commit();
                break;
            case 3:
                mLayoutFav1.setVisibility(View.GONE);
                mLayoutFav2.setVisibility((View.GONE));
                mLayout.setVisibility(View.VISIBLE);
                searchItem.setVisible(false);
                SettingListPrinterFragment settingListPrinter = new SettingListPrinterFragment();
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.activity_setting_FLcontent1, settingListPrinter)
                        .commit();
                break;
            case 4:
                mLayoutFav1.setVisibility(View.GONE);
                mLayoutFav2.setVisibility((View.GONE));
                mLayout.setVisibility(View.VISIBLE);
                searchItem.setVisible(false);
                SettingSistemFragment settingSistemFragment = new SettingSistemFragment();
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.activity_setting_FLcontent1, settingSistemFragment)
                        .commit();
                break;
            case 5:
                mLayoutFav1.setVisibility(View.GONE);
                mLayoutFav2.setVisibility((View.GONE));
                mLayout.setVisibility(View.VISIBLE);
                searchItem.setVisible(false);
                // Help opens as a separate activity on top of this one. The panes are reset to the
                // single-pane layout, but the fragment in content1 is not replaced.
                Intent helpIntent = IntentChooser.getHelpIntent(getApplicationContext());
                startActivity(helpIntent);
                break;
        }
    }

    @Override
    public void deployItemList(List<Item> listItem) {

    }

    @Override
    public void deployItemLoadMore(List<Item> list) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onBackPressed() {
        // In USB mode, the flag is cleared before finishing so the next visit opens on the normal
        // pane. Without USB mode or loadData, back opens the report screen instead of returning to
        // the caller.
        if (mUsbSetting) {
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
            pref.edit().putBoolean(getResources().getString(R.string.pref_usbsetting), false).apply();
            finish();
        } else if (loadData) {
            finish();
        } else {
            startActivity(IntentChooser.getLaporan(this));
            finish();
            // Called after startActivity and finish so that the slide animation applies to this
            // transition.
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The flag is cleared here too, so it does not persist when the activity ends without
        // going through onBackPressed.
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        pref.edit().putBoolean(getResources().getString(R.string.pref_usbsetting), false).apply();
        EventBus.getDefault().unregister(this);
        unregisterReceiver(BtPrinterHandlerReceiver.getInstance());
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_favorit_p, menu);
        // Kept in a field so LoadItgrpSetting can show the item only for the favourites view
        // (position 1). It starts hidden.
        this.searchItem = menu.findItem(R.id.menu_favorit_search);
        searchItem.setVisible(false);

        SearchManager mSearchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        mSearchView = (SearchView) searchItem.getActionView();
        mSearchView.setQueryHint("Cari Produk");
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Empty text posts a SearchEvent with a null list and an ItemEvent for the current
                // group so listeners reload the unfiltered items. LoadItem here also receives that
                // ItemEvent and sets iditgrp to the same value. One or two characters post
                // nothing.
                if (newText.length() == 0) {
                    EventBus.getDefault().post(new SearchEvent(null, ""));
                    EventBus.getDefault().post(new ItemEvent(iditgrp));
                } else if (newText.length() >= 3) {
                    // Runs the lookup synchronously on the UI thread. It uses the current group,
                    // price level and member, with the fixed arguments 0L and 17L.
                    mList = mItemCariP.loadDataByItgrp(iditgrp, newText, price_lvl, mBp, 0L, 17L);
                    EventBus.getDefault().post(new SearchEvent(mList, newText));
                }
                // Returning false leaves the SearchView's default handling in place.
                return false;
            }
        });


        if (searchItem != null) {
            mSearchView = (SearchView) searchItem.getActionView();
        }
        if (mSearchView != null) {
            // Links the SearchView to this activity's searchable configuration from the
            // SearchManager.
            mSearchView.setSearchableInfo(mSearchManager.getSearchableInfo(getComponentName()));
        }

        return true;
    }
}
