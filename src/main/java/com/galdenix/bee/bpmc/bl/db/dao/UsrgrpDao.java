/*
 * Lazily created singleton over user-to-group rows. It finds the rows linking a user to a group,
 * or the first group row of a user.
 */
package com.galdenix.bee.bpmc.bl.db.dao;

import com.galdenix.bee.beebl.dao.BaseDaoCrud;
import com.galdenix.bee.bpmc.bl.db.model.Usrgrp;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.List;

public class UsrgrpDao extends BaseDaoCrud<Usrgrp, Integer> {

    private static UsrgrpDao usrgrpDao;

    public static UsrgrpDao getUsrgrpDao() {
        if (usrgrpDao == null) {
            usrgrpDao = new UsrgrpDao();
        }
        return usrgrpDao;
    }

    /**
     * Returns the rows whose usr_id and grp_id both match; the list is empty when the user has no
     * row for that group.
     */
    public List<Usrgrp> checkPinUser(Integer usrId, Integer grpId) throws SQLException {

        QueryBuilder<Usrgrp, Integer> qb = getDao().queryBuilder();

        Where<Usrgrp, Integer> where = qb.where();
        where.eq("usr_id", usrId);
        where.and();
        where.eq("grp_id", grpId);

        PreparedQuery<Usrgrp> prepare = qb.prepare();

        return getDao().query(prepare);
    }

    public Usrgrp getUsrGrpByUsrId(int usrId) throws SQLException {
        // Takes the first row with this usr_id; if there is none, get(0) throws
        // IndexOutOfBoundsException.
        return getDao().queryForEq("usr_id", usrId).get(0);
    }
}
