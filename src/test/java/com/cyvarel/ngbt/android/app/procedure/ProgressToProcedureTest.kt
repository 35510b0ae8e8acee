/*
 * Opens the progress-to-procedure screen from a saved login and waits until the list has more than
 * one row and the centre percentage is shown. It then opens the second group, ticks its first
 * answer, and waits for the percentage to reach 50%. Every step reads the same fragment's rows by
 * position: row 1 is the checklist group, and row 2 holds its answers once the group is open.
 */
package com.cyvarel.ngbt.android.app.procedure

import android.view.ViewGroup
import android.widget.CheckBox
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
import org.robolectric.annotation.Config
import standin.backend.StandInServer

/** The progress-to-procedure checklist; a ticked answer reaches the server and the overall progress follows it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ProgressToProcedureTest {
    private val server = StandInServer.start(StandInServer.DEFAULT_PORT)

    @After
    fun stopServer() = server.stop()

    @Test
    fun `ticking a checklist answer moves the progress to the procedure`() {
        SavedLogin.save()
        navigator().navigateToProgressToProcedure(RuntimeEnvironment.getApplication())
        val screen = AppRun.followUntil(null) {
            // The percentage must be non-empty before 0% is asserted, so that an unset text is not
            // what gets compared.
            it is FragmentActivity && fragments<ProgressToProcedureFragment>(it).any { list -> list.view != null && rows(list).size > 1 } &&
                it.findViewById<TextView>(R.id.centerTextPercent)?.text?.isNotEmpty() == true
        } as FragmentActivity
        val checklist = fragments<ProgressToProcedureFragment>(screen).single()
        val percent = screen.findViewById<TextView>(R.id.centerTextPercent)
        assertEquals("0%", percent.text.toString())

        // The groups: the nutrition consultations, then the preparation checklist; the checklist opens on a tap.
        rows(checklist)[1].performClick()
        // Safe casts let the wait keep polling while row 2 is missing or is not yet the opened
        // group of checkboxes.
        AppRun.followUntil(screen) { ((rows(checklist).getOrNull(2) as? ViewGroup)?.getChildAt(0) as? CheckBox)?.text == "Blood test done" }
        val answers = rows(checklist)[2] as ViewGroup
        assertEquals("Blood test done", (answers.getChildAt(0) as CheckBox).text.toString())
        answers.getChildAt(0).performClick()
        // The test waits on the text instead of asserting right after the click, because the
        // percentage follows only once the ticked answer has reached the server.
        AppRun.followUntil(screen) { percent.text.toString() == "50%" }
        // One of the checklist's two answers is ticked.
        assertEquals("50%", percent.text.toString())
    }
}
