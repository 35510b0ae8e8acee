package com.cyvarel.ngbt.android.app.force.update

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.dialog.AppointmentDialog
import com.cyvarel.ngbt.android.app.login.LoginActivity
import com.cyvarel.ngbt.android.app.start.AppRun
import com.cyvarel.ngbt.android.app.start.SavedLogin
import com.cyvarel.ngbt.android.app.start.ScreenDump
import com.cyvarel.ngbt.android.app.start.Screens.fragments
import com.cyvarel.ngbt.android.app.start.Screens.navigator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.StandInServer
import java.time.Duration

/** When the stores offer a newer major version, the login screen asks for the update with no way past it (the store page of the app's id); on the overview the user is logged out to it. */
@RunWith(RobolectricTestRunner::class)
class ForceUpdateTest {
    /**
     * The server starts when the instance is constructed, before any test body runs, so it is
     * already listening when the app sends its first requests.
     */
    private val server = StandInServer.start(StandInServer.DEFAULT_PORT)

    @After
    fun stopServer() = server.stop()

    @Test
    fun `a newer major version forces the update at login`() {
        // The minimum version is set before navigating, so the very first version check the login
        // screen makes already sees it.
        StandInServer.setMinimumAppVersion("5.0.0.0")
        navigator().navigateToLogin(RuntimeEnvironment.getApplication())
        // The predicate accepts only a FragmentActivity that holds a built AppointmentDialog, so
        // the cast of the result cannot fail once the wait succeeds.
        val login = AppRun.followUntil(null) { it is FragmentActivity && fragments<AppointmentDialog>(it).any { dialog -> dialog.view != null } } as FragmentActivity

        val dialog = fragments<AppointmentDialog>(login).single().requireView()
        assertEquals("New version available", dialog.findViewById<TextView>(R.id.title).text.toString())
        assertEquals("Version 5.0.0.0 of Fitness Formula Clubs is available. Please update the app.", dialog.findViewById<TextView>(R.id.confirmMessage).text.toString())
        // With the negative button gone, the user has no way to dismiss the dialog; the positive
        // button is the only way out.
        assertEquals(View.GONE, dialog.findViewById<Button>(R.id.negativeButton).visibility)
        dialog.findViewById<Button>(R.id.positiveButton).performClick()
        assertEquals("market://details?id=com.fitness.formula.clubs.android", shadowOf(login).nextStartedActivity.dataString)
    }

    @Test
    fun `on the overview a forced update logs out to the login screen with the update dialog alone`() {
        // SavedLogin.save() stores a login so the overview opens signed in; the minimum version is
        // raised after that and before the navigation.
        SavedLogin.save()
        StandInServer.setMinimumAppVersion("5.0.0.0")
        navigator().navigateToOverview(RuntimeEnvironment.getApplication())
        // Here the predicate requires LoginActivity itself, not just any FragmentActivity, because
        // the test is about the overview giving way to the login screen.
        val login = AppRun.followUntil(null) { it is LoginActivity && fragments<AppointmentDialog>(it).any { dialog -> dialog.view != null } } as FragmentActivity

        // the overview's requests end after the logout: no second login screen, no login error
        assertSame(login, AppRun.followUntil(login, Duration.ofSeconds(3)) { it !== login })
        // The logout must also have cleared the authorization held by the account repository.
        assertFalse(VhpApplication.getAppComponents().getAccountRepository().isUserAuthorized())
        // The screen texts are passed as the assertion message, so a failure shows what was
        // actually on screen.
        assertFalse(ScreenDump.texts(login).toString(), ScreenDump.texts(login).contains(login.getString(R.string.auth_error_common)))
        assertTrue(fragments<AppointmentDialog>(login).single().requireView().findViewById<TextView>(R.id.confirmMessage).text.contains("5.0.0.0"))
    }
}
