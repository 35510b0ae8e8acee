package com.cyvarel.ngbt.android.app.network.response;

/**
 * Receives the outcome of a request: the body of a successful answer, or the failure (a transport
 * error, or the server's error turned into a throwable whose message the user can read).
 */
public interface ResponseCallback<T> {
    void onSuccess(T response);

    void onError(Throwable throwable);
}
