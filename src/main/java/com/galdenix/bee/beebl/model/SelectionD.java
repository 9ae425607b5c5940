/*
 * Maps rows of the selectiond table, each linking a Selection and an Item with a dno number. Both
 * foreign fields are stored by their referenced ids. Because foreignAutoRefresh is set, ORMLite
 * loads the referenced objects when a row is queried.
 */
package com.galdenix.bee.beebl.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = SelectionD.TBL_NAME)
public class SelectionD {

    public static final String TBL_NAME = "selectiond";

    public static final String SELECTION = "selection";
    @DatabaseField(columnName = SELECTION, foreign = true,
            foreignAutoRefresh = true)
    private Selection selection;

    public static final String DNO = "dno";
    @DatabaseField(columnName = DNO)
    private Integer dno;

    public static final String ITEM = "item";
    @DatabaseField(columnName = ITEM, foreign = true,
            foreignAutoRefresh = true)
    private Item item;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public static final String ID = "id";
    /**
     * Marked id rather than generatedId, so the caller must set this key before the row is
     * created.
     */
    @DatabaseField(columnName = ID, id = true)
    private Integer id;

    public Selection getSelection() {
        return selection;
    }

    public void setSelection(Selection selection) {
        this.selection = selection;
    }

    public Integer getDno() {
        return dno;
    }

    public void setDno(Integer dno) {
        this.dno = dno;
    }

    public Item getItem() {
        return item;
    }

    public void setItem(Item item) {
        this.item = item;
    }
}
