/*
 * Concrete factory handed to DBM.init. Each createOrmLiteDb call builds a new DbClass from the
 * given arguments, so calling it twice yields two separate helpers.
 */
package com.galdenix.bee.lib.bl.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.galdenix.bee.lib.bl.db.factory.OrmLiteDbAbstractFactory;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;

/**
 * factory, mengembalikan objek ormlite
 */
public class DbClassFactory extends OrmLiteDbAbstractFactory {

    @Override
    public OrmLiteSqliteOpenHelper createOrmLiteDb(Context context, String databaseName, SQLiteDatabase.CursorFactory factory, int databaseVersion) {
        return new DbClass(context, databaseName, factory, databaseVersion);
    }
}
