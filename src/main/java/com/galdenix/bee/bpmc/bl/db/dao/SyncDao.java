/*
 * Builds the list of records still waiting for upload. It unions four sources: non-draft sales,
 * cadj rows and cstr rows that are not uploaded, and posses sessions whose casha row (reftype
 * 'POSSES') is not uploaded. For a session, the upload flag comes from casha. The column names of
 * the first select name the union's columns, and the rows are mapped into Sync objects.
 */
package com.galdenix.bee.bpmc.bl.db.dao;

import android.util.Log;

import com.galdenix.bee.beebl.dao.BaseDaoCrud;
import com.galdenix.bee.bpmc.bl.db.model.Sync;
import com.galdenix.bee.bpmc.util.BGenericRowMapper;

import java.sql.SQLException;
import java.util.List;

public class SyncDao extends BaseDaoCrud<Sync, Integer> {

    private static SyncDao singleton;

    public static SyncDao getInstance() {
        if (singleton == null) {
            singleton = new SyncDao();
        }
        return singleton;
    }


    /**
     * UNION drops exact duplicate rows, and the final order by id desc limit 100 applies to the
     * whole union, not just to the last select.
     */
    public List<Sync> getManualSync() throws SQLException {
        String qry = "select sale.id as id, sale.trx_no as trx_no, sale.isuploaded as isuploaded from sale where sale.isuploaded=0 and sale.draft=0 union select cadj.id as id, cadj.kode_cadj as trx_no, cadj.isuploaded as isuploaded from cadj where cadj.isuploaded=0 union select cstr.id, cstr.kode_cstr, cstr.isuploaded from cstr where cstr.isuploaded=0 union select posses.posses_id, posses.kode_posses, casha.isuploaded from posses join casha on casha.refid = posses.posses_id where casha.isuploaded=0 and casha.reftype = 'POSSES' order by id desc limit 100";
        return getDao().queryRaw(qry, new BGenericRowMapper(Sync.class)).getResults();

    }

    /**
     * Paged form that adds trxdate. limit and offset are joined straight into the SQL, so limit 20
     * with offset 40 returns rows 41 to 60 of the id-descending list.
     */
    public List<Sync> getManualSyncLanscape(long limit, long offset) throws SQLException {
        String qry = "select sale.id as id, "
                + "sale.trx_no as trx_no, "
                + "sale.trx_date as trxdate, "
                + "sale.isuploaded as isuploaded "
                + "from sale where sale.isuploaded=0 and sale.draft=0 "
                + "union select cadj.id as id, "
                + "cadj.kode_cadj as trx_no, "
                + "cadj.trxdate as trxdate, "
                + "cadj.isuploaded as isuploaded "
                + "from cadj where cadj.isuploaded=0 "
                + "union select cstr.id, "
                + "cstr.kode_cstr, "
                + "cstr.trxdate as trxdate, "
                + "cstr.isuploaded "
                + "from cstr where cstr.isuploaded=0 "
                + "union select posses.posses_id, "
                + "posses.kode_posses, "
                + "posses.trxdate, "
                + "casha.isuploaded "
                + "from posses join casha on casha.refid = posses.posses_id "
                + "where casha.isuploaded=0 and casha.reftype = 'POSSES' "
                + "order by id desc limit " + limit + " offset " + offset;
        // Logs the full SQL at info level before running it.
        Log.i("query uplaod", qry);
        return getDao().queryRaw(qry, new BGenericRowMapper(Sync.class)).getResults();
    }

    /**
     * With no order by, which 10 rows come back is left to SQLite.
     */
    public List<Sync> getSyncHaventUploaded() throws SQLException {
        String query = "select sale.id as id, sale.trx_no as trx_no, sale.isuploaded as isuploaded from sale where sale.isuploaded=0 and sale.draft=0 union select cadj.id as id, cadj.kode_cadj as trx_no, cadj.isuploaded as isuploaded from cadj where cadj.isuploaded=0 union select cstr.id, cstr.kode_cstr, cstr.isuploaded from cstr where cstr.isuploaded=0 union select posses.posses_id as id, posses.kode_posses as trx_no, casha.isuploaded as isuploaded from posses join casha on casha.refid = posses.posses_id where casha.isuploaded=0 and casha.reftype = 'POSSES' limit 10";
        return getDao().queryRaw(query, new BGenericRowMapper(Sync.class)).getResults();
    }

    /**
     * Counts every sale with isuploaded=0, drafts included, by loading the matching rows into Sync
     * objects and taking the list size.
     */
    public Integer getCountSaleHaventUploaded() throws SQLException {
        String query = "select sale.isuploaded from sale where isuploaded=0";
        return getDao().queryRaw(query, new BGenericRowMapper(Sync.class)).getResults().size();
    }

}
