/*
 * Drives the app under Robolectric through linking Fitbit and revoking it again, against
 * StandInServer and a saved login. It opens the step tracker menu and taps its second row, which
 * opens a WebViewActivity. The test then fetches the consent URL itself and hands the redirect
 * target to the page's openUri, as the web view would. Once the page finishes and the Fitbit menu
 * opens, it checks the link through the API, opens the device settings, checks the revoke switch
 * and confirms the dialog. Every step waits with AppRun.followUntil on the screen before it, so
 * each screen must exist before the next step can find it.
 */
package com.cyvarel.ngbt.android.app.activity.menu.step

import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.base.device.DeviceSettingsFragment
import com.cyvarel.ngbt.android.app.start.AppRun
import com.cyvarel.ngbt.android.app.start.SavedLogin
import com.cyvarel.ngbt.android.app.start.Screens.fragments
import com.cyvarel.ngbt.android.app.start.Screens.navigator
import com.cyvarel.ngbt.android.app.start.Screens.rows
import com.cyvarel.ngbt.android.app.utils.webview.WebViewActivity
import com.cyvarel.ngbt.android.app.view.item.checked.ItemChecked
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.backend.StandInServer
import java.net.HttpURLConnection
import java.net.URL

/** Linking Fitbit from the step tracker goes through Fitbit's consent page and back, then opens My Fitbit; the device settings revoke it. */
@RunWith(RobolectricTestRunner::class)
class FitbitLinkTest {
    /**
     * JUnit makes a new instance for each test, so each test starts its own server on the default
     * port; stopServer frees the port for the next test.
     */
    private val server = StandInServer.start(StandInServer.DEFAULT_PORT)

    @After
    fun stopServer() = server.stop()

    @Test
    fun `linking Fitbit passes the consent page and opens My Fitbit, and a revoke unlinks it`() {
        SavedLogin.save()
        navigator().navigateToStepTrackerMenu(RuntimeEnvironment.getApplication())
        // The navigator was given the application, not an activity, so the follow starts from
        // null. It waits until the menu has more than one row, because the next line taps index 1.
        val menu = AppRun.followUntil(null) {
            it is FragmentActivity && fragments<StepTrackerMenuFragment>(it).any { list -> list.view != null && rows(list).size > 1 }
        } as FragmentActivity
        rows(fragments<StepTrackerMenuFragment>(menu).single())[1].performClick()
        val page = AppRun.followUntil(menu) { it is WebViewActivity } as WebViewActivity

        // What the web view does with the page: the consent page sends the patient back to the app's own address.
        val consent = URL(page.intent.getStringExtra(WebViewActivity.EXTRA_URL)).openConnection() as HttpURLConnection
        // If redirects were followed, HttpURLConnection would request the app's own address
        // itself, and the Location header naming that address would be lost.
        consent.instanceFollowRedirects = false
        // The assertion requires openUri to claim the app address the consent page redirects to.
        assertTrue(page.openUri(Uri.parse(consent.getHeaderField("Location"))))

        // The Fitbit menu activity is matched by its class name, so no type for it is needed here.
        val fitbitMenu = "com.cyvarel.ngbt.android.app.activity.menu.fitbit.FitbitMenuActivity"
        val fitbit = AppRun.followUntil(page) { page.isFinishing && it.javaClass.name == fitbitMenu }
        assertTrue(page.isFinishing)
        assertEquals(fitbitMenu, fitbit.javaClass.name)

        // linked() asks the backend each time it is called, so the wait further down polls the
        // server rather than a cached value. The !! fails the test if the body or its settings are
        // missing.
        fun linked() = VhpApplication.getAppComponents().getApiService().getPatientSettings().blockingGet().body()!!.settings!!.isFitBitLinked
        assertTrue(linked())
        navigator().navigateToUserDevice(fitbit)
        // Waits until the settings screen has loaded patientSettings, so the revoke switch starts
        // from the server's state before it is checked.
        val devices = AppRun.followUntil(fitbit) { it is FragmentActivity && fragments<DeviceSettingsFragment<*, *, *>>(it).any { screen -> screen.patientSettings != null } } as FragmentActivity
        devices.findViewById<ItemChecked>(R.id.revokeFitBit).setChecked(true)
        // Checking the switch raises a confirmation. single() on the next line then requires
        // exactly one dialog.
        AppRun.followUntil(devices) { fragments<DialogFragment>(devices).any { it.view != null } }
        val revoke = fragments<DialogFragment>(devices).single().requireView()
        assertEquals("Revoke Fitbit access", revoke.findViewById<TextView>(R.id.title).text.toString())
        revoke.findViewById<View>(R.id.positiveButton).performClick()
        // Keeps the app running until the backend reports the link gone.
        AppRun.followUntil(devices) { !linked() }
        assertFalse(linked())
    }
}
