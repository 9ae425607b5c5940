/*
 * Maps a JSON response whose fields sit in a nested "data" object with a boolean "status" and
 * "expdate" and "product" strings, read through getData() and then the Data getters.
 */
package com.galdenix.bee.bpmc.bl.net.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckLicReturn {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        @SerializedName("status")
        @Expose
        private Boolean status;

        @SerializedName("expdate")
        @Expose
        private String expdate;

        @SerializedName("product")
        @Expose
        private String product;

        /**
         * Boxed, so it is null when "status" is missing, and unboxing it directly would throw.
         */
        public Boolean getStatus() {
            return status;
        }

        public String getExpdate() {
            return expdate;
        }

        public String getProduct() {
            return product;
        }
    }
}
