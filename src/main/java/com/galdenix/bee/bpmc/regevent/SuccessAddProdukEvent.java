/*
 * Carries no fields, so an instance conveys nothing beyond its type.
 */
package com.galdenix.bee.bpmc.regevent;

public class SuccessAddProdukEvent {
}
