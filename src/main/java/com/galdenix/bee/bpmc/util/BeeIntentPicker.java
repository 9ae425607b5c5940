/*
 * Gets a picked image as a bitmap scaled to a fixed 640 by 640. The chooser intent asks for any
 * image; getBmpFromIntent then tries a thumbnail bitmap in the result extras, then a file path
 * from the media store, then a stream from the content URI, and scales whichever succeeds.
 * Intermediate and final bitmaps are held in static fields shared by all calls.
 */
package com.galdenix.bee.bpmc.util;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.IOException;
import java.io.InputStream;

public class BeeIntentPicker {

    private static Bitmap tempPict;
    private static Bitmap itemPict;

    public static Intent openImgPickIntent(Activity activity, int requestCode) {
        Intent pickIntent = new Intent(Intent.ACTION_PICK);
        pickIntent.setType("image/*");

        return Intent.createChooser(pickIntent, "Select Source");
    }

    public static Bitmap getBmpFromIntent(Activity activity, Intent data) {
        Bundle extras = data.getExtras();
        try {
            // Null extras also throw here; the catch below turns either case into the file-path
            // fallback.
            tempPict = (Bitmap) extras.get("data");
            if (tempPict == null) {
                throw new IllegalStateException("no thumbnail");
            }
        } catch (Exception e) {
            // No thumbnail in the extras: load the picked image from its file path
            Uri selectedImagePath = data.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            String filePath = null;
            Cursor cursor = null;
            try {
                cursor = activity.getContentResolver().query(selectedImagePath,
                        filePathColumn, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    if (columnIndex >= 0) {
                        filePath = cursor.getString(columnIndex);
                    }
                }
            } catch (RuntimeException queryError) {
                // A failed query counts as no path, leaving the stream fallback to try.
                filePath = null;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

            tempPict = filePath != null ? BitmapFactory.decodeFile(filePath) : null;
            // Runs when no path was found or decodeFile returned null, reading the content URI
            // directly; try-with-resources closes the stream.
            if (tempPict == null && selectedImagePath != null) {
                try (InputStream in = activity.getContentResolver().openInputStream(selectedImagePath)) {
                    tempPict = in != null ? BitmapFactory.decodeStream(in) : null;
                } catch (IOException | RuntimeException streamError) {
                    tempPict = null;
                }
            }
        }finally {
            // Runs on every exit, so the result is null when every source failed and otherwise the
            // scaled copy.
            itemPict = tempPict != null ? getBitmapScaled(tempPict) : null;
        }
        
        return itemPict;
    }
    
    public static Bitmap getBitmapScaled(Bitmap bitmap) {

        // Both sides are forced to 640, so aspect ratio is not kept: a 1280x720 image becomes a
        // square; true turns on filtering.
        return Bitmap.createScaledBitmap(bitmap, 640, 640, true);
    }
}
