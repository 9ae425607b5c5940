/*
 * Request body whose bparray key carries Bp objects for Gson; addBp appends one, and getBpArray
 * returns the same list, so edits through it change what is sent.
 */
package com.galdenix.bee.bpmc.bl.net.model;

import com.galdenix.bee.beebl.model.Bp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class BpPost {

    @SerializedName("bparray")
    @Expose
    private List<Bp> bpArray = new ArrayList<>();

    public void addBp(Bp bp) {
        bpArray.add(bp);
    }

    public List<Bp> getBpArray() {
        return bpArray;
    }
}
