/*
 * Shows one sale: it sets up a toolbar whose arrow acts as back, places DetailTransaksiFragment_p
 * in the right frame, and registers the shared Bluetooth state receiver for the activity's
 * lifetime. onActivityResult hands a confirmed void note to that fragment. The register in
 * onCreate and the unregister in onDestroy must stay paired, since the receiver is a single shared
 * instance.
 */
package com.galdenix.bee.bpmc.ui.activity.potrait;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.service.BtPrinterHandlerReceiver;
import com.galdenix.bee.bpmc.ui.custom.BAppCompatActivity;
import com.galdenix.bee.bpmc.ui.fragment.potrait.DetailTransaksiFragment_p;
import com.galdenix.bee.bpmc.util.IntentChooser;

/**
 * Detail of one sale. DetailTransaksiFragment_p reads the sale id from this activity's "saleId"
 * int extra (see IntentChooser.getDetailTransaksiP). Back returns to the list that opened it.
 * DetailTransaksiDialogBuilder finds the fragment in activity_detail_transaksi_flRight and starts
 * VoidPinActivity_p from this activity (request code 1); a "valid" result confirms the void.
 */
public class DetailTransaksiActivity_p extends BAppCompatActivity {

    /**
     * Assigned in onCreate from toolbar_p, before initViews uses it.
     */
    Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_transaksi_p);
        mToolbar = (Toolbar) findViewById(R.id.toolbar_p);
        initViews();
        // Only Bluetooth on/off changes reach the receiver while this screen exists.
        IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        registerReceiver(BtPrinterHandlerReceiver.getInstance(), filter);
    }

    private void initViews() {
        setSupportActionBar(mToolbar);
        // The action bar exists only after the setSupportActionBar call above.
        getSupportActionBar().setTitle("Detail Transaksi");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.bpm_icon_back));
        // The arrow goes through onBackPressed, so it leaves with the same animation as the system
        // back key.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Replaced on every onCreate, including after recreation, so the frame always holds
        // exactly this fragment type.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.activity_detail_transaksi_flRight, new DetailTransaksiFragment_p())
                .commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All four checks must hold. Cancelled results, other request codes or a missing "valid"
        // leave the sale untouched.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null
                && "valid".equals(data.getStringExtra("result"))) {
            // The cast relies on initViews having put DetailTransaksiFragment_p into this frame.
            DetailTransaksiFragment_p fragment = (DetailTransaksiFragment_p) getSupportFragmentManager()
                    .findFragmentById(R.id.activity_detail_transaksi_flRight);
            // The note is passed as given and may be null if the extra is absent.
            fragment.onValid(data.getStringExtra("note"));
        }
    }

    @Override
    public void onBackPressed() {
        // Ends the screen first, then applies IntentChooser.backAnimation to the exit.
        finish();
        IntentChooser.backAnimation(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering a receiver that isn't registered throws IllegalArgumentException, so this
        // depends on the register in onCreate.
        unregisterReceiver(BtPrinterHandlerReceiver.getInstance());
    }
}
