/*
 * Hosts the manual sync screen. onCreate inflates the layout, binds the toolbar and title views,
 * sets up the back arrow and puts a ManualUploadFragment in the right-hand container. It also
 * registers the shared BtPrinterHandlerReceiver for Bluetooth adapter state changes, and onDestroy
 * removes it. The toolbar arrow and the system back key both go through onBackPressed, which opens
 * the screen from IntentChooser.getLaporan and then closes this one.
 */
package com.galdenix.bee.bpmc.ui.activity.landscape;

import android.bluetooth.BluetoothAdapter;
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
import com.galdenix.bee.bpmc.ui.fragment.landscape.ManualUploadFragment;
import com.galdenix.bee.bpmc.util.IntentChooser;

public class ManualUploadActivity extends BAppCompatActivity {
    @BindView(R.id.toolbar_main_tvTitle)TextView mTvTitle;
    @BindView(R.id.manual_upload_activity_toolbar)Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manual);
        // Binding has to come before initViews, because initViews reads mTvTitle and mToolbar.
        ButterKnife.bind(this);
        initViews();
        IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        // onDestroy unregisters the same singleton. unregisterReceiver matches by instance, so
        // both calls must use getInstance.
        registerReceiver(BtPrinterHandlerReceiver.getInstance(), filter);
    }

    private void initViews() {
        mTvTitle.setText(R.string.manual_sync);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.bpm_icon_back));
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // replace runs on every onCreate, so a recreated activity gets a new fragment in place of
        // any restored one.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.activity_manualUpload_flRight,new ManualUploadFragment())
                .commit();
    }

    @Override
    public void onBackPressed() {
        // Back does not return to the previous screen here: it starts the getLaporan intent,
        // finishes this activity and applies the slide animation.
        startActivity(IntentChooser.getLaporan(this));
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(BtPrinterHandlerReceiver.getInstance());
    }
}
