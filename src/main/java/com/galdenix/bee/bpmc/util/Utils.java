/*
 * Holds static helpers for screen appearance, notifications, settings, cache clearing, formatted
 * number input and database export. None of them keep state between calls except the preference
 * written by getTotalRAM. The three input helpers work as a chain: isInputCorrect validates the
 * typed text, getDigitArray pulls its digits into a zero-filled array, and concatString rebuilds
 * the text from that array with dividers.
 */
package com.galdenix.bee.bpmc.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.location.LocationManager;
import android.os.Build;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.galdenix.bee.bpmc.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Utils {

    /**
     * Creating a channel that already exists with this id leaves it in place, so sendNotification
     * can create it on every call.
     */
    private static final String NOTIF_CHANNEL = "bpmc_sync";

    /**
     * "Landscape" when the screen is wider than tall, else "Portrait". The screens pick their
     * landscape or portrait layouts and activities by this.
     */
    public static String getScreenResolution(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                ? "Landscape" : "Portrait";
    }

    public static void changeColorStatusBar(Activity activity, int colorRes) {
        // The status bar colour can only be set from Lollipop; on older devices this call does
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorRes));
        }
    }

    public static void changeColorProgressBar(Context context, ProgressBar progressBar, int colorRes) {
        progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(context, colorRes), PorterDuff.Mode.SRC_IN);
    }

    /**
     * Shows (or replaces) the ongoing notification with this id and returns the manager, so the
     * caller can cancel it later.
     */
    public static NotificationManager sendNotification(Context context, int id, String text) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O. Before that, the builder ignores the channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(NOTIF_CHANNEL, "Sync", NotificationManager.IMPORTANCE_LOW));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NOTIF_CHANNEL)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
                .setContentText(text)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                .setOnlyAlertOnce(true);
        manager.notify(id, builder.build());
        return manager;
    }

    /**
     * Picks the upload batch size for the "AUTO" setting from the device's total memory: up to
     * 1.5 GB sends 5 rows a batch, up to 3 GB 20, more 50.
     */
    public static void getTotalRAM(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        // Integer division gives whole megabytes. For example, 2147483648 bytes is 2048 MB, which
        // falls in the second band and gives "20".
        long totalMb = memoryInfo.totalMem / (1024 * 1024);
        String batch;
        if (totalMb <= 1536) {
            batch = "5";
        } else if (totalMb <= 3072) {
            batch = "20";
        } else {
            batch = "50";
        }
        // Stored as a string under the key read from resources; apply writes asynchronously.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(context.getResources().getString(R.string.pref_sync_BatchSizeValue), batch).apply();
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An empty name is returned when the package cannot be found.
            return "";
        }
    }

    public static void deleteCache(Context context) {
        deleteDir(context.getCacheDir());
    }

    /**
     * Recursive: children are deleted first, because File.delete fails on a non-empty directory.
     * Failures on children are ignored, and the result is whether the directory itself was
     * deleted. deleteCache therefore tries to remove the cache directory too.
     */
    private static boolean deleteDir(File dir) {
        if (dir == null) {
            return false;
        }
        if (dir.isDirectory()) {
            String[] children = dir.list();
            if (children != null) {
                for (String child : children) {
                    deleteDir(new File(dir, child));
                }
            }
        }
        return dir.delete();
    }

    public static boolean isLocationEnabled(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // A missing location service gives false; either the GPS or the network provider being on
        // is enough.
        return lm != null && (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /**
     * True when the text is at most totalSymbols long and holds the divider exactly at every
     * dividerModulo-th place and digits elsewhere (e.g. "1234-5678-9").
     */
    public static boolean isInputCorrect(Editable s, int totalSymbols, int dividerModulo, char divider) {
        // The length check comes first, and the loop then checks each place without stopping
        // early; empty text passes. With dividerModulo 5, places 4 and 9 must hold the divider.
        // The i > 0 guard keeps place 0 a digit even when dividerModulo is 1.
        boolean isCorrect = s.length() <= totalSymbols;
        for (int i = 0; i < s.length(); i++) {
            if (i > 0 && (i + 1) % dividerModulo == 0) {
                isCorrect &= divider == s.charAt(i);
            } else {
                isCorrect &= Character.isDigit(s.charAt(i));
            }
        }
        return isCorrect;
    }

    /**
     * The first size digits of the text, other characters skipped; unused places stay 0.
     */
    public static char[] getDigitArray(Editable s, int size) {
        char[] digits = new char[size];
        int index = 0;
        // Stops once size digits are taken. Unfilled places keep the char value 0, not the digit
        // '0', which concatString relies on to skip them.
        for (int i = 0; i < s.length() && index < size; i++) {
            char current = s.charAt(i);
            if (Character.isDigit(current)) {
                digits[index] = current;
                index++;
            }
        }
        return digits;
    }

    /**
     * Joins the digits, putting the divider after every dividerPosition digits but not at the
     * end, e.g. "12345" with 4 and '-' gives "1234-5".
     */
    public static String concatString(char[] digits, int dividerPosition, char divider) {
        StringBuilder formatted = new StringBuilder();
        for (int i = 0; i < digits.length; i++) {
            // Places holding 0 are skipped. The end test uses the array length rather than the
            // last digit, so four digits in an 8-place array with position 4 give "1234-".
            if (digits[i] != 0) {
                formatted.append(digits[i]);
                if ((i > 0) && (i < (digits.length - 1)) && (((i + 1) % dividerPosition) == 0)) {
                    formatted.append(divider);
                }
            }
        }
        return formatted.toString();
    }

    /**
     * Copies the app's database files to the Download folder, for support.
     */
    public static void exportDB(Context context) {
        // The name passed is only used to reach the databases folder through getParentFile.
        File dbDir = context.getDatabasePath("x").getParentFile();
        // Writing here needs the storage permission that PermissionUtil requests.
        File target = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // listFiles gives null when the folder does not exist; that case falls into the not-found
        // branch.
        File[] files = dbDir == null ? null : dbDir.listFiles();
        if (files == null || files.length == 0) {
            Toast.makeText(context, "Database tidak ditemukan", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // The mkdirs result is ignored; if the folder is still missing, the first copy throws
            // an IOException that the catch below handles.
            target.mkdirs();
            for (File file : files) {
                // Subfolders are skipped; only plain files are copied.
                if (file.isFile()) {
                    copyFile(file, new File(target, file.getName()));
                }
            }
            Toast.makeText(context, "Database diekspor ke " + target.getAbsolutePath(), Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            Log.e("Utils", "exportDB", e);
            Toast.makeText(context, "Gagal mengeksport database: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    private static void copyFile(File src, File dst) throws IOException {
        // Try-with-resources closes both streams even on error. An existing file with the same
        // name is overwritten.
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
            byte[] buf = new byte[8192];
            int len;
            // read returns -1 at end of file, which ends the loop.
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
        }
    }
}
