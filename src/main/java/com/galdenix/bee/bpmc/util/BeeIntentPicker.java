package com.galdenix.bee.bpmc.util;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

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
            tempPict = (Bitmap) extras.get("data");
        } catch (Exception e) {
            // No thumbnail in the extras: load the picked image from its file path
            Uri selectedImagePath = data.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = activity.getContentResolver().query(selectedImagePath,
                    filePathColumn, null, null, null);
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            String filePath = cursor.getString(columnIndex);
            cursor.close();

            tempPict = BitmapFactory.decodeFile(filePath);
        }finally {
            itemPict = getBitmapScaled2(tempPict);
        }
        
        return itemPict;
    }
    
    public static Bitmap getBitmapScaled2(Bitmap bitmap) {

        bitmap = Bitmap.createScaledBitmap(bitmap, 640, 640, true);
        return bitmap;
    }
}
