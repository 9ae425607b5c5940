// Stand-in for Google Play Core in-app updates (com.google.android.play.core): no served artifact
// holds these classes with the play.core.tasks Task the code uses (app-update 2.x returns the gms
// Task), and the Play Store service cannot be reached here. It reports that no update is available,
// and nothing in it can be switched to offer one.
package com.google.android.play.core.tasks;

import android.os.Handler;
import android.os.Looper;

/**
 * A task that already holds its result. Success listeners are called on the main thread after the
 * caller returns, as a finished store request would call them.
 */
public class Task<ResultT> {

    private final ResultT result;

    private Task(ResultT result) {
        this.result = result;
    }

    public Task<ResultT> addOnSuccessListener(final OnSuccessListener<? super ResultT> listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess(result);
            }
        });
        return this;
    }

    /** Made by the update manager of this stand-in only. */
    public static <ResultT> Task<ResultT> completed(ResultT result) {
        return new Task<>(result);
    }
}
