/*
 * Request body for Gson with cashierid, serial_number and device_info keys; every field is null
 * until its setter is called.
 */
package com.galdenix.bee.bpmc.bl.net.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CashierPost {

    @SerializedName("cashierid")
    @Expose
    private Long cashierid;

    @SerializedName("serial_number")
    @Expose
    private String serial_number;

    @SerializedName("device_info")
    @Expose
    private String device_info;

    /**
     * Takes a primitive long and boxes it into the Long field, so once set the field cannot be
     * null.
     */
    public void setCashierid(long cashierid) {
        this.cashierid = cashierid;
    }

    public void setSerial_number(String serial_number) {
        this.serial_number = serial_number;
    }

    public void setDevice_info(String device_info) {
        this.device_info = device_info;
    }
}
