/*
 * Robolectric tests of the offer the overview shows after it loads, against a StandInServer on the
 * default port. offer() saves a login, opens the overview from the Application and waits for its
 * single AppointmentDialog. One test resets the server's survey offers and accepts the survey; the
 * other adds a step-counter sensor and accepts the pedometer offer. That one grants the
 * activity-recognition permission and delivers the result by hand, then checks that
 * PedometerService starts and is not marked cancelled.
 */
package com.cyvarel.ngbt.android.app.overview

import android.app.Activity
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.dialog.AppointmentDialog
import com.cyvarel.ngbt.android.app.pedometer.PedometerService
import com.cyvarel.ngbt.android.app.start.AppRun
import com.cyvarel.ngbt.android.app.start.SavedLogin
import com.cyvarel.ngbt.android.app.start.Screens.fragments
import com.cyvarel.ngbt.android.app.start.Screens.navigator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSensor
import standin.backend.StandInServer

/** After the overview loads, it offers the survey the backend holds untaken, else the phone pedometer; the user accepts. */
@RunWith(RobolectricTestRunner::class)
class OfferTest {
    /**
     * Built for each test and stopped after it.
     */
    private val server = StandInServer.start(StandInServer.DEFAULT_PORT)

    @After
    fun stopServer() = server.stop()

    /** Opens the overview and waits for its offer; returns the overview and the offer's dialog. */
    private fun offer(): Pair<FragmentActivity, AppointmentDialog> {
        // Saved before navigating, so the overview opens signed in.
        SavedLogin.save()
        navigator().navigateToOverview(RuntimeEnvironment.getApplication())
        // The overview loads several calls before it offers.
        val overview = AppRun.followUntil(null) { it is FragmentActivity && fragments<AppointmentDialog>(it).any { dialog -> dialog.view != null } } as FragmentActivity
        // single() fails if the overview shows more than one dialog.
        return overview to fragments<AppointmentDialog>(overview).single()
    }

    @Test
    fun `the overview offers the untaken survey and accepting opens it`() {
        // Resets the server's record of surveys it has offered, so the survey counts as untaken
        // and is offered again.
        StandInServer.forgetSurveyOffers()
        val (overview, dialog) = offer()
        assertEquals("Let's personalize your program", dialog.requireView().findViewById<TextView>(R.id.title).text.toString())

        dialog.requireView().findViewById<Button>(R.id.positiveButton).performClick()
        // Waits for a screen whose question text has loaded, which is the survey accepting the
        // offer opened.
        val survey = AppRun.followUntil(overview) { it.findViewById<TextView>(R.id.questionText)?.text?.isNotEmpty() == true }
        assertEquals("How often do you exercise?", survey.findViewById<TextView>(R.id.questionText).text.toString())
    }

    @Test
    fun `with every survey offered the overview offers the phone pedometer and accepting starts it`() {
        val context = RuntimeEnvironment.getApplication()
        // The device gets a step counter, which the pedometer offer requires.
        shadowOf(context.getSystemService(Context.SENSOR_SERVICE) as SensorManager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER))
        val (overview, dialog) = offer()
        assertEquals(overview.getString(R.string.info_title), dialog.requireView().findViewById<TextView>(R.id.title).text.toString())
        assertEquals("Your steps source is this phone, but its step counter is off. Start it now? If you don't want your steps counted, set the steps source to None in Settings.", dialog.requireView().findViewById<TextView>(R.id.confirmMessage).text.toString())

        dialog.requireView().findViewById<Button>(R.id.positiveButton).performClick()
        // The system asks for the activity-recognition permission; the user grants it.
        val request = shadowOf(overview).lastRequestedPermission
        // The permissions are granted on the application as well, so that later checks of them
        // pass.
        shadowOf(context).grantPermissions(*request.requestedPermissions)
        // Robolectric doesn't answer permission requests by itself, so the result is delivered
        // directly. IntArray(size) is filled with zeros, and 0 is PERMISSION_GRANTED, so each
        // permission reads as granted.
        overview.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size))
        // The service start may follow on the main looper, so the test polls until one has
        // started.
        AppRun.idleUntil { shadowOf(context).peekNextStartedService() != null }
        assertEquals(PedometerService::class.java.name, shadowOf(context).nextStartedService.component?.className)
        // Accepting the offer must also clear the flag that marks the pedometer service as
        // cancelled.
        assertFalse(VhpApplication.getAppComponents().getPreferenceProvider().pedometer.isPedometerServiceCanceled())
    }
}
