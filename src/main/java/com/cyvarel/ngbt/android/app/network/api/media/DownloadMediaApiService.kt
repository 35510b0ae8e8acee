/*
 * Downloads a media document by id as a streamed raw body; @Streaming keeps Retrofit from
 * buffering it all in memory.
 */
package com.cyvarel.ngbt.android.app.network.api.media

import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Streaming

interface DownloadMediaApiService {

    @Streaming
    @GET("Patient/DownloadMediaDocument")
    fun downloadMedia(@Query("id") mediaId: Int): Observable<ResponseBody>

}
