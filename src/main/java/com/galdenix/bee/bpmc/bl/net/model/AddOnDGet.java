/*
 * Maps a JSON reply through Gson into a data array of Datum rows, each pairing an idx, addon_id
 * and selectaddon_id with an isskip flag. getData returns the parsed list, or the empty list the
 * field starts with when the reply has no data key.
 */
package com.galdenix.bee.bpmc.bl.net.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AddOnDGet {

    @SerializedName("status")
    @Expose
    private Boolean status;

    @SerializedName("data")
    @Expose
    private List<Datum> data = new ArrayList<>();

    public List<Datum> getData() {
        return data;
    }

    public static class Datum {

        @SerializedName("idx")
        @Expose
        private Integer idx;

        @SerializedName("addon_id")
        @Expose
        private Integer addon_id;

        @SerializedName("selectaddon_id")
        @Expose
        private Integer selectaddon_id;

        /**
         * A primitive, so a row without an isskip key reads as false, unlike the Integer ids,
         * which stay null.
         */
        @SerializedName("isskip")
        @Expose
        private boolean isskip;

        public Integer getIdx() {
            return idx;
        }

        public Integer getAddon_id() {
            return addon_id;
        }

        public Integer getSelectaddon_id() {
            return selectaddon_id;
        }

        public boolean isIsskip() {
            return isskip;
        }
    }
}
