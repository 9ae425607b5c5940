/*
 * Maps a JSON response whose nested "data" object holds a single boolean "status".
 */
package com.galdenix.bee.bpmc.bl.net.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DetachReturn {

    @SerializedName("data")
    @Expose
    private Data data;

    /**
     * Null when the response has no "data" object, so check it before calling getStatus().
     */
    public Data getData() {
        return data;
    }

    public static class Data {

        @SerializedName("status")
        @Expose
        private Boolean status;

        public Boolean getStatus() {
            return status;
        }
    }
}
