/*
 * Reads card types from cc_type through one lazily created instance. The simple lookups go through
 * ORMLite query builders. getCctypeAll builds a raw join with BRawFactory to list the card types
 * that have edcsurc rows for a given EDC id and surcharge type, and maps the rows back with
 * BGenericRowMapper.
 */
package com.galdenix.bee.bpmc.bl.db.dao;

import com.galdenix.bee.beebl.dao.BaseDaoCrud;
import com.galdenix.bee.bpmc.bl.db.model.Cctype;
import com.galdenix.bee.bpmc.util.BGenericRowMapper;
import com.galdenix.bee.bpmc.util.BRawFactory;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.List;

public class CctypeDao extends BaseDaoCrud<Cctype, Integer> {

    private static CctypeDao cctypeDao;

    public static CctypeDao getCctypeDao() {
        if (cctypeDao == null) {
            cctypeDao = new CctypeDao();
        }
        return cctypeDao;
    }

    public List<Cctype> getAllCctype() throws SQLException {
        QueryBuilder<Cctype, Integer> queryBuilder = getDao().queryBuilder();

        return getDao().query(queryBuilder.prepare());
    }

    public List<Cctype> getCctype(String cctype) throws SQLException {
        QueryBuilder<Cctype, Integer> queryBuilder = getDao().queryBuilder();
        queryBuilder.where().eq("cctype", cctype);

        return getDao().query(queryBuilder.prepare());
    }

    public Cctype getCctypes(String cctype) throws SQLException {
        QueryBuilder<Cctype, Integer> queryBuilder = getDao().queryBuilder();
        queryBuilder.where().eq("cctype", cctype);

        // Returns the first match. When no row has that cctype, get(0) throws
        // IndexOutOfBoundsException.
        return getDao().query(queryBuilder.prepare()).get(0);
    }

    public List<Cctype> getCctypeAll(Integer id, String edcsurctype) throws SQLException {
        String[] columnsDb = new String[]{
                "cc_type.*"
        };

        // escape quotes, the value goes into a raw SQL literal
        String safeEdcsurctype = edcsurctype == null ? null : edcsurctype.replace("'", "''");

        BRawFactory.getbRawFactory().resetQuery();
        BRawFactory.getbRawFactory().BaseSelect(columnsDb);
        BRawFactory.getbRawFactory().AppendFromClause("cc_type");
        // Joins edcsurc on a matching cctype, then filters by EDC id and the escaped surcharge
        // type. A card type appears once for each edcsurc row that matches.
        BRawFactory.getbRawFactory().AppendJoinClause("normal", "edcsurc", "edcsurc.cctype", "cc_type.cctype");
        BRawFactory.getbRawFactory().AppendWhereClause("edcsurc.edc_id", String.valueOf(id));
        BRawFactory.getbRawFactory().AppendAndClause("edcsurc.edcsurctype", "'" + safeEdcsurctype + "'");

        System.out.println(BRawFactory.getbRawFactory().createRawSql());

        return getDao().queryRaw(BRawFactory.getbRawFactory().createRawSql().toString(),
                new BGenericRowMapper<>(Cctype.class)).getResults();
    }

}
