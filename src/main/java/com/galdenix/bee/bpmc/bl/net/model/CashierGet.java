/*
 * Maps a JSON reply through Gson into a data list of CashierData rows. Each row names a cashier by
 * id, code and name, links it to a branch_id, cash_id, cashbranch_id and wh_id, and carries an
 * active flag.
 */
package com.galdenix.bee.bpmc.bl.net.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CashierGet {

    @SerializedName("status")
    @Expose
    private Boolean status;

    @SerializedName("data")
    @Expose
    private List<CashierData> data = new ArrayList<>();

    public List<CashierData> getData() {
        return data;
    }

    public static class CashierData {

        /**
         * The ids here are boxed Long, so each is null when its key is absent and needs a check
         * before unboxing to long.
         */
        @SerializedName("id")
        @Expose
        private Long id;

        @SerializedName("code")
        @Expose
        private String code;

        @SerializedName("name")
        @Expose
        private String name;

        @SerializedName("branch_id")
        @Expose
        private Long branch_id;

        @SerializedName("cash_id")
        @Expose
        private Long cash_id;

        /**
         * Unlike the other ids, cashbranch_id is parsed as a String.
         */
        @SerializedName("cashbranch_id")
        @Expose
        private String cashbranch_id;

        @SerializedName("wh_id")
        @Expose
        private Long wh_id;

        /**
         * Boxed Boolean, so active may be null as well as true or false.
         */
        @SerializedName("active")
        @Expose
        private Boolean active;

        public Long getId() {
            return id;
        }

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public Long getBranch_id() {
            return branch_id;
        }

        public Long getCash_id() {
            return cash_id;
        }

        public String getCashbranch_id() {
            return cashbranch_id;
        }

        public Long getWh_id() {
            return wh_id;
        }

        public Boolean getActive() {
            return active;
        }
    }
}
