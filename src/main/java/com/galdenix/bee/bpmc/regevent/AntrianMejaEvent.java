/*
 * Carries a meja string and an isKonfirmasi flag, both settable.
 */
package com.galdenix.bee.bpmc.regevent;

public class AntrianMejaEvent {
    private String meja;
    private boolean isKonfirmasi = false;

    /**
     * isKonfirmasi stays false unless the two-argument constructor or setKonfirmasi sets it.
     */
    public AntrianMejaEvent(String meja) {
        this.meja = meja;
    }
    
    public AntrianMejaEvent(String meja, boolean isKonfirmasi) {
        this.meja = meja;
        this.isKonfirmasi = isKonfirmasi;
    }

    public String getMeja() {
        return meja;
    }

    public void setMeja(String meja) {
        this.meja = meja;
    }

    public boolean isKonfirmasi() {
        return isKonfirmasi;
    }

    public void setKonfirmasi(boolean isKonfirmasi) {
        this.isKonfirmasi = isKonfirmasi;
    }
    
    
}
