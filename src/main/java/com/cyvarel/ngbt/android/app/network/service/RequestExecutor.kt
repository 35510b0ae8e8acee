package com.cyvarel.ngbt.android.app.network.service

import android.content.Context
import com.cyvarel.ngbt.android.app.events.LogoutEvent
import com.cyvarel.ngbt.android.app.extensions.doAsync
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.entity.Error4xxEntity
import com.cyvarel.ngbt.android.app.network.response.AuthorizeResponseCallback
import com.cyvarel.ngbt.android.app.network.response.ResponseCallback
import com.cyvarel.ngbt.android.app.network.response.ResponseHandler
import com.cyvarel.ngbt.android.app.network.response.ResponseHandlerCallback
import com.cyvarel.ngbt.android.app.network.response.SimpleResponseHandlerCallback
import com.cyvarel.ngbt.android.app.utils.account.AccountRepository
import com.cyvarel.ngbt.android.app.utils.json.mapper.JsonMapper
import de.greenrobot.event.EventBus
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import retrofit2.Response

/**
 * Runs the app's requests on the io scheduler and answers on the main thread: the body of a 2xx
 * answer goes to onSuccess; a 4xx answer goes to onError as the server's error, a 5xx answer as
 * its message, a transport failure as it is. A 401 goes to onAuthorizeError of an
 * [AuthorizeResponseCallback]; any other callback's user is sent back to the login screen, unless
 * the user's own logout ends the session (a sticky [LogoutEvent] while it runs, no token after).
 */
class RequestExecutor @Inject constructor(
    private val context: Context,
    private val navigator: Navigator,
    private val jsonMapper: JsonMapper,
    private val accountRepository: AccountRepository
) {

    @JvmOverloads
    fun <T> execute(
        request: Single<out Response<out T?>>,
        callback: ResponseCallback<in T>?,
        responseHandler: ResponseHandler<T> = ResponseHandler(context, jsonMapper)
    ): Disposable {
        @Suppress("UNCHECKED_CAST")
        val handlerCallback = handlerCallback(callback as ResponseCallback<T>?)
        @Suppress("UNCHECKED_CAST")
        responseHandler.callback = handlerCallback as ResponseHandlerCallback<T>
        return request.doAsync().subscribe(
            { response ->
                @Suppress("UNCHECKED_CAST")
                responseHandler.handleResponse(response as Response<T>)
            },
            { throwable -> handlerCallback.onError(throwable) }
        )
    }

    /**
     * Runs requests zipped together; the callback receives the list of their bodies, in order.
     */
    fun <T> executeZip(
        request: Single<out List<Response<out Any?>>>,
        onResponseCallback: ResponseCallback<T>?
    ): Disposable {
        val handlerCallback = handlerCallback(onResponseCallback)
        val responseHandler = ResponseHandler<Any?>(context, jsonMapper)
        responseHandler.callback = handlerCallback
        return request.doAsync().subscribe(
            { responses ->
                @Suppress("UNCHECKED_CAST")
                responseHandler.handleResponses(responses as List<Response<Any?>>)
            },
            { throwable -> handlerCallback.onError(throwable) }
        )
    }

    private fun <T> handlerCallback(callback: ResponseCallback<T>?) =
        object : SimpleResponseHandlerCallback<T, Any>(context, jsonMapper, callback) {
            override fun onAuthorizeError(error4xxEntity: Error4xxEntity) {
                if (callback is AuthorizeResponseCallback<*>) {
                    callback.onAuthorizeError(error4xxEntity)
                } else if (EventBus.getDefault().getStickyEvent(LogoutEvent::class.java) == null) {
                    accountRepository.getApiTokenFromUiThread { if (it.isNotEmpty()) navigator.navigateToLogin(context, error4xxEntity) }
                }
            }
        }
}
