/*
 * Request body holding one "serial_number" value, set only by the constructor because the class
 * has no setters.
 */
package com.galdenix.bee.bpmc.bl.net.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DetachPost {

    @SerializedName("serial_number")
    @Expose
    private String serial_number;

    public DetachPost(String serial_number) {
        this.serial_number = serial_number;
    }
}
