/*
 * Tests lever tracking, the choice of primary levers, and the mood lever's link into the library,
 * each against a StandInServer and starting from a saved login. open() navigates with the
 * Robolectric application as its context and follows the app until a screen-specific predicate
 * holds. listed() is the usual predicate: it is true once a list fragment has a view and rows.
 * Results are read on a second screen reached by a fresh navigation or, for primary levers, by
 * asking the API service directly.
 */
package com.cyvarel.ngbt.android.app.levers

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.SeekBar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.levers.progress.LeversProgressReportFragment
import com.cyvarel.ngbt.android.app.levers.tracking.all.AllLeversTrackingFragment
import com.cyvarel.ngbt.android.app.library.list.LifestyleListFragment
import com.cyvarel.ngbt.android.app.network.entity.levers.LeverType
import com.cyvarel.ngbt.android.app.network.entity.media.MediaTagsEntity
import com.cyvarel.ngbt.android.app.priorities.LeversPrioritiesFragment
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
import standin.backend.StandInServer
import java.util.Calendar

/** Track the levers for a date, see the answer on the lever's own screen and in the progress report; choose the primary levers; open the library at a lever's tag. */
@RunWith(RobolectricTestRunner::class)
class LeversTest {
    /**
     * One server per test instance, stopped after each test by the method below.
     */
    private val server = StandInServer.start(StandInServer.DEFAULT_PORT)

    @After
    fun stopServer() = server.stop()

    /** Opens the screen and follows the app until it is ready. */
    private fun open(navigate: (android.content.Context) -> Unit, ready: (FragmentActivity) -> Boolean): FragmentActivity {
        navigate(RuntimeEnvironment.getApplication())
        return AppRun.followUntil(null) { it is FragmentActivity && ready(it) } as FragmentActivity
    }

    /** The screen's list fragment of type L shows rows. */
    private inline fun <reified L : Fragment> listed(screen: FragmentActivity) = fragments<L>(screen).any { it.view != null && rows(it).isNotEmpty() }

    @Test
    fun `track a lever, find it tracked and reported`() {
        SavedLogin.save()
        val today = Calendar.getInstance()
        val all = open({ navigator().navigateToAllLeversTracking(it, today) }) { listed<AllLeversTrackingFragment>(it) }
        // The first row is taken as the hydration lever; the report below expects the first lever
        // at 100.
        val hydration = rows(fragments<AllLeversTrackingFragment>(all).single()).first()
        // The answer is found by its view tag, 2, inside the first row.
        hydration.findViewWithTag<RadioButton>(2).performClick()
        // The test waits until no progress indicator is shown, so the answer is saved before the
        // lever's own screen loads it.
        AppRun.idleUntil { !Screens.progressShown() }

        val single = open({ navigator().navigateToLeverTracking(it, LeverType.HYDRATION, today) }) {
            // The ready check needs both the tagged button and no progress indicator, so the
            // checked state below is read only after loading has finished.
            it.findViewById<View>(R.id.questionsContainer)?.findViewWithTag<RadioButton>(2) != null && !Screens.progressShown()
        }
        assertTrue(single.findViewById<View>(R.id.questionsContainer).findViewWithTag<RadioButton>(2).isChecked)

        val report = open({ navigator().navigateToLeverProgressReport(it) }) { listed<LeversProgressReportFragment>(it) }
        val progress = rows(fragments<LeversProgressReportFragment>(report).single()).map { it.findViewById<SeekBar>(R.id.leverProgress).progress }
        // Only the tracked lever shows 100; the other two rows show 0.
        assertEquals(listOf(100, 0, 0), progress)
    }

    @Test
    fun `the mood lever opens the library at its tag`() {
        SavedLogin.save()
        val mood = open({ navigator().navigateToLeverTracking(it, LeverType.MOOD, Calendar.getInstance()) }) {
            // The navigation container must hold exactly one child, and that child is the link
            // that gets clicked.
            it.findViewById<ViewGroup>(R.id.navigationContainer)?.childCount == 1 && !Screens.progressShown()
        }
        mood.findViewById<ViewGroup>(R.id.navigationContainer).getChildAt(0).performClick()
        // The seed's mood tag is Mood (31): the library's lifestyle list opens filtered by it.
        val library = AppRun.followUntil(mood) { it is FragmentActivity && fragments<LifestyleListFragment>(it).isNotEmpty() } as FragmentActivity
        // The list receives its tag as a serializable argument stored under
        // MediaTagsEntity.EXTRA_KEY.
        val tag = fragments<LifestyleListFragment>(library).single().requireArguments().getSerializable(MediaTagsEntity.EXTRA_KEY) as MediaTagsEntity
        assertEquals("Mood", tag.name)
    }

    @Test
    fun `a lever chosen as primary reaches the server`() {
        SavedLogin.save()
        // The seed holds Hydration as the primary lever; the user adds Sleep.
        val priorities = open({ navigator().navigateToLeversPriorities(it) }) { listed<LeversPrioritiesFragment>(it) }
        val levers = rows(fragments<LeversPrioritiesFragment>(priorities).single())
        // Following the seed, only the first row starts checked.
        assertEquals(listOf(true, false, false), levers.map { it.findViewById<CheckBox>(R.id.check).isChecked })
        (levers[1].findViewById<View>(R.id.check).parent as View).performClick()
        // Reads the levers straight from the API service with a blocking call, so the check sees
        // what the server holds, not what the screen shows; body()!! fails the test when the body
        // is null.
        fun primary() = VhpApplication.getAppComponents().getApiService().getLevers().blockingGet().body()!!.filter { it.isPrimary }.map { it.type }
        // The test retries until the server lists hydration and then sleep as primary, in that
        // order.
        AppRun.idleUntil { primary() == listOf(LeverType.HYDRATION, LeverType.SLEEP) }
        assertEquals(listOf(LeverType.HYDRATION, LeverType.SLEEP), primary())
    }
}
