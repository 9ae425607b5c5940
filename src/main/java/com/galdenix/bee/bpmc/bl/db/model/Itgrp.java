/*
 * Maps one row of the itgrp table through ORMLite. Each row is keyed by a caller-assigned itgrpid
 * and holds a code, name, level and up_id. The last sync time is stored as epoch milliseconds
 * through DATE_LONG.
 */
package com.galdenix.bee.bpmc.bl.db.model;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable(tableName = "itgrp")
public class Itgrp {

    public final static String TBL_NAME = "itgrp";
    public final static String ID = "itgrpid";
    public final static String KODE = "code";
    public final static String NAME = "name";
    public final static String UP_ID = "up_id";
    public static final String LEVEL = "level";
    public final static String LASTSYNC= "last_sync";

    /**
     * The key column is itgrpid, not id, so queries must use the ID constant. The key is not
     * generated, so it must be set before the row is created.
     */
    @DatabaseField(id = true, generatedId = false, columnName = ID)
    private Integer id;
    @DatabaseField(columnName = KODE)
    private String kode;
    @DatabaseField(columnName = NAME)
    private String name;
    @DatabaseField(columnName = LEVEL)
    private Integer level;
    /**
     * up_id is a plain Integer rather than a foreign-object field, so ORMLite neither loads nor
     * checks any row it refers to.
     */
    @DatabaseField(columnName = UP_ID)
    private Integer upId;
    @DatabaseField(columnName = LASTSYNC, dataType = DataType.DATE_LONG)
    private Date lastSync;

    public Itgrp() {

    }

    /**
     * Sets only the name. The id, code, level, upId and lastSync stay null until set.
     */
    public Itgrp(String name) {
        super();
        this.setName(name);
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getKode() {
        return kode;
    }

    public void setKode(String kode) {
        this.kode = kode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public Integer getUpId() {
        return upId;
    }

    public void setUpId(Integer upId) {
        this.upId = upId;
    }

    public Date getLastSync() {
        return lastSync;
    }

    public void setLastSync(Date lastSync) {
        this.lastSync = lastSync;
    }
}
