/*
 * Request body with a transaction number, an amount and a reason, all set by the constructor.
 */
package com.galdenix.bee.bpmc.bl.net.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class GoPayRefundPost {

    @SerializedName("trxno")
    @Expose
    private String trxno;

    @SerializedName("amount")
    @Expose
    private String amount;

    @SerializedName("reason")
    @Expose
    private String reason;

    public GoPayRefundPost(String trxno, BigDecimal amount, String reason) {
        this.trxno = trxno;
        // A null amount stays null; otherwise it becomes a plain string, so 5E+1 is sent as "50".
        this.amount = amount == null ? null : amount.toPlainString();
        this.reason = reason;
    }
}
