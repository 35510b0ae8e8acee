package com.cyvarel.ngbt.android.app.network.response;

import com.cyvarel.ngbt.android.app.network.entity.Error4xxEntity;

/**
 * A callback that handles an unauthorized answer (401) itself. Other callbacks are sent back to
 * the login screen instead.
 */
public interface AuthorizeResponseCallback<T> extends ResponseCallback<T> {
    void onAuthorizeError(Error4xxEntity error4xxEntity);
}
