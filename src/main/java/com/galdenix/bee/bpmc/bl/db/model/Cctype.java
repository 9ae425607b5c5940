/*
 * Maps the cc_type table with ORMLite. The database generates the integer id, while the code and
 * its description are plain strings read and written through accessors.
 */
package com.galdenix.bee.bpmc.bl.db.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A card type that payments can be made with.
 */
@DatabaseTable(tableName = Cctype.TBL_NAME)
public class Cctype {

    public static final String TBL_NAME = "cc_type";
    public static final String ID = "id";
    public static final String CCTYPE = "cctype";
    public static final String CCTYPEDESC = "cctypedesc";

    /**
     * Assigned by the database on create; no accessor exposes it, so only ORMLite reads and sets
     * it.
     */
    @DatabaseField(columnName = ID, generatedId = true)
    private Integer id;
    @DatabaseField(columnName = CCTYPE)
    private String cctype;
    @DatabaseField(columnName = CCTYPEDESC)
    private String cctypedesc;

    public String getCctype() {
        return cctype;
    }

    public void setCctype(String cctype) {
        this.cctype = cctype;
    }

    public String getCctypedesc() {
        return cctypedesc;
    }

    public void setCctypedesc(String cctypedesc) {
        this.cctypedesc = cctypedesc;
    }
}
