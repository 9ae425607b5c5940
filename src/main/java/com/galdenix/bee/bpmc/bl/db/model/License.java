/*
 * Maps one row of the license table through OrmLite. The column-name constants feed the
 * annotations, so changing a constant's value changes the column a field maps to, and databases
 * already created with the old name would no longer match.
 */
package com.galdenix.bee.bpmc.bl.db.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * The licence of this device, as returned by the back end.
 */
@DatabaseTable(tableName = License.TBL_NAME)
public class License {

    public static final String TBL_NAME = "license";
    public static final String ID = "id";
    public static final String LICNUMBER = "licnumber";
    public static final String LICNAME = "licname";
    public static final String EXPDATE = "expdate";
    public static final String ITEM = "item";

    /**
     * The id is not generated: the caller sets it before create. A second create with the same id
     * breaks the primary key, while createOrUpdate replaces the row.
     */
    @DatabaseField(columnName = ID, id = true)
    private Integer id;
    @DatabaseField(columnName = LICNUMBER)
    private String licNumber;
    @DatabaseField(columnName = LICNAME)
    private String licName;
    /**
     * Kept with OrmLite's default date persister, and null until setLicExp is called.
     */
    @DatabaseField(columnName = EXPDATE)
    private Date licExp;
    @DatabaseField(columnName = ITEM)
    private String item;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getLicNumber() {
        return licNumber;
    }

    public void setLicNumber(String licNumber) {
        this.licNumber = licNumber;
    }

    public String getLicName() {
        return licName;
    }

    public void setLicName(String licName) {
        this.licName = licName;
    }

    public Date getLicExp() {
        return licExp;
    }

    public void setLicExp(Date licExp) {
        this.licExp = licExp;
    }

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }
}
