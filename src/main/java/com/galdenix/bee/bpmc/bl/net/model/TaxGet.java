/*
 * Response listing TaxData items made of code, name and expr strings. The list starts empty, so a
 * reply without data returns an empty list. expr is kept as the raw text received, with no parsing
 * here.
 */
package com.galdenix.bee.bpmc.bl.net.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TaxGet {

    @SerializedName("status")
    @Expose
    private Boolean status;

    @SerializedName("data")
    @Expose
    private List<TaxData> data = new ArrayList<>();

    public List<TaxData> getData() {
        return data;
    }

    public static class TaxData {

        @SerializedName("code")
        @Expose
        private String code;

        @SerializedName("name")
        @Expose
        private String name;

        @SerializedName("expr")
        @Expose
        private String expr;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public String getExpr() {
            return expr;
        }
    }
}
