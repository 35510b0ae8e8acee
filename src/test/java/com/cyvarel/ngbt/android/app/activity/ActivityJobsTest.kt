/*
 * Tests the activity screens end to end under Robolectric against a StandInServer per test: the
 * exercise tracker, My Steps, and the Fitbit today and week pages. Screens are reached through
 * Screens.navigator. AppRun then follows the started activities until a readiness check holds, and
 * open saves a login first. Checks read views through Screens.fragments and Screens.rows, and read
 * server state through the app's ApiService with blockingGet.
 */
package com.cyvarel.ngbt.android.app.activity

import android.Manifest
import android.content.Context
import android.graphics.Rect
import android.hardware.Sensor
import android.hardware.SensorManager
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.ToggleButton
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.activity.fitbit.today.TodayFitbitFragment
import com.cyvarel.ngbt.android.app.activity.fitbit.week.WeekFitbitFragment
import com.cyvarel.ngbt.android.app.activity.menu.step.StepTrackerMenuFragment
import com.cyvarel.ngbt.android.app.activity.steps.StepsFragment
import com.cyvarel.ngbt.android.app.activity.tracker.ActivityTrackerFragment
import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.network.entity.ActivityIntensity
import com.cyvarel.ngbt.android.app.network.entity.FitnessActivityType
import com.cyvarel.ngbt.android.app.network.entity.SaveActivityBody
import com.cyvarel.ngbt.android.app.network.entity.StepsSourceType
import com.cyvarel.ngbt.android.app.start.AppRun
import com.cyvarel.ngbt.android.app.start.SavedLogin
import com.cyvarel.ngbt.android.app.start.Screens
import com.cyvarel.ngbt.android.app.start.Screens.fragments
import com.cyvarel.ngbt.android.app.start.Screens.navigator
import com.cyvarel.ngbt.android.app.start.Screens.rows
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSensor
import standin.backend.StandInServer
import java.util.Date

/** The activity jobs, each from the app's own navigation against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class ActivityJobsTest {
    /**
     * Built with each test instance and stopped by stopServer after the test.
     */
    private val server = StandInServer.start(StandInServer.DEFAULT_PORT)

    @After
    fun stopServer() = server.stop()

    /** Signs in, navigates, and follows the app until the screen is ready. */
    private fun open(navigate: () -> Unit, ready: (FragmentActivity) -> Boolean): FragmentActivity {
        // The login has to exist before navigate runs, so the screen loads for a signed-in
        // patient.
        SavedLogin.save()
        navigate()
        return AppRun.followUntil(null) { it is FragmentActivity && ready(it) } as FragmentActivity
    }

    /** The screen's list fragment of type L shows rows. */
    private inline fun <reified L : Fragment> listed(screen: FragmentActivity) = fragments<L>(screen).any { it.view != null && rows(it).isNotEmpty() }

    /** An exercise logged from the tracker reaches the server and lists; an edit replaces it; a delete removes it. */
    @Test
    fun `log, edit and delete an exercise`() {
        // Ready once the tracker fragment reports that it has loaded.
        val tracker = open({ navigator().navigateToActivityTracker(RuntimeEnvironment.getApplication()) }) { fragments<ActivityTrackerFragment>(it).any(Screens::loaded) }
        val list = fragments<ActivityTrackerFragment>(tracker).single()
        // Only rows with an activityName view count as exercises, so other rows in the list are
        // left out of the counts.
        fun children() = rows(list).filter { it.findViewById<View>(R.id.activityName) != null }
        fun reload() {
            // Calling onResume makes the fragment load again; the wait then holds until it reports
            // loaded.
            list.onResume()
            AppRun.followUntil(tracker) { Screens.loaded(list) }
        }
        // The form is the next activity that shows the intensity toggles.
        fun form() = AppRun.followUntil(tracker) { it.findViewById<View>(R.id.intensityMedium) != null } as FragmentActivity
        fun save(form: FragmentActivity, intensity: Int) {
            form.findViewById<ToggleButton>(intensity).performClick()
            form.findViewById<Button>(R.id.saveButton).performClick()
            // The form finishing marks a completed save; reload then fetches the list the server
            // now holds.
            AppRun.followUntil(form) { form.isFinishing }
            assertTrue(form.isFinishing)
            reload()
        }

        tracker.findViewById<View>(R.id.addActivityButton).performClick()
        save(form(), R.id.intensityMedium)
        assertEquals(1, children().size)
        // The single saved exercise must show a duration containing 5.
        assertTrue(children().single().findViewById<TextView>(R.id.activityDuration).text.contains("5"))

        children().single().findViewById<View>(R.id.editOption).performClick()
        // The count stays at 1 after the edit, showing the row was replaced rather than a second
        // one added.
        save(form(), R.id.intensityHigh)
        assertEquals(1, children().size)

        children().single().findViewById<View>(R.id.deleteOption).performClick()
        // The delete confirmation is a DialogFragment held by the list fragment's child manager,
        // not by the activity.
        AppRun.followUntil(tracker) { list.childFragmentManager.fragments.any { it is DialogFragment && it.view != null } }
        list.childFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
            .requireView().findViewById<Button>(R.id.positiveButton).performClick()
        // Waits for the progress indicator to close, so the delete has finished before reloading.
        AppRun.idleUntil { !Screens.progressShown() }
        reload()
        assertEquals(0, children().size)
    }

    /** From the step tracker menu, My Steps shows today's steps against the server's daily goal (8000). */
    @Test
    fun `daily steps show against the goal`() {
        val menu = open({ navigator().navigateToStepTrackerMenu(RuntimeEnvironment.getApplication()) }) { listed<StepTrackerMenuFragment>(it) }
        // The first row of the step tracker menu opens My Steps.
        rows(fragments<StepTrackerMenuFragment>(menu).single())[0].performClick()
        val steps = AppRun.followUntil(menu) {
            // Ready when the steps fragment has loaded and the goal text is filled.
            it is FragmentActivity && fragments<StepsFragment>(it).any(Screens::loaded) && it.findViewById<TextView>(R.id.dailyStepsGoal)?.text?.isNotEmpty() == true
        } as FragmentActivity
        fragments<StepsFragment>(steps).single()
        val goal = steps.findViewById<TextView>(R.id.dailyStepsGoal).text.toString()
        // The goal text has to end with the server's 8000 goal; the message shows the actual text
        // if it does not.
        assertTrue(goal, goal.endsWith("/ 8000 steps"))
        // the count in the ring has the plural unit word under it
        assertTrue(steps.findViewById<TextView>(R.id.progressCenterText).text.toString().matches(Regex("\\d+\nsteps?")))
    }

    /** With no steps source set, My Steps asks for one; the phone's pedometer chosen there is what the server keeps. */
    @Test
    fun `the steps source chosen on My Steps reaches the server`() {
        val context = RuntimeEnvironment.getApplication()
        // Gives the shadow SensorManager a step counter and grants ACTIVITY_RECOGNITION before My
        // Steps opens.
        shadowOf(context.getSystemService(Context.SENSOR_SERVICE) as SensorManager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER))
        shadowOf(context).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION)
        SavedLogin.save()
        val app = VhpApplication.getAppComponents()
        // Sets the steps source on the server to NONE, so My Steps has no source when it opens.
        val settings = app.getApiService().getPatientSettings().blockingGet().body()!!.settings!!.apply { stepsSource = StepsSourceType.NONE }
        // The server's reply is also saved in the app's preferences, so the app starts from NONE
        // as well.
        app.getPreferenceProvider().patientSettings.saveEntity(app.getApiService().updatePatientSettings(settings).blockingGet().body())

        navigator().navigateToStepTrackerMenu(context)
        // Navigation already happened above, so open is not used; following from null picks up the
        // menu.
        val menu = AppRun.followUntil(null) { it is FragmentActivity && listed<StepTrackerMenuFragment>(it) } as FragmentActivity
        rows(fragments<StepTrackerMenuFragment>(menu).single())[0].performClick()
        // Waits for a dialog that holds the mobile pedometer button.
        val steps = AppRun.followUntil(menu) { it is FragmentActivity && fragments<DialogFragment>(it).any { d -> d.view?.findViewById<View>(R.id.mobilePedometerButton) != null } } as FragmentActivity
        fragments<DialogFragment>(steps).single().requireView().findViewById<View>(R.id.mobilePedometerButton).performClick()
        fun stepsSource() = app.getApiService().getPatientSettings().blockingGet().body()!!.settings!!.stepsSource
        // Polls the server until the chosen source has been stored.
        AppRun.idleUntil { stepsSource() == StepsSourceType.MOBILE_PEDOMETER }
        assertEquals(StepsSourceType.MOBILE_PEDOMETER, stepsSource())
    }

    /** My Fitbit's today and week pages list what the server holds for the patient. */
    @Test
    fun `today's and the week's Fitbit data show`() {
        val today = open({
            // 45 active minutes today reach the daily goal of 30; the steps stay under theirs
            VhpApplication.getAppComponents().getApiService().postSaveActivity(SaveActivityBody(0, Date(), FitnessActivityType.CARDIO, 45, ActivityIntensity.MEDIUM)).blockingGet()
            navigator().navigateToTodayFitbit(RuntimeEnvironment.getApplication())
        }) { listed<TodayFitbitFragment>(it) }
        val cards = rows(fragments<TodayFitbitFragment>(today).single())
        assertTrue(cards.isNotEmpty())
        // each ring names its activity and shows a unit word beside the value
        val shown = cards.map { "${it.findViewById<TextView>(R.id.title)?.text} ${it.findViewById<TextView>(R.id.units)?.text}" }
        // Some card must read Steps followed by a step unit word, and no card may show a percent
        // sign.
        assertTrue(shown.toString(), shown.any { it.startsWith("Steps step") } && shown.none { "%" in it })
        // the reached card says so, and its value is drawn on the filled ring
        val reached = cards.single { it.findViewById<View>(R.id.champ).isShown }
        assertEquals(today.getString(R.string.fitbit_goal_reached), reached.findViewById<TextView>(R.id.champ).text.toString())
        // Screen bounds of a view inside the reached card.
        fun bounds(id: Int) = Rect().also { reached.findViewById<View>(id).getGlobalVisibleRect(it) }
        // The value view must lie fully inside the ring's bounds.
        assertTrue("${bounds(R.id.values)} in ${bounds(R.id.circleProgress)}", bounds(R.id.circleProgress).contains(bounds(R.id.values)))
        navigator().navigateToWeekFitbit(today)
        val week = AppRun.followUntil(today) { it is FragmentActivity && listed<WeekFitbitFragment>(it) } as FragmentActivity
        val titles = rows(fragments<WeekFitbitFragment>(week).single()).map { it.findViewById<TextView>(R.id.title).text.toString() }
        assertTrue(titles.toString(), titles.isNotEmpty())
    }

    /** A pull to refresh of My Fitbit's today page lists each card once. */
    @Test
    fun `a refreshed Fitbit page lists each card once`() {
        val today = open({ navigator().navigateToTodayFitbit(RuntimeEnvironment.getApplication()) }) { listed<TodayFitbitFragment>(it) }
        val page = fragments<TodayFitbitFragment>(today).single()
        val cards = page.requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter!!
        val count = cards.itemCount
        val pull = page.requireView().findViewById<SwipeRefreshLayout>(R.id.contentView)
        // Sets the refreshing state as a pull would, then calls onRefresh directly.
        pull.isRefreshing = true
        page.onRefresh()
        // Waits for the page to clear the refreshing state, which marks the reload as done.
        AppRun.followUntil(today) { !pull.isRefreshing }
        // The same item count after the reload shows the cards were replaced, not appended.
        assertEquals(count, cards.itemCount)
    }
}
