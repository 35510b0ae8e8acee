/*
 * Tests the device settings screen reached during sign-up. Each test signs in, navigates to the
 * screen and waits until its DeviceSettingsFragment has loaded patient settings, then changes
 * spinner selections and polls the backend until the change is stored. The first test also passes
 * through the Fitbit consent WebViewActivity and back, then finishes into the overview. The second
 * test first clears the stored scale, then checks the hint entry at the top of the scale list.
 */
package com.cyvarel.ngbt.android.app.registration.device

import android.net.Uri
import android.widget.Button
import androidx.fragment.app.FragmentActivity
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.base.device.DeviceSettingsFragment
import com.cyvarel.ngbt.android.app.network.entity.ScalesType
import com.cyvarel.ngbt.android.app.settings.ScalesSpinnerItem
import com.cyvarel.ngbt.android.app.start.AppRun
import com.cyvarel.ngbt.android.app.start.SavedLogin
import com.cyvarel.ngbt.android.app.start.Screens
import com.cyvarel.ngbt.android.app.start.Screens.fragments
import com.cyvarel.ngbt.android.app.utils.webview.WebViewActivity
import com.cyvarel.ngbt.android.app.view.spinner.SpinnerLayout
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.backend.StandInServer
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class UserDeviceTest {
    private val server = StandInServer.start(StandInServer.DEFAULT_PORT)

    @After
    fun stopServer() = server.stop()

    /** During sign-up the patient picks a scale; the choice reaches the backend, and finishing leads on to the overview. */
    @Test
    fun `set up devices during sign-up`() {
        SavedLogin.save()
        Screens.navigator().navigateToUserDevice(RuntimeEnvironment.getApplication())
        // Waits for loaded patientSettings, not just for the activity, so the spinners hold their
        // items before a selection is made.
        val devices = AppRun.followUntil(null) { it is FragmentActivity && fragments<DeviceSettingsFragment<*, *, *>>(it).any { screen -> screen.patientSettings != null } }
        assertEquals("UserDeviceActivity", devices.javaClass.simpleName)

        val scales = devices.findViewById<SpinnerLayout>(R.id.scalesSpinner).spinner
        // Position 3 is expected to be WeightGurus here; in the second test the UNDEFINED hint
        // takes position 0, so the same scale is at position 4.
        scales.setSelection(3)
        val token = VhpApplication.getAppComponents().getAccountRepository().getApiToken()
        // Reads the settings as raw JSON straight from the server with the saved token, bypassing
        // the app's ApiService, so the checks see the keys and values exactly as the server
        // returns them.
        fun settings() = OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "api/V19/Patient/GetPatientSettings")
            .header("Authorization", token).build()).execute().body!!.string()
        AppRun.idleUntil { settings().contains("\"WeightUploadType\":\"WeightGurus\"") }
        // The wait before ends after AppRun.MOST without failing, so this assertion repeats the
        // check and prints the body when it fails.
        assertTrue(settings(), settings().contains("\"WeightUploadType\":\"WeightGurus\""))

        // Fitbit as the steps source: its consent page, then back to this screen, and the choice is stored
        devices.findViewById<SpinnerLayout>(R.id.stepsSourceSpinner).spinner.setSelection(1)
        // Picking the steps source makes the app open a WebViewActivity, which followUntil starts
        // and returns.
        val page = AppRun.followUntil(devices) { it is WebViewActivity } as WebViewActivity
        val consent = URL(page.intent.getStringExtra(WebViewActivity.EXTRA_URL)).openConnection() as HttpURLConnection
        // Redirects are not followed, so the Location header of the consent URL's response can be
        // handed to the page as the address the app must handle.
        consent.instanceFollowRedirects = false
        assertTrue(page.openUri(Uri.parse(consent.getHeaderField("Location"))))
        // assertSame holds only when the return reaches the open activity instead of a new one;
        // AppRun.start does that for intents carrying FLAG_ACTIVITY_SINGLE_TOP.
        assertSame(devices, AppRun.followUntil(page) { it === devices })
        AppRun.idleUntil { settings().contains("\"StepsSource\":\"FitBitPedometer\"") }
        assertTrue(settings(), settings().contains("\"StepsSource\":\"FitBitPedometer\""))

        devices.findViewById<Button>(R.id.finishButton).performClick()
        assertEquals("OverviewActivity", AppRun.followUntil(devices) { it.javaClass.simpleName == "OverviewActivity" }.javaClass.simpleName)
    }

    /** A patient with no scale stored yet sees the hint first and picks a scale below it; the choice reaches the backend. */
    @Test
    fun `a patient with no scale stored picks one`() {
        SavedLogin.save()
        val api = VhpApplication.getAppComponents().getApiService()
        // Clears the stored scale through the API before the screen opens, so the screen starts
        // with ScalesType.UNDEFINED.
        api.updatePatientSettings(api.getPatientSettings().blockingGet().body()!!.settings!!.apply { scalesType = ScalesType.UNDEFINED }).blockingGet()
        Screens.navigator().navigateToUserDevice(RuntimeEnvironment.getApplication())
        val devices = AppRun.followUntil(null) { it is FragmentActivity && fragments<DeviceSettingsFragment<*, *, *>>(it).any { screen -> screen.patientSettings != null } }

        val scales = devices.findViewById<SpinnerLayout>(R.id.scalesSpinner).spinner
        assertEquals(ScalesType.UNDEFINED, (scales.getItemAtPosition(0) as ScalesSpinnerItem).type)
        scales.setSelection(4)
        // Unlike settings() above, this reads the stored value through the app's typed ApiService.
        fun stored() = api.getPatientSettings().blockingGet().body()!!.settings!!.scalesType
        AppRun.idleUntil { stored() == ScalesType.WEIGHT_GURUS }
        assertEquals(ScalesType.WEIGHT_GURUS, stored())
    }
}
