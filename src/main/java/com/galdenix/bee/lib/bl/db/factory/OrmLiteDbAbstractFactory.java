/*
 * Abstract factory that DBM.init uses to obtain its helper, so each app can supply its own
 * OrmLiteSqliteOpenHelper subclass.
 */
package com.galdenix.bee.lib.bl.db.factory;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;

public abstract class OrmLiteDbAbstractFactory {
    public abstract OrmLiteSqliteOpenHelper createOrmLiteDb(Context context, String databaseName, SQLiteDatabase.CursorFactory cursorFactory, int databaseVersion);
}
