/*
 * Maps a row of the "itgrp" table through ORMLite: a code, a name, two integers, a sync time and a
 * flag, with accessors that do no checks. No column is generated, so the id must be set before a
 * row is created.
 */
package com.galdenix.bee.beebl.model;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable(tableName = "itgrp")
public class Itgrp {

    public static final String TBL_NAME = "itgrp";
    /**
     * The key column is "itgrpid", not "id" as in the other models, so lookups by key must use
     * this constant.
     */
    public static final String ID = "itgrpid";
    public static final String KODE = "code";
    public static final String NAME = "name";
    public static final String UP_ID = "up_id";
    public static final String LEVEL = "level";
    public static final String LASTSYNC = "last_sync";
    public static final String IS_POS = "ispos";

    @DatabaseField(columnName = ID, id = true)
    private Integer id;

    @DatabaseField(columnName = KODE)
    private String kode;

    @DatabaseField(columnName = NAME)
    private String name;

    @DatabaseField(columnName = LEVEL)
    private Integer level;

    @DatabaseField(columnName = UP_ID)
    private Integer upId;
    
    /**
     * DATE_LONG stores the Date as its millisecond count in a numeric column.
     */
    @DatabaseField(columnName = LASTSYNC, dataType = DataType.DATE_LONG)
    private Date lastSync;
    
    /**
     * A primitive boolean, so it is saved as false unless setPos is called.
     */
    @DatabaseField(columnName = IS_POS)
    private boolean pos;

    /**
     * ORMLite needs a no-argument constructor to build objects from query results.
     */
    public Itgrp() {
    }

    /**
     * Sets only the name; id stays null and must be assigned before the object is created as a
     * row.
     */
    public Itgrp(String name) {
        setName(name);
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

    public boolean isPos() {
        return pos;
    }

    public void setPos(boolean pos) {
        this.pos = pos;
    }
    
}
