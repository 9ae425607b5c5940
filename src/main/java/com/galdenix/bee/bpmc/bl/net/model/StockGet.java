/*
 * Reads a stock reply made of a status flag and a list under "data"; Datum declares no fields, so
 * Gson drops every entry's contents.
 */
package com.galdenix.bee.bpmc.bl.net.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StockGet {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("data")
    @Expose
    private List<Datum> data = null;

    public class Datum {


    }
}
