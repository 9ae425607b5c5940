/*
 * Shows the member list with a floating button for adding members. onCreate binds the views,
 * registers with the default EventBus, places a MemberFragment and registers the shared Bluetooth
 * state receiver. onStart and onStop register and unregister the bus as the screen gains and loses
 * visibility. The add button opens a dialog whose save button posts a StatusBpEvent. The StatusBp
 * subscriber stores that event's flag and member in stat and bpActiveNow, and the save handler
 * reads them right after posting to decide on a follow-up dialog. init and populateBp prepare an
 * API client and a batch of members not yet uploaded.
 */
package com.galdenix.bee.bpmc.ui.activity.landscape;

import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galdenix.bee.beebl.dao.BpDao;
import com.galdenix.bee.beebl.model.Bp;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.bl.db.dao.UserDao;
import com.galdenix.bee.bpmc.bl.net.api.BApi;
import com.galdenix.bee.bpmc.bl.net.api.BNetHelper;
import com.galdenix.bee.bpmc.bl.net.model.BpPost;
import com.galdenix.bee.bpmc.bl.net.model.BpReturn;
import com.galdenix.bee.bpmc.regevent.AddMemberList;
import com.galdenix.bee.bpmc.regevent.StatusBpEvent;
import com.galdenix.bee.bpmc.service.BtPrinterHandlerReceiver;
import com.galdenix.bee.bpmc.ui.custom.BAppCompatActivity;
import com.galdenix.bee.bpmc.ui.dialog.AddMemberDialogBuilder;
import com.galdenix.bee.bpmc.ui.dialog.DialogBuilder;
import com.galdenix.bee.bpmc.ui.fragment.landscape.MemberFragment;
import com.galdenix.bee.bpmc.util.ConnectionUtil;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

public class MemberActivity extends BAppCompatActivity {

    @BindView(R.id.main_toolbar)Toolbar mToolbar;
    @BindView(R.id.fab_addMember)FloatingActionButton mAddMember;
    @BindView(R.id.toolbar_main_tvTitle)TextView mTvTitle;

    private BApi mBApi;
    private Observable<BpReturn> mBpReturn;
    private MaterialDialog mMemberAddDialog;
    private Bp newBp;
    /**
     * StatusBp updates this. While it is false, saving a member asks whether to use that member
     * now.
     */
    private Boolean stat = false;
    private BpPost bpPost;
    /**
     * init fills this from the stored user's record before it builds the API client.
     */
    private String apikey = "";
    private NotificationManager mNotifManager;
    /**
     * populateBp replaces this with whatever list the DAO returns, which may be null or empty.
     */
    private List<Bp> listBp = new ArrayList<>();
    private List<Bp> listBpHaventUploaded = new ArrayList<>();
    private MaterialDialog mDialogKonfirmasiiNET,mDialogKonfirmasiUpload;
    private Bp bpActiveNow;
    private Bp bpListUpdated;
    private Integer id;


    /**
     * In MAIN mode EventBus calls this on the main thread. A post made on the main thread, as in
     * the save handler, is delivered to a registered subscriber before post returns, so stat and
     * bpActiveNow are already set when the next line reads them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void StatusBp(StatusBpEvent event) {
        stat = event.statusBp;
        bpActiveNow = event.getmBp();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member);
        ButterKnife.bind(this);
        initView();
        IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        registerReceiver(BtPrinterHandlerReceiver.getInstance(), filter);
    }

    private void initView() {
        // The check is needed because onStart registers too, and EventBus throws when the same
        // subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        MemberFragment fragment = new MemberFragment();

        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.activity_member_FLcontentMember,fragment)
                .commit();

        mTvTitle.setText("Member");
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.bpm_icon_back));
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The arrow finishes the activity directly instead of calling onBackPressed, then
                // applies the same slide animation.
                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @OnClick(R.id.fab_addMember)
    public void clickAddMember() {
        showDialogAdd(MemberActivity.this);
    }

    public void showDialogAdd(final Context context) {

        // Each tap builds a new dialog and stores it in mMemberAddDialog, so the save and cancel
        // handlers below refer to the latest one.
        mMemberAddDialog = new AddMemberDialogBuilder(this).build();
        mMemberAddDialog.show();
        // Neither back nor a tap outside closes the form. It closes through its cancel button or
        // through the confirmation dialog's handlers.
        mMemberAddDialog.setCancelable(false);
        mMemberAddDialog.setCanceledOnTouchOutside(false);
        mMemberAddDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // The buttons are looked up in the dialog's custom view once the dialog is shown.
                final Button btnBatal = (Button) mMemberAddDialog.getCustomView().findViewById(R.id.dialog_add_member_btnBatal);
                final Button btnSimpan = (Button)  mMemberAddDialog.getCustomView().findViewById(R.id.dialog_add_member_btnSimpan);
                btnBatal.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mMemberAddDialog.dismiss();
                    }
                });
                btnSimpan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // This posts the member with status true. StatusBp, when registered,
                        // copies both values into stat and bpActiveNow before the check below
                        // runs.
                        EventBus.getDefault().post(new StatusBpEvent(true,newBp));
                        // The confirmation dialog appears only when stat is still false after the
                        // post.
                        if (!stat){
                            mDialogKonfirmasiUpload = DialogBuilder.showYesNoDialog(MemberActivity.this, "Konfirmasi", "Member Berhasil ditambahkan, Gunakan member sekarang ?");
                            mDialogKonfirmasiUpload.setCanceledOnTouchOutside(false);
                            mDialogKonfirmasiUpload.setCancelable(false);
                            mDialogKonfirmasiUpload.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    // Yes closes both dialogs and posts the active member as a
                                    // sticky AddMemberList, so a sticky subscriber that registers
                                    // later still receives it. It then finishes this screen.
                                    mMemberAddDialog.dismiss();
                                    mDialogKonfirmasiUpload.dismiss();
                                    EventBus.getDefault().postSticky(new AddMemberList(bpActiveNow));
                                    finish();
                                }
                            });
                            mDialogKonfirmasiUpload.getBuilder().onNegative(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    // No closes both dialogs and leaves the user on the member
                                    // list.
                                    mDialogKonfirmasiUpload.dismiss();
                                    mMemberAddDialog.dismiss();
                                }
                            });
                        }
                    }
                });
            }
        });
    }

    /**
     * Returns true once the API key has been read and the client built. It returns false when
     * ConnectionUtil reports no connection or when any step throws, and it logs the reason under
     * UPLOADTASK.
     */
    private boolean init() {
        boolean isInitSuccess = false;

        try {
            if (!ConnectionUtil.checkInternetPermission(this,0)) {
                Log.i("UPLOADTASK", "INIT FAILED MAYBE NETWORK NOT CONNECTED");

            } else {
                // The user id comes from default preferences, with 0 when it is unset. The API key
                // is taken from that user's record, and any exception in this chain ends up in the
                // catch below.
                apikey = UserDao.getUserDao().getUserById(PreferenceManager.getDefaultSharedPreferences(MemberActivity.this).getInt(getResources().getString(R.string.pref_user), 0)).getUserApi();
                // The base address comes from preferences and falls back to a fixed default when
                // the key is unset. The API key is passed to the client.
                mBApi = BNetHelper.buildWithRx(MemberActivity.this, PreferenceManager.getDefaultSharedPreferences(MemberActivity.this).getString(getResources().getString(R.string.pref_sync_etpIpApi), "https://api.pos.example"), apikey);
                isInitSuccess = true;
                Log.i("UPLOADTASK", "INIT SUCCESS");

            }

        } catch (Exception ex) {
            Log.i("UPLOADTASK", (ex.getMessage().isEmpty() ? "INIT FAILED" : "INIT FAILED : " + ex.getMessage()));

        }

        return isInitSuccess;
    }

    /**
     * Builds a new BpPost from every member the DAO reports as not uploaded. On a null or empty
     * result the post stays empty. Failures are only logged, so callers can't tell an error from
     * an empty batch.
     */
    private void populateBp() {
        String errorMsg = "POPULATE DATA BP FAILED";

        try {
            bpPost = new BpPost();
            List<Bp> bpHaventUploaded = BpDao.getBpDao().getBpHaventUploaded();
            listBp = bpHaventUploaded;
            if (bpHaventUploaded != null && !bpHaventUploaded.isEmpty()) {
                for (Bp bp: listBp) {
                    bpPost.addBp(bp);
                }
                Log.i("UPLOADTASK", "POPULATE DATA BP DONE READY TO UPLOAD SIZE : "+bpPost.getBpArray().size());
            }

        } catch (SQLException ex) {
            Log.i("UPLOADTASK", (!ex.getMessage().isEmpty() ? "POPULATE DATA BP FAILED " + ex.getMessage() : errorMsg));

        } catch (Exception ex) {
            Log.i("UPLOADTASK", (!ex.getMessage().isEmpty() ? "POPULATE DATA BP FAILED " + ex.getMessage() : errorMsg));

        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * onStart registers again, so this screen receives StatusBpEvent once it comes back to the
     * foreground.
     */
    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Dismissing the add dialog unregisters its builder, so its form can't answer a later save.
        if (mMemberAddDialog != null) mMemberAddDialog.dismiss();
        // This pairs with the registration in onCreate and must pass the same singleton.
        unregisterReceiver(BtPrinterHandlerReceiver.getInstance());

    }

}
