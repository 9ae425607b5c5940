package com.galdenix.bee.beebl.util;

/**
 * The app's constants under the library's name (PriceCalc reads SALETAXINCDIVIDER here); they are
 * defined once, in the app's BPMConstants.
 */
public class BPMConstants extends com.galdenix.bee.bpmc.util.BPMConstants {
}
