/*
 * Drives the app from a saved login into the overview with the server's package state set to
 * expired, waits for the renewal page, presses its send button and waits for the confirmation
 * dialog. The package state is set before navigating so it is already in place when the overview
 * makes its first calls.
 */
package com.cyvarel.ngbt.android.app.overview.accessdenied

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.dialog.AppointmentDialog
import com.cyvarel.ngbt.android.app.start.AppRun
import com.cyvarel.ngbt.android.app.start.SavedLogin
import com.cyvarel.ngbt.android.app.start.Screens.fragments
import com.cyvarel.ngbt.android.app.start.Screens.navigator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.backend.StandInServer

/** An expired package puts the renewal page in place of the home screen; its request reaches the backend and is confirmed. */
@RunWith(RobolectricTestRunner::class)
class AccessDeniedTest {
    /**
     * A server is started on the default port for each test instance and stopped in stopServer
     * after each test, so the next test can start its own on the same port.
     */
    private val server = StandInServer.start(StandInServer.DEFAULT_PORT)

    @After
    fun stopServer() = server.stop()

    @Test
    fun `an expired package asks for renewal and sends the request`() {
        StandInServer.setPackageState("Expired")
        SavedLogin.save()
        navigator().navigateToOverview(RuntimeEnvironment.getApplication())
        // The overview loads several calls before it decides.
        val overview = AppRun.followUntil(null) { it is FragmentActivity && fragments<AccessDeniedFragment>(it).any { page -> page.view != null } } as FragmentActivity

        val page = fragments<AccessDeniedFragment>(overview).single().requireView()
        // The renewal wording on the button and the hidden skip button are what this page shows
        // for an expired package.
        assertEquals(overview.getString(R.string.renew_your_package), page.findViewById<TextView>(R.id.sendEmailButtonText).text.toString())
        assertEquals(View.GONE, page.findViewById<View>(R.id.skipButton).visibility)
        page.findViewById<View>(R.id.sendEmailButton).performClick()
        // followUntil, starting from the overview, keeps the app running until the confirmation
        // dialog has a view, and that dialog comes only after the renewal request has been
        // answered.
        AppRun.followUntil(overview) { fragments<AppointmentDialog>(overview).any { it.view != null } }

        val confirmation = fragments<AppointmentDialog>(overview).single().requireView()
        assertEquals(overview.getString(R.string.package_renew_success_message), confirmation.findViewById<TextView>(R.id.confirmMessage).text.toString())
    }
}
