/*
 * Maps a JSON response with a "status" flag and a "data" array of group rows, read through
 * getData().
 */
package com.galdenix.bee.bpmc.bl.net.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ItemGroupGet {

    @SerializedName("status")
    @Expose
    private Boolean status;

    /**
     * Empty by default, so an absent key gives an empty list.
     */
    @SerializedName("data")
    @Expose
    private List<ItemGroupData> data = new ArrayList<>();

    public List<ItemGroupData> getData() {
        return data;
    }

    public static class ItemGroupData {

        @SerializedName("id")
        @Expose
        private Integer id;

        @SerializedName("code")
        @Expose
        private String code;

        @SerializedName("name")
        @Expose
        private String name;

        /**
         * level and up_id arrive as strings while id is an Integer, so matching upId to another
         * row's id needs parsing, e.g. "12" to 12.
         */
        @SerializedName("level")
        @Expose
        private String level;

        @SerializedName("up_id")
        @Expose
        private String upId;

        /**
         * Boxed, so null when "ispos" is missing.
         */
        @SerializedName("ispos")
        @Expose
        private Boolean ispos;

        public Integer getId() {
            return id;
        }

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public String getLevel() {
            return level;
        }

        public String getUpId() {
            return upId;
        }

        public Boolean getIspos() {
            return ispos;
        }
    }
}
