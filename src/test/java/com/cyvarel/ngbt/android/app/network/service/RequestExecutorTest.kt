/*
 * Robolectric tests of RequestExecutor against a StandInServer on a free port. Retrofit services
 * are built with an RxJava2 adapter and a tolerant Jackson mapper, and each request goes through
 * execute() with an Outcome that records which callback fired. run() then polls until one fires,
 * idling the main looper so that posted results are delivered. The tests check a successful body,
 * how a 401 is routed depending on the kind of callback, and how error bodies and a host that
 * can't be resolved reach onError.
 */
package com.cyvarel.ngbt.android.app.network.service

import android.app.Application
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.api.ApiLongTimeoutService
import com.cyvarel.ngbt.android.app.network.api.ApiNoVersionService
import com.cyvarel.ngbt.android.app.network.entity.Error4xxEntity
import com.cyvarel.ngbt.android.app.network.entity.ErrorType
import com.cyvarel.ngbt.android.app.network.entity.TokenEntity
import com.cyvarel.ngbt.android.app.network.response.AuthorizeResponseCallback
import com.cyvarel.ngbt.android.app.network.response.ResponseCallback
import com.cyvarel.ngbt.android.app.preference.SettingsPreference
import com.cyvarel.ngbt.android.app.utils.account.TestAccountRepository
import com.cyvarel.ngbt.android.app.utils.json.mapper.JacksonJsonMapper
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.MapperFeature
import com.fasterxml.jackson.databind.ObjectMapper
import io.reactivex.Single
import java.net.UnknownHostException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.jackson.JacksonConverterFactory
import standin.backend.StandInServer

/**
 * The rules of RequestExecutor against the stand-in backend: the body comes back as the entity,
 * a 401 goes to the callback that handles it or else sends a signed-in user back to the login screen, the server's 4xx
 * and 5xx errors and a missing network reach onError.
 */
@RunWith(RobolectricTestRunner::class)
class RequestExecutorTest {

    /**
     * Port 0 lets the system pick a free port; baseUrl() reports the one actually used.
     */
    private val server = StandInServer.start(0)
    private val application: Application = RuntimeEnvironment.getApplication()
    /**
     * Unknown JSON fields are ignored and property names match regardless of case, so the entities
     * don't have to list every field the server sends.
     */
    private val objectMapper = ObjectMapper()
        .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
        .configure(MapperFeature.ACCEPT_CASE_INSENSITIVE_PROPERTIES, true)
    private val jsonMapper = JacksonJsonMapper(objectMapper)
    /**
     * A set token counts as a signed-in user; the 401 test expects a return to login for a plain
     * callback.
     */
    private val signedIn = TestAccountRepository().apply { setApiToken("a session's token") }
    /**
     * The Navigator given here is the one that starts the login screen after a 401.
     */
    private val requestExecutor = RequestExecutor(application, Navigator(SettingsPreference(application, jsonMapper)), jsonMapper, signedIn)

    @After
    fun stopServer() = server.stop()

    /**
     * A new Retrofit instance for each base URL, so tests can target a versioned API path or a
     * host that doesn't exist.
     */
    private fun retrofit(baseUrl: String) = Retrofit.Builder().baseUrl(baseUrl)
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .addConverterFactory(JacksonConverterFactory.create(objectMapper))
        .build()

    /** What reached a callback: the body, the error, or the unauthorized answer. */
    private class Outcome<T> : AuthorizeResponseCallback<T> {
        // Only one of the three fields is expected to be set, by whichever callback fires.
        var body: T? = null
        var error: Throwable? = null
        var unauthorized: Error4xxEntity? = null
        override fun onSuccess(response: T) { body = response }
        override fun onError(throwable: Throwable) { error = throwable }
        override fun onAuthorizeError(error4xxEntity: Error4xxEntity) { unauthorized = error4xxEntity }
        // True as soon as any callback has fired; waitFor polls this.
        fun ended() = body != null || error != null || unauthorized != null
    }

    /**
     * Polls every 20 ms for up to 10 seconds, idling the main looper each time so that callbacks
     * posted to it run. On timeout it returns quietly, and the test's own assertions fail instead.
     */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
    }

    /**
     * Runs one request and returns what reached its callback; the outcome may still be empty if
     * nothing arrived within the ten seconds.
     */
    private fun <T> run(request: Single<Response<T>>): Outcome<T> {
        val outcome = Outcome<T>()
        requestExecutor.execute(request, outcome)
        waitFor(outcome::ended)
        return outcome
    }

    @Test
    fun `a sign-in comes back from the backend as the token entity`() {
        val service = retrofit(server.baseUrl()).create(ApiNoVersionService::class.java)

        // The sign-in is sent as the token endpoint's four fields; the seeded account must exist
        // on the server.
        val outcome = run(service.getToken("patient@standin.example", "Secret#2024", "device-1", "password"))

        val token: TokenEntity = outcome.body!!
        assertTrue(token.authToken.isNotEmpty())
    }

    @Test
    fun `a 401 goes to the callback that handles it, else the user is sent back to login`() {
        // The versioned path is joined to the base URL, which ends with a slash.
        val service = retrofit(server.baseUrl() + "api/V19/").create(ApiLongTimeoutService::class.java)

        // The server answers this call with a 401; since Outcome is an AuthorizeResponseCallback,
        // the error goes to onAuthorizeError.
        val handled = run(service.isAuthorized())
        assertTrue(handled.unauthorized != null)
        // A callback that handles the 401 itself means no login screen is started.
        assertNull(shadowOf(application).nextStartedActivity)

        var plainCallbackCalled = false
        // A plain ResponseCallback can't take a 401, so the executor starts the login screen
        // instead and neither method here should run.
        requestExecutor.execute(service.isAuthorized(), object : ResponseCallback<Any> {
            override fun onSuccess(response: Any) { plainCallbackCalled = true }
            override fun onError(throwable: Throwable) { plainCallbackCalled = true }
        })
        var login: android.content.Intent? = null
        // The login intent may arrive only after the main looper runs, so it is polled for.
        waitFor { login = shadowOf(application).nextStartedActivity; login != null }
        assertEquals("com.cyvarel.ngbt.android.app.login.LoginActivity", login!!.component!!.className)
        // The login screen gets the backend's 401 as a serializable Error4xxEntity in its fragment
        // arguments.
        val error = login!!.getBundleExtra("args.fragment.extra")!!.getSerializable("UNAUTHORISED_ERROR_KEY")
        assertTrue(error is Error4xxEntity)
        assertTrue(!plainCallbackCalled)
    }

    @Test
    fun `the server's 4xx and 5xx errors and a missing network reach onError`() {
        val json = "application/json".toMediaType()
        // A 400 whose body names an error code: the error message becomes that code's UI name, and
        // the server's own message is kept in the cause.
        val clientError = run(Single.just(Response.error<String>(400,
            "{\"error\":{\"code\":\"OLD_VERSION\",\"message\":\"Terms changed\"}}".toResponseBody(json))))
        assertEquals(ErrorType.OLD_VERSION.getUiName(application), clientError.error!!.message)
        assertTrue(clientError.error!!.cause!!.message!!.contains("Terms changed"))

        // A 5xx passes the server's message through as the error message.
        val serverError = run(Single.just(Response.error<String>(503, "{\"error\":{\"message\":\"Down for maintenance\"}}".toResponseBody(json))))
        assertEquals("Down for maintenance", serverError.error!!.message)

        // The reserved .invalid domain never resolves, so the request fails before it reaches any
        // server.
        val offline = run(retrofit("http://standin.invalid/").create(ApiLongTimeoutService::class.java).isAuthorized())
        assertTrue(offline.error is UnknownHostException)
    }
}
