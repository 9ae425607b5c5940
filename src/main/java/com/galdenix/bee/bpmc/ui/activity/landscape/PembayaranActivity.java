/*
 * Runs the payment screen, with a PembayaranFragment on the left and a PembayaranNumpadFragment on
 * the right under a toolbar with a back arrow. While the activity lives, the shared receiver
 * listens for Bluetooth adapter state changes. Each resume posts ConnectAllBluetoothEvent and
 * checks the receipt printer. onStop and onDestroy unregister from the default EventBus and from
 * the update manager, and onDestroy also removes the Bluetooth receiver.
 */
package com.galdenix.bee.bpmc.ui.activity.landscape;

import android.bluetooth.BluetoothAdapter;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.printer.helper.PrinterHelper;
import com.galdenix.bee.bpmc.regevent.ConnectAllBluetoothEvent;
import com.galdenix.bee.bpmc.service.BtPrinterHandlerReceiver;
import com.galdenix.bee.bpmc.ui.custom.BAppCompatActivity;
import com.galdenix.bee.bpmc.ui.fragment.landscape.PembayaranFragment;
import com.galdenix.bee.bpmc.ui.fragment.landscape.PembayaranNumpadFragment;

import net.hockeyapp.android.UpdateManager;

import org.greenrobot.eventbus.EventBus;

public class PembayaranActivity extends BAppCompatActivity {
    @BindView(R.id.main_toolbar)Toolbar mToolbar;
    @BindView(R.id.toolbar_main_tvTitle)TextView mTvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pembayaran);
        ButterKnife.bind(this);
        initViews();
        IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        // onDestroy unregisters the same singleton instance.
        registerReceiver(BtPrinterHandlerReceiver.getInstance(), filter);
    }

    private void initViews() {
        mTvTitle.setText(R.string.pembayaran);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.bpm_icon_back));
        // Both fragments are created each time, but each one is added only if its container is
        // empty.
        PembayaranFragment fragmentLeft = new PembayaranFragment();
        PembayaranNumpadFragment fragmentRight = new PembayaranNumpadFragment();
        // Two separate transactions. Each container is filled only when it is empty, so fragments
        // restored when onCreate runs again keep their state.
        if (getSupportFragmentManager().findFragmentById(R.id.activity_pembayaran_FLcontent0) == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.activity_pembayaran_FLcontent0,fragmentLeft)
                    .commit();
        }
        if (getSupportFragmentManager().findFragmentById(R.id.activity_pembayaran_FLcontent1) == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.activity_pembayaran_FLcontent1,fragmentRight)
                    .commit();
        }
    }

    private void unregisterManagers() {
        // Both onStop and onDestroy call this.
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
        // This runs on every return to the foreground, so connections are tried again after the
        // user leaves and comes back.
        EventBus.getDefault().post(new ConnectAllBluetoothEvent());
        try {
            // checkPrinter failures are printed and then swallowed, so the screen still works when
            // no printer is reachable.
            PrinterHelper.getInstance().checkPrinter(this, PrinterHelper.PrintType.RECEIPT,true,true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar arrow arrives as android.R.id.home and is handled like the back key. The
        // call still falls through to super.
        if (item.getItemId() == android.R.id.home){
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // super handles the navigation, and then the slide animation replaces the default
        // transition.
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
