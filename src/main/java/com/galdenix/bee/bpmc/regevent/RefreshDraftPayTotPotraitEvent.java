/*
 * Pairs a Sale with a boxed Boolean isFirstDraft, both settable.
 */
package com.galdenix.bee.bpmc.regevent;

import com.galdenix.bee.beebl.model.Sale;

public class RefreshDraftPayTotPotraitEvent {

    private Sale sale;
    private Boolean isFirstDraft;

    public RefreshDraftPayTotPotraitEvent(Sale sale, Boolean isFirstDraft) {
        this.sale = sale;
        this.isFirstDraft = isFirstDraft;
    }
    
    public Sale getSale() {
        return sale;
    }

    public void setSale(Sale sale) {
        this.sale = sale;
    }

    /**
     * Returns the boxed isFirstDraft, which may be null; the accessor names drop the is prefix.
     */
    public Boolean getFirstDraft() {
        return isFirstDraft;
    }

    public void setFirstDraft(Boolean isFirstDraft) {
        this.isFirstDraft = isFirstDraft;
    }
    
}
