/*
 * Shows a thumbnail for an Item in an ImageSquareCardView, doing all its work in onPreExecute on
 * the UI thread, while doInBackground does nothing. When the "dummy_mode" preference is set, the
 * Item's temp URL names a bundled drawable. Otherwise, an Item that lacks a bucket or object key
 * gets a coloured tile with initials from its title. An Item with both gets a file from the app's
 * external files directory, named by its temp URL or by its object key, loaded through Glide with
 * full disk caching.
 */
package com.galdenix.bee.bpmc.service;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import androidx.preference.PreferenceManager;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.galdenix.bee.beebl.model.Item;
import com.galdenix.bee.bpmc.ui.custom.ImageSquareCardView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageLoaderTask extends AsyncTask<Void, Void, Void>{
    
    private int position;
    private ImageSquareCardView view;
    
    private Context mContext;
    
    private String mTempUrl;
    private String mBucket;
    private String mObjKey;
    
    private int resPic;
    
    private boolean isDummy = false;
    
    private ContextWrapper contextWrapper;
    private File directory;
    
    private Item item = null;
    private File myImageFile;


    public ImageLoaderTask(Context context, int position, ImageSquareCardView imageView, Item item) {
        this.mContext = context;
        this.position = position;
        this.view = imageView;
        this.item = item;
    }

    /**
     * Returns null without doing anything, so the only image work is what onPreExecute has already
     * done on the UI thread.
     */
    @Override
    protected Void doInBackground(Void... voids) {        
        return null;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        mTempUrl = item.getTempUrl();
        mBucket = item.getBucket();
        mObjKey = item.getObjkey();
        
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        this.isDummy = prefs.getBoolean("dummy_mode", false);
        
        if (isDummy) {
            // Builds a resource name by stripping ".png" and trimming, so a temp URL "bee.png " is
            // looked up as "<package>:drawable/bee"; getIdentifier returns 0 when no such drawable
            // exists, and a null temp URL also gives 0, which leaves the view unchanged.
            resPic = mTempUrl == null ? 0 : mContext.getResources().getIdentifier(mContext.getPackageName() + ":drawable/" + mTempUrl.replace(".png", "").trim() , null, null);
            if (resPic != 0) {
                Glide.with(mContext)
                        .load(resPic)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(view);
            }
        } else {
            this.contextWrapper = new ContextWrapper(mContext.getApplicationContext());
            // Files are looked up at the root of the app-specific external files directory, not in
            // a subfolder.
            this.directory = new File(contextWrapper.getExternalFilesDir(null).getAbsolutePath());
            if (mBucket == null || mObjKey == null) {
                ColorGenerator generator = ColorGenerator.MATERIAL;
                // color derived from the title
                int color = generator.getColor(item.getTitle());
                TextDrawable drawable = TextDrawable.builder()
                        .buildRect(getInitial(item.getTitle()).toUpperCase(), color);
                view.setImageDrawable(drawable);

            } else {
                // A temp URL, when present, names the local file directly and takes precedence
                // over the object key.
                if(mTempUrl != null) {
                        this.myImageFile = new File(directory, mTempUrl);
                        Glide.with(mContext)
                            .load(myImageFile)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(view);
                } else {
                        // Slashes in the object key become underscores to form a flat file name,
                        // e.g. "items/42/pic.jpg" becomes "items_42_pic.jpg".
                        this.myImageFile = new File(directory, mObjKey.replace('/', '_'));    
                        Glide.with(mContext)
                                .load(myImageFile)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(view);
                }
            }
        }
    }
    
    /**
     * Splits on single spaces and drops the empty pieces that repeated spaces leave, then joins
     * the first characters of at most three words, so "Honey  Bee Farm Shop" gives "HBF"; an empty
     * or all-space title gives "I", and the caller upper-cases the result.
     */
    private String getInitial(String res) {
        String[] words = res.split(" ");
        List<String> wordsCleaned = new ArrayList<String>();
        for (String word : words) {
           if (word != null && word.length() > 0) {
               wordsCleaned.add(word);
           }
        }
        if (wordsCleaned.size() == 1) {
            return String.valueOf(wordsCleaned.get(0).charAt(0));
        } else if (wordsCleaned.size() == 2) {
            return (String.valueOf(wordsCleaned.get(0).charAt(0)) + wordsCleaned.get(1).charAt(0));
        } else if (wordsCleaned.size() >= 3) {
            return (String.valueOf(wordsCleaned.get(0).charAt(0)) + wordsCleaned.get(1).charAt(0) + wordsCleaned.get(2).charAt(0));
        } else {
            return "I";
        }
    }
    
    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
    
    }
    
}
