/*
 * Response with a Boolean status and the string under the key data, which is stored in the field
 * responses and read through getResponses.
 */
package com.galdenix.bee.bpmc.bl.net.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegisterReturn {

    @SerializedName("status")
    @Expose
    private Boolean status;

    @SerializedName("data")
    @Expose
    private String responses;

    public Boolean getStatus() {
        return status;
    }

    public String getResponses() {
        return responses;
    }
}
