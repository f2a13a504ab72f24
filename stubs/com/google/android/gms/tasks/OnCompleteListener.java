package com.google.android.gms.tasks;

/**
 * Stands in for Play services' task listener, told when a Task is done.
 */
public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
