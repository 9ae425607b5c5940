/*
 * Shows the printer list page under a toolbar with a back arrow. While it is open, the shared
 * BtPrinterHandlerReceiver instance stays registered for Bluetooth on/off broadcasts, from
 * onCreate until onDestroy. Back, from the arrow or the device, goes through onBackPressed, and
 * the loadData extra decides whether that just closes this screen or reopens the portrait settings
 * screen.
 */
package com.galdenix.bee.bpmc.ui.activity.potrait.activity_setting_p;

import android.bluetooth.BluetoothAdapter;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.service.BtPrinterHandlerReceiver;
import com.galdenix.bee.bpmc.ui.custom.BAppCompatActivity;
import com.galdenix.bee.bpmc.ui.fragment.potrait.settingfragment_p.SettingListPrinterFragment_p;
import com.galdenix.bee.bpmc.util.IntentChooser;

/**
 * Portrait printer list setting screen. It hosts SettingListPrinterFragment_p, the page that the
 * landscape settings screen shows for its printer entry.
 */
public class SettingListPrinterActivity_p extends BAppCompatActivity {
    @BindView(R.id.toolbar_p)
    Toolbar mToolbar;
    @BindView(R.id.activity_list_printer_p_fl0)
    FrameLayout mFlContent;

    /**
     * Stays false when the starting intent lacks the extra, and false makes back reopen the
     * settings screen.
     */
    boolean loadData = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_printer_p);
        ButterKnife.bind(this);
        initViews();
        IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        // The receiver is a singleton, so this same instance is the one unregistered in onDestroy,
        // keeping registration and unregistration paired.
        registerReceiver(BtPrinterHandlerReceiver.getInstance(), filter);
        // Same "loadData" key as the settings screen: true means it was opened from a flow that
        // expects a plain finish on back.
        loadData = getIntent().getBooleanExtra("loadData", false);
    }

    public void initViews() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("Printer Setting");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.bpm_icon_back));
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes the toolbar arrow through onBackPressed so both ways back follow the same
                // loadData choice.
                onBackPressed();
            }
        });
        // replace swaps out whatever fragment is already in the container, so it holds a single
        // printer list page.
        SettingListPrinterFragment_p settingListPrinter = new SettingListPrinterFragment_p();
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.activity_list_printer_p_fl0, settingListPrinter)
                .commit();
    }

    @Override
    public void onBackPressed() {
        if (loadData) {
            finish();
        } else {
            // The settings screen is started fresh and this one finished, with a slide from the
            // left so it looks like going back.
            startActivity(IntentChooser.getSettingIntentP(getApplicationContext()));
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the same singleton instance that onCreate registered.
        unregisterReceiver(BtPrinterHandlerReceiver.getInstance());
    }
}
