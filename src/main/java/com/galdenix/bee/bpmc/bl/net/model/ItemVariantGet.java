/*
 * Maps a JSON response with a "status" flag and a "data" array of rows pairing an item_id with a
 * variant_id, each with its own id.
 */
package com.galdenix.bee.bpmc.bl.net.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ItemVariantGet {

    @SerializedName("status")
    @Expose
    private Boolean status;

    /**
     * Empty by default, so an absent "data" key yields an empty list.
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

        /**
         * Boxed like the other ids, so null when the key is missing.
         */
        @SerializedName("item_id")
        @Expose
        private Integer item_id;

        @SerializedName("variant_id")
        @Expose
        private Integer variant_id;

        public Integer getId() {
            return id;
        }

        public Integer getItem_id() {
            return item_id;
        }

        public Integer getVariant_id() {
            return variant_id;
        }
    }
}
