/*
 * Immutable holder of one inputNumber string, kept as text.
 */
package com.galdenix.bee.bpmc.regevent;

public class PembayaranNumpadEvent {
    public final String inputNumber;

    public PembayaranNumpadEvent(String inputNumber) {
        this.inputNumber = inputNumber;
    }
    
}
