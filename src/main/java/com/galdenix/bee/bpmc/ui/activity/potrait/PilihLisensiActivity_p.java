/*
 * Portrait screen that lists the active user's licenses and lets the user choose one with no
 * device attached. onCreate binds the views, registers on EventBus, prepares the list and
 * LicenseListP, shows a loading dialog and registers a Bluetooth state receiver that onDestroy
 * removes. Every onResume and every refresh tap asks LicenseListP for the license list; the
 * ListLisensiI callback deployCashier places the result in the adapter and dismisses the dialog.
 * Tapping a row either reports that the license is in use or passes its serial number to
 * LicenseListP.doLicensing.
 */
package com.galdenix.bee.bpmc.ui.activity.potrait;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galdenix.bee.beebl.model.Cashier;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.bl.db.dao.UserDao;
import com.galdenix.bee.bpmc.bl.db.model.Branch;
import com.galdenix.bee.bpmc.bl.db.model.License;
import com.galdenix.bee.bpmc.bl.db.model.User;
import com.galdenix.bee.bpmc.bl.net.api.BApi;
import com.galdenix.bee.bpmc.bl.net.model.BranchUserReturn;
import com.galdenix.bee.bpmc.bl.net.model.CashierPost;
import com.galdenix.bee.bpmc.bl.net.model.CashierReturn;
import com.galdenix.bee.bpmc.bl.net.model.ListLicenseReturn;
import com.galdenix.bee.bpmc.regevent.PilihOperatorEvent;
import com.galdenix.bee.bpmc.service.BtPrinterHandlerReceiver;
import com.galdenix.bee.bpmc.ui.custom.BAppCompatActivity;
import com.galdenix.bee.bpmc.ui.custom.ImageSquareCardView;
import com.galdenix.bee.bpmc.ui.dialog.DialogBuilder;
import com.galdenix.bee.bpmc.ui.presenter.CashierListP;
import com.galdenix.bee.bpmc.ui.presenter.LicenseListP;
import com.galdenix.bee.bpmc.ui.presenter.OperatorListP;
import com.galdenix.bee.bpmc.ui.view.ListLisensiI;
import com.galdenix.bee.bpmc.util.BMiscellaneousUtil;
import com.galdenix.bee.bpmc.util.IntentChooser;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PilihLisensiActivity_p extends BAppCompatActivity implements ListLisensiI {

    @BindView(R.id.activity_pilih_lisensi_rvcontent_p)
    RecyclerView mRvContent;

    @BindView(R.id.activity_pilih_lisensi_tvMessage_p)
    TextView mTvMessage;

    @BindView(R.id.activity_pilih_lisensi_p_fbRefresh)
    FloatingActionButton mBtnRefresh;

    private Branch mBranch;
    private Integer mBranchActive;
    private User mUser;
    private PilihLisensiAdapter mAdapter;
    private MaterialDialog mProgressDialog;
    private Call<CashierReturn> mCallCashier;
    private Call<BranchUserReturn> mCallBranchUser;
    private CashierListP mCashierListP;
    private LicenseListP mLicenseListP;
    private OperatorListP mOperatorListP;
    private List<Cashier> loadCashier = new ArrayList<>();
    private BApi mBApi;
    public boolean isConnected = false;
    private List<License> lisensi;
    /**
     * Filled from the active user in initViews.
     */
    private String apiKey;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pilih_lisensi_p);

        ButterKnife.bind(this);

        // onStart registers as well, and EventBus throws if the same subscriber registers twice,
        // so each registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // initViews must follow ButterKnife.bind because it configures mRvContent; the presenter
        // must exist before onResume calls loadListLisensi.
        initViews();
        initPresenter();

        // In this file only showMessage dismisses this dialog. Making it non-cancelable keeps it
        // on screen until the first list has been shown.
        mProgressDialog = DialogBuilder.showLoadingDialogWithoutTitle(this,"Memuat Data Lisensi", false);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setCanceledOnTouchOutside(false);

        // The same singleton receiver is unregistered in onDestroy; Android throws if a receiver
        // that is not registered is unregistered, so these two calls have to stay paired.
        IntentFilter intent = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        registerReceiver(BtPrinterHandlerReceiver.getInstance(),intent);
        // Reads the id stored under "user_active", or 0 if none is stored; this user is what every
        // loadListLisensi and doLicensing call receives.
        mUser = UserDao.getUserDao().getUserById(PreferenceManager.getDefaultSharedPreferences(this).getInt("user_active",0));

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Normally already registered in onCreate; this covers a start that follows an
        // unregistration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        BMiscellaneousUtil.stopSyncService(this, false, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Runs on every destroy, which matches the single registration in onCreate.
        unregisterReceiver(BtPrinterHandlerReceiver.getInstance());
    }

    /**
     * Sticky, so a PilihOperatorEvent posted before this activity registered is still delivered as
     * soon as it registers.
     */
    @Subscribe(sticky = true)
    public void getCashier(PilihOperatorEvent event) {
        mBranch = event.getBranch();
    }

    @OnClick(R.id.activity_pilih_lisensi_p_fbRefresh)
    public void onBtnRefreshClick() {
        // Loads the list the same way onResume does, so a tap always refetches from the presenter.
        mLicenseListP.loadListLisensi(this, mUser);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading on every resume means the list is fetched again whenever the user comes back to
        // this screen.
        mLicenseListP.loadListLisensi(this, mUser);
    }
    /**
     * Dismisses the loading dialog in both branches. With 0 licenses the given message is shown;
     * with 3 licenses the message is hidden and only the list stays visible.
     */
    private void showMessage(List<ListLicenseReturn.ListLicense> licenses, int resMessage) {
        if (licenses.size()==0) {
            mTvMessage.setText(resMessage);
            mTvMessage.setVisibility(View.VISIBLE);
            mProgressDialog.dismiss();
        } else {
            mTvMessage.setVisibility(View.GONE);
            mProgressDialog.dismiss();
        }
    }
    /**
     * Looks up the user stored under the R.string.pref_user key, defaulting to id 0, and keeps
     * that user's API key; then sets up the list.
     */
    private void initViews() {

        // The key comes from the R.string.pref_user resource, whose value is the "user_active" key
        // read in onCreate.
        apiKey = UserDao.getUserDao().getUserById(
                PreferenceManager.getDefaultSharedPreferences(this)
                        .getInt(getResources().getString(R.string.pref_user), 0)).getUserApi();

        // Setup Rv & Adapter
        mRvContent.setHasFixedSize(true);
        // A vertical, non-reversed list that uses the application context, so the layout manager
        // holds no reference to the activity.
        mRvContent.setLayoutManager(new LinearLayoutManager(getApplication(), RecyclerView.VERTICAL, false));
        // The adapter is created here but attached only in deployCashier, so the list stays empty
        // until the first result arrives.
        mAdapter = new PilihLisensiAdapter(getApplication());
    }
    private void initPresenter() {
        mLicenseListP = new LicenseListP(this);
    }

    /**
     * Receives a loaded license list: the adapter takes the list itself, is set on the
     * RecyclerView again, and showMessage decides whether to show the no_cashier text.
     */
    @Override
    public void deployCashier(List<ListLicenseReturn.ListLicense> registerCashierReturnData) {
        mAdapter.generate(registerCashierReturnData);
        mRvContent.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        showMessage(registerCashierReturnData, R.string.no_cashier);
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
    private void postActiveCashier(final Cashier mCashier, final MaterialDialog dialogs) {
        CashierPost cashierPost = new CashierPost();
        cashierPost.setCashierid(mCashier.getCashierId().intValue());
        cashierPost.setSerial_number(lisensi.get(0).getLicNumber());
        cashierPost.setDevice_info(PreferenceManager.getDefaultSharedPreferences(this).getString(getResources().getString(R.string.device_name),""));

        mCallCashier = mBApi.postActivateCashier(cashierPost);
        mCallCashier.enqueue(new Callback<CashierReturn>() {
            @Override
            public void onResponse(Call<CashierReturn> call, Response<CashierReturn> response) {
                if (response.isSuccessful() && response.body().getData().getStatus_cashier()) {
                    PreferenceManager.getDefaultSharedPreferences(PilihLisensiActivity_p.this).edit()
                            .putString(getResources().getString(R.string.pref_kasir_name), mCashier.getCashier()).commit();
                    startActivity(IntentChooser.getLoginOpratorIntent(PilihLisensiActivity_p.this));
                    mCashierListP.setStatusCashier(mCashier, true);
                    finish();
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    dialogs.dismiss();
                } else {
                    dialogs.dismiss();
                    MaterialDialog builder = DialogBuilder.showInfoDialogs(PilihLisensiActivity_p.this, "Informasi", "Kasir Telah digunakan, Silahkan Pilih yang Lain!");
                    builder.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {

                        }
                    });
                    builder.setCancelable(false);
                    builder.setCanceledOnTouchOutside(false);
                }
            }

            @Override
            public void onFailure(Call<CashierReturn> call, Throwable t) {
                dialogs.dismiss();
                Toast.makeText(PilihLisensiActivity_p.this, "Terjadi Kesalahan, Silahkan Hubungi Support Kami!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }


    /**
     * Shows the licenses for deployCashier; each row's status and click behavior depend on whether
     * the license has device info.
     */
    class PilihLisensiAdapter extends RecyclerView.Adapter<PilihLisensiAdapter.ViewHolder> {
        List<ListLicenseReturn.ListLicense> listLicenseList = new ArrayList<>();
        Context context;

        public PilihLisensiAdapter(Context context) {
            this.context = context;
        }

        /**
         * The list is stored by reference, not copied. clear() first empties the list held before,
         * so each call empties the list object that the previous call received.
         */
        public void generate(List<ListLicenseReturn.ListLicense> listLicenseList) {
            clear();
            this.listLicenseList = listLicenseList;
            notifyDataSetChanged();
        }

        public void clear() {
            listLicenseList.clear();
            notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_pilih_lisensi_rvcontent_p, parent, false);
            ViewHolder holder = new ViewHolder(v);
            v.setTag(holder);
            return holder;
        }

        @Override
        public void onBindViewHolder(final PilihLisensiAdapter.ViewHolder holder, int position) {
            // The license is captured once per bind, so the click listener below acts on the
            // license shown in that row.
            final ListLicenseReturn.ListLicense listLicense = listLicenseList.get(position);

            holder.mTvlisensi.setText(listLicense.getSerial_number());
            // Always loads the same local drawable, which also serves as the placeholder; fit and
            // centerInside scale it to the icon view.
            Picasso.with(context)
                    .load(R.drawable.ic_pilih_kasir)
                    .placeholder(R.drawable.ic_pilih_kasir)
                    .fit()
                    .centerInside()
                    .into(holder.mIscIcon);
            // Non-null device info means the license is taken: the row shows ONLINE on the online
            // background, and otherwise OFFLINE on the offline background. The drawables come from
            // the activity's resources rather than from context.
            if (listLicense.getDeviceinfo() != null){
                holder.mTvStatus.setText("ONLINE");
                holder.mTvStatus.setBackground(getResources().getDrawable(R.drawable.custom_status_kasir_online));
            }else {
                holder.mTvStatus.setText("OFFLINE");
                holder.mTvStatus.setBackground(getResources().getDrawable(R.drawable.custom_status_kasir_offline));
            }


            // A new listener is set on every bind so that a recycled row never keeps the previous
            // license.
            holder.mRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Rechecks the same condition as the status label: a license with device info
                    // only shows a toast, and a free one starts licensing with its serial number.
                    if (listLicense.getDeviceinfo() != null){
                        Toast.makeText(context ,"Kasir Sudah Digunakan!",Toast.LENGTH_SHORT).show();
                    } else {
                         mLicenseListP.doLicensing(mUser, PilihLisensiActivity_p.this, listLicense.getSerial_number());
                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            return listLicenseList.size();
        }

        /**
         * ButterKnife.bind in the constructor fills the four fields below from the item view, so
         * they can be used as soon as onCreateViewHolder returns the holder.
         */
        class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.item_pilih_lisensi_rvcontent_tvLisensi_p)
            TextView mTvlisensi;

            @BindView(R.id.item_pilih_lisensi_rvcontent_iscIcon_p)
            ImageSquareCardView mIscIcon;

            @BindView(R.id.item_pilih_lisensi_rvcontent_rl_p)
            RelativeLayout mRl;

            @BindView(R.id.item_pilih_lisensi_rvcontent_p_status)
            TextView mTvStatus;

            public ViewHolder(View v) {
                super(v);
                ButterKnife.bind(this, v);
            }
        }
    }
}
