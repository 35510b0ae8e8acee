package com.cyvarel.ngbt.android.app.overview

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.start.AppRun
import com.cyvarel.ngbt.android.app.start.SavedLogin
import com.cyvarel.ngbt.android.app.start.Screens.fragments
import com.cyvarel.ngbt.android.app.start.Screens.navigator
import com.cyvarel.ngbt.android.app.start.Screens.rows
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.backend.StandInServer

/** The home dashboard lists its tiles, with the counters the backend holds. */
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
}
