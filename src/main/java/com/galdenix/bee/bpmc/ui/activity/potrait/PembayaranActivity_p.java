/*
 * Portrait payment screen. onCreate inflates the layout, binds the toolbar through ButterKnife and
 * fills two frames, skipping any frame that already holds a fragment. Each time the screen comes
 * back to the front, onResume asks every Bluetooth device to reconnect and then checks the receipt
 * printer. On stop and on destroy it unregisters from the event bus and the update manager. On
 * destroy it also releases the Bluetooth state receiver registered in onCreate.
 */
package com.galdenix.bee.bpmc.ui.activity.potrait;

import android.bluetooth.BluetoothAdapter;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.printer.helper.PrinterHelper;
import com.galdenix.bee.bpmc.regevent.ConnectAllBluetoothEvent;
import com.galdenix.bee.bpmc.service.BtPrinterHandlerReceiver;
import com.galdenix.bee.bpmc.ui.custom.BAppCompatActivity;
import com.galdenix.bee.bpmc.ui.fragment.potrait.PembayaranFragment_p;
import com.galdenix.bee.bpmc.ui.fragment.potrait.PembayaranNumpadFragment_p;

import net.hockeyapp.android.UpdateManager;

import org.greenrobot.eventbus.EventBus;

/**
 * Portrait payment screen. Hosts PembayaranFragment_p in the first container and
 * PembayaranNumpadFragment_p in the second. Each resume triggers a Bluetooth reconnect and a
 * receipt printer check.
 */
public class PembayaranActivity_p extends BAppCompatActivity {
    @BindView(R.id.toolbar_p)
    Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pembayaran_p);
        ButterKnife.bind(this);
        initViews();
        // Lets the shared printer receiver react to the Bluetooth adapter being switched on or
        // off, for as long as this activity exists.
        IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        registerReceiver(BtPrinterHandlerReceiver.getInstance(), filter);
    }

    private void initViews() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(R.string.pembayaran);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.bpm_icon_back));
        PembayaranFragment_p fragmentTop = new PembayaranFragment_p();
        PembayaranNumpadFragment_p fragmentBottom = new PembayaranNumpadFragment_p();
        // Each container is filled only when it is empty, so fragments restored when onCreate runs
        // again keep their state.
        if (getSupportFragmentManager().findFragmentById(R.id.activity_pembayaran_FLcontent0) == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.activity_pembayaran_FLcontent0, fragmentTop)
                    .commit();
        }
        if (getSupportFragmentManager().findFragmentById(R.id.activity_pembayaran_FLcontent1) == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.activity_pembayaran_FLcontent1, fragmentBottom)
                    .commit();
        }
    }

    private void unregisterManagers() {
        // Called from both onStop and onDestroy, so it runs twice when the activity is finished.
        UpdateManager.unregister();
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        unregisterManagers();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        unregisterManagers();
        unregisterReceiver(BtPrinterHandlerReceiver.getInstance());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Any subscriber to ConnectAllBluetoothEvent is asked to reconnect each time the screen
        // returns to the front, before the printer check below.
        EventBus.getDefault().post(new ConnectAllBluetoothEvent());
        // A failing printer check is only logged, so the screen still finishes resuming.
        try {
            PrinterHelper.getInstance().checkPrinter(this, PrinterHelper.PrintType.RECEIPT, true, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow goes through onBackPressed, so it gets the same slide animation
        // as the device back key. The super call still runs afterwards and supplies the return
        // value.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Set right after super.onBackPressed finishes the activity, which is the point at which
        // Android applies an override to the exit transition.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
