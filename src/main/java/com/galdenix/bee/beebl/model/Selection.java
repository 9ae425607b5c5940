/*
 * Maps one row of the selection table: a caller-supplied integer id, code, name and note text, a
 * nullable active flag, and two primitive flags for multiple quantity and multiple selection that
 * are never null.
 */
package com.galdenix.bee.beebl.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A selection group of an add-on; its items are the SelectionD rows.
 */
@DatabaseTable(tableName = Selection.TBL_NAME)
public class Selection {

    public static final String TBL_NAME = "selection";
    public static final String ID = "id";
    public static final String CODE = "code";
    public static final String NAME = "name";
    public static final String NOTE = "note";
    public static final String ACTIVE = "active";
    public static final String MULTIQTY = "multiqty";
    public static final String MULTISELECT = "multiselect";

    /**
     * Primary key supplied by the caller rather than generated, so setId must run before the row
     * is created.
     */
    @DatabaseField(columnName = ID, id = true)
    private Integer id;
    @DatabaseField(columnName = CODE)
    private String code;
    @DatabaseField(columnName = NAME)
    private String name;
    @DatabaseField(columnName = NOTE)
    private String note;
    /**
     * Boxed and only settable here; a missing value stays null rather than false.
     */
    @DatabaseField(columnName = ACTIVE)
    private Boolean active;
    /**
     * Primitive flags start false on a new instance and are read through is-prefixed getters,
     * unlike active.
     */
    @DatabaseField(columnName = MULTIQTY)
    private boolean multiQty;
    @DatabaseField(columnName = MULTISELECT)
    private boolean multiSelect;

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

    public void setNote(String note) {
        this.note = note;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public boolean isMultiQty() {
        return multiQty;
    }

    public void setMultiQty(boolean multiQty) {
        this.multiQty = multiQty;
    }

    public boolean isMultiSelect() {
        return multiSelect;
    }

    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }
}
