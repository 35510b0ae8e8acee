/*
 * Streams a messenger attachment from a URL passed per call; @Url replaces the base URL when
 * absolute and resolves against it otherwise.
 */
package com.cyvarel.ngbt.android.app.network.api.media

import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

interface MessengerMediaApiService {

    @Streaming
    @GET
    fun downloadMessengerAttachments(@Url url: String): Observable<ResponseBody>

}
