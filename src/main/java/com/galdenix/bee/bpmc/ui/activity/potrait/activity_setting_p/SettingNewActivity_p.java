/*
 * Shows the top settings screen. onCreate sets the layout, registers on the default EventBus,
 * binds the toolbar, puts a SettingItgrpFragment_p in the content frame and listens for Bluetooth
 * adapter state changes. A SettingItgrpEvent posted on the bus picks a screen by its position and
 * starts it with a right-to-left slide. Back, from the toolbar arrow or the device, goes to the
 * dashboard and closes this screen. onDestroy undoes both registrations made in onCreate.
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
import com.galdenix.bee.bpmc.ui.fragment.potrait.SettingItgrpFragment_p;
import com.galdenix.bee.bpmc.util.IntentChooser;
import com.mikepenz.materialdrawer.Drawer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SettingNewActivity_p extends BAppCompatActivity {

    @BindView(R.id.toolbar_p)
    Toolbar mToolbar;

    /**
     * Read from the "loadData" intent extra in onCreate; it is false when the extra is missing.
     */
    boolean loadData = false;

    private Drawer mDrawer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up the toolbar in it. bind
        // must also come before initViews, which uses mToolbar.
        setContentView(R.layout.activity_setting_new_p);
        // EventBus requires a registered object to declare at least one @Subscribe method, and
        // LoadItgrpSetting is that method here. The registration lasts until onDestroy.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        initViews();
        IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        // The shared BtPrinterHandlerReceiver instance registered here is unregistered in
        // onDestroy, which keeps the pair balanced over the activity's life.
        registerReceiver(BtPrinterHandlerReceiver.getInstance(), filter);
        loadData = getIntent().getBooleanExtra("loadData", false);
    }

    public void initViews(){
        // After setSupportActionBar, getSupportActionBar returns this toolbar's bar, so the calls
        // below get a non-null bar.
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("Settings");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.bpm_icon_back));
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Runs on every onCreate, including re-creation, so a fresh fragment replaces whatever the
        // container held.
        SettingItgrpFragment_p fragment_p = new SettingItgrpFragment_p();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.activity_setting_FLcontent0, fragment_p).commit();
    }

    /**
     * With no thread mode given, this runs on the thread that posted the event. Positions 0 to 5
     * each start one intent from IntentChooser. For example, position 3 starts the intent from
     * getSettingListPrinterP with false, while 6 or a negative position matches no case and
     * nothing happens.
     */
    @Subscribe
    public void LoadItgrpSetting(SettingItgrpEvent event) {
        switch (event.getPosition()) {
            case 0:
                startActivity(IntentChooser.getSettingPosIntentP(getApplicationContext()));
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
            case 1:
                startActivity(IntentChooser.getSettingFavoritIntentP(getApplicationContext()));
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
            case 2:
                startActivity(IntentChooser.getSettingNotaIntentP(getApplicationContext()));
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
            case 3:
                startActivity(IntentChooser.getSettingListPrinterP(getApplicationContext(),false));
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
            case 4:
                startActivity(IntentChooser.getSettingSistemIntentP(getApplicationContext()));
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
            case 5 :
                startActivity(IntentChooser.getHelpIntentP(getApplicationContext()));
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Goes to the dashboard instead of popping back, then finishes, so this screen does not
        // stay underneath it.
        startActivity(IntentChooser.getDashboardIntentP(getApplicationContext()));
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without these calls, the bus and the system would keep references to the destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        unregisterReceiver(BtPrinterHandlerReceiver.getInstance());
    }

    @Override
    protected void onStop() {
        // Adds nothing to the base class behaviour.
        super.onStop();
    }
}
