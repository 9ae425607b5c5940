package com.galdenix.bee.beebl.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = AddOnD.TBL_NAME)
public class AddOnD {

    public static final String TBL_NAME = "addond";
    public static final String ID = "id";
    public static final String ADDON = "addon";
    public static final String SELECTION = "selection";
    public static final String SKIP = "skip";

    @DatabaseField(columnName = ID, id = true)
    private Integer idx;
    @DatabaseField(columnName = ADDON, foreign = true, foreignAutoRefresh = true)
    private AddOn addOn;
    @DatabaseField(columnName = SELECTION, foreign = true, foreignAutoRefresh = true)
    private Selection selection;
    @DatabaseField(columnName = SKIP)
    private boolean skip;

    public Integer getIdx() {
        return idx;
    }

    public void setIdx(Integer idx) {
        this.idx = idx;
    }

    public AddOn getAddOn() {
        return addOn;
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
