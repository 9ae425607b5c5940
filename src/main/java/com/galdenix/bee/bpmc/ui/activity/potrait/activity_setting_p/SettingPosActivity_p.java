/*
 * Shows the POS settings screen. onCreate sets the layout, registers on the default EventBus,
 * binds the toolbar, inserts a SettingPosFragment_p and registers for Bluetooth adapter state
 * changes. A SettingItgrpEvent on the bus maps its position to one of five screens and starts it
 * with a slide. Back leads to the main settings screen and finishes this one, and onDestroy
 * removes both registrations.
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
import com.galdenix.bee.bpmc.ui.fragment.potrait.settingfragment_p.SettingPosFragment_p;
import com.galdenix.bee.bpmc.util.IntentChooser;
import com.mikepenz.materialdrawer.Drawer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SettingPosActivity_p extends BAppCompatActivity {

    @BindView(R.id.toolbar_p)
    Toolbar mToolbar;

    private Drawer mDrawer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must exist before ButterKnife.bind finds the toolbar, and initViews needs the
        // bound mToolbar.
        setContentView(R.layout.activity_setting_pos_p);
        // EventBus accepts this object only because it has a @Subscribe method. It stays
        // registered until onDestroy.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        initViews();
        IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        // The same shared receiver instance is unregistered in onDestroy, keeping registration and
        // removal balanced.
        registerReceiver(BtPrinterHandlerReceiver.getInstance(), filter);
    }

    public void initViews(){
        // Once the toolbar is installed, getSupportActionBar returns its bar, so the chained calls
        // below are non-null.
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("Pos Setting");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.bpm_icon_back));
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // A new fragment replaces the content of activity_setting_FLcontent1 each time onCreate
        // runs.
        SettingPosFragment_p fragment_p = new SettingPosFragment_p();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.activity_setting_FLcontent1, fragment_p).commit();
    }

    /**
     * Called on the posting thread because no thread mode is set. Position 0 starts the intent
     * from getSettingPosIntentP, and 3 starts the one from getSettingSyncIntentP. Positions
     * outside 0 to 4 fall through with no effect. Other registered subscribers also receive the
     * same event.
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
        // Navigates forward to the main settings screen and then finishes, so back does not return
        // here.
        startActivity(IntentChooser.getSettingIntentP(getApplicationContext()));
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the bus and receiver registrations made in onCreate, so neither keeps the destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        unregisterReceiver(BtPrinterHandlerReceiver.getInstance());
    }

    @Override
    protected void onStop() {
        // Only calls through to the base class.
        super.onStop();
    }
}
