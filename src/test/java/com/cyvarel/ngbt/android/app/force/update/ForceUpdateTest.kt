package com.cyvarel.ngbt.android.app.force.update

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.dialog.AppointmentDialog
import com.cyvarel.ngbt.android.app.start.AppRun
import com.cyvarel.ngbt.android.app.start.Screens.fragments
import com.cyvarel.ngbt.android.app.start.Screens.navigator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.StandInServer

/** J18: when the stores offer a newer major version, the login screen asks for the update with no way past it (the store page of the app's id). */
@RunWith(RobolectricTestRunner::class)
class ForceUpdateTest {
    private val server = StandInServer.start(StandInServer.DEFAULT_PORT)

    @After
    fun stopServer() = server.stop()

    @Test
    fun `a newer major version forces the update at login`() {
        StandInServer.setMinimumAppVersion("5.0.0.0")
        navigator().navigateToLogin(RuntimeEnvironment.getApplication())
        val login = AppRun.followUntil(null) { it is FragmentActivity && fragments<AppointmentDialog>(it).any { dialog -> dialog.view != null } } as FragmentActivity

        val dialog = fragments<AppointmentDialog>(login).single().requireView()
        assertTrue(dialog.findViewById<TextView>(R.id.confirmMessage).text.contains("5.0.0.0"))
        assertEquals(View.GONE, dialog.findViewById<Button>(R.id.negativeButton).visibility)
        dialog.findViewById<Button>(R.id.positiveButton).performClick()
        assertEquals("market://details?id=com.fitness.formula.clubs.android", shadowOf(login).nextStartedActivity.dataString)
    }
}
