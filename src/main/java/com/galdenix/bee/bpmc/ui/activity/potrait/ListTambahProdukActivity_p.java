/*
 * Shows the onboarding products held by a presenter, lets the user add or edit them through the
 * shared AddProdukPresenter, and uploads them on submit. A successful upload starts a chain of
 * server calls: licence check, branch download, operator download for the first stored branch,
 * cashier download, activation of the first cashier and operator, then a master-data sync with a
 * polled progress bar, ending on the dashboard. Each stage starts the next only from its success
 * path, and failures stop the chain with a dialog, some of which clear app data. The stages share
 * mApi and mProgressDialog, which is first created in showDialog. EventBus triggers list
 * refreshes, and the chain posts sticky branch events.
 */
package com.galdenix.bee.bpmc.ui.activity.potrait;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.amulyakhare.textdrawable.TextDrawable;
import com.galdenix.bee.beebl.dao.CashierDao;
import com.galdenix.bee.beebl.helper.Db;
import com.galdenix.bee.beebl.model.Cashier;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.bl.db.dao.BranchDao;
import com.galdenix.bee.bpmc.bl.db.dao.LicenseDao;
import com.galdenix.bee.bpmc.bl.db.dao.OperatorDao;
import com.galdenix.bee.bpmc.bl.db.dao.UserDao;
import com.galdenix.bee.bpmc.bl.db.model.Branch;
import com.galdenix.bee.bpmc.bl.db.model.ItemOnBoarding;
import com.galdenix.bee.bpmc.bl.db.model.License;
import com.galdenix.bee.bpmc.bl.db.model.Operator;
import com.galdenix.bee.bpmc.bl.db.model.User;
import com.galdenix.bee.bpmc.bl.net.api.BApi;
import com.galdenix.bee.bpmc.bl.net.api.BNetHelper;
import com.galdenix.bee.bpmc.bl.net.model.BranchUserReturn;
import com.galdenix.bee.bpmc.bl.net.model.CabangGet;
import com.galdenix.bee.bpmc.bl.net.model.CashierGet;
import com.galdenix.bee.bpmc.bl.net.model.DBReturn;
import com.galdenix.bee.bpmc.bl.net.model.LicPost;
import com.galdenix.bee.bpmc.bl.net.model.LicReturn;
import com.galdenix.bee.bpmc.regevent.CabangEvent;
import com.galdenix.bee.bpmc.regevent.PilihOperatorEvent;
import com.galdenix.bee.bpmc.regevent.RefreshListProdukEvent;
import com.galdenix.bee.bpmc.ui.custom.BAppCompatActivity;
import com.galdenix.bee.bpmc.ui.custom.ImageSquareCardView;
import com.galdenix.bee.bpmc.ui.dialog.DialogBuilder;
import com.galdenix.bee.bpmc.ui.presenter.AddProdukPresenter;
import com.galdenix.bee.bpmc.ui.presenter.CashierListP;
import com.galdenix.bee.bpmc.ui.presenter.DownloadMasterP;
import com.galdenix.bee.bpmc.ui.presenter.ItemListOnBoardingPresenter;
import com.galdenix.bee.bpmc.ui.presenter.OperatorListP;
import com.galdenix.bee.bpmc.ui.view.CashierI;
import com.galdenix.bee.bpmc.ui.view.DownloadMasterI;
import com.galdenix.bee.bpmc.ui.view.ListTambahItemI;
import com.galdenix.bee.bpmc.ui.view.OperatorI;
import com.galdenix.bee.bpmc.util.BMiscellaneousUtil;
import com.galdenix.bee.bpmc.util.ConnectionUtil;
import com.galdenix.bee.bpmc.util.IntentChooser;
import com.galdenix.bee.bpmc.util.Utils;
import com.j256.ormlite.table.TableUtils;

import java.io.IOException;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as the view for four presenters built in initPresenter and initViews; the overridden
 * methods below are the callbacks those presenters invoke.
 */
public class ListTambahProdukActivity_p extends BAppCompatActivity implements ListTambahItemI, CashierI, OperatorI,
        DownloadMasterI {

    @BindView(R.id.toolbar_p)
    Toolbar mToolbar;

    @BindView(R.id.fragment_onboarding_tambah_produk_rvContnent)
    RecyclerView mRvContent;

    @BindView(R.id.activity_onboarding_list_produk_llNoitem)
    LinearLayout mLlNoItem;

    @BindView(R.id.activity_onboarding_list_produk_btnSubmit)
    Button mBtnSubmit;

    private ItemListOnBoardingPresenter mItemListPresenter;

    private ProdukAdapter adapter;

    /**
     * Client rebuilt in doLicensing and startInitialSync and reused by the branch, branch-user and
     * cashier calls that follow.
     */
    private BApi mApi;
    /**
     * Client for the product upload, built in onCreate when a user exists, or lazily in submit.
     */
    private BApi mBApi;
    /**
     * Loading dialog shared by the upload and the sync stages; showDialog and syncCashier each
     * replace it with a new instance.
     */
    private MaterialDialog mProgressDialog;

    private User mUser;

    private String deviceName;
    private String mApiKey;
    private Context context;

    private Call<LicReturn> mCallLicReturn;
    private Call<DBReturn> mCallDbReturn;
    private Boolean isLicenseGranted;
    private Call<CashierGet> mCallCashierUser;
    private Call<BranchUserReturn> mCallBranchUser;

    private Branch mBranch;
    private List<Branch> mListBranch = new ArrayList<>();
    private Cashier mCashier;
    private CashierListP mCashierListP;
    private List<Cashier> mListCashier = new ArrayList<>();
    private List<Operator> mListActiveOperator = new ArrayList<>();
    private List<Operator> mListOperator = new ArrayList<>();
    private Call<CabangGet> mCallCabangGet;
    private Call<CabangGet> cabangGet;
    private OperatorListP mOperatorListP;
    private Operator mOperator;
    private boolean mStatusValidasi;
    private Boolean loginStat;
    private Boolean mLoginUser;
    private DownloadMasterP downloadMasterP;
    /**
     * Last increment passed to onSyncProgress; the polling thread adds it to the bar every tick.
     */
    private Integer mProgressDownload = 0;
    /**
     * Polling thread started when the download dialog shows; it is interrupted on cancel or sync
     * failure and cleared on success.
     */
    private Thread mThread;
    private MaterialDialog mDownloadDialog;
    private String mDialogMessage;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding_list_produk_p);
        ButterKnife.bind(this);
        Utils.changeColorStatusBar(this, R.color.primary_dark);

        // The guard keeps the activity from registering twice with the default bus; onDestroy
        // unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The user id comes from preferences with a default of 0; when no user is found, mUser
        // stays null and no upload client is built here.
        User mUser = UserDao.getUserDao().getUserById(PreferenceManager.getDefaultSharedPreferences(this)
                .getInt(getResources().getString(R.string.pref_user), 0));

        this.mUser = mUser;

        if (null != mUser) {
            mBApi = BNetHelper.buildWithRx(this, "https://app.server.example",
                    mUser.getUserApi());
        }
        // initPresenter has to run first because initViews calls initList, which reads
        // mItemListPresenter.
        initPresenter();
        initViews();
    }

    private void initPresenter() {
        mItemListPresenter = new ItemListOnBoardingPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initViews() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("Tambah Produk");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.bpm_icon_back_black);
        mCashierListP = new CashierListP(this);
        mOperatorListP = new OperatorListP(this);
        downloadMasterP = new DownloadMasterP(this,this);
        initList();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen.
        if (item.getItemId() == android.R.id.home) finish();
        return super.onOptionsItemSelected(item);
    }

    /**
     * The submit button stays visible in both branches here, while refreshListProduk hides it when
     * the presenter reports zero items.
     */
    private void initList() {
        mRvContent.setLayoutManager(new LinearLayoutManager(this));

        adapter = new ProdukAdapter();
        adapter.setItemList(mItemListPresenter.getItemOnBoarding());

        if (mItemListPresenter.countItem() != 0) {
            mLlNoItem.setVisibility(View.GONE);
            mBtnSubmit.setVisibility(View.VISIBLE);
            mRvContent.setVisibility(View.VISIBLE);
        } else {
            mBtnSubmit.setVisibility(View.VISIBLE);
            mLlNoItem.setVisibility(View.VISIBLE);
            mRvContent.setVisibility(View.GONE);
        }
        mRvContent.setAdapter(adapter);
    }

    /**
     * newProduk runs before the screen opens so the shared presenter is set for a new product
     * rather than an item left over from an earlier edit.
     */
    @OnClick(2131296575)
    void onAdd() {
        AddProdukPresenter.getAddProdukPresenter().newProduk();
        startActivity(IntentChooser.getTambahProdukP(ListTambahProdukActivity_p.this));
    }

    /**
     * Returns without a message when there is no stored user. The outcome comes back through
     * uploadSuccess or uploadError, and the presenter receives this activity as the callback
     * target.
     */
    @OnClick(R.id.activity_onboarding_list_produk_btnSubmit)
    public void submit() {
        if (ConnectionUtil.checkInternetPermission(this)) {
            if (null == mBApi) {
                if (null == mUser) {
                    return;
                }
                mBApi = BNetHelper.buildWithRx(this, "https://app.server.example",
                        mUser.getUserApi());
            }
            mItemListPresenter.uploadData(mBApi, this);
        }
    }

    @Override
    public void uploadSuccess() {
        dismissDialog();
        // addProdukDone is stored before licensing starts, so it stays set even if the later
        // stages fail.
        PreferenceManager.getDefaultSharedPreferences(this).edit()
                        .putBoolean("addProdukDone", true).apply();
        // The user is read again from preferences rather than taken from mUser, and licensing
        // receives the activity as the dialog context.
        doLicensing(UserDao.getUserDao().getUserById(PreferenceManager.getDefaultSharedPreferences(this)
                .getInt(getResources().getString(R.string.pref_user), 0)), this);
    }

    @Override
    public void uploadError(String msg) {
        dismissDialog();
        // The OK button only closes the dialog, so the user stays on the list and can submit
        // again.
        final MaterialDialog dialogs =  DialogBuilder.showInfoDialogs(this, "Error",
                "Mohon Periksa Koneksi Internet!\n Silahkan hubungi admin untuk penanganan lebih lanjut!");
        dialogs.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                dialogs.dismiss();
            }
        });
    }

    @Override
    public void showDialog() {
        // A new non-cancelable dialog is built on every call, and the reference is kept for
        // dismissDialog and the later sync stages.
        mProgressDialog = DialogBuilder.showLoadingDialogNotShowing(this, "Informasi",
                "Upload data produk, harap tunggu sebentar", false);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setCanceledOnTouchOutside(false);
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    /**
     * Works only after showDialog has created mProgressDialog.
     */
    @Override
    public void dismissDialog() {
        mProgressDialog.dismiss();
    }

    /**
     * An inner class so that binding can reach the activity's submit button, resources and
     * startActivity.
     */
    class ProdukAdapter extends RecyclerView.Adapter<ProdukAdapter.ViewHolder> {

        /**
         * Starts empty and is replaced by reference in setItemList; getItemCount treats a null
         * list as zero rows.
         */
        List<ItemOnBoarding> itemList = new ArrayList<>();

        /**
         * Thirteen tile colours for rows without a picture, chosen by position modulo the array
         * length in getColor.
         */
        public String mColors[] = {
                "#39add1", // light blue
                "#3079ab", // dark blue
                "#c25975", // mauve
                "#e15258", // red
                "#f9845b", // orange
                "#838cc7", // lavender
                "#7d669e", // purple
                "#53bbb4", // aqua
                "#51b46d", // green
                "#e0ab18", // mustard
                "#637a91", // dark gray
                "#f092b0", // pink
                "#b7c0c7"  // light gray
        };

        /**
         * Stores the caller's list as is; the caller has to notify the adapter, as
         * refreshListProduk does.
         */
        public void setItemList(List<ItemOnBoarding> itemList) {
            this.itemList = itemList;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_onboarding_tambah_produk_p,
                    parent, false);
            ButterKnife.bind(this, view);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            final ItemOnBoarding item = itemList.get(position);
            String name = item.getName();
            // Every bound row sets the submit button's background and clickability again from the
            // list size.
            if (itemList.size() == 0) {
                mBtnSubmit.setBackground(getResources().getDrawable(R.drawable.custom_greybutton));
                mBtnSubmit.setClickable(false);
            } else {
                mBtnSubmit.setBackground(getResources().getDrawable(R.drawable.custom_redbutton));
                mBtnSubmit.setClickable(true);
            }

            // The last row is the "+ Tambah Produk" entry that getItemOnBoarding() appends, so only
            // that row shows the add layout; tapping it starts a new product.
            if (position == itemList.size() - 1) {
                holder.mLlContentAdd.setVisibility(View.VISIBLE);
                holder.mLlContentList.setVisibility(View.GONE);
                holder.mLlContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onAdd();
                    }
                });
            } else {
                holder.mLlContentList.setVisibility(View.VISIBLE);
                holder.mLlContentAdd.setVisibility(View.GONE);

                holder.mTvNamaProduk.setText(name);

                // Initials from the first letters of the first two words of the name
                String[] deriveInitial = item.getName().split(" ");
                // A second letter is added only when the item has an id. For example, "Kopi Susu"
                // gives "KS" for a saved item and just "K" for one without an id.
                String initial = String.valueOf(deriveInitial[0].charAt(0));
                if ((null != item.getId() && deriveInitial.length > 1)) {
                    initial = initial + String.valueOf(deriveInitial[1].charAt(0));
                }
                // A stored picture path wins and the file is decoded into the tile; otherwise the
                // initials are drawn on a colour picked from the row's adapter position.
                if (null != item.getPicpath()) {
                    Bitmap bitmap = BitmapFactory.decodeFile(item.getPicpath());
                    holder.mIvInisial.setImageBitmap(bitmap);
                }else {
                    TextDrawable drawable = TextDrawable.builder()
                            .buildRect(initial, getColor(holder.getAdapterPosition()));

                    holder.mIvInisial.setImageDrawable(drawable);
                }

                // The shared presenter is set up before the screen starts. Items with an id open
                // in edit mode with that item, and items without an id are treated as a new
                // product.
                holder.mLlContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent addProduct = IntentChooser.getTambahProdukP(ListTambahProdukActivity_p.this);
                        if (null != item.getId()) {
                            AddProdukPresenter.getAddProdukPresenter().setEdit(true);
                            AddProdukPresenter.getAddProdukPresenter().setItem(item);
                        } else {
                            AddProdukPresenter.getAddProdukPresenter().newProduk();
                        }
                        startActivity(addProduct);
                    }
                });
            }

        }

        /**
         * Cycles through the palette by position. For example, position 14 gives 14 % 13 = 1,
         * which is "#3079ab".
         */
        public int getColor(int position) {
            String color = mColors[position % mColors.length];
            return Color.parseColor(color);
        }

        @Override
        public int getItemCount() {
            return null != itemList ? itemList.size() : 0;
        }

        /**
         * Binds its own fields in the constructor through the generated ViewHolder binding class.
         */
        class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.item_onboarding_tambah_produk_cvContent)
            LinearLayout mLlContent;

            @BindView(R.id.item_onboarding_tambah_produk_ivInisialProduk)
            ImageSquareCardView mIvInisial;

            @BindView(R.id.item_onboarding_tambah_produk_tvNamaProduk)
            TextView mTvNamaProduk;

            @BindView(R.id.item_onboarding_tambah_produk_llContentList)
            LinearLayout mLlContentList;

            @BindView(R.id.item_onboarding_tambah_produk_llContentAdd)
            LinearLayout mLlContentAdd;


            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Runs whenever RefreshListProdukEvent is posted. It reloads the list from the presenter,
     * redraws all rows, and hides the submit button when the presenter counts zero items. Under
     * EventBus's default thread mode it runs on the posting thread, and it touches views.
     */
    @Subscribe
    public void refreshListProduk(RefreshListProdukEvent event) {
        adapter.setItemList(mItemListPresenter.getItemOnBoarding());
        adapter.notifyDataSetChanged();
        if (mItemListPresenter.countItem() != 0) {
            mLlNoItem.setVisibility(View.GONE);
            mBtnSubmit.setVisibility(View.VISIBLE);
            mRvContent.setVisibility(View.VISIBLE);
        } else {
            mBtnSubmit.setVisibility(View.GONE);
            mLlNoItem.setVisibility(View.VISIBLE);
            mRvContent.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Only stores the list; nothing here redraws the screen.
     */
    @Override
    public void deployCashier(List<Cashier> listCashier) {
        this.mListCashier = listCashier;
    }

    @Override
    public void deployOperator(List<Operator> listOperator) {
        this.mListOperator = listOperator;
    }

    /**
     * Only records the values. The polling thread in showProgressDeterminateDialog moves them into
     * the bar and the dialog text.
     */
    @Override
    public void onSyncProgress(int progress, String dialogMessage) {
        mProgressDownload = progress;
        mDialogMessage = dialogMessage;
    }

    /**
     * Posted to the UI thread because it touches dialogs. It shows "Done", waits 2000 ms, closes
     * both dialogs and opens the dashboard. It dereferences mDownloadDialog, which
     * showProgressDeterminateDialog creates.
     */
    @Override
    public void onSyncSuccess() {
        runOnUiThread(new Runnable() {
            public void run() {
                mThread = null;
                mDownloadDialog.setContent("Done");

                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        mDownloadDialog.dismiss();
                        mProgressDialog.dismiss();

                        Intent dashboard = IntentChooser.getDashboardIntentP(ListTambahProdukActivity_p.this);
                        // CLEAR_TOP with NEW_TASK, together with finish(), leaves the dashboard on
                        // top instead of this list.
                        dashboard.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(dashboard);
                        finish();
                    }
                }, 2000);
            }
        });
    }

    @Override
    public void onSyncFailed(final Throwable t) {
        // The polling thread is stopped first so it no longer updates a dialog that is about to
        // close. Both dialogs are null-checked because failure may come before they exist.
        if (mThread != null) {
            mThread.interrupt();
        }
        mThread = null;
        if (null != mDownloadDialog) {
            mDownloadDialog.dismiss();
        }
        if (null != mProgressDialog) {
            mProgressDialog.dismiss();
        }
        final MaterialDialog dialog = DialogBuilder.showInfoDialogError(ListTambahProdukActivity_p.this, "Informasi", "Gagal download data !");
        dialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                dialog.dismiss();
            }
        });
        // The neutral button shows the throwable's message in a second non-cancelable dialog.
        dialog.getBuilder().onNeutral(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                final MaterialDialog errordialogs = DialogBuilder.showInfoDialogs(ListTambahProdukActivity_p.this,"Informasi", t.getMessage());
                errordialogs.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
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

    private boolean checkInternetPermission() {
        // Returns true when either check passes; otherwise it shows a dialog whose OK button
        // closes the activity.
        if (ConnectionUtil.isNetworkAvailable(this) || ConnectionUtil.isInternetAvailable()) {
            return true;
        } else {
            MaterialDialog info = DialogBuilder.showInfoDialogs(this, "Informasi", "Untuk Dapat Melanjutkan, Pastikan Koneksi Internet Pada Smartphone Anda Hidup dan Terkoneksi Dengan Baik");
            info.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    dialog.dismiss();
                    finish();
                }
            });
            info.setCancelable(false);
            info.setCanceledOnTouchOutside(false);
            return false;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Records "listproduk" as the activity status on every start.
        PreferenceManager.getDefaultSharedPreferences(this)
                .edit().putString(getResources().getString(R.string.activity_status),
                "listproduk").apply();
    }

    /**
     * Does nothing when the user is null. Each response branch closes the loading dialog it
     * creates, and only a granted licence goes on to startInitialSync.
     */
    private void doLicensing(User mUser, Context context) {
        final Context applicationContext = getApplicationContext();
        String android_id = Settings.Secure.getString(applicationContext.getContentResolver(), Settings.Secure.ANDROID_ID);

        String manufacturer = Build.MANUFACTURER;
        String device = Build.DEVICE;
        String serial = Build.SERIAL;
        if (null != mUser) {
            try {

                // Built as the Android id, a hyphen, manufacturer and device joined together, a
                // hyphen, then the serial. A device name stored in preferences replaces this
                // value.
                deviceName = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID) + "-" +
                        Build.MANUFACTURER + Build.DEVICE + "-" + Build.SERIAL;

                deviceName = PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                        .getString(getResources().getString(R.string.device_name), deviceName);

                MaterialDialog loading = DialogBuilder.showLoadingDialog(context, "INFORMASI", "VALIDASI LISENSI...", false);
                loading.setCancelable(false);
                loading.setCanceledOnTouchOutside(false);

                // The licence request carries the user name as the email, the device name, and the
                // fixed type "MOBILE".
                LicPost licPost = new LicPost();
                licPost.setEmail(mUser.getUserName());
                licPost.setDeviceinfo(deviceName);
                licPost.setType("MOBILE");

                // mApi is set here with the user's API key and then reused by the sync stages.
                mApi = BNetHelper.buildWithRx(this, "https://app.server.example",
                        mUser.getUserApi());
                mCallLicReturn = mApi.postLic(licPost);

                mCallLicReturn.enqueue(new Callback<LicReturn>() {
                    @Override
                    public void onResponse(Call<LicReturn> call, Response<LicReturn> response) {
                        // Short-circuiting skips the body on an unsuccessful response. The three
                        // branches below cover granted, a successful response with status false,
                        // and an HTTP error.
                        isLicenseGranted = response.isSuccessful() && response.body().getData().getStatus();
                        if (response.isSuccessful() && isLicenseGranted) {
                            // Stores today's date as yyyy-MM-dd under "lictime".
                            PreferenceManager.getDefaultSharedPreferences(ListTambahProdukActivity_p.this).edit()
                                    .putString("lictime", new SimpleDateFormat("yyyy-MM-dd").format(new Date())).apply();

                            try {
                                LicReturn.Data datas = response.body().getData();
                                isLicenseGranted = datas.getStatus();
                                // Only the text before the first space is parsed as yyyy-MM-dd, so
                                // a time part is dropped.
                                String sdate = datas.getExpdate().split(" ")[0];
                                Date formatedDate = new SimpleDateFormat("yyyy-MM-dd").parse(sdate);

                                // Saved with the fixed id 1. Parse and database errors are only
                                // logged, and the flow still goes on to sync.
                                License license = new License();
                                license.setId(1);
                                license.setLicName(datas.getCmpname());
                                license.setLicNumber(datas.getSerialNumber());
                                license.setItem(datas.getItem());
                                license.setLicExp(formatedDate);

                                LicenseDao.getLicenseDao().add(license);
                            } catch (SQLException e) {
                                e.printStackTrace();
                            } catch (ParseException e) {
                                e.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            loading.dismiss();

                            // Sync starts first, then status_validasi is set to false.
                            startInitialSync(mUser.getUserApi(), mUser.getUserName());
                            PreferenceManager.getDefaultSharedPreferences(ListTambahProdukActivity_p.this).edit()
                                    .putBoolean(getResources().getString(R.string.status_validasi), false).apply();
                            Log.i("LICENSEPROCESS", "LICENSEPROCESS SUCCESS" + response.body().getStatus());

                        } else if (response.isSuccessful() && !isLicenseGranted) {
                            loading.dismiss();

                            try {
                                final MaterialDialog dialogs = DialogBuilder.showYesResetDialog(ListTambahProdukActivity_p.this,
                                        "INFORMASI", "Maaf, Lisensi Telah Digunakan Semua\n Silahkan cek daftar lisensi..");
                                dialogs.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog dialog, DialogAction which) {
                                        dialogs.dismiss();
                                    }
                                });
                                // The negative button clears application data in the background
                                // and closes the screen; the positive button only closes the
                                // dialog.
                                dialogs.getBuilder().onNegative(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
                                        new BMiscellaneousUtil.ClearApplicationData(context).execute();
                                        finish();
                                    }
                                });

                            } catch (Exception e){
                                e.printStackTrace();
                            }
                        } else {
                            loading.dismiss();
                            // Its OK button clears application data and closes the screen.
                            DialogBuilder.showInfoDialogs(context, "INFORMASI", response.errorBody().toString() + "\n Silahkan hubungi admin untuk penanganan lebih lanjut!")
                                    .getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    BMiscellaneousUtil.clearApplicationData(context);
                                    finish();
                                }
                            });
                            Log.i("LICENSEPROCESS", "LICENSEPROCESS ERROR" + response.errorBody());
                        }
                    }

                    @Override
                    public void onFailure(Call<LicReturn> call, Throwable t) {
                        loading.dismiss();
                        try {
                            // On a network failure the User table is emptied at once. Confirming
                            // the dialog then clears app data and ends the process with status 1.
                            TableUtils.clearTable(Db.getInstance().getDbHelper().getConnectionSource(), User.class);
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                        DialogBuilder.showInfoDialogs(context, "INFORMASI", "Periksa kembali sambungan data anda atau " +
                                "\nSilahkan Klik Refresh")
                                .getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                BMiscellaneousUtil.clearApplicationData(context);
                                finish();
                                System.exit(1);
                            }
                        });
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void startInitialSync(String apiKey, String userName) {
        mApi = BNetHelper.buildWithRx(this, "https://app.server.example",
                apiKey);

        // Posted sticky so the event also reaches subscribers that register after this point.
        EventBus.getDefault().postSticky(new CabangEvent(mUser));

        // Reshows the loading dialog that uploadSuccess dismissed.
        mProgressDialog.show();

        mCallCabangGet = mApi.getCabangData();
        mCallCabangGet.enqueue(new Callback<CabangGet>() {
            @Override
            public void onResponse(Call<CabangGet> call, Response<CabangGet> response) {
                if (response.isSuccessful()) {
                    mProgressDialog.dismiss();
                    // One Branch row is added per downloaded branch. Timestamps are cut at the
                    // first dot, so "12:30:45.123" becomes "12:30:45", and a null timestamp
                    // becomes "".
                    for (CabangGet.Branches datacb : response.body().getData()) {
                        try {
                            mBranch = new Branch();
                            mBranch.setBranchCode(datacb.getCode());
                            mBranch.setBranchName(datacb.getName());
                            mBranch.setVersion(datacb.getVersion());

                            if (datacb.getCreatedAt() != null) {
                                String[] dataCreate = datacb.getCreatedAt().split("[.]");
                                mBranch.setCreatedAt(dataCreate[0]);
                            } else {
                                mBranch.setCreatedAt("");
                            }


                            mBranch.setCreatedBy(datacb.getCreatedBy());
                            if (datacb.getUpdatedAt() != null) {
                                String[] dataUpdate = datacb.getUpdatedAt().split("[.]");
                                mBranch.setUpdatedAt(dataUpdate[0]);
                            } else {
                                mBranch.setUpdatedAt("");
                            }

                            mBranch.setUpdatedBy(datacb.getUpdatedBy());

                            mBranch.setCompanyName(datacb.getCmp_name());
                            mBranch.setCompanyAddress(datacb.getCmp_address());
                            mBranch.setCompanyPhone(datacb.getCmp_phone());
                            mBranch.setCompanyFax(datacb.getNo_fax());
                            mBranch.setCompanyNpwp(datacb.getNo_npwp());
                            mBranch.setCompanyPkp(datacb.getNo_pkp());

                            // An exception on any branch shows a dialog and returns. Branches
                            // saved before it stay in the table, and the chain stops.
                            BranchDao.getBranchDao().add(mBranch);
                        } catch (SQLException e) {
                            e.printStackTrace();
                            DialogBuilder.showInfoDialog(ListTambahProdukActivity_p.this, "Informasi", "Gagal menyimpan data cabang\n Silahkan hubungi admin untuk penanganan lebih lanjut!");
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            DialogBuilder.showInfoDialog(ListTambahProdukActivity_p.this, "Informasi", "Gagal menyimpan data cabang\n Silahkan hubungi admin untuk penanganan lebih lanjut!");
                            return;
                        }
                    }
                    try {
                        // Reads back every stored branch and selects the first. If the read fails,
                        // the list keeps its earlier contents.
                        mListBranch = BranchDao.getBranchDao().read();
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                    mBranch = mListBranch.get(0);
                    onCabangSelect(mBranch);

                    // Refreshes mUser from preferences after the branches are stored.
                    mUser =
                            UserDao.getUserDao().getUserById(PreferenceManager.getDefaultSharedPreferences(ListTambahProdukActivity_p.this)
                                    .getInt(getResources().getString(R.string.pref_user), 0));

                } else {
                    mProgressDialog.dismiss();
                    String errorBody = "";
                    try {
                        // string() reads the error body's text for the dialog; its OK button
                        // clears app data and closes the screen.
                        errorBody = response.errorBody().string();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    DialogBuilder.showInfoDialogs(ListTambahProdukActivity_p.this, "Error", errorBody + "\n Silahkan hubungi admin untuk penanganan lebih lanjut!")
                            .getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            BMiscellaneousUtil.clearApplicationData(ListTambahProdukActivity_p.this);
                            finish();
                        }
                    });
                    Log.i("LICENSEPROCESS", "LICENSEPROCESS FAILED" + response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<CabangGet> call, Throwable t) {
                mProgressDialog.dismiss();
                DialogBuilder.showInfoDialogs(ListTambahProdukActivity_p.this, "INFORMASI", "Periksa kembali sambungan data anda atau " +
                        "\nSilahkan login kembali")
                        .getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // The user only confirms the dialog; the User table is then emptied, app
                        // data cleared, and the process ends with status 1.
                        try {
                            TableUtils.clearTable(Db.getInstance().getDbHelper().getConnectionSource(), User.class);
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                        BMiscellaneousUtil.clearApplicationData(ListTambahProdukActivity_p.this);
                        finish();
                        System.exit(1);
                    }
                });
            }
        });
    }

    /**
     * Posts the branch as a sticky event and commits its id synchronously before the request, then
     * downloads the branch's users.
     */
    private void onCabangSelect(Branch mBranch) {
        EventBus.getDefault().postSticky(new PilihOperatorEvent(mBranch));
        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putInt(getResources().getString(R.string.pref_branch), mBranch.getId()).commit();

        mProgressDialog.show();
        mCallBranchUser = mApi.getCabangUser();
        mCallBranchUser.enqueue(new Callback<BranchUserReturn>() {
            @Override
            public void onResponse(Call<BranchUserReturn> call, Response<BranchUserReturn> response) {
                if (response.isSuccessful()) {
                    try {
                        List<Operator> listUser = OperatorDao.getOperatorDao().read();
                        List<Cashier> listCashier = CashierDao.getCashierDao().read();
                        // When operators and cashiers are both stored already, the download is
                        // skipped. Otherwise only users whose status is true become operators, and
                        // a null pin or "0" is stored as "", so "0" gives "" while "1234" stays
                        // "1234".
                        if (listUser.size() > 0 && listCashier.size() > 0) {
                            mProgressDialog.dismiss();
                        } else {
                            for (BranchUserReturn.DataBranchUser datacb : response.body().getData()) {
                                if (datacb.isStatus() == true) {
                                    Operator operator = new Operator();
                                    operator.setId(datacb.getUsrId());
                                    operator.setOperator(datacb.getName());
                                    operator.setCloudLogin(datacb.getLogin());
                                    operator.setSandi(datacb.getPin() != null && !datacb.getPin().equalsIgnoreCase("0") ? datacb.getPin() : "");
                                    OperatorDao.getOperatorDao().add(operator);
                                }
                            }
                        }
                    } catch (SQLException e) {
                        e.printStackTrace();
                        mProgressDialog.dismiss();
                        // A storage error stops the chain here, before any cashier sync.
                        DialogBuilder.showInfoDialog(ListTambahProdukActivity_p.this, "Informasi", "Gagal menyimpan data operator\n Silahkan hubungi admin untuk penanganan lebih lanjut!");
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        mProgressDialog.dismiss();
                        DialogBuilder.showInfoDialog(ListTambahProdukActivity_p.this, "Informasi", "Gagal menyimpan data operator\n Silahkan hubungi admin untuk penanganan lebih lanjut!");
                        return;
                    }
                    Log.i("RXACTIVITY", "RXACTIVITY DONE LOAD KASIR");
                    // The cashier request is filtered by the selected branch's local id.
                    syncCashier(String.valueOf(mBranch.getId()));

                } else {
                    mProgressDialog.dismiss();
                    DialogBuilder.showInfoDialog(ListTambahProdukActivity_p.this, "Informasi",
                            "Tidak dapat terhubung dengan server untuk sync data Kasir\n Periksa Kembali Jaringan Internet Anda");
                    Log.i("RXACTIVITY", "RXACTIVITY ERROR : " + response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<BranchUserReturn> call, final Throwable t) {
                mProgressDialog.dismiss();
                MaterialDialog dialog = DialogBuilder.showInfoDialogError(ListTambahProdukActivity_p.this, "Informasi",
                        "Tidak dapat terhubung dengan server untuk sync data Kasir\n" +
                                "Periksa Kembali Jaringan Internet Anda");
                dialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.dismiss();
                    }
                });
                dialog.getBuilder().onNeutral(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        final MaterialDialog errordialogs = DialogBuilder.showInfoDialogs(ListTambahProdukActivity_p.this,"Informasi",
                                t.getMessage());
                        errordialogs.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                errordialogs.dismiss();
                            }
                        });
                        errordialogs.setCanceledOnTouchOutside(false);
                        errordialogs.setCancelable(false);
                    }
                });
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                Log.i("RXACTIVITY", "RXACTIVITY ERROR : Failed To Connect");
            }
        });
        // Runs right after the request is queued, before any response arrives.
        Log.i("CabangActivity", "user_active=" + PreferenceManager.getDefaultSharedPreferences(this)
                .getInt(getResources().getString(R.string.pref_user), 0));
    }

    /**
     * Inserts downloaded cashiers only when the local table is empty; otherwise it shows a toast.
     * It then activates the first cashier and the first operator matching the stored PIN setup,
     * and hands off to the master-data sync.
     */
    public void syncCashier(String branch) {
        mCallCashierUser = mApi.getCashierData(branch);
        mCallCashierUser.enqueue(new Callback<CashierGet>() {
            @Override
            public void onResponse(Call<CashierGet> call, Response<CashierGet> response) {
                if (response.isSuccessful()) {
                    try {
                        mListCashier = CashierDao.getCashierDao().read();
                        if (mListCashier.size() > 0) {
                            Toast.makeText(ListTambahProdukActivity_p.this, "Listkasir memiliki isi", Toast.LENGTH_SHORT).show();
                        } else {
                            for (CashierGet.CashierData data : response.body().getData()) {
                                Cashier cashier = new Cashier();
                                cashier.setCode(data.getCode());
                                cashier.setCashier(data.getName());
                                cashier.setCashierId(data.getId());
                                cashier.setBranchId(data.getBranch_id());
                                cashier.setCash_id(data.getCash_id());
                                cashier.setCashbranchId(data.getCashbranch_id());
                                cashier.setWhId(data.getWh_id());

                                CashierDao.getCashierDao().add(cashier);
                            }
                        }
                    } catch (SQLException e) {
                        e.printStackTrace();
                        mProgressDialog.dismiss();
                        DialogBuilder.showInfoDialog(ListTambahProdukActivity_p.this, "Informasi", "Gagal menyimpan data kasir\n Silahkan hubungi admin untuk penanganan lebih lanjut!");
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        mProgressDialog.dismiss();
                        DialogBuilder.showInfoDialog(ListTambahProdukActivity_p.this, "Informasi", "Gagal menyimpan data kasir\n Silahkan hubungi admin untuk penanganan lebih lanjut!");
                        return;
                    }
                    mProgressDialog.dismiss();
                    try {
                        mListCashier = CashierDao.getCashierDao().read();
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }

                    // The first stored cashier becomes active and its name is saved, so this step
                    // needs at least one cashier in the table.
                    mCashier = mListCashier.get(0);
                    PreferenceManager.getDefaultSharedPreferences(ListTambahProdukActivity_p.this).edit()
                            .putString(getResources().getString(R.string.pref_kasir_name), mCashier.getCashier())
                            .apply();
                    mCashierListP.setStatusCashier(mCashier, true);
                    List<CashierGet.CashierData> cashierGetList = response.body().getData();

                    try {
                        // Selects operators by the PIN stored under pref_data_pin_setup, with ""
                        // as the default; the first match is made active.
                        mListOperator = OperatorDao.getOperatorDao().getOperatorPin(PreferenceManager.getDefaultSharedPreferences(ListTambahProdukActivity_p.this)
                                .getString(getResources().getString(R.string.pref_data_pin_setup), ""));
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                    mOperator = mListOperator.get(0);
                    mOperatorListP.setStatusOperator(mOperator, true);
                    mOperator = mOperatorListP.getActiveOperator();

                    try {
                        mListActiveOperator = OperatorDao.getOperatorDao().getActivOperator();
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                    loginStat = PreferenceManager.getDefaultSharedPreferences(ListTambahProdukActivity_p.this)
                            .getBoolean(getResources().getString(R.string.loginStatus), false);
                    mLoginUser = PreferenceManager.getDefaultSharedPreferences(ListTambahProdukActivity_p.this)
                            .getBoolean(getResources().getString(R.string.pref_login_user), true);

                    // A new loading dialog replaces mProgressDialog, and this is the one
                    // onSyncSuccess and onSyncFailed dismiss.
                    mProgressDialog = DialogBuilder.showLoadingDialog(ListTambahProdukActivity_p.this, "Memuat Data",
                            "Sedang memproses data untuk pertama kalinya, mohon tunggu...", false);
                    // doSync starts before the download dialog is created, and onSyncSuccess
                    // dereferences mDownloadDialog, so the callback must come after the next line
                    // has run.
                    downloadMasterP.doSync();
                    showProgressDeterminateDialog(ListTambahProdukActivity_p.this);

                } else {
                    mProgressDialog.dismiss();
                    DialogBuilder.showInfoDialog(ListTambahProdukActivity_p.this, "Informasi",
                            "Tidak dapat terhubung dengan server untuk sync data Kasir\n Periksa Kembali Jaringan Internet Anda");
                    Log.i("RXACTIVITY", "RXACTIVITY ERROR : " + response.errorBody());

                }
            }

            @Override
            public void onFailure(Call<CashierGet> call, final Throwable t) {
                mProgressDialog.dismiss();
                MaterialDialog dialog = DialogBuilder.showInfoDialogError(ListTambahProdukActivity_p.this, "Informasi",
                        "Tidak dapat terhubung dengan server untuk sync data Kasir\n" +
                                "Periksa Kembali Jaringan Internet Anda");
                dialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.dismiss();
                    }
                });
                dialog.getBuilder().onNeutral(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        final MaterialDialog errordialogs = DialogBuilder.showInfoDialogs(ListTambahProdukActivity_p.this,"Informasi",
                                t.getMessage());
                        errordialogs.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                errordialogs.dismiss();
                            }
                        });
                        errordialogs.setCanceledOnTouchOutside(false);
                        errordialogs.setCancelable(false);
                    }
                });
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                Log.i("RXACTIVITY", "RXACTIVITY ERROR : Failed To Connect");
            }
        });
    }

    /**
     * The bar runs from 0 to 100 and cannot be dismissed by the user. The cancel listener and
     * onSyncFailed stop the polling thread.
     */
    public void showProgressDeterminateDialog(Activity activity) {
        mDownloadDialog = new MaterialDialog.Builder(activity)
                .content("Mohon Tunggu, Sedang Memuat Data Item...")
                .contentGravity(GravityEnum.CENTER)
                .progress(false, 100, false)
                .cancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (mThread != null) {
                            mThread.interrupt();
                        }
                    }
                }).showListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        // Polls the sync progress reported through onSyncProgress until the bar is full
                        mThread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // The loop stops when the bar reaches exactly its maximum, on
                                // interrupt, or when the dialog is cancelled. An interrupt during
                                // sleep also ends it.
                                while (mDownloadDialog.getCurrentProgress() != mDownloadDialog.getMaxProgress()
                                        && !Thread.currentThread().isInterrupted() && !mDownloadDialog.isCancelled()) {
                                    try {
                                        Thread.sleep(200);
                                    } catch (InterruptedException e) {
                                        break;
                                    }
                                    // Adds the last reported value each 200 ms tick rather than
                                    // setting it. With a steady report of 10, the bar gains 10 per
                                    // tick and reaches 100 after ten ticks, about two seconds.
                                    mDownloadDialog.incrementProgress(mProgressDownload);
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The text change is posted to the UI thread because
                                            // this loop runs on a background thread.
                                            mDownloadDialog.setContent(mDialogMessage);
                                        }
                                    });
                                }
                            }
                        });
                        // The thread starts only once the dialog is shown, so it never reads a
                        // dialog that is not yet on screen.
                        mThread.start();
                    }
                })
                .canceledOnTouchOutside(false)
                .cancelable(false)
                .show();
    }


}
