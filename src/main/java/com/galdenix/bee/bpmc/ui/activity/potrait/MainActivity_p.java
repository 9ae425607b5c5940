/*
 * Runs the portrait point-of-sale screen: item groups become ViewPager tabs, the current sale
 * lives in the shared InvoiceListP singleton, and the toolbar shows the sale's channel, member and
 * an optional customer or table panel. Switching tabs, resuming, leaving the detail view with Back
 * and clearing a search set an "onproses" flag in default SharedPreferences and post an ItemEvent
 * for the current group id, while searches of three or more characters post a SearchEvent with
 * results. EventBus subscribers here take draft refreshes, table and customer ids, member changes
 * and privilege grants, several of them sticky. InvoiceListP calls deployItem back, which drives
 * the totals card and the switch between the item grid and the order detail view tracked by
 * isDetail. A master-discount dialog edits a per-sale discount, guarded by a privilege that a
 * six-digit operator PIN can grant.
 */
package com.galdenix.bee.bpmc.ui.activity.potrait;

import android.app.SearchManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.Slide;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.amazonaws.services.cognitoidentity.model.ResourceNotFoundException;
import com.andexert.library.RippleView;
import com.galdenix.bee.beebl.calc.PromoCalc;
import com.galdenix.bee.beebl.dao.BpDao;
import com.galdenix.bee.beebl.dao.ItemDao;
import com.galdenix.bee.beebl.dao.PromoDao;
import com.galdenix.bee.beebl.model.Bp;
import com.galdenix.bee.beebl.model.Cashier;
import com.galdenix.bee.beebl.model.Item;
import com.galdenix.bee.beebl.model.Itgrp;
import com.galdenix.bee.beebl.model.Sale;
import com.galdenix.bee.beebl.model.SalePromo;
import com.galdenix.bee.beebl.model.Saled;
import com.galdenix.bee.beebl.trans.AddOnTrans;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.bl.db.dao.ChannelDao;
import com.galdenix.bee.bpmc.bl.db.dao.ItemPriceDao;
import com.galdenix.bee.bpmc.bl.db.dao.ItgrpDao;
import com.galdenix.bee.bpmc.bl.db.dao.OperatorDao;
import com.galdenix.bee.bpmc.bl.db.model.Cash;
import com.galdenix.bee.bpmc.bl.db.model.CashA;
import com.galdenix.bee.bpmc.bl.db.model.Channel;
import com.galdenix.bee.bpmc.bl.db.model.ItemPrice;
import com.galdenix.bee.bpmc.bl.db.model.Operator;
import com.galdenix.bee.bpmc.bl.db.model.Posses;
import com.galdenix.bee.bpmc.printer.usb.BeePrinterHandler;
import com.galdenix.bee.bpmc.regevent.AddMemberList;
import com.galdenix.bee.bpmc.regevent.AntrianMejaEvent;
import com.galdenix.bee.bpmc.regevent.ConnectAllBluetoothEvent;
import com.galdenix.bee.bpmc.regevent.DiskonMasterEvent;
import com.galdenix.bee.bpmc.regevent.GetIdCustEvent;
import com.galdenix.bee.bpmc.regevent.ItemEvent;
import com.galdenix.bee.bpmc.regevent.KickDrawerOutEvent;
import com.galdenix.bee.bpmc.regevent.PrivilegeEvent;
import com.galdenix.bee.bpmc.regevent.RefreshDraftEvent;
import com.galdenix.bee.bpmc.regevent.RefreshDraftPayTotPotraitEvent;
import com.galdenix.bee.bpmc.regevent.SearchEvent;
import com.galdenix.bee.bpmc.service.BtPrinterHandlerReceiver;
import com.galdenix.bee.bpmc.ui.config.PrivilegeConfig;
import com.galdenix.bee.bpmc.ui.custom.BAppCompatActivity;
import com.galdenix.bee.bpmc.ui.dialog.DialogBuilder;
import com.galdenix.bee.bpmc.ui.dialog.DiskonMasterDialogBuilder;
import com.galdenix.bee.bpmc.ui.dialog.ErrorDialogBuilder;
import com.galdenix.bee.bpmc.ui.dialog.PrivilegeDialogBuilder;
import com.galdenix.bee.bpmc.ui.drawerMenu.DrawerDraftHelper;
import com.galdenix.bee.bpmc.ui.fragment.landscape.InvoiceFragment;
import com.galdenix.bee.bpmc.ui.fragment.landscape.ItgrpListFragment;
import com.galdenix.bee.bpmc.ui.fragment.landscape.PosItemGridFragment;
import com.galdenix.bee.bpmc.ui.fragment.potrait.InvoiceFragment_p;
import com.galdenix.bee.bpmc.ui.fragment.potrait.PosItemGridFragment_p;
import com.galdenix.bee.bpmc.ui.presenter.CashAListP;
import com.galdenix.bee.bpmc.ui.presenter.CashListP;
import com.galdenix.bee.bpmc.ui.presenter.CashierListP;
import com.galdenix.bee.bpmc.ui.presenter.DraftListP;
import com.galdenix.bee.bpmc.ui.presenter.InvoiceListP;
import com.galdenix.bee.bpmc.ui.presenter.ItemCariPresenter;
import com.galdenix.bee.bpmc.ui.presenter.ItgrpListPresenter;
import com.galdenix.bee.bpmc.ui.presenter.OperatorListP;
import com.galdenix.bee.bpmc.ui.presenter.PossesListP;
import com.galdenix.bee.bpmc.ui.view.CashAI;
import com.galdenix.bee.bpmc.ui.view.CashI;
import com.galdenix.bee.bpmc.ui.view.CashierI;
import com.galdenix.bee.bpmc.ui.view.DraftI;
import com.galdenix.bee.bpmc.ui.view.InvoiceI;
import com.galdenix.bee.bpmc.ui.view.ItemView;
import com.galdenix.bee.bpmc.ui.view.ItgrpListView;
import com.galdenix.bee.bpmc.ui.view.OperatorI;
import com.galdenix.bee.bpmc.ui.view.PossesI;
import com.galdenix.bee.bpmc.util.BMiscellaneousUtil;
import com.galdenix.bee.bpmc.util.BadgeDraft;
import com.galdenix.bee.bpmc.util.ConnectionUtil;
import com.galdenix.bee.bpmc.util.Currency;
import com.galdenix.bee.bpmc.util.DateUtil;
import com.galdenix.bee.bpmc.util.IntentChooser;
import com.galdenix.bee.bpmc.util.LogEventUtil;
import com.google.android.material.tabs.TabLayout;
import com.mikepenz.materialdrawer.Drawer;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import net.hockeyapp.android.CrashManager;
import net.hockeyapp.android.UpdateManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity_p extends BAppCompatActivity implements DraftI, ItgrpListView, InvoiceI, CashAI,
        CashI, PossesI, OperatorI, CashierI, ItemView, ViewPager.OnPageChangeListener {

    /**
     * Static, so both values outlive this activity and are shared by every instance.
     * isIsAlreadyMember is true while a non-default member is selected; onMemberChange sets it and
     * onClickMember reads it to decide whether tapping the member icon resets to CASH.
     */
    private static boolean isIsAlreadyMember, isAlreadyDraft;
    @BindView(R.id.toolbar_p)
    Toolbar mToolbar;
    @BindView(R.id.activity_main_p_vpItem)
    ViewPager mViewPager;
    @BindView(R.id.activity_main_channel_vDevider)
    View mVDevider;
    @BindView(R.id.activity_main_p_stlItem)
    TabLayout mTabs;
    @BindView(R.id.toolbar_main_channel_llCust)
    LinearLayout mLlCust;
    @BindView(R.id.activity_main_p_llDetailOrder)
    LinearLayout mLlDetailOrder;
    @BindView(R.id.toolbar_main_channel_tvCust)
    TextView mTvCust;
    @BindView(R.id.dialog_privilege_tvTitle)
    TextView mPrivilegeTitle;
    @BindView(R.id.dialog_privilege_tvTitle2)
    TextView mPrivilegeTitle2;
    @BindView(R.id.toolbar_main_channel_tvTypeCust)
    TextView mTvTypeCust;
    @BindView(R.id.toolbar_main_channel_tvMember)
    TextView mTvMember;
    @BindView(R.id.toolbar_main_channel_tvChannel)
    TextView mTvChannel;
    @BindView(R.id.toolbar_main_channel_ivChannel)
    ImageView mIvChannel;
    @BindView(R.id.toolbar_main_channel_ivMember)
    ImageView mIvMember;
    @BindView(R.id.activity_main_p_tvQty)
    TextView mTvQtyTotal;
    @BindView(R.id.activity_main_p_tvSubtotal)
    TextView mTvSubtotal;
    @BindView(R.id.activity_main_p_cvTotal)
    CardView mCvTotal;
    @BindView(R.id.activity_main_p_clTotal)
    ConstraintLayout mClTotal;
    @BindView(R.id.activity_main_p_clContent)
    ConstraintLayout mClContent;
    @BindView(R.id.activity_main_ll)
    RelativeLayout mLlMain;
    @BindView(R.id.activity_main_ll2)
    LinearLayout mLlMain2;
    @BindView(R.id.dialog_privilege)
    LinearLayout mLlPrivielge;
    @BindView(R.id.activity_main_p_rlDetail)
    RelativeLayout mDetailitem;

    private boolean isFirstRun = false, isValidPayment = false;
    private String no_trx;
    private Thread mThread;
    /**
     * mDrawerDraft is rebuilt by refreshDraft and opened from the draft menu item.
     */
    private Drawer mDrawer, mDrawerDraft;
    private Context mContext, ctx;
    private CashListP mCashListP;
    private InvoiceListP mInvoiceListP;
    private DrawerLayout mDrawerLayout;
    private PagerAdapter mPagerAdapter;
    private CashierListP mCashierListP;
    /**
     * idCust only changes through getIdCust, which ignores a zero id, so it keeps the last nonzero
     * customer id posted.
     */
    private Integer idCust, mNoOrder, mEvent, mCounter;
    private Bp addNewBp, mBp;
    private CashAListP mCashAListP;
    private long mPossesActive, mCashierActive, mCashActive;
    private PossesListP mPossesListP;
    private Handler handler;
    private OperatorListP mOperatorListP;
    private Intent downloadIntent, uploadIntent;
    private Operator operator;
    private ViewPagerAdapter mAdapter;
    private MaterialDialog mDialogListPromo, mNamaPemesanDialog, dialog_info, mNamaPemesanDialogPrint,
            mEditSaledItemDialog, mDiskonMasterDialog;
    private TextWatcher mPinWatcher;
    /**
     * Read once, when the activity is constructed. onPrivilege overwrites it from PIN grants, and
     * the discount dialog's Save and Cancel buttons reload it from PrivilegeConfig, so a PIN grant
     * lasts only until that dialog closes.
     */
    private Boolean mEditDiscMaster = PrivilegeConfig.getInstance().hasAccess("845005", "DISC_MASTER");
    private ItgrpListPresenter mItgrpPresenter;
    private String NoMeja, choosePrinter, discSymb;
    /**
     * mDraftCount feeds the badge in onCreateOptionsMenu, and totalDraft is the raw count handed
     * to FetchCountTask. price_lvl starts at 1, is replaced by the selected member's price level,
     * and is passed to each search.
     */
    private int mDraftCount = 0, totalDraft = 0, mProgressDownload = 0, price_lvl = 1;
    private Cashier cashier;
    private Fragment mContent;
    private ItemCariPresenter mItemCariP;
    private List<Item> mItem, mItemList;
    private List<Itgrp> mItgrpList = new ArrayList<>();
    /**
     * Starts at 1, but initViews replaces it with the first group id, or -1 when there is none. It
     * stays 1 only if that read throws SQLException. onPageSelected updates it, and it is the
     * group sent in every ItemEvent and search.
     */
    private Integer iditgrp = 1;
    private DraftListP mDraftListP;
    private boolean isAllowNext = false;
    private Integer status;
    private boolean draft = false, isDiscNominalType = false, isEnableChooseCust = false, isEnableChooseSales = false;
    private List<Bp> listBpAll = new ArrayList<>();
    private Boolean discSymbol = true;
    private boolean isDetail = false;
    private MenuItem mDraftMenu;
    private SearchView mSearchView;
    private MenuItem mSearchMenu;
    public boolean onDraft = false;
    private FragmentPagerAdapter mTabsAdapter;
    private List<String> spinnerArray = new ArrayList<>();
    private BigDecimal mSubtotalDetail;
    private List<Item> mList = new ArrayList<>();
    /**
     * Holds the latest search text after every change, including the empty string once the query
     * is cleared.
     */
    public String querySearch = "";
    /**
     * Only logs on connect and does nothing on disconnect.
     */
    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            Log.i("SERVICETASK", "SERVICE IS NOW CONNECTED");
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    /**
     * Receives the groups loaded by mItgrpPresenter in initViews. An empty list opens a blocking
     * dialog that leaves the screen, but the list is stored either way. onPageSelected maps a tab
     * position to the entry at the same index, so this list must keep the order setupViewPager
     * used to build the tabs.
     */
    @Override
    public void deployItgrp(List<Itgrp> mItgrpList) {
        if (mItgrpList.size() == 0) {
            showDialogUpdate();
        }

        this.mItgrpList = mItgrpList;
    }

    /**
     * Not cancelable, so the only way out is the positive button, which runs onBackPressed. With
     * no overlay, no detail view and an empty sale, that goes straight to the dashboard.
     */
    private void showDialogUpdate() {
        MaterialDialog dialog = DialogBuilder.showInfoDialogs(this, "",
                "Data Kosong! Pastikan data tidak kosong lalu silahkan perbarui data lagi");
        dialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                onBackPressed();
            }
        });

        dialog.setCancelable(false);
        dialog.show();


    }

    @Subscribe
    public void refreshDraftPotrait(RefreshDraftPayTotPotraitEvent event) {
        if (!event.getFirstDraft()) {
            mInvoiceListP.getSaleTrans().New();
            mInvoiceListP.clearDetail();
            mInvoiceListP.getSaledDraft(event.getSale());
        } else {
            mInvoiceListP.getSaleTrans().New();
            mInvoiceListP.clearDetail();
        }
    }

    /**
     * Rebuilds the draft drawer and badge, including when no draft remains.
     */
    @Subscribe
    public void refreshDraft(RefreshDraftEvent event) {
        mDraftListP = new DraftListP(this);
        // loadData() runs twice: once to build the drawer and once for deployDraft, which stores
        // the count and updates the badge through FetchCountTask.
        mDrawerDraft = DrawerDraftHelper.createDraft(this, mDraftListP.loadData(), mDrawerLayout.getRootView());
        deployDraft(mDraftListP.loadData());
    }

    /**
     * Sticky, so the last posted table event is delivered as soon as register() runs in onCreate
     * or onStart. An empty value leaves the sale's customer unchanged but still blanks the label.
     * The customer panel and divider are shown only when the event is confirmed.
     */
    @Subscribe(sticky = true)
    public void getMeja(AntrianMejaEvent event) {


        if (!event.getMeja().isEmpty()) {
            mInvoiceListP.getSaleTrans().getMaster().setCust(event.getMeja());
        }

        NoMeja = event.getMeja();
        mLlCust.setVisibility(event.isKonfirmasi() ? View.VISIBLE : View.GONE);
        mVDevider.setVisibility(event.isKonfirmasi() ? View.VISIBLE : View.GONE);
        setCustName(NoMeja);

    }

    /**
     * Sticky. A zero id is ignored, so idCust keeps its previous value.
     */
    @Subscribe(sticky = true)
    public void getIdCust(GetIdCustEvent event) {
        if (event.getIdcust() != 0) {
            idCust = event.getIdcust();
        }
    }

    /**
     * Both "DISC_MASTER" and "ALL" set mEditDiscMaster; any other privilege type is ignored. The
     * PIN watcher in showDialogDiskonMaster posts the DISC_MASTER events.
     */
    @Subscribe
    public void onPrivilege(PrivilegeEvent event) {
        if (event.getTypePrivilege().equals("DISC_MASTER"))
            mEditDiscMaster = event.getGranted();
        if (event.getTypePrivilege().equals("ALL"))
            mEditDiscMaster = event.getGranted();
    }

    /**
     * Index into mListChannel of the channel picked in the channel dialog. It stays 0 until a pick
     * is made, which matches the first channel that initToolbar applies.
     */
    private Integer channelPosition = 0;

    public List<Channel> getmListChannel() {
        return mListChannel;
    }

    public Integer getChannelPosition() {
        return channelPosition;
    }

    /**
     * Sticky, and delivered on the main thread. Integer.parseInt throws NumberFormatException for
     * a non-numeric pricelvl_id. The sticky GetIdCustEvent posted below reaches getIdCust, a
     * posting-thread subscriber, before this method goes on.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMemberChange(AddMemberList list) {

        mBp = new Bp();
        mBp = list.getmBp();
        mTvMember.setText(mBp.getNama());
        price_lvl = Integer.parseInt(mBp.getPricelvl_id());
        // Stays empty if the default branch lookup throws SQLException.
        String cashName = "";
        try {
            cashName = BpDao.getBpDao().getDefaultBPBranch().getNama();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        EventBus.getDefault().postSticky(new GetIdCustEvent(mBp.getId()));
        // The branch-name check below sets isIsAlreadyMember in both of its branches, so it
        // decides the final value. For example, a member named "CASH" that differs from the
        // default branch name ends with the flag true and the close icon.
        if (mTvMember.getText().toString().equals("CASH")) {
            isIsAlreadyMember = false;
            mTvMember.setText("CASH");
        } else {
            isIsAlreadyMember = true;
            mTvMember.setText(mBp.getNama());
        }

        // A match with the default branch name counts as no member and shows the pencil icon;
        // tapping the icon then does nothing in onClickMember. Any other member gets the close
        // icon, and tapping it resets the sale to CASH.
        if (cashName.equals(mBp.getNama())) {
            isIsAlreadyMember = false;
            try {

                mIvMember.setBackground(getResources().getDrawable(R.drawable.bpm_icon_pencil));
            } catch (ResourceNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            isIsAlreadyMember = true;
            mIvMember.setBackground(getResources().getDrawable(R.drawable.bpm_icon_close));

        }


    }

    /**
     * Order matters here. Views are bound and the presenter set before EventBus registration
     * because sticky subscribers are called inside register() and touch views and mInvoiceListP.
     * initViews sets isEnableChooseCust, which initToolbar reads. initPresenter sets mInvoiceListP,
     * which initToolbar and the reset below use.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_main_p);
        } catch (Exception ex) {
            ErrorDialogBuilder.getInstance().showDialog(this, "Terjadi kesalahan, silahkan hubungi support kami!\n" + "", ex);
            ex.printStackTrace();
        }

        ButterKnife.bind(this);
        initViews();
        initialCheck();
        initPresenter();
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        initToolbar();
        mContext = this;
        ctx = this;
        resetPromo();

        isDetail = false;

        // Creates the add-on holder when it is missing, because the next calls dereference it.
        if (mInvoiceListP.getSaleTrans().getAddOnTrans() == null) {
            mInvoiceListP.getSaleTrans().setAddOnTrans(new AddOnTrans());
        }
        // PromoCalc and InvoiceListP are singletons that outlive the previous screen. Promo
        // bonuses, add-ons and detail lines are therefore cleared here, so each new screen starts
        // with an empty sale.
        PromoCalc.getInstance().getListPromoBonus().clear();
        mInvoiceListP.getSaleTrans().getAddOnTrans().New();
        mInvoiceListP.getSaleTrans().getAddOnTrans().clearDetailTransaction();
        mInvoiceListP.getSaleTrans().New();
        mInvoiceListP.clearDetail();

        // Empties the app's cache directory on every create.
        deleteCache(this);
        // Registers the shared receiver for Bluetooth adapter state changes. onDestroy unregisters
        // it, so each onCreate must be matched by an onDestroy.
        IntentFilter i = new IntentFilter("android.bluetooth.adapter.action.STATE_CHANGED");
        registerReceiver(BtPrinterHandlerReceiver.getInstance(), i);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);

    }

    /**
     * Static, so the draft flag can be read and written without an activity reference.
     */
    public static boolean getIsDraftPresent() {
        return isAlreadyDraft;
    }

    public static void setIsDraftPresent(boolean bool) {
        isAlreadyDraft = bool;
    }

    /**
     * Subscribes this activity to the shared InvoiceListP; onBackPressed and onDestroy unsubscribe it.
     * The active cashier read here is used in onResume's log bundle, which dereferences it.
     */
    private void initPresenter() {
        InvoiceListP.getInstance().addSubscriber(this);
        mInvoiceListP = InvoiceListP.getInstance();
        mCashAListP = new CashAListP(this);
        mCashListP = new CashListP(this);
        mPossesListP = new PossesListP(this);
        mCashierListP = new CashierListP(this);
        mOperatorListP = new OperatorListP(this);
        mItemCariP = new ItemCariPresenter(this);
        cashier = mCashierListP.getActiveCashier();
    }

    /**
     * Any exception from the deletion is swallowed, including the NullPointerException raised when
     * a directory cannot be listed, so a failed clean-up does not stop onCreate.
     */
    public static void deleteCache(Context context) {
        try {
            File dir = context.getCacheDir();
            deleteDir(dir);
        } catch (Exception e) {
        }
    }

    /**
     * Deletes depth first, each child recursively before the directory itself, because
     * File.delete() removes only empty directories. For cache/a/b.txt it deletes b.txt, then a,
     * then cache. The first failure returns false at once and leaves the remaining entries. A null
     * or nonexistent path returns false.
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

    private void checkForCrashes() {
        CrashManager.register(this);
    }

    private void checkForUpdates() {
        UpdateManager.register(this);
    }

    /**
     * Called from onDestroy to drop the update manager registration.
     */
    private void unregisterManagers() {
        UpdateManager.unregister();
    }

    private void UnbindService(ServiceConnection conn) {
        try {
            unbindService(conn);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on every return to the screen. It starts the sync service, reloads the invoice so
     * deployItem repaints the totals, reconnects or checks the printer, and re-requests items for
     * the current group.
     */
    @Override
    protected void onResume() {
        super.onResume();
        BMiscellaneousUtil.startSyncService(this, false, true);
        mInvoiceListP.loadData();


        // choosePrinter is set in initViews before onResume can run. A USB printer is reconnected
        // only if it is already connected, and any other printer type is diagnosed. When printing
        // is inactive, neither runs.
        Boolean isActive = PreferenceManager.getDefaultSharedPreferences(this).getBoolean(getResources().getString(R.string.pref_print_spActivate), false);
        if (choosePrinter.equals("USB") && isActive) {
            if (BeePrinterHandler.getInstance().isPrinterConnected()) {
                BeePrinterHandler.getInstance().reconnectPrinter();
            }
        } else if (!choosePrinter.equals("USB") && isActive) {
            ConnectionUtil.PrinterDiagnose(ctx);

        }

        // Posted on every resume, whatever the printer settings above.
        EventBus.getDefault().post(new ConnectAllBluetoothEvent());

        //delay atau jeda
        handler = new Handler();
        // The Handler is created on the main thread, so this runnable runs there 250 ms later. It
        // repeats the steps of onPageSelected for the current iditgrp.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putInt("itgrp", iditgrp).apply();
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putBoolean("onproses", true).apply();
                EventBus.getDefault().post(new ItemEvent(iditgrp));
            }
        }, 250);

        // Logs one "create_sale" event per resume, not per sale, with the cashier name and the
        // current time.
        Bundle bundle = new Bundle();
        bundle.putString("cashier", cashier.getCashier());
        bundle.putString("create_sale_time", DateUtil.dateToString(new Date()));
        LogEventUtil.getInstance(this);
        LogEventUtil.logEvent("create_sale", bundle);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Resets no_order to 0 and sets pref_add_Detail to true. removeAllStickyEvents clears every
     * sticky event on the default bus, not just this activity's, so the member, table and customer
     * id do not carry over into a new instance. The receiver and the presenter subscription from
     * onCreate are released here, even though onBackPressed may already have unsubscribed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putInt("no_order", 0).apply();
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().removeAllStickyEvents();
        unregisterManagers();
        PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                .edit().putBoolean(getResources().getString(R.string.pref_add_Detail), true).apply();
        unregisterReceiver(BtPrinterHandlerReceiver.getInstance());
        mInvoiceListP.unsubscribe(this);
    }

    /**
     * Must run before initToolbar and onResume. It sets the draft presenter, iditgrp,
     * choosePrinter and isEnableChooseCust that they read, and builds the tabs from mItgrpList.
     */
    private void initViews() {
        mDrawerLayout = (DrawerLayout) findViewById(R.id.activity_main_drawer);
        mDraftListP = new DraftListP(this);
        mItgrpPresenter = new ItgrpListPresenter(this);
        mItgrpPresenter.loadData();

        // getFirstItgrpID() is called twice: once for the null check and once for the value.
        try {
            iditgrp = ItgrpDao.getItgrpDao().getFirstItgrpID() == null ? -1 :
                    ItgrpDao.getItgrpDao().getFirstItgrpID();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("POS");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.bpm_icon_back));
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mDrawerDraft = DrawerDraftHelper.createDraft(this, mDraftListP.loadData(), mDrawerLayout.getRootView());
        new FetchCountTask().execute();
        // Each time the screen is created, this resets the master-discount preferences to no
        // symbol and a value of "0" and marks no draft active.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putString("discSymbol", "").apply();
        PreferenceManager.getDefaultSharedPreferences(this).edit().putString("discVal", "0").apply();
        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putBoolean(getResources().getString(R.string.pref_draft_active), false).apply();

        choosePrinter = PreferenceManager.getDefaultSharedPreferences(this).getString(getResources().getString(R.string.pref_print_lpChoose_Printer), "");

        // Shows a warning while the "check_update_sale" preference is set. This method does not
        // clear it.
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("check_update_sale", false)) {
            DialogBuilder.showInfoDialog(this, "Informasi", "Gagal Update data table, silahkan hubungi support untuk perbaikan data");
        }

        // setupWithViewPager takes the tab titles from ViewPagerAdapter.getPageTitle, and this
        // activity listens for page changes to track the selected group.
        setupViewPager(mViewPager, mItgrpList);
        mTabs.setupWithViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(this);

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.FlContentInvoice, new InvoiceFragment_p())
                .commit();

        mPrivilegeTitle.setTextSize(17);
        mPrivilegeTitle2.setTextSize(17);
        isEnableChooseCust =
                PreferenceManager.getDefaultSharedPreferences(this)
                        .getBoolean(getResources().getString(R.string.pref_util_enable_choose_cust), false);
    }

    List<Channel> mListChannel = new ArrayList<>();
    private String mDefaultNama = "CASH";
    private String mDefaultMeja = "-";

    /**
     * Loads the channels; the first one becomes the sale's channel and the toolbar default,
     * matching channelPosition 0. With no channels, the label is blank and the sale's channel_id
     * is left as it was. The customer panel and divider end up hidden in every branch; customer
     * mode and table mode only set the label texts.
     */
    private void initToolbar() {
        try {
            mListChannel = ChannelDao.getInstance().read();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        if (isEnableChooseCust) {
            mLlCust.setVisibility(View.GONE);
            mVDevider.setVisibility(View.GONE);
            if (isAntrianCustomer()) {
                mTvTypeCust.setText("Customer : ");
                mTvCust.setText("CASH");

            } else if (isAntrianTable()) {
                mTvTypeCust.setText("Meja : ");
                mTvCust.setText("-");

            } else {
                mLlCust.setVisibility(View.GONE);
                mVDevider.setVisibility(View.GONE);
            }
        } else {
            mLlCust.setVisibility(View.GONE);
            mVDevider.setVisibility(View.GONE);

        }

        if (mListChannel.size() > 0) {
            // A null or empty color falls back to background_success. Otherwise Color.parseColor
            // expects a form such as "#FF5722" and throws IllegalArgumentException on anything it
            // cannot parse. loadChannel and onBindViewHolder use the same rule.
            int color = mListChannel.get(0).getColor() != null
                    && !mListChannel.get(0).getColor().isEmpty() ?
                    Color.parseColor(mListChannel.get(0).getColor())
                    : getResources().getColor(R.color.background_success);
            mInvoiceListP.getSaleTrans().getMaster().setChannel_id(mListChannel.get(0).getId());
            mTvChannel.setText(mListChannel.get(0).getName().toUpperCase());
            Drawable icon = getResources().getDrawable(R.drawable.bpm_icon_channel);
            // SRC_IN tints the icon's opaque pixels with the channel color and keeps its shape.
            icon.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
            mIvChannel.setBackground(icon);

        } else {
            mTvChannel.setText("");
        }
    }

    /**
     * Adds one PosItemGridFragment_p per group, in list order, titled with the group name or
     * "BELUM DI SET" when the name is empty. The fragments take no group argument; the group is
     * sent only through ItemEvent.
     */
    private void setupViewPager(ViewPager viewPager, List<Itgrp> mListItgrp) {
        mAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        int itgrpCount = mListItgrp.size();
        for (int i = 0; i < itgrpCount; i++) {
            PosItemGridFragment_p fragment_p = new PosItemGridFragment_p();
            mAdapter.addFrag(fragment_p, mListItgrp.get(i).getName().isEmpty() ? "BELUM DI SET" : mListItgrp.get(i).getName(), this);
        }
        viewPager.setAdapter(mAdapter);
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Maps the tab index to the group at the same index in mItgrpList. Selecting tab 2, for
     * example, stores mItgrpList.get(2).getId() as "itgrp", sets "onproses" to true and posts an
     * ItemEvent for that group.
     */
    @Override
    public void onPageSelected(int currentPosition) {
        iditgrp = mItgrpList.get(currentPosition).getId();
        PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("itgrp", iditgrp).apply();
        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("onproses", true).apply();
        EventBus.getDefault().post(new ItemEvent(iditgrp));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * isFirstRun becomes true when the items, groups or prices table is empty. It stays false if a
     * read throws SQLException, and it is only logged.
     */
    private void initialCheck() {
        try {
            List<Item> itemList = ItemDao.getItemDao().read();
            List<Itgrp> itgrpList = ItgrpDao.getItgrpDao().read();
            List<ItemPrice> priceList = ItemPriceDao.getItemPriceDao().read();
            isFirstRun = (itemList.isEmpty() || itgrpList.isEmpty() || priceList.isEmpty());
        } catch (SQLException e) {
            e.printStackTrace();
        }

        Log.i("ISFIRSTRUN", String.valueOf(isFirstRun));
    }

    private void executeMainFragment() {
        ItgrpListFragment fragmentA = new ItgrpListFragment();
        PosItemGridFragment fragmentB = new PosItemGridFragment();
        InvoiceFragment fragmentC = new InvoiceFragment();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.FlContentInvoice, fragmentC)
                .commit();
    }

    private void checkSyncedData() {
        try {
            List<Item> itemList = ItemDao.getItemDao().read();
            List<Itgrp> itgrpList = ItgrpDao.getItgrpDao().read();
            List<ItemPrice> priceList = ItemPriceDao.getItemPriceDao().read();
            Log.i("SYNC-ITEM-SIZE", String.valueOf(itemList.size()));
            Log.i("SYNC-ITEMGRP-SIZE", String.valueOf(itgrpList.size()));
            Log.i("SYNC-ITEMPRC-SIZE", String.valueOf(priceList.size()));
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void deployCashier(List<Cashier> cashierList) {

    }

    @Override
    public void showLoading() {

    }

    /**
     * Called back by InvoiceListP. The saleds argument drives only the empty check; the card,
     * subtotal and quantity come from the shared sale. When the detail view empties, the screen
     * falls back to the grid: title, menus and item-group preferences are restored, and the
     * discount preferences are reset to "" and "0".
     */
    @Override
    public void deployItem(List<Saled> saleds) {
        BigDecimal discount = BigDecimal.ZERO;
        BigDecimal discountTotal = BigDecimal.ZERO;
        TransitionManager.beginDelayedTransition(mClTotal);
        // isDetail becomes true only in onDetailClick, which also uses the menu items, so
        // mSearchMenu and mDraftMenu are set whenever this branch runs.
        if (isDetail && saleds.size() == 0) {
            getSupportActionBar().setTitle("POS");
            mLlDetailOrder.setVisibility(View.GONE);
            mSearchMenu.setVisible(true);
            mDraftMenu.setVisible(true);
            PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("itgrp", iditgrp).apply();
            PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("onproses", true).apply();
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("discSymbol", "").apply();
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("discVal", "0").apply();
            mInvoiceListP.getSaleTrans().clearDetail();
            isDetail = false;
        }
        // Both transitions must begin before the visibility change below, so the card's appearance
        // is animated. The slide targets only mCvTotal and lasts 300 ms.
        Transition slideUpFromBottom = new Slide(Gravity.BOTTOM);
        slideUpFromBottom.setDuration(300);
        slideUpFromBottom.addTarget(mCvTotal);
        TransitionManager.beginDelayedTransition(mClContent, slideUpFromBottom);


        if (mInvoiceListP.getSaleTrans().getListDetail().size() > 0) {
            mCvTotal.setVisibility(View.VISIBLE);

        } else {
            mCvTotal.setVisibility(View.GONE);
        }
        // setScale(0, HALF_UP) drops the decimals before formatting, so a total of 12500.50 shows
        // as 12501. The label shows getTotal(), not getSubtotal().
        mTvSubtotal.setText(Currency.formatCurrency(mInvoiceListP.getSaleTrans().getMaster().getTotal().setScale(0, RoundingMode.HALF_UP), "#,###.##"));
        mTvQtyTotal.setText(mInvoiceListP.getQtyTotal() + "");

    }

    @Override
    public void deployItemCash(List<CashA> cashAList) {

    }

    @Override
    public void deployItemCash(Map<Long, List<CashA>> listCashA) {

    }

    /**
     * Stores the count and hands it to FetchCountTask, so the badge is updated from onPostExecute
     * on the main thread.
     */
    @Override
    public void deployDraft(List<Sale> sales) {

        totalDraft = sales.size();
        new FetchCountTask().execute();

    }

    /**
     * doInBackground returns totalDraft as read on the worker thread, and onPostExecute passes it
     * to updateNotificationsBadge on the UI thread.
     */
    class FetchCountTask extends AsyncTask<Void, Void, Integer> {

        @Override
        protected Integer doInBackground(Void... args) {
            return totalDraft;
        }

        @Override
        public void onPostExecute(Integer count) {
            updateNotificationsBadge(count);
        }
    }

    private void updateNotificationsBadge(int count) {
        mDraftCount = count;
        // force the ActionBar to relayout its MenuItems.
        // onCreateOptionsMenu(Menu) will be called again.
        invalidateOptionsMenu();
    }

    @Override
    public void deployItemPosses(List<Posses> possesList) {

    }

    /**
     * Runs again after each invalidateOptionsMenu, so mDraftMenu, mSearchMenu and mSearchView are
     * replaced and the query listener is attached anew each time. The draft icon must be a
     * LayerDrawable for BadgeDraft, or the cast throws ClassCastException.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main_p, menu);

        mDraftMenu = menu.findItem(R.id.menu_main_draft);
        LayerDrawable icon = (LayerDrawable) mDraftMenu.getIcon();
        // Update LayerDrawable's BadgeDraft
        BadgeDraft.setBadgeCount(this, icon, mDraftCount);

        mSearchMenu = menu.findItem(R.id.menu_main_search);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        mSearchView = (SearchView) mSearchMenu.getActionView();
        mSearchView.setQueryHint("Cari Produk");
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            // Returning false on submit lets SearchView run its default submit, which uses the
            // searchable info set below.
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            // Empty text restores the current group's listing: "onproses" is written with commit()
            // before the events are posted, and an empty SearchEvent clears the results. One or
            // two characters do nothing. From three on, for example "kop", this loads matches in
            // the current group at the member's price level and posts them.
            @Override
            public boolean onQueryTextChange(String newText) {

                querySearch = newText;

                if (newText.length() == 0) {
                    PreferenceManager.getDefaultSharedPreferences(MainActivity_p.this).edit().putBoolean("onproses", true).commit();
                    EventBus.getDefault().post(new SearchEvent(null, ""));
                    EventBus.getDefault().post(new ItemEvent(iditgrp));
                } else if (newText.length() >= 3) {
                    // The search runs synchronously on the UI thread for every change of three or
                    // more characters.
                    mList = mItemCariP.loadDataByItgrp(iditgrp, newText, price_lvl, mBp, 0, 14);
                    EventBus.getDefault().post(new SearchEvent(mList, newText));
                }
                return false;
            }
        });
        // mSearchView is read again from the same menu item, and setSearchableInfo ties it to this
        // activity's searchable configuration.
        if (mSearchMenu != null) {
            mSearchView = (SearchView) mSearchMenu.getActionView();
        }
        if (mSearchView != null) {
            mSearchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        }
        return true;
    }


    /**
     * Each handled item still falls through to super, whose result is returned. The back arrow is
     * handled by the toolbar's navigation listener in initViews, not here.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {

            case R.id.action_buka_laci:
                EventBus.getDefault().post(new KickDrawerOutEvent());
                break;
            case R.id.menu_main_draft:
                // Opens the draft drawer only if it is closed; a second tap does not close it.
                if (!mDrawerDraft.isDrawerOpen()) {
                    mDrawerDraft.openDrawer();
                }
                break;
            case R.id.action_diskon_nota:

                // compareTo ignores scale, so a subtotal of new BigDecimal("0.00") counts as zero.
                if (!(mInvoiceListP.getSaleTrans().getMaster().getSubtotal()

                        .compareTo(BigDecimal.ZERO) == 0)) {
                    showDialogDiskonMaster(this);

                } else {
                    // A non-cancelable info dialog that only its positive button dismisses.
                    dialog_info =
                            DialogBuilder.showInfoDialogs(this, "Informasi", "Tidak ada transaksi, diskon nota tidak dapat digunakan.");
                    dialog_info.show();
                    dialog_info.setCancelable(false);
                    dialog_info.setCanceledOnTouchOutside(false);
                    dialog_info.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            dialog_info.dismiss();
                        }
                    });
                }
                break;
        }


        return super.onOptionsItemSelected(item);
    }

    /**
     * Checks in priority order. An open privilege overlay is closed and the main layout restored;
     * the detail view returns to the grid for the current group; onDraft absorbs one press;
     * otherwise the screen is left. Leaving with detail lines asks for confirmation. Both exit
     * paths reset no_order, open the dashboard, clear the shared sale's lines and calculation,
     * unsubscribe from InvoiceListP and finish with a slide.
     */
    @Override
    public void onBackPressed() {
        if (PrivilegeDialogBuilder.getInstance().isVisible()) {
            PrivilegeDialogBuilder.getInstance().onBackPressed();
            mLlMain.setVisibility(View.VISIBLE);
        } else if (isDetail) {
            mSearchMenu.setVisible(true);
            mDraftMenu.setVisible(true);
            mLlDetailOrder.setVisibility(View.GONE);
            PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("itgrp", iditgrp).apply();
            PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("onproses", true).apply();
            EventBus.getDefault().post(new ItemEvent(iditgrp));
            getSupportActionBar().setTitle("POS");
            isDetail = false;
        } else if (onDraft) {
            onDraft = false;
        } else if (isDraftFinish()) {
            if (mInvoiceListP.getSaleTrans().getListDetail().size() != 0) {
                final MaterialDialog dialog_konfirmasi = DialogBuilder.showInfoDialogsOKCANCEL(this, "Perhatian", "Terdapat transaksi belum terselesaikan, Yakin ingin keluar?");

                dialog_konfirmasi.show();
                dialog_konfirmasi.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putInt("no_order", 0).apply();
                        startActivity(IntentChooser.getDashboardIntentP(getApplicationContext()));
                        // Clearing the shared sale here means the next screen that uses
                        // InvoiceListP starts empty.
                        mInvoiceListP.getSaleTrans().clearDetail();
                        mInvoiceListP.getSaleTrans().clearCalculate();
                        mInvoiceListP.unsubscribe(MainActivity_p.this);
                        finish();
                        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                    }
                });
                dialog_konfirmasi.getBuilder().onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog_konfirmasi.dismiss();
                    }
                });

            } else {
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putInt("no_order", 0).apply();
                startActivity(IntentChooser.getDashboardIntentP(getApplicationContext()));
                mInvoiceListP.getSaleTrans().clearDetail();
                mInvoiceListP.getSaleTrans().clearCalculate();
                mInvoiceListP.unsubscribe(MainActivity_p.this);
                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }

        }
    }

    /**
     * Builds the master-discount dialog and wires its controls once it is shown. The PIN field and
     * the main layout are looked up in the activity's own content view, not in the dialog.
     */
    public void showDialogDiskonMaster(final Context context) {

        mDiskonMasterDialog = new DiskonMasterDialogBuilder(this, mInvoiceListP).build(getApplicationContext());
        mDiskonMasterDialog.show();
        mDiskonMasterDialog.setCancelable(false);
        mDiskonMasterDialog.setCanceledOnTouchOutside(false);
        mDiskonMasterDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                final Button btnSimpan = (Button) mDiskonMasterDialog.getCustomView().findViewById(R.id.dialog_editdiskonMaster_btnSimpan);
                Button btnBatal = (Button) mDiskonMasterDialog.getCustomView().findViewById(R.id.dialog_editdiskonMaster_btnBatal);
                final EditText etPotongan = (EditText) mDiskonMasterDialog.getCustomView().findViewById(R.id.dialog_editdiskonMaster_etDiskon);
                final TextView tvTipeDiskon = (TextView) mDiskonMasterDialog.getCustomView().findViewById(R.id.dialog_editdiskonMaster_tvDiscSymbol);
                final EditText etPin = (EditText) getWindow().getDecorView().findViewById(android.R.id.content).findViewById(R.id.dialog_privilege_etPin);
                final RelativeLayout llMain = (RelativeLayout) getWindow().getDecorView().findViewById(android.R.id.content).findViewById(R.id.activity_main_ll);
                // Caps the input by discount type: three characters for percent, enough for "100",
                // and 13 for an "Rp" amount. Any other symbol value leaves the current cap in
                // place.
                if (tvTipeDiskon.getText().toString().equals("%")) {
                    etPotongan.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
                } else {
                    etPotongan.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
                }
                // Keeps the cap in step when the symbol label changes. onTextChanged and
                // afterTextChanged apply the same rule.
                tvTipeDiskon.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if (s.toString().equalsIgnoreCase("%")) {
                            etPotongan.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
                        } else if (s.toString().equalsIgnoreCase("Rp")) {
                            etPotongan.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (s.toString().equalsIgnoreCase("%")) {
                            etPotongan.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
                        } else if (s.toString().equalsIgnoreCase("Rp")) {
                            etPotongan.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
                        }
                    }
                });

                // Cancel reloads the privilege from PrivilegeConfig, which drops any grant made by
                // PIN, then closes the dialog without saving.
                btnBatal.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mEditDiscMaster = PrivilegeConfig.getInstance().hasAccess("845005", "DISC_MASTER");
                        mDiskonMasterDialog.dismiss();
                    }
                });

                btnSimpan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Saving is refused while a header-level promo is applied (see
                        // checkPromoApplied). Empty input saves nothing and leaves the dialog
                        // open.
                        if (!checkPromoApplied()) {
                            EditText etDisc = (EditText) mDiskonMasterDialog.getCustomView().findViewById(R.id.dialog_editdiskonMaster_etDiskon);
                            if (!(etDisc.getText().toString().isEmpty())) {
                                // The stored value has the listed punctuation removed, so "1,500"
                                // becomes "1500". The symbol is copied from "discSymbolTemp" to
                                // "discSymbol" before any event is posted.
                                PreferenceManager.getDefaultSharedPreferences(context).edit().putString("discVal",
                                        etDisc.getText().toString().replaceAll("[(),*#!?/|:;'<>@$%&^=]", "")).apply();
                                String discSymb = PreferenceManager.getDefaultSharedPreferences(context).getString("discSymbolTemp", "");
                                PreferenceManager.getDefaultSharedPreferences(context)
                                        .edit().putString("discSymbol", discSymb).apply();
                                // Posts one DiskonMasterEvent per detail line, each with the same
                                // amount, parsed after removing commas only: "1,500" yields 1500.
                                // A value that still holds other non-digit characters makes new
                                // BigDecimal throw NumberFormatException.
                                for (Saled saled : mInvoiceListP.getSaleTrans().getListDetail()) {
                                    Item item = saled.getItem();
                                    EventBus.getDefault().post(new DiskonMasterEvent(item,
                                            new BigDecimal(etDisc.getText().toString().replaceAll("[,]", "")), discSymb, mSubtotalDetail));
                                }
                                mDiskonMasterDialog.dismiss();
                                mEditDiscMaster = PrivilegeConfig.getInstance().hasAccess("845005", "DISC_MASTER");
                            }
                        } else {
                            DialogBuilder.showInfoDialog(MainActivity_p.this, "Informasi", "Diskon master masuk kedalam promo, diskon tidak dapat dirubah");
                        }
                    }
                });

                etPotongan.setOnTouchListener(
                        new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View view, MotionEvent motionEvent) {
                                // Without the privilege, the dialog is hidden rather than
                                // dismissed, the PIN overlay (which shows the dialog again when it
                                // closes) is shown, and the main layout is hidden 500 ms later.
                                // Returning false lets the touch still reach the EditText.
                                if (!mEditDiscMaster) {
                                    mDiskonMasterDialog.hide();
                                    mPrivilegeTitle2.setText("DISC_MASTER");
                                    PrivilegeDialogBuilder.getInstance().showDialog(MainActivity_p.this, mDiskonMasterDialog, null, null);
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            llMain.setVisibility(View.GONE);
                                        }
                                    }, 500);
                                }
                                return false;
                            }
                        });


                // etPin belongs to the activity, so the previous watcher is removed before a new
                // one is added. Otherwise each showing of the dialog would stack another watcher
                // on the field.
                if (mPinWatcher != null) {
                    etPin.removeTextChangedListener(mPinWatcher);
                }
                mPinWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Acts only at exactly six characters; shorter or longer input is ignored.
                        // A SQLException leaves the list empty, which counts as an invalid user.
                        if (etPin.length() == 6) {
                            try {

                                List<Operator> operatorList = new ArrayList<>();
                                try {
                                    operatorList = OperatorDao.getOperatorDao().getOperatorPin(etPin.getText().toString());
                                } catch (SQLException e) {
                                    e.printStackTrace();
                                }
                                if (operatorList.size() == 0) {
                                    PrivilegeDialogBuilder.getInstance().onFailedPermission();
                                    Toast.makeText(MainActivity_p.this, "User tidak Valid...", Toast.LENGTH_SHORT).show();
                                } else {
                                    // Only the first operator that matches the PIN is checked for
                                    // DISC_MASTER, using its cloud login.
                                    Operator operator = operatorList.get(0);
                                    if ((PrivilegeConfig.getInstance().hasAccess("845005", "DISC_MASTER", operator.getCloudLogin()))) {
                                        etPin.setVisibility(View.GONE);
                                        // After one second, the granted PrivilegeEvent reaches
                                        // onPrivilege and sets mEditDiscMaster. The overlay is
                                        // then closed and the main layout shown again.
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                EventBus.getDefault().post(new PrivilegeEvent(true, "DISC_MASTER"));
                                                Toast.makeText(context, "Perizinan Berhasil!", Toast.LENGTH_SHORT).show();
                                                PrivilegeDialogBuilder.getInstance().onBackPressed();
                                                llMain.setVisibility(View.VISIBLE);
                                            }
                                        }, 1000);
                                    } else {
                                        // A refusal also posts an event, so onPrivilege sets
                                        // mEditDiscMaster to false.
                                        EventBus.getDefault().post(new PrivilegeEvent(false, "DISC_MASTER"));
                                        PrivilegeDialogBuilder.getInstance().onFailedPermission();
                                        Toast.makeText(context, "Perizinan Gagal!", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            } catch (IndexOutOfBoundsException ex) {
                                ex.printStackTrace();
                            }
                        }
                    }
                };
                etPin.addTextChangedListener(mPinWatcher);
            }
        });
    }

    /**
     * True only when the sale has a "MIN" promo whose promo record has the offer type "HEADER".
     * Any exception, such as one from a missing promo or record, is swallowed and yields false,
     * and saving is then allowed.
     */
    private boolean checkPromoApplied() {
        boolean has = false;
        SalePromo salePromo;
        try {
            salePromo = mInvoiceListP.getSaleTrans().findSalePromo("MIN");
            if (PromoDao.getInstance().getById(salePromo.getPromoid()).getOffertype().equals("HEADER")) {
                has = true;
            }
        } catch (Exception e) {
        }
        return has;
    }

    @Override
    public void deployOperator(List<Operator> operatorList) {

    }

    /**
     * Opens a list dialog of the channels loaded by initToolbar. A pick updates the toolbar,
     * channelPosition and the sale's channel_id, then closes the dialog. The callback is set on
     * the main thread right after the adapter is built, so it is in place before any click is
     * handled.
     */
    @OnClick({R.id.toolbar_main_channel_llChannel})
    void onChannelClick() {
        final ListChannelAdapter adapter = new ListChannelAdapter(this, mListChannel);
        final MaterialDialog mDialog = DialogBuilder.showListDialog(this, adapter);
        adapter.setCallback(new ListChannelAdapter.Callback() {
            @Override
            public void onItemClicked(int position) {
                loadChannel(position);
                channelPosition = position;
                mInvoiceListP.getSaleTrans().getMaster().setChannel_id(mListChannel.get(position).getId());
                mDialog.dismiss();
            }
        });
    }

    void resetPromo() {
    }

    @OnClick({R.id.toolbar_main_channel_llCust})
    void onCustClick() {
    }

    /**
     * Opens the member picker with a right-to-left slide.
     */
    @OnClick({R.id.toolbar_main_channel_llMember})
    void onMemberClick() {
        startActivity(IntentChooser.getPilihMemberP(this));
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Acts only when the sale has at least one line. It merges add-ons into the sale, regenerates
     * promos and reloads the invoice before switching to the order detail view. The search is
     * cleared without submitting and collapsed if open, the menus are hidden and isDetail is set;
     * Back and an emptied deployItem use that flag to return to the grid.
     */
    @OnClick({R.id.activity_main_p_rlDetail})
    public void onDetailClick() {

        if (mInvoiceListP.getSaleTrans().getListDetail().size() > 0) {

            if (mInvoiceListP.getSaleTrans().getAddOnTrans() != null) {
                mInvoiceListP.getSaleTrans().mergeAddon();

            }
            mInvoiceListP.getSaleTrans().mergeItemAddon();

            PromoCalc.getInstance().generatePromo();
            mInvoiceListP.loadData();
            mSearchView.setQuery("", false);
            if (!mSearchView.isIconified()) {
                getSupportActionBar().collapseActionView();
            }
            mLlDetailOrder.setVisibility(View.VISIBLE);
            mSearchMenu.setVisible(false);
            mDraftMenu.setVisible(false);
            getSupportActionBar().setTitle("Pesanan");
            isDetail = true;
        } else {
            Toast.makeText(this, "Silahkan pilih item terlebih dahulu!", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Acts only while a member is selected. It resets the sale to the CASH member by posting
     * sticky GetIdCustEvent and AddMemberList events, which getIdCust and onMemberChange receive.
     * listBp.get(0) throws IndexOutOfBoundsException if no CASH member is found, including after a
     * SQLException.
     */
    @OnClick({R.id.toolbar_main_channel_ivMember})
    public void onClickMember() {
        if (isIsAlreadyMember) {
            EventBus.getDefault().postSticky(new GetIdCustEvent(BpDao.getBpDao().getBpIDByName("CASH")));
            List<Bp> listBp = new ArrayList<>();
            try {
                listBp = BpDao.getBpDao().cariMemberByName("CASH");
            } catch (SQLException e) {
                e.printStackTrace();
            }

            Bp bp = listBp.get(0);
            EventBus.getDefault().postSticky(new AddMemberList(bp));

            // The MAIN-mode subscriber runs synchronously when posting from the main thread, so
            // onMemberChange has already set the label; a "member_name" preference replaces it.
            String cashName = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("member_name", mTvMember.getText().toString());
            mTvMember.setText(cashName);
            isIsAlreadyMember = false;
        }
    }

    /**
     * Customer mode and table mode read the same preference and compare it case-insensitively
     * against string resources. initToolbar tries customer mode first.
     */
    public boolean isAntrianCustomer() {
        String data = PreferenceManager.getDefaultSharedPreferences(this)
                .getString(getResources().getString(R.string.pref_util_lpChoose_Cust), "");
        if (data.equalsIgnoreCase(getResources().getString(R.string.cust_name))) {
            return true;
        }
        return false;
    }

    public boolean isAntrianTable() {
        String data = PreferenceManager.getDefaultSharedPreferences(this)
                .getString(getResources().getString(R.string.pref_util_lpChoose_Cust), "");
        if (data.equalsIgnoreCase(getResources().getString(R.string.cust_table))) {
            return true;
        }
        return false;
    }

    private boolean isDraftFinish() {
        return true;
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public void loadItem(List<Cash> cashList) {

    }

    @Override
    public void deployItemList(List<Item> items) {

    }

    @Override
    public void deployItemLoadMore(List<Item> items) {

    }

    /**
     * Also called by getMeja with the table value.
     */
    public void setCustName(String name) {
        mTvCust.setText(name);
    }

    /**
     * Static, so the adapter holds no activity reference apart from the context passed in. It
     * keeps the list instance it is given, not a copy, so it shows mListChannel as that list
     * stands.
     */
    public static class ListChannelAdapter
            extends RecyclerView.Adapter<ListChannelAdapter.ViewHolder> {
        /**
         * Must be set before a row is clicked, because the click handler calls it without a null
         * check.
         */
        private Callback mCallback;
        private List<Channel> mList = new ArrayList<>();
        Context context;

        public ListChannelAdapter(Context context, List<Channel> mList) {
            this.context = context;
            this.mList = mList;
        }

        public void setCallback(Callback callback) {
            mCallback = callback;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view =
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.item_channel, parent, false);
            ButterKnife.bind(view);
            return new ViewHolder(view, this);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int p) {
            int position = p;

            // Colors the icon with the same fallback rule as initToolbar and loadChannel.
            Channel chl = mList.get(position);
            int color = chl.getColor() != null
                    && !chl.getColor().isEmpty() ? Color.parseColor(chl.getColor())
                    : context.getResources().getColor(R.color.background_success);
            holder.mTvItem.setText(mList.get(position).getName().toUpperCase());
            Drawable icon = context.getResources().getDrawable(R.drawable.bpm_icon_channel);
            icon.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
            holder.mIvIcon.setBackground(icon);


            // Reads getAdapterPosition() at click time rather than the bound position, so a
            // recycled holder reports the row it shows now.
            holder.mRpSetting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.mAdapter.mCallback.onItemClicked(holder.getAdapterPosition());
                }
            });
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        @Override
        public long getItemId(int position) {
            return super.getItemId(position);
        }

        public interface Callback {
            void onItemClicked(int position);
        }

        /**
         * The generated MainActivity_p$ListChannelAdapter$ViewHolder_ViewBinding fills these
         * views. mAdapter lets the click handler reach the callback.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.item_channel_rpChannel)
            RippleView mRpSetting;
            @BindView(R.id.item_channel_ivChannel)
            ImageView mIvIcon;
            @BindView(R.id.item_channel_tvChannel)
            TextView mTvItem;
            ListChannelAdapter mAdapter;

            public ViewHolder(View itemView, ListChannelAdapter adapter) {
                super(itemView);
                mAdapter = adapter;
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Updates only the toolbar label and icon; callers set the sale's channel_id. position must be
     * within mListChannel.
     */
    public void loadChannel(final int position) {
        mTvChannel.setText(mListChannel.get(position).getName().toUpperCase());
        int color = mListChannel.get(position).getColor() != null
                && !mListChannel.get(position).getColor().isEmpty() ?
                Color.parseColor(mListChannel.get(position).getColor())
                : getResources().getColor(R.color.background_success);

        Drawable icon = getResources().getDrawable(R.drawable.bpm_icon_channel);
        icon.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        mIvChannel.setBackground(icon);
    }

    /**
     * Keeps fragments and titles in two parallel lists that addFrag appends to together, so index
     * i always holds a fragment and its title. getPageTitle feeds the TabLayout.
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
    }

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

            deployDraft(mDraftListP.loadData());
            Log.i("ACTIVITYMAIN", "DO IN BACKGROUND");
            return null;
        }


        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }

}
