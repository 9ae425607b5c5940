/*
 * Maps a JSON response with a "status" flag and a "data" array of rows pairing an item_id with a
 * kitchen_id, each with its own id and created and updated strings, read through getData().
 */
package com.galdenix.bee.bpmc.bl.net.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ItemKitchenGet {

    @SerializedName("status")
    @Expose
    private Boolean status;

    /**
     * Empty by default, so an absent "data" key gives an empty list rather than null.
     */
    @SerializedName("data")
    @Expose
    private List<ItemKitchenData> data = new ArrayList<>();

    public List<ItemKitchenData> getData() {
        return data;
    }

    public static class ItemKitchenData {

        @SerializedName("id")
        @Expose
        private Integer id;

        /**
         * Boxed like id and kitchen_id, so each is null when its key is missing.
         */
        @SerializedName("item_id")
        @Expose
        private Integer item_id;

        @SerializedName("kitchen_id")
        @Expose
        private Integer kitchen_id;

        /**
         * Kept as raw JSON strings, like the other created and updated fields; no date parsing or
         * user lookup happens here.
         */
        @SerializedName("created_at")
        @Expose
        private String created_at;

        @SerializedName("created_by")
        @Expose
        private String created_by;

        @SerializedName("updated_at")
        @Expose
        private String updated_at;

        @SerializedName("updated_by")
        @Expose
        private String updated_by;

        public Integer getId() {
            return id;
        }

        public Integer getItem_id() {
            return item_id;
        }

        public Integer getKitchen_id() {
            return kitchen_id;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getCreated_by() {
            return created_by;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public String getUpdated_by() {
            return updated_by;
        }
    }
}
