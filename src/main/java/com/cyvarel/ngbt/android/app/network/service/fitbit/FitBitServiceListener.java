package com.cyvarel.ngbt.android.app.network.service.fitbit;

/**
 * Receives the outcome of linking Fitbit: connected, or not yet, with the address where the user
 * authorizes the link.
 */
public interface FitBitServiceListener {
    void onFitbitConnected();

    void onFitbitNotConnected(String authorizationUrl);

    void onError(Throwable throwable);
}
