/*
 * Tests server switching with parts wired by hand. A Retrofit SandboxApiService fetches the server
 * list from a StandInServer, and a ServerManager over ServerPreference saves its one entry. An
 * OkHttp client that carries only HttpHostInterceptor then shows where a request goes afterwards.
 * A second ServerManager over a new ServerPreference checks that the choice is read back from
 * preferences.
 */
package com.cyvarel.ngbt.android.app.server

import android.app.Application
import com.cyvarel.ngbt.android.app.network.HttpHostInterceptor
import com.cyvarel.ngbt.android.app.network.api.SandboxApiService
import com.cyvarel.ngbt.android.app.preference.ServerPreference
import com.cyvarel.ngbt.android.app.utils.json.mapper.JacksonJsonMapper
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.MapperFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.registerKotlinModule
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.jackson.JacksonConverterFactory
import standin.backend.StandInServer

/**
 * The server screen's remote list comes from the stand-in backend, the choice is saved, and
 * the next request goes to the chosen server and its API version.
 */
@RunWith(RobolectricTestRunner::class)
class ServerChoiceTest {

    /**
     * Started on port 0 rather than DEFAULT_PORT; the port in use is read back from baseUrl below.
     */
    private val server = StandInServer.start(0)

    @After
    fun stopServer() = server.stop()

    @Test
    fun `a server chosen from the remote list is kept and the next request goes to it`() {
        val application: Application = RuntimeEnvironment.getApplication()
        // Ignores unknown JSON properties and matches property names regardless of case, for both
        // the Retrofit converter and ServerPreference's JacksonJsonMapper.
        val objectMapper = ObjectMapper().registerKotlinModule()
            .disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES)
            .configure(MapperFeature.ACCEPT_CASE_INSENSITIVE_PROPERTIES, true)
        val sandbox = Retrofit.Builder().baseUrl(server.baseUrl())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(JacksonConverterFactory.create(objectMapper))
            .build().create(SandboxApiService::class.java)
        val serverManager = ServerManager(ServerPreference(application, JacksonJsonMapper(objectMapper)))
        // Before anything is saved, the manager reports Server.Prod.
        assertTrue(serverManager.getServer() is Server.Prod)

        // single() requires the remote list to hold exactly one server.
        val chosen = sandbox.getServers().blockingGet().body()!!.single()
        serverManager.saveServer(chosen)

        val client = OkHttpClient.Builder().addInterceptor(HttpHostInterceptor(application, serverManager)).build()
        // Takes the port from the base URL: a base URL ending in ":5123/" gives "5123".
        val stalePort = server.baseUrl().substringAfterLast(':').trimEnd('/')
        val response = client.newCall(
            Request.Builder().url("http://localhost:$stalePort/api/V1/User/GetSupportEmail").build()
        ).execute()

        assertEquals(200, response.code)
        assertEquals("127.0.0.1", response.request.url.host)
        assertEquals(listOf("api", "V19", "User", "GetSupportEmail"), response.request.url.pathSegments)
        // A fresh ServerManager and ServerPreference show that the choice was stored in
        // preferences, not only held by the first manager.
        assertEquals(chosen.name, ServerManager(ServerPreference(application, JacksonJsonMapper(objectMapper))).getServer().name)
    }
}
