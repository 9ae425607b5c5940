/*
 * Maps a JSON response with a "status" flag and a "data" array of item rows, each holding an
 * Integer id, text fields, two unit strings, a bucket and objkey pair and two Boolean flags. Gson
 * builds the Datum entries and callers read them through getData().
 */
package com.galdenix.bee.bpmc.bl.net.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ItemGet {

    @SerializedName("status")
    @Expose
    private Boolean status;

    /**
     * Empty by default, so an absent "data" key yields an empty list rather than null.
     */
    @SerializedName("data")
    @Expose
    private List<Datum> data = new ArrayList<>();

    public List<Datum> getData() {
        return data;
    }

    public static class Datum {

        @SerializedName("id")
        @Expose
        private Integer id;

        @SerializedName("code")
        @Expose
        private String code;

        @SerializedName("name1")
        @Expose
        private String name1;

        /**
         * Read as a String, unlike the Integer id, so matching it against integer ids needs
         * parsing, e.g. "3" to 3.
         */
        @SerializedName("itemgrp1_id")
        @Expose
        private String itemgrp1Id;

        @SerializedName("saleunit")
        @Expose
        private String saleunit;

        @SerializedName("stockunit")
        @Expose
        private String stockunit;

        @SerializedName("bucket")
        @Expose
        private String bucket;

        @SerializedName("objkey")
        @Expose
        private String objkey;

        /**
         * Boxed, as is ispos, so a missing key gives null rather than false and must be checked
         * before unboxing.
         */
        @SerializedName("active")
        @Expose
        private Boolean active;

        @SerializedName("ispos")
        @Expose
        private Boolean ispos;

        public Integer getId() {
            return id;
        }

        public String getCode() {
            return code;
        }

        public String getName1() {
            return name1;
        }

        public String getItemgrp1Id() {
            return itemgrp1Id;
        }

        public String getSaleunit() {
            return saleunit;
        }

        public String getStockunit() {
            return stockunit;
        }

        public String getBucket() {
            return bucket;
        }

        public String getObjkey() {
            return objkey;
        }

        public Boolean getActive() {
            return active;
        }

        public Boolean getIspos() {
            return ispos;
        }
    }
}
