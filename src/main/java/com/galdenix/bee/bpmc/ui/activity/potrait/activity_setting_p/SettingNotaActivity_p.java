/*
 * Shows the nota settings screen. onCreate sets its layout, registers on the default EventBus,
 * binds the toolbar, places a SettingNotaFragment_p in the content frame and listens for Bluetooth
 * adapter state changes. A SettingItgrpEvent on the bus starts one of five screens chosen by
 * position. Back returns to the main settings screen and finishes this one, and onDestroy ends
 * both registrations.
 */
package com.galdenix.bee.bpmc.ui.activity.potrait.activity_setting_p;

import android.bluetooth.BluetoothAdapter;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.regevent.SettingItgrpEvent;
import com.galdenix.bee.bpmc.service.BtPrinterHandlerReceiver;
import com.galdenix.bee.bpmc.ui.custom.BAppCompatActivity;
import com.galdenix.bee.bpmc.ui.fragment.potrait.settingfragment_p.SettingNotaFragment_p;
import com.galdenix.bee.bpmc.util.IntentChooser;
import com.mikepenz.materialdrawer.Drawer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SettingNotaActivity_p extends BAppCompatActivity {

    @BindView(R.id.toolbar_p)
    Toolbar mToolbar;

    private Drawer mDrawer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must precede ButterKnife.bind, and bind must precede initViews, which
        // reads mToolbar.
        setContentView(R.layout.activity_setting_nota_p);
        // This registration is valid only because the class declares the @Subscribe method below.
        // It is removed in onDestroy.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        initViews();
        IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        // Paired with the unregisterReceiver call in onDestroy on the same shared receiver
        // instance.
        registerReceiver(BtPrinterHandlerReceiver.getInstance(), filter);
    }

    public void initViews(){
        // Makes getSupportActionBar return this toolbar's bar, so the calls that follow do not get
        // null.
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("Nota Setting");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.bpm_icon_back));
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Replaces the contents of activity_setting_FLcontent1 on every onCreate, including
        // re-creation after a configuration change.
        SettingNotaFragment_p fragment_p = new SettingNotaFragment_p();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.activity_setting_FLcontent1, fragment_p).commit();
    }

    /**
     * EventBus delivers the event to every registered subscriber of SettingItgrpEvent, and each
     * activity here maps positions in its own way. A change to the position order must therefore
     * be matched in each handler. Here 0 to 4 are handled; for example, 2 starts the intent from
     * getSettingPrintIntentP, and 5 does nothing.
     */
    @Subscribe
    public void LoadItgrpSetting(SettingItgrpEvent event) {
        switch (event.getPosition()) {
            case 0:
                startActivity(IntentChooser.getSettingPosIntentP(getApplicationContext()));
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
            case 1:
                startActivity(IntentChooser.getSettingNotaIntentP(getApplicationContext()));
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
            case 2:
                startActivity(IntentChooser.getSettingPrintIntentP(getApplicationContext()));
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
            case 3:
                startActivity(IntentChooser.getSettingSyncIntentP(getApplicationContext()));
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
            case 4 :
                startActivity(IntentChooser.getHelpIntentP(getApplicationContext()));
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Opens the main settings screen by intent rather than popping back, and finish removes
        // this screen from the stack.
        startActivity(IntentChooser.getSettingIntentP(getApplicationContext()));
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bus and receiver references to this activity so that neither outlives it.
        EventBus.getDefault().unregister(this);
        unregisterReceiver(BtPrinterHandlerReceiver.getInstance());
    }

    @Override
    protected void onStop() {
        // Only defers to the base class.
        super.onStop();
    }
}
