/*
 * Signs out from the overview menu against a backend server, with ShadowRootBeer registered as a
 * shadow for the whole run. The app is started from its launcher intent after the login is saved
 * and opens on the overview. The test then confirms the dialog and checks both the next screen and
 * the repository's authorization state.
 */
package com.cyvarel.ngbt.android.app.login

import android.widget.Button
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.start.AppRun
import com.cyvarel.ngbt.android.app.start.SavedLogin
import com.cyvarel.ngbt.android.app.start.ShadowRootBeer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.backend.StandInServer
import java.time.Duration

/** Logging out from the overview menu ends the session and opens the login screen. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowRootBeer::class])
class LogoutTest {
    private val server = StandInServer.start(StandInServer.DEFAULT_PORT)

    @After
    fun stopServer() = server.stop()

    @Test
    fun `log out`() {
        SavedLogin.save()
        // The cast gives access to supportFragmentManager below, and it throws if the launcher
        // opens another kind of activity.
        val overview = AppRun.launch(AppRun.launcherIntent(), Duration.ofSeconds(4)) as FragmentActivity
        assertEquals("OverviewActivity", overview.javaClass.simpleName)

        shadowOf(overview).clickMenuItem(R.id.logout)
        // Waits for a dialog fragment whose view exists, since requireView on the next lines
        // throws before then.
        AppRun.followUntil(overview) { overview.supportFragmentManager.fragments.any { it is DialogFragment && it.view != null } }
        val confirm = overview.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        confirm.requireView().findViewById<Button>(R.id.positiveButton).performClick()
        val next = AppRun.followUntil(overview) { it.javaClass.simpleName == "LoginActivity" }

        assertEquals("LoginActivity", next.javaClass.simpleName)
        // Checks the stored state as well as the navigation, so a login screen shown while the
        // user is still authorized would fail.
        assertFalse(VhpApplication.getAppComponents().getAccountRepository().isUserAuthorized())
    }
}
