package com.galdenix.bee.bpmc.service;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.galdenix.bee.bpmc.regevent.ConnectAllBluetoothEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * One shared receiver the screens register for BluetoothAdapter.ACTION_STATE_CHANGED: when
 * Bluetooth comes on every saved Bluetooth printer is connected again; when it goes off the user
 * is told (the printer links then read as not connected).
 */
public class BtPrinterHandlerReceiver extends BroadcastReceiver {

    private static BtPrinterHandlerReceiver instance;

    public static BtPrinterHandlerReceiver getInstance() {
        if (instance == null) {
            instance = new BtPrinterHandlerReceiver();
        }
        return instance;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
            return;
        }
        int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
        if (state == BluetoothAdapter.STATE_OFF) {
            Toast.makeText(context, "Bluetooth mati, printer terputus", Toast.LENGTH_SHORT).show();
        } else if (state == BluetoothAdapter.STATE_ON) {
            EventBus.getDefault().post(new ConnectAllBluetoothEvent());
        }
    }
}
