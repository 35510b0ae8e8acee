package com.cyvarel.ngbt.android.app.network.service;

/**
 * Receives the outcome of a service run with a custom listener.
 */
public interface BaseServiceListener<T> {
    void onSuccess(T result);

    void onError(Throwable e);
}
