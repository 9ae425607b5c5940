/*
 * Request body that is fixed in a single constructor call, because the class has no setters. The
 * sales are converted into TransaksiPost.SaleArray entries. The Posses, Cadj and Cstr lists and
 * the branch, user, cashier, warehouse and cash ids are stored as passed, and Gson writes each
 * field under its annotated key.
 */
package com.galdenix.bee.bpmc.bl.net.model;

import com.galdenix.bee.beebl.model.Sale;
import com.galdenix.bee.bpmc.bl.db.model.Cadj;
import com.galdenix.bee.bpmc.bl.db.model.Cstr;
import com.galdenix.bee.bpmc.bl.db.model.Posses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PostAll {

    @SerializedName("sale")
    @Expose
    private List<TransaksiPost.SaleArray> sale;

    @SerializedName("posses")
    @Expose
    private List<Posses> posses;

    @SerializedName("branch_id")
    @Expose
    private Integer branch_id;

    @SerializedName("usr_id")
    @Expose
    private Integer usr_id;

    @SerializedName("cashier_id")
    @Expose
    private Long cashier_id;

    @SerializedName("wh_id")
    @Expose
    private Long wh_id;

    @SerializedName("cash_id")
    @Expose
    private Long cash_id;

    @SerializedName("cadj")
    @Expose
    private List<Cadj> cadj;

    @SerializedName("cstr")
    @Expose
    private List<Cstr> cstr;

    public PostAll(List<Sale> sale, List<Posses> posses, Integer branch_id, Integer usr_id, Long cashier_id,
                   Long wh_id, Long cash_id, List<Cadj> cadj, List<Cstr> cstr) {
        // Each sale passes through one TransaksiPost so that it is serialized in that class's
        // SaleArray form. branch_id goes in as String.valueOf of the Integer, so a null id becomes
        // the text "null". A null sale list throws NullPointerException in the loop.
        TransaksiPost upload = new TransaksiPost();
        for (Sale s : sale) {
            upload.addSale(s, String.valueOf(branch_id));
        }
        this.sale = upload.getSaleArray();
        this.posses = posses;
        this.branch_id = branch_id;
        this.usr_id = usr_id;
        this.cashier_id = cashier_id;
        this.wh_id = wh_id;
        this.cash_id = cash_id;
        this.cadj = cadj;
        this.cstr = cstr;
    }
}
