/*
 * Widens ResponseCallback with callbacks for a combined list of results and for two kinds of
 * Error4xxEntity failure.
 */
package com.cyvarel.ngbt.android.app.network.response;

import com.cyvarel.ngbt.android.app.network.entity.Error4xxEntity;

import java.util.List;

public interface ResponseHandlerCallback<T> extends ResponseCallback<T> {
    void onSuccessCombine(List<T> responseData);

    void onError(Error4xxEntity error);

    void onAuthorizeError(Error4xxEntity error);
}
