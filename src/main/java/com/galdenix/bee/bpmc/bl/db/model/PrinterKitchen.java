/*
 * Maps one group of kitchens bound to a printer. printer_id holds the printer's key as a plain
 * Integer, not an OrmLite foreign object. PrinterKitchenD rows store this group's generated id, so
 * the group must be created before its detail rows.
 */
package com.galdenix.bee.bpmc.bl.db.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A group of kitchen categories printed on one printer.
 */
@DatabaseTable(tableName = PrinterKitchen.TBL_NAME)
public class PrinterKitchen {

    public static final String TBL_NAME = "printer_kitchen";
    public static final String ID = "id";
    public static final String PRINTER_ID = "printer_id";
    public static final String KITCHEN_NAME = "kitchen_name";

    @DatabaseField(columnName = ID, generatedId = true)
    private Integer id;
    @DatabaseField(columnName = PRINTER_ID)
    private Integer printer_id;
    @DatabaseField(columnName = KITCHEN_NAME)
    private String kitchen_name;

    public Integer getId() {
        return id;
    }

    public void setPrinter_id(Integer printer_id) {
        this.printer_id = printer_id;
    }

    public String getKitchen_name() {
        return kitchen_name;
    }

    public void setKitchen_name(String kitchen_name) {
        this.kitchen_name = kitchen_name;
    }
}
