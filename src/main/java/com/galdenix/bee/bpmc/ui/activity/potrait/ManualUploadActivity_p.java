/*
 * Shows a manual-sync screen that first checks connectivity, then sets up a toolbar with a back
 * arrow and places ManualUploadFragment_p in the right-hand frame. A drawer on the END side holds
 * a filter panel. A FilterManualUploadEvent from EventBus closes it, and back also closes it
 * before doing anything else. When the drawer is closed, back starts the intent from
 * IntentChooser.getLaporanIntentP and finishes with a slide animation. EventBus registration and
 * the Bluetooth state-change receiver are set up in onCreate and released in onDestroy, so the two
 * must stay paired.
 */
package com.galdenix.bee.bpmc.ui.activity.potrait;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galdenix.bee.beebl.event.FilterManualUploadEvent;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.service.BtPrinterHandlerReceiver;
import com.galdenix.bee.bpmc.ui.custom.BAppCompatActivity;
import com.galdenix.bee.bpmc.ui.dialog.DialogBuilder;
import com.galdenix.bee.bpmc.ui.fragment.potrait.ManualUploadFragment_p;
import com.galdenix.bee.bpmc.util.ConnectionUtil;
import com.galdenix.bee.bpmc.util.IntentChooser;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ManualUploadActivity_p extends BAppCompatActivity {

    @BindView(R.id.activity_manual_p_nvFilter)
    DrawerLayout mFilter; 
    @BindView(R.id.toolbar_p)
    Toolbar mToolbar;
    private Menu mMenu;
    /**
     * Set by checkInternetPermission: false only when both network checks fail, true otherwise.
     */
    private boolean isConnect = false;

    /**
     * Shuts the END-side drawer whenever a FilterManualUploadEvent is posted; the event's contents
     * are not read.
     */
    @Subscribe
    public void loadItem(FilterManualUploadEvent e) {
        mFilter.closeDrawer(Gravity.END);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manual_p);
        // Binding must come before checkInternetPermission, since the dialog's positive callback
        // calls onBackPressed, which reads mFilter.
        ButterKnife.bind(this);
        checkInternetPermission();
        initViews();
        // EventBus throws when a registering class has no @Subscribe method; here loadItem is that
        // method.
        EventBus.getDefault().register(this);
        IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        // onDestroy unregisters the same getInstance receiver; unregistering a receiver that was
        // never registered throws IllegalArgumentException.
        this.registerReceiver(BtPrinterHandlerReceiver.getInstance(), filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        unregisterReceiver(BtPrinterHandlerReceiver.getInstance());
    }

    private void initViews() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("Sinkronisasi Manual");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.bpm_icon_back));
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // replace drops any fragment already in the frame; commit is queued, so the fragment is
        // not yet attached when initViews returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.activity_manualUpload_flRight, new ManualUploadFragment_p()).commit();
    }

    @Override
    public void onBackPressed() {
        // Back works in two steps: an open filter drawer closes first, and only a second press
        // leaves the screen.
        if (mFilter.isDrawerOpen(Gravity.END)) {
            mFilter.closeDrawer(Gravity.END);
        } else {
            Intent i = IntentChooser.getLaporanIntentP(getApplicationContext());
            startActivity(i);
            // Once finished, this screen is gone, so back from the next screen won't land here;
            // the override after finish applies the slide animation to this exit.
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.manu_status_connection, menu);
        mMenu = menu;
        // Colours the first item of the inflated menu green or red from the connection check; this
        // runs only when the menu is built, so the icon does not follow later changes.
        if (ConnectionUtil.checkInternetPermission(this)) {
            mMenu.getItem(0).setIcon(ContextCompat.getDrawable(this, R.drawable.bpm_icon_circle_green));
        } else {
            mMenu.getItem(0).setIcon(ContextCompat.getDrawable(this, R.drawable.bpm_icon_circle_red));
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

        }
        return super.onOptionsItemSelected(item);
    }

    private void checkInternetPermission() {
        // The info dialog appears only when both checks fail; for example, a network reported
        // available with the internet check false still sets isConnect to true.
        if (!ConnectionUtil.isNetworkAvailable(this) && !ConnectionUtil.isInternetAvailable()) {
            isConnect = false;
            DialogBuilder.showInfoDialogs(this, "Informasi", "Untuk Dapat Melanjutkan, Pastikan Koneksi Internet Pada Smartphone Anda Hidup dan Terkoneksi Dengan Baik").getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    dialog.dismiss();
                    onBackPressed();
                }
            });
        } else {
            isConnect = true;
        }
    }
}
