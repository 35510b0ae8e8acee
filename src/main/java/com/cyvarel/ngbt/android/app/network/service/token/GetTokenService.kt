/*
 * Requests an auth token for a login and password using the password grant plus a device UUID,
 * runs the call asynchronously, and relays the outcome to a GetTokenServiceListener. Parsing of
 * the response and translation of errors into messages happen in TokenDisposableSingleObserver;
 * this class only forwards its two callbacks.
 */
package com.cyvarel.ngbt.android.app.network.service.token

import android.content.Context

import com.cyvarel.ngbt.android.app.extensions.doAsync
import com.cyvarel.ngbt.android.app.network.api.ApiNoVersionService
import com.cyvarel.ngbt.android.app.network.entity.TokenEntity
import com.cyvarel.ngbt.android.app.network.entity.TokenErrorEntity
import com.cyvarel.ngbt.android.app.utils.AppUtils
import com.cyvarel.ngbt.android.app.utils.json.mapper.JsonMapper

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class GetTokenService @Inject constructor(
    private val context: Context,
    private val apiNoVersionService: ApiNoVersionService,
    private val jsonMapper: JsonMapper
) {
    companion object {
        const val GRANT_TYPE_PASS = "password"
    }

    fun execute(login: String, password: String, listener: () -> GetTokenServiceListener?) {
        // The supplier is invoked once, when the request starts, not when the result arrives; if
        // it returns null the outcome is silently dropped.
        execute(login, password, listener.invoke())
    }

    fun execute(login: String,
                password: String,
                listener: GetTokenServiceListener?) {

        val uuid: String = AppUtils.generateDeviceUUID(context)

        apiNoVersionService.getToken(login, password, uuid, GRANT_TYPE_PASS)
            .doAsync()
            .subscribe(object : TokenDisposableSingleObserver(context, jsonMapper) {
                override fun onSuccess(tokenEntity: TokenEntity) {
                    // Null-safe calls let a request run with no listener at all.
                    listener?.onSuccess(tokenEntity)
                }

                override fun onError(errorMessage: String?, error: TokenErrorEntity?) {
                    listener?.onError(errorMessage, error)
                }
            })
    }

}
