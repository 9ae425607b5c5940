/*
 * Maps one link between a PrinterKitchen group and a kitchen. printer_kitchen_id carries the
 * group's generated id and kitchen_id carries the kitchen's key, both as plain Integers. Nothing
 * cascades, so deleting a group leaves its link rows in place unless they are deleted too.
 */
package com.galdenix.bee.bpmc.bl.db.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One kitchen category of a PrinterKitchen group.
 */
@DatabaseTable(tableName = PrinterKitchenD.TBL_NAME)
public class PrinterKitchenD {

    public static final String TBL_NAME = "printer_kitchend";
    public static final String ID = "id";
    public static final String PRINTER_KITCHEN_ID = "printer_kitchen_id";
    public static final String KITCHEN_ID = "kitchen_id";

    @DatabaseField(columnName = ID, generatedId = true)
    private Integer id;
    @DatabaseField(columnName = PRINTER_KITCHEN_ID)
    private Integer printer_kitchen_id;
    @DatabaseField(columnName = KITCHEN_ID)
    private Integer kitchen_id;

    public void setPrinter_kitchen_id(Integer printer_kitchen_id) {
        this.printer_kitchen_id = printer_kitchen_id;
    }

    public Integer getKitchen_id() {
        return kitchen_id;
    }

    public void setKitchen_id(Integer kitchen_id) {
        this.kitchen_id = kitchen_id;
    }
}
