/*
 * Maps a JSON response with a "status" flag and a "data" array of price rows read through
 * getData().
 */
package com.galdenix.bee.bpmc.bl.net.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ItemPriceGet {

    @SerializedName("status")
    @Expose
    private Boolean status;

    @SerializedName("data")
    @Expose
    private List<ItemPriceData> data = new ArrayList<>();

    public List<ItemPriceData> getData() {
        return data;
    }

    public static class ItemPriceData {

        /**
         * "item_id" and "itemid" are two distinct JSON keys: the first fills the Integer itemId,
         * the second the String itemid, and either can be null alone.
         */
        @SerializedName("item_id")
        @Expose
        private Integer itemId;

        @SerializedName("itemid")
        @Expose
        private String itemid;

        @SerializedName("pricelvl_id")
        @Expose
        private Integer pricelvlId;

        /**
         * Kept as a string; arithmetic needs the caller to parse it first.
         */
        @SerializedName("price1")
        @Expose
        private String price1;

        public Integer getItemId() {
            return itemId;
        }

        public String getItemid() {
            return itemid;
        }

        public Integer getPricelvlId() {
            return pricelvlId;
        }

        public String getPrice1() {
            return price1;
        }
    }
}
