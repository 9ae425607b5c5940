/*
 * Reads Reg settings by their code column and bulk-inserts downloaded RegGet.Data entries into the
 * reg table. Each lookup queries by code and returns the first match, or throws a plain Exception
 * when none exists. The fixed-code getters do the same for SALE_TAXED, SALE_TAXINC,
 * POSSES_ACTUAL_ENDCASH, POS_CARDNO_REQUIRED and POS_TRACKNO_REQUIRED. The bulk insert bypasses
 * ORMLite and uses the Android SQLite database from Db, compiling one INSERT statement and reusing
 * it for every row inside a single transaction.
 */
package com.galdenix.bee.bpmc.bl.db.dao;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.galdenix.bee.beebl.dao.BaseDaoCrud;
import com.galdenix.bee.beebl.helper.Db;
import com.galdenix.bee.beebl.model.Reg;
import com.galdenix.bee.bpmc.bl.net.model.RegGet;

import java.util.ArrayList;
import java.util.List;

public class RegDao extends BaseDaoCrud<Reg, String> {

    private static RegDao singleton;

    public static RegDao getInstance() {
        if (singleton == null) {
            singleton = new RegDao();
        }
        return singleton;
    }

    /**
     * The empty ArrayList is replaced at once by the query result, and when several rows share a
     * code the first one returned wins. Callers must handle the checked Exception raised for an
     * unknown code.
     */
    public Reg readByCode(String code) throws Exception {
        List<Reg> mLst = new ArrayList<>();
        mLst = getDao().queryForEq("code", code);
        if (mLst.size() > 0) {
            return mLst.get(0);
        } else {
            throw new Exception("No reg found");
        }
    }

    /**
     * The same lookup as readByCode, with the code fixed to SALE_TAXED; each getter below follows
     * this pattern with its own code.
     */
    public Reg getRegSaleTaxed() throws Exception {
        List<Reg> mLst = new ArrayList<>();
        mLst = getDao().queryForEq("code", "SALE_TAXED");
        if (mLst.size() > 0) {
            return mLst.get(0);
        } else {
            throw new Exception("No reg found");
        }
    }

    public Reg getRegSaleTaxinc() throws Exception {
        List<Reg> mLst = new ArrayList<>();
        mLst = getDao().queryForEq("code", "SALE_TAXINC");
        if (mLst.size() > 0) {
            return mLst.get(0);
        } else {
            throw new Exception("No reg found");
        }
    }

    public Reg getRegPossesActualEndcash() throws Exception {
        List<Reg> mLst = new ArrayList<>();
        mLst = getDao().queryForEq("code", "POSSES_ACTUAL_ENDCASH");
        if (mLst.size() > 0) {
            return mLst.get(0);
        } else {
            throw new Exception("No reg found");
        }
    }

    public Reg getRegPosCardno() throws Exception {
        List<Reg> mLst = new ArrayList<>();
        mLst = getDao().queryForEq("code", "POS_CARDNO_REQUIRED");
        if (mLst.size() > 0) {
            return mLst.get(0);
        } else {
            throw new Exception("No reg found");
        }
    }

    public Reg getRegPosTrackno() throws Exception {
        List<Reg> mLst = new ArrayList<>();
        mLst = getDao().queryForEq("code", "POS_TRACKNO_REQUIRED");
        if (mLst.size() > 0) {
            return mLst.get(0);
        } else {
            throw new Exception("No reg found");
        }
    }

    /**
     * Each data entry is converted to a Reg and bound into six columns in the order code, name,
     * value, isvisible, modul_code, valeditor, with null fields bound as SQL NULL.
     */
    public void createBulk(List<RegGet.Data> mRegList) {
        SQLiteDatabase db = null;
        SQLiteStatement stmt = null;
        // The writable database is opened outside the try, so a failure here reaches the caller
        // before any transaction begins.
        db = Db.getInstance().getDbHelper().getWritableDatabase();

        try {
            db.beginTransaction();
            String sql = String.format("INSERT INTO %s (%s, %s, %s, %s, %s, %s) VALUES (?, ?, ?, ?, ?, ?)", "reg", "code", "name", "value", "isvisible", "modul_code", "valeditor");
            stmt = db.compileStatement(sql);
            for (int i = 0; i < mRegList.size(); i++) {
                // An exception on one row is caught inside the loop, so that row is skipped while
                // the remaining rows still insert and commit.
                try {
                    Reg reg = new Reg(mRegList.get(i));
                    // Bindings from the previous row are cleared so that a slot cannot carry over
                    // an old value.
                    stmt.clearBindings();
                    if (reg.getCode() != null) {
                        stmt.bindString(1, reg.getCode());
                    } else {
                        stmt.bindNull(1);
                    }
                    if (reg.getName() != null) {
                        stmt.bindString(2, reg.getName());
                    } else {
                        stmt.bindNull(2);
                    }
                    if (reg.getValue() != null) {
                        stmt.bindString(3, reg.getValue());
                    } else {
                        stmt.bindNull(3);
                    }
                    // isvisible is stored as the text form of isVisible(), without a null check.
                    stmt.bindString(4, String.valueOf(reg.isVisible()));
                    if (reg.getModulCode() != null) {
                        stmt.bindString(5, reg.getModulCode());
                    } else {
                        stmt.bindNull(5);
                    }
                    if (reg.getValeditor() != null) {
                        stmt.bindString(6, reg.getValeditor());
                    } else {
                        stmt.bindNull(6);
                    }
                    stmt.executeInsert();
                    Log.i("DOWNLOADTASK", "Reg " + reg.getCode() + " - " + reg.getName() + " Downloaded");

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Reached only when the loop completes; an exception outside the per-row handler skips
            // this call, and endTransaction then rolls back every insert.
            db.setTransactionSuccessful();
        } catch (Exception ex) {
            Log.w("Exeption", ex.getMessage());
        } finally {
            // The transaction is ended first, and the compiled statement is closed afterwards,
            // only if compiling it succeeded.
            db.endTransaction();
            if (stmt != null) {
                stmt.close();
            }
        }

    }
}
