/*
 * Shows the TutupKasirFragment_p screen inside a toolbar layout and listens for Bluetooth adapter
 * state changes through the shared BtPrinterHandlerReceiver instance. The receiver is registered
 * in onCreate and unregistered in onDestroy, so the two calls must stay paired. Unregistering a
 * receiver that was never registered throws IllegalArgumentException. Back navigation from the
 * toolbar or the system button opens the dashboard and finishes this activity with a slide
 * transition.
 */
package com.galdenix.bee.bpmc.ui.activity.potrait;

import android.bluetooth.BluetoothAdapter;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.service.BtPrinterHandlerReceiver;
import com.galdenix.bee.bpmc.ui.custom.BAppCompatActivity;
import com.galdenix.bee.bpmc.ui.fragment.potrait.TutupKasirFragment_p;
import com.galdenix.bee.bpmc.util.IntentChooser;
import com.mikepenz.materialdrawer.Drawer;

public class TutupKasirActivity_p extends BAppCompatActivity {
    @BindView(R.id.toolbar_p)
    Toolbar mToolbar;
    private Drawer mDrawer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutupkasir_p);
        ButterKnife.bind(this);
        initViews();

        IntentFilter intent = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        // Registers the same receiver object that onDestroy removes; getInstance must hand back
        // that same object in both places.
        this.registerReceiver(BtPrinterHandlerReceiver.getInstance(), intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.unregisterReceiver(BtPrinterHandlerReceiver.getInstance());
    }

    private void initViews() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Tutup Kasir");
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.bpm_icon_back));
        mToolbar.setNavigationOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Replaces whatever fragment the container holds, so each onCreate, including one after
        // recreation, installs a new fragment instance.
        getSupportFragmentManager().beginTransaction().replace(R.id.activity_tutupkasir_p_flRight, new TutupKasirFragment_p()).commit();
    }

    @Override
    public void onBackPressed() {
        // Opens the dashboard Intent instead of just returning to the previous screen, and
        // finishes this activity.
        startActivity(IntentChooser.getDashboardIntentP(getApplicationContext()));
        finish();
        // Called after finish so that the slide animation replaces the default exit transition.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
