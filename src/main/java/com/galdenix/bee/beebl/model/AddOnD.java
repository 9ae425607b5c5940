/*
 * An ORMLite entity for the addond table: each row links one AddOn to one Selection and carries a
 * skip flag, and both links load as full objects when the row is read.
 */
package com.galdenix.bee.beebl.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One choice line of an AddOn: a Selection offered in the group, at position idx.
 */
@DatabaseTable(tableName = AddOnD.TBL_NAME)
public class AddOnD {

    public static final String TBL_NAME = "addond";
    public static final String IDX = "idx";
    public static final String ADDON = "addon";
    public static final String SELECTION = "selection";
    public static final String SKIP = "skip";

    /**
     * idx is the primary key of the whole table, so each value can appear only once across all
     * groups, not once per group.
     */
    @DatabaseField(columnName = IDX, id = true)
    private Integer idx;
    /**
     * The column stores the group's id; foreignAutoRefresh makes reading a row also query the
     * addon table to fill in this object.
     */
    @DatabaseField(columnName = ADDON, foreign = true, foreignAutoRefresh = true)
    private AddOn addOn;
    @DatabaseField(columnName = SELECTION, foreign = true, foreignAutoRefresh = true)
    private Selection selection;
    @DatabaseField(columnName = SKIP)
    private boolean skip;

    public void setIdx(Integer idx) {
        this.idx = idx;
    }

    public void setAddOn(AddOn addOn) {
        this.addOn = addOn;
    }

    public Selection getSelection() {
        return selection;
    }

    public void setSelection(Selection selection) {
        this.selection = selection;
    }

    public boolean isSkip() {
        return skip;
    }

    public void setSkip(boolean skip) {
        this.skip = skip;
    }
}
