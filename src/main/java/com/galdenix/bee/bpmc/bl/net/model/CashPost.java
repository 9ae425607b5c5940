/*
 * Builds a request body whose cadjarray key holds Cadjarray entries, each giving an amount,
 * cash_id, crc_id and branch_id as strings for Gson to serialize.
 */
package com.galdenix.bee.bpmc.bl.net.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CashPost {

    /**
     * Has no initial list and stays null until setCadjarray stores the caller's list by reference.
     */
    @SerializedName("cadjarray")
    @Expose
    private List<Cadjarray> cadjarray;

    public void setCadjarray(List<Cadjarray> cadjarray) {
        this.cadjarray = cadjarray;
    }

    /**
     * Not static, so each instance needs an enclosing CashPost and is created as cashPost.new
     * Cadjarray().
     */
    public class Cadjarray {

        @SerializedName("amount")
        @Expose
        private String amount;

        @SerializedName("cash_id")
        @Expose
        private String cashId;

        @SerializedName("crc_id")
        @Expose
        private String crcId;

        @SerializedName("branch_id")
        @Expose
        private String branchId;

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setCashId(String cashId) {
            this.cashId = cashId;
        }

        public void setCrcId(String crcId) {
            this.crcId = crcId;
        }

        public void setBranchId(String branchId) {
            this.branchId = branchId;
        }
    }
}
