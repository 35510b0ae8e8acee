package com.cyvarel.ngbt.android.app.overview

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.levers.tracking.LeverTrackingActivity
import com.cyvarel.ngbt.android.app.network.entity.levers.LeverType
import com.cyvarel.ngbt.android.app.overview.fertilligence.FertilligenceOverviewFragment
import com.cyvarel.ngbt.android.app.overview.fertilligence.adapter.LeverPageFragment
import com.cyvarel.ngbt.android.app.start.AppRun
import com.cyvarel.ngbt.android.app.start.SavedLogin
import com.cyvarel.ngbt.android.app.start.Screens.fragments
import com.cyvarel.ngbt.android.app.start.Screens.navigator
import com.cyvarel.ngbt.android.app.start.Screens.rows
import com.cyvarel.ngbt.android.app.utils.getIntent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.backend.StandInServer

/** The home dashboard lists its tiles, with the counters the backend holds; the fertility dashboard shows the levers, each opening its tracking. */
@RunWith(RobolectricTestRunner::class)
class OverviewTest {
    private val server = StandInServer.start(StandInServer.DEFAULT_PORT)

    @After
    fun stopServer() = server.stop()

    @Test
    fun `the dashboard shows the tiles and their counters`() {
        SavedLogin.save()
        navigator().navigateToOverview(RuntimeEnvironment.getApplication())
        // the tiles come with the dashboard, the messenger's counter with the unread dialogs
        val overview = AppRun.followUntil(null) {
            it is FragmentActivity && fragments<OverviewFragment>(it).any { dashboard ->
                dashboard.view != null && rows(dashboard).getOrNull(1)?.findViewById<TextView>(R.id.itemCounter)?.visibility == View.VISIBLE
            }
        } as FragmentActivity

        val tiles = rows(fragments<OverviewFragment>(overview).single())
        val titles = tiles.map { it.findViewById<TextView>(R.id.itemTitle).text.toString() }
        assertEquals(listOf("Live events", "Messenger", "Media Library", "Food Diary & Meal Planner", "Wellness tracker", "My profile"), titles)
        // The seed holds one unread dialog and no upcoming appointment: only the messenger tile counts.
        val counters = tiles.map { it.findViewById<TextView>(R.id.itemCounter) }
        assertEquals(listOf(View.GONE, View.VISIBLE), counters.take(2).map { it.visibility })
        assertEquals("1", counters[1].text.toString())
    }

    /** The fertility dashboard, as the Fertilligence label opens it, once its lever page shows the seed's levers. */
    private fun leversDashboard(): ActivityController<OverviewActivity> {
        SavedLogin.save()
        val intent = getIntent(RuntimeEnvironment.getApplication(), OverviewActivity::class.java, FertilligenceOverviewFragment::class.java)
        return Robolectric.buildActivity(OverviewActivity::class.java, intent).setup().also { showsLevers(it.get()) }
    }

    /** The page's four slots: the title of each lever shown, null for a hidden slot. */
    private fun leverTitles(screen: FragmentActivity): List<String?>? = fragments<LeverPageFragment>(screen).singleOrNull()?.view?.let { page ->
        listOf(R.id.leverViewTopLeft, R.id.leverViewTopRight, R.id.leverViewBottomLeft, R.id.leverViewBottomRight).map { page.findViewById<View>(it) }
            .map { if (it.visibility == View.VISIBLE) it.findViewById<TextView>(R.id.leverTitle).text.toString() else null }
    }

    /** The seed's three levers show in order, and a tap on the first opens its tracking screen. */
    private fun showsLevers(screen: FragmentActivity) {
        val seed = listOf("Hydration", "Sleep", "Mood", null)
        AppRun.idleUntil { leverTitles(screen) == seed }
        assertEquals(seed, leverTitles(screen))
        shadowOf(screen).clearNextStartedActivities()
        fragments<LeverPageFragment>(screen).single().requireView().findViewById<View>(R.id.leverViewTopLeft).findViewById<View>(R.id.leverCircleContainer).performClick()
        val tracking = shadowOf(screen).nextStartedActivity
        assertEquals(LeverTrackingActivity::class.java.name, tracking?.component?.className)
        assertEquals(LeverType.HYDRATION, tracking.getBundleExtra("args.fragment.extra")!!.getSerializable(LeverType.EXTRA_KEY))
    }

    @Test
    fun `the levers show again when the user comes back to the dashboard`() {
        val dashboard = leversDashboard().get()
        dashboard.showAccessDeniedFragment()
        AppRun.idleUntil { fragments<LeverPageFragment>(dashboard).none { it.view != null } }
        dashboard.onBackPressed()
        showsLevers(dashboard)
    }

    @Test
    fun `the levers show again after the dashboard is recreated`() {
        val dashboard = leversDashboard()
        dashboard.recreate()
        showsLevers(dashboard.get())
    }
}
