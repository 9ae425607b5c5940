/*
 * Reads the reply listing user-group links: a status flag and, under "data", one DataPrivilege per
 * link with the user code, user and group ids, a disabled flag and an update time as text. Gson
 * fills the fields through @SerializedName, and callers read them through the getters.
 */
package com.galdenix.bee.bpmc.bl.net.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class UsrgrpGet {
    @SerializedName("status")
    @Expose
    private Boolean status;
    /**
     * Starts empty, so a reply without "data" gives an empty list instead of null.
     */
    @SerializedName("data")
    @Expose
    private List<DataPrivilege> data = new ArrayList<DataPrivilege>();

    /**
     *
     * @return
     * The status
     */
    public Boolean getStatus() {
        return status;
    }

    /**
     *
     * @param status
     * The status
     */
    public void setStatus(Boolean status) {
        this.status = status;
    }

    /**
     *
     * @return
     * The data
     */
    public List<DataPrivilege> getData() {
        return data;
    }

    /**
     *
     * @param data
     * The data
     */
    public void setData(List<DataPrivilege> data) {
        this.data = data;
    }

    /**
     * Fields of primitive type fall back to 0 and false when their key is missing, while usr_id
     * and grp_id stay null, so unboxing them needs a null check first.
     */
    public class DataPrivilege {

        @SerializedName("id")
        @Expose
        private int id;
        @SerializedName("usr_code")
        @Expose
        private String usr_code;
        @SerializedName("disabled")
        @Expose
        private boolean disabled;
        @SerializedName("usr_id")
        @Expose
        private Integer usr_id;
        @SerializedName("grp_id")
        @Expose
        private Integer grp_id;
        /**
         * Kept as the server's text; nothing here parses it into a date.
         */
        @SerializedName("updated_at")
        @Expose
        private String updated_at;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getUsr_code() {
            return usr_code;
        }

        public void setUsr_code(String usr_code) {
            this.usr_code = usr_code;
        }

        public boolean isDisabled() {
            return disabled;
        }

        public void setDisabled(boolean disabled) {
            this.disabled = disabled;
        }

        public Integer getUsr_id() {
            return usr_id;
        }

        public void setUsr_id(Integer usr_id) {
            this.usr_id = usr_id;
        }

        public Integer getGrp_id() {
            return grp_id;
        }

        public void setGrp_id(Integer grp_id) {
            this.grp_id = grp_id;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }
    }
}
