/*
 * Turns Retrofit responses into ResponseHandlerCallback calls, chosen by HTTP status. A single
 * response goes through handleResponse. A list goes through handleResponses, which works through
 * it in order and reports one combined success only if every response succeeded. The status
 * handlers return whether the response counts as a success. Error bodies are parsed into entity
 * classes by the JsonMapper. The Context is held weakly and checked before each response is
 * handled.
 */
package com.cyvarel.ngbt.android.app.network.response

import android.content.Context

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.extensions.EMPTY
import com.cyvarel.ngbt.android.app.network.entity.Error4xxEntity
import com.cyvarel.ngbt.android.app.network.entity.Error5xxEntity
import com.cyvarel.ngbt.android.app.network.entity.ErrorType
import com.cyvarel.ngbt.android.app.utils.LogUtils
import com.cyvarel.ngbt.android.app.utils.json.mapper.JsonMapper
import com.cyvarel.ngbt.android.app.utils.json.mapper.JsonMapperException

import java.io.IOException
import java.lang.ref.WeakReference

import retrofit2.Response

open class ResponseHandler<T>(context: Context?,
                              protected val jsonMapper: JsonMapper) {
    companion object {
        private const val TAG = "ResponseHandler"
    }

    private val contextWeak: WeakReference<Context> = WeakReference(context)

    protected val context: Context?
        get() = contextWeak.get()

    /**
     * This must be assigned before handling, because every report is made with ?. and is dropped
     * while it is null.
     */
    var callback: ResponseHandlerCallback<T>? = null

    open fun handleResponse(response: Response<T>) {
        handleResponse(response, true)
    }

    /**
     * For example, with responses 200, 404 and 200, the 404 handler reports its error and the loop
     * stops, so onSuccessCombine is never called. An empty list leaves isSuccess true and yields
     * onSuccessCombine with an empty list. A goals-not-found 4xx counts as success, so its body(),
     * which Retrofit leaves null for non-2xx responses, is added as null.
     */
    fun handleResponses(responses: List<Response<T>>) {
        val result: MutableList<T?> = mutableListOf()
        var isSuccess = true

        for (response in responses) {
            isSuccess = handleResponse(response, false)
            if (isSuccess)
                result.add(response.body())
            else
                break
        }

        if (isSuccess)
            callback?.onSuccessCombine(result)
    }

    protected open fun handleResponse(response: Response<T>, returnValueInCallback: Boolean): Boolean {
        val context = this.context

        // If the Context has been released, the response is not examined, and the failure is
        // reported as a NullPointerException.
        return if (context != null) {
            try {
                when {
                    // 401 is tested before the 400..499 range, or the range would catch it. Every
                    // code outside 200..499, such as 302 or 503, falls to handle500Code.
                    response.code() in 200..299 -> handle200Code(response, returnValueInCallback)
                    response.code() == 401 -> handle401Code(context, response)
                    response.code() in 400..499 -> handle400Code(context, response)
                    else -> handle500Code(context, response)
                }
            } catch (jme: JsonMapperException) {
                // A failure to parse the error body is replaced by a generic unexpected-error
                // message, and the response counts as a failure.
                LogUtils.e(TAG, jme.message)
                callback?.onError(Throwable(context.getString(R.string.unexpected_error)))
                false
            }
        } else {
            callback?.onError(NullPointerException("Context is null!"))
            false
        }
    }

    protected open fun handle200Code(response: Response<T>, returnValueInCallback: Boolean): Boolean {
        // When false, the caller collects the body itself, as handleResponses does.
        if (returnValueInCallback) {
            val body = response.body()
            callback?.onSuccess(body)
        }

        return true
    }

    @Throws(JsonMapperException::class)
    protected open fun handle400Code(context: Context, response: Response<T>): Boolean {
        val errorEntity = readErrorEntity<Error4xxEntity>(response)

        // A missing goals entry is not reported as an error
        with(errorEntity?.error?.code) {
            // For a single response this means no callback fires at all.
            return if (this == ErrorType.MODULIFE_GOALS_NOT_FOUND) true
            else {
                callback?.onError(errorEntity)
                false
            }
        }
    }

    @Throws(JsonMapperException::class)
    protected open fun handle401Code(context: Context, response: Response<T>): Boolean {
        // A 401 goes to onAuthorizeError rather than onError, and always counts as a failure.
        callback?.onAuthorizeError(readErrorEntity<Error4xxEntity>(response))

        return false
    }

    @Throws(JsonMapperException::class)
    protected open fun handle500Code(context: Context, response: Response<T>): Boolean {
        val errorEntity = readErrorEntity<Error5xxEntity>(response)

        // If the parsed entity has no message, the HTTP reason phrase is used instead.
        with(errorEntity?.error?.message ?: response.message()) {
            callback?.onError(Throwable(this))
        }

        return false
    }

    @Throws(JsonMapperException::class, IOException::class)
    protected inline fun <reified E> readErrorEntity(response: Response<T>): E {
        // OkHttp's string() reads the body stream, and that stream can be consumed only once per
        // response.
        val rawBody = response.errorBody()?.string() ?: String.EMPTY
        return jsonMapper.jsonToObject(rawBody, E::class.java)
    }
}
