/*
 * Maps a JSON reply through Gson into a status flag and a data list of BpCodeReturn pairs, each an
 * id and a code, both kept as strings.
 */
package com.galdenix.bee.bpmc.bl.net.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class BpReturn {

    @SerializedName("status")
    @Expose
    private Boolean status;

    @SerializedName("data")
    @Expose
    private List<BpCodeReturn> data = new ArrayList<>();

    /**
     * Boxed Boolean that is null when the reply omits status, so compare with Boolean.TRUE.equals
     * before branching on it.
     */
    public Boolean getStatus() {
        return status;
    }

    public List<BpCodeReturn> getData() {
        return data;
    }

    public static class BpCodeReturn {

        @SerializedName("id")
        @Expose
        private String id;

        @SerializedName("code")
        @Expose
        private String code;

        public String getId() {
            return id;
        }

        public String getCode() {
            return code;
        }
    }
}
