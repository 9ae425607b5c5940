package com.galdenix.bee.bpmc.util;

/**
 * Thrown by P25Connector when a connect or a send cannot be made.
 */
public class P25ConnectionException extends Exception {

    public P25ConnectionException(String message) {
        super(message);
    }
}
