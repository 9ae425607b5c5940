/*
 * Maps a variant row: caller-supplied id, code and name, a foreign Itgrp that ORMLite reloads
 * whenever the variant is read, and two primitive flags whose columns are isfavorit and
 * isavaiable.
 */
package com.galdenix.bee.beebl.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * An item variant group of an item group, shown on the sale screen when available.
 */
@DatabaseTable(tableName = Variant.TBL_NAME)
public class Variant {

    public static final String TBL_NAME = "variant";
    public static final String ID = "id";
    public static final String CODE = "code";
    public static final String NAME = "name";
    public static final String ITGRP = "itgrp";
    public static final String ISFAVORIT = "isfavorit";
    /**
     * The column keeps the spelling isavaiable, and so do the field and accessors; queries must
     * match it exactly.
     */
    public static final String ISAVAIABLE = "isavaiable";

    @DatabaseField(columnName = ID, id = true)
    private Integer id;
    @DatabaseField(columnName = CODE)
    private String code;
    @DatabaseField(columnName = NAME)
    private String name;
    /**
     * Only the group's id is stored; auto refresh costs one lookup per variant read.
     */
    @DatabaseField(columnName = ITGRP, foreign = true, foreignAutoRefresh = true)
    private Itgrp itgrp;
    /**
     * Primitive, so never null and false on a new instance.
     */
    @DatabaseField(columnName = ISFAVORIT)
    private boolean favorit;
    @DatabaseField(columnName = ISAVAIABLE)
    private boolean avaiable;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setItgrp(Itgrp itgrp) {
        this.itgrp = itgrp;
    }

    public boolean isFavorit() {
        return favorit;
    }

    public void setFavorit(boolean favorit) {
        this.favorit = favorit;
    }

    public boolean isAvaiable() {
        return avaiable;
    }

    public void setAvaiable(boolean avaiable) {
        this.avaiable = avaiable;
    }
}
