/*
 * Request body that Gson writes with "email" and "devicetype" keys; the caller fills both through
 * the setters, and an unset field stays null.
 */
package com.galdenix.bee.bpmc.bl.net.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ListLicensePost {

    @SerializedName("email")
    @Expose
    private String email;

    @SerializedName("devicetype")
    @Expose
    private String devicetype;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setDevicetype(String devicetype) {
        this.devicetype = devicetype;
    }
}
