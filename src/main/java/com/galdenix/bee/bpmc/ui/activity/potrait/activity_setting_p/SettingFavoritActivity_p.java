/*
 * Shows the favourite-settings screen in two modes, switched by the bottom navigation: item groups
 * as tabs of one ViewPager, or two member tabs in a second ViewPager. It drives the tab fragments
 * only through EventBus. It posts ItemEvent with the current group id, MemberEvent with a page
 * index, and SearchEvent or SearchMemberEvent from the toolbar search view. Before each ItemEvent
 * it writes the group id to the "itgrp" preference and sets "onproses" true. The isMember flag and
 * iditgrp are the shared state that page-change and search callbacks read to choose what to post.
 * It also takes sticky table and customer events, and draft-refresh events that reset the sale
 * held by the shared InvoiceListP instance.
 */
package com.galdenix.bee.bpmc.ui.activity.potrait.activity_setting_p;

import android.app.SearchManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galdenix.bee.beebl.dao.BpDao;
import com.galdenix.bee.beebl.dao.ItemDao;
import com.galdenix.bee.beebl.model.Bp;
import com.galdenix.bee.beebl.model.Cashier;
import com.galdenix.bee.beebl.model.Item;
import com.galdenix.bee.beebl.model.Itgrp;
import com.galdenix.bee.beebl.model.Saled;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.bl.db.dao.ItemPriceDao;
import com.galdenix.bee.bpmc.bl.db.dao.ItgrpDao;
import com.galdenix.bee.bpmc.bl.db.model.Cash;
import com.galdenix.bee.bpmc.bl.db.model.CashA;
import com.galdenix.bee.bpmc.bl.db.model.ItemPrice;
import com.galdenix.bee.bpmc.bl.db.model.Operator;
import com.galdenix.bee.bpmc.bl.db.model.Posses;
import com.galdenix.bee.bpmc.regevent.AntrianMejaEvent;
import com.galdenix.bee.bpmc.regevent.GetIdCustEvent;
import com.galdenix.bee.bpmc.regevent.ItemEvent;
import com.galdenix.bee.bpmc.regevent.MemberEvent;
import com.galdenix.bee.bpmc.regevent.RefreshDraftEvent;
import com.galdenix.bee.bpmc.regevent.RefreshDraftPayTotPotraitEvent;
import com.galdenix.bee.bpmc.regevent.SearchEvent;
import com.galdenix.bee.bpmc.regevent.SearchMemberEvent;
import com.galdenix.bee.bpmc.regevent.SyncStatusEvent;
import com.galdenix.bee.bpmc.service.BtPrinterHandlerReceiver;
import com.galdenix.bee.bpmc.ui.custom.BAppCompatActivity;
import com.galdenix.bee.bpmc.ui.fragment.potrait.settingfragment_p.SettingFavoritFragment_p;
import com.galdenix.bee.bpmc.ui.fragment.potrait.settingfragment_p.SettingFavoritMemberFragment_p;
import com.galdenix.bee.bpmc.ui.presenter.CashAListP;
import com.galdenix.bee.bpmc.ui.presenter.CashListP;
import com.galdenix.bee.bpmc.ui.presenter.CashierListP;
import com.galdenix.bee.bpmc.ui.presenter.InvoiceListP;
import com.galdenix.bee.bpmc.ui.presenter.ItemCariPresenter;
import com.galdenix.bee.bpmc.ui.presenter.ItgrpListPresenter;
import com.galdenix.bee.bpmc.ui.presenter.OperatorListP;
import com.galdenix.bee.bpmc.ui.presenter.PossesListP;
import com.galdenix.bee.bpmc.ui.view.CashAI;
import com.galdenix.bee.bpmc.ui.view.CashI;
import com.galdenix.bee.bpmc.ui.view.CashierI;
import com.galdenix.bee.bpmc.ui.view.InvoiceI;
import com.galdenix.bee.bpmc.ui.view.ItemView;
import com.galdenix.bee.bpmc.ui.view.ItgrpListView;
import com.galdenix.bee.bpmc.ui.view.OperatorI;
import com.galdenix.bee.bpmc.ui.view.PossesI;
import com.galdenix.bee.bpmc.util.ConnectionUtil;
import com.galdenix.bee.bpmc.util.IntentChooser;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.mikepenz.materialdrawer.Drawer;

import java.io.File;
import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.hockeyapp.android.CrashManager;
import net.hockeyapp.android.UpdateManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the view interfaces of the presenters built in initPresenter so they can call back
 * into it. Only deployItgrp keeps its result. It is also the page-change listener of both
 * ViewPagers, and isMember tells the two apart.
 */
public class SettingFavoritActivity_p extends BAppCompatActivity implements ItgrpListView, InvoiceI, CashAI, CashI, PossesI, OperatorI, CashierI, ItemView, ViewPager.OnPageChangeListener {

    /**
     * Created in initViews, so onResume relies on onCreate having run first; the progress dialog's
     * finishing step replaces it with a new main-thread Handler.
     */
    private Handler handler;

    /**
     * Set by initialCheck to true when any of the item, group or price tables is empty; in this
     * class it is only logged.
     */
    private boolean isFirstRun = false;
    private boolean isValidPayment = false;
    private int mDraftCount = 0;
    private int totalDraft = 0;
    /**
     * Amount added to the progress dialog on each 50 ms tick of the worker thread.
     */
    private int mProgressDownload = 0;
    private Drawer mDrawer;
    private Drawer mDrawerDraft;
    private String no_trx;
    private Integer mCounter;
    private PagerAdapter mPagerAdapter;
    private FragmentPagerAdapter mTabsAdapter;
    private ViewPagerAdapter mAdapter;
    private Fragment mContent;
    private ItgrpListPresenter mItgrpPresenter;
    private InvoiceListP mInvoiceListP;
    private CashierListP mCashierListP;
    private ItemCariPresenter mItemCariP;
    private List<Item> mItemList;
    private OperatorListP mOperatorListP;
    private CashListP mCashListP;
    private PossesListP mPossesListP;
    private CashAListP mCashAListP;
    /**
     * Price level passed to the item search in onQueryTextChange.
     */
    private int price_lvl = 1;
    /**
     * Groups shown as item tabs, in tab order, so a pager position indexes straight into this list
     * in onPageSelected.
     */
    private List<Itgrp> mItgrpList = new ArrayList<>();

    private MaterialDialog mEditSaledItemDialog;
    private MaterialDialog mDiskonMasterDialog;
    private MaterialDialog dialog_info;
    private Bp addNewBp;
    private Integer status;
    /**
     * Current item group id; -1 until initViews reads the first favourite group, and left at its
     * old value if that read fails.
     */
    private Integer iditgrp = -1;
    private Integer mEvent;
    private Intent downloadIntent;
    private Intent uploadIntent;
    private boolean isAllowNext = false;
    private boolean draft = false;
    private boolean isDiscNominalType = false;
    private boolean isEnableChooseCust = false;
    private boolean isEnableChooseSales = false;
    private List<Bp> listBpAll = new ArrayList<>();
    private Boolean discSymbol = true;
    private Bp mBp;
    private long mCashActive;
    private long mCashierActive;
    private long mPossesActive;
    private Operator operator;
    private Cashier cashier;
    private BigDecimal mSubtotalDetail;
    private boolean isDetail = false;
    public boolean onDraft = false;
    private List<String> spinnerArray = new ArrayList<>();
    private List<Item> mItem;
    /**
     * Worker thread that advances the progress dialog; startThread interrupts any earlier one, and
     * the thread's final UI step sets this back to null.
     */
    private Thread mThread;

    /**
     * Last item search result, replaced on every search of three or more characters.
     */
    private List<Item> mList = new ArrayList<>();

    /**
     * Last non-zero customer id from a sticky GetIdCustEvent; a zero id leaves the earlier value.
     */
    private Integer idCust;
    /**
     * True while the member tab of the bottom navigation is selected; onPageSelected and the
     * search listener branch on it.
     */
    private Boolean isMember = false;
    private List<Bp> mListBp = new ArrayList<>();
    private Context ctx;
    /**
     * Latest search text, updated on every change, including one- and two-character input that
     * triggers no search.
     */
    public String querySearch = "";
    private String discSymb;
    /**
     * Last value from AntrianMejaEvent, stored even when empty.
     */
    private String NoMeja;
    /**
     * Static, so the value is shared by every instance of this activity and outlives any one of
     * them.
     */
    private static boolean isAlreadyDraft;
    private static boolean isIsAlreadyMember;
    private MaterialDialog mNamaPemesanDialog;
    private Integer mNoOrder;
    private MaterialDialog mNamaPemesanDialogPrint;
    private SearchView mSearchView;
    private Context mContext;

    @BindView(R.id.activity_setting_favorit_rvMember)
    RecyclerView mRvMember;
    @BindView(R.id.invoice_spinner)
    Spinner mSpinnerInvoice;
    @BindView(R.id.activity_setting_favorit_bnvFavorit)
    BottomNavigationView mBtvFavorit;
    @BindView(R.id.activity_setting_favorit_dlFilter)
    DrawerLayout mFilter;
    /**
     * Item pager, holding one SettingFavoritFragment_p per group in mItgrpList.
     */
    @BindView(R.id.activity_main_p_vpItem)
    ViewPager mViewPager;
    @BindView(R.id.activity_main_p_stlItem)
    TabLayout mTabs;
    /**
     * Member pager, built only when the member tab is chosen, with the two fixed tabs from the
     * navigation listener.
     */
    @BindView(R.id.activity_main_p_vpMember)
    ViewPager mViewPagerMember;
    @BindView(R.id.activity_main_p_stlMember)
    TabLayout mTabsMember;
    @BindView(R.id.toolbar_p)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_p_invoice)
    LinearLayout mToolbar_invoice;
    @BindView(R.id.activity_main_p_llDetailOrder)
    LinearLayout mLlDetailOrder;

    /**
     * Stores the list reference only; the tabs change on the next setupViewPager call, which reads
     * mItgrpList at that moment.
     */
    @Override
    public void deployItgrp(List<Itgrp> result) {
        mItgrpList = result;

    }

    /**
     * Delivered on the main thread. Only sync status 1, with the internet permission granted,
     * starts the download service and opens the progress dialog; every other status is just
     * stored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SyncStatus(SyncStatusEvent event){
        status = event.syncStat;
        if (status == 1){
            if (ConnectionUtil.checkInternetPermission(this)){
                startService(downloadIntent);
                showProgressDeterminateDialog();
            }
        }

    }

    /**
     * Runs on the posting thread. Both branches start a new transaction on the shared InvoiceListP
     * and clear its detail lines first, so a draft always loads into an empty sale. Only when the
     * event is not the first draft is the event's sale then loaded as a draft.
     */
    @Subscribe()
    public void refreshDraftPotrait(RefreshDraftPayTotPotraitEvent event){

        if (event.getFirstDraft() == false){
            mInvoiceListP.getSaleTrans().New();

            mInvoiceListP.clearDetail();
            mInvoiceListP.getSaledDraft(event.getSale());
        }else{
            mInvoiceListP.getSaleTrans().New();
            mInvoiceListP.clearDetail();

        }
    }

    @Subscribe
    public void refreshDraft(RefreshDraftEvent event) {
    }


    /**
     * The invoice toolbar's back button takes the same path as the system back key, which opens
     * the settings screen.
     */
    @OnClick(R.id.toolbar_p_bt_back)
    public void onBackInvoice() {
        onBackPressed();
    }

    /**
     * Sticky, so the last posted event is delivered even if it was posted before onStart
     * registered this activity. A non-empty value becomes the customer of the current sale master,
     * while NoMeja takes the value even when empty.
     */
    @Subscribe(sticky = true)
    public void getMeja( AntrianMejaEvent event) {
        if (!event.getMeja().isEmpty()){
            mInvoiceListP.getSaleTrans().getMaster().setCust(event.getMeja());
        }
        NoMeja = event.getMeja();
    }

    /**
     * Sticky like getMeja; an id of 0 is ignored, so the earlier idCust stays.
     */
    @Subscribe(sticky = true)
    public void getIdCust(GetIdCustEvent event) {
        if (event.getIdcust() != 0){
            idCust = event.getIdcust();
        }
    }

    @Override
    public void deployCashier(List<Cashier> result) {

    }

    @Override
    public void deployItemCash(List<CashA> result) {

    }

    /**
     * ButterKnife.bind must come before initViews, which uses the bound toolbar, pagers and tabs.
     * mInvoiceListP is only set in initPresenter, and sticky event handlers that use it run after
     * onStart registers with EventBus, so it is ready by then. Each creation empties the app cache
     * directory.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_favorit_p);
        ButterKnife.bind(this);
        initViews();
        initialCheck();
        initPresenter();
        mContext = this;
        ctx =this;
        this.isDetail = false;
        deleteCache(SettingFavoritActivity_p.this);

        // The receiver is a single shared instance listening for Bluetooth adapter state changes;
        // onDestroy unregisters it, pairing with this registration.
        IntentFilter filter = new IntentFilter("android.bluetooth.adapter.action.STATE_CHANGED");
        registerReceiver(BtPrinterHandlerReceiver.getInstance(), filter);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    /**
     * Detaches the adapter and removes its fragments; mAdapter is whichever adapter was built
     * last, item or member, because both setup methods assign it.
     */
    public void clearViewPager(){
        mViewPager.removeAllViews();
        mViewPager.setAdapter(null);
        mAdapter.clearAllFragment();
    }

    /**
     * true means member mode: shows the member pager and tabs and hides the item ones; false does
     * the reverse.
     */
    private void viewPageVisiblity(boolean visible){
        mViewPager.setVisibility(visible ? View.GONE : View.VISIBLE);
        mTabs.setVisibility(visible ? View.GONE : View.VISIBLE);
        mTabsMember.setVisibility(visible ? View.VISIBLE : View.GONE);
        mViewPagerMember.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static boolean getIsDraftPresent() {
        return isAlreadyDraft;
    }

    public static void setIsDraftPresent(boolean isAlreadyDraft) {
        SettingFavoritActivity_p.isAlreadyDraft = isAlreadyDraft;
    }

    /**
     * InvoiceListP is obtained through getInstance and this activity adds itself as a subscriber;
     * the other presenters are built with this activity as their view.
     */
    private void initPresenter() {
        mInvoiceListP = InvoiceListP.getInstance();
        mInvoiceListP.addSubscriber(this);
        mCashAListP = new CashAListP(this);
        mCashListP = new CashListP(this);
        mPossesListP = new PossesListP(this);
        mCashierListP = new CashierListP(this);
        mOperatorListP = new OperatorListP(this);
        mItemCariP = new ItemCariPresenter(this);

    }

    /**
     * Any exception is swallowed and the result of deleteDir is ignored, so a partial delete
     * passes silently.
     */
    public static void deleteCache(Context context) {
        try {
            File dir = context.getCacheDir();
            deleteDir(dir);
        } catch (Exception e) {
        }
    }

    /**
     * Depth-first: a directory's children are deleted before the directory itself, because
     * File.delete fails on a non-empty directory. The first failure returns false at once and
     * leaves later entries in place. For cache/a/b.txt the order is b.txt, then a, then cache. A
     * null path or one that is neither file nor directory returns false.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
            return dir.delete();
        } else if (dir != null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }

    /**
     * Registers this activity with the crash-reporting manager.
     */
    private void checkForCrashes() {
        CrashManager.register(this);
    }

    /**
     * Registers this activity with the update manager; unregisterManagers undoes it.
     */
    private void checkForUpdates() {
        UpdateManager.register(this);
    }

    private void unregisterManagers() {
        UpdateManager.unregister();
    }

    /**
     * unbindService throws if the connection is not bound; that case is caught and only printed.
     */
    private void UnbindService(ServiceConnection serviceConnection) {
        try {
            unbindService(serviceConnection);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every resume, 500 ms later on the main thread, republishes the current group. The id goes to
     * "itgrp", "onproses" is set true, and an ItemEvent with the same id is posted, so listeners
     * reload the group even after returning from another screen.
     */
    @Override
    protected void onResume() {
        super.onResume();

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                PreferenceManager.getDefaultSharedPreferences(SettingFavoritActivity_p.this.getApplicationContext()).edit().putInt("itgrp", iditgrp).apply();
                PreferenceManager.getDefaultSharedPreferences(SettingFavoritActivity_p.this.getApplicationContext()).edit().putBoolean("onproses", true).apply();
                EventBus.getDefault().post(new ItemEvent(iditgrp));
            }
        }, 500);


    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * EventBus throws on a second registration of the same subscriber. Unregistering only happens
     * in onDestroy, so without this check a stop/start cycle would register twice.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    /**
     * Each SQL failure is printed and leaves its field as it was: iditgrp stays -1 and mBp stays
     * null. The pager is built from mItgrpList as it stands when setupViewPager runs.
     */
    private void initViews() {
        handler = new Handler();
        mItgrpPresenter = new ItgrpListPresenter(this);
        mItgrpPresenter.loadData();
        try {
            ItemDao.getItemDao().readItemFavoritAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        try {
            iditgrp = ItgrpDao.getItgrpDao().getFirstItgrpIDFavorit();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        try {
            mBp = BpDao.getBpDao().cariMemberCash();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("Favorit Item");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.bpm_icon_back));
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Resets the discount preferences, symbol to empty and value to "0", each time the screen
        // is created.
        PreferenceManager.getDefaultSharedPreferences(SettingFavoritActivity_p.this).edit().putString("discSymbol", "").apply();
        PreferenceManager.getDefaultSharedPreferences(SettingFavoritActivity_p.this).edit().putString("discVal", "0").apply();

        // false selects item mode: item pager and tabs visible, member ones hidden.
        this.viewPageVisiblity(false);
        setupViewPager(mViewPager, mItgrpList);
        mTabs.setupWithViewPager(mViewPager);

        mViewPager.addOnPageChangeListener(this);


        mBtvFavorit.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);


    }

    /**
     * Builds a fresh adapter with one new fragment per group, titled by the group name; an empty
     * name gets a fixed placeholder title. With groups named "Drinks" and "", the tabs read
     * "Drinks" and the placeholder. The fragments get no arguments, so they learn their group only
     * through ItemEvent.
     */
    private void setupViewPager(ViewPager viewPager, List<Itgrp> listNama) {
        String name = "";
        mAdapter = new ViewPagerAdapter(getSupportFragmentManager());

        int size = listNama.size();
        for (int a = 0; a < size; a++) {
            SettingFavoritFragment_p fragment_p = new SettingFavoritFragment_p();
            name = listNama.get(a).getName().isEmpty() ? "BELUM DI SET" : listNama.get(a).getName();
            mAdapter.addFrag(fragment_p, name, this);
        }
        viewPager.setAdapter(mAdapter);
    }

    /**
     * Same as setupViewPager but for plain string labels, with SettingFavoritMemberFragment_p
     * pages; it also replaces mAdapter.
     */
    private void setupViewPagerMember(ViewPager viewPager, List<String> listNama) {
        mAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        String name = "";

        int size = listNama.size();
        for (int a = 0; a < size; a++) {
            SettingFavoritMemberFragment_p fragment_p = new SettingFavoritMemberFragment_p();
            name = listNama.get(a).isEmpty() ? "BELUM DI SET" : listNama.get(a);
            mAdapter.addFrag(fragment_p, name, this);
        }
        viewPager.setAdapter(mAdapter);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * In member mode it posts MemberEvent with the page index, 0 for the first tab and 1 for the
     * second. In item mode the position indexes mItgrpList: selecting tab 2 takes
     * mItgrpList.get(2).getId(), stores it in "itgrp", sets "onproses" and posts an ItemEvent with
     * that id.
     */
    @Override
    public void onPageSelected(int position) {
        if (isMember) {
            EventBus.getDefault().post(new MemberEvent(position));
        } else {
            iditgrp = mItgrpList.get(position).getId();
            PreferenceManager.getDefaultSharedPreferences(SettingFavoritActivity_p.this).edit().putInt("itgrp", iditgrp).apply();
            PreferenceManager.getDefaultSharedPreferences(SettingFavoritActivity_p.this).edit().putBoolean("onproses", true).apply();

            EventBus.getDefault().post(new ItemEvent(iditgrp));
            mViewPager.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * If a read throws, isFirstRun keeps its earlier value, false on a fresh instance, and the
     * error is only printed.
     */
    private void initialCheck() {
        try {
            List<Item> resultItem = ItemDao.getItemDao().read();
            List<Itgrp> resultItgrp = ItgrpDao.getItgrpDao().read();
            List<ItemPrice> resultItemPrice = ItemPriceDao.getItemPriceDao().read();
            if (resultItem.isEmpty() || resultItgrp.isEmpty() || resultItemPrice.isEmpty()) {
                isFirstRun = true;
            } else {
                isFirstRun = false;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        Log.i("ISFIRSTRUN", String.valueOf(isFirstRun));
    }


    /**
     * Text changes of one or two characters only update querySearch. Empty text resets the list
     * and three or more characters run a search: "ab" does nothing, "abc" searches.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_favorit_p, menu);

        MenuItem searchItem = menu.findItem(R.id.menu_favorit_search);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);

        mSearchView = (SearchView) searchItem.getActionView();
        mSearchView.setQueryHint("Search");

        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                querySearch = newText;
                if (isMember) {
                    // Clearing the member search posts MemberEvent(1), the index of the second tab
                    // in the member list order, then an empty SearchMemberEvent.
                    if (newText.length() == 0) {
                        EventBus.getDefault().post(new MemberEvent(1));
                        EventBus.getDefault().post(new SearchMemberEvent(newText));
                    } else if (newText.length() >= 3) {
                        EventBus.getDefault().post(new SearchMemberEvent(newText));
                    }
                } else {
                    if (newText.length() == 0) {
                        // commit writes synchronously, so "onproses" is stored before the two
                        // events that follow are posted.
                        PreferenceManager.getDefaultSharedPreferences(SettingFavoritActivity_p.this).edit().putBoolean("onproses", true).commit();
                        EventBus.getDefault().post(new SearchEvent(null, ""));
                        EventBus.getDefault().post(new ItemEvent(iditgrp));
                    } else if (newText.length() >= 3) {
                        // The item search runs synchronously on the main thread, limited to the
                        // current group, price level and cash member. Its list is kept in mList
                        // and posted with the query.
                        mList = mItemCariP.loadDataByItgrp(iditgrp, newText, price_lvl, mBp, 0L, 14L);
                        EventBus.getDefault().post(new SearchEvent(mList, newText));
                    }
                }
                // Returning false leaves SearchView's default handling in place.
                return false;

            }
        });

        if (searchItem != null) {
            mSearchView = (SearchView) searchItem.getActionView();
        }
        if (mSearchView != null) {
            // Links the search view to this activity's searchable configuration through
            // SearchManager.
            mSearchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        }
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void deployOperator(List<Operator> result) {

    }

    @Override
    public void deployItemCash(Map<Long, List<CashA>> result) {

    }

    @Override
    public void loadItem(List<Cash> result) {

    }

    @Override
    public void deployItemPosses(List<Posses> result) {

    }

    @Override
    public void deployItemLoadMore(List<Item> result) {
    }

    @Override
    public void deployItemList(List<Item> result) {

    }


    @Override
    public void deployItem(List<Saled> result) {
        BigDecimal totalPanjang = BigDecimal.ZERO;
        BigDecimal totalHarga = BigDecimal.ZERO;

        for (int a = 0; a < mInvoiceListP.getSaleTrans().getListDetail().size(); a++) {
            totalHarga = totalHarga.add(mInvoiceListP.getSaleTrans().getListDetail().get(a).getQty());
        }

    }

    @Override
    public void showLoading() {

    }


    @Override
    public void hideLoading() {
    }

    /**
     * invalidateOptionsMenu makes the menu be rebuilt, which calls onCreateOptionsMenu again and
     * re-attaches the search listener.
     */
    private void updateNotificationsBadge(int count) {
        mDraftCount = count;
        invalidateOptionsMenu();
    }

    /**
     * Reads totalDraft in the background step and hands it to updateNotificationsBadge on the UI
     * thread.
     */
    class FetchCountTask extends AsyncTask<Void, Void, Integer> {
        public FetchCountTask() {
        }

        @Override
        protected Integer doInBackground(Void... params) {
            return totalDraft;
        }

        @Override
        public void onPostExecute(Integer count) {
            updateNotificationsBadge(count);
        }
    }

    /**
     * Modal progress dialog with a maximum of 100. Once shown, a worker thread adds
     * mProgressDownload every 50 ms until progress equals the maximum, the thread is interrupted
     * or the dialog is cancelled. With a step of 5 that is 20 ticks, about one second. It then
     * shows "Done" and dismisses itself 4000 ms later.
     */
    public void showProgressDeterminateDialog() {
        new MaterialDialog.Builder(this)
                .title("Informasi")
                .content("Mohon Tunggu, Sedang Memuat Data Item...")
                .contentGravity(GravityEnum.CENTER)
                .progress(false, 100, false)
                .cancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        if (mThread != null) {
                            mThread.interrupt();
                        }
                    }
                })
                .showListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialogInterface) {
                        final MaterialDialog dialog = (MaterialDialog) dialogInterface;
                        startThread(new Runnable() {
                            @Override
                            public void run() {
                                while (dialog.getCurrentProgress() != dialog.getMaxProgress() && !Thread.currentThread().isInterrupted() && !dialog.isCancelled()) {
                                    try {
                                        Thread.sleep(50);
                                    } catch (InterruptedException e) {
                                        // Thread.sleep clears the interrupt flag when it throws,
                                        // so the loop must break here; its isInterrupted check
                                        // would not see the interrupt.
                                        break;
                                    }
                                    dialog.incrementProgress(mProgressDownload);
                                }
                                // Resetting mThread and changing the dialog must happen on the
                                // main thread, hence runOnUiThread.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mThread = null;
                                        dialog.setContent("Done");
                                        handler = new Handler();
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                dialog.dismiss();
                                            }
                                        }, 4000);
                                    }
                                });
                            }
                        });
                    }
                })
                .canceledOnTouchOutside(false)
                .cancelable(false)
                .show();
    }

    /**
     * Interrupting is cooperative: the earlier runnable stops at its next sleep or loop check, so
     * only the newest thread keeps advancing a dialog.
     */
    private void startThread(Runnable runnable) {
        if (this.mThread != null)
            this.mThread.interrupt();
        this.mThread = new Thread(runnable);
        this.mThread.start();
    }

    /**
     * Returning false reports every touch that reaches the activity as unhandled.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Does not return through the back stack. It starts the settings screen chosen by
     * IntentChooser with a slide transition, then finishes this activity so it is not left
     * underneath.
     */
    @Override
    public void onBackPressed() {
        Intent settingIntent = IntentChooser.getSettingIntentP(getApplicationContext());
        startActivity(settingIntent);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        finish();
    }


    /**
     * Page position maps to list index: getItem(i) and getPageTitle(i) read the same index of two
     * lists that addFrag fills in step.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFrag(Fragment fragment, String title, Context context) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }

        /**
         * Removes each fragment from the fragment manager in its own transaction, then empties the
         * list so getCount returns 0.
         */
        public void clearAllFragment(){
            if (mFragmentList.size() > 0) {
                for (Fragment fragment : mFragmentList) {
                    SettingFavoritActivity_p.this.getSupportFragmentManager().beginTransaction().remove(fragment).commit();
                }
                mFragmentList.clear();
            }
        }
    }

    /**
     * Undoes the EventBus registration from onStart and the receiver registration from onCreate;
     * unregisterReceiver throws if the receiver is not registered.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        unregisterReceiver(BtPrinterHandlerReceiver.getInstance());
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    /**
     * Logs one message before its background step and one during it; the background step returns
     * null.
     */
    private class DoCloudSync extends AsyncTask<Void, Void, Void> {
        private final Context ctx;

        private DoCloudSync(Context ctx) {
            this.ctx = ctx;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Log.i("ACTIVITYMAIN", "ON PRE EXECUTE");
        }

        @Override
        protected Void doInBackground(Void... params) {
            Log.i("ACTIVITYMAIN", "DO IN BACKGROUND");
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }


    /**
     * Returning true marks the tapped item as selected; an unknown id returns false and leaves the
     * selection unchanged.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_item:
                    isMember = false;
                    getSupportActionBar().setTitle("Favorit Item");
                    viewPageVisiblity(isMember);
                    mRvMember.setVisibility(View.GONE);
                    try {
                        // The first favourite group is read again, so switching back to items
                        // always restarts at that group rather than the last one viewed.
                        iditgrp = ItgrpDao.getItgrpDao().getFirstItgrpIDFavorit();
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                    setupViewPager(mViewPager, mItgrpList);
                    // Removing before adding keeps this activity registered only once, so each
                    // page change calls onPageSelected a single time.
                    mViewPager.removeOnPageChangeListener(SettingFavoritActivity_p.this);
                    mViewPager.addOnPageChangeListener(SettingFavoritActivity_p.this);
                    mTabs.setupWithViewPager(mViewPager);
                    mViewPager.setVisibility(View.VISIBLE);

                    PreferenceManager.getDefaultSharedPreferences(SettingFavoritActivity_p.this).edit().putInt("itgrp", iditgrp).apply();
                    PreferenceManager.getDefaultSharedPreferences(SettingFavoritActivity_p.this).edit().putBoolean("onproses", true).apply();

                    EventBus.getDefault().post(new ItemEvent(iditgrp));
                    return true;
                case R.id.navigation_member:
                    isMember = true;
                    getSupportActionBar().setTitle("Favorit Member");
                    viewPageVisiblity(isMember);
                    mRvMember.setVisibility(View.GONE);

                    List<String> strings = new ArrayList<>();
                    strings.add("FAVORIT");
                    strings.add("ALL");
                    setupViewPagerMember(mViewPagerMember, strings);
                    mViewPagerMember.removeOnPageChangeListener(SettingFavoritActivity_p.this);
                    mViewPagerMember.addOnPageChangeListener(SettingFavoritActivity_p.this);
                    mTabsMember.setupWithViewPager(mViewPagerMember);
                    mRvMember.setHasFixedSize(true);
                    mRvMember.setLayoutManager(new LinearLayoutManager(SettingFavoritActivity_p.this.ctx));
                    // After 500 ms, MemberEvent(0) asks the first member tab to load, since
                    // setting up the pager does not call onPageSelected.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            EventBus.getDefault().post(new MemberEvent(0));
                        }
                    }, 500);
                    return true;

            }
            return false;
        }

    };
    /**
     * Only logs when connected and does nothing on disconnection.
     */
    private ServiceConnection mConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName arg0, IBinder binder) {
            Log.i("SERVICETASK", "SERVICE IS NOW CONNECTED");
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
        }
    };
}
