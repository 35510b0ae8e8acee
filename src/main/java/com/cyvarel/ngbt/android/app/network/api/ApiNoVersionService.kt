/*
 * Declares a form-encoded POST to the token endpoint that sends the credentials, device name and
 * grant type and yields the parsed token entity.
 */
package com.cyvarel.ngbt.android.app.network.api

import com.cyvarel.ngbt.android.app.network.entity.TokenEntity
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST

interface ApiNoVersionService {

    /**
     * Because the Single wraps Response, a failed login arrives as a status code the caller can
     * inspect rather than as an error.
     */
    @FormUrlEncoded
    @Headers("remove_header: Authorization")
    @POST("token")
    fun getToken(@Field("username") email: String,
                 @Field("password") password: String,
                 @Field("mobileName") mobileName: String,
                 @Field("grant_type") grandType: String
    ): Single<Response<TokenEntity>>

}
