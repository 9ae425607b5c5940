/*
 * ORMLite open helper that builds the app's schema: on a brand-new database onCreate creates 22
 * entity tables, then marks the default script as done in shared preferences. Each construction
 * also stores the given version under "dbVersion". Db.init reads the same " PATCHED : " key, so
 * schema creation here and the raw script run there are tied together through that flag.
 */
package com.galdenix.bee.beebl.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;

import com.galdenix.bee.beebl.model.AddOn;
import com.galdenix.bee.beebl.model.AddOnD;
import com.galdenix.bee.beebl.model.Bp;
import com.galdenix.bee.bpmc.bl.db.model.Branch;
import com.galdenix.bee.beebl.model.Cashier;
import com.galdenix.bee.beebl.model.Item;
import com.galdenix.bee.beebl.model.ItemAddOn;
import com.galdenix.bee.bpmc.bl.db.model.ItemPrice;
import com.galdenix.bee.beebl.model.ItemTax;
import com.galdenix.bee.beebl.model.ItemVariant;
import com.galdenix.bee.beebl.model.Itgrp;
import com.galdenix.bee.beebl.model.Promo;
import com.galdenix.bee.beebl.model.PromoMulti;
import com.galdenix.bee.beebl.model.Sale;
import com.galdenix.bee.beebl.model.SaleAddOn;
import com.galdenix.bee.beebl.model.SaleAddOnD;
import com.galdenix.bee.beebl.model.SalePromo;
import com.galdenix.bee.beebl.model.Saled;
import com.galdenix.bee.beebl.model.Selection;
import com.galdenix.bee.beebl.model.SelectionD;
import com.galdenix.bee.beebl.model.Tax;
import com.galdenix.bee.beebl.model.Variant;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

public class DbHelper extends OrmLiteSqliteOpenHelper {

    /**
     * Kept so onCreate, which gets no Context, can reach the default shared preferences.
     */
    Context ctx;

    public DbHelper(Context context, String databaseName, int DATABASE_VERSION) {
        super(context, databaseName, null, DATABASE_VERSION);
        this.ctx = context;

        // apply writes asynchronously and runs on every construction, so the stored dbVersion
        // tracks the last helper built, whether or not the database has been opened yet.
        PreferenceManager.getDefaultSharedPreferences(context).edit().
                putInt("dbVersion", DATABASE_VERSION).apply();
    }

    /**
     * createTableIfNotExists leaves existing tables untouched, so a repeated call adds only the
     * missing ones; a SQLException stops the list at that class.
     */
    @Override
    public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
        try {
            TableUtils.createTableIfNotExists(connectionSource, Item.class);
            TableUtils.createTableIfNotExists(connectionSource, Sale.class);
            TableUtils.createTableIfNotExists(connectionSource, Saled.class);
            TableUtils.createTableIfNotExists(connectionSource, Bp.class);
            TableUtils.createTableIfNotExists(connectionSource, Branch.class);
            TableUtils.createTableIfNotExists(connectionSource, Cashier.class);
            TableUtils.createTableIfNotExists(connectionSource, Itgrp.class);
            TableUtils.createTableIfNotExists(connectionSource, Tax.class);
            TableUtils.createTableIfNotExists(connectionSource, AddOn.class);
            TableUtils.createTableIfNotExists(connectionSource, AddOnD.class);
            TableUtils.createTableIfNotExists(connectionSource, ItemAddOn.class);
            TableUtils.createTableIfNotExists(connectionSource, ItemPrice.class);
            TableUtils.createTableIfNotExists(connectionSource, ItemTax.class);
            TableUtils.createTableIfNotExists(connectionSource, Promo.class);
            TableUtils.createTableIfNotExists(connectionSource, PromoMulti.class);
            TableUtils.createTableIfNotExists(connectionSource, SaleAddOn.class);
            TableUtils.createTableIfNotExists(connectionSource, SaleAddOnD.class);
            TableUtils.createTableIfNotExists(connectionSource, SalePromo.class);
            TableUtils.createTableIfNotExists(connectionSource, Selection.class);
            TableUtils.createTableIfNotExists(connectionSource, SelectionD.class);
            TableUtils.createTableIfNotExists(connectionSource, Variant.class);
            TableUtils.createTableIfNotExists(connectionSource, ItemVariant.class);

            // Reached only if all 22 tables were created; commit writes synchronously, so Db.init,
            // which reads the flag right after opening the database, sees it set and skips the
            // default script.
            PreferenceManager.getDefaultSharedPreferences(ctx).edit().putBoolean(" PATCHED : ", true).commit();
        } catch (SQLException e) {
            // The exception is only printed: tables made before the failure remain, the flag stays
            // false, and Db.init then runs the default script against them.
            e.printStackTrace();
        }

    }

    /**
     * Version changes alter nothing here: existing tables keep their columns, and since onCreate
     * runs only for a new database, tables added to onCreate later appear only on fresh installs.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {
    }

    @Override
    public ConnectionSource getConnectionSource() {
        return super.getConnectionSource();
    }


}
