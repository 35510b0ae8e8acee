/*
 * Polls the authorization check on the long-timeout API until stop() is called or a response code
 * falls in 400..499, and on such a code opens the login screen with the parsed error body. The
 * single disposable field holds the latest request, and both each new request and stop() dispose
 * it.
 */
package com.cyvarel.ngbt.android.app.network.service.authorization

import android.content.Context
import com.cyvarel.ngbt.android.app.extensions.doAsync
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.api.ApiLongTimeoutService
import com.cyvarel.ngbt.android.app.network.entity.Error4xxEntity
import com.cyvarel.ngbt.android.app.utils.LogUtils
import com.cyvarel.ngbt.android.app.utils.json.mapper.JsonMapper
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import javax.inject.Inject
import okhttp3.ResponseBody

class AuthorizationCheckService @Inject constructor(
    private val context: Context,
    private val navigator: Navigator,
    private val apiLongTimeoutService: ApiLongTimeoutService,
    private val jsonMapper: JsonMapper) {

    /**
     * Null until start(). After a 4xx ends the loop it still holds the finished subscription, so
     * stop() can still dispose it.
     */
    private var disposable: Disposable? = null

    fun start() {
        LogUtils.d(TAG, "start()")
        requestIsAuthorized()
    }

    fun stop() {
        // isRunning is true only when a subscription exists and is not yet disposed. A null field
        // gives false.
        LogUtils.d(TAG, "stop() isRunning=" + !(disposable?.isDisposed != false))
        disposable?.dispose()
    }

    // Keeps re-requesting until the server answers with a 4xx code.
    private fun requestIsAuthorized() {
        // Disposing first keeps at most one request subscribed, even if start() is called again
        // while a request is pending.
        disposable?.dispose()
        disposable = apiLongTimeoutService.isAuthorized()
            .doAsync()
            .subscribe(
                Consumer { response ->
                    LogUtils.d(TAG, "isAuthorized.onSuccess() isSuccessful=${response.isSuccessful} code=${response.code()}")
                    // The range includes both ends. For example, 401 ends the loop, while 200 or
                    // 503 start another request.
                    if (UNAUTHORIZED_CODES.contains(response.code())) {
                        onAuthorizationFailed(response.errorBody())
                    } else {
                        requestIsAuthorized()
                    }
                },
                Consumer { throwable ->
                    LogUtils.d(TAG, "isAuthorized.onError() ${throwable.message}")
                    // Network failures and timeouts also start a new request straight away.
                    requestIsAuthorized()
                }
            )
    }

    private fun onAuthorizationFailed(errorBody: ResponseBody?) {
        val entity = jsonMapper.safeJsonToObject(errorBody?.string(), Error4xxEntity::class.java)
        navigator.navigateToLogin(context, entity)
    }

    companion object {
        private val TAG = "CheckAuthorization"

        private val UNAUTHORIZED_CODES = 400..499
    }
}
