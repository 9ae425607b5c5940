/*
 * Wraps one payment method string, set only at construction since there is no setter.
 */
package com.galdenix.bee.bpmc.regevent;

public class PaymentInvoiceEvent {
    private String mPaymentmethod;

    public PaymentInvoiceEvent(String mPaymentmethod) {
        this.mPaymentmethod = mPaymentmethod;
    }

    public String getmPaymentmethod() {
        return mPaymentmethod;
    }
    
}
