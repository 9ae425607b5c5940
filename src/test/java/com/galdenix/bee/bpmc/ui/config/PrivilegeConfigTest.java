/*
 * Checks that PrivilegeConfig grants an access type on object code 845005 only where the stored
 * operators, group privileges and user-group links allow it. The test initialises Db with a
 * DbHelper and creates the three tables. It then adds rows through the DAOs and queries the
 * PrivilegeConfig singleton with and without a cloud login.
 */
package com.galdenix.bee.bpmc.ui.config;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galdenix.bee.beebl.helper.Db;
import com.galdenix.bee.beebl.helper.DbHelper;
import com.galdenix.bee.bpmc.bl.db.dao.GrpprvDao;
import com.galdenix.bee.bpmc.bl.db.dao.OperatorDao;
import com.galdenix.bee.bpmc.bl.db.dao.UsrgrpDao;
import com.galdenix.bee.bpmc.bl.db.model.Grpprv;
import com.galdenix.bee.bpmc.bl.db.model.Operator;
import com.galdenix.bee.bpmc.bl.db.model.Usrgrp;
import com.galdenix.bee.bpmc.bl.net.model.UsrgrpGet;
import com.google.gson.Gson;
import com.j256.ormlite.table.TableUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrivilegeConfigTest {

    @Test
    public void onlyAGroupWithTheEnabledPrivilegeMay() throws Exception {
        DbHelper helper = new DbHelper(RuntimeEnvironment.getApplication(), null, 1);
        Db.getInstance().init(RuntimeEnvironment.getApplication(), helper);
        // The tables are created before any DAO adds a row to them.
        TableUtils.createTableIfNotExists(helper.getConnectionSource(), Operator.class);
        TableUtils.createTableIfNotExists(helper.getConnectionSource(), Grpprv.class);
        TableUtils.createTableIfNotExists(helper.getConnectionSource(), Usrgrp.class);

        // Operator 5 is active and operator 6 is inactive; their cloud logins are what the
        // three-argument hasAccess calls pass.
        OperatorDao.getOperatorDao().add(operator(5, "kasir@toko", true));
        OperatorDao.getOperatorDao().add(operator(6, "pelayan@toko", false));
        // Groups 7 and 8 both enable DEL, group 7 also has a disabled DISC row, and no group has
        // PRICE_EDIT.
        GrpprvDao.getGrpprvDao().add(privilege(7, "DEL", true));
        GrpprvDao.getGrpprvDao().add(privilege(8, "DEL", true));
        GrpprvDao.getGrpprvDao().add(privilege(7, "DISC", false));
        // Operator 5 is linked to group 7 by an enabled link, and operator 6 to group 8 by a
        // disabled one.
        UsrgrpGet groups = new Gson().fromJson("{\"data\":["
                + "{\"id\":1,\"usr_id\":5,\"grp_id\":7,\"disabled\":false},"
                + "{\"id\":2,\"usr_id\":6,\"grp_id\":8,\"disabled\":true}]}", UsrgrpGet.class);
        for (UsrgrpGet.DataPrivilege d : groups.getData()) {
            UsrgrpDao.getUsrgrpDao().add(new Usrgrp(d));
        }

        PrivilegeConfig pc = PrivilegeConfig.getInstance();
        // Without a login, DEL is expected to pass, DISC to fail because its only row is disabled,
        // and PRICE_EDIT to fail because it has no row.
        assertTrue(pc.hasAccess("845005", "DEL"));
        assertFalse(pc.hasAccess("845005", "DISC"));
        assertFalse(pc.hasAccess("845005", "PRICE_EDIT"));
        assertTrue(pc.hasAccess("845005", "DEL", "kasir@toko"));
        // pelayan@toko is both inactive and on a disabled link, so this case cannot show which of
        // the two denies it.
        assertFalse(pc.hasAccess("845005", "DEL", "pelayan@toko"));
        // nobody@toko has no operator row.
        assertFalse(pc.hasAccess("845005", "DEL", "nobody@toko"));
    }

    private static Operator operator(int id, String login, boolean active) {
        Operator operator = new Operator();
        operator.setId(id);
        operator.setCloudLogin(login);
        operator.setActive(active);
        return operator;
    }

    /**
     * Every privilege is on object code 845005, the code that all the assertions query.
     */
    private static Grpprv privilege(int grpId, String acstype, boolean enabled) {
        Grpprv grpprv = new Grpprv();
        grpprv.setObjcode("845005");
        grpprv.setAcstype(acstype);
        grpprv.setIsenable(enabled);
        grpprv.setGrpid(grpId);
        return grpprv;
    }
}
