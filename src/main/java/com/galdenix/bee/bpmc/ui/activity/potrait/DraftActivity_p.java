/*
 * Portrait screen for sales drafts. onCreate sets the layout, then initViews reads the navigation
 * extra, sets up the toolbar and loads the filter and draft-list fragments into their two frames.
 * The navigation value chosen at start is kept in a field until back is pressed. At that point
 * doIntent turns it into the next screen's intent and the activity finishes. A Bluetooth state
 * receiver is registered in onCreate and released in onDestroy.
 */
package com.galdenix.bee.bpmc.ui.activity.potrait;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.service.BtPrinterHandlerReceiver;
import com.galdenix.bee.bpmc.ui.custom.BAppCompatActivity;
import com.galdenix.bee.bpmc.ui.fragment.potrait.DraftFragment_p;
import com.galdenix.bee.bpmc.ui.fragment.potrait.FilterDraftFragment_p;
import com.galdenix.bee.bpmc.util.IntentChooser;

/**
 * Portrait draft screen: the filter fragment above, the draft list below.
 */
public class DraftActivity_p extends BAppCompatActivity {

    Intent intent;
    String navigation;

    Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Default used when the starting intent has no navigation extra. It must be set before
        // initViews, which only ever overrides it.
        navigation = "DASHBOARD";
        setContentView(R.layout.activity_draft_p);
        mToolbar = (Toolbar) findViewById(R.id.toolbar_p);
        initViews();
        // Only Bluetooth adapter state changes reach the shared printer receiver, and only while
        // this screen exists.
        IntentFilter filter = new IntentFilter(
                BluetoothAdapter.ACTION_STATE_CHANGED);
        registerReceiver(BtPrinterHandlerReceiver.getInstance(), filter);
    }

    private void initViews() {
        intent = getIntent();
        // This extra decides where back leads, through doIntent.
        String navigationExtra = intent.getStringExtra("navigation");
        if (navigationExtra != null) {
            navigation = navigationExtra;
        }
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(R.string.draft_penjualan);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.bpm_icon_back));
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.activity_draft_flLeft, new FilterDraftFragment_p())
                .commit();
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.activity_draft_flRight, new DraftFragment_p())
                .commit();
    }

    @Override
    public void onBackPressed() {
        // Back does not pop to the previous screen. It starts the screen chosen by doIntent and
        // finishes this one, so the draft screen does not stay on the stack.
        startActivity(doIntent(navigation));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This must be the same receiver object registered in onCreate, because unregistering a
        // receiver that is not registered throws.
        unregisterReceiver(BtPrinterHandlerReceiver.getInstance());
    }

    /**
     * "MAIN" maps to the order screen and "TUTUPKASIR" to the tutup kasir screen. Any other value
     * falls through to the dashboard.
     */
    private Intent doIntent(String navigationName) {
        Intent intent;
        // A switch on a String throws on null. navigation cannot be null here, because it starts
        // as DASHBOARD and is only replaced by a non-null extra. For example, an extra of MAIN
        // gives the order intent, and no extra at all gives the dashboard.
        switch (navigationName) {
            case "MAIN":
                intent = IntentChooser.getOrderIntentP(this);
                break;
            case "TUTUPKASIR":
                intent = IntentChooser.getTutupKasirIntentP(this);
                break;
            default:
                intent = IntentChooser.getDashboardIntentP(this);
        }
        return intent;
    }
}
