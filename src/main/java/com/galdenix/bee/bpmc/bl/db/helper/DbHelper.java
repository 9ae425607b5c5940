/*
 * Sets up and migrates the app's local SQLite database through OrmLite, on top of a shared parent
 * helper, under the name bpmData.db at schema version 27. A fresh install runs onCreate, which
 * lets the parent build its tables first and then creates this module's tables. An existing
 * database with a lower stored version runs onUpgrade, whose blocks are independent version checks
 * applied in ascending order. Most column additions go through alterTable, which asks
 * isColumnExist before each ALTER, so repeated steps add nothing twice. Failures are caught and
 * printed or logged so later steps still run, and a few steps record flags in the default shared
 * preferences.
 */
package com.galdenix.bee.bpmc.bl.db.helper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.preference.PreferenceManager;

import com.galdenix.bee.beebl.model.AddOn;
import com.galdenix.bee.beebl.model.AddOnD;
import com.galdenix.bee.beebl.model.Bp;
import com.galdenix.bee.beebl.model.Cashier;
import com.galdenix.bee.beebl.model.Item;
import com.galdenix.bee.beebl.model.ItemAddOn;
import com.galdenix.bee.beebl.model.ItemBranch;
import com.galdenix.bee.beebl.model.ItemVariant;
import com.galdenix.bee.beebl.model.Promo;
import com.galdenix.bee.beebl.model.PromoMulti;
import com.galdenix.bee.beebl.model.Sale;
import com.galdenix.bee.beebl.model.SaleAddOn;
import com.galdenix.bee.beebl.model.SaleAddOnD;
import com.galdenix.bee.beebl.model.SalePromo;
import com.galdenix.bee.beebl.model.Saled;
import com.galdenix.bee.beebl.model.Selection;
import com.galdenix.bee.beebl.model.SelectionD;
import com.galdenix.bee.beebl.model.Variant;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.bl.db.dao.CadjDao;
import com.galdenix.bee.bpmc.bl.db.dao.PossesDao;
import com.galdenix.bee.bpmc.bl.db.dao.SaleCrcDao;
import com.galdenix.bee.bpmc.bl.db.dao.SaleOldDao;
import com.galdenix.bee.bpmc.bl.db.dao.SaleTempDao;
import com.galdenix.bee.bpmc.bl.db.dao.SaledOldDao;
import com.galdenix.bee.bpmc.bl.db.dao.SaledTempDao;
import com.galdenix.bee.bpmc.bl.db.model.Batch;
import com.galdenix.bee.bpmc.bl.db.model.BatchContent;
import com.galdenix.bee.bpmc.bl.db.model.Branch;
import com.galdenix.bee.bpmc.bl.db.model.Cadj;
import com.galdenix.bee.bpmc.bl.db.model.Cash;
import com.galdenix.bee.bpmc.bl.db.model.CashA;
import com.galdenix.bee.bpmc.bl.db.model.Cctype;
import com.galdenix.bee.bpmc.bl.db.model.Channel;
import com.galdenix.bee.bpmc.bl.db.model.City;
import com.galdenix.bee.bpmc.bl.db.model.Cstr;
import com.galdenix.bee.bpmc.bl.db.model.Edc;
import com.galdenix.bee.bpmc.bl.db.model.EdcSurc;
import com.galdenix.bee.bpmc.bl.db.model.Grpprv;
import com.galdenix.bee.bpmc.bl.db.model.ItemKitchen;
import com.galdenix.bee.bpmc.bl.db.model.ItemOnBoarding;
import com.galdenix.bee.bpmc.bl.db.model.Kitchen;
import com.galdenix.bee.bpmc.bl.db.model.License;
import com.galdenix.bee.bpmc.bl.db.model.Operator;
import com.galdenix.bee.bpmc.bl.db.model.Posses;
import com.galdenix.bee.bpmc.bl.db.model.PriceLvl;
import com.galdenix.bee.bpmc.bl.db.model.Printer;
import com.galdenix.bee.bpmc.bl.db.model.PrinterKitchen;
import com.galdenix.bee.bpmc.bl.db.model.PrinterKitchenD;
import com.galdenix.bee.beebl.model.Reg;
import com.galdenix.bee.bpmc.bl.db.model.SaleTemp;
import com.galdenix.bee.bpmc.bl.db.model.Salecrcvs;
import com.galdenix.bee.bpmc.bl.db.model.SaledTemp;
import com.galdenix.bee.bpmc.bl.db.model.User;
import com.galdenix.bee.bpmc.bl.db.model.Usrgrp;
import com.galdenix.bee.bpmc.util.DateUtil;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class DbHelper extends com.galdenix.bee.beebl.helper.DbHelper {

    /**
     * Schema version handed to the parent constructor; raising it makes an existing database run
     * onUpgrade with its stored version as oldVer, so each new migration block needs a matching
     * bump here.
     */
    private static final int DBVER = 27;
    public static final String DBNAME = "bpmData.db";
    private Integer dbVer = DBVER;
    /**
     * Kept for onUpgrade, which uses it to reach the default shared preferences and string
     * resources.
     */
    private Context context;

    public DbHelper(Context context) {
        super(context, DBNAME, DBVER);
        this.context = context;
    }

    /**
     * Runs only when the database file has no tables yet, so none of the onUpgrade steps apply to
     * it.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
        try {
            // The parent's tables are created first; this list then adds the module's own tables
            // to the same connection source.
            super.onCreate(sqLiteDatabase, connectionSource);
            TableUtils.createTableIfNotExists(connectionSource, Cash.class);
            // Unlike the Cash line, createTable throws if the table already exists, and the single
            // catch then skips every table listed after the one that failed.
            TableUtils.createTable(connectionSource, CashA.class);
            TableUtils.createTable(connectionSource, Operator.class);
            TableUtils.createTable(connectionSource, Batch.class);
            TableUtils.createTable(connectionSource, BatchContent.class);
            TableUtils.createTable(connectionSource, User.class);
            TableUtils.createTable(connectionSource, License.class);
            TableUtils.createTable(connectionSource, Cstr.class);
            TableUtils.createTable(connectionSource, Cadj.class);
            TableUtils.createTable(connectionSource, City.class);
            TableUtils.createTable(connectionSource, PriceLvl.class);
            TableUtils.createTable(connectionSource, Cctype.class);
            TableUtils.createTable(connectionSource, Edc.class);
            TableUtils.createTable(connectionSource, EdcSurc.class);
            TableUtils.createTable(connectionSource, Salecrcvs.class);
            TableUtils.createTable(connectionSource, Printer.class);
            TableUtils.createTable(connectionSource, ItemOnBoarding.class);
            TableUtils.createTable(connectionSource, Grpprv.class);
            TableUtils.createTable(connectionSource, Usrgrp.class);
            TableUtils.createTable(connectionSource, Reg.class);
            TableUtils.createTable(connectionSource, Channel.class);
            TableUtils.createTable(connectionSource, ItemBranch.class);
            TableUtils.createTable(connectionSource, Kitchen.class);
            TableUtils.createTable(connectionSource, PrinterKitchen.class);
            TableUtils.createTable(connectionSource, PrinterKitchenD.class);
            TableUtils.createTable(connectionSource, ItemKitchen.class);
            TableUtils.createTable(connectionSource, Posses.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each if below is separate, not else-if, so every block whose threshold exceeds oldVer runs,
     * in order: oldVer 15 runs the <16, <17, <18, <24, <25 and <27 blocks, while oldVer 26 runs
     * only <27.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVer, int newVer) {
        if (oldVer < 13) {
            //TAMBAH TABEL BARU
            try {
                TableUtils.createTableIfNotExists(connectionSource, Usrgrp.class);
                TableUtils.createTableIfNotExists(connectionSource, Grpprv.class);
                TableUtils.createTableIfNotExists(connectionSource, Reg.class);
                TableUtils.createTableIfNotExists(connectionSource, Printer.class);
                TableUtils.createTableIfNotExists(connectionSource, ItemOnBoarding.class);

                TableUtils.createTableIfNotExists(connectionSource, Sale.class);
                TableUtils.createTableIfNotExists(connectionSource, Saled.class);

                TableUtils.createTableIfNotExists(connectionSource, ItemBranch.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
            //SALE
            try {
                // SQLite accepts type names such as STRING and BIGDECIMAL and assigns an affinity
                // from the name, so these statements do not fail on the type.
                Dao dao = getDao(Sale.class);
                // Only reason_void is checked first; the four ALTERs after it have no check, and
                // if one throws, the remaining ALTERs in this try are skipped while the other
                // tables' blocks below still run.
                if (!isColumnExist(db, "sale", "reason_void")) {
                    dao.executeRaw("ALTER TABLE `sale` ADD COLUMN `reason_void` STRING;");
                }
                dao.executeRaw("ALTER TABLE `sale` ADD COLUMN `url_qrcode` STRING;");
                dao.executeRaw("ALTER TABLE `sale` ADD COLUMN `transaction_id` STRING;");
                dao.executeRaw("ALTER TABLE `sale` ADD COLUMN `gopay_paymentstatus` STRING;");
                dao.executeRaw("ALTER TABLE `sale` ADD COLUMN `rounding` BIGDECIMAL;");
            } catch (SQLException e) {
                e.printStackTrace();
            }
            //BRANCH
            try {
                // Each table gets its own try block, so a failing ALTER on one table leaves the
                // following tables' changes unaffected.
                Dao dao = getDao(Branch.class);
                dao.executeRaw("ALTER TABLE `branch` ADD COLUMN `default_cust` INTEGER;");
            } catch (SQLException e) {
                e.printStackTrace();
            }
            //BP
            try {
                Dao dao = getDao(Bp.class);
                dao.executeRaw("ALTER TABLE `bp` ADD COLUMN `isfavorit` BOOLEAN;");
            } catch (SQLException e) {
                e.printStackTrace();
            }
            //SALECRCV
            try {
                Dao dao = getDao(Salecrcvs.class);
                dao.executeRaw("ALTER TABLE `salecrcvs` ADD COLUMN `ref_id` STRING;");
            } catch (SQLException e) {
                e.printStackTrace();
            }
            //ITEM
            try {
                Dao dao = getDao(Item.class);
                // favorit and ispos are checked, but is_variant, is_available and type are not; a
                // throw on one of those skips the rest of them, and upgradeItem later adds
                // whichever are still absent.
                if (!isColumnExist(db, "item", "favorit")) {
                    dao.executeRaw("ALTER TABLE `item` ADD COLUMN `favorit` BOOLEAN;");
                }
                if (!isColumnExist(db, "item", "ispos")) {
                    dao.executeRaw("ALTER TABLE `item` ADD COLUMN `ispos` BOOLEAN;");
                }
                dao.executeRaw("ALTER TABLE `item` ADD COLUMN `is_variant` BOOLEAN;");
                dao.executeRaw("ALTER TABLE `item` ADD COLUMN `is_available` BOOLEAN;");
                dao.executeRaw("ALTER TABLE `item` ADD COLUMN `type` BOOLEAN;");
            } catch (SQLException e) {
                e.printStackTrace();
            }
            //CADJ
            try {
                Dao daoCadj = getDao(Cadj.class);
                daoCadj.executeRaw("ALTER TABLE `cadj` ADD COLUMN `kode_cadj` STRING;");
            } catch (SQLException e) {
                e.printStackTrace();
            }
            //CSTR
            try {
                Dao daoCstr = getDao(Cstr.class);
                daoCstr.executeRaw("ALTER TABLE `cstr` ADD COLUMN `kode_cstr` STRING;");
            } catch (SQLException e) {
                e.printStackTrace();
            }
            //CASHIER 
            try {
                Dao daoCashier = getDao(Cashier.class);
                daoCashier.executeRaw("ALTER TABLE `cashier` ADD COLUMN `status` BOOLEAN;");
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        if (oldVer < 14) {
            try {
                TableUtils.createTableIfNotExists(connectionSource, Reg.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
            try {
                // A missing table is not an error thanks to IF EXISTS.
                db.execSQL("DROP TABLE IF EXISTS saleaddon");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            try {
                // Dropping these four tables discards their rows; the createTableIfNotExists calls
                // after it rebuild them empty from the current model classes.
                db.execSQL("DROP TABLE IF EXISTS saleaddon");
                db.execSQL("DROP TABLE IF EXISTS saleaddond");
                db.execSQL("DROP TABLE IF EXISTS selection");
                db.execSQL("DROP TABLE IF EXISTS selectiond");
                TableUtils.createTableIfNotExists(connectionSource, Promo.class);
                TableUtils.createTableIfNotExists(connectionSource, AddOn.class);
                TableUtils.createTableIfNotExists(connectionSource, AddOnD.class);
                TableUtils.createTableIfNotExists(connectionSource, ItemAddOn.class);
                TableUtils.createTableIfNotExists(connectionSource, PromoMulti.class);
                TableUtils.createTableIfNotExists(connectionSource, SalePromo.class);
                TableUtils.createTableIfNotExists(connectionSource, Variant.class);
                TableUtils.createTableIfNotExists(connectionSource, ItemVariant.class);
                TableUtils.createTableIfNotExists(connectionSource, Selection.class);
                TableUtils.createTableIfNotExists(connectionSource, SelectionD.class);
                TableUtils.createTableIfNotExists(connectionSource, SaleAddOn.class);
                TableUtils.createTableIfNotExists(connectionSource, SaleAddOnD.class);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // Each helper checks columns before altering, so calling them again from the <17 and
            // later blocks adds only what is still absent.
            upgradeItem(db);
            upgradePosses(db);
            upgradeItgrp(db);
            upgradeBp(db);
            upgradeCadj(db);
            try {
                Dao dao = getDao(Cadj.class);
                // reftype values are renamed first; then every cadj row gets refno set from the
                // posses row whose id equals its cashid, or an empty string when getPossesById
                // returns null.
                dao.executeRaw("UPDATE cadj SET reftype = 'POSSES' WHERE reftype = 'CADJ'");
                List<Cadj> list = CadjDao.getmCadjDao().read();
                for (Cadj cadj : list) {
                    Posses posses = PossesDao.getPossesDao().getPossesById(cadj.getCashid());
                    cadj.setRefno(posses != null ? posses.getKode_posses() : "");
                    CadjDao.getmCadjDao().update(cadj);
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
            // Only the exact lower-case value posses is matched; SQLite compares text
            // case-sensitively by default.
            try {
                Dao dao = getDao(CashA.class);
                dao.executeRaw("UPDATE casha SET reftype = 'POSSES' WHERE reftype = 'posses'");
            } catch (SQLException e) {
                e.printStackTrace();
            }
            try {
                Dao dao = getDao(Cstr.class);
                dao.executeRaw("UPDATE cstr SET reftype = 'POSSES' WHERE reftype = 'CSTR'");
            } catch (SQLException e) {
                e.printStackTrace();
            }
            // Recent sales are copied into new temp tables, which then replace the live sale and
            // saled tables by rename, keeping the old ones as sale_bc and saled_bc.
            try {
                TableUtils.createTableIfNotExists(connectionSource, SaleTemp.class);
                TableUtils.createTableIfNotExists(connectionSource, SaledTemp.class);

                // five days back
                Date beforeDate = new Date((System.currentTimeMillis() - 432000000L));
                // 432000000 ms is 5 × 86,400,000 ms; the range bounds come from DateUtil applied
                // to that instant and to now, and the list comes from SaleOldDao.
                List<com.galdenix.bee.bpmc.bl.db.model.Sale> listSale = SaleOldDao.getSaleOldDao().getSaleNotUploadOrDate(DateUtil.convertStartDate(beforeDate.getTime()), DateUtil.convertEndDate(new Date().getTime()));
                //hapus salecrcv jgn dipnidahkan
                SaleCrcDao.getSaleCrcDao().deleteSalecrcvs(listSale);
                for (com.galdenix.bee.bpmc.bl.db.model.Sale sale : listSale) {
                    // The new row's id is read right after add, so the crcv and saled rows below
                    // point at the copied sale rather than the old one.
                    SaleTemp saleTemp = new SaleTemp(sale);
                    SaleTempDao.getInstance().add(saleTemp);
                    List<Salecrcvs> listSalecrcv = SaleCrcDao.getSaleCrcDao().getSalecrcvs(sale);
                    for (Salecrcvs crcv : listSalecrcv) {
                        crcv.setSale(saleTemp.getId());
                        SaleCrcDao.getSaleCrcDao().update(crcv);
                    }
                    List<com.galdenix.bee.bpmc.bl.db.model.Saled> listSaled = SaledOldDao.getSaledOldDao().getSaledBySale(sale);
                    for (com.galdenix.bee.bpmc.bl.db.model.Saled saled : listSaled) {
                        SaledTemp saledTemp = new SaledTemp(saled);
                        // The parent link is set to the SaleTemp re-read by id instead of the
                        // in-memory object.
                        saledTemp.setSale(SaleTempDao.getInstance().getById(saleTemp.getId()));
                        SaledTempDao.getInstance().add(saledTemp);
                    }
                }
                // These renames run only if every copy above finished, since any exception jumps
                // straight to the catch.
                db.execSQL("ALTER TABLE sale RENAME TO sale_bc");
                db.execSQL("ALTER TABLE sale_temp RENAME TO sale");

                db.execSQL("ALTER TABLE saled RENAME TO saled_bc");
                db.execSQL("ALTER TABLE saled_temp RENAME TO saled");
            } catch (Exception ex) {
                ex.printStackTrace();
                // On failure, check_update_sale is set true and the exception message is stored
                // under error_update_sale; commit writes each edit synchronously before
                // continuing.
                PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("check_update_sale", true).commit();
                PreferenceManager.getDefaultSharedPreferences(context).edit().putString("error_update_sale", ex.getMessage()).commit();

            }
        }

        // With oldVer below 14 this repeats the <14 block's drops, so those four tables are
        // emptied and rebuilt a second time.
        if (oldVer < 16) {
            try {
                db.execSQL("DROP TABLE IF EXISTS saleaddon");
                db.execSQL("DROP TABLE IF EXISTS saleaddond");
                db.execSQL("DROP TABLE IF EXISTS selection");
                db.execSQL("DROP TABLE IF EXISTS selectiond");
                TableUtils.createTableIfNotExists(connectionSource, Promo.class);
                TableUtils.createTableIfNotExists(connectionSource, AddOn.class);
                TableUtils.createTableIfNotExists(connectionSource, AddOnD.class);
                TableUtils.createTableIfNotExists(connectionSource, ItemAddOn.class);
                TableUtils.createTableIfNotExists(connectionSource, PromoMulti.class);
                TableUtils.createTableIfNotExists(connectionSource, SalePromo.class);
                TableUtils.createTableIfNotExists(connectionSource, Variant.class);
                TableUtils.createTableIfNotExists(connectionSource, ItemVariant.class);
                TableUtils.createTableIfNotExists(connectionSource, Selection.class);
                TableUtils.createTableIfNotExists(connectionSource, SelectionD.class);
                TableUtils.createTableIfNotExists(connectionSource, SaleAddOn.class);
                TableUtils.createTableIfNotExists(connectionSource, SaleAddOnD.class);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // Repeats the <14 reference fixes; once reftype values are already POSSES the UPDATEs
        // match no rows, while refno is recomputed for every cadj row.
        if (oldVer < 17) {
            try {
                TableUtils.createTableIfNotExists(connectionSource, Reg.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
            upgradeItem(db);
            upgradePosses(db);
            upgradeItgrp(db);
            upgradeBp(db);
            upgradeCadj(db);
            try {
                Dao dao = getDao(Cadj.class);
                dao.executeRaw("UPDATE cadj SET reftype = 'POSSES' WHERE reftype = 'CADJ'");
                List<Cadj> list = CadjDao.getmCadjDao().read();
                for (Cadj cadj : list) {
                    Posses posses = PossesDao.getPossesDao().getPossesById(cadj.getCashid());
                    cadj.setRefno(posses != null ? posses.getKode_posses() : "");
                    CadjDao.getmCadjDao().update(cadj);
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
            try {
                Dao dao = getDao(CashA.class);
                dao.executeRaw("UPDATE casha SET reftype = 'POSSES' WHERE reftype = 'posses'");
            } catch (SQLException e) {
                e.printStackTrace();
            }
            try {
                Dao dao = getDao(Cstr.class);
                dao.executeRaw("UPDATE cstr SET reftype = 'POSSES' WHERE reftype = 'CSTR'");
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        if (oldVer < 18) {
            try {
                // Stores an empty string under checkUpdate before item columns and these tables
                // are ensured.
                PreferenceManager.getDefaultSharedPreferences(context).edit().putString("checkUpdate", "").commit();
                upgradeItem(db);
                TableUtils.createTableIfNotExists(connectionSource, ItemBranch.class);
                TableUtils.createTableIfNotExists(connectionSource, Channel.class);
                TableUtils.createTableIfNotExists(connectionSource, Posses.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        // No try here: the helpers catch their own errors, and the preference write does not throw
        // SQLException.
        if (oldVer < 24) {
            PreferenceManager.getDefaultSharedPreferences(context).edit().putString("checkUpdate", "").commit();

            upgradePosses(db);
            upgradeItem(db);
        }
        if (oldVer < 25) {
            // Adds the track_no column to salecrcvs only if it is not already there.
            upgradeSalecrcv(db);
        }

        if (oldVer < 27) {
            try {
                // The preference key comes from the whatsnew string resource and is set to false.
                PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(context.getResources().getString(R.string.whatsnew), false).commit();
                PreferenceManager.getDefaultSharedPreferences(context).edit().putString("checkUpdate", "").commit();
                // The printer gets its kitchen column before the kitchen tables are created; each
                // step is guarded, so reruns are harmless.
                upgradePrinter(db);
                TableUtils.createTableIfNotExists(connectionSource, Kitchen.class);
                TableUtils.createTableIfNotExists(connectionSource, PrinterKitchenD.class);
                TableUtils.createTableIfNotExists(connectionSource, PrinterKitchen.class);
                TableUtils.createTableIfNotExists(connectionSource, ItemKitchen.class);                
            } catch (SQLException e) {
                e.printStackTrace();
            }

            // Runs outside the try, so item columns are still checked even if creating a kitchen
            // table threw.
            upgradeItem(db);
        }
    }

    private boolean isColumnExist(SQLiteDatabase db, String table, String name) {
        Cursor cursor = null;
        try {
            // The table name is concatenated into the query; every caller in this class passes a
            // fixed literal.
            cursor = db.rawQuery("PRAGMA table_info(" + table + ")", null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String columnName = cursor.getString(cursor.getColumnIndex("name"));
                    if (name.equalsIgnoreCase(columnName)) {
                        return true;
                    }
                }
            }
            return false;
        } finally {
            // The finally closes the cursor on every path, including the early return true inside
            // the loop.
            if ((cursor != null) && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    /**
     * Keys are column names and values are the ALTER statements that add them; alterTable runs
     * only the statements whose key is not already a column of item.
     */
    private void upgradeItem(SQLiteDatabase db) {
        HashMap<String, String> listUpdate = new HashMap<String, String>();
        listUpdate.put("itemqty", "ALTER TABLE `item` ADD COLUMN `itemqty` INTEGER;");
        listUpdate.put("is_variant", "ALTER TABLE `item` ADD COLUMN `is_variant` BOOLEAN;");
        listUpdate.put("is_available", "ALTER TABLE `item` ADD COLUMN `is_available` BOOLEAN;");
        // type is added here as STRING, so on a database that reaches this step without a type
        // column it gets that type name.
        listUpdate.put("type", "ALTER TABLE `item` ADD COLUMN `type` STRING;");
        listUpdate.put("usepid", "ALTER TABLE `item` ADD COLUMN `usepid` BOOLEAN;");
        listUpdate.put("vcode", "ALTER TABLE `item` ADD COLUMN `vcode` STRING;");
        listUpdate.put("vcolor", "ALTER TABLE `item` ADD COLUMN `vcolor` STRING;");
        try {
            alterTable(listUpdate, db, "item");
        } catch (Exception e) {
            Log.i("", "GAGAL UPDATE TABLE");
        }
    }

     /**
      * Adds the kitchen column to printer only when it is absent.
      */
     private void upgradePrinter(SQLiteDatabase db) {
        HashMap<String, String> listUpdate = new HashMap<String, String>();
        listUpdate.put("kitchen", "ALTER TABLE `printer` ADD COLUMN `kitchen` STRING;");
        try {
            alterTable(listUpdate, db, "printer");
        } catch (Exception e) {
            Log.i("", "GAGAL UPDATE TABLE");
        }
    }
    
    /**
     * Adds five BIGDECIMAL total columns to posses, each only if absent.
     */
    private void upgradePosses(SQLiteDatabase db) {
        HashMap<String, String> listUpdate = new HashMap<String, String>();
        listUpdate.put("totout", "ALTER TABLE `posses` ADD COLUMN `totout` BIGDECIMAL;");
        listUpdate.put("totin", "ALTER TABLE `posses` ADD COLUMN `totin` BIGDECIMAL;");
        listUpdate.put("endcash", "ALTER TABLE `posses` ADD COLUMN `endcash` BIGDECIMAL;");
        listUpdate.put("totactualcash", "ALTER TABLE `posses` ADD COLUMN `totactualcash` BIGDECIMAL;");
        listUpdate.put("totdiffcash", "ALTER TABLE `posses` ADD COLUMN `totdiffcash` BIGDECIMAL;");
        try {
            alterTable(listUpdate, db, "posses");
        } catch (Exception e) {
            Log.i("", "GAGAL UPDATE TABLE");
        }
    }

    /**
     * Adds ispos to itgrp if absent.
     */
    private void upgradeItgrp(SQLiteDatabase db) {
        HashMap<String, String> listUpdate = new HashMap<String, String>();
        listUpdate.put("ispos", "ALTER TABLE `itgrp` ADD COLUMN `ispos` BOOLEAN ;");
        try {
            alterTable(listUpdate, db, "itgrp");
        } catch (Exception e) {
            Log.i("", "GAGAL UPDATE TABLE");
        }
    }

    /**
     * Adds bpgrpid to bp if absent.
     */
    private void upgradeBp(SQLiteDatabase db) {
        HashMap<String, String> listUpdate = new HashMap<String, String>();
        listUpdate.put("bpgrpid", "ALTER TABLE `bp` ADD COLUMN `bpgrpid` INTEGER;");
        try {
            alterTable(listUpdate, db, "bp");
        } catch (Exception e) {
            Log.i("", "GAGAL UPDATE TABLE");
        }
    }

    /**
     * Adds refno to cadj if absent; the <14 and <17 blocks call it before filling refno.
     */
    private void upgradeCadj(SQLiteDatabase db) {
        HashMap<String, String> listUpdate = new HashMap<String, String>();
        listUpdate.put("refno", "ALTER TABLE `cadj` ADD COLUMN `refno` STRING;");
        try {
            alterTable(listUpdate, db, "cadj");
        } catch (Exception e) {
            Log.i("", "GAGAL UPDATE TABLE");
        }
    }
    /**
     * Adds track_no to salecrcvs if absent.
     */
    private void upgradeSalecrcv(SQLiteDatabase db) {
        HashMap<String, String> listUpdate = new HashMap<String, String>();
        listUpdate.put("track_no", "ALTER TABLE `salecrcvs` ADD COLUMN `track_no` STRING;");
        try {
            alterTable(listUpdate, db, "salecrcvs");
        } catch (Exception e) {
            Log.i("", "GAGAL UPDATE TABLE");
        }
    }
    /**
     * Each key must equal the column name its statement adds, since the existence check uses the
     * key; HashMap iteration order is unspecified, so columns may be appended in any order.
     */
    private void alterTable(HashMap<String, String> listUpdate, SQLiteDatabase db, String tableName) {
        Iterator itr = listUpdate.keySet().iterator();
        String key;

        while (itr.hasNext()) {
            key = (String) itr.next();
            // The try is per key, so one failed ALTER is logged and printed while the remaining
            // columns are still processed, and nothing is thrown to the caller.
            try {
                if (!isColumnExist(db, tableName, key)) {
                    db.execSQL(listUpdate.get(key));
                }
            } catch (Exception e) {
                Log.i("", "GAGAL UPDATE TABLE " + tableName + " FIELD " + key);
                e.printStackTrace();
            }
        }
    }

    /**
     * Simply returns the parent's connection source.
     */
    @Override
    public ConnectionSource getConnectionSource() {
        return super.getConnectionSource();
    }    

}
