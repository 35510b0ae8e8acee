/*
 * Turns the raw Retrofit token response into one of two abstract callbacks: a TokenEntity on
 * success, or a message and/or a parsed TokenErrorEntity on failure. Unsuccessful responses that
 * carry an error body are parsed as JSON, while transport failures become localized strings.
 */
package com.cyvarel.ngbt.android.app.network.service.token

import android.content.Context

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.network.entity.TokenEntity
import com.cyvarel.ngbt.android.app.network.entity.TokenErrorEntity
import com.cyvarel.ngbt.android.app.utils.LogUtils
import com.cyvarel.ngbt.android.app.utils.json.mapper.JsonMapper
import com.cyvarel.ngbt.android.app.utils.json.mapper.JsonMapperException

import io.reactivex.observers.DisposableSingleObserver

import java.net.UnknownHostException

import okhttp3.ResponseBody

import retrofit2.Response

abstract class TokenDisposableSingleObserver(private val context: Context,
                                             private val jsonMapper: JsonMapper)
    : DisposableSingleObserver<Response<TokenEntity>>() {

    companion object {
        private const val TAG = "TokenObserver"
    }

    override fun onSuccess(response: Response<TokenEntity>) {
        val body: TokenEntity? = response.body()
        val errorBody: ResponseBody? = response.errorBody()

        // An unsuccessful response with no error body falls through to the body check. For
        // example, a 400 with an error body goes to failedResponse, and a 200 with an empty body
        // reaches the NullPointerException branch.
        if (!response.isSuccessful && errorBody != null) {
            failedResponse(errorBody)
        } else {
            if (body != null) {
                onSuccess(body)
            } else {
                // Routed through onError(Throwable), so the subclass receives the generic auth
                // error string rather than this exception's message.
                onError(NullPointerException("Empty login response ${if (errorBody == null) "errorBody" else "body"}!"))
            }
        }
    }

    override fun onError(throwable: Throwable) {
        LogUtils.e(TAG, throwable.message, throwable)
        // Only UnknownHostException maps to the no-connection message; every other throwable,
        // including the empty-body and JSON-mapping cases, maps to the generic auth error.
        if (throwable is UnknownHostException) {
            onError(context.getString(R.string.no_internet_connection_error), null)
        } else {
            onError(context.getString(R.string.auth_error_common), null)
        }
    }

    private fun failedResponse(errorBody: ResponseBody) {
        try {
            // Only JsonMapperException is caught here. It is rerouted to onError(Throwable), which
            // turns it into the generic auth message.
            val tokenErrorEntity: TokenErrorEntity? = jsonMapper.jsonToObject(errorBody.string(), TokenErrorEntity::class.java)
            onError(null, tokenErrorEntity)
        } catch (jsonMapperException: JsonMapperException) {
            LogUtils.printStackTrace(jsonMapperException)
            onError(jsonMapperException)
        }
    }

    abstract fun onSuccess(tokenEntity: TokenEntity)

    abstract fun onError(errorMessage: String?, error: TokenErrorEntity?)
}
