/*
 * Exercises the goals screens end to end under Robolectric against a StandInServer: the goals hub
 * and its lifetime progress, activating, deactivating and creating goals, tracking days for a
 * week, answering a phase goal, and restarting the programme phase. Most tests start from
 * myGoals(), which saves a login, navigates to the hub and waits until its rows show goal names.
 * From there, small helpers click through rows, and AppRun.followUntil waits until the next
 * screen's fragment has a view or reports itself loaded. Each change is checked after the screen
 * has been opened again, not on the screen that made the change. The server lives for one test
 * instance and is given time to answer before it stops.
 */
package com.cyvarel.ngbt.android.app.goals

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.Button
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.dialog.AppointmentDialog
import com.cyvarel.ngbt.android.app.dialog.RestartPhaseDialog
import com.cyvarel.ngbt.android.app.goals.management.GoalManagementFragment
import com.cyvarel.ngbt.android.app.goals.mygoals.MyGoalsFragment
import com.cyvarel.ngbt.android.app.goals.profiling.ProfilingGoalsFragment
import com.cyvarel.ngbt.android.app.goals.profiling.active.track.TrackActiveGoalsFragment
import com.cyvarel.ngbt.android.app.goals.progress.GoalsProgressFragment
import com.cyvarel.ngbt.android.app.goals.model.ActiveProfilingGoal
import com.cyvarel.ngbt.android.app.goals.model.PhaseManagementGoalType
import com.cyvarel.ngbt.android.app.goals.tracking.child.EatingRightGoalTrackingFragment
import com.cyvarel.ngbt.android.app.phase.MyPhaseFragment
import com.cyvarel.ngbt.android.app.start.AppRun
import com.cyvarel.ngbt.android.app.start.SavedLogin
import com.cyvarel.ngbt.android.app.start.Screens
import com.cyvarel.ngbt.android.app.start.Screens.fragments
import com.cyvarel.ngbt.android.app.start.Screens.navigator
import com.cyvarel.ngbt.android.app.start.Screens.rows
import com.cyvarel.ngbt.android.app.view.goals.CustomGoalView
import com.cyvarel.ngbt.android.app.view.goals.GoalCreationView
import com.cyvarel.ngbt.android.app.view.goaltracking.TrackGoalProgressView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.backend.StandInServer
import java.time.Duration

/** The goals jobs from the profile menu's GOALS and PHASE tiles, against the stand-in backend (seed: "Eat breakfast" active, 2 of 5 days in one week). */
@RunWith(RobolectricTestRunner::class)
class GoalsJobsTest {
    /**
     * The server is started per instance, so every test talks to a server of its own on the
     * default port.
     */
    private val server = StandInServer.start(StandInServer.DEFAULT_PORT)

    /** Lets the screens' last answers arrive within this test (under load one landing later ran in the next test's set-up). */
    @After
    fun stopServer() {
        // The app is followed while the server is still running; stopping the server first would
        // leave any late requests with nothing to answer them.
        AppRun.follow(null, Duration.ofSeconds(1))
        server.stop()
    }

    /**
     * This is a getter, so each use reads the current Robolectric application instead of one
     * captured when the field was built.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Every call saves the login again and opens a fresh hub. The wait needs names that are
     * actually shown, not merely rows, before it treats the list as loaded.
     */
    private fun myGoals(): FragmentActivity {
        SavedLogin.save()
        navigator().navigateToMyGoals(app)
        return AppRun.followUntil(null) { it is FragmentActivity && fragments<MyGoalsFragment>(it).any { hub -> hub.view != null && texts(rows(hub), R.id.name).isNotEmpty() } } as FragmentActivity
    }

    /** The goal's editor, opened from the goal list, once it has loaded the goal. */
    private fun goalEditor(list: FragmentActivity) =
        AppRun.followUntil(list) { it is FragmentActivity && fragments<GoalManagementFragment>(it).any { editor -> Screens.loaded(editor) } } as FragmentActivity

    /**
     * This is true only for a FragmentActivity whose TrackActiveGoalsFragment reports itself
     * loaded. It is used both after clicking a hub row and after navigating to the screen
     * directly.
     */
    private fun trackLoaded(screen: android.app.Activity?) =
        screen is FragmentActivity && fragments<TrackActiveGoalsFragment>(screen).any { Screens.loaded(it) }

    /** The phase goal screen's eating-right answer "yes", once the screen shows it. */
    private fun eatingRight(screen: android.app.Activity?) = (screen as? FragmentActivity)?.let { fragments<EatingRightGoalTrackingFragment>(it) }
        ?.firstNotNullOfOrNull { it.view?.findViewById<RadioButton>(R.id.positiveButton) }

    /**
     * Collects the text of each view's child with the given id. Views that lack the child are
     * skipped, and so are views that are not shown, so hidden names never count.
     */
    private fun texts(views: List<View>, id: Int) = views.mapNotNull { it.findViewById<TextView>(id)?.takeIf { v -> v.isShown }?.text?.toString() }

    /** The hub lists the active goal under its survey type; lifetime progress shows its share of days. */
    @Test
    fun `the goals hub lists the active goals and their lifetime progress`() {
        val screen = myGoals()
        val hub = fragments<MyGoalsFragment>(screen).single()
        // The list of names is passed as the assertion message, so a failure prints what the hub
        // listed.
        assertTrue(texts(rows(hub), R.id.name).toString(), "Eat breakfast" in texts(rows(hub), R.id.name))

        // Opens the lifetime progress screen. The wait needs its list to have rows, because the
        // list fills only after the answer arrives.
        screen.findViewById<View>(R.id.showLifetimeProgressButton).performClick()
        val progress = AppRun.followUntil(screen) { it is FragmentActivity && fragments<GoalsProgressFragment>(it).any { list -> list.view != null && rows(list).isNotEmpty() } } as FragmentActivity
        val row = rows(fragments<GoalsProgressFragment>(progress).single()).single()
        assertEquals("Eat breakfast", row.findViewById<TextView>(R.id.goalName).text.toString())
        // The seed logs 2 of 5 days, which is 40 %, so the progress value must contain "40".
        assertTrue(row.findViewById<TextView>(R.id.progressValue).text.toString(), row.findViewById<TextView>(R.id.progressValue).text.contains("40"))
    }

    /** The hub's "select other" button of the eating goals: the list of every eating goal. */
    private fun eatingGoals(): Pair<FragmentActivity, ProfilingGoalsFragment> {
        val screen = myGoals()
        // Takes the first row whose button is shown; as the helper's comment says, that is the
        // eating goals' select-other button.
        rows(fragments<MyGoalsFragment>(screen).single()).first { it.findViewById<View>(R.id.button)?.isShown == true }.findViewById<Button>(R.id.button).performClick()
        val list = AppRun.followUntil(screen) { it is FragmentActivity && fragments<ProfilingGoalsFragment>(it).any { goals -> goals.view != null && rows(goals).isNotEmpty() } } as FragmentActivity
        return list to fragments<ProfilingGoalsFragment>(list).single()
    }

    /**
     * Matches the row by its exact name. first() throws when no row matches, which fails the test.
     */
    private fun row(list: ProfilingGoalsFragment, name: String) = rows(list).first { it.findViewById<TextView>(R.id.name).text == name }

    /**
     * Each call opens the hub again through myGoals(), so it lists the goals as they stand after
     * the change.
     */
    private fun hubGoals() = texts(rows(fragments<MyGoalsFragment>(myGoals()).single()), R.id.name)

    /** Another goal of the type is saved with its default target and shows on the hub; deactivated, it leaves it. */
    @Test
    fun `a goal is activated from the goal list, then deactivated`() {
        val (list, goals) = eatingGoals()
        row(goals, "Cook at home").performClick()
        val management = goalEditor(list)
        // The action button saves the goal. The wait ends once the editor is finishing, and the
        // assert below fails if the wait ran out first.
        management.findViewById<Button>(R.id.actionButton).performClick()
        AppRun.followUntil(management) { management.isFinishing }
        assertTrue(management.isFinishing)
        // Both goals must now be on the hub: the one just activated and the seeded one.
        assertTrue(hubGoals().toString(), hubGoals().containsAll(listOf("Cook at home", "Eat breakfast")))

        val (again, reopened) = eatingGoals()
        // Tapping the active status of an active goal opens a confirmation AppointmentDialog, and
        // its positive button confirms the change.
        row(reopened, "Cook at home").findViewById<View>(R.id.isActiveStatus).performClick()
        AppRun.followUntil(again) { fragments<AppointmentDialog>(again).any { it.view != null } }
        fragments<AppointmentDialog>(again).single().requireView().findViewById<View>(R.id.positiveButton).performClick()
        // The test waits until no progress indicator is shown, so the deactivation request has
        // ended before the hub is opened again.
        AppRun.idleUntil { !Screens.progressShown() }
        // The list must match exactly: only the seeded goal remains.
        assertEquals(listOf("Eat breakfast"), hubGoals())
    }

    /** A goal of one's own is written in the custom goal editor and shows on the hub under personal insights. */
    @Test
    fun `a custom goal is created`() {
        val (list, goals) = eatingGoals()
        row(goals, "Create your own goal").performClick()
        val editor = goalEditor(list)
        // Title and insight are both filled in before the save is pressed.
        editor.findViewById<GoalCreationView>(R.id.goalTitle).setValue("Walk the dog")
        editor.findViewById<GoalCreationView>(R.id.goalInsight).setValue("I will walk the dog after dinner.")
        editor.findViewById<Button>(R.id.actionButton).performClick()
        AppRun.followUntil(editor) { editor.isFinishing }
        assertTrue(editor.isFinishing)

        val screen = myGoals()
        val hub = fragments<MyGoalsFragment>(screen).single()
        // Opens the personal insights section through its title row, then waits until the new
        // goal's name appears among the shown names.
        rows(hub).first { it.findViewById<TextView>(R.id.title)?.text == hub.getString(R.string.personal_insights) }.performClick()
        AppRun.followUntil(screen) { "Walk the dog" in texts(rows(hub), R.id.name) }
        assertTrue(texts(rows(hub), R.id.name).toString(), "Walk the dog" in texts(rows(hub), R.id.name))
    }

    /** A custom goal that comes without a days choice loads its texts and keeps no days. */
    @Test
    fun `a custom goal without a days choice loads without days`() {
        // The view is built on its own, with no server involved. A goal with an empty parameter
        // list must produce a body whose parameters are null, not an empty list.
        val view = CustomGoalView(app)
        view.setActiveCustomGoal(ActiveProfilingGoal(goalId = 7, shortName = "Walk the dog", statement = "I will walk the dog.", parameters = emptyList()))
        assertEquals("Walk the dog", view.getProfilingGoalBody().title)
        assertEquals(null, view.getProfilingGoalBody().parameters)
    }

    /** The last active goal can't be deactivated; the screen says so and the goal stays. */
    @Test
    fun `the last active goal is not deactivated`() {
        val (list, goals) = eatingGoals()
        // Eat breakfast is the only active goal, so tapping its status shows the last-goal message
        // instead of deactivating it.
        row(goals, "Eat breakfast").findViewById<View>(R.id.isActiveStatus).performClick()
        AppRun.followUntil(list) { fragments<AppointmentDialog>(list).any { it.view != null } }
        val dialog = fragments<AppointmentDialog>(list).single().requireView()
        assertEquals(list.getString(R.string.deactivate_last_profiling_goal_message), dialog.findViewById<TextView>(R.id.confirmMessage).text.toString())
        // The hub, opened again, still lists just the one goal.
        assertEquals(listOf("Eat breakfast"), hubGoals())
    }

    /** The goal's statement reads with its target; days ticked for this week reach the server and come back as the goal's logged days. */
    @Test
    fun `days tracked for an active goal are saved for the week`() {
        val screen = myGoals()
        rows(fragments<MyGoalsFragment>(screen).single()).first { it.findViewById<TextView>(R.id.name)?.text == "Eat breakfast" }.performClick()
        val active = AppRun.followUntil(screen) { trackLoaded(it) } as FragmentActivity
        val track = fragments<TrackActiveGoalsFragment>(active).single().requireView()
        // The statement text is built from the seed's target of 5 days a week.
        assertEquals("I will eat breakfast on 5 days a week.", track.findViewById<TextView>(R.id.goalStatementText).text.toString())
        // Sets 3 days directly on the progress view, then saves them.
        track.findViewById<TrackGoalProgressView>(R.id.trackGoalProgressView).progress = 3
        track.findViewById<Button>(R.id.saveButton).performClick()
        // The test waits for the save request to finish before the screen is opened again.
        AppRun.idleUntil { !Screens.progressShown() }

        // Opens the tracking screen through the navigator instead of the hub, and expects the 3
        // days to come back.
        navigator().navigateToActiveGoals(app, 2)
        val reopened = AppRun.followUntil(null) { trackLoaded(it) } as FragmentActivity
        assertEquals(3, fragments<TrackActiveGoalsFragment>(reopened).single().requireView().findViewById<TrackGoalProgressView>(R.id.trackGoalProgressView).progress)
    }

    /** A phase goal answered for today is saved and comes back answered. */
    @Test
    fun `a phase goal answered for a day is saved`() {
        SavedLogin.save()
        navigator().navigateToGoalTracking(app, PhaseManagementGoalType.DAYS_EATING_RIGHT)
        // eatingRight() returns the yes button once the child fragment's view exists, so a
        // non-null result means the screen is ready to answer.
        val screen = AppRun.followUntil(null) { eatingRight(it) != null } as FragmentActivity
        val child = fragments<EatingRightGoalTrackingFragment>(screen).first().requireView()
        child.findViewById<RadioButton>(R.id.positiveButton).performClick()
        child.findViewById<Button>(R.id.saveButton).performClick()
        AppRun.idleUntil { !Screens.progressShown() }

        navigator().navigateToGoalTracking(app, PhaseManagementGoalType.DAYS_EATING_RIGHT)
        // The second wait also needs the button to be checked, which holds only after the saved
        // answer has loaded.
        val again = AppRun.followUntil(null) { eatingRight(it)?.isChecked == true } as FragmentActivity
        assertTrue(fragments<EatingRightGoalTrackingFragment>(again).first().requireView().findViewById<RadioButton>(R.id.positiveButton).isChecked)
    }

    /** The phase screen shows the current phase; restarting phase one is stored and shown. */
    @Test
    fun `the programme phase is shown and restarted`() {
        SavedLogin.save()
        navigator().navigateToMyPhase(app)
        val screen = AppRun.followUntil(null) {
            // The wait also needs a non-empty start text, because that text is what the test
            // compares after the restart.
            it is FragmentActivity && fragments<MyPhaseFragment>(it).any { phase -> Screens.loaded(phase) } && it.findViewById<TextView>(R.id.phaseStarted)?.text?.isNotEmpty() == true
        } as FragmentActivity
        val phase = fragments<MyPhaseFragment>(screen).single()
        val started = screen.findViewById<TextView>(R.id.phaseStarted).text.toString()
        // The seed's current phase is 1, so the phase text must contain "1".
        assertTrue(screen.findViewById<TextView>(R.id.currentPhase).text.toString(), screen.findViewById<TextView>(R.id.currentPhase).text.contains("1"))

        // The restart link is a single ClickableSpan inside the text. The test calls the span's
        // onClick directly, with the TextView that holds it.
        val link = screen.findViewById<TextView>(R.id.restartPhaseText).text as Spanned
        link.getSpans(0, link.length, ClickableSpan::class.java).single().onClick(screen.findViewById(R.id.restartPhaseText))
        // RestartPhaseDialog is looked up among the phase fragment's child fragments, and the wait
        // lasts until its view exists.
        AppRun.followUntil(screen) { phase.childFragmentManager.fragments.any { it is RestartPhaseDialog && it.view != null } }
        val dialog = phase.childFragmentManager.fragments.filterIsInstance<RestartPhaseDialog>().single().requireView()
        dialog.findViewById<Button>(R.id.restartFirstPhaseButton).performClick()
        // The test waits until the start text changes. The assert then fails if it never did, and
        // prints both values.
        AppRun.followUntil(screen) { screen.findViewById<TextView>(R.id.phaseStarted).text.toString() != started }
        val restarted = screen.findViewById<TextView>(R.id.phaseStarted).text.toString()
        assertTrue("$started -> $restarted", started != restarted)
    }
}
