/*
 * Lazily created single instance that holds a DbHelper and its writable SQLite database, and loads
 * a raw SQL script resource once per installation. init must run before insertFromFile, because db
 * is only set there. Whether the script has run is tracked by the shared preference flag " PATCHED
 * : ", which DbHelper.onCreate also sets.
 */
package com.galdenix.bee.beebl.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;

import com.galdenix.bee.beebl.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class Db {
    protected DbHelper mDbHelper;
    private static Db singleton;
    private SQLiteDatabase db;

    protected Db() {
    }

    public static Db getInstance() {
        if (singleton == null) {
            singleton = new Db();
        }
        return singleton;
    }

    public void init(Context context, DbHelper dbHelper) {
        mDbHelper = dbHelper;
        // Opening the writable database may run DbHelper.onCreate, which sets the flag first, so a
        // freshly created database skips the script in this call.
        db = dbHelper.getWritableDatabase();

        SharedPreferences pref = PreferenceManager.
                getDefaultSharedPreferences(context);

        // Run the default script only once
        boolean patched = pref.getBoolean(" PATCHED : ", false);
        if (!patched) {
            try {
                insertFromFile(context, R.raw.defaultscript);
                PreferenceManager.
                        getDefaultSharedPreferences(context).
                        edit().
                        putBoolean(" PATCHED : ", true).
                        commit();
            } catch (IOException e) {
                // On failure the flag stays false, so the next init runs the whole script again.
                e.printStackTrace();
            }
        }
    }

    public int insertFromFile(Context context, int resId) throws IOException {
        // Reseting Counter
        int result = 0;

        // Open the resource
        InputStream insertsStream = context.getResources().openRawResource(resId);
        BufferedReader insertReader = new BufferedReader(new InputStreamReader(insertsStream));

        // Iterate through lines (assuming each statement has its own line), throwing at the first failure
        while (insertReader.ready()) {
            String insertStmt = insertReader.readLine();

            try {
                db.execSQL(insertStmt);
                result++;
            } catch (Exception e) {
                insertReader.close();
                throw new IOException(e);
            }
        }
        insertReader.close();

        // Returning number of executed statements
        return result;
    }


    public DbHelper getDbHelper() {
        return mDbHelper;
    }
}
