/*
 * Carries no data; only its type matters to a receiver.
 */
package com.galdenix.bee.bpmc.regevent;

public class MergeAddonItemEvent {
}
