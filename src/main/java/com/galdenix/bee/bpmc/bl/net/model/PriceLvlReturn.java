/*
 * Response with a status flag and a list of PriceLvlData entries, each with an id, a code and a
 * name.
 */
package com.galdenix.bee.bpmc.bl.net.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PriceLvlReturn {

    @SerializedName("status")
    @Expose
    private Boolean status;

    /**
     * The list starts empty, so getData gives an empty list rather than null when the reply has no
     * data key.
     */
    @SerializedName("data")
    @Expose
    private List<PriceLvlData> data = new ArrayList<>();

    public List<PriceLvlData> getData() {
        return data;
    }

    /**
     * Read-only entry filled by Gson. The id is a boxed Integer, so a row without id returns null
     * from getId.
     */
    public static class PriceLvlData {

        @SerializedName("id")
        @Expose
        private Integer id;

        @SerializedName("code")
        @Expose
        private String code;

        @SerializedName("name")
        @Expose
        private String name;

        public Integer getId() {
            return id;
        }

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }
}
