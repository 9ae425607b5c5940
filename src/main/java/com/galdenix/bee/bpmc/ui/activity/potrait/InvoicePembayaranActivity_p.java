/*
 * Shows the receipt step by hosting CetakStrukFragment_p and listening for Bluetooth adapter state
 * changes through the shared printer receiver. The back key is blocked with a toast. On destroy it
 * unregisters from EventBus, clears all sticky events and unregisters the receiver.
 */
package com.galdenix.bee.bpmc.ui.activity.potrait;

import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.service.BtPrinterHandlerReceiver;
import com.galdenix.bee.bpmc.ui.custom.BAppCompatActivity;
import com.galdenix.bee.bpmc.ui.fragment.potrait.CetakStrukFragment_p;

import org.greenrobot.eventbus.EventBus;

public class InvoicePembayaranActivity_p extends BAppCompatActivity {

    @Override
    protected void onCreate(Bundle instance){
        super.onCreate(instance);
        setContentView(R.layout.activity_invoice_pembayaran_p);

        ButterKnife.bind(this);

        CetakStrukFragment_p mFr = new CetakStrukFragment_p();
        getSupportFragmentManager().beginTransaction().replace(R.id.activity_invoice_pembayaran_FLcontent1, mFr).commit();

        final IntentFilter mFilterAction = new IntentFilter("android.bluetooth.adapter.action.STATE_CHANGED");
        registerReceiver(BtPrinterHandlerReceiver.getInstance(), mFilterAction);

    }

    @Override
    public void onBackPressed() {
        // The back key only shows a toast and never finishes this activity.
        Toast.makeText(getApplicationContext(),"Silahkan Tekan Selesai...",Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // removeAllStickyEvents clears sticky events across the whole default bus, so subscribers
        // that register later no longer receive events posted before this point.
        EventBus.getDefault().removeAllStickyEvents();

        unregisterReceiver(BtPrinterHandlerReceiver.getInstance());

    }

}
