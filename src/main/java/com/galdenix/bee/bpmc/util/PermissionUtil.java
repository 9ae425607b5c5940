/*
 * Checks and requests the runtime permissions the app needs. requestPermission asks for all four
 * at once, and checkPermission tests a single one.
 */
package com.galdenix.bee.bpmc.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionUtil {

    /**
     * Request code returned to the activity's onRequestPermissionsResult.
     */
    private static final int REQUEST_PERMISSION = 100;

    /**
     * True when the permission is granted.
     */
    public static boolean checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks for storage (logo and database export) and location (Bluetooth printer search).
     */
    public static void requestPermission(Activity activity) {
        // All four permissions share one request, so the system may show them together and reports
        // every result under the same code.
        ActivityCompat.requestPermissions(activity, new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_PERMISSION);
    }
}
