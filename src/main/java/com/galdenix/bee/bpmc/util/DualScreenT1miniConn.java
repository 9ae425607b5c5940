/*
 * Binds to a Woyou AIDL service and uses it to drive a small secondary LCD with either a bitmap or
 * two lines of text. init stores the context and starts the bind; the static ServiceConnection
 * sets woyouService when the bind completes and clears it on disconnect. Both send methods return
 * silently while no service is bound, so calls made before the connection arrives are dropped.
 */
package com.galdenix.bee.bpmc.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import woyou.aidlservice.jiuiv5.ILcdCallback;
import woyou.aidlservice.jiuiv5.IWoyouService;

public class DualScreenT1miniConn {


    private static IWoyouService woyouService;
    private static Context mContext;



    /**
     * Static and shared by all calls; Android runs these callbacks on the main thread.
     */
    private static ServiceConnection connService = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            woyouService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            woyouService = IWoyouService.Stub.asInterface(service);
        }
    };


    /**
     * mContext is kept for decoding bitmap resources later. The intent names both package and
     * action because Android requires an explicit package to bind a service, and BIND_AUTO_CREATE
     * starts the service if it isn't running.
     */
    public static void init(Context context) {
        mContext = context;
        Intent intent = new Intent();
        intent.setPackage("woyou.aidlservice.jiuiv5");
        intent.setAction("woyou.aidlservice.jiuiv5.IWoyouService");
        mContext.bindService(intent, connService, Context.BIND_AUTO_CREATE);
    }

    /**
     * image is a drawable resource id, decoded with the context stored by init.
     */
    public static void sendLCDBitmap(int image) {
        if (woyouService == null)
            return;
        try {

            Bitmap icon = BitmapFactory.decodeResource(mContext.getResources(),
                                                       image);
            // 4: initialise the screen, 2: switch to bitmap display
            woyouService.sendLCDCommand(4);
            woyouService.sendLCDCommand(2);
            woyouService.sendLCDBitmap(icon, null);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public static void sendLCDDoubleString(String line1, String line2) {
        if (woyouService == null)
            return;
        try {
            // The callback only logs whether the LCD accepted the two lines; asBinder returns the
            // stub itself.
            woyouService.sendLCDDoubleString(line1, line2, new ILcdCallback.Stub() {
                @Override
                public void onRunResult(boolean b) throws RemoteException {
                    Log.i("asdasd" ,b+"");
                }

                @Override
                public IBinder asBinder() {
                    return this;
                }
            });
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public static void unbindService(Context context) {
    }
}
