package com.cyvarel.ngbt.android.app.myzone

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.myzone.weekly.MyzoneWeeklyProgressFragment
import com.cyvarel.ngbt.android.app.start.AppRun
import com.cyvarel.ngbt.android.app.start.SavedLogin
import com.cyvarel.ngbt.android.app.start.Screens.fragments
import com.cyvarel.ngbt.android.app.start.Screens.navigator
import com.cyvarel.ngbt.android.app.start.Screens.rows
import com.cyvarel.ngbt.android.app.view.validation.content.EditTextValidationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import standin.backend.StandInServer

/** J44: link MyZone with its login, then see the latest workout and the weekly progress the server holds. */
@RunWith(RobolectricTestRunner::class)
class MyzoneTest {
    private val server = StandInServer.start(StandInServer.DEFAULT_PORT)

    @After
    fun stopServer() = server.stop()

    @Test
    fun `link MyZone, then see workouts and weekly progress`() {
        SavedLogin.save()
        navigator().navigateToWellnessTrackerMenu(RuntimeEnvironment.getApplication())
        val menu = AppRun.followUntil(null) { it != null }
        navigator().navigateToMyzoneLoginActivityForResult(menu)
        val login = AppRun.followUntil(menu) { it.findViewById<View>(R.id.linkAccountButton) != null }
        login.findViewById<EditTextValidationView>(R.id.loginField).setText("pat@myzone.example")
        login.findViewById<EditTextValidationView>(R.id.passwordField).setText("Zone#2024")
        login.findViewById<Button>(R.id.linkAccountButton).performClick()
        AppRun.followUntil(login) { login.isFinishing }
        assertTrue(login.isFinishing)
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(login).resultCode)

        navigator().navigateToMyzone(menu)
        val myzone = AppRun.followUntil(menu) { it.findViewById<TextView>(R.id.workoutTitle)?.text?.isNotEmpty() == true }
        assertEquals("Spin class", myzone.findViewById<TextView>(R.id.workoutTitle).text.toString())

        navigator().navigateToMyzoneWeeklyProgress(myzone)
        val weekly = AppRun.followUntil(myzone) { it is FragmentActivity && fragments<MyzoneWeeklyProgressFragment>(it).any { list -> list.view != null && rows(list).isNotEmpty() } } as FragmentActivity
        // one row a week, newest first: the seed's 45-minute spin class, then its 30-minute run a week before
        val durations = rows(fragments<MyzoneWeeklyProgressFragment>(weekly).single()).mapNotNull { it.findViewById<TextView>(R.id.duration)?.text?.toString() }
        assertEquals(listOf("45 min", "30 min"), durations)
    }
}
