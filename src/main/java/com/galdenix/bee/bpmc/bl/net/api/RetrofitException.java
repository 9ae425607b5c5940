package com.galdenix.bee.bpmc.bl.net.api;

import java.io.IOException;

/**
 * The error an Observable call of BApi ends with when BNetHelper's error-handling adapter wraps
 * it: the original failure stays available as the cause.
 */
public class RetrofitException extends RuntimeException {

    private RetrofitException(String message, Throwable exception) {
        super(message, exception);
    }

    public static RetrofitException networkError(IOException exception) {
        return new RetrofitException(exception.getMessage(), exception);
    }

    public static RetrofitException unexpectedError(Throwable exception) {
        return new RetrofitException(exception.getMessage(), exception);
    }
}
