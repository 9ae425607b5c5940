/*
 * Landscape point-of-sale screen that places three fragments side by side (item groups, item grid,
 * invoice) and wires the toolbar, navigation drawer, draft drawer, product search, nota discount
 * and master-data sync around them. State is shared with the fragments mainly through the
 * InvoiceListP singleton's sale transaction and through EventBus events such as ItemEvent,
 * SearchEvent, AddMemberList and DiskonMasterEvent. onCreate binds views, builds presenters and
 * registers with EventBus before it resets the sale transaction. onResume then refreshes the draft
 * badge, printer links and sync service each time the screen returns. Sync progress flows from
 * onSyncProgress into a polling thread that drives the download dialog.
 */
package com.galdenix.bee.bpmc.ui.activity.landscape;

import android.app.Activity;
import android.app.SearchManager;
import android.bluetooth.BluetoothAdapter;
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
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.amazonaws.services.cognitoidentity.model.ResourceNotFoundException;
import com.andexert.library.RippleView;
import com.galdenix.bee.beebl.calc.PromoCalc;
import com.galdenix.bee.beebl.dao.BpDao;
import com.galdenix.bee.beebl.dao.CashierDao;
import com.galdenix.bee.beebl.dao.ItemDao;
import com.galdenix.bee.beebl.dao.SaleDao;
import com.galdenix.bee.beebl.helper.Db;
import com.galdenix.bee.beebl.model.Bp;
import com.galdenix.bee.beebl.model.Cashier;
import com.galdenix.bee.beebl.model.Item;
import com.galdenix.bee.beebl.model.Itgrp;
import com.galdenix.bee.beebl.model.Sale;
import com.galdenix.bee.beebl.model.Saled;
import com.galdenix.bee.beebl.trans.AddOnTrans;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.bl.db.dao.ChannelDao;
import com.galdenix.bee.bpmc.bl.db.dao.ItemPriceDao;
import com.galdenix.bee.bpmc.bl.db.dao.ItgrpDao;
import com.galdenix.bee.bpmc.bl.db.dao.LicenseDao;
import com.galdenix.bee.bpmc.bl.db.dao.OperatorDao;
import com.galdenix.bee.bpmc.bl.db.dao.UserDao;
import com.galdenix.bee.bpmc.bl.db.helper.DbHelper;
import com.galdenix.bee.bpmc.bl.db.model.Channel;
import com.galdenix.bee.bpmc.bl.db.model.ItemPrice;
import com.galdenix.bee.bpmc.bl.db.model.License;
import com.galdenix.bee.bpmc.bl.db.model.Operator;
import com.galdenix.bee.bpmc.bl.net.api.BApi;
import com.galdenix.bee.bpmc.bl.net.api.BNetHelper;
import com.galdenix.bee.bpmc.bl.net.model.CashierPost;
import com.galdenix.bee.bpmc.bl.net.model.CashierReturn;
import com.galdenix.bee.bpmc.printer.usb.BeePrinterHandler;
import com.galdenix.bee.bpmc.regevent.AddMemberList;
import com.galdenix.bee.bpmc.regevent.ConnectAllBluetoothEvent;
import com.galdenix.bee.bpmc.regevent.DiskonMasterEvent;
import com.galdenix.bee.bpmc.regevent.GetIdCustEvent;
import com.galdenix.bee.bpmc.regevent.ItemEvent;
import com.galdenix.bee.bpmc.regevent.KickDrawerOutEvent;
import com.galdenix.bee.bpmc.regevent.MasterDiskonEvent;
import com.galdenix.bee.bpmc.regevent.PrivilegeEvent;
import com.galdenix.bee.bpmc.regevent.RefreshDraftEvent;
import com.galdenix.bee.bpmc.regevent.SearchEvent;
import com.galdenix.bee.bpmc.service.BtPrinterHandlerReceiver;
import com.galdenix.bee.bpmc.ui.config.PrivilegeConfig;
import com.galdenix.bee.bpmc.ui.custom.BAppCompatActivity;
import com.galdenix.bee.bpmc.ui.dialog.DialogBuilder;
import com.galdenix.bee.bpmc.ui.dialog.DiskonMasterDialogBuilder;
import com.galdenix.bee.bpmc.ui.dialog.ErrorDialogBuilder;
import com.galdenix.bee.bpmc.ui.dialog.KelolaProdukDialogBuilder;
import com.galdenix.bee.bpmc.ui.dialog.PrivilegeDialogBuilder;
import com.galdenix.bee.bpmc.ui.dialog.PrivilegeDialogFragment;
import com.galdenix.bee.bpmc.ui.drawerMenu.DrawerDraftHelper;
import com.galdenix.bee.bpmc.ui.fragment.landscape.InvoiceFragment;
import com.galdenix.bee.bpmc.ui.fragment.landscape.ItgrpListFragment;
import com.galdenix.bee.bpmc.ui.fragment.landscape.PosItemGridFragment;
import com.galdenix.bee.bpmc.ui.presenter.CashierListP;
import com.galdenix.bee.bpmc.ui.presenter.DownloadMasterP;
import com.galdenix.bee.bpmc.ui.presenter.DraftListP;
import com.galdenix.bee.bpmc.ui.presenter.InvoiceListP;
import com.galdenix.bee.bpmc.ui.presenter.ItemCariPresenter;
import com.galdenix.bee.bpmc.ui.presenter.OperatorListP;
import com.galdenix.bee.bpmc.ui.view.CashierI;
import com.galdenix.bee.bpmc.ui.view.DownloadMasterI;
import com.galdenix.bee.bpmc.ui.view.DraftI;
import com.galdenix.bee.bpmc.ui.view.InvoiceI;
import com.galdenix.bee.bpmc.ui.view.ItemView;
import com.galdenix.bee.bpmc.ui.view.OperatorI;
import com.galdenix.bee.bpmc.ui.view.PrivilegeI;
import com.galdenix.bee.bpmc.util.BMiscellaneousUtil;
import com.galdenix.bee.bpmc.util.BadgeDraft;
import com.galdenix.bee.bpmc.util.ConnectionUtil;
import com.galdenix.bee.bpmc.util.DateUtil;
import com.galdenix.bee.bpmc.util.DualScreenT1miniConn;
import com.galdenix.bee.bpmc.util.IntentChooser;
import com.galdenix.bee.bpmc.util.LogEventUtil;
import com.galdenix.bee.bpmc.util.Utils;
import com.google.android.material.navigation.NavigationView;
import com.mikepenz.materialdrawer.Drawer;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.hockeyapp.android.CrashManager;
import net.hockeyapp.android.UpdateManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

public class MainActivity extends BAppCompatActivity
        implements OperatorI, CashierI, DraftI, InvoiceI,
        NavigationView.OnNavigationItemSelectedListener, DownloadMasterI, PrivilegeI, ItemView {

    /**
     * Middle item-grid fragment, kept so onSyncSuccess can read its current business partner after
     * a master-data download.
     */
    Fragment fragmentMiddle;

    private NavigationView mNavigationView;
    private SearchView mSearchView;
    private OperatorListP mOperatorListP;
    private BApi mBApi;
    private Call<CashierReturn> mCallCashierReturn;
    private Operator operator;
    private CashierListP mCashierListP;
    private Cashier cashier;
    /**
     * Printer type read from preferences in initViews. onResume compares it with "USB" to choose
     * between reconnecting the USB printer and running the general printer diagnosis. It is empty
     * when the preference is missing.
     */
    private String choosePrinter;
    /**
     * Customer currently chosen for the sale. It is replaced on each AddMemberList event and
     * passed to product search.
     */
    private Bp mBp;
    private MaterialDialog mDiskonMasterDialog;
    /**
     * Sale subtotal parsed from the "subtotal" preference just before the nota discount dialog
     * opens; it is passed on in every DiskonMasterEvent.
     */
    private BigDecimal mSubtotalDetail;
    private PrivilegeDialogFragment dialogPrivilage;

    private Item mItem;
    private ItemCariPresenter mItemCariP;
    private MaterialDialog dialog_info;
    private Handler handler;
    private MaterialDialog mDialogListPromo;
    private MaterialDialog mDownloadDialog;
    /**
     * Background thread that advances the download progress bar; startThread interrupts any
     * earlier one before replacing it.
     */
    private Thread mThread;
    private String mDialogMessage;

    private Intent downloadIntent;
    private List<License> lisensi;

    private Context ctx;
    private Integer status;
    private boolean isFirstRun = false;
    /**
     * Set only from MasterDiskonEvent; the nota discount menu item opens its dialog only while
     * this is true.
     */
    private boolean isValidPayment = false;
    /**
     * Latest step and message reported by onSyncProgress. The progress thread adds
     * mProgressDownload to the bar on every tick and copies mDialogMessage into the dialog text,
     * so the value works as a step size rather than an absolute position.
     */
    private Integer mProgressDownload = 0;
    /**
     * mDraftCount is the number drawn on the draft badge in onCreateOptionsMenu; totalDraft is the
     * freshly loaded count that FetchCountTask hands over to it.
     */
    private int mDraftCount = 0;
    private int totalDraft = 0;
    private Drawer mDrawerDraft;
    /**
     * Left navigation drawer; onBackPressed and the navigation handler close it.
     */
    private DrawerLayout mDrawerLayout;
    private boolean isDummyMode = false;
    /**
     * User API key, looked up in initViews from the user id stored in preferences.
     */
    private String apiKey = "";

    private Intent uploadIntent;
    private String mTransaksiHaventUpload;
    private DownloadMasterP downloadMasterP;
    /**
     * When false, the customer/table panel in the toolbar stays hidden whatever the queue mode is.
     */
    private Boolean isEnableChooseCust = false;

    private List<Item> mList = new ArrayList<>();
    /**
     * Item group last announced by an ItemEvent. Product search is limited to this group, and an
     * empty search re-posts it to restore the group listing.
     */
    private Integer iditgrp = 0;
    private boolean isIsAlreadyMember = false;

    /**
     * Price level passed to every product search; nothing in this class changes it from 1.
     */
    private int price_lvl = 1;
    /**
     * Index into mListChannel of the channel picked in the toolbar dialog. It starts at 0,
     * matching the default channel chosen in initToolbar.
     */
    private Integer channelPosition = 0;
    /**
     * Whether the nota discount field may be edited without a supervisor PIN. It starts from the
     * cashier's DISC_MASTER access and becomes true after onSuccess. It is reset to that access
     * whenever the discount dialog is saved or cancelled, so a granted privilege lasts for one
     * dialog only.
     */
    private Boolean mEditDiscMaster = PrivilegeConfig.getInstance().hasAccess("845005", "DISC_MASTER");
    private boolean isPrivilageShowing = false;
    /**
     * Watcher currently attached to the privilege PIN field, kept so the next discount dialog can
     * detach it before adding a new one.
     */
    private TextWatcher mPinWatcher;
    private List<Channel> mListChannel = new ArrayList<>();
    private DraftListP mDraftListP;
    /**
     * Labels shown in the customer panel for customer mode and table mode before anything is
     * picked.
     */
    private String mDefaultNama = "CASH";
    private String mDefaultMeja = "-";
    /**
     * Current text of the toolbar search view, updated on every text change.
     */
    public String querySearch = "";

    /**
     * Expose the loaded channel list and the index of the selected channel.
     */
    public List<Channel> getmListChannel() {
        return mListChannel;
    }

    public Integer getChannelPosition() {
        return channelPosition;
    }

    /**
     * Updates the badge count from the current draft presenter, then replaces that presenter and
     * rebuilds the draft drawer so it lists the fresh drafts.
     */
    @Subscribe
    public void refreshDraft(RefreshDraftEvent e) {
        deployDraft(mDraftListP.loadData());

        mDraftListP = new DraftListP(this);
        mDrawerDraft = DrawerDraftHelper.createDraft(this, mDraftListP.loadData(), mDrawerLayout.getRootView());
    }

    /**
     * Records the selected item group so later searches and the empty-search reset use it.
     */
    @Subscribe
    public void LoadItem(ItemEvent e) {
        iditgrp = e.itgrpId;

    }

    /**
     * Sticky subscription, so the last posted member is delivered as soon as the activity
     * registers in onCreate, after ButterKnife has bound mTvMember. The member is compared with
     * the branch default partner by name. The default leaves isIsAlreadyMember false and shows a
     * pencil icon; any other member sets it true and shows a close icon.
     */
    @Subscribe(sticky = true)
    public void onMemberChange(AddMemberList addMemberList) {
        mBp = new Bp();
        mBp = addMemberList.getmBp();

        mTvMember.setText(mBp.getNama());

        // Stays empty if the default partner cannot be read; then any member with a non-empty name
        // is treated as a real member.
        String DefaultCust = "";
        try {
            DefaultCust = BpDao.getBpDao().getDefaultBPBranch().getNama();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Republished as a sticky event so subscribers that register later still receive the
        // customer id.
        EventBus.getDefault().postSticky(new GetIdCustEvent(mBp.getId()));

        if (DefaultCust.equals(mBp.getNama())) {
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
     * Turns the nota discount action on or off according to the posted master discount status.
     */
    @Subscribe
    public void statusMasterDiskon(MasterDiskonEvent event) {
        isValidPayment = event.getStatusMasterDiskon();
    }

    @BindView(R.id.activity_main_ll)
    LinearLayout mLlMain;
    @BindView(R.id.main_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.activity_home_p_footer)
    TextView mFooter;

    @BindView(R.id.toolbar_main_channel_ivChannel)
    ImageView mIvChannel;

    @BindView(R.id.toolbar_main_channel_tvChannel)
    TextView mTvChannel;

    @BindView(R.id.toolbar_main_channel_tvMember)
    TextView mTvMember;

    @BindView(R.id.toolbar_main_channel_ivMember)
    ImageView mIvMember;

    @BindView(R.id.toolbar_main_channel_llCust)
    LinearLayout mLlCust;

    @BindView(R.id.toolbar_main_channel_tvCust)
    TextView mTvCust;

    @BindView(R.id.toolbar_main_channel_tvTypeCust)
    TextView mTvTypeCust;

    @BindView(R.id.dialog_privilege_tvTitle2)
    TextView mPrivilegeTitle2;


    private InvoiceListP mInvoiceListP;

    @OnClick(R.id.toolbar_main_channel_llCust)
    void onCustClick() {

    }

    /**
     * Shows the channel list dialog. Picking a row updates the toolbar icon and name, remembers
     * the index, and writes that channel's id into the master record of the shared sale before
     * closing the dialog.
     */
    @OnClick(R.id.toolbar_main_channel_ivChannel)
    void onChannelClick() {
        ListChannelAdapter listAdapter = new ListChannelAdapter(MainActivity.this, mListChannel);
        MaterialDialog mDialog = DialogBuilder.showListDialog(MainActivity.this, listAdapter);
        listAdapter.setCallback(new ListChannelAdapter.Callback() {
            @Override
            public void onItemClicked(int position) {
                loadChannel(position);
                channelPosition = position;
                mInvoiceListP.getSaleTrans().getMaster().setChannel_id(mListChannel.get(position).getId());

                mDialog.dismiss();
            }
        });
    }

    /**
     * Opens the member picker screen with a right-to-left slide.
     */
    @OnClick(R.id.toolbar_main_channel_ivMember)
    void onMemberClick() {
        startActivity(IntentChooser.getPilihMember(MainActivity.this));
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Sets only the label text; initToolbar decides whether the panel is visible.
     */
    public void setCustName(String custName) {
        mTvCust.setText(custName);
    }

    /**
     * Shows the channel name in upper case and tints the channel icon with the channel's color
     * string, falling back to background_success when the color is null or empty. Example: a
     * channel named "Dine In" with color "#FF0000" shows DINE IN beside a red icon. The position
     * must be a valid index into mListChannel.
     */
    public void loadChannel(int position) {
        mTvChannel.setText(mListChannel.get(position).getName().toUpperCase());

        int color = (mListChannel.get(position).getColor() != null && !mListChannel.get(position).getColor().isEmpty()) ? Color.parseColor(mListChannel.get(position).getColor())
                : getResources().getColor(R.color.background_success);

        Drawable d = getResources().getDrawable(R.drawable.bpm_icon_channel);
        // SRC_IN keeps the icon's shape and replaces its pixels with the chosen color.
        d.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        mIvChannel.setBackground(d);
    }

    /**
     * Order matters. Views are bound first. initViews creates the shared invoice presenter and the
     * draft presenter that initListener, onResume and the fragments rely on. EventBus registration
     * then delivers any sticky AddMemberList to the already bound toolbar views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A failed layout inflation is shown to the user in an error dialog and logged instead of
        // being thrown.
        try {
            setContentView(R.layout.activity_main);
        } catch (Exception e) {
            ErrorDialogBuilder.getInstance().showDialog(this, "Terjadi kesalahan, silahkan hubungi support kami!\n" , e);
            e.printStackTrace();
        }

        ButterKnife.bind(this);
        ctx = this;

        initViews();
        initListener();
        initialCheck();

        // The check avoids the exception EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);

        executeMainFragment();
        // Resets the shared sale for a new transaction. It makes sure an add-on holder exists,
        // drops bonus promos left from earlier sales, clears the add-on and sale details, and then
        // calls getSaledNullDNO.
        if (mInvoiceListP.getSaleTrans().getAddOnTrans() == null)
            mInvoiceListP.getSaleTrans().setAddOnTrans(new AddOnTrans());
        PromoCalc.getInstance().getListPromoBonus().clear();
        mInvoiceListP.getSaleTrans().getAddOnTrans().New();
        mInvoiceListP.getSaleTrans().getAddOnTrans().clearDetailTransaction();
        mInvoiceListP.getSaleTrans().New();
        mInvoiceListP.clearDetail();
        mInvoiceListP.getSaledNullDNO();
        DualScreenT1miniConn.init(getApplicationContext());
        Utils.deleteCache(this);
        resetPromo();
        // Listens for Bluetooth adapter on/off changes through the shared printer receiver;
        // onDestroy unregisters the same instance.
        IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        this.registerReceiver(BtPrinterHandlerReceiver.getInstance(), filter);
    }

    /**
     * Builds the operator, cashier, item search and download presenters. It then loads operators
     * and cashiers so the active operator and cashier are available; onResume reads the cashier
     * name, so this must run before the first resume.
     */
    private void initListener() {
        downloadMasterP = new DownloadMasterP(this, this);
        mOperatorListP = new OperatorListP(this);
        mCashierListP = new CashierListP(this);
        mItemCariP = new ItemCariPresenter(this);

        mOperatorListP.loadData();
        mCashierListP.loadData();
        operator = mOperatorListP.getActiveOperator();
        cashier = mCashierListP.getActiveCashier();
    }

    void resetPromo() {
    }

    private void checkForCrashes() {
        CrashManager.register(this);
    }

    /**
     * Registered on each resume; unregisterManagers undoes it in onDestroy.
     */
    private void checkForUpdates() {
        UpdateManager.register(this);
    }

    private void unregisterManagers() {
        UpdateManager.unregister();
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    /**
     * Runs on every return to the screen. It restarts the sync service, reinitialises the database
     * helper, refreshes the draft badge, and logs a create_sale event with the cashier and the
     * current time.
     */
    @Override
    protected void onResume() {
        super.onResume();

        BMiscellaneousUtil.startSyncService(MainActivity.this, false, true);
        Db.getInstance().init(this, new DbHelper(this));
        deployDraft(mDraftListP.loadData());

        Bundle bundle = new Bundle();
        bundle.putString("cashier", cashier.getCashier());
        bundle.putString("create_sale_time", DateUtil.dateToString(new Date()));
        LogEventUtil.getInstance(this);
        LogEventUtil.logEvent("create_sale", bundle);

        // Printer work runs only when the print preference is on. A USB printer is reconnected
        // only if it already reports a connection; any other printer type goes through the
        // connection diagnosis instead.
        Boolean spActivate = PreferenceManager.getDefaultSharedPreferences(this)
                .getBoolean(getResources().getString(R.string.pref_print_spActivate), false);
        if (choosePrinter.equals("USB") && spActivate) {
            if (BeePrinterHandler.getInstance().isPrinterConnected()) {
                BeePrinterHandler.getInstance().reconnectPrinter();
            }
        }else if (!choosePrinter.equals("USB") && spActivate){
            ConnectionUtil.PrinterDiagnose(ctx);
        }

        EventBus.getDefault().post(new ConnectAllBluetoothEvent());

        this.checkForUpdates();

        // Sends the welcome line to the customer display two seconds after the screen resumes.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                DualScreenT1miniConn.sendLCDDoubleString("Selamat Datang", "");
            }
        }, 2000);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Undoes the registrations made in initViews, onCreate and onResume: the invoice presenter
     * subscription, EventBus, the update manager and the Bluetooth receiver. The isRegistered
     * check matters because back() may already have unregistered from EventBus.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mInvoiceListP.unsubscribe(this);
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        unregisterManagers();
        unregisterReceiver(BtPrinterHandlerReceiver.getInstance());
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    /**
     * Unbinds a service connection, logging rather than throwing when the connection is not bound.
     */
    private void UnbindService(ServiceConnection con) {
        try {
            unbindService(con);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Sets up the drawer menu, presenters, footer, header, toolbar and preference-based settings.
     * mDraftListP and mInvoiceListP are created here, before initListener and onResume use them.
     */
    private void initViews() {

        mNavigationView = findViewById(R.id.nav_view);
        mNavigationView.getMenu().clear();
        mNavigationView.inflateMenu(R.menu.menu_drawer_pos);
        mNavigationView.setNavigationItemSelectedListener(this);
        mDraftListP = new DraftListP(this);

        // Subscribes to the shared invoice presenter; onDestroy and back() undo this with
        // unsubscribe.
        InvoiceListP.getInstance().addSubscriber(this);
        mInvoiceListP = InvoiceListP.getInstance();

        // An SQL failure leaves the list empty, so the footer then shows 0.
        List<Sale> saleList = new ArrayList<>();
        try {
            saleList = SaleDao.getInstance().getSaleHaventUploaded();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        // The first license row supplies the company name shown in the drawer header.
        License mLicense = null;
        try {
            List<License> listLicense = LicenseDao.getLicenseDao().read();
            mLicense = listLicense.get(0);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        // A stored check_update_sale flag means a data table update failed; the user is told to
        // contact support.
        boolean updateSale = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("check_update_sale", false);
        if (updateSale) {
            DialogBuilder.showInfoDialog(this, "Informasi", "Gagal Update data table, silahkan hubungi support untuk perbaikan data");
        }

        mTransaksiHaventUpload = String.valueOf(saleList.size());
        mFooter.setText(mTransaksiHaventUpload + " transaksi belum di upload");

        // Tapping the footer opens manual sync and closes this screen.
        mFooter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(IntentChooser.getManualSync(MainActivity.this));
                finish();
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });

        setSupportActionBar(mToolbar);
        View v = mNavigationView.getHeaderView(0);
        TextView mTvPer = v.findViewById(R.id.nav_header_main_tvPer);
        TextView mTvKas = v.findViewById(R.id.nav_header_main_tvKas);

        try {
            mTvKas.setText(CashierDao.getCashierDao().getActiveCashier().getCashier());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        mTvPer.setText(mLicense.getLicName());

        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mDrawerLayout = findViewById(R.id.activity_main_drawer);

        // The draft drawer is attached to the root view and filled with the drafts loaded now;
        // refreshDraft rebuilds it later.
        mDrawerDraft = DrawerDraftHelper.createDraft(this, mDraftListP.loadData(), mDrawerLayout.getRootView());
        ActionBarDrawerToggle mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, mToolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        mDrawerLayout.addDrawerListener(mDrawerToggle);

        // syncState draws the toggle icon to match the drawer's current open state.
        mDrawerToggle.syncState();

        // totalDraft is still 0 at this point on a fresh activity, so the badge starts at zero
        // until onResume calls deployDraft.
        FetchCountTask task = new FetchCountTask();
        task.execute();

        // Clears any nota discount symbol and value left in preferences by an earlier sale.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putString("discSymbol", "").apply();
        PreferenceManager.getDefaultSharedPreferences(this).edit().putString("discVal", "0").apply();

        // Uses user id 0 when no user preference is stored.
        apiKey = UserDao.getUserDao()
                .getUserById(PreferenceManager.getDefaultSharedPreferences(this)
                        .getInt(getResources().getString(R.string.pref_user), 0)).getUserApi();

        choosePrinter = PreferenceManager.getDefaultSharedPreferences(this)
                .getString(getResources().getString(R.string.pref_print_lpChoose_Printer), "");

        isEnableChooseCust = PreferenceManager.getDefaultSharedPreferences(MainActivity.this).getBoolean(getResources().getString(R.string.pref_util_enable_choose_cust), false);
        initToolbar();
    }

    /**
     * Loads the channel list and sets up the toolbar. The customer/table panel is shown only when
     * choosing a customer is enabled and the queue mode is customer or table. The first channel
     * becomes the sale's default.
     */
    private void initToolbar() {

        try {
            mListChannel = ChannelDao.getInstance().read();
        } catch (SQLException e) {
            // If channels cannot be read, the list keeps its previous content, which is empty on
            // first load.
            e.printStackTrace();
        }

        if (isEnableChooseCust) {
            mLlCust.setVisibility(View.VISIBLE);
            if (isAntrianCustomer()) {
                mTvTypeCust.setText("Customer : ");
                mTvCust.setText(mDefaultNama);
            } else if (isAntrianTable()) {
                mTvTypeCust.setText("Meja : ");
                mTvCust.setText(mDefaultMeja);
            } else {
                mLlCust.setVisibility(View.GONE);
            }
        } else {
            mLlCust.setVisibility(View.GONE);

        }


        // With at least one channel, channel 0 is shown and its id is written into the sale
        // master, matching channelPosition 0. With none, the label is blank and the sale's channel
        // is left as it was.
        if (mListChannel.size() > 0) {
            int color = (mListChannel.get(0).getColor() != null && !mListChannel.get(0).getColor().isEmpty()) ? Color.parseColor(mListChannel.get(0).getColor())
                    : getResources().getColor(R.color.background_success);
            mInvoiceListP.getSaleTrans().getMaster().setChannel_id(mListChannel.get(0).getId());
            mTvChannel.setText(mListChannel.get(0).getName().toUpperCase());

            Drawable d = getResources().getDrawable(R.drawable.bpm_icon_channel);
            d.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
            mIvChannel.setBackground(d);
        } else {
            mTvChannel.setText("");

        }


    }

    /**
     * True when the stored customer-choice preference equals the cust_name string, ignoring case;
     * a missing preference is read as an empty string.
     */
    public boolean isAntrianCustomer() {
        if (PreferenceManager.getDefaultSharedPreferences(this).
                getString(getResources().getString(R.string.pref_util_lpChoose_Cust), "").
                equalsIgnoreCase(getResources().getString(R.string.cust_name)))
            return true;
        else
            return false;
    }

    /**
     * Compares the same preference with cust_table; initToolbar checks customer mode before this.
     */
    public boolean isAntrianTable() {
        if (PreferenceManager.getDefaultSharedPreferences(this).
                getString(getResources().getString(R.string.pref_util_lpChoose_Cust), "").
                equalsIgnoreCase(getResources().getString(R.string.cust_table)))
            return true;
        else
            return false;
    }

    /**
     * Marks a first run when items, item groups or item prices are empty; an SQL error leaves
     * isFirstRun false. Example: 120 items and 8 groups but no prices still counts as a first run.
     */
    private void initialCheck() {
        try {
            List<Item> itemList = ItemDao.getItemDao().read();
            List<Itgrp> itgrpList = ItgrpDao.getItgrpDao().read();
            List<ItemPrice> itemPrices = ItemPriceDao.getItemPriceDao().read();

            isFirstRun = itemList.isEmpty() || itgrpList.isEmpty() || itemPrices.isEmpty();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        Log.i("ISFIRSTRUN", String.valueOf(isFirstRun));
    }

    /**
     * Fills the three content frames with the group list, item grid and invoice fragments. Each
     * uses replace, so running this again swaps the fragments instead of stacking them.
     */
    private void executeMainFragment() {
        Fragment leftMainFragment = new ItgrpListFragment();
        fragmentMiddle = new PosItemGridFragment();
        Fragment rightMainFragment = new InvoiceFragment();

        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.activity_main_FLcontent0, leftMainFragment)
                .commit();

        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.activity_main_FLcontent1, fragmentMiddle)
                .commit();

        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.activity_main_FLcontent2, rightMainFragment)
                .commit();
    }

    /**
     * Logs the row counts of items, item groups and item prices.
     */
    private void checkSyncedData() {
        try {
            List<Item> itemList = ItemDao.getItemDao().read();
            List<Itgrp> itgrpList = ItgrpDao.getItgrpDao().read();
            List<ItemPrice> itemPrices = ItemPriceDao.getItemPriceDao().read();

            Log.i("SYNC-ITEM-SIZE", String.valueOf(itemList.size()));
            Log.i("SYNC-ITEMGRP-SIZE", String.valueOf(itgrpList.size()));
            Log.i("SYNC-ITEMPRC-SIZE", String.valueOf(itemPrices.size()));
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    /**
     * Called again whenever invalidateOptionsMenu runs, which is how updateNotificationsBadge
     * redraws the draft count.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);

        // The draft icon is a LayerDrawable so BadgeDraft can draw mDraftCount on it.
        LayerDrawable icon = (LayerDrawable) menu.findItem(R.id.menu_main_draft).getIcon();
        BadgeDraft.setBadgeCount(this, icon, mDraftCount);

        MenuItem searchItem = menu.findItem(R.id.menu_main_search);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);

        mSearchView = (SearchView) searchItem.getActionView();

        mSearchView.setQueryHint("Cari Produk");

        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Submitting does nothing extra; results follow from text changes alone.
                return false;
            }

            // Clearing the text sets the onproses preference, posts an empty SearchEvent and
            // re-posts the current group, so the grid returns to the group listing. One or two
            // characters do nothing. From three characters on, items of the current group that
            // match the text are loaded with price_lvl, the customer and the fixed arguments 0 and
            // 14, then posted in a SearchEvent. Example: typing "ab" changes nothing, and "abc"
            // triggers the first query.
            @Override
            public boolean onQueryTextChange(String s) {
                querySearch = s;
                if (s.length() == 0) {
                    PreferenceManager.getDefaultSharedPreferences(MainActivity.this).edit().putBoolean("onproses", true).commit();
                    EventBus.getDefault().post(new SearchEvent(null, ""));
                    EventBus.getDefault().post(new ItemEvent(iditgrp));
                    return false;
                } else if (s.length() >= 3) {
                    mList = mItemCariP.loadDataByItgrp(iditgrp, s, price_lvl, mBp, 0L, 14L);
                    EventBus.getDefault().post(new SearchEvent(mList, s));
                }
                return false;
            }
        });

        if (searchItem != null) {
            mSearchView = (SearchView) searchItem.getActionView();
        }
        if (mSearchView != null) {
            // Links the search view to this activity's searchable configuration.
            mSearchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        }
        return true;
    }

    /**
     * The draft icon opens the draft drawer if it is closed. Nota discount opens the master
     * discount dialog only when isValidPayment is true; otherwise an info dialog says there is no
     * transaction. action_buka_laci posts KickDrawerOutEvent. Every item still reaches the
     * superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == R.id.menu_main_draft) {
            if (!mDrawerDraft.isDrawerOpen()) {
                mDrawerDraft.openDrawer();
            }

        } else if (id == R.id.action_diskon_nota) {
            if (isValidPayment) {
                // The subtotal is read as text from preferences when the dialog opens, so every
                // DiskonMasterEvent carries the subtotal from that moment.
                mSubtotalDetail = new BigDecimal(PreferenceManager.getDefaultSharedPreferences(this).getString("subtotal", ""));
                showDialogDiskonMaster(this);
            } else {
                dialog_info = DialogBuilder.showInfoDialogs(this, "Informasi", "Tidak ada transaksi, diskon nota tidak dapat digunakan.");
                dialog_info.show();
                dialog_info.setCancelable(false);
                dialog_info.setCanceledOnTouchOutside(false);
                dialog_info.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog_info.dismiss();
                    }
                });
            }

        } else if (id == R.id.action_buka_laci) {
            EventBus.getDefault().post(new KickDrawerOutEvent());
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Back closes a visible privilege dialog first, then an open left drawer, and only then leaves
     * the screen through back().
     */
    @Override
    public void onBackPressed() {
        if (PrivilegeDialogBuilder.getInstance().isVisible()) {
            PrivilegeDialogBuilder.getInstance().onBackPressed();
        } else if (mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
            mDrawerLayout.closeDrawer(Gravity.LEFT);
        } else {
            back();
        }
    }

    /**
     * Leaves for the dashboard only when isDraftFinish allows it at once. In that case sticky
     * events are removed, EventBus and the invoice subscription are released, and the sale details
     * and calculations are cleared. The cache is deleted in both cases, even when a draft dialog
     * is shown instead.
     */
    private void back() {
        if (isDraftFinish()) {
            startActivity(IntentChooser.getDashboardIntent(this));
            EventBus.getDefault().removeAllStickyEvents();
            EventBus.getDefault().unregister(this);
            mInvoiceListP.getSaleTrans().clearDetail();
            mInvoiceListP.getSaleTrans().clearCalculate();
            mInvoiceListP.unsubscribe(this);
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
        Utils.deleteCache(MainActivity.this);

    }

    /**
     * Returns true when no draft is pending. With a pending draft it shows a yes/no dialog and
     * returns false right away. The Yes button then clears the draft flag, removes sticky events
     * and goes to the dashboard itself; No just closes the dialog.
     */
    private boolean isDraftFinish() {
        boolean isFinish = true;
        if (InvoiceFragment.getIsDraftPresent()) {
            MaterialDialog dialogBuilder = DialogBuilder.showYesNoDialog(MainActivity.this, "Informasi", "Masih ada Draft yang belum di selesaikan\nYakin akan keluar ?");
            dialogBuilder.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    InvoiceFragment.setIsDraftPresent(false);
                    dialog.dismiss();
                    EventBus.getDefault().removeAllStickyEvents();
                    startActivity(IntentChooser.getDashboardIntent(getApplicationContext()));
                    finish();
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                }
            });
            dialogBuilder.getBuilder().onNegative(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    dialog.dismiss();
                }
            });
            isFinish = false;
        }
        return isFinish;
    }

    /**
     * Loading callbacks from the presenters show nothing on this screen.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Only stores the values; the progress thread reads them on its next tick.
     */
    @Override
    public void onSyncProgress(int progress, String message) {
        mProgressDownload = progress;
        mDialogMessage = message;

    }

    /**
     * Switches to the UI thread, clears mThread without interrupting it, and shows Done. Two
     * seconds later it re-posts the grid fragment's customer as AddMemberList, so onMemberChange
     * and other subscribers refresh, and closes the dialog.
     */
    @Override
    public void onSyncSuccess() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mThread = null;
                mDownloadDialog.setContent("Done");
                new android.os.Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new AddMemberList(((PosItemGridFragment) fragmentMiddle).getmBp()));
                        mDownloadDialog.dismiss();
                    }
                }, 2000);
            }
        });


    }

    /**
     * Stops the progress thread and closes the progress dialog. It then shows a non-cancelable
     * error dialog whose neutral button opens a second dialog with the exception message.
     */
    @Override
    public void onSyncFailed(final Throwable t) {
        if (mThread != null)
            mThread.interrupt();
        if (mDownloadDialog != null)
            mDownloadDialog.dismiss();
        final MaterialDialog dialog = DialogBuilder.showInfoDialogError(MainActivity.this, "Informasi", "Gagal download data !");
        dialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                dialog.dismiss();
            }
        });
        dialog.getBuilder().onNeutral(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                final MaterialDialog errordialogs = DialogBuilder.showInfoDialogs(MainActivity.this, "Informasi", t.getMessage());
                errordialogs.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        errordialogs.dismiss();
                    }
                });
                errordialogs.setCanceledOnTouchOutside(false);
                errordialogs.setCancelable(false);

            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    /**
     * totalDraft must be set before the task runs, because FetchCountTask returns it unchanged and
     * passes it to updateNotificationsBadge on the UI thread. Example: three drafts give
     * totalDraft 3 and a badge showing 3.
     */
    @Override
    public void deployDraft(List<Sale> saleList) {
        totalDraft = saleList.size();
        FetchCountTask task = new MainActivity.FetchCountTask();
        task.execute();
    }

    /**
     * Stores the count and invalidates the menu so onCreateOptionsMenu draws it on the badge.
     */
    private void updateNotificationsBadge(int count) {
        mDraftCount = count;
        invalidateOptionsMenu();
    }

    /**
     * Moves the draft count to the badge: doInBackground reads totalDraft in the background and
     * onPostExecute applies it on the UI thread.
     */
    class FetchCountTask extends AsyncTask<Void, Void, Integer> {

        @Override
        protected Integer doInBackground(Void... p) {
            return totalDraft;
        }

        @Override
        public void onPostExecute(Integer count) {
            updateNotificationsBadge(count);
        }
    }

    /**
     * The operator and cashier lists are loaded in initListener and their active entries read
     * directly, so these callbacks do nothing.
     */
    @Override
    public void deployOperator(List<Operator> postList) {

    }

    @Override
    public void deployCashier(List<Cashier> cashierList) {

    }

    /**
     * Dashboard goes through back(), so pending drafts still prompt. Update data starts the master
     * sync and its progress dialog only when the internet permission check passes. Sales list,
     * manual upload and settings open their screens and finish this one. Product management shows
     * a dialog whose positive button opens a web page in the browser. Every choice closes the
     * drawer and returns true.
     */
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id == R.id.menu_drawer_pos_dashboard) {
            mDrawerLayout.closeDrawer(Gravity.LEFT);
            back();

        } else if (id == R.id.menu_drawer_pos_updateData) {
            if (ConnectionUtil.checkInternetPermission(this)) {
                downloadMasterP.doSync();
                // The dialog is shown after doSync starts; progress arrives through onSyncProgress
                // while the dialog's thread polls it.
                showProgressDeterminateDialog(this);
            }

        } else if (id == R.id.menu_drawer_pos_listPenjualan) {
            startActivity(IntentChooser.getTransPenjualanIntent(getApplicationContext()));
            finish();
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        } else if (id == R.id.menu_drawer_pos_manualUpload) {
            startActivity(IntentChooser.getManualSync(getApplicationContext()));
            finish();
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        } else if (id == R.id.menu_drawer_pos_setting) {
            startActivity(IntentChooser.getSettingIntent(getApplicationContext(), false));
            finish();
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        } else if (id == R.id.menu_drawer_pos_produk) {

            new KelolaProdukDialogBuilder(MainActivity.this).build().getBuilder()

                    .positiveText("Kelola Sekarang")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            Uri uri = Uri.parse("https://app.vendor.example/");
                            Intent browseIntent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(browseIntent);
                        }
                    })
                    .negativeText("Nanti")
                    .negativeColor(getResources().getColor(R.color.gray600))
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.dismiss();
                        }
                    })
                    .show();

        }

        DrawerLayout drawer = findViewById(R.id.activity_main_drawer);
        drawer.closeDrawer(Gravity.START);
        return true;
    }

    /**
     * Sends the active cashier id and the first license number to the cashier detach endpoint
     * while a non-cancelable loading dialog is shown. A success response whose data reports the
     * cashier status only closes the loading dialog. Any other response, or a network failure,
     * shows an error dialog; on failure the neutral button also shows the exception message.
     */
    private void deactiveStatusCashier() {
        final MaterialDialog dialogs = DialogBuilder.showLoadingDialogWithoutTitle(this, "Proses deactive kasir, mohon tunggu..", false);
        dialogs.setCancelable(false);
        dialogs.setCanceledOnTouchOutside(false);

        try {
            lisensi = LicenseDao.getLicenseDao().read();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        CashierPost cashier_post = new CashierPost();
        cashier_post.setCashierid(cashier.getCashierId().intValue());
        cashier_post.setSerial_number(lisensi.get(0).getLicNumber());

        mBApi = BNetHelper.buildWithRx(MainActivity.this, "https://app.vendor.example", apiKey);
        mCallCashierReturn = mBApi.postDetachCashier(cashier_post);
        mCallCashierReturn.enqueue(new retrofit2.Callback<CashierReturn>() {
            @Override
            public void onResponse(Call<CashierReturn> call, Response<CashierReturn> response) {
                if (response.isSuccessful() && response.body().getData().getStatus_cashier()) {
                    dialogs.dismiss();
                } else {
                    dialogs.dismiss();
                    final MaterialDialog dialog = DialogBuilder.showInfoDialogs(getApplicationContext(), "Informasi", "Gagal proses deactive kasir, silahkan coba lagi..");
                    dialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog1, @NonNull DialogAction which) {
                            dialog.dismiss();
                        }
                    });
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                }

            }

            @Override
            public void onFailure(Call<CashierReturn> call, final Throwable t) {
                dialogs.dismiss();
                final MaterialDialog dialog = DialogBuilder.showInfoDialogError(ctx, "Informasi", "Terjadi Kesalahan, Silahkan Hubungi Support Kami !");
                dialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                });
                dialog.getBuilder().onNeutral(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        final MaterialDialog errordialogs = DialogBuilder.showInfoDialogs(ctx, "Informasi", t.getMessage());
                        errordialogs.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                errordialogs.dismiss();
                            }
                        });
                        errordialogs.setCanceledOnTouchOutside(false);
                        errordialogs.setCancelable(false);
                    }
                });
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
            }
        });
    }

    /**
     * Privilege granted: the discount field stays editable until the dialog is saved or cancelled,
     * and the privilege dialog is closed.
     */
    @Override
    public void onSuccess(String accessCode, String postColName) {
        mEditDiscMaster = true;
        isPrivilageShowing = false;
        dialogPrivilage.dismiss();
    }

    /**
     * Clears the flag so the next touch on the discount field can open the privilege dialog again.
     */
    @Override
    public void onCancel() {
        isPrivilageShowing = false;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    /**
     * Opens the non-cancelable nota discount dialog and, once it is shown, wires its views. The
     * symbol label limits the input length, and Batal and Simpan close the dialog and reset
     * mEditDiscMaster. Touching the field asks for a privilege when needed, and a watcher on the
     * privilege PIN field checks a six-character PIN.
     */
    public void showDialogDiskonMaster(Context context) {
        mDiskonMasterDialog = new DiskonMasterDialogBuilder(MainActivity.this, mInvoiceListP).build(getApplicationContext());
        mDiskonMasterDialog.show();
        mDiskonMasterDialog.setCancelable(false);
        mDiskonMasterDialog.setCanceledOnTouchOutside(false);

        mDiskonMasterDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                Button btnSimpan = (Button) mDiskonMasterDialog.getCustomView().findViewById(R.id.dialog_editdiskonMaster_btnSimpan);
                Button btnBatal = (Button) mDiskonMasterDialog.getCustomView().findViewById(R.id.dialog_editdiskonMaster_btnBatal);
                final EditText mEtDisc = (EditText) mDiskonMasterDialog.getCustomView().findViewById(R.id.dialog_editdiskonMaster_etDiskon);
                final TextView mTvDiscSymbol = mDiskonMasterDialog.getCustomView().findViewById(R.id.dialog_editdiskonMaster_tvDiscSymbol);
                // The PIN field and the main layout are looked up in the activity's content view,
                // not in the dialog.
                final EditText mEtPin = getWindow().getDecorView().findViewById(android.R.id.content).findViewById(R.id.dialog_privilege_etPin);
                final LinearLayout mLlMain = getWindow().getDecorView().findViewById(android.R.id.content).findViewById(R.id.activity_main_ll);

                // The symbol sets the input length: % allows 3 characters, so 100 fits, and Rp
                // allows 13. onTextChanged and afterTextChanged apply the same rule; any other
                // symbol keeps the current filter.
                mTvDiscSymbol.addTextChangedListener(new TextWatcher() {

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        if (charSequence.toString().equalsIgnoreCase("%")) {
                            mEtDisc.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
                        } else if (charSequence.toString().equalsIgnoreCase("Rp")) {
                            mEtDisc.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        if (editable.toString().equalsIgnoreCase("%")) {
                            mEtDisc.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
                        } else if (editable.toString().equalsIgnoreCase("Rp")) {
                            mEtDisc.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
                        }
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }
                });


                // Closes without saving and drops any privilege granted during this dialog.
                btnBatal.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDiskonMasterDialog.dismiss();
                        mEditDiscMaster = PrivilegeConfig.getInstance().hasAccess("845005", "DISC_MASTER");
                    }
                });

                btnSimpan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The discount cannot be saved while a minimum-amount promo is applied; an
                        // info dialog explains this instead.
                        if (!mInvoiceListP.checkPromoMinAmtApplied()) {
                            EditText mEtDisc = (EditText) mDiskonMasterDialog.getCustomView().findViewById(R.id.dialog_editdiskonMaster_etDiskon);

                            // An empty field saves nothing and keeps the dialog open.
                            if (!mEtDisc.getText().toString().isEmpty()) {

                                // discVal stores the value with characters such as ( ) , * % $
                                // removed, and the pending symbol from discSymbolTemp becomes
                                // discSymbol. Example: "10,000" is stored as 10000.
                                PreferenceManager.getDefaultSharedPreferences(context).edit().putString("discVal", mEtDisc.getText().toString().replaceAll("[(),*#!?/|:;'<>@$%&^=]", "")).apply();
                                String disc_symbol = PreferenceManager.getDefaultSharedPreferences(context).getString("discSymbolTemp", "");
                                PreferenceManager.getDefaultSharedPreferences(context).edit().putString("discSymbol", disc_symbol).apply();
                                List<Saled> mListDetail = mInvoiceListP.getSaleTrans().getListDetail();


                                // Posts one DiskonMasterEvent per sale line. Each carries the
                                // line's item, the value with commas removed, the symbol and the
                                // subtotal read when the dialog opened. Example: with three lines
                                // and "10,000", three events carry 10000.
                                for (Saled saled : mListDetail) {
                                    Item mItem = saled.getItem();

                                    EventBus.getDefault().post(new DiskonMasterEvent(mItem, new BigDecimal(mEtDisc.getText().toString().replaceAll("[,]", "")), disc_symbol, mSubtotalDetail));
                                }

                                mDiskonMasterDialog.dismiss();
                                mEditDiscMaster = PrivilegeConfig.getInstance().hasAccess("845005", "DISC_MASTER");
                            }
                        } else {
                            DialogBuilder.showInfoDialog(MainActivity.this, "Informasi", "Diskon master masuk kedalam promo, diskon tidak dapat dirubah");
                        }

                    }
                });


                // Returning false lets the field still handle the touch as usual.
                mEtDisc.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        // isPrivilageShowing keeps the several touch events of one tap from
                        // opening stacked privilege dialogs. It is cleared in onSuccess and onCancel.
                        if (!mEditDiscMaster && !isPrivilageShowing) {
                            dialogPrivilage = new PrivilegeDialogFragment();
                            dialogPrivilage.setValue(null, "DISC_MASTER", MainActivity.this);
                            dialogPrivilage.show(((FragmentActivity) context).getSupportFragmentManager(), "Tes");
                            isPrivilageShowing = true;
                        }
                        return false;
                    }
                });

                // Removing the previous watcher keeps PIN checks from piling up each time the
                // dialog is shown again.
                if (mPinWatcher != null)
                    mEtPin.removeTextChangedListener(mPinWatcher);
                mPinWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }


                    @Override
                    public void afterTextChanged(Editable s) {
                        // The check runs only when the PIN reaches exactly six characters. If no
                        // operator has that PIN, a failed permission is reported. An operator
                        // whose cloud login lacks DISC_MASTER access causes a negative
                        // PrivilegeEvent. An operator with access hides the PIN field; one second
                        // later a positive PrivilegeEvent is posted, the privilege dialog closes
                        // and the main layout is shown again. Example: the fifth character does
                        // nothing, and the sixth triggers the lookup.
                        if (mEtPin.length() == 6) {

                            try {
                                List<Operator> operatorList = new ArrayList<>();
                                try {
                                    operatorList = OperatorDao.getOperatorDao().getOperatorPin(mEtPin.getText().toString());
                                } catch (SQLException e) {
                                    e.printStackTrace();
                                }

                                if (operatorList.size() == 0) {
                                    PrivilegeDialogBuilder.getInstance().onFailedPermission();
                                    Toast.makeText(MainActivity.this, "User tidak Valid...", Toast.LENGTH_SHORT).show();
                                } else {
                                    Operator mOperator = operatorList.get(0);

                                    if (PrivilegeConfig.getInstance().hasAccess("845005", "DISC_MASTER", mOperator.getCloudLogin())) {
                                        mEtPin.setVisibility(View.GONE);

                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                Toast.makeText(context, "Perizinan Berhasil!", Toast.LENGTH_SHORT).show();
                                                EventBus.getDefault().post(new PrivilegeEvent(true, "DISC_MASTER"));
                                                PrivilegeDialogBuilder.getInstance().onBackPressed();
                                                mLlMain.setVisibility(View.VISIBLE);

                                            }
                                        }, 1000);
                                    } else {
                                        EventBus.getDefault().post(new PrivilegeEvent(false, "DISC_MASTER"));
                                        PrivilegeDialogBuilder.getInstance().onFailedPermission();
                                        Toast.makeText(MainActivity.this, "Perizinan Gagal!", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            } catch (IndexOutOfBoundsException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                };
                mEtPin.addTextChangedListener(mPinWatcher);


            }
        });
    }

    public void showProgressDeterminateDialog(Activity activity) {
        // The determinate bar runs from 0 to 100. It cannot be dismissed by touch or back;
        // onSyncSuccess or onSyncFailed closes it.
        mDownloadDialog = new MaterialDialog.Builder(activity)
                .content("Mohon Tunggu, Sedang Memuat Data Item...")
                .contentGravity(GravityEnum.CENTER)
                .progress(false, 100, false)
                .cancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        if (mThread != null)
                            mThread.interrupt();
                    }
                })
                .showListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialogInterface) {
                        // Every 200 ms the polling thread adds mProgressDownload to the bar and
                        // mirrors mDialogMessage as the dialog text. It stops when the bar reaches
                        // its maximum, the thread is interrupted or the dialog is cancelled.
                        // Example: a steady step of 25 gives 25, 50, 75, 100 and stops after four
                        // ticks, about 800 ms.
                        startThread(new Runnable() {
                            @Override
                            public void run() {
                                while (mDownloadDialog.getCurrentProgress() != mDownloadDialog.getMaxProgress() &&
                                        !Thread.currentThread().isInterrupted() &&
                                        !mDownloadDialog.isCancelled()) {
                                    try {
                                        Thread.sleep(200);
                                    } catch (InterruptedException e) {
                                        return;
                                    }
                                    mDownloadDialog.incrementProgress(mProgressDownload);
                                    // The content text is updated on the UI thread.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            mDownloadDialog.setContent(mDialogMessage);
                                        }
                                    });

                                }
                            }
                        });
                    }
                })
                .canceledOnTouchOutside(false)
                .cancelable(false)
                .show();

    }

    /**
     * Interrupts any running poller before starting the new one, so at most one progress thread is
     * tracked.
     */
    private void startThread(Runnable runnable) {
        if (mThread != null)
            mThread.interrupt();
        mThread = new Thread(runnable);
        mThread.start();
    }

    /**
     * Item callbacks from ItemCariPresenter do nothing here; search results come from the return
     * value of loadDataByItgrp.
     */
    @Override
    public void deployItem(List<Saled> invoiceList) {

    }

    @Override
    public void deployItemList(List<Item> itemList) {

    }

    @Override
    public void deployItemLoadMore(List<Item> itemList) {

    }

    /**
     * Lists channels for the toolbar picker. Each row shows the upper-case name and an icon tinted
     * with the channel color. A tap reports the row's current adapter position to the Callback
     * given to setCallback, which must be set before any row is tapped.
     */
    public static class ListChannelAdapter extends RecyclerView.Adapter<ListChannelAdapter.ViewHolder> {
        private List<Channel> mList = new ArrayList<>();
        Context context;
        private Callback mCallback;

        public ListChannelAdapter(Context context, List<Channel> customerList) {
            this.context = context;
            // Keeps the caller's list itself, so it shows the same channels as mListChannel.
            this.mList = customerList;
        }

        public void setCallback(Callback callback) {
            mCallback = callback;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View v = LayoutInflater.from(viewGroup.getContext()).
                    inflate(R.layout.item_channel, viewGroup, false);
            ButterKnife.bind(v);
            return new ViewHolder(v, this);
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, final int i) {
            Channel mChannel = mList.get(i);

            // Same color rule as loadChannel: a null or empty color uses background_success.
            int color = (mChannel.getColor() != null && !mChannel.getColor().isEmpty()) ? Color.parseColor(mChannel.getColor())
                    : context.getResources().getColor(R.color.background_success);
            viewHolder.mTvItem.setText(mList.get(i).getName().toUpperCase());

            Drawable d = context.getResources().getDrawable(R.drawable.bpm_icon_channel);
            d.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
            viewHolder.mIvIcon.setBackground(d);

            viewHolder.mRpSetting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition gives the position at tap time instead of the index i
                    // captured at bind time.
                    viewHolder.mAdapter.mCallback.onItemClicked(viewHolder.getAdapterPosition());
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


        /**
         * Holds the row's ripple, icon and name views, bound through ButterKnife, plus its adapter
         * so the click handler can reach the callback.
         */
        class ViewHolder extends RecyclerView.ViewHolder {

            ListChannelAdapter mAdapter;

            @BindView(R.id.item_channel_rpChannel)
            RippleView mRpSetting;

            @BindView(R.id.item_channel_ivChannel)
            ImageView mIvIcon;

            @BindView(R.id.item_channel_tvChannel)
            TextView mTvItem;

            public ViewHolder(View v, ListChannelAdapter adapter) {
                super(v);
                mAdapter = adapter;
                ButterKnife.bind(this, v);
            }


        }

        /**
         * Receives the index of the tapped channel within the list given to the adapter.
         */
        public interface Callback {
            void onItemClicked(int position);
        }
    }

}
