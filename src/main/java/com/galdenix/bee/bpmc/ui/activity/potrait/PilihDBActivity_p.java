/*
 * Lets a signed-in account pick one of its company databases, then prepares the device for that
 * database and moves on to branch selection. onCreate reads the stored credentials and initView
 * asks for a device name when none is saved. loginProcessing then posts the login: no databases
 * gives a message, exactly one goes straight to dbProcessing, and several fill
 * PilihDatabaseAdapter so that a tap on a row calls dbProcessing. dbProcessing makes sure a local
 * User exists and calls doLicensing, and a granted license leads to startInitialSync, which saves
 * the branches and opens the next screen. The steps run one after another through Retrofit
 * callbacks and share mBApi, mUser and mProgressDialog, which each step sets up again or reads.
 */
package com.galdenix.bee.bpmc.ui.activity.potrait;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galdenix.bee.beebl.helper.Db;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.bl.db.dao.BranchDao;
import com.galdenix.bee.bpmc.bl.db.dao.LicenseDao;
import com.galdenix.bee.bpmc.bl.db.dao.UserDao;
import com.galdenix.bee.bpmc.bl.db.model.Branch;
import com.galdenix.bee.bpmc.bl.db.model.License;
import com.galdenix.bee.bpmc.bl.db.model.User;
import com.galdenix.bee.bpmc.bl.net.api.BApi;
import com.galdenix.bee.bpmc.bl.net.api.BNetHelper;
import com.galdenix.bee.bpmc.bl.net.model.CabangGet;
import com.galdenix.bee.bpmc.bl.net.model.DBPost;
import com.galdenix.bee.bpmc.bl.net.model.DBReturn;
import com.galdenix.bee.bpmc.bl.net.model.LicPost;
import com.galdenix.bee.bpmc.bl.net.model.LicReturn;
import com.galdenix.bee.bpmc.bl.net.model.LoginPost;
import com.galdenix.bee.bpmc.bl.net.model.LoginReturn;
import com.galdenix.bee.bpmc.regevent.CabangEvent;
import com.galdenix.bee.bpmc.service.BtPrinterHandlerReceiver;
import com.galdenix.bee.bpmc.ui.custom.BAppCompatActivity;
import com.galdenix.bee.bpmc.ui.custom.ImageSquareCardView;
import com.galdenix.bee.bpmc.ui.dialog.DialogBuilder;
import com.galdenix.bee.bpmc.ui.dialog.ErrorDialogBuilder;
import com.galdenix.bee.bpmc.util.BMiscellaneousUtil;
import com.galdenix.bee.bpmc.util.ConnectionUtil;
import com.galdenix.bee.bpmc.util.IntentChooser;
import com.galdenix.bee.bpmc.util.Utils;
import com.j256.ormlite.table.TableUtils;
import com.squareup.picasso.Picasso;

import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PilihDBActivity_p extends BAppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.toolbar_p)
    Toolbar mToolbar;
    @BindView(R.id.activity_pilih_db_rvcontent_p)
    RecyclerView mRvContent;
    @BindView(R.id.activity_pilih_db_p_srlRefresh)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Replaced on every login attempt, first by an empty adapter and then, when the response lists
     * more than one database, by one holding that list.
     */
    private PilihDatabaseAdapter mAdapter;

    private Context context;

    /**
     * Assigned only in dbProcessing, and only when no stored user matches the username and auth
     * key; doLicensing and the sticky CabangEvent in startInitialSync both use it.
     */
    private User mUser;

    /**
     * Both credentials come from preferences in onCreate and default to empty strings, which
     * loginProcessing then sends as they are.
     */
    private String username = "";
    private String password = "";
    /**
     * Read from preferences in initView, or saved there from the input dialog; loginProcessing
     * passes it on only in the single-database case.
     */
    private String deviceName;
    private MaterialDialog mProgressDialog;

    /**
     * Rebuilt before every request with the host and token that request needs: the login and
     * database calls use an empty token, and the license and branch calls use the user's stored
     * token.
     */
    private BApi mBApi;

    private Call<LoginReturn> mCallLoginReturn;
    private Call<LicReturn> mCallLicReturn;
    private Call<CabangGet> mCallCabangGet;
    private Call<DBReturn> mCallDbReturn;

    /**
     * Boxed flag from the license response, assigned only when the response is successful.
     */
    private Boolean isLicenseGranted;
    private String deviceInfo;
    private boolean mStatusValidasi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pilih_db_p);
        context = this;
        ButterKnife.bind(this);

        // The preference keys are resource strings, so the key text lives in the string resources
        // and not in this class.
        username = PreferenceManager.getDefaultSharedPreferences(this).getString(getResources().getString(R.string.username),"");
        password = PreferenceManager.getDefaultSharedPreferences(this).getString(getResources().getString(R.string.password),"");
        mStatusValidasi = PreferenceManager.getDefaultSharedPreferences(this).getBoolean(getResources().getString(R.string.status_validasi),false);
        // Built as manufacturer followed by device name, a dash, the build serial, another dash
        // and the secure ANDROID_ID.
        deviceInfo = Build.MANUFACTURER + Build.DEVICE +"-"+ Build.SERIAL +"-"+ Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Must follow the credential reads above, because initView may start loginProcessing at
        // once with username and password.
        initView();

        // The receiver comes from the same getInstance() call that onDestroy uses to unregister
        // it, so registration and removal pair with this activity's lifetime.
        IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        registerReceiver(BtPrinterHandlerReceiver.getInstance(), filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(BtPrinterHandlerReceiver.getInstance());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Records "pilihdb" under the activity_status key each time the screen becomes visible.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putString(getResources().getString(R.string.activity_status),"pilihdb").apply();

        // Stops the background sync service while a database is being chosen.
        BMiscellaneousUtil.stopSyncService(this, false, true);
    }

    /**
     * Kept empty, so the toolbar navigation click in initView, which calls this method, does
     * nothing either.
     */
    @Override
    public void onBackPressed() {
        //disabled
    }

    /**
     * Pull-to-refresh repeats the whole login request, which rebuilds the list from scratch; the
     * spinner is turned off as soon as the request is queued, not when the answer arrives.
     */
    @Override
    public void onRefresh() {
        if (ConnectionUtil.checkInternetPermission(this,1)) {
            loginProcessing(username,password,deviceName,this);
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Shows one card per database from the login response and keeps track of the bound holders, so
     * that a tap can highlight a single card.
     */
    public class PilihDatabaseAdapter extends RecyclerView.Adapter<PilihDatabaseAdapter.ViewHolder> {

        List<LoginReturn.DataDb> mListDb = new ArrayList<>();
        /**
         * Maps a position to the holder last bound there; put replaces the old entry when a
         * position is bound again, and entries are never removed. onDbTouch walks all of them to
         * reset their look.
         */
        private HashMap<Integer, ViewHolder> mDbViewHolder = new HashMap<Integer, ViewHolder>();
        Context context;
        /**
         * Set by each ViewHolder constructor from the device_name preference, empty when none is
         * stored, and sent with the database request when a row is tapped.
         */
        String device_name;

        public PilihDatabaseAdapter(List<LoginReturn.DataDb> mListDb, Context context) {
            // Keeps the caller's list reference as given; getItemCount and onBindViewHolder read
            // from it directly.
            this.mListDb = mListDb;
            this.context = context;
        }
        @Override
        public PilihDatabaseAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches the row itself.
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_pilih_db_rvcontent_p, parent, false);
            PilihDatabaseAdapter.ViewHolder viewHolder = new PilihDatabaseAdapter.ViewHolder(view);
            view.setTag(viewHolder);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final PilihDatabaseAdapter.ViewHolder holder, final int position) {
            final LoginReturn.DataDb mListDatabase = mListDb.get(position);

            holder.mTvDatabase.setText(mListDatabase.getCmpname());
            // The same black database icon is used for image, placeholder and error, fitted inside
            // the square view; this is the unselected look that onDbTouch restores.
            Picasso.with(context)
                    .load(R.drawable.bpm_icon_database_black)
                    .placeholder(R.drawable.bpm_icon_database_black)
                    .error(R.drawable.bpm_icon_database_black)
                    .fit()
                    .centerInside()
                    .into(holder.mIscIcon);
            // Recorded so that onDbTouch can reach this holder later and reset its highlight.
            mDbViewHolder.put(position, holder);

            // A tap shows the company name in a toast and, if checkInternetPermission allows,
            // requests that entry's dbname using the stored username and the device name from the
            // holder constructor.
            holder.mRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Toast.makeText(getApplicationContext(), "" + mListDatabase.getCmpname(), Toast.LENGTH_SHORT).show();
                    if (ConnectionUtil.checkInternetPermission(PilihDBActivity_p.this,1)) {
                        dbProcessing(username,mListDatabase.getDbname(),device_name,context);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return mListDb.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.item_pilih_db_rvcontent_rl_p)
            RelativeLayout mRl;
            @BindView(R.id.item_pilih_db_rvcontent_iscIcon_p)
            ImageSquareCardView mIscIcon;
            @BindView(R.id.item_pilih_db_rvcontent_tvPilihDB_p)
            TextView mTvDatabase;
            @BindView(R.id.item_pilih_db_rvcontent_p_cv)
            CardView mCv;
            @BindView(R.id.item_pilih_db_rvcontent_ivOk)
            ImageView mIvOk;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                // Runs once for each holder the adapter creates, and each time it overwrites the
                // adapter's shared device_name with the current preference value.
                device_name = PreferenceManager.getDefaultSharedPreferences(context).getString(getResources().getString(R.string.device_name), "");
            }

            /**
             * Resets every recorded card to the plain look (check mark gone, white card, black
             * text, dark icon), then gives this card the selected look: check mark visible,
             * primary-colored card, white text and the light icon. Resetting first leaves this
             * card as the only highlighted one among the recorded holders.
             */
            @OnClick(R.id.item_pilih_db_rvcontent_rl_p)
            public void onDbTouch() {
                for (Map.Entry<Integer, ViewHolder> entry : mDbViewHolder.entrySet()) {
                    ViewHolder viewHolder = entry.getValue();
                    viewHolder.mIvOk.setVisibility(View.GONE);
                    viewHolder.mCv.setCardBackgroundColor(getResources().getColor(R.color.white));
                    viewHolder.mTvDatabase.setTextColor(getResources().getColor(R.color.black));
                    Picasso.with(context)
                            .load(R.drawable.bpm_icon_database_black)
                            .placeholder(R.drawable.bpm_icon_database_black)
                            .error(R.drawable.bpm_icon_database_black)
                            .fit()
                            .centerInside()
                            .into(viewHolder.mIscIcon);
                }
                mIvOk.setVisibility(View.VISIBLE);
                mCv.setCardBackgroundColor(getResources().getColor(R.color.primary));
                mTvDatabase.setTextColor(getResources().getColor(R.color.white));
                Picasso.with(context)
                        .load(R.drawable.bpm_icon_database)
                        .placeholder(R.drawable.bpm_icon_database)
                        .error(R.drawable.bpm_icon_database)
                        .fit()
                        .centerInside()
                        .into(mIscIcon);
            }
        }
    }

    private void initView() {
        setSupportActionBar(mToolbar);
        // Blank title, so the toolbar shows no text.
        getSupportActionBar().setTitle("");

        mSwipeRefreshLayout.setOnRefreshListener(this);

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Created here and kept in mProgressDialog; loginProcessing dismisses it first thing, and
        // startInitialSync shows it again while branches download.
        mProgressDialog = DialogBuilder.showLoadingDialogWithoutTitle(PilihDBActivity_p.this, "Sinkronisasi Data Pertama Kali, Harap Menunggu...", false);

        final SharedPreferences prefsDevice = PreferenceManager.getDefaultSharedPreferences(this);
        deviceName = prefsDevice.getString(getResources().getString(R.string.device_name), "");
        // An empty saved name means no name has been stored yet, so the user must type one before
        // any login request is sent.
        if (deviceName.equals("")) {
        MaterialDialog dialog = DialogBuilder.showInputDialogDeviceReactive(PilihDBActivity_p.this, R.string.title_device_name, Build.MANUFACTURER + Build.DEVICE, new MaterialDialog.InputCallback() {
            @Override
            public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                // The saved name is manufacturer, device and build id, then a dash and the typed
                // text; for example, typing kasir1 gives that prefix followed by -kasir1. The
                // dialog offers only manufacturer plus device as its suggested text.
                prefsDevice.edit().putString(getResources().getString(R.string.device_name),
                        Build.MANUFACTURER + Build.DEVICE + Build.ID + "-" + input.toString())
                        .apply();
                // Read back from preferences so deviceName holds exactly what was stored.
                deviceName = prefsDevice.getString(getResources().getString(R.string.device_name), "");
                dialog.dismiss();
                if (ConnectionUtil.checkInternetPermission(PilihDBActivity_p.this,1)) {
                    loginProcessing(username, password, deviceName, PilihDBActivity_p.this);
                } else {
                    // Without permission or connection no login starts, so the first-sync dialog
                    // is closed and the list stays empty.
                    mProgressDialog.dismiss();
                }
            }
        });
            dialog.show();
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        } else {
            // With a name already saved, the login starts at once when isInternetAvailable reports
            // a connection; otherwise the loading dialog is closed and an info dialog is shown
            // whose OK only closes it.
            if (ConnectionUtil.isInternetAvailable()) {
                loginProcessing(username,password,deviceName,this);
            } else {
                mProgressDialog.dismiss();
                MaterialDialog dialog = DialogBuilder.showInfoDialogs(PilihDBActivity_p.this, "Informasi", "Perangkat tidak terhubung dengan internet. Mohon periksa koneksi anda !");
                dialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                });
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
            }
        }
    }

    /**
     * The refresh icon repeats the login the same way pull-to-refresh does.
     */
    @OnClick(R.id.item_pilih_db_rvcontent_iv_refresh_p)
    public void onRefreshbtn(){
        if (ConnectionUtil.checkInternetPermission(PilihDBActivity_p.this,1)) {
            loginProcessing(username, password, deviceName, PilihDBActivity_p.this);
        }
    }

    /**
     * Returns early when no username is stored; otherwise it restarts sync using the dummy_mode
     * flag, opens the intent from IntentChooser.getPilihDatabaseP and finishes this activity. A
     * SQLException while reading users is only printed, so nothing is started in that case.
     */
    private void checkValidCredentials(){
        Integer userId = PreferenceManager.getDefaultSharedPreferences(this).getInt(getResources().getString(R.string.pref_user), 0);
        String strUsername = PreferenceManager.getDefaultSharedPreferences(this).getString(getResources().getString(R.string.username), "");
        boolean isDummyDbActive = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("dummy_mode", false);

        try {
            UserDao.getUserDao().read();

            if (strUsername.isEmpty()) {
                return;
            }

            BMiscellaneousUtil.startSyncService(this,isDummyDbActive,true);

            Intent intentCabang = IntentChooser.getPilihDatabaseP(this);
            startActivity(intentCabang);
            finish();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the first-sync dialog, shows a database-loading dialog that cannot be cancelled,
     * empties the list, and posts email and password; the response then decides between a list, a
     * direct dbProcessing call or a message.
     */
    private void loginProcessing(String username, String password, String device_name, Context context){
        mProgressDialog.dismiss();
        final MaterialDialog dialogs = DialogBuilder.showLoadingDialogWithoutTitle(context, "Memuat Database", false);
        dialogs.setCancelable(false);
        dialogs.setCanceledOnTouchOutside(false);

        // An empty adapter goes in first, so any earlier list disappears while the request runs.
        List<LoginReturn.DataDb> ListEmpty = new ArrayList<LoginReturn.DataDb>();
        mAdapter = new PilihDatabaseAdapter(ListEmpty,context);
        mRvContent.setHasFixedSize(true);
        mRvContent.setLayoutManager(new LinearLayoutManager(getApplication(), LinearLayoutManager.VERTICAL, false));
        mRvContent.setAdapter(mAdapter);

        LoginPost mLoginPost = new LoginPost();
            mLoginPost.setEmail(username);
            mLoginPost.setPassword(password);

            // No user token exists yet at this point, so the login call is built with an empty
            // token.
            mBApi = BNetHelper.buildWithRx(context,"https://provision.posapp.example","");
            mCallLoginReturn = mBApi.postLogin(mLoginPost);
            mCallLoginReturn.enqueue(new Callback<LoginReturn>() {
                @Override
                public void onResponse(Call<LoginReturn> call, Response<LoginReturn> response) {
                    // Only the status text "ok" counts as success; any other status just closes
                    // the loading dialog and shows no message.
                    if(response.body().getStatus().equals("ok")){
                        dialogs.dismiss();
                        List<LoginReturn.DataDb> listDatabase = response.body().getDataDb();

                        // For example, 3 databases fill the list so the user can choose, exactly 1
                        // calls dbProcessing at once with its dbname, and 0 shows an info dialog
                        // saying the account has none.
                        if (listDatabase.size() != 0){
                            if (listDatabase.size() > 1){
                                mAdapter = new PilihDatabaseAdapter(listDatabase,context);
                                mRvContent.setHasFixedSize(true);
                                mRvContent.setLayoutManager(new LinearLayoutManager(getApplication(), LinearLayoutManager.VERTICAL, false));
                                mRvContent.setAdapter(mAdapter);
                                mRvContent.setVisibility(View.VISIBLE);
                            } else {
                                dbProcessing(username, listDatabase.get(0).getDbname(),device_name,context);
                            }
                        }else{
                            DialogBuilder.showInfoDialog(PilihDBActivity_p.this,"","Tidak ada database dalam akun ini!");
                        }
                    }else{
                        dialogs.dismiss();
                    }
                }

                @Override
                public void onFailure(Call<LoginReturn> call, final Throwable t) {
                    dialogs.dismiss();
                    final MaterialDialog dialog = DialogBuilder.showInfoDialogError(PilihDBActivity_p.this, "Informasi", "Terjadi Kesalahan, Silahkan Hubungi Support Kami !");
                    dialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.dismiss();
                        }
                    });
                    dialog.getBuilder().onNeutral(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
                            final MaterialDialog errordialogs = DialogBuilder.showInfoDialogs(PilihDBActivity_p.this, "Informasi", t.getMessage());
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
     * Posts the username and the chosen dbname; with a "success" status it makes sure a local User
     * exists for the username and the first returned auth key, then hands over to doLicensing.
     */
    private void dbProcessing(String username, String dbname, String device_name, Context context){
        final MaterialDialog dialogs = DialogBuilder.showLoadingDialogWithoutTitle(context, "Memuat Data..", false);
        dialogs.setCancelable(false);
        dialogs.setCanceledOnTouchOutside(false);

            DBPost mDbPost = new DBPost();
            mDbPost.setUsername(username);
            mDbPost.setDbname(dbname);

            mBApi = BNetHelper.buildWithRx(context,"https://provision.posapp.example","");
            mCallDbReturn = mBApi.postDB(mDbPost);
            mCallDbReturn.enqueue(new Callback<DBReturn>() {
                @Override
                public void onResponse(Call<DBReturn> call, Response<DBReturn> response) {
                    // isSuccessful comes first because Retrofit gives no parsed body for a non-2xx
                    // response, and the && skips body() in that case.
                    if(response.isSuccessful() && response.body().getStatus().equals("success")) {
                        try {
                            dialogs.dismiss();
                            if(mStatusValidasi) {
                                List<DBReturn.DataDb> database = response.body().getDataDb();
                                List<User> user = null;
                                try {
                                    // Only the first returned entry's auth key is used; an empty
                                    // list throws here, and the outer catch shows the error
                                    // dialog.
                                    user = UserDao.getUserDao().getUserByUsernameAndApikey(username, database.get(0).getAuth_key());
                                } catch (SQLException e) {
                                    e.printStackTrace();
                                }
                                // A lookup that threw leaves user null and is treated like no
                                // match, so a new User is added.
                                if (user == null || user.size() == 0) {
                                    mUser = new User();
                                    mUser.setUserName(username);
                                    // The token is saved with a "Bearer " prefix, and doLicensing
                                    // and startInitialSync pass it on unchanged.
                                    mUser.setUserApi("Bearer " + database.get(0).getAuth_key());
                                    // The device name is saved in the user's company-name field.
                                    mUser.setCmpName(device_name);
                                    try {
                                        UserDao.getUserDao().add(mUser);
                                    } catch (SQLException e) {
                                        e.printStackTrace();
                                    }
                                    // Stored under the pref_user key after add, using whatever id
                                    // mUser carries at that point.
                                    PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(getResources().getString(R.string.pref_user), mUser.getId()).apply();
                                }
                                doLicensing(mUser, context, device_name);
                            }else {
                                List<DBReturn.DataDb> database = response.body().getDataDb();
                                List<User> user = null;
                                try {
                                    user = UserDao.getUserDao().getUserByUsernameAndApikey(username, database.get(0).getAuth_key());
                                } catch (SQLException e) {
                                    e.printStackTrace();
                                }
                                if (user == null || user.size() == 0) {
                                    mUser = new User();
                                    mUser.setUserName(username);
                                    mUser.setUserApi("Bearer " + database.get(0).getAuth_key());
                                    mUser.setCmpName(device_name);
                                    try {
                                        UserDao.getUserDao().add(mUser);
                                    } catch (SQLException e) {
                                        e.printStackTrace();
                                    }
                                    PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(getResources().getString(R.string.pref_user), mUser.getId()).apply();
                                }
                                doLicensing(mUser, context, device_name);
                            }
                        }catch (Exception e){
                            ErrorDialogBuilder.getInstance().showDialog(context,"Terjadi kesalahan, silahkan hubungi support kami!\n(Data user)",e);
                        }
                    }else{
                        dialogs.dismiss();
                        DialogBuilder.showInfoDialogs(PilihDBActivity_p.this, "Perhatian", "Terjadi kesalahan, system akan otomatis mereset aplikasi setelah anda klik ok.")
                                .getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                new BMiscellaneousUtil.ClearApplicationData(getApplicationContext()).execute();
                                finish();
                            }
                        });
                    }
                }

                @Override
                public void onFailure(Call<DBReturn> call, final Throwable t) {
                    dialogs.dismiss();
                    final MaterialDialog dialog = DialogBuilder.showInfoDialogError(PilihDBActivity_p.this, "Informasi", "Terjadi Kesalahan, Silahkan Hubungi Support Kami !");
                    dialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.dismiss();
                        }
                    });
                    dialog.getBuilder().onNeutral(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
                            final MaterialDialog errordialogs = DialogBuilder.showInfoDialogs(PilihDBActivity_p.this, "Informasi", t.getMessage());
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
     * Empty, so changes in pointer capture are ignored.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Does nothing when user is null. Otherwise it posts a MOBILE license request with the user's
     * email, the given device string, reactive set to false and the app version, authorized by the
     * user's stored token, and handles three outcomes: license granted, license not granted, and
     * an unsuccessful HTTP response.
     */
    private void doLicensing(User user, final Context context, final String deviceinfo){
        try {
            if (user != null) {
                final MaterialDialog dialogs = DialogBuilder.showLoadingDialogWithoutTitle(context, "VALIDASI LISENSI...", false);
                dialogs.setCancelable(false);
                dialogs.setCanceledOnTouchOutside(false);

                LicPost mLicPost = new LicPost();
                mLicPost.setEmail(user.getUserName());
                mLicPost.setDeviceinfo(deviceinfo);
                mLicPost.setType("MOBILE");
                mLicPost.setReactive(false);
                mLicPost.setVersion(Utils.getVersionName(this));

                // Unlike the login and database calls, this request goes to a different host and
                // carries the user's stored token.
                mBApi = BNetHelper.buildWithRx(this,"https://app.posapp.example",user.getUserApi());
                mCallLicReturn = mBApi.postLic(mLicPost);
                mCallLicReturn.enqueue(new Callback<LicReturn>() {
                    @Override
                    public void onResponse(Call<LicReturn> call, Response<LicReturn> response) {
                        // an unsuccessful response has no body; it is handled by the error branch below
                        if (response.isSuccessful()) {
                            isLicenseGranted = response.body().getData().getStatus();
                        }

                        // Continues only when the response was successful and its data status is
                        // true.
                        if (response.isSuccessful() && isLicenseGranted) {
                            try {
                                // The day of the check is stored as yyyy-MM-dd under the "lictime"
                                // key before the license row is written.
                                String licCheckTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                                PreferenceManager.getDefaultSharedPreferences(PilihDBActivity_p.this).edit().putString("lictime", licCheckTime).apply();

                                try {
                                    LicReturn.Data data = response.body().getData();
                                    isLicenseGranted = data.getStatus();
                                    String dateNow = data.getExpdate();
                                    // The expiry is cut at the first space, so a value with a time
                                    // part keeps only its date; for example "YYYY-MM-DD hh:mm:ss"
                                    // becomes "YYYY-MM-DD" before parsing.
                                    String[] parts = dateNow.split(" ");
                                    String exDate = parts[0];
                                    Date licDate = new SimpleDateFormat("yyyy-MM-dd").parse(exDate);

                                    License l = new License();
                                    // Every granted check writes a license with the fixed id 1.
                                    l.setId(1);
                                    l.setLicName(data.getCmpname());
                                    l.setLicNumber(data.getSerialNumber());
                                    l.setItem(data.getItem());
                                    l.setLicExp(licDate);
                                    LicenseDao.getLicenseDao().add(l);
                                } catch (SQLException e) {
                                    // Failures while parsing or saving the license are only
                                    // printed, and the flow still goes on to the toast and the
                                    // initial sync.
                                    e.printStackTrace();
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                Toast.makeText(getApplicationContext(), "" + response.body().getData().getItem(), Toast.LENGTH_SHORT).show();
                                dialogs.dismiss();
                                // The branch download is only queued here, so status_validasi is
                                // set to false before its response arrives.
                                startInitialSync(user.getUserApi(), user.getUserName());
                                PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(getResources().getString(R.string.status_validasi),false).apply();

                                Log.i("LICENSEPROCESS", "LICENSEPROCESS SUCCESS" + response.body().getStatus());
                            }catch (Exception e){
                                ErrorDialogBuilder.getInstance().showDialog(context,"Terjadi kesalahan, silahkan hubungi support kami!\n",e);
                            }
                        } else if (response.isSuccessful() && !isLicenseGranted) {
                            dialogs.dismiss();
                            try {
                                final MaterialDialog dialog = DialogBuilder.showYesResetDialog(PilihDBActivity_p.this, "INFORMASI", "Maaf, Lisensi Telah Digunakan Semua\n Silahkan cek daftar lisensi..");
                                dialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        dialog.dismiss();
                                    }
                                });
                                dialog.getBuilder().onNegative(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        new BMiscellaneousUtil.ClearApplicationData(context).execute();
                                        finish();
                                    }
                                });
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        } else {
                            // An unsuccessful response shows the error body in a dialog whose OK
                            // clears the app data and finishes.
                            dialogs.dismiss();
                            MaterialDialog dialog = DialogBuilder.showInfoDialogs(PilihDBActivity_p.this, "INFORMASI", response.errorBody().toString() + "\n Silahkan hubungi admin untuk penanganan lebih lanjut!");
                            dialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    BMiscellaneousUtil.clearApplicationData(PilihDBActivity_p.this);
                                    finish();
                                }
                            });
                            Log.i("LICENSEPROCESS", "LICENSEPROCESS ERROR" + response.errorBody());
                        }
                    }

                    @Override
                    public void onFailure(Call<LicReturn> call, Throwable t) {
                        dialogs.dismiss();

                        try {
                            TableUtils.clearTable(Db.getInstance().getDbHelper().getConnectionSource(), User.class);
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }

                        MaterialDialog dialog = DialogBuilder.showInfoDialogs(PilihDBActivity_p.this, "INFORMASI", "Periksa kembali sambungan data anda atau \nSilahkan Klik Refresh");
                        dialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                BMiscellaneousUtil.clearApplicationData(PilihDBActivity_p.this);
                                finish();
                                System.exit(1);
                            }
                        });
                    }
                });
            }
        } catch (Exception e) {
            // An exception while building or queuing the request is only printed, and no dialog is
            // shown.
            e.printStackTrace();

        }
    }

    /**
     * Posts mUser as a sticky CabangEvent, shows the loading dialog again, and fetches the branch
     * list with the given token; each returned branch is saved as a local Branch before the screen
     * moves to branch selection.
     */
    private void startInitialSync(final String token, String username) {
        mBApi = BNetHelper.buildWithRx(PilihDBActivity_p.this,"https://app.posapp.example",token);
        try {
            // Because the event is sticky, EventBus keeps it and also delivers it to subscribers
            // that register later, such as one on the next screen.
            EventBus.getDefault().postSticky(new CabangEvent(mUser));
            mProgressDialog.show();
            mCallCabangGet = mBApi.getCabangData();
            mCallCabangGet.enqueue(new Callback<CabangGet>() {
                @Override
                public void onResponse(Call<CabangGet> call, Response<CabangGet> response) {
                    if(response.isSuccessful()){
                        try {
                            List<CabangGet.Branches> mListCabang = response.body().getData();
                            for (CabangGet.Branches mCabang : mListCabang) {
                                try {
                                    Branch cabang = new Branch();
                                    cabang.setId(mCabang.getId());
                                    cabang.setBranchCode(mCabang.getCode());
                                    cabang.setBranchName(mCabang.getName());
                                    cabang.setVersion(mCabang.getVersion());
                                    // Timestamps are cut at the first dot, so a value ending in
                                    // ":45.123" keeps only the part up to ":45"; null becomes an
                                    // empty string.
                                    cabang.setCreatedAt(((mCabang.getCreatedAt()) == null ? "" : mCabang.getCreatedAt().split("[.]")[0]));
                                    cabang.setCreatedBy(mCabang.getCreatedBy());
                                    cabang.setUpdatedAt((mCabang.getUpdatedAt() == null) ? "" : mCabang.getUpdatedAt().split("[.]")[0]);
                                    cabang.setUpdatedBy(mCabang.getUpdatedBy());
                                    cabang.setCompanyName(mCabang.getCmp_name());
                                    cabang.setCompanyAddress(mCabang.getCmp_address());
                                    cabang.setCompanyPhone(mCabang.getCmp_phone());
                                    cabang.setCompanyFax(mCabang.getNo_fax());
                                    cabang.setCompanyNpwp(mCabang.getNo_npwp());
                                    cabang.setCompanyPkp(mCabang.getNo_pkp());
                                    cabang.setDefault_cust(mCabang.getBranchdefaultcust());

                                    BranchDao.getBranchDao().add(cabang);
                                } catch (SQLException e) {
                                    e.printStackTrace();
                                    // A failed save returns from the callback, so the loading
                                    // dialog stays open and no navigation happens; branches saved
                                    // before it stay in the table.
                                    return;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    return;
                                }
                            }
                            // Reached only after every branch has been saved.
                            mProgressDialog.dismiss();

                            Intent intent = IntentChooser.getPilihCabangIntentP(getApplicationContext());
                            startActivity(intent);
                            finish();

                            // Called right after finish so that this change of screen uses the
                            // slide animations.
                            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                        }catch (Exception e){
                            ErrorDialogBuilder.getInstance().showDialog(context,"Terjadi kesalahan, silahkan hubungi support kami!\n\nUnduh Cabang",e);
                        }
                    } else {
                        // An unsuccessful branch response shows the error body, and the dialog's
                        // OK clears the app data and finishes.
                        MaterialDialog dialog = DialogBuilder.showInfoDialogs(PilihDBActivity_p.this,"Error", response.errorBody().toString() + "\n Silahkan hubungi admin untuk penanganan lebih lanjut!");
                        dialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                BMiscellaneousUtil.clearApplicationData(PilihDBActivity_p.this);
                                finish();
                            }
                        });
                        Log.i("LICENSEPROCESS", "LICENSEPROCESS FAILED" + response.errorBody());
                    }
                }

                @Override
                public void onFailure(Call<CabangGet> call, Throwable t) {
                    // On a network failure, the dialog's OK clears the User table and then the app
                    // data, finishes, and ends the process.
                    mProgressDialog.dismiss();

                    MaterialDialog dialog = DialogBuilder.showInfoDialogs(PilihDBActivity_p.this,"INFORMASI","Periksa kembali sambungan data anda atau \nSilahkan login kembali");
                    dialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            try {
                                TableUtils.clearTable(Db.getInstance().getDbHelper().getConnectionSource(), User.class);
                            } catch (SQLException e) {
                                e.printStackTrace();
                            }
                            BMiscellaneousUtil.clearApplicationData(PilihDBActivity_p.this);
                            finish();
                            System.exit(1);
                        }
                    });
                }
            });
        }catch (Exception e){
            // An exception while building or queuing the branch request is shown through
            // ErrorDialogBuilder.
            ErrorDialogBuilder.getInstance().showDialog(context,"Terjadi kesalahan, silahkan hubungi support kami!\n",e);
        }
    }

}
