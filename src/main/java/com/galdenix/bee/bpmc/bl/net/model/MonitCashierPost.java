/*
 * Builds the body of a cashier monitoring post from cashier_id, last_syncdate and last_downdate,
 * each sent under a JSON key equal to its field name. All three are strings, so any date goes out
 * in whatever text form the caller set.
 */
package com.galdenix.bee.bpmc.bl.net.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MonitCashierPost {
    
    @SerializedName("cashier_id")
    @Expose
    private String cashier_id;
    /**
     * No format is checked here, so the setter stores the text exactly as given and the receiving
     * side must parse it.
     */
    @SerializedName("last_syncdate")
    @Expose
    private String last_syncdate;
    @SerializedName("last_downdate")
    @Expose
    private String last_downdate;
    

    /**
     *
     * @return
     * The cashier_id
     */
    public String getCashier_id() {
        return cashier_id;
    }

    /**
     *
     * @param cashier_id
     * The cashier_id
     */
    public void setCashier_id(String cashier_id) {
        this.cashier_id = cashier_id;
    }

    /**
     *
     * @return
     * The last_syncdate
     */
    public String getLast_syncdate() {
        return last_syncdate;
    }

    /**
     *
     * @param last_syncdate
     * The last_syncdate
     */
    public void setLast_syncdate(String last_syncdate) {
        this.last_syncdate = last_syncdate;
    }

    public String getLast_downdate() {
        return last_downdate;
    }

    public void setLast_downdate(String last_downdate) {
        this.last_downdate = last_downdate;
    }
    
}
