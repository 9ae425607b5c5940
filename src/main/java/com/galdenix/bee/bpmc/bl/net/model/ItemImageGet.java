/*
 * Maps a JSON response with a "status" flag and a "data" array of rows, each pairing an Integer
 * refid with "bucket" and "objkey" strings.
 */
package com.galdenix.bee.bpmc.bl.net.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ItemImageGet {

    @SerializedName("status")
    @Expose
    private Boolean status;

    /**
     * Empty by default, so an absent "data" key yields an empty list.
     */
    @SerializedName("data")
    @Expose
    private List<Data> data = new ArrayList<>();

    public List<Data> getData() {
        return data;
    }

    public static class Data {

        /**
         * Boxed, so null when "refid" is missing.
         */
        @SerializedName("refid")
        @Expose
        private Integer refid;

        @SerializedName("bucket")
        @Expose
        private String bucket;

        @SerializedName("objkey")
        @Expose
        private String objkey;

        public Integer getRefid() {
            return refid;
        }

        public String getBucket() {
            return bucket;
        }

        public String getObjkey() {
            return objkey;
        }
    }
}
