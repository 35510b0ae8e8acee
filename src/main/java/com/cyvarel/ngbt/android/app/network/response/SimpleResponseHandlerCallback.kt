/*
 * Bridges a ResponseHandlerCallback to a ResponseCallback<T>. Successful values are cast to T and
 * passed on. Every error, including 401s, is reported through onError. 4xx entities are first
 * turned into a Throwable, which needs the weakly held Context and the JsonMapper; if the Context
 * is gone, those errors are dropped.
 */
package com.cyvarel.ngbt.android.app.network.response

import android.content.Context

import com.cyvarel.ngbt.android.app.network.entity.Error4xxEntity
import com.cyvarel.ngbt.android.app.utils.json.mapper.JsonMapper

import java.lang.ref.WeakReference

open class SimpleResponseHandlerCallback<T, R>(context: Context,
                                          val jsonMapper: JsonMapper,
                                          val callback: ResponseCallback<T>?)
    : ResponseHandlerCallback<Any?> {
    private val contextWeak: WeakReference<Context> = WeakReference(context)

    protected val context: Context?
        get() = contextWeak.get()

    override fun onSuccess(response: Any?) {
        // T is erased, so this cast is unchecked here, and a mismatch only fails where the value
        // is used.
        callback?.onSuccess(response as T)
    }

    override fun onSuccessCombine(responses: List<*>) {
        // The whole list is passed as one T, so combined requests need T to be a list type.
        callback?.onSuccess(responses as T)
    }

    override fun onError(throwable: Throwable) {
        callback?.onError(throwable)
    }

    override fun onError(error4xxEntity: Error4xxEntity) {
        context?.let { context ->
            callback?.onError((error4xxEntity.getErrorAsThrowable(context, jsonMapper)))
        }
    }

    /**
     * Authorization errors reach the caller the same way as other 4xx errors.
     */
    override fun onAuthorizeError(error4xxEntity: Error4xxEntity) {
        context?.let { context ->
            callback?.onError((error4xxEntity.getErrorAsThrowable(context, jsonMapper)))
        }
    }
}
