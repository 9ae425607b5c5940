/*
 * Maps a JSON reply through Gson into a data list of DataCctype pairs, each a cctype string and
 * its cctypedesc text. getData returns the empty starting list when no data key arrives.
 */
package com.galdenix.bee.bpmc.bl.net.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CctypeGet {

    @SerializedName("status")
    @Expose
    private Boolean status;

    @SerializedName("data")
    @Expose
    private List<DataCctype> data = new ArrayList<>();

    public List<DataCctype> getData() {
        return data;
    }

    public static class DataCctype {

        @SerializedName("cctype")
        @Expose
        private String cctype;

        @SerializedName("cctypedesc")
        @Expose
        private String cctypedesc;

        public String getCctype() {
            return cctype;
        }

        public String getCctypedesc() {
            return cctypedesc;
        }
    }
}
