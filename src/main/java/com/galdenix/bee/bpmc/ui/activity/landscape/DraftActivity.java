/*
 * Draft sales screen that shows a filter fragment on the left and the draft list fragment on the
 * right. It reads an optional "navigation" extra that decides where the back key and the toolbar
 * up arrow lead, and by default that is the dashboard. A shared Bluetooth state receiver is
 * registered in onCreate and unregistered in onDestroy, so it listens only while this activity
 * exists. Leaving always starts a new target activity and finishes this one rather than popping
 * the back stack.
 */
package com.galdenix.bee.bpmc.ui.activity.landscape;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.service.BtPrinterHandlerReceiver;
import com.galdenix.bee.bpmc.ui.custom.BAppCompatActivity;
import com.galdenix.bee.bpmc.ui.fragment.landscape.DraftFragment;
import com.galdenix.bee.bpmc.ui.fragment.landscape.FilterDraftFragment;
import com.galdenix.bee.bpmc.util.IntentChooser;

public class DraftActivity extends BAppCompatActivity {

    Intent intent;
    String navigation;
    @BindView(R.id.main_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_main_tvTitle)
    TextView mTvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The default is set first; initViews() overrides it only when the launching intent
        // carries a non-null extra, so doIntent() never switches on null.
        navigation = "DASHBOARD";
        setContentView(R.layout.activity_draft);
        // Binding has to happen before initViews(), which uses mToolbar and mTvTitle.
        ButterKnife.bind(this);
        initViews();
        IntentFilter filter = new IntentFilter(
                BluetoothAdapter.ACTION_STATE_CHANGED);
        // The same singleton instance must be passed to unregisterReceiver() in onDestroy; an
        // unmatched register or unregister call raises an error.
        registerReceiver(BtPrinterHandlerReceiver.getInstance(), filter);
    }

    private void initViews() {
        intent = getIntent();
        String navigationExtra = intent.getStringExtra("navigation");
        if (navigationExtra != null) {
            navigation = navigationExtra;
        }
        mTvTitle.setText(R.string.draft_penjualan);
        //Toolbar
        setSupportActionBar(mToolbar);
        // setSupportActionBar() on the line above is what makes this getter return the toolbar's
        // action bar rather than null.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.bpm_icon_back));
        // The up arrow goes through onBackPressed(), so the toolbar and the back key lead to the
        // same place.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // replace() rather than add(), so when onCreate runs again, for example after the screen
        // is rotated, the container gets a fresh fragment instead of a second one stacked on top.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.activity_draft_flLeft, new FilterDraftFragment())
                .commit();
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.activity_draft_flRight, new DraftFragment())
                .commit();
    }

    @Override
    public void onBackPressed() {
        // The target is started and then this activity is finished, so the draft screen does not
        // stay underneath it.
        startActivity(doIntent(navigation));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(BtPrinterHandlerReceiver.getInstance());
    }

    private Intent doIntent (String navigationName) {
        Intent intent;
        // For example, "MAIN" opens the order screen and "TUTUPKASIR" opens the cashier-closing
        // screen. "DASHBOARD", and any unrecognised value, falls to the default branch and opens
        // the dashboard.
        switch (navigationName) {
            case "MAIN":
                intent = IntentChooser.getOrderIntent(this);
                break;
            case "TUTUPKASIR":
                intent = IntentChooser.getTutupKasirIntent(this);
                break;
            default:
                intent = IntentChooser.getDashboardIntent(this);
        }

        return intent;
    }
}
