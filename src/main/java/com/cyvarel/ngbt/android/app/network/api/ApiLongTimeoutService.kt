/*
 * Declares a Retrofit GET to Patient/isAuthorized that emits the raw HTTP response once.
 */
package com.cyvarel.ngbt.android.app.network.api

import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET

interface ApiLongTimeoutService {

    @GET("Patient/isAuthorized")
    fun isAuthorized(): Single<Response<ResponseBody>>

}
