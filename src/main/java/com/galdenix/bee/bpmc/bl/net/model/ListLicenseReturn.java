/*
 * Maps a JSON response with a "status" flag and a "data" array of rows, each pairing a
 * "serial_number" with a "deviceinfo" string.
 */
package com.galdenix.bee.bpmc.bl.net.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ListLicenseReturn {

    @SerializedName("status")
    @Expose
    private Boolean status;

    /**
     * Empty by default, so an absent "data" key yields an empty list rather than null.
     */
    @SerializedName("data")
    @Expose
    private List<ListLicense> data = new ArrayList<>();

    public List<ListLicense> getData() {
        return data;
    }

    public static class ListLicense {

        @SerializedName("serial_number")
        @Expose
        private String serial_number;

        @SerializedName("deviceinfo")
        @Expose
        private String deviceinfo;

        public String getSerial_number() {
            return serial_number;
        }

        public String getDeviceinfo() {
            return deviceinfo;
        }
    }
}
