/*
 * Maps a JSON response with a top-level "status" flag and a nested "data" object holding its own
 * "status" plus cmpname, serial_number, item and expdate strings.
 */
package com.galdenix.bee.bpmc.bl.net.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LicReturn {

    /**
     * Separate from Data.status: getStatus() here and getData().getStatus() read two different
     * JSON keys at different depths.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;

    @SerializedName("data")
    @Expose
    private Data data;

    public Boolean getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    public static class Data {

        @SerializedName("status")
        @Expose
        private Boolean status;

        @SerializedName("cmpname")
        @Expose
        private String cmpname;

        /**
         * The "serial_number" key fills the camelCase field serialNumber.
         */
        @SerializedName("serial_number")
        @Expose
        private String serialNumber;

        @SerializedName("item")
        @Expose
        private String item;

        @SerializedName("expdate")
        @Expose
        private String expdate;

        public Boolean getStatus() {
            return status;
        }

        public String getCmpname() {
            return cmpname;
        }

        public String getSerialNumber() {
            return serialNumber;
        }

        public String getItem() {
            return item;
        }

        public String getExpdate() {
            return expdate;
        }
    }
}
