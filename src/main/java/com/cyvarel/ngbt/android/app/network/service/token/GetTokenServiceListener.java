package com.cyvarel.ngbt.android.app.network.service.token;

import com.cyvarel.ngbt.android.app.network.entity.TokenEntity;
import com.cyvarel.ngbt.android.app.network.entity.TokenErrorEntity;

/**
 * Receives the token, or the failure: a message for transport errors, the server's token error
 * otherwise.
 */
public interface GetTokenServiceListener {
    void onSuccess(TokenEntity tokenEntity);

    void onError(String errorMessage, TokenErrorEntity error);
}
