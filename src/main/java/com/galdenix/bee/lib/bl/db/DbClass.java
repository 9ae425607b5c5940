/*
 * OrmLite SQLite helper that passes its context, database name, cursor factory and version
 * straight to OrmLiteSqliteOpenHelper. Its create and upgrade hooks run no statements, so no
 * tables are made here.
 */
package com.galdenix.bee.lib.bl.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;

public class DbClass extends OrmLiteSqliteOpenHelper{


    public DbClass(Context context, String databaseName, SQLiteDatabase.CursorFactory factory, int databaseVersion) {
        super(context, databaseName, factory, databaseVersion);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {

    }
}
