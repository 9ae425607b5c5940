/*
 * Runs the portrait screen titled "Buka Kasir". onCreate binds the views, sets up the toolbar,
 * shows the cashier name stored in the default shared preferences, and places a
 * BukaKasirFragment_p in the right-hand container. It registers the shared
 * BtPrinterHandlerReceiver for Bluetooth adapter state changes for as long as the activity lives,
 * and unregisters it in onDestroy. Both toolbar navigation and the back key go to the dashboard
 * instead of returning to the previous screen.
 */
package com.galdenix.bee.bpmc.ui.activity.potrait;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.service.BtPrinterHandlerReceiver;
import com.galdenix.bee.bpmc.ui.custom.BAppCompatActivity;
import com.galdenix.bee.bpmc.ui.fragment.potrait.BukaKasirFragment_p;
import com.galdenix.bee.bpmc.util.IntentChooser;

public class BukaKasirActivity_p extends BAppCompatActivity {

    /**
     * Null until ButterKnife.bind runs in onCreate, which fills this field and mTvCashierName
     * through BukaKasirActivity_p_ViewBinding.
     */
    @BindView(R.id.toolbar_p)
    Toolbar mToolbar;
    @BindView(R.id.fragament_bukakasir_kasirName)
    TextView mTvCashierName;
    private Handler handler;
    private Intent uploadIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bukakasir_p);
        // Must run before initViews, which dereferences both bound fields.
        ButterKnife.bind(this);

        initViews();
        IntentFilter intentFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        // The same singleton instance must be passed to unregisterReceiver in onDestroy, so the
        // registration and unregistration stay paired.
        registerReceiver(BtPrinterHandlerReceiver.getInstance(), intentFilter);

    }

    private void initViews() {
        setSupportActionBar(mToolbar);
        // getSupportActionBar returns the toolbar only after the setSupportActionBar call above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Buka Kasir");
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.bpm_icon_back));
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        // Falls back to an empty string when no name is stored, so the label is then blank rather
        // than null.
        String kasirName = pref.getString(getResources().getString(R.string.pref_kasir_name), "");
        mTvCashierName.setText(kasirName);

        // replace removes whatever fragment the container already holds, so a recreated activity
        // keeps one fragment rather than stacking copies.
        getSupportFragmentManager().beginTransaction().replace(R.id.activity_bukakasir_p_flRight, new BukaKasirFragment_p()).commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(BtPrinterHandlerReceiver.getInstance());
    }

    @Override
    public void onBackPressed() {
        // Always opens the dashboard and finishes this screen; the transition override has to come
        // after startActivity and finish to apply the slide animation.
        startActivity(IntentChooser.getDashboardIntentP(getApplicationContext()));
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
