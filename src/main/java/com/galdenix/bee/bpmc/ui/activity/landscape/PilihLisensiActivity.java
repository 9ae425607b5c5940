/*
 * Shows the licenses returned by LicenseListP in a list and lets the user pick one that no device
 * is using yet. onResume and the refresh button both ask the presenter to load the list for mUser.
 * The presenter answers through deployCashier, which fills the adapter, shows the empty message
 * when needed and dismisses the progress dialog. Tapping a row with no device info passes its
 * serial number to doLicensing. The activity also keeps an EventBus registration for
 * PilihOperatorEvent and a Bluetooth state receiver, both undone in onDestroy.
 */
package com.galdenix.bee.bpmc.ui.activity.landscape;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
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
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PilihLisensiActivity extends BAppCompatActivity implements ListLisensiI {
    private PilihLisensiAdapter mAdapter;
    private List<Cashier> loadCashier = new ArrayList<>();
    public boolean isConnected = false;
    private LicenseListP mLicenseListP;
    private OperatorListP mOperatorListP;
    private String apiKey;
    private CashierListP mCashierListP;

    private MaterialDialog mProgressDialog;
    @BindView(R.id.toolbar_main_tvTitle) TextView mTvTitle;
    @BindView(R.id.activity_pilih_lisensi_rvcontent) RecyclerView mRvContent;
    @BindView(R.id.activity_pilih_lisensi_tvMessage) TextView mTvMessage;
    @BindView(R.id.activity_pilih_lisensi_btnRefresh) Button mBtnRefresh;
    private BApi mBApi;
    private Branch mBranch;
    private Integer mBranchActive;
    private User mUser;
    private Call<CashierReturn> mCallCashier;
    private Call<BranchUserReturn> mCallBranchUser;
    private List<License> lisensi;

    /**
     * Runs the same load as onResume; the results arrive later through deployCashier.
     */
    @OnClick(R.id.activity_pilih_lisensi_btnRefresh) public void onBtnRefreshClick(){
        mLicenseListP.loadListLisensi(this, mUser);
    };

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pilih_lisensi);
        ButterKnife.bind(this);

        // EventBus throws if the same subscriber registers twice, so every register call here and
        // in onStart is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // initViews and initPresenter must run after ButterKnife.bind, because initViews writes to
        // the bound views.
        initViews();
        initPresenter();

        mProgressDialog = DialogBuilder.showLoadingDialogWithoutTitle(this, "Memuat Data Lisensi", false);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setCanceledOnTouchOutside(false);

        // The receiver is registered with the object returned by getInstance(). onDestroy
        // unregisters whatever getInstance() returns then, so the two calls must yield the same
        // object.
        IntentFilter filter = new IntentFilter(
                BluetoothAdapter.ACTION_STATE_CHANGED);
        registerReceiver(BtPrinterHandlerReceiver.getInstance(), filter);

        // mUser is read last in onCreate, but onResume always runs after onCreate, so the first
        // loadListLisensi already sees it.
        mUser = UserDao.getUserDao().getUserById(
                PreferenceManager.getDefaultSharedPreferences(this).getInt("user_active",
                        0));
    }


    @Override
    protected void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Runs on every start, including after returning from another screen.
        BMiscellaneousUtil.stopSyncService(this, false, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        unregisterReceiver(BtPrinterHandlerReceiver.getInstance());
    }

    /**
     * Because the subscription is sticky, the last posted PilihOperatorEvent is delivered as soon
     * as this activity registers, even if it was posted before the activity existed.
     */
    @Subscribe(sticky = true)
    public void getCashier(PilihOperatorEvent event) {
        mBranch = event.getBranch();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mLicenseListP.loadListLisensi(this, mUser);
    }

    @Override public void showLoading() {
    }

    @Override public void hideLoading() {
    }

    /**
     * Dismisses the progress dialog in both branches. An empty list also shows the given string
     * resource in place of the list, and a non-empty list hides that message.
     */
    private void showMessage(List<ListLicenseReturn.ListLicense> list, int message) {
        if (list.size() == 0) {
            mTvMessage.setText(message);
            mTvMessage.setVisibility(View.VISIBLE);
            mProgressDialog.dismiss();
        } else {
            mTvMessage.setVisibility(View.GONE);
            mProgressDialog.dismiss();
        }
    }

    /**
     * Requires a stored user whose id is saved under the pref_user key. The list gets a vertical
     * linear layout, and the adapter starts empty.
     */
    private void initViews() {
        mTvTitle.setText("");
        User user = UserDao.getUserDao().getUserById(PreferenceManager.getDefaultSharedPreferences(this).getInt(
                        getResources().getString(R.string.pref_user),
                        0));
        apiKey = user.getUserApi();

        mRvContent.setHasFixedSize(true);
        mRvContent.setLayoutManager(new LinearLayoutManager(getApplication(),
                LinearLayoutManager.VERTICAL, false));
        mAdapter = new PilihLisensiAdapter(getApplication());
    }

    private void initPresenter() {
        mLicenseListP = new LicenseListP(this);
    }

    /**
     * Called by the presenter with the fetched licenses. Setting the adapter here attaches it on
     * the first result, and the empty check runs after the list has been updated.
     */
    @Override public void deployCashier(List<ListLicenseReturn.ListLicense> list) {
        mAdapter.generate(list);
        mRvContent.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        showMessage(list, R.string.no_cashier);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Holds the license list currently shown and binds one row per entry.
     */
    class PilihLisensiAdapter
            extends RecyclerView.Adapter<PilihLisensiAdapter.ViewHolder> {
        List<ListLicenseReturn.ListLicense> listLicenseList = new ArrayList<>();
        Context context;

        public PilihLisensiAdapter(Context context) {
            this.context = context;
        }

        /**
         * Keeps the caller's list object rather than a copy. clear() first empties the list held
         * before, in place.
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

        @Override public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_pilih_lisensi_rvcontent_p, parent, false);

            ViewHolder vh = new ViewHolder(v);
            // Tagging the row with its holder lets code that only has the row view get back to the
            // holder.
            v.setTag(vh);
            return vh;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {

            // The entry is final so the click listener below reads the same license that was shown
            // in this row.
            final ListLicenseReturn.ListLicense listLicense = listLicenseList.get(position);
            holder.mTvlisensi.setText(listLicense.getSerial_number());

            Picasso.with(context)
                    .load(R.drawable.ic_pilih_kasir)
                    .placeholder(R.drawable.ic_pilih_kasir)
                    .fit()
                    .centerInside()
                    .into(holder.mIscIcon);

            // Device info decides the badge and the tap action. Non-null gives "ONLINE" and a tap
            // only shows a toast; null gives "OFFLINE" and a tap starts doLicensing with this
            // serial number.
            if(listLicense.getDeviceinfo() != null){
                holder.mTvStatus.setText("ONLINE");
                holder.mTvStatus.setBackground(getResources().getDrawable(R.drawable.custom_status_kasir_online));
            }else{
                holder.mTvStatus.setText("OFFLINE");
                holder.mTvStatus.setBackground(getResources().getDrawable(R.drawable.custom_status_kasir_offline));
            }

            // The listener is replaced on every bind, so a recycled row never acts on the license
            // it showed before.
            holder.mRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(listLicense.getDeviceinfo() != null){
                        Toast.makeText(context, "Kasir Sudah Digunakan!", Toast.LENGTH_SHORT).show();
                    }else{
                        mLicenseListP.doLicensing(mUser,PilihLisensiActivity.this, listLicense.getSerial_number());
                    }
                }
            });
        }

        @Override public int getItemCount() {
            return listLicenseList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.item_pilih_lisensi_rvcontent_rl_p) RelativeLayout mRl;
            @BindView(R.id.item_pilih_lisensi_rvcontent_iscIcon_p) ImageSquareCardView mIscIcon;
            @BindView(R.id.item_pilih_lisensi_rvcontent_tvLisensi_p) TextView mTvlisensi;
            @BindView(R.id.item_pilih_lisensi_rvcontent_p_status) TextView mTvStatus;

            public ViewHolder(View v) {
                super(v);
                // Binding through ButterKnife fills the four row fields from the item layout.
                ButterKnife.bind(this, v);
            }
        }
    }

    private void postActiveCashier(final Cashier mCashier, final MaterialDialog dialogs) {
        CashierPost cashierPost = new CashierPost();
        cashierPost.setCashierid(mCashier.getCashierId());
        cashierPost.setSerial_number(lisensi.get(0).getLicNumber());
        cashierPost.setDevice_info(
                PreferenceManager.getDefaultSharedPreferences(this).getString(
                        getResources().getString(R.string.device_name), ""));

        mCallCashier = mBApi.postActivateCashier(cashierPost);
        mCallCashier.enqueue(new Callback<CashierReturn>() {
            @Override
            public void onResponse(Call<CashierReturn> call, Response<CashierReturn> response) {
                if (response.isSuccessful() && response.body().getData().getStatus_cashier()) {
                    PreferenceManager.getDefaultSharedPreferences(PilihLisensiActivity.this).edit().putString(getResources().getString(R.string.pref_kasir_name), mCashier.getCashier()).commit();
                    startActivity(IntentChooser.getLoginOpratorIntent(PilihLisensiActivity.this));
                    mCashierListP.setStatusCashier(mCashier, true);
                    finish();
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    dialogs.dismiss();
                } else {
                    dialogs.dismiss();
                    MaterialDialog dialog = DialogBuilder.showInfoDialogs(PilihLisensiActivity.this, "Informasi", "Kasir Telah digunakan, Silahkan Pilih yang Lain!");
                    dialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                        }
                    });
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                }
            }

            @Override
            public void onFailure(Call<CashierReturn> call, Throwable t) {
                dialogs.dismiss();
                Toast.makeText(PilihLisensiActivity.this, "Terjadi Kesalahan, Silahkan Hubungi Support Kami!", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
