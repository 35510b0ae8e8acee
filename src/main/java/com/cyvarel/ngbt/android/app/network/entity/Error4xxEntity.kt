/*
 * Maps a client-error response whose JSON holds an "error" object with a "code", and turns it into
 * a Throwable for callers.
 */
package com.cyvarel.ngbt.android.app.network.entity

import android.content.Context

import com.fasterxml.jackson.annotation.JsonProperty
import com.cyvarel.ngbt.android.app.utils.json.mapper.JsonMapper

import java.io.Serializable

class Error4xxEntity : Serializable {

    @JsonProperty("error")
    var error: Error? = null

    /**
     * No-argument constructors here and in Error let Jackson create instances before setting
     * fields.
     */
    constructor()

    constructor(error: Error) {
        this.error = error
    }

    class Error : BaseErrorEntity {

        constructor()
        @JsonProperty("code")
        var code: ErrorType? = null

        constructor(code: ErrorType) {
            this.code = code
        }
    }

    /**
     * The code name is passed unchanged to ErrorType.valueOf, so it must match a constant exactly.
     */
    constructor(errorType: String) {
        this.error = Error(ErrorType.valueOf(errorType))
    }

    /**
     * Message is the code's localized name, or null when error or code is null; the cause's
     * message is the error written back to JSON.
     */
    fun getErrorAsThrowable(context: Context, jsonMapper: JsonMapper) : Throwable {
        return Throwable(error?.code?.getUiName(context), Throwable(jsonMapper.safeObjectToJson(error)))
    }
}
