/*
 * Maps a JSON reply through Gson into a data list of DataBranchUser rows, each with a usr_id,
 * name, login, pin and its own status flag.
 */
package com.galdenix.bee.bpmc.bl.net.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class BranchUserReturn {

    @SerializedName("status")
    @Expose
    private Boolean status;

    @SerializedName("data")
    @Expose
    private List<DataBranchUser> data = new ArrayList<>();

    public List<DataBranchUser> getData() {
        return data;
    }

    public static class DataBranchUser {

        /**
         * The JSON key usr_id maps to usrId; boxed, so it is null when a row omits the key.
         */
        @SerializedName("usr_id")
        @Expose
        private Integer usrId;

        @SerializedName("name")
        @Expose
        private String name;

        @SerializedName("login")
        @Expose
        private String login;

        @SerializedName("pin")
        @Expose
        private String pin;

        /**
         * Row-level status, separate from the outer one; primitive, so a missing key reads as
         * false.
         */
        @SerializedName("status")
        @Expose
        private boolean status;

        public Integer getUsrId() {
            return usrId;
        }

        public String getName() {
            return name;
        }

        public String getLogin() {
            return login;
        }

        public String getPin() {
            return pin;
        }

        public boolean isStatus() {
            return status;
        }
    }
}
