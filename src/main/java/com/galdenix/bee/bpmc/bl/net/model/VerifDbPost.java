/*
 * Request body with a single serial string, set through setSerial and written under the JSON key
 * serial.
 */
package com.galdenix.bee.bpmc.bl.net.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VerifDbPost {

    @SerializedName("serial")
    @Expose
    private String serial;

    public void setSerial(String serial) {
        this.serial = serial;
    }
}
