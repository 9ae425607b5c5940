/*
 * Carries no fields; only its type is meaningful to receivers.
 */
package com.galdenix.bee.bpmc.regevent;

public class RefreshListProdukEvent {
}
