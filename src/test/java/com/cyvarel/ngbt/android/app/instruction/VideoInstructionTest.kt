/*
 * Opens the overview from a saved login, clicks its openInstruction menu item through the
 * Robolectric shadow, and waits for VideoInstructionActivity to show a title loaded from the
 * StandInServer. The wait needs a non-empty title, not just the activity, so the title assertion
 * reads the loaded text.
 */
package com.cyvarel.ngbt.android.app.instruction

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.start.AppRun
import com.cyvarel.ngbt.android.app.start.SavedLogin
import com.cyvarel.ngbt.android.app.start.Screens.navigator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.StandInServer

/** The overview's menu opens the app's video instruction that the server holds. */
@RunWith(RobolectricTestRunner::class)
class VideoInstructionTest {
    private val server = StandInServer.start(StandInServer.DEFAULT_PORT)

    @After
    fun stopServer() = server.stop()

    @Test
    fun `the overview menu opens the video instruction`() {
        SavedLogin.save()
        navigator().navigateToOverview(RuntimeEnvironment.getApplication())
        // The overview is recognised by its simple class name alone.
        val overview = AppRun.followUntil(null) { it is FragmentActivity && it.javaClass.simpleName == "OverviewActivity" } as FragmentActivity
        shadowOf(overview).clickMenuItem(R.id.openInstruction)
        // The app is followed from the overview until the video screen is on top with its title
        // filled in.
        val video = AppRun.followUntil(overview) { it is VideoInstructionActivity && it.findViewById<TextView>(R.id.videoTitle)?.text?.isNotEmpty() == true }
        assertEquals(VideoInstructionActivity::class.java, video.javaClass)
        assertEquals("How to use the app", video.findViewById<TextView>(R.id.videoTitle).text.toString())
    }
}
