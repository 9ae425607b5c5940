/*
 * Request body for Gson with sernum and deviceinfo string keys; both stay null until their setters
 * are called.
 */
package com.galdenix.bee.bpmc.bl.net.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckLicPost {

    @SerializedName("sernum")
    @Expose
    private String sernum;

    @SerializedName("deviceinfo")
    @Expose
    private String deviceinfo;

    public void setSernum(String sernum) {
        this.sernum = sernum;
    }

    public void setDeviceinfo(String deviceinfo) {
        this.deviceinfo = deviceinfo;
    }
}
