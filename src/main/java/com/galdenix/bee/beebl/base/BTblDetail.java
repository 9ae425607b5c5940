/*
 * Empty marker interface that bounds the detail row type of BTrans.
 */
package com.galdenix.bee.beebl.base;

public interface BTblDetail {
}
