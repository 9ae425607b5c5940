/*
 * Holds one process-wide OrmLite helper. init must run first: it builds the helper through the
 * given factory and opens it writable. getDb returns that helper afterwards, and null before init.
 */
package com.galdenix.bee.lib.bl.db.abstraction;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.galdenix.bee.lib.bl.db.factory.OrmLiteDbAbstractFactory;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;

public class DBM {

    /**
     * Created lazily on the first getInstance call.
     */
    private static DBM singleton;
    private OrmLiteSqliteOpenHelper mDb;

    public static DBM getInstance(){
        if(singleton == null){
            singleton = new DBM();
        }
        return singleton;
    }

    /**
     * Pertama kali diinstance, misal di main class apps initialisasi ini dulu.
     */
    public void init(OrmLiteDbAbstractFactory factory, Context context, String databaseName, SQLiteDatabase.CursorFactory factoryDb, int databaseVersion){
        mDb = factory.createOrmLiteDb(context, databaseName, factoryDb, databaseVersion);
        try {
            // Opening the writable database here makes SQLite run create or upgrade now; any
            // failure is printed and swallowed, leaving mDb set.
            mDb.getWritableDatabase();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * bisa passing object untuk menjadikan DB SqliteOpenHelp
     */
    public OrmLiteSqliteOpenHelper getDb(){
        return mDb;
    }



}
