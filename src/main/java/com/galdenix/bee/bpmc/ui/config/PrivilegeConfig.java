package com.galdenix.bee.bpmc.ui.config;

import com.galdenix.bee.bpmc.bl.db.dao.GrpprvDao;
import com.galdenix.bee.bpmc.bl.db.dao.OperatorDao;
import com.galdenix.bee.bpmc.bl.db.model.Grpprv;
import com.galdenix.bee.bpmc.bl.db.model.Operator;
import com.galdenix.bee.bpmc.bl.db.model.Usrgrp;

import java.sql.SQLException;

/**
 * Answers whether an operator may do a guarded action (acstype such as "DEL", "DISC",
 * "DISC_MASTER", "PRICE_EDIT") on an object (obj code "845005"): yes when a group the operator
 * belongs to (a Usrgrp row that is not disabled) holds an enabled privilege row (Grpprv) for
 * that object and action. Any lookup failure answers no.
 */
public class PrivilegeConfig {

    private static final String ACCESS_SQL = "SELECT COUNT(*) FROM " + Grpprv.TBL_NAME + " g JOIN "
            + Usrgrp.TBL_NAME + " u ON u." + Usrgrp.GRP_ID + " = g." + Grpprv.GRP_ID
            + " WHERE g." + Grpprv.OBJ_CODE + " = ? AND g." + Grpprv.ACSTYPE + " = ? AND g."
            + Grpprv.ENABLED + " = 1 AND u." + Usrgrp.USR_ID + " = ? AND (u." + Usrgrp.DISABLED
            + " IS NULL OR u." + Usrgrp.DISABLED + " = 0)";

    private static PrivilegeConfig instance;

    public static PrivilegeConfig getInstance() {
        if (instance == null) {
            instance = new PrivilegeConfig();
        }
        return instance;
    }

    /**
     * For the operator signed in now; no active operator answers no.
     */
    public boolean hasAccess(String objCode, String acstype) {
        try {
            Operator operator = OperatorDao.getOperatorDao().getActiveOperator();
            return operator != null && hasAccess(objCode, acstype, operator.getId());
        } catch (SQLException e) {
            return false;
        }
    }

    /**
     * For the operator with this cloud login (the one whose PIN was just entered).
     */
    public boolean hasAccess(String objCode, String acstype, String cloudLogin) {
        try {
            return hasAccess(objCode, acstype, OperatorDao.getOperatorDao().getIdByEmail(cloudLogin));
        } catch (SQLException | IndexOutOfBoundsException e) {
            return false;
        }
    }

    private boolean hasAccess(String objCode, String acstype, Integer usrId) throws SQLException {
        if (usrId == null) {
            return false;
        }
        return GrpprvDao.getGrpprvDao().getDao()
                .queryRawValue(ACCESS_SQL, objCode, acstype, String.valueOf(usrId)) > 0;
    }
}
