package com.galdenix.bee.bpmc.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.galdenix.bee.beebl.model.Item;
import com.galdenix.bee.bpmc.ui.custom.ImageSquareCardView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Item pictures and the branch logo. A picture is kept in the app's external files folder under
 * its object key with "/" turned into "_" (or under the item's temp url name), which is where
 * ImageLoaderTask and loadS3ImageToView read it from. Pictures are fetched from the object
 * store at STORAGE_URL/bucket/objkey on a background thread.
 */
public class ImageLoaderUtil {

    private static final String TAG = "ImageLoaderUtil";
    private static final String STORAGE_URL = "https://storage.app.example";
    private static final String LOGO_FILE = "branch_logo.png";

    private static ImageLoaderUtil instance;
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public static ImageLoaderUtil getInstance() {
        if (instance == null) {
            instance = new ImageLoaderUtil();
        }
        return instance;
    }

    /**
     * Fetches the item's picture in the background unless it is already stored.
     */
    public static void downloadImage(Context context, final String bucket, final String objkey, Item item) {
        final File target = imageFile(context, objkey);
        if (target == null || target.exists()) {
            return;
        }
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    download(STORAGE_URL + "/" + bucket + "/" + objkey, target);
                } catch (IOException e) {
                    Log.w(TAG, "picture " + objkey + ": " + e.getMessage());
                }
            }
        });
    }

    /**
     * Stores the branch logo as a PNG in the app's files folder.
     */
    public static void downloadImage(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        File file = new File(context.getFilesDir(), LOGO_FILE);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Log.w(TAG, "logo: " + e.getMessage());
        }
    }

    /**
     * Reads a picture from the network; call it off the main thread. Null when it cannot be had.
     */
    public static Bitmap getBitmapFromURL(String src) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(src).openConnection();
            connection.setDoInput(true);
            connection.connect();
            try (InputStream input = connection.getInputStream()) {
                return BitmapFactory.decodeStream(input);
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            Log.w(TAG, "bitmap " + src + ": " + e.getMessage());
            return null;
        }
    }

    /**
     * Shows the item's stored picture in the view; when it is not stored yet it is fetched for
     * the next time.
     */
    public void loadS3ImageToView(Context context, ImageSquareCardView view, Item item) {
        File file = item.getTempUrl() != null
                ? new File(context.getExternalFilesDir(null), item.getTempUrl())
                : imageFile(context, item.getObjkey());
        Bitmap bitmap = file != null && file.exists() ? BitmapFactory.decodeFile(file.getAbsolutePath()) : null;
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        } else if (item.getBucket() != null && item.getObjkey() != null) {
            downloadImage(context, item.getBucket(), item.getObjkey(), item);
        }
    }

    private static File imageFile(Context context, String objkey) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null || objkey == null) {
            return null;
        }
        return new File(dir, objkey.replace('/', '_'));
    }

    private static void download(String url, File target) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            File part = new File(target.getPath() + ".part");
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buf = new byte[8192];
                int len;
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
            }
            if (!part.renameTo(target)) {
                throw new IOException("cannot store " + target);
            }
        } finally {
            connection.disconnect();
        }
    }
}
