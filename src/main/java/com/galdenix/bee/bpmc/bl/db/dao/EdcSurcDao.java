/*
 * Queries edcsurc surcharge rows through one lazily created instance, filtering by EDC id, card
 * type description (cctypedesc) and surcharge type. Most methods return whole lists. One returns
 * only the surcexp of the first match, and the grouped queries collapse rows to one per cctype or
 * per edcsurctype.
 */
package com.galdenix.bee.bpmc.bl.db.dao;

import com.galdenix.bee.beebl.dao.BaseDaoCrud;
import com.galdenix.bee.bpmc.bl.db.model.EdcSurc;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.List;

public class EdcSurcDao extends BaseDaoCrud<EdcSurc, Integer> {

    private static EdcSurcDao edcSurcDao;

    public static EdcSurcDao getEdcSurcDao() {
        if (edcSurcDao == null) {
            edcSurcDao = new EdcSurcDao();
        }
        return edcSurcDao;
    }

    /**
     * Returns all surcharge rows for the EDC and card type description, of any surcharge type.
     */
    public List<EdcSurc> cariEdcSurcexp(Integer id, String cctype) throws SQLException {
        QueryBuilder<EdcSurc, Integer> queryBuilder = getDao().queryBuilder();
        queryBuilder.where().eq("edc_id", id).and().eq("cctypedesc", cctype);

        PreparedQuery<EdcSurc> preparedQuery = queryBuilder.prepare();
        return getDao().query(preparedQuery);
    }

    public String cariEdcSurcexp(Integer id, String cctype, String edcsurctype) throws SQLException {
        QueryBuilder<EdcSurc, Integer> queryBuilder = getDao().queryBuilder();
        queryBuilder.where().eq("edc_id", id).and().eq("cctypedesc", cctype).
                and().eq("edcsurctype", edcsurctype);

        PreparedQuery<EdcSurc> preparedQuery = queryBuilder.prepare();
        // Returns surcexp of the first match. With no match, get(0) throws
        // IndexOutOfBoundsException.
        return getDao().query(preparedQuery).get(0).getSurcexp();
    }

    public List<EdcSurc> cariEdc(Integer id, String cctype, String edcSurcType) throws SQLException {
        QueryBuilder<EdcSurc, Integer> queryBuilder = getDao().queryBuilder();
        queryBuilder.where().eq("edc_id", id)
                .and().eq("cctypedesc", cctype)
                .and().eq("edcsurctype", edcSurcType);

        PreparedQuery<EdcSurc> preparedQuery = queryBuilder.prepare();
        return getDao().query(preparedQuery);
    }

    public List<EdcSurc> cariEdc(Integer id) throws SQLException {
        QueryBuilder<EdcSurc, Integer> queryBuilder = getDao().queryBuilder();
        queryBuilder.where().eq("edc_id", id);

        // GROUP BY cctype leaves one row per card type. SQLite takes the other columns of each
        // group from one of its rows, with no fixed rule for which one.
        PreparedQuery<EdcSurc> preparedQuery = queryBuilder.groupBy("cctype").prepare();
        return getDao().query(preparedQuery);
    }

    public List<EdcSurc> cariEdcGOPAY() throws SQLException {
        QueryBuilder<EdcSurc, Integer> queryBuilder = getDao().queryBuilder();
        // The filter and the grouping together leave at most one row, the one for cctype GOPAY.
        queryBuilder.where().eq("cctype", "GOPAY");

        PreparedQuery<EdcSurc> preparedQuery = queryBuilder.groupBy("cctype").prepare();
        return getDao().query(preparedQuery);
    }

    public List<EdcSurc> getCardType() throws SQLException {
        QueryBuilder<EdcSurc, Integer> queryBuilder = getDao().queryBuilder();
        // Returns one row per distinct non-null edcsurctype, so the list gives the surcharge types
        // in use.
        queryBuilder.where().isNotNull("edcsurctype");
        queryBuilder.groupBy("edcsurctype");
        PreparedQuery<EdcSurc> preparedQuery = queryBuilder.prepare();
        return getDao().query(preparedQuery);
    }
}
