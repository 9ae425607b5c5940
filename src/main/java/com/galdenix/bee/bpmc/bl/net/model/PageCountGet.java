/*
 * Response holding one integer under the JSON key data. A reply without that key reads as 0,
 * because the field is a primitive int.
 */
package com.galdenix.bee.bpmc.bl.net.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PageCountGet {

    @SerializedName("data")
    @Expose
    private int data;

    public int getData() {
        return data;
    }
}
