/*
 * Checks whether a network is active and whether the internet answers, optionally warning the user
 * with a dialog that can't be cancelled, and reconnects the last-used Bluetooth printer in the
 * background. The connectivity checks combine isNetworkAvailable, which asks ConnectivityManager
 * for an active connected network, with isInternetAvailable, which runs one shell ping on the
 * calling thread and waits for it to exit. PrinterDiagnose and ResumePrinting go on only when a
 * Bluetooth adapter exists and is enabled, then start PrinterDiagnoseTask. That task initialises
 * the printer and reads the saved printer name and address on the main thread, connects in the
 * background, and in resume mode prints the sale once the connect succeeds. isMyServiceRunning
 * looks through the running services for one of this app's classes.
 */
package com.galdenix.bee.bpmc.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.preference.PreferenceManager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galdenix.bee.beebl.model.Sale;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.printer.factory.PrinterFactory;
import com.galdenix.bee.bpmc.printer.helper.PrinterHelper;
import com.galdenix.bee.bpmc.ui.dialog.DialogBuilder;

import java.io.IOException;

/**
 * Holds only static helpers and a private task class, so callers never need an instance.
 */
public class ConnectionUtil {

    /**
     * The mode picks the behaviour. 0 checks silently. 1 shows a dialog on either failure. 3 shows a
     * dialog only when there is no network. Any other mode gives false, and mode 3 never returns
     * true.
     */
    public static boolean checkInternetPermission(Context context, Integer mode) {
        // Any exception from a check or a dialog turns into false, including a null mode, which
        // throws when the switch unboxes it.
        try {
            switch (mode) {
                // Mode 0 shows no dialog and returns the ping result only when a network is
                // active; with no network it breaks out and reaches the final false.
                case 0: {
                    if (!isNetworkAvailable(context)) {
                        Log.i("CONNECTIONUTIL", "NETWORK NOT CONNECTED");
                    } else if (isNetworkAvailable(context)) {
                        // The ping runs here on the caller's thread, so this call waits until the
                        // ping process ends.
                        boolean internetAvailable = isInternetAvailable();
                        Log.i("CONNECTIONUTIL", "NETWORK NOT CONNECTED");
                        return internetAvailable;
                    }
                    break;
                }
                // The network is checked first, so the no-network message appears without running
                // a ping; only a live network leads to the ping and, if it fails, the second
                // message.
                case 1: {
                    if (!isNetworkAvailable(context)) {
                        String dialogTitle = "Informasi";
                        String dialogMessage = "Untuk Dapat Melanjutkan, Pastikan Koneksi Internet Pada Smartphone Anda Hidup dan Terkoneksi Dengan Baik";
                        // The dialog comes back from DialogBuilder, then gets a positive-button
                        // handler that dismisses it; closing by the back key or by touching
                        // outside is turned off.
                        MaterialDialog connection_warning = DialogBuilder.showInfoDialogs(context, dialogTitle, dialogMessage);
                        connection_warning.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                dialog.dismiss();
                            }
                        });
                        connection_warning.setCancelable(false);
                        connection_warning.setCanceledOnTouchOutside(false);
                        return false;
                    } else if (isNetworkAvailable(context)) {
                        if (!isInternetAvailable()) {
                            String dialogTitle = "Informasi";
                            String dialogMessage = "Perangkat tidak terhubung dengan internet. Mohon periksa koneksi anda !";
                            MaterialDialog connection_warning = DialogBuilder.showInfoDialogs(context, dialogTitle, dialogMessage);
                            connection_warning.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    dialog.dismiss();
                                }
                            });
                            connection_warning.setCancelable(false);
                            connection_warning.setCanceledOnTouchOutside(false);
                            return false;
                        }
                        return true;
                    }
                    break;
                }
                // With a network present this mode skips the ping entirely and falls through to
                // the final false.
                case 3: {
                    if (!isNetworkAvailable(context)) {
                        String dialogTitle = "Informasi";
                        String dialogMessage = "Untuk Dapat Melanjutkan, Pastikan Koneksi Internet Pada Smartphone Anda Hidup dan Terkoneksi Dengan Baik";
                        MaterialDialog connection_warning = DialogBuilder.showInfoDialogs(context, dialogTitle, dialogMessage);
                        connection_warning.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                dialog.dismiss();
                            }
                        });
                        connection_warning.setCancelable(false);
                        connection_warning.setCanceledOnTouchOutside(false);
                        return false;
                    }
                    break;
                }
            }
        }catch (Exception e){
            return false;
        }

        return false;
    }

    /**
     * True only when an active network exists and reports itself connected; it doesn't tell
     * whether the internet can be reached through it.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();
    }

    /**
     * Runs one ping through the shell and waits for it; exit status 0 means a reply came back,
     * while any other status, an IOException or an interruption gives false.
     */
    public static boolean isInternetAvailable() {
        Runtime runtime = Runtime.getRuntime();
        try {

            Process ipProcess = runtime.exec("ping -c 1 google.com");

            int     exitValue = ipProcess.waitFor();
            return (exitValue == 0);

        } catch (IOException e)          { e.printStackTrace(); }
        catch (InterruptedException e) { e.printStackTrace(); }

        return false;
    }
    /**
     * Does nothing without an enabled Bluetooth adapter; otherwise it starts a reconnect without
     * printing. AsyncTask.execute must be called from the main thread.
     */
    public static void PrinterDiagnose(Context context)
    {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled())
        {
            Log.i("PRINTERDIAGNOSE","BLUETOOTH DISABLED DO NOTHING");
        }else{
            PrinterDiagnoseTask task = new PrinterDiagnoseTask(context);
            task.execute();
            Log.i("PRINTERDIAGNOSE","BLUETOOTH ENABLED GO DIAGNOSE PRINTER");
        }
    }
    /**
     * Same reconnect as PrinterDiagnose, then prints the sale once the printer is connected.
     */
    public static void ResumePrinting(Context context,Sale sale, int maxChar)
    {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled())
        {
            Log.i("PRINTERDIAGNOSE","BLUETOOTH DISABLED DO NOTHING");
        }else{
            // Passing true for resume makes onPostExecute print the sale after a successful
            // connect.
            PrinterDiagnoseTask task = new PrinterDiagnoseTask(context,sale,true,maxChar);
            task.execute();
            Log.i("PRINTERDIAGNOSE","BLUETOOTH ENABLED GO DIAGNOSE PRINTER");
        }
    }
        /**
         * Passes state through its fields from onPreExecute to doInBackground to onPostExecute:
         * the name and address read on the main thread, then the connect result set in the
         * background and read when the task ends. An AsyncTask runs once, so each call builds a
         * new task.
         */
        private static class PrinterDiagnoseTask extends AsyncTask<Void,Void,Void>{

            private final Context context;
            /**
             * Empty strings mean no printer was saved; doInBackground skips the connect when
             * either one is empty.
             */
            String printerName = "";
            String printerAddress = "";
            Sale sale;
            int maxChar;
            /**
             * Stays false with the diagnose-only constructor, so that path never prints.
             */
            boolean isResumePrint = false;
            boolean isConnected = false;

            private PrinterDiagnoseTask(Context context)
            {
                this.context = context;
            }
            /**
             * A null resume would throw when it is unboxed into the boolean field.
             */
            private PrinterDiagnoseTask(Context context,Sale sale,Boolean resume,int maxChar){
                this.context = context;
                this.isResumePrint = resume;
                this.sale = sale;
                this.maxChar = maxChar;
            }

            @Override
            protected void onPreExecute() {
                try{
                    // If initialising fails, a dialog offers to open settings through
                    // IntentChooser, but the task still goes on to read preferences and try the
                    // connect.
                    PrinterFactory.initPrinter(context);
                }catch (Exception e){
                    MaterialDialog printerSetupDialog = DialogBuilder.showConnectingPrinterDialog(context, "Informasi", "Printer belum terkoneksi, untuk dapat melakukan cetak struk, harap koneksikan printer terlebih dahulu");
                    printerSetupDialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            dialog.dismiss();
                            //Intent 自动打开setting
                            context.startActivity(IntentChooser.getSettingIntent(context, false));
                        }
                    });
                }
                // Both preference keys come from string resources; a missing entry yields the
                // empty default.
                printerName = PreferenceManager.getDefaultSharedPreferences(context).getString(context.getResources().getString(R.string.pref_print_lastPrinter_name),"");
                printerAddress = PreferenceManager.getDefaultSharedPreferences(context).getString(context.getResources().getString(R.string.pref_print_lastPrinter),"");
                super.onPreExecute();
            }

            @Override
            protected Void doInBackground(Void... voids){
                try{
                    // Both name and address are needed; if either is missing, isConnected stays
                    // false and onPostExecute logs a failed reconnect.
                    if (!printerName.isEmpty() && !printerAddress.isEmpty())
                    {
                        // isConnected is set by a connect made here, or to true when the printer
                        // was already connected.
                        if (!PrinterFactory.isConnected()){
                            isConnected = PrinterFactory.connect(printerName, printerAddress);
                            Log.i("CONNECTIONTASK","CONNECTING PRINTER");
                        }else{
                            isConnected = true;
                            Log.i("CONNECTIONTASK","PRINTER ALREADY CONNECTED");
                        }
                    }
                    else
                    {
                        Log.i("CONNECTIONTASK","PRINTER NOT REGISTERED BEFORE");
                    }

                }catch (Exception e){
                    // A throw from connect leaves isConnected at false, its starting value for a
                    // new task.
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                // Runs on the main thread, so the print happens there; a print failure is only
                // logged, and the success log still follows.
                if (isConnected){
                    if (isResumePrint){
                        try {
                            // Prints with the fixed REGULAR and LEFT arguments.
                            PrinterHelper.getInstance().printInvoice(context, sale, "REGULAR", "LEFT");
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                    Log.i("CONNECTIONTASK","PRINTER HAS BEEN RE-CONNECTED");
                }else{
                    Log.i("CONNECTIONTASK","PRINTER FAILED RE-CONNECTED");
                }
                super.onPostExecute(aVoid);
            }
        }

        /**
         * Same two-step check and dialogs as mode 1 of checkInternetPermission, but with no try
         * block, so exceptions reach the caller.
         */
        public static boolean InternetPermission(Context c){
            if (!isNetworkAvailable(c)) {
                String dialogTitle = "Informasi";
                String dialogMessage = "Untuk Dapat Melanjutkan, Pastikan Koneksi Internet Pada Smartphone Anda Hidup dan Terkoneksi Dengan Baik";
                MaterialDialog connection_warning = DialogBuilder.showInfoDialogs(c, dialogTitle, dialogMessage);
                connection_warning.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                });
                connection_warning.setCancelable(false);
                connection_warning.setCanceledOnTouchOutside(false);
                return false;
            } else if (isNetworkAvailable(c)) {
                if (!isInternetAvailable())
                {
                    String dialogTitle = "Informasi";
                    String dialogMessage = "Perangkat tidak terhubung dengan internet. Mohon periksa koneksi anda !";
                    MaterialDialog connection_warning = DialogBuilder.showInfoDialogs(c, dialogTitle, dialogMessage);
                    connection_warning.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.dismiss();
                        }
                    });
                    connection_warning.setCancelable(false);
                    connection_warning.setCanceledOnTouchOutside(false);
                    return false;
                }
                return true;
            }
            return false;
        }

    /**
     * Overload for an Activity that does the same as InternetPermission; being a Context, the
     * Activity is passed straight to the network check and the dialogs.
     */
    public static boolean checkInternetPermission(Activity c){
        if (!isNetworkAvailable(c)) {
            String dialogTitle = "Informasi";
            String dialogMessage = "Untuk Dapat Melanjutkan, Pastikan Koneksi Internet Pada Smartphone Anda Hidup dan Terkoneksi Dengan Baik";
            MaterialDialog connection_warning = DialogBuilder.showInfoDialogs(c, dialogTitle, dialogMessage);
            connection_warning.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    dialog.dismiss();
                }
            });
            connection_warning.setCancelable(false);
            connection_warning.setCanceledOnTouchOutside(false);
            return false;
        } else if (isNetworkAvailable(c)) {
            if (!isInternetAvailable())
            {
                String dialogTitle = "Informasi";
                String dialogMessage = "Perangkat tidak terhubung dengan internet. Mohon periksa koneksi anda !";
                MaterialDialog connection_warning = DialogBuilder.showInfoDialogs(c, dialogTitle, dialogMessage);
                connection_warning.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                });
                connection_warning.setCancelable(false);
                connection_warning.setCanceledOnTouchOutside(false);
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Matches both this app's package and the class name, so a class with the same name in another
     * app doesn't count; Integer.MAX_VALUE asks for as many running services as the system
     * reports.
     */
    public static boolean isMyServiceRunning(Context c, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) c.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (c.getApplicationContext().getPackageName().equals(service.service.getPackageName())) {
                if (serviceClass.getName().equals(service.service.getClassName())) {
                    return true;
                }
            }
        }
        return false;
    }
}
