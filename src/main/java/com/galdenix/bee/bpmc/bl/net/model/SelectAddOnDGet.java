/*
 * Response whose data list holds Datum rows of dno, item_id and selectaddon_id. The list is preset
 * empty, so a reply without data yields an empty list rather than null.
 */
package com.galdenix.bee.bpmc.bl.net.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SelectAddOnDGet {

    @SerializedName("status")
    @Expose
    private Boolean status;

    @SerializedName("data")
    @Expose
    private List<Datum> data = new ArrayList<>();

    public List<Datum> getData() {
        return data;
    }

    /**
     * Every value is a boxed Integer, so a key missing from a row reads back as null. Unboxing it
     * into an int then throws NullPointerException.
     */
    public static class Datum {

        @SerializedName("dno")
        @Expose
        private Integer dno;

        @SerializedName("item_id")
        @Expose
        private Integer item_id;

        @SerializedName("selectaddon_id")
        @Expose
        private Integer selectaddon_id;

        public Integer getDno() {
            return dno;
        }

        public Integer getItem_id() {
            return item_id;
        }

        public Integer getSelectaddon_id() {
            return selectaddon_id;
        }
    }
}
