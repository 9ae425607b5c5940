/*
 * Carries no data; its type alone is the signal.
 */
package com.galdenix.bee.bpmc.regevent;

public class RefreshDraftEvent {
}
