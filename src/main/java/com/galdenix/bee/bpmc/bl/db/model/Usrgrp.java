/*
 * Maps one user-group membership through OrmLite. An object is built from a back end record by the
 * copying constructor or read back through the no-argument one. The id comes from that record, so
 * saving the same record twice targets the same row.
 */
package com.galdenix.bee.bpmc.bl.db.model;

import com.galdenix.bee.bpmc.bl.net.model.UsrgrpGet;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Membership of a user in a user group.
 */
@DatabaseTable(tableName = Usrgrp.TBL_NAME)
public class Usrgrp {

    public static final String TBL_NAME = "usrgrp";
    public static final String ID = "id";
    public static final String USR_CODE = "usr_code";
    public static final String DISABLED = "disabled";
    public static final String USR_ID = "usr_id";
    public static final String GRP_ID = "grp_id";
    public static final String UPDATED_AT = "updated_at";

    @DatabaseField(columnName = ID, id = true)
    private int id;
    @DatabaseField(columnName = USR_CODE)
    private String usr_code;
    @DatabaseField(columnName = DISABLED)
    private boolean disabled;
    @DatabaseField(columnName = USR_ID)
    private Integer usr_id;
    @DatabaseField(columnName = GRP_ID)
    private Integer grp_id;
    @DatabaseField(columnName = UPDATED_AT)
    private String updated_at;

    /**
     * OrmLite needs a no-argument constructor to create objects when it reads rows.
     */
    public Usrgrp() {
    }

    /**
     * Copies every field of the record, keeping updated_at as the string it arrives in, unlike the
     * Date used by PriceLvl.
     */
    public Usrgrp(UsrgrpGet.DataPrivilege data) {
        this.id = data.getId();
        this.usr_code = data.getUsr_code();
        this.disabled = data.isDisabled();
        this.usr_id = data.getUsr_id();
        this.grp_id = data.getGrp_id();
        this.updated_at = data.getUpdated_at();
    }
}
