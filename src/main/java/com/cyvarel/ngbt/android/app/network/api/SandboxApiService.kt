/*
 * One GET fetches the server list; the leading slash resolves against the host root, not any base
 * URL path.
 */
package com.cyvarel.ngbt.android.app.network.api

import com.cyvarel.ngbt.android.app.server.model.ServerEntity
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET

interface SandboxApiService {

    @GET("/mobileservers")
    fun getServers(): Single<Response<List<ServerEntity>>>

}
