/*
 * Shows the member list: a toolbar with a back arrow, MemberFragment_p in the content frame, and a
 * floating button that opens an add-member dialog. StatusBp keeps the last status flag and Bp from
 * StatusBpEvent. The save button posts a StatusBpEvent, reads that flag straight after, and on
 * false offers to use the member now. Choosing yes posts a sticky AddMemberList with bpActiveNow
 * and finishes. EventBus registration is guarded in initView and onStart and dropped in onStop and
 * onDestroy, while the Bluetooth state receiver lives from onCreate to onDestroy.
 */
package com.galdenix.bee.bpmc.ui.activity.potrait;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galdenix.bee.beebl.model.Bp;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.regevent.AddMemberList;
import com.galdenix.bee.bpmc.regevent.StatusBpEvent;
import com.galdenix.bee.bpmc.service.BtPrinterHandlerReceiver;
import com.galdenix.bee.bpmc.ui.custom.BAppCompatActivity;
import com.galdenix.bee.bpmc.ui.dialog.AddMemberDialogBuilder;
import com.galdenix.bee.bpmc.ui.dialog.DialogBuilder;
import com.galdenix.bee.bpmc.ui.fragment.potrait.MemberFragment_p;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MemberActivity_p extends BAppCompatActivity {

    private MaterialDialog mDialogKonfirmasiiNET;
    /**
     * Built anew on each save press that reports success; its callbacks dismiss both dialogs.
     */
    private MaterialDialog mDialogKonfirmasiUpload;
    /**
     * Kept so the save and confirmation callbacks and onDestroy can dismiss the add dialog.
     */
    private MaterialDialog mMemberAddDialog;
    @BindView(R.id.toolbar_p)
    Toolbar mToolbar;
    @BindView(R.id.fab_addMember)
    FloatingActionButton mAddMember;
    /**
     * Starts false and is overwritten by each StatusBpEvent; the save handler reads it right after
     * posting.
     */
    private Boolean stat = false;
    private Bp bpListUpdated;
    /**
     * Bp from the latest StatusBpEvent; sent in AddMemberList when the user chooses to use the new
     * member.
     */
    private Bp bpActiveNow;
    private Bp newBp;

    /**
     * In MAIN mode this runs inside post when the post comes from the UI thread; posts from other
     * threads are queued, so their values arrive later.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void StatusBp(StatusBpEvent event) {
        stat = event.statusBp;
        bpActiveNow = event.getmBp();

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_p);
        ButterKnife.bind(this);
        initView();
        IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        this.registerReceiver(BtPrinterHandlerReceiver.getInstance(), filter);

    }

    private void initView() {
        // EventBus throws when an object registers twice, so this check and the one in onStart let
        // both paths run on the first start.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("Member");
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.bpm_icon_back));
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        MemberFragment_p memberFragment = new MemberFragment_p();
        getSupportFragmentManager().beginTransaction().replace(R.id.activity_member_FLcontentMember, memberFragment).commit();
    }

    @OnClick(R.id.fab_addMember)
    public void clickAddMember() {
        showDialogAdd(this);
    }

    public void showDialogAdd(final Context context) {
        // Each tap builds a new dialog that replaces the field. It can't be cancelled by back or
        // an outside touch, so only its own buttons close it.
        mMemberAddDialog = new AddMemberDialogBuilder(this).build();
        mMemberAddDialog.show();
        mMemberAddDialog.setCancelable(false);
        mMemberAddDialog.setCanceledOnTouchOutside(false);
        mMemberAddDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                final Button btnBatal = mMemberAddDialog.getCustomView().findViewById(R.id.dialog_add_member_btnBatal);
                final Button btnSimpan = mMemberAddDialog.getCustomView().findViewById(R.id.dialog_add_member_btnSimpan);
                // Batal only closes the add dialog; nothing is posted.
                btnBatal.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mMemberAddDialog.dismiss();
                    }
                });
                btnSimpan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Main-thread subscribers, StatusBp included, run during this post. The
                        // add dialog saves a valid new member and answers with a false event
                        // carrying it, which StatusBp receives last, so stat is false only when
                        // the member was saved.
                        EventBus.getDefault().post(new StatusBpEvent(true, newBp));
                        // When stat stays true, nothing further happens and the add dialog stays
                        // open.
                        if (!stat) {
                            mDialogKonfirmasiUpload = DialogBuilder.showYesNoDialog(MemberActivity_p.this, "Konfirmasi", "Member Berhasil ditambahkan, Gunakan member sekarang ?");
                            mDialogKonfirmasiUpload.setCanceledOnTouchOutside(false);
                            mDialogKonfirmasiUpload.setCancelable(false);
                            mDialogKonfirmasiUpload.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    mMemberAddDialog.dismiss();
                                    mDialogKonfirmasiUpload.dismiss();
                                    // Sticky posting keeps the event in EventBus after finish, so
                                    // a subscriber that registers later still receives the chosen
                                    // member.
                                    EventBus.getDefault().postSticky(new AddMemberList(bpActiveNow));
                                    finish();
                                }
                            });
                            mDialogKonfirmasiUpload.getBuilder().onNegative(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    // Declining closes both dialogs and keeps this screen open
                                    // without posting AddMemberList.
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

    @Override
    protected void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Registration is restored in onStart, so this activity receives events again once it
        // becomes visible.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // onStop has already unregistered, so this call finds nothing to remove; EventBus logs a
        // warning rather than throwing.
        EventBus.getDefault().unregister(this);
        // Dismissing the add dialog unregisters its builder, so its form can't answer a later save.
        if (mMemberAddDialog != null) mMemberAddDialog.dismiss();
        // Pairs with the registration in onCreate, using the same getInstance receiver.
        unregisterReceiver(BtPrinterHandlerReceiver.getInstance());
    }

    @Override
    public void onBackPressed() {
        // Plain default back: finishes without posting AddMemberList.
        super.onBackPressed();
    }


}
