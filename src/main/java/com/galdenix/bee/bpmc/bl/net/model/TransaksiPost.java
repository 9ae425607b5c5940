/*
 * Builds the body that uploads finished sales: one JSON key "salearray" holding one SaleArray per
 * Sale, each with its lines under "saleds". addSale turns a Sale into a SaleArray, whose
 * constructor copies the sale's identity and amounts as text and fills fixed values for fields the
 * app does not take from the Sale. It then loads the sale's lines through SaledDao and converts
 * each into a SaledPost. Once the list is complete, the object is serialized with Gson; every
 * value except id and isvoid goes out as a string. Nothing is deduplicated, so adding the same
 * sale twice sends it twice.
 */
package com.galdenix.bee.bpmc.bl.net.model;

import com.galdenix.bee.beebl.dao.SaledDao;
import com.galdenix.bee.beebl.model.Sale;
import com.galdenix.bee.beebl.model.Saled;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class TransaksiPost {

    /**
     * Starts empty so addSale can append at once; after setSaleArray(null), addSale throws
     * NullPointerException.
     */
    @SerializedName("salearray")
    @Expose
    private List<SaleArray> saleArray = new ArrayList<SaleArray>();

    public List<SaleArray> getSaleArray() {
        return saleArray;
    }

    public void setSaleArray(List<SaleArray> saleArray) {
        this.saleArray = saleArray;
    }

    /**
     * Builds the sale entry and its lines, then sets the branch, which the SaleArray constructor
     * leaves null. The entry is not appended when loading its lines fails.
     */
    public void addSale(Sale sale,String branchID){

        SaleArray sl = new SaleArray(sale);
        sl.setBranchId(branchID);
        // Entries keep the order of the addSale calls.
        getSaleArray().add(sl);
    }

    /**
     * One sale in the upload. Its only constructor takes a Sale, so each instance comes from a
     * Sale and already holds that sale's lines when construction returns.
     */
    public class SaleArray {

        /**
         * A primitive int, so the key is always written, 0 included, unlike the String fields,
         * which Gson omits while they are null unless serializeNulls is enabled.
         */
        @SerializedName("id")
        @Expose
        private int id;
        @SerializedName("trxdate")
        @Expose
        private String trxdate;
        @SerializedName("bp_id")
        @Expose
        private String bpId;
        /**
         * Filled by addSale after construction; until then it is null and Gson leaves branch_id
         * out of the output.
         */
        @SerializedName("branch_id")
        @Expose
        private String branchId;
        @SerializedName("crc_id")
        @Expose
        private String crcId;
        @SerializedName("cash_id")
        @Expose
        private String cashId;
        @SerializedName("termtype")
        @Expose
        private String termtype;
        @SerializedName("duedays")
        @Expose
        private String duedays;
        @SerializedName("basesubtotal")
        @Expose
        private String basesubtotal;
        @SerializedName("basetotal")
        @Expose
        private String basetotal;
        @SerializedName("subtotal")
        @Expose
        private String subtotal;
        @SerializedName("discexp")
        @Expose
        private String discexp;
        @SerializedName("taxamt")
        @Expose
        private String taxamt;
        @SerializedName("total")
        @Expose
        private String total;
        /**
         * Comes from the sale's total paid, which is read separately from the total, so the two
         * may differ.
         */
        @SerializedName("paidamt")
        @Expose
        private String paidamt;
        /**
         * The void mark and what the app keeps with it, so that a sale sent again after its void
         * reaches the back end as the void of that sale.
         */
        @SerializedName("isvoid")
        @Expose
        private boolean isvoid;
        @SerializedName("trxno")
        @Expose
        private String trxno;
        @SerializedName("void_note")
        @Expose
        private String voidNote;
        /**
         * Starts empty and is filled by the constructor; Gson writes it as the saleds array.
         */
        @SerializedName("saleds")
        @Expose
        private List<SaledPost> saledPosts = new ArrayList<SaledPost>();

        public SaleArray(Sale sale){
            // Identity and void details are copied first and unchanged, so a voided sale goes out
            // with isvoid true, its trxno and its note.
            setId(sale.getId());
            isvoid = sale.getIsvoid();
            trxno = sale.getTrxno();
            voidNote = sale.getVoid_note();
            // Each amount is written with toPlainString, which gives no exponent form: a total
            // held as 1.5E+3 goes out as 1500. The getter result is dereferenced before the null
            // and empty check, so a null amount on the sale throws NullPointerException here.
            setPaidamt(sale.getTotPaid().toPlainString()!=null && !sale.getTotPaid().toPlainString().isEmpty() ? sale.getTotPaid().toPlainString() : "0");
            // basetotal and total carry the same value, the sale total; basesubtotal and subtotal
            // below likewise both come from the sale subtotal.
            setBasetotal(sale.getTotal().toPlainString()!=null && !sale.getTotal().toPlainString().isEmpty() ? sale.getTotal().toPlainString() : "0");
            setTotal(sale.getTotal().toPlainString()!=null && !sale.getTotal().toPlainString().isEmpty() ? sale.getTotal().toPlainString() : "0");

            // Fixed values sent for every sale, whatever the Sale holds: duedays and discexp are
            // 0, crc_id, bp_id and cash_id are all 1, and termtype is C.
            setDuedays("0");
            setDiscexp("0");
            setCrcId("1");
            setBpId("1");
            setCashId("1");
            setTaxamt(sale.getTaxamt().toPlainString()!=null && !sale.getTaxamt().toPlainString().isEmpty() ? sale.getTaxamt().toPlainString() : "0");
            setBasesubtotal(sale.getSubtotal().toPlainString()!=null && !sale.getSubtotal().toPlainString().isEmpty() ? sale.getSubtotal().toPlainString() : "0");
            setSubtotal(sale.getSubtotal().toPlainString()!=null && !sale.getSubtotal().toPlainString().isEmpty() ? sale.getSubtotal().toPlainString() : "0");
            setTermtype("C");
            // The date text is whatever toString of the sale's date value returns, so its format
            // follows that type and no pattern is chosen here.
            setTrxdate(sale.getTrxDate().toString()!=null && !sale.getTrxDate().toString().isEmpty() ? sale.getTrxDate().toString() : "0");

            // Any exception while loading or converting lines is printed and rethrown unchecked,
            // including one thrown by a SaledPost constructor, so the sale is not built.
            try {
                // Lines come back from the DAO in its own order and are converted one for one into
                // saleds, keeping that order; a sale with no lines yields an empty saleds array,
                // not a missing key.
                List<Saled> saleds = SaledDao.getInstance().getSaled(sale);

                for (int i = 0; i < saleds.size(); i++) {

                    Saled saled = saleds.get(i);

                    getSaledPosts().add(new SaledPost(saled));
                }

            }catch (Exception e){
                e.printStackTrace();
                throw new RuntimeException(e);
            }
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         *
         * @return
         * The trxdate
         */
        public String getTrxdate() {
            return trxdate;
        }

        /**
         *
         * @param trxdate
         * The trxdate
         */
        public void setTrxdate(String trxdate) {
            this.trxdate = trxdate;
        }

        /**
         *
         * @return
         * The bpId
         */
        public String getBpId() {
            return bpId;
        }

        /**
         *
         * @param bpId
         * The bp_id
         */
        public void setBpId(String bpId) {
            this.bpId = bpId;
        }

        /**
         *
         * @return
         * The branchId
         */
        public String getBranchId() {
            return branchId;
        }

        /**
         *
         * @param branchId
         * The branch_id
         */
        public void setBranchId(String branchId) {
            this.branchId = branchId;
        }

        /**
         *
         * @return
         * The crcId
         */
        public String getCrcId() {
            return crcId;
        }

        /**
         *
         * @param crcId
         * The crc_id
         */
        public void setCrcId(String crcId) {
            this.crcId = crcId;
        }

        /**
         *
         * @return
         * The cashId
         */
        public String getCashId() {
            return cashId;
        }

        /**
         *
         * @param cashId
         * The cash_id
         */
        public void setCashId(String cashId) {
            this.cashId = cashId;
        }

        /**
         *
         * @return
         * The termtype
         */
        public String getTermtype() {
            return termtype;
        }

        /**
         *
         * @param termtype
         * The termtype
         */
        public void setTermtype(String termtype) {
            this.termtype = termtype;
        }

        /**
         *
         * @return
         * The duedays
         */
        public String getDuedays() {
            return duedays;
        }

        /**
         *
         * @param duedays
         * The duedays
         */
        public void setDuedays(String duedays) {
            this.duedays = duedays;
        }

        /**
         *
         * @return
         * The basesubtotal
         */
        public String getBasesubtotal() {
            return basesubtotal;
        }

        /**
         *
         * @param basesubtotal
         * The basesubtotal
         */
        public void setBasesubtotal(String basesubtotal) {
            this.basesubtotal = basesubtotal;
        }

        /**
         *
         * @return
         * The basetotal
         */
        public String getBasetotal() {
            return basetotal;
        }

        /**
         *
         * @param basetotal
         * The basetotal
         */
        public void setBasetotal(String basetotal) {
            this.basetotal = basetotal;
        }

        /**
         *
         * @return
         * The subtotal
         */
        public String getSubtotal() {
            return subtotal;
        }

        /**
         *
         * @param subtotal
         * The subtotal
         */
        public void setSubtotal(String subtotal) {
            this.subtotal = subtotal;
        }

        /**
         *
         * @return
         * The discexp
         */
        public String getDiscexp() {
            return discexp;
        }

        /**
         *
         * @param discexp
         * The discexp
         */
        public void setDiscexp(String discexp) {
            this.discexp = discexp;
        }

        /**
         *
         * @return
         * The taxamt
         */
        public String getTaxamt() {
            return taxamt;
        }

        /**
         *
         * @param taxamt
         * The taxamt
         */
        public void setTaxamt(String taxamt) {
            this.taxamt = taxamt;
        }

        /**
         *
         * @return
         * The total
         */
        public String getTotal() {
            return total;
        }

        /**
         *
         * @param total
         * The total
         */
        public void setTotal(String total) {
            this.total = total;
        }

        /**
         *
         * @return
         * The paidamt
         */
        public String getPaidamt() {
            return paidamt;
        }

        /**
         *
         * @param paidamt
         * The paidamt
         */
        public void setPaidamt(String paidamt) {
            this.paidamt = paidamt;
        }

        /**
         *
         * @return
         * The saledPosts
         */
        public List<SaledPost> getSaledPosts() {
            return saledPosts;
        }

        /**
         *
         * @param saledPosts
         * The saleds
         */
        public void setSaledPosts(List<SaledPost> saledPosts) {
            // Replaces the list; after a null, Gson omits saleds and getSaledPosts().add throws
            // NullPointerException.
            this.saledPosts = saledPosts;
        }

        /**
         * One sale line in the upload, built only from a Saled; every value, numbers included, is
         * stored as text.
         */
        public class SaledPost {

            @SerializedName("dno")
            @Expose
            private String dno;

            @SerializedName("item_id")
            @Expose
            private String itemId;

            @SerializedName("itemname")
            @Expose
            private String itemname;

            @SerializedName("qty")
            @Expose
            private String qty;

            @SerializedName("unit")
            @Expose
            private String unit;

            @SerializedName("conv")
            @Expose
            private String conv;

            @SerializedName("listprice")
            @Expose
            private String listprice;

            @SerializedName("baseprice")
            @Expose
            private String baseprice;

            @SerializedName("discexp")
            @Expose
            private String discexp;

            @SerializedName("discamt")
            @Expose
            private String discamt;

            @SerializedName("basesubtotal")
            @Expose
            private String basesubtotal;

            @SerializedName("subtotal")
            @Expose
            private String subtotal;

            @SerializedName("taxableamt")
            @Expose
            private String taxableamt;

            @SerializedName("taxamt")
            @Expose
            private String taxamt;
            
            @SerializedName("totaltaxamt")
            @Expose
            private String totaltaxamt;

            @SerializedName("totaldiscamt")
            @Expose
            private String totaldiscamt;

            @SerializedName("dnote")
            @Expose
            private String dnote;

            @SerializedName("wh_id")
            @Expose
            private String whId;

            /**
             * Copies one line into text fields; any exception escapes to the SaleArray
             * constructor, which stops building the whole sale.
             */
            public SaledPost(Saled saled){

                // Concatenating with an empty string turns the line number into text.
                setDno(saled.getDno()+"");
                setItemId(String.valueOf(saled.getIditem()));
                setItemname(saled.getName());
                // Quantity and prices use toPlainString, so none is sent in exponent form; each
                // getter must return a non-null value or the line fails.
                setQty(saled.getQty().toPlainString());
                // wh_id and conv below are fixed at 1 for every line.
                setWhId("1");
                setBaseprice(saled.getBaseprice().toPlainString());
                setListprice(saled.getListprice().toPlainString());

                // Both subtotal keys get the line subtotal.
                setBasesubtotal(saled.getSubtotal().toPlainString());
                setSubtotal(saled.getSubtotal().toPlainString());
                // Tax and taxable amount are the same fixed zero text on every line, whatever the
                // Saled holds; tax from the line reaches the server only through totaltaxamt.
                setTaxamt("00000.0000");
                setTaxableamt("00000.0000");

                setConv("1");

                setDiscamt(saled.getDiscamt().toPlainString());
                // DecimalFormat with pattern 00 prints at least two integer digits and no
                // fraction, rounding half to even, and a percent sign is appended: 5 gives 05%,
                // 12.5 gives 12%, 12.6 gives 13% and 100 gives 100%.
                setDiscexp(new DecimalFormat("00").format(saled.getDisc())+"%");

                // Total discount and total tax are taken straight from the Saled, unlike the fixed
                // per-line tax fields above.
                setTotaldiscamt(saled.getTotaldiscamt().toPlainString());

                setTotaltaxamt(saled.getTotaltaxamt().toPlainString());

                // The line's item must be loaded: a null item throws NullPointerException here,
                // which the SaleArray constructor wraps and rethrows.
                setUnit(saled.getItem().getSaleunit());

                setDnote(saled.getDnotes());
            }

            public String getDno() {
                return dno;
            }

            public void setDno(String dno) {
                this.dno = dno;
            }

            public String getItemId() {
                return itemId;
            }

            public void setItemId(String itemId) {
                this.itemId = itemId;
            }

            public String getItemname() {
                return itemname;
            }

            public void setItemname(String itemname) {
                this.itemname = itemname;
            }

            public String getQty() {
                return qty;
            }

            public void setQty(String qty) {
                this.qty = qty;
            }

            public String getListprice() {
                return listprice;
            }

            public void setListprice(String listprice) {
                this.listprice = listprice;
            }

            public String getWhId() {
                return whId;
            }

            public void setWhId(String whId) {
                this.whId = whId;
            }

            public String getConv() {
                return conv;
            }

            public void setConv(String conv) {
                this.conv = conv;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public String getDiscexp() {
                return discexp;
            }

            public void setDiscexp(String discexp) {
                this.discexp = discexp;
            }

            public String getDiscamt() {
                return discamt;
            }

            public void setDiscamt(String discamt) {
                this.discamt = discamt;
            }

            public String getTotaldiscamt() {
                return totaldiscamt;
            }

            public void setTotaldiscamt(String totaldiscamt) {
                this.totaldiscamt = totaldiscamt;
            }

            public String getBaseprice() {
                return baseprice;
            }

            public void setBaseprice(String baseprice) {
                this.baseprice = baseprice;
            }

            public String getBasesubtotal() {
                return basesubtotal;
            }

            public void setBasesubtotal(String basesubtotal) {
                this.basesubtotal = basesubtotal;
            }

            public String getSubtotal() {
                return subtotal;
            }

            public void setSubtotal(String subtotal) {
                this.subtotal = subtotal;
            }

            public String getTaxableamt() {
                return taxableamt;
            }

            public void setTaxableamt(String taxableamt) {
                this.taxableamt = taxableamt;
            }

            public String getTaxamt() {
                return taxamt;
            }

            public void setTaxamt(String taxamt) {
                this.taxamt = taxamt;
            }

            public String getTotaltaxamt() {
                return totaltaxamt;
            }

            public void setTotaltaxamt(String totaltaxamt) {
                this.totaltaxamt = totaltaxamt;
            }

            public String getDnote() {
                return dnote;
            }

            public void setDnote(String dnote) {
                this.dnote = dnote;
            }
        }
    }

}
