/*
 * Shows the products entered during onboarding, lets the user add or edit them, and on submit runs
 * a chain of network steps that ends on the dashboard. The presenter uploads the products. On
 * success the device is licensed, then branches, branch users and cashiers are fetched and stored
 * locally, and finally a master-data sync runs under a determinate progress dialog. Each step
 * starts the next one from its Retrofit callback, so the order is fixed: upload, licence, branch
 * list, branch users, cashiers, master sync. The steps share state through activity fields such as
 * mApi and mProgressDialog and through default shared preferences. An EventBus subscription
 * rebuilds the list whenever RefreshListProdukEvent is posted.
 */
package com.galdenix.bee.bpmc.ui.activity.landscape;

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

import androidx.annotation.NonNull;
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
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ListTambahProdukActivity extends BAppCompatActivity implements ListTambahItemI, CashierI, OperatorI, DownloadMasterI {
    @BindView(R.id.toolbar_register)
    Toolbar mToolbar;
    @BindView(R.id.activity_onboarding_list_produk_btnSubmit)
    Button mBtnSubmit;
    @BindView(R.id.fragment_onboarding_tambah_produk_rvContnent)
    RecyclerView mRvContent;
    @BindView(R.id.activity_onboarding_list_produk_llNoitem)
    LinearLayout mLlNoItem;


    /**
     * Created in initList. refreshListProduk swaps its list for a fresh copy from the presenter.
     */
    private ProdukAdapter adapter;

    private ItemListOnBoardingPresenter mItemListPresenter;

    private User mUser;
    /**
     * Client used only for the product upload. It is built in onCreate when a stored user exists,
     * otherwise lazily in submit.
     */
    private BApi mBApi;
    private List<Branch> mListBranch = new ArrayList<>();
    private List<Cashier> mListCashier = new ArrayList<>();
    private List<Operator> mListActiveOperator = new ArrayList<>();
    private List<Operator> mListOperator = new ArrayList<>();
    private Operator mOperator;
    private Cashier mCashier;
    private Branch mBranch;
    /**
     * mProgressDialog is created by showDialog during the upload and reused by the later sync
     * steps, which call show and dismiss on it. syncCashier replaces it with a new loading dialog
     * just before the master sync. mDownloadDialog is built in showProgressDeterminateDialog.
     */
    private MaterialDialog mProgressDialog, mDownloadDialog;
    private Boolean loginStat, mLoginUser;
    /**
     * Client for the licence and setup calls, rebuilt in doLicensing and again in
     * startInitialSync. onCabangSelect and syncCashier reuse it, so they only work after
     * startInitialSync has set it.
     */
    private BApi mApi;
    private String deviceName, mApiKey;
    private CashierListP mCashierListP;
    private OperatorListP mOperatorListP;
    private DownloadMasterP downloadMasterP;
    /**
     * Latest progress value from onSyncProgress. The polling thread adds it to the download dialog
     * on every tick.
     */
    private Integer mProgressDownload = 0;
    /**
     * Polling thread that feeds the download dialog. It is interrupted on cancel or sync failure
     * and cleared on success.
     */
    private Thread mThread;
    /**
     * Latest sync message. The polling thread copies it into the download dialog on the UI thread.
     */
    private String mDialogMessage;
    private boolean mStatusValidasi;
    /**
     * Set from the licence response. It is false whenever that response is unsuccessful.
     */
    private Boolean isLicenseGranted;
    private Call<CabangGet> cabangGet, mCallCabangGet;
    private Call<BranchUserReturn> mCallBranchUser;
    private Call<LicReturn> mCallLicReturn;
    private Call<CashierGet> mCallCashierUser;
    private Context context;
    private Call<DBReturn> mCallDbReturn;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding_list_produk);
        ButterKnife.bind(this);
        Utils.changeColorStatusBar(this, R.color.primary_dark);
        // EventBus rejects a second registration of the same subscriber, so the check keeps a
        // re-created activity from failing here.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }

        // The user id comes from preferences with default 0. If no user matches, mUser stays null,
        // mBApi is not built, and submit later does nothing.
        User user = UserDao.getUserDao().getUserById(PreferenceManager.getDefaultSharedPreferences(this).getInt(getResources().getString(R.string.pref_user), 0));
        this.mUser = user;
        if (user!=null){
            mBApi = BNetHelper.buildWithRx(this, "https://app.pos-vendor.example", user.getUserApi());
        }
        // initPresenter must run before initViews, because initList reads the product list from
        // mItemListPresenter.
        initPresenter();
       initViews();



    }
    private void initPresenter() {
        mItemListPresenter = new ItemListOnBoardingPresenter(this);
    }




    @Override protected void onResume() {
        super.onResume();

    }

    @Override protected void onDestroy() {
        // Unregistering here pairs with the registration in onCreate, so no events reach the
        // activity after it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initViews() {
        setSupportActionBar(mToolbar);
        // getSupportActionBar is non-null here because the line above installs the toolbar as the
        // action bar.
        getSupportActionBar().setTitle("Tambah Produk");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.bpm_icon_back);
        mCashierListP = new CashierListP(this);
        mOperatorListP = new OperatorListP(this);
        // These presenters report back through the CashierI, OperatorI and DownloadMasterI
        // callbacks this activity implements, such as deployCashier and onSyncProgress.
        downloadMasterP = new DownloadMasterP(this, this);
        initList();
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds the list once. With no items the no-item panel replaces the list, but the submit
     * button stays visible.
     */
    private void initList() {
        mRvContent.setLayoutManager(new LinearLayoutManager(this));

        adapter = new ProdukAdapter();
        adapter.setItemList(mItemListPresenter.getItemOnBoarding());
        if (mItemListPresenter.countItem()!=0){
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
     * The shared add-product presenter is reset with newProduk before the add screen opens. The
     * add row in the list reuses this method.
     */
    @OnClick(R.id.fragment_onboarding_tambah_produk_btnTambahItem) void onAdd() {
        AddProdukPresenter.getAddProdukPresenter().newProduk();
        startActivity(IntentChooser.getTambahProduk(this));
    }
    /**
     * Starts the upload. Nothing happens when ConnectionUtil.checkInternetPermission returns false
     * or when no user was found at creation.
     */
    @OnClick(R.id.activity_onboarding_list_produk_btnSubmit) public void submit() {
        if (ConnectionUtil.checkInternetPermission(this)){
            if (mUser == null) {
                return;
            }
            // mBApi is still null when onCreate ran without a stored user. It is built here from
            // mUser instead.
            if (mBApi==null){
                mBApi = BNetHelper.buildWithRx(this, "https://app.pos-vendor.example", mUser.getUserApi());
            }
            // The result returns through uploadSuccess or uploadError. The presenter is expected
            // to call showDialog first, since both callbacks dismiss mProgressDialog.
            mItemListPresenter.uploadData(mBApi, this);
        }

    }

    /**
     * Marks product entry as done with the addProdukDone flag and starts licensing. The user is
     * read again from preferences rather than taken from mUser.
     */
    @Override public void uploadSuccess() {
        dismissDialog();
        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("addProdukDone", true).apply();
        doLicensing(UserDao.getUserDao().getUserById(PreferenceManager.getDefaultSharedPreferences(this).getInt(getResources().getString(R.string.pref_user), 0)), this);

    }

    /**
     * Shows a fixed connection message. The message argument is not displayed, and the dialog
     * button only closes it.
     */
    @Override public void uploadError(String message) {
        dismissDialog();
        final MaterialDialog dialogs = DialogBuilder.showInfoDialogs(this, "Error", "Mohon Periksa Koneksi Internet!\n Silahkan hubungi admin untuk penanganan lebih lanjut!");
        dialogs.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                dialogs.dismiss();
            }
        });
    }

    @Override public void showLoading() {

    }

    @Override public void hideLoading() {

    }

    /**
     * Each call builds a new non-cancelable loading dialog and stores it in mProgressDialog.
     * startInitialSync and the steps after it call show and dismiss on this same instance.
     */
    @Override public void showDialog() {
        mProgressDialog = DialogBuilder.showLoadingDialogNotShowing(this, "Informasi", "Upload data produk, harap tunggu sebentar", false);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setCanceledOnTouchOutside(false);
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    /**
     * Requires showDialog to have run, since mProgressDialog is null until then.
     */
    @Override public void dismissDialog() {
        mProgressDialog.dismiss();
    }

    @Override public void deployOperator(List<Operator> listOperator) {
        mListOperator = listOperator;
    }

    /**
     * Only stores the values; no view is touched here. The polling thread in
     * showProgressDeterminateDialog picks them up within about 200 ms.
     */
    @Override public void onSyncProgress(int progress, String message) {
        mProgressDownload = progress;
        mDialogMessage = message;
    }

    /**
     * Dialog and navigation work is posted to the UI thread. "Done" stays visible for 2000 ms.
     * Then the dashboard opens with CLEAR_TOP and NEW_TASK, and this screen finishes.
     */
    @Override public void onSyncSuccess() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mThread = null;
                mProgressDialog.dismiss();
                mDownloadDialog.setContent("Done");
                new Handler().postDelayed(new Runnable() {
                    @Override public void run() {
                        mDownloadDialog.dismiss();
                        Intent dashboardIntent = IntentChooser.getDashboardIntent(ListTambahProdukActivity.this);
                        dashboardIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(dashboardIntent);
                        finish();
                    }
                }, 2000);
            }
        });
    }

    /**
     * Stops the polling thread before dismissing the dialogs, so it no longer updates a closed
     * download dialog. mDownloadDialog may not exist yet, hence its null check.
     */
    @Override public void onSyncFailed(final Throwable t) {
        if (mThread != null) {
            mThread.interrupt();
        }
        mThread = null;
        mProgressDialog.dismiss();
        if (mDownloadDialog != null) {
            mDownloadDialog.dismiss();
        }
        // The positive button only closes the dialog. The neutral button opens a second
        // non-cancelable dialog with the throwable's message.
        MaterialDialog dialog = DialogBuilder.showInfoDialogError(this, "Informasi", "Gagal download data !");
        dialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                dialog.dismiss();
            }
        });
        dialog.getBuilder().onNeutral(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                final MaterialDialog errordialogs = DialogBuilder.showInfoDialogs(ListTambahProdukActivity.this, "Informasi", t.getMessage());
                errordialogs.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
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

    @Override public void deployCashier(List<Cashier> listCashier) {
        mListCashier = listCashier;
    }





    /**
     * With the default thread mode this runs on the thread that posts the event. Views are updated
     * directly here.
     */
    @Subscribe
    public void refreshListProduk(RefreshListProdukEvent refreshListProdukEvent){
        // A fresh list is fetched from the presenter and the whole adapter is redrawn.
        adapter.setItemList(mItemListPresenter.getItemOnBoarding());
        adapter.notifyDataSetChanged();

        if (mItemListPresenter.countItem()!=0){
            mLlNoItem.setVisibility(View.GONE);
            mBtnSubmit.setVisibility(View.VISIBLE);
            mRvContent.setVisibility(View.VISIBLE);
        } else {
            mBtnSubmit.setVisibility(View.GONE);
            mLlNoItem.setVisibility(View.VISIBLE);
            mRvContent.setVisibility(View.GONE);
        }
    }

    /**
     * Returns false only when both the network check and the internet check fail. In that case the
     * dialog's button finishes the activity. The method returns false immediately, without waiting
     * for that button.
     */
    private boolean checkInternetPermission() {
        boolean state = false;
        if (!ConnectionUtil.isNetworkAvailable(this) && !ConnectionUtil.isInternetAvailable()) {
            state = false;
            final MaterialDialog mDialog = DialogBuilder.showInfoDialogs(this, "Informasi", "Untuk Dapat Melanjutkan, Pastikan Koneksi Internet Pada Smartphone Anda Hidup dan Terkoneksi Dengan Baik");
            mDialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    mDialog.dismiss();
                    finish();
                }
            });
            mDialog.setCancelable(false);
            mDialog.setCanceledOnTouchOutside(false);
        } else {
            state = true;
        }
        return state;
    }

    @Override protected void onStart() {
        super.onStart();
        // Records "listproduk" under activity_status each time this screen starts.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putString(getResources().getString(R.string.activity_status), "listproduk").apply();
    }

    /**
     * Binds onboarding products to rows. The last position gets the add panel; every other row
     * shows a product with its picture or initials.
     */
    class ProdukAdapter extends RecyclerView.Adapter<ProdukAdapter.ViewHolder> {
        /**
         * Thirteen background colours for initials tiles. getColor picks one by position modulo
         * the array length.
         */
        public String[] mColors = {"#39add1", "#3079ab", "#c25975", "#e15258", "#f9845b", "#838cc7", "#7d669e", "#53bbb4", "#51b46d", "#e0ab18", "#637a91", "#f092b0", "#b7c0c7"};
        List<ItemOnBoarding> itemList = new ArrayList<>();

        /**
         * Replaces the list reference without notifying. Callers either set it before setAdapter
         * or call notifyDataSetChanged afterwards.
         */
        public void setItemList(List<ItemOnBoarding> itemList) {
            this.itemList = itemList;
        }

        @Override public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView attaches the row itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_onboarding_tambah_produk_p, parent, false);
            ButterKnife.bind(this, view);
            return new ViewHolder(view);
        }

        @Override public void onBindViewHolder(final ViewHolder holder, int position) {
            final ItemOnBoarding item = itemList.get(position);
            String name = item.getName();

            // The submit button's look and clickability are reset on every bind, based on the
            // current list size.
            if (itemList.size()==0){

                mBtnSubmit.setBackground(getResources().getDrawable(R.drawable.custom_greybutton));
                mBtnSubmit.setClickable(false);
            } else {
                mBtnSubmit.setBackground(getResources().getDrawable(R.drawable.custom_redbutton));
                mBtnSubmit.setClickable(true);
            }

            // The last row is the "+ Tambah Produk" entry that getItemOnBoarding() appends, so
            // only that row shows the add panel; tapping it starts a new product.
            if (position == itemList.size() - 1) {
                holder.mLlContentAdd.setVisibility(View.VISIBLE);
                holder.mLlContentList.setVisibility(View.GONE);
                holder.mLlContent.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        onAdd();
                    }
                });
            } else {
                holder.mLlContentList.setVisibility(View.VISIBLE);
                holder.mLlContentAdd.setVisibility(View.GONE);
                holder.mTvNamaProduk.setText(name);
                // Initials come from the words of the name. For example, "Kopi Susu" gives "KS"
                // when the item has an id and "K" when it does not; a one-word name gives one
                // letter either way.
                String[] splitName = item.getName().split(" ");
                String inisial = String.valueOf(splitName[0].charAt(0));
                if (item.getId()!=null){
                    if (splitName.length>1){
                        inisial += String.valueOf(splitName[1].charAt(0));
                    }
                }

                // A stored picture path takes priority over the initials tile. The file is decoded
                // on the UI thread during binding.
                if (item.getPicpath()!=null){
                    Bitmap bitmap = BitmapFactory.decodeFile(item.getPicpath());
                    holder.mIvInisial.setImageBitmap(bitmap);

                } else {
                    // The tile colour depends on the row position. For example, position 14 gives
                    // 14 % 13 = 1, which is "#3079ab".
                    TextDrawable drawable = TextDrawable.builder()
                            .buildRect(inisial, getColor(holder.getAdapterPosition()));
                    holder.mIvInisial.setImageDrawable(drawable);
                }


                // Items with an id open the add screen in edit mode with the item loaded into the
                // shared presenter. Items without an id start a new product.
                holder.mLlContent.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        Intent editProdukIntent = IntentChooser.getTambahProduk(ListTambahProdukActivity.this);
                        if (item.getId()!=null){
                            AddProdukPresenter.getAddProdukPresenter().setEdit(true);
                            AddProdukPresenter.getAddProdukPresenter().setItem(item);
                        } else {
                            AddProdukPresenter.getAddProdukPresenter().newProduk();
                        }
                        startActivity(editProdukIntent);
                    }
                });
            }
        }


        public int getColor(int position) {
            return Color.parseColor(mColors[position % mColors.length]);
        }

        @Override
        public int getItemCount() {
            // A null list from setItemList yields zero rows instead of an exception.
            return itemList != null ? itemList.size() : 0;
        }


        /**
         * Its fields are filled by the generated binding that ButterKnife.bind invokes in the
         * constructor, so they are set before onBindViewHolder runs.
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
     * Posts the user's name, a device label and the type "MOBILE" to the licence endpoint. A
     * granted licence is stored as a local row and the initial sync starts. A refused licence
     * offers to reset local data, and other outcomes clear application data and close the screen.
     * Nothing happens when user is null.
     */
    private void doLicensing(User user, Context context) {
        String android_id = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        String manufact = Build.MANUFACTURER;
        String device = Build.DEVICE;
        String serialnum = Build.SERIAL;
        if (user != null) {

            try {
                String ANDROID_ID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                // Fallback device label in the form "<android
                // id>-<manufacturer><device>-<serial>".
                String android_id_random = ANDROID_ID + "-" + Build.MANUFACTURER + Build.DEVICE + "-" + Build.SERIAL;
                // A device name already saved under device_name wins over the fallback label.
                deviceName = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString(getResources().getString(R.string.device_name), android_id_random);
                // This non-cancelable dialog stays up until one of the callbacks below dismisses
                // it.
                final MaterialDialog dialogsLisensi = DialogBuilder.showLoadingDialog(context, "INFORMASI", "VALIDASI LISENSI...", false);
                dialogsLisensi.setCancelable(false);
                dialogsLisensi.setCanceledOnTouchOutside(false);

                //====================POST DEVICE DATA FOR LICENSING======================//
                LicPost post = new LicPost();
                post.setEmail(user.getUserName());
                post.setDeviceinfo(deviceName);
                post.setType("MOBILE");
                //============Call Post Function=============//
                mApi = BNetHelper.buildWithRx(ListTambahProdukActivity.this, "https://app.pos-vendor.example", user.getUserApi());
                mCallLicReturn = mApi.postLic(post);
                mCallLicReturn.enqueue(new Callback<LicReturn>() {
                    @Override public void onResponse(Call<LicReturn> call, Response<LicReturn> response) {
                        // response.body() is read only for successful responses. Unsuccessful ones
                        // count as not granted.
                        isLicenseGranted = response.isSuccessful() ? response.body().getData().getStatus() : false;
                        if (response.isSuccessful() && isLicenseGranted) {
                            // Saves today's date under "lictime" in yyyy-MM-dd form.
                            PreferenceManager.getDefaultSharedPreferences(ListTambahProdukActivity.this).edit().putString("lictime", new SimpleDateFormat("yyyy-MM-dd").format(new Date())).apply();

                            try {
                                LicReturn.Data data = response.body().getData();
                                isLicenseGranted = data.getStatus();
                                // Only the text before the first space is parsed as yyyy-MM-dd. A
                                // value shaped like "yyyy-MM-dd HH:mm:ss" therefore keeps just its
                                // date part.
                                String exdate = data.getExpdate().split(Pattern.quote(" "))[0];
                                Date date1 = new SimpleDateFormat("yyyy-MM-dd").parse(exdate);
                                License lic = new License();
                                // The licence is always saved with id 1.
                                lic.setId(1);
                                lic.setLicName(data.getCmpname());
                                lic.setLicNumber(data.getSerialNumber());
                                lic.setItem(data.getItem());
                                lic.setLicExp(date1);
                                LicenseDao.getLicenseDao().add(lic);
                            } catch (SQLException e1) {
                                e1.printStackTrace();
                            } catch (ParseException e1) {
                                e1.printStackTrace();
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }

                            dialogsLisensi.dismiss();
                            // Next step in the chain. It needs mProgressDialog from the upload's
                            // showDialog.
                            startInitialSync(user.getUserApi(), user.getUserName());

                            // status_validasi is set to false right after the branch request is
                            // queued, before its result arrives.
                            PreferenceManager.getDefaultSharedPreferences(ListTambahProdukActivity.this).edit().putBoolean(getResources().getString(R.string.status_validasi), false).apply();
                            Log.i("LICENSEPROCESS", "LICENSEPROCESS SUCCESS" + response.body().getStatus());

                        } else if (response.isSuccessful() && !isLicenseGranted) {
                            // Successful response without a granted licence. The positive button
                            // only closes the dialog. The negative button clears local data
                            // through ClearApplicationData and finishes.
                            dialogsLisensi.dismiss();
                            try {
                                final MaterialDialog dialogs = DialogBuilder.showYesResetDialog(ListTambahProdukActivity.this, "INFORMASI", "Maaf, Lisensi Telah Digunakan Semua\n Silahkan cek daftar lisensi..");
                                dialogs.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        dialogs.dismiss();

                                    }
                                });

                                dialogs.getBuilder().onNegative(new MaterialDialog.SingleButtonCallback() {
                                    @Override public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        //HAPUS LOCAL DATABASE
                                        BMiscellaneousUtil.ClearApplicationData clearApplicationData = new BMiscellaneousUtil.ClearApplicationData(context);
                                        clearApplicationData.execute();

                                        finish();
                                    }
                                });

                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        } else {
                            // Unsuccessful response. Dismissing the dialog clears application data
                            // and finishes the screen.
                            dialogsLisensi.dismiss();
                            MaterialDialog dialogsLisensinot = DialogBuilder.showInfoDialogs(context, "INFORMASI", response.errorBody().toString() + "\n Silahkan hubungi admin untuk penanganan lebih lanjut!");
                            dialogsLisensinot.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    BMiscellaneousUtil.clearApplicationData(context);
                                    finish();
                                }
                            });

                            Log.i("LICENSEPROCESS", "LICENSEPROCESS ERROR" + response.errorBody());
                        }
                    }

                    // Network failure. The User table is cleared at once. The dialog's button then
                    // clears application data, finishes and ends the process with status 1.
                    @Override public void onFailure(Call<LicReturn> call, Throwable t) {
                        dialogsLisensi.dismiss();
                        try {
                            TableUtils.clearTable(Db.getInstance().getDbHelper().getConnectionSource(), User.class);
                        } catch (SQLException e1) {
                            e1.printStackTrace();
                        }
                        MaterialDialog dialogFailture = DialogBuilder.showInfoDialogs(context, "INFORMASI", "Periksa kembali sambungan data anda atau \nSilahkan Klik Refresh");
                        dialogFailture.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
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

    /**
     * Fetches the branch list with a client built from apikey and stores each branch locally. It
     * then auto-selects the first stored branch and continues with onCabangSelect. The username
     * parameter is not used.
     */
    private void startInitialSync(final String apikey, final String username) {
        mApi = BNetHelper.buildWithRx(ListTambahProdukActivity.this, "https://app.pos-vendor.example", apikey);
        // A sticky post keeps this CabangEvent available to subscribers that register later.
        EventBus.getDefault().postSticky(new CabangEvent(mUser));
        mProgressDialog.show();
        mCallCabangGet = mApi.getCabangData();
        mCallCabangGet.enqueue(new Callback<CabangGet>() {
            @Override public void onResponse(Call<CabangGet> call, Response<CabangGet> response) {
                if (response.isSuccessful()) {
                    mProgressDialog.dismiss();
                    List<CabangGet.Branches> data = response.body().getData();
                    // Branches are inserted one by one. The first failure shows a dialog and
                    // returns, leaving the branches already added in place and stopping the chain.
                    for (CabangGet.Branches b : data) {
                        try {

                            mBranch = new Branch();
                            mBranch.setBranchCode(b.getCode());
                            mBranch.setBranchName(b.getName());
                            mBranch.setVersion(b.getVersion());
                            // Only the part before the first dot is kept, and null becomes "". For
                            // example, "12:30:45.123" is stored as "12:30:45".
                            mBranch.setCreatedAt(b.getCreatedAt() != null ? b.getCreatedAt().split("[.]")[0] : "");
                            mBranch.setCreatedBy(b.getCreatedBy());
                            mBranch.setUpdatedAt(b.getUpdatedAt() != null ? b.getUpdatedAt().split("[.]")[0] : "");
                            mBranch.setUpdatedBy(b.getUpdatedBy());
                            mBranch.setCompanyName(b.getCmp_name());
                            mBranch.setCompanyAddress(b.getCmp_address());
                            mBranch.setCompanyPhone(b.getCmp_phone());
                            mBranch.setCompanyFax(b.getNo_fax());
                            mBranch.setCompanyNpwp(b.getNo_npwp());
                            mBranch.setCompanyPkp(b.getNo_pkp());
                            BranchDao.getBranchDao().add(mBranch);
                        } catch (SQLException e) {
                            e.printStackTrace();
                            DialogBuilder.showInfoDialog(ListTambahProdukActivity.this, "Informasi", "Gagal menyimpan data cabang\n Silahkan hubungi admin untuk penanganan lebih lanjut!");
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            DialogBuilder.showInfoDialog(ListTambahProdukActivity.this, "Informasi", "Gagal menyimpan data cabang\n Silahkan hubungi admin untuk penanganan lebih lanjut!");
                            return;
                        }
                    }

                    try {
                        // The branches are read back from the database so that the selected branch
                        // carries the database id used by onCabangSelect. If this read fails,
                        // mListBranch keeps its previous contents.
                        mListBranch = BranchDao.getBranchDao().read();
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }

                    // The first stored branch is chosen without asking the user. At least one
                    // branch must be stored.
                    mBranch = mListBranch.get(0);
                    onCabangSelect(mBranch);

                    // Reloads the current user from preferences after the branch data has been
                    // saved.
                    mUser = UserDao.getUserDao().getUserById(PreferenceManager.getDefaultSharedPreferences(ListTambahProdukActivity.this).getInt(getResources().getString(R.string.pref_user), 0));

                } else {
                    mProgressDialog.dismiss();
                    String errorBody = "";
                    try {
                        // string() reads the body text. An IOException leaves the message empty.
                        errorBody = response.errorBody().string();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    MaterialDialog dialogs = DialogBuilder.showInfoDialogs(ListTambahProdukActivity.this, "Error", errorBody + "\n Silahkan hubungi admin untuk penanganan lebih lanjut!");
                    dialogs.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            BMiscellaneousUtil.clearApplicationData(ListTambahProdukActivity.this);
                            finish();
                        }
                    });
                    Log.i("LICENSEPROCESS", "LICENSEPROCESS FAILED" + response.errorBody());
                }
            }

            // Network failure. The button clears the User table and application data, then
            // finishes and ends the process.
            @Override public void onFailure(Call<CabangGet> call, Throwable t) {
                mProgressDialog.dismiss();
                MaterialDialog dialogFailture = DialogBuilder.showInfoDialogs(ListTambahProdukActivity.this, "INFORMASI", "Periksa kembali sambungan data anda atau \nSilahkan login kembali");
                dialogFailture.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        try {
                            TableUtils.clearTable(Db.getInstance().getDbHelper().getConnectionSource(), User.class);
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                        BMiscellaneousUtil.clearApplicationData(ListTambahProdukActivity.this);
                        finish();
                        System.exit(1);
                    }
                });
            }
        });
    }

    /**
     * Saves the branch id under pref_branch and posts a sticky PilihOperatorEvent. It then loads
     * branch users as operators and continues with syncCashier. Requires mApi and mProgressDialog
     * from startInitialSync.
     */
    private void onCabangSelect(Branch branch) {
        EventBus.getDefault().postSticky(new PilihOperatorEvent(branch));
        // commit writes synchronously, so the branch id is in preferences before the request below
        // is queued.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putInt(getResources().getString(R.string.pref_branch), branch.getId()).commit();
        mProgressDialog.show();

        mCallBranchUser = mApi.getCabangUser();
        mCallBranchUser.enqueue(new Callback<BranchUserReturn>() {
            @Override public void onResponse(Call<BranchUserReturn> call, Response<BranchUserReturn> response) {
                if (response.isSuccessful()) {
                    try {
                        List<Operator> listUser = OperatorDao.getOperatorDao().read();
                        List<Cashier> listCashier = CashierDao.getCashierDao().read();
                        // Inserting is skipped only when both the operator and cashier tables
                        // already have rows. If either one is empty, operators are inserted.
                        if (listUser.size() > 0 && listCashier.size() > 0) {
                            mProgressDialog.dismiss();
                        } else {
                            List<BranchUserReturn.DataBranchUser> data = response.body().getData();
                            for (BranchUserReturn.DataBranchUser o : data) {
                                // Only users whose status is true become operators.
                                if (o.isStatus() == true) {
                                    Operator operator = new Operator();
                                    operator.setId(o.getUsrId());
                                    operator.setOperator(o.getName());
                                    operator.setCloudLogin(o.getLogin());
                                    // A null PIN or "0" is stored as an empty password. For
                                    // example, "0" gives "" and "1234" stays "1234".
                                    operator.setSandi(o.getPin() != null && !o.getPin().equalsIgnoreCase("0") ? o.getPin() : "");
                                    OperatorDao.getOperatorDao().add(operator);
                                }
                            }
                        }
                    } catch (SQLException e) {
                        e.printStackTrace();
                        mProgressDialog.dismiss();
                        DialogBuilder.showInfoDialog(ListTambahProdukActivity.this, "Informasi", "Gagal menyimpan data operator\n Silahkan hubungi admin untuk penanganan lebih lanjut!");
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        mProgressDialog.dismiss();
                        DialogBuilder.showInfoDialog(ListTambahProdukActivity.this, "Informasi", "Gagal menyimpan data operator\n Silahkan hubungi admin untuk penanganan lebih lanjut!");
                        return;
                    }

                    Log.i("RXACTIVITY", "RXACTIVITY DONE LOAD KASIR");
                    // The branch's database id is passed as text to the cashier request.
                    syncCashier(String.valueOf(branch.getId()));
                } else {
                    mProgressDialog.dismiss();
                    DialogBuilder.showInfoDialog(ListTambahProdukActivity.this, "Informasi", "Tidak dapat terhubung dengan server untuk sync data Kasir\n Periksa Kembali Jaringan Internet Anda");
                    Log.i("RXACTIVITY", "RXACTIVITY ERROR : " + response.errorBody());
                }
            }

            @Override public void onFailure(Call<BranchUserReturn> call, final Throwable t) {
                mProgressDialog.dismiss();
                final MaterialDialog dialog = DialogBuilder.showInfoDialogError(ListTambahProdukActivity.this, "Informasi", "Tidak dapat terhubung dengan server untuk sync data Kasir\nPeriksa Kembali Jaringan Internet Anda");
                dialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                });
                dialog.getBuilder().onNeutral(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        final MaterialDialog errordialogs = DialogBuilder.showInfoDialogs(ListTambahProdukActivity.this, "Informasi", t.getMessage());
                        errordialogs.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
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
        Log.i("CabangActivity", "user_active=" + PreferenceManager.getDefaultSharedPreferences(this).getInt(getResources().getString(R.string.pref_user), 0));
    }

    /**
     * Fetches cashiers for branch id and inserts them only when the local table is empty. It then
     * activates the first cashier and the operator that matches the setup PIN, and starts the
     * master download.
     */
    public void syncCashier(String id) {
        mCallCashierUser = mApi.getCashierData(id);
        mCallCashierUser.enqueue(new Callback<CashierGet>() {
            @Override public void onResponse(Call<CashierGet> call, Response<CashierGet> response) {
                if (response.isSuccessful()) {
                    try {
                        mListCashier = CashierDao.getCashierDao().read();
                        // When cashiers are already stored, a toast appears and the response data
                        // is not inserted.
                        if (mListCashier.size() > 0) {
                            Toast.makeText(ListTambahProdukActivity.this, "Listkasir memiliki isi", Toast.LENGTH_SHORT).show();
                        } else {
                            List<CashierGet.CashierData> data = response.body().getData();
                            for (CashierGet.CashierData c : data) {
                                Cashier kasir = new Cashier();
                                kasir.setCode(c.getCode());
                                kasir.setCashier(c.getName());
                                kasir.setCashierId(c.getId());
                                kasir.setBranchId(c.getBranch_id());
                                kasir.setCash_id(c.getCash_id());
                                kasir.setCashbranchId(c.getCashbranch_id());
                                kasir.setWhId(c.getWh_id());
                                CashierDao.getCashierDao().add(kasir);
                            }
                        }
                    } catch (SQLException e) {
                        e.printStackTrace();
                        mProgressDialog.dismiss();
                        DialogBuilder.showInfoDialog(ListTambahProdukActivity.this, "Informasi", "Gagal menyimpan data kasir\n Silahkan hubungi admin untuk penanganan lebih lanjut!");
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        mProgressDialog.dismiss();
                        DialogBuilder.showInfoDialog(ListTambahProdukActivity.this, "Informasi", "Gagal menyimpan data kasir\n Silahkan hubungi admin untuk penanganan lebih lanjut!");
                        return;
                    }
                    // The progress dialog is dismissed once the inserts succeed. An exception
                    // above dismisses it and tells the user before returning.
                    mProgressDialog.dismiss();
                    try {
                        // Reads the table again so the fresh inserts are included. At least one
                        // cashier must exist, since the first one is taken.
                        mListCashier = CashierDao.getCashierDao().read();
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                    // The first stored cashier becomes the active one, and its name is saved under
                    // pref_kasir_name.
                    mCashier = mListCashier.get(0);
                    PreferenceManager.getDefaultSharedPreferences(ListTambahProdukActivity.this).edit().putString(getResources().getString(R.string.pref_kasir_name), mCashier.getCashier()).apply();
                    mCashierListP.setStatusCashier(mCashier, true);

                    List<CashierGet.CashierData> data = response.body().getData();
                    // The operator is looked up by the PIN saved under pref_data_pin_setup, with
                    // "" as the default. At least one operator must match.
                    String pinOp = PreferenceManager.getDefaultSharedPreferences(ListTambahProdukActivity.this).getString(getResources().getString(R.string.pref_data_pin_setup), "");
                    try {
                        mListOperator = OperatorDao.getOperatorDao().getOperatorPin(pinOp);
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                    mOperator = mListOperator.get(0);
                    // After the first match is marked active, the active operator is read back
                    // through the presenter.
                    mOperatorListP.setStatusOperator(mOperator, true);

                    mOperator = mOperatorListP.getActiveOperator();
                    try {
                        mListActiveOperator = OperatorDao.getOperatorDao().getActivOperator();
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                    loginStat = PreferenceManager.getDefaultSharedPreferences(ListTambahProdukActivity.this).getBoolean(getResources().getString(R.string.loginStatus), false);
                    mLoginUser = PreferenceManager.getDefaultSharedPreferences(ListTambahProdukActivity.this).getBoolean(getResources().getString(R.string.pref_login_user), true);
                    // A new loading dialog replaces mProgressDialog. onSyncSuccess and
                    // onSyncFailed dismiss this instance.
                    mProgressDialog = DialogBuilder.showLoadingDialog(ListTambahProdukActivity.this, "Memuat Data", "Sedang memproses data untuk pertama kalinya, mohon tunggu...", false);
                    // The sync starts first and the progress dialog opens right after. Progress is
                    // reported through onSyncProgress and the outcome through onSyncSuccess or
                    // onSyncFailed.
                    downloadMasterP.doSync();
                    showProgressDeterminateDialog(ListTambahProdukActivity.this);
                } else {
                    mProgressDialog.dismiss();
                    DialogBuilder.showInfoDialog(ListTambahProdukActivity.this, "Informasi", "Tidak dapat terhubung dengan server untuk sync data Kasir\n Periksa Kembali Jaringan Internet Anda");
                    Log.i("RXACTIVITY", "RXACTIVITY ERROR : " + response.errorBody());
                }
            }

            @Override public void onFailure(Call<CashierGet> call, final Throwable t) {
                mProgressDialog.dismiss();
                final MaterialDialog dialog = DialogBuilder.showInfoDialogError(ListTambahProdukActivity.this, "Informasi", "Tidak dapat terhubung dengan server untuk sync data Kasir\nPeriksa Kembali Jaringan Internet Anda");
                dialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                });
                dialog.getBuilder().onNeutral(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        final MaterialDialog errordialogs = DialogBuilder.showInfoDialogs(ListTambahProdukActivity.this, "Informasi", t.getMessage());
                        errordialogs.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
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
     * Shows a non-cancelable progress dialog with a maximum of 100. Once it is shown, a background
     * thread advances the dialog from mProgressDownload and mDialogMessage until it is full,
     * interrupted or cancelled.
     */
    public void showProgressDeterminateDialog(Activity activity) {
        mDownloadDialog = new MaterialDialog.Builder(activity)
                .content("Mohon Tunggu, Sedang Memuat Data Item...")
                .contentGravity(GravityEnum.CENTER)
                .progress(false, 100, false)
                .cancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface di) {
                        // Interrupting the thread ends its loop at the next check or during its
                        // sleep.
                        if (mThread != null) {
                            mThread.interrupt();
                        }
                    }
                })
                .showListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface di) {
                        // The thread starts in the show listener, so polling begins only after the
                        // dialog is visible and mDownloadDialog is assigned.
                        mThread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // Each tick adds the latest mProgressDownload to the current
                                // progress. For example, a value that stays at 25 fills the dialog
                                // in four ticks (25, 50, 75, 100), and then the loop stops.
                                while (mDownloadDialog.getCurrentProgress() != mDownloadDialog.getMaxProgress()
                                        && !Thread.currentThread().isInterrupted()
                                        && !mDownloadDialog.isCancelled()) {
                                    try {
                                        // Sleeping 200 ms between ticks limits the update rate. An
                                        // interrupt during the sleep ends the thread.
                                        Thread.sleep(200);
                                    } catch (InterruptedException e) {
                                        return;
                                    }

                                    // change the actual progress here
                                    mDownloadDialog.incrementProgress(mProgressDownload);
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // if you change a view, you must do it inside a UI thread
                                            mDownloadDialog.setContent(mDialogMessage);
                                        }
                                    });
                                }
                            }
                        });
                        mThread.start();
                    }
                })
                .canceledOnTouchOutside(false)
                .cancelable(false)
                .show();
    }
}
