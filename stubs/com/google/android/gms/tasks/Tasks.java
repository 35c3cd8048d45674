// Stand-in for Play services' Tasks (com.google.android.gms.tasks): finished tasks for the
// location stand-in to hand back.
package com.google.android.gms.tasks;

public final class Tasks {
    public static <TResult> Task<TResult> forResult(TResult result) {
        return new Task<>(result, null);
    }

    public static <TResult> Task<TResult> forException(Exception e) {
        return new Task<>(null, e);
    }
}
