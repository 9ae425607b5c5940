/*
 * Portrait product transaction recap screen. onCreate inflates the layout, sets up the toolbar and
 * fills the two frames with the portrait filter fragment and the recap results fragment. A filter
 * icon in the options menu opens the landscape filter fragment as a dialog. Back, from the toolbar
 * or the device, replaces this screen with the Laporan screen. A Bluetooth state receiver is
 * registered in onCreate and released in onDestroy.
 */
package com.galdenix.bee.bpmc.ui.activity.potrait;

import android.bluetooth.BluetoothAdapter;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.service.BtPrinterHandlerReceiver;
import com.galdenix.bee.bpmc.ui.custom.BAppCompatActivity;
import com.galdenix.bee.bpmc.ui.fragment.landscape.FilterRekapTransFragment;
import com.galdenix.bee.bpmc.ui.fragment.potrait.FilterRekapTransFragment_p;
import com.galdenix.bee.bpmc.ui.fragment.potrait.RekapTransProdukFragment_p;
import com.galdenix.bee.bpmc.util.IntentChooser;

/**
 * Portrait product transaction recap screen, with the filters above and the results below.
 */
public class RekapTransProdukActivity_p extends BAppCompatActivity {

    Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rekap_trans_produk_p);
        mToolbar = (Toolbar) findViewById(R.id.toolbar_p);
        initViews();
        IntentFilter filter1 = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        // Lets the shared printer receiver react to Bluetooth adapter state changes until
        // onDestroy releases it.
        registerReceiver(BtPrinterHandlerReceiver.getInstance(), filter1);
    }

    private void initViews() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(R.string.rekap_trans_produk_item);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.bpm_icon_back));
        // The toolbar arrow is routed to onBackPressed, so it takes the same path as the device
        // back key.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // New instances are put into both frames on every onCreate: the filter goes into flLeft
        // and the results into flRight.
        getSupportFragmentManager().beginTransaction().replace(R.id.activity_rekapTransProduk_flLeft, new FilterRekapTransFragment_p()).commit();
        getSupportFragmentManager().beginTransaction().replace(R.id.activity_rekapTransProduk_flRight, new RekapTransProdukFragment_p()).commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_filter_p, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_filter_p_icon:
                // The filter sheet is the bottom-sheet dialog; FilterRekapTransFragment_p is a
                // plain fragment and cannot be shown as a dialog.
                FilterRekapTransFragment filterRekapTransFragment = new FilterRekapTransFragment();
                // The tag names the dialog inside the fragment manager. Each tap creates and shows
                // a new instance.
                filterRekapTransFragment.show(getSupportFragmentManager(), "dialog rekap");
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Starts the Laporan screen and finishes this one instead of popping back. The slide
        // transition is set after finish so that it applies to this exit.
        startActivity(IntentChooser.getLaporanIntentP(this));
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the receiver registered in onCreate. It must be the same object returned by
        // getInstance.
        unregisterReceiver(BtPrinterHandlerReceiver.getInstance());
    }
}
