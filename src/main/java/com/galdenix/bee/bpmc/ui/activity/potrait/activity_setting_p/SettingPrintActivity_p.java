/*
 * Shows the portrait print-settings screen. It sets up the toolbar, puts a print-settings fragment
 * into the content container, and keeps the shared Bluetooth receiver registered for adapter state
 * changes from onCreate to onDestroy. While the screen is started, it listens on the default
 * EventBus for settings-item selections and opens the matching settings screen as a new activity
 * with a slide animation. Back, from the toolbar arrow or the system key, opens the settings
 * screen and finishes this one.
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
import com.galdenix.bee.bpmc.ui.fragment.potrait.settingfragment_p.SettingPrintFragment_p;
import com.galdenix.bee.bpmc.util.IntentChooser;
import com.mikepenz.materialdrawer.Drawer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SettingPrintActivity_p extends BAppCompatActivity {
    @BindView(R.id.toolbar_p)
    Toolbar mToolbar;
    private Drawer mDrawer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_print_p);
        ButterKnife.bind(this);

        initViews();

        // The receiver is the single object from getInstance(), so the one registered here is the
        // same one unregistered in onDestroy; Android throws if unregisterReceiver gets a receiver
        // that is not registered.
        IntentFilter intentFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        registerReceiver(BtPrinterHandlerReceiver.getInstance(), intentFilter);

    }

    public void initViews() {
        // The getSupportActionBar() calls below act on this toolbar, so this call has to come
        // first.
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("Print Setting");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.bpm_icon_back));
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the arrow through onBackPressed so it navigates the same way as the system
                // back key.
                SettingPrintActivity_p.this.onBackPressed();
            }
        });

        SettingPrintFragment_p settingPrintFragment = new SettingPrintFragment_p();

        // replace() drops whatever fragment the container holds, and commit() is carried out later
        // on the main thread, so the fragment is not yet attached when initViews returns.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.activity_setting_FLcontent1, settingPrintFragment)
                .commit();

    }

    /**
     * Handles a settings-list selection by its position. For example, position 2 starts this same
     * print screen again as a new activity. Positions outside 0 to 4 do nothing.
     */
    @Subscribe
    public void LoadItgrpSetting(SettingItgrpEvent event) {
        switch (event.getPosition()) {
            case 0:
                startActivity(IntentChooser.getSettingPosIntentP(getApplicationContext()));
                overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
                break;
            case 1:
                startActivity(IntentChooser.getSettingNotaIntentP(getApplicationContext()));
                overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
                break;
            case 2:
                startActivity(IntentChooser.getSettingPrintIntentP(getApplicationContext()));
                overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
                break;
            case 3:
                startActivity(IntentChooser.getSettingSyncIntentP(getApplicationContext()));
                overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
                break;
            case 4:
                startActivity(IntentChooser.getHelpIntentP(getApplicationContext()));
                overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Instead of returning to whatever lies beneath, this starts the settings screen
        // explicitly and then finishes, so this activity is not left under it.
        startActivity(IntentChooser.getSettingIntentP(getApplicationContext()));
        overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(BtPrinterHandlerReceiver.getInstance());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered here and unregistered in onStop, so events are only delivered while the
        // screen is visible.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }


}
