/*
 * A Robolectric test that runs MyZone end to end against a StandInServer on the default port. It
 * links an account through the login screen, opens the workout screen and the weekly progress list
 * with the server's seeded data, and then unlinks MyZone from the settings screen. Each step
 * starts from the screen reached in the step before: menu, then login, then MyZone, then weekly
 * progress, then settings. The unlink is checked on the server through the app's own API service,
 * as well as on the switch and on the fragment's state.
 */
package com.cyvarel.ngbt.android.app.myzone

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.dialog.AppointmentDialog
import com.cyvarel.ngbt.android.app.myzone.weekly.MyzoneWeeklyProgressFragment
import com.cyvarel.ngbt.android.app.settings.SettingsFragment
import com.cyvarel.ngbt.android.app.settings.StepsSourceSpinnerItem
import com.cyvarel.ngbt.android.app.start.AppRun
import com.cyvarel.ngbt.android.app.start.SavedLogin
import com.cyvarel.ngbt.android.app.start.Screens
import com.cyvarel.ngbt.android.app.start.Screens.fragments
import com.cyvarel.ngbt.android.app.start.Screens.navigator
import com.cyvarel.ngbt.android.app.start.Screens.rows
import com.cyvarel.ngbt.android.app.view.item.checked.ItemChecked
import com.cyvarel.ngbt.android.app.view.spinner.SpinnerLayout
import com.cyvarel.ngbt.android.app.view.validation.content.EditTextValidationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import standin.backend.StandInServer

/** Link MyZone with its login, see the latest workout and the weekly progress the server holds, then unlink it in the settings. */
@RunWith(RobolectricTestRunner::class)
class MyzoneTest {
    /**
     * Built with the test instance and stopped by stopServer() after the test.
     */
    private val server = StandInServer.start(StandInServer.DEFAULT_PORT)

    @After
    fun stopServer() = server.stop()

    @Test
    fun `link MyZone, see workouts and weekly progress, then unlink it`() {
        // The login is saved before the first navigation, so every screen opens signed in.
        SavedLogin.save()
        navigator().navigateToWellnessTrackerMenu(RuntimeEnvironment.getApplication())
        // Starting from no activity, takes the first screen that appears, the wellness tracker
        // menu, as the parent for the screens that follow.
        val menu = AppRun.followUntil(null) { it != null }
        // Started for a result from the menu, so the login screen's resultCode can be checked when
        // it finishes.
        navigator().navigateToMyzoneLoginActivityForResult(menu)
        val login = AppRun.followUntil(menu) { it.findViewById<View>(R.id.linkAccountButton) != null }
        login.findViewById<EditTextValidationView>(R.id.loginField).setText("pat@myzone.example")
        login.findViewById<EditTextValidationView>(R.id.passwordField).setText("Zone#2024")
        login.findViewById<Button>(R.id.linkAccountButton).performClick()
        AppRun.followUntil(login) { login.isFinishing }
        assertTrue(login.isFinishing)
        // RESULT_OK is how the login screen reports a successful link.
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(login).resultCode)

        navigator().navigateToMyzone(menu)
        // Waits until the workout title has text, which only happens once the latest workout has
        // loaded from the server.
        val myzone = AppRun.followUntil(menu) { it.findViewById<TextView>(R.id.workoutTitle)?.text?.isNotEmpty() == true }
        assertEquals("Spin class", myzone.findViewById<TextView>(R.id.workoutTitle).text.toString())

        navigator().navigateToMyzoneWeeklyProgress(myzone)
        // Waits for a FragmentActivity whose weekly progress fragment has a view and at least one
        // row.
        val weekly = AppRun.followUntil(myzone) { it is FragmentActivity && fragments<MyzoneWeeklyProgressFragment>(it).any { list -> list.view != null && rows(list).isNotEmpty() } } as FragmentActivity
        // one row a week, newest first: the seed's 45-minute spin class, then its 30-minute run a week before
        val durations = rows(fragments<MyzoneWeeklyProgressFragment>(weekly).single()).mapNotNull { it.findViewById<TextView>(R.id.duration)?.text?.toString() }
        assertEquals(listOf("45 min", "30 min"), durations)

        // the settings' switch off, confirmed: the server unlinks and the switch reads off
        fun linked() = VhpApplication.getAppComponents().getApiService().getPatientSettings().blockingGet().body()!!.settings!!.isMyzoneLinked
        navigator().navigateToSettings(weekly)
        val settings = AppRun.followUntil(weekly) { it is FragmentActivity && fragments<SettingsFragment>(it).any { screen -> screen.patientSettings != null } } as FragmentActivity
        val screen = fragments<SettingsFragment>(settings).single()
        // settled first: the seed's phone pedometer, which this device can't count, is saved as None at once
        val stepsShown = { (settings.findViewById<SpinnerLayout>(R.id.stepsSourceSpinner).spinner.selectedItem as StepsSourceSpinnerItem).type }
        // Waits until the spinner shows the steps source the fragment holds and no progress
        // indicator is showing, so the toggle below isn't mixed up with that save.
        AppRun.followUntil(settings) { stepsShown() == screen.patientSettings?.settings?.stepsSource && !Screens.progressShown() }
        val link = settings.findViewById<ItemChecked>(R.id.linkMyzone)
        // The link made at the start of the test must show as switched on here.
        assertTrue(link.isChecked)
        // The checkbox inside ItemChecked is clicked; the app asks for confirmation before it
        // unlinks.
        link.findViewById<CheckBox>(R.id.cb).performClick()
        AppRun.followUntil(settings) { fragments<AppointmentDialog>(settings).any { it.view != null } }
        fragments<AppointmentDialog>(settings).single().requireView().findViewById<Button>(R.id.positiveButton).performClick()
        // Waits until the server reports the account unlinked and the progress indicator is gone.
        AppRun.followUntil(settings) { !linked() && !Screens.progressShown() }
        assertFalse(linked())
        assertFalse(link.isChecked)
        // The fragment's own flag must agree with both the server and the switch.
        assertFalse(screen.isMyzoneLinked)
    }
}
