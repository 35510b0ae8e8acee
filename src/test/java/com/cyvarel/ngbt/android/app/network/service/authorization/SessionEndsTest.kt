/*
 * A Robolectric test of AuthorizationCheckService against a StandInServer on a free port. The
 * service is started, and the test polls for a started activity while idling the main looper, for
 * up to ten seconds. It stops the check, then expects the login screen with CLEAR_TASK and the
 * backend's 4xx in its fragment arguments.
 */
package com.cyvarel.ngbt.android.app.network.service.authorization

import android.app.Application
import android.content.Intent
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.api.ApiLongTimeoutService
import com.cyvarel.ngbt.android.app.network.entity.Error4xxEntity
import com.cyvarel.ngbt.android.app.preference.SettingsPreference
import com.cyvarel.ngbt.android.app.utils.json.mapper.JacksonJsonMapper
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import standin.backend.StandInServer

/**
 * The navigation rule of a session the backend ends: the video call's authorization check gets a
 * 4xx from the stand-in backend and the navigator replaces the task with the login screen, which
 * is told why.
 */
@RunWith(RobolectricTestRunner::class)
class SessionEndsTest {

    /**
     * Port 0 picks a free port; the service's base URL is built from baseUrl().
     */
    private val server = StandInServer.start(0)

    @After
    fun stopServer() = server.stop()

    @Test
    fun `a refused session opens the login screen with the backend's error`() {
        val application: Application = RuntimeEnvironment.getApplication()
        // Unknown fields are ignored, so the error body parses even if it carries more than
        // Error4xxEntity declares.
        val jsonMapper = JacksonJsonMapper(ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false))
        // Only the RxJava2 adapter is added, with no converter factory.
        val service = Retrofit.Builder().baseUrl(server.baseUrl() + "api/V19/")
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build().create(ApiLongTimeoutService::class.java)
        // The Navigator here is what opens the login screen once the check is refused.
        val check = AuthorizationCheckService(application, Navigator(SettingsPreference(application, jsonMapper)), service, jsonMapper)

        check.start()
        var login: Intent? = null
        val deadline = System.currentTimeMillis() + 10_000
        // Sleeps 50 ms and idles the main looper on each pass, so work the check posts there can
        // start the login screen.
        while (login == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            ShadowLooper.idleMainLooper()
            login = shadowOf(application).nextStartedActivity
        }
        // Stopped before the assertions, so the check doesn't keep running if one of them fails.
        check.stop()

        assertEquals("com.cyvarel.ngbt.android.app.login.LoginActivity", login!!.component!!.className)
        // Masked to CLEAR_TASK only, so other flags on the intent don't affect the check.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, login.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK)
        val error = login.getBundleExtra("args.fragment.extra")!!.getSerializable("UNAUTHORISED_ERROR_KEY") as Error4xxEntity
        // The error's inner error must be present, which shows the backend's answer was parsed
        // rather than left empty.
        assertNotNull(error.error)
    }
}
