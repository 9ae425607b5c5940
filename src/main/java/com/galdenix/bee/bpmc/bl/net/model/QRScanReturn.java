/*
 * Response carrying the values of the JSON keys username and apikey, both strings exposed through
 * getters.
 */
package com.galdenix.bee.bpmc.bl.net.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QRScanReturn {

    @SerializedName("username")
    @Expose
    private String username;

    @SerializedName("apikey")
    @Expose
    private String apikey;

    public String getUsername() {
        return username;
    }

    public String getApikey() {
        return apikey;
    }
}
