/*
 * A ResponseCallback that separates one server error from the rest. onError parses the throwable's
 * cause message as Error4xxEntity.Error. When the code is INVALID_WHITELABEL and the message is
 * non-empty, it calls onInvalidWlError with that message. Otherwise onOtherError receives the
 * original throwable.
 */
package com.cyvarel.ngbt.android.app.password.forgot

import com.cyvarel.ngbt.android.app.network.entity.Error4xxEntity
import com.cyvarel.ngbt.android.app.network.entity.ErrorType
import com.cyvarel.ngbt.android.app.network.response.ResponseCallback
import com.cyvarel.ngbt.android.app.utils.json.mapper.JsonMapper

abstract class ResponseCallbackWithHandleInvalidWl<T>(private val jsonMapper: JsonMapper) :
        ResponseCallback<T> {

    override fun onError(throwable: Throwable?) {
        if (!checkInvalidWlThrowable(throwable)) {
            onOtherError(throwable)
        }
    }

    abstract fun onInvalidWlError(wlPrefix: String)

    abstract fun onOtherError(throwable: Throwable?)

    /**
     * Returns true only after onInvalidWlError has run, so exactly one handler fires per error. A
     * null throwable, a null cause or a message that fails to parse all yield false.
     */
    private fun checkInvalidWlThrowable(throwable: Throwable?): Boolean {
        throwable?.cause?.let {
            jsonMapper.safeJsonToObject(
                    it.message,
                    Error4xxEntity.Error::class.java
            )?.run {
                if (code == ErrorType.INVALID_WHITELABEL && !message.isNullOrEmpty()) {
                    onInvalidWlError(message!!)
                    return true
                }
            }
        }
        return false
    }
}
