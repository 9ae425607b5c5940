/*
 * Shows the portrait sync-settings screen. It sets up the toolbar, puts a sync-settings fragment
 * into the content container, and keeps the shared Bluetooth receiver registered for adapter state
 * changes from onCreate to onDestroy. It subscribes to the default EventBus for the whole life of
 * the activity, not only while it is visible. Most settings-item selections are answered by
 * swapping fragments inside its own container. Back opens the settings screen and finishes this
 * one.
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
import com.galdenix.bee.bpmc.ui.fragment.landscape.settingfragment.SettingNotaFragment;
import com.galdenix.bee.bpmc.ui.fragment.landscape.settingfragment.SettingPrintFragment;
import com.galdenix.bee.bpmc.ui.fragment.landscape.settingfragment.SettingSyncFragment;
import com.galdenix.bee.bpmc.ui.fragment.potrait.settingfragment_p.SettingSyncFragment_p;
import com.galdenix.bee.bpmc.util.IntentChooser;
import com.mikepenz.materialdrawer.Drawer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SettingSyncActivity_p extends BAppCompatActivity {
    @BindView(R.id.toolbar_p)
    Toolbar mToolbar;
    private Drawer mDrawer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_sync_p);
        // Registered here and unregistered in onDestroy, so selections are delivered even while
        // the screen is stopped in the background.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);

        initViews();

        // The same shared receiver instance from getInstance() is unregistered in onDestroy, which
        // keeps registration and removal paired.
        IntentFilter intentFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        registerReceiver(BtPrinterHandlerReceiver.getInstance(), intentFilter);

    }

    public void initViews() {
        // This has to come before the getSupportActionBar() calls, which act on this toolbar.
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("Sync Setting");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.bpm_icon_back));
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingSyncActivity_p.this.onBackPressed();
            }
        });

        SettingSyncFragment_p settingSyncFragment_p = new SettingSyncFragment_p();

        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.activity_setting_FLcontent1, settingSyncFragment_p)
                .commit();

    }

    @Subscribe
    public void LoadItgrpSetting(SettingItgrpEvent event) {
        // Positions 1 to 3 replace the fragment in this activity's container with a fragment from
        // the landscape package instead of starting an activity. For example, position 2 shows
        // SettingPrintFragment here. Position 4 starts help with no transition animation; 0 and
        // any other value do nothing.
        switch (event.getPosition()) {
            case 1:
                SettingNotaFragment settingNotaFragment = new SettingNotaFragment();

                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.activity_setting_FLcontent1, settingNotaFragment)
                        .commit();
                break;
            case 2:
                SettingPrintFragment settingPrintFragment = new SettingPrintFragment();

                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.activity_setting_FLcontent1, settingPrintFragment)
                        .commit();
                break;
            case 3:
                SettingSyncFragment settingSyncFragment = new SettingSyncFragment();

                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.activity_setting_FLcontent1, settingSyncFragment)
                        .commit();
                break;
            case 4:
                startActivity(IntentChooser.getHelpIntentP(getApplicationContext()));
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // This starts the settings screen explicitly and then finishes, so this activity is not
        // left beneath it.
        startActivity(IntentChooser.getSettingIntentP(getApplicationContext()));
        overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both removals match the registrations in onCreate, so a destroyed instance leaves no
        // subscriber or receiver behind.
        EventBus.getDefault().unregister(this);
        unregisterReceiver(BtPrinterHandlerReceiver.getInstance());
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


}
