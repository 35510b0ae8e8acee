package com.cyvarel.ngbt.android.app.appointment.scheduler

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.appointment.scheduler.step2.Step2CreateEventFragment
import com.cyvarel.ngbt.android.app.start.AppRun
import com.cyvarel.ngbt.android.app.start.SavedLogin
import com.cyvarel.ngbt.android.app.start.ScreenDump
import com.cyvarel.ngbt.android.app.start.Screens.fragments
import com.cyvarel.ngbt.android.app.start.Screens.navigator
import com.cyvarel.ngbt.android.app.start.Screens.rows
import com.cyvarel.ngbt.android.app.upcomingevents.list.scheduled.ScheduledEventsListFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.backend.StandInServer
import java.time.Duration

/** J61: an individual appointment booked in the scheduler's three steps, opened from my events' scheduled list. */
@RunWith(RobolectricTestRunner::class)
class AppointmentSchedulerTest {
    private val server = StandInServer.start(StandInServer.DEFAULT_PORT)
    private val time = Duration.ofSeconds(2)

    @Before
    fun login() = SavedLogin.save()

    @After
    fun stopServer() = server.stop()

    private fun scheduledList(): FragmentActivity {
        navigator().navigateToMyEventsMenu(RuntimeEnvironment.getApplication())
        val menu = AppRun.follow(null, time) as FragmentActivity
        var tile: View? = find(menu.window.decorView) { it is TextView && it.text.toString() == menu.getString(R.string.scheduled_events) }
            ?: throw AssertionError("no scheduled events tile in ${ScreenDump.texts(menu)}")
        while (tile != null && !tile.hasOnClickListeners()) tile = tile.parent as? View
        tile!!.performClick()
        return AppRun.follow(menu, time) as FragmentActivity
    }

    private fun find(view: View, match: (View) -> Boolean): View? = when {
        view.isShown && match(view) -> view
        view is ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { find(view.getChildAt(it), match) }.firstOrNull()
        else -> null
    }

    private fun next(scheduler: FragmentActivity) {
        scheduler.findViewById<View>(R.id.next).performClick()
        AppRun.follow(scheduler, time)
    }

    @Test
    fun `an individual appointment is booked by type, day and time`() {
        val events = scheduledList()
        events.findViewById<View>(R.id.newAppointmentButton).performClick()
        val scheduler = AppRun.follow(events, time) as FragmentActivity
        assertEquals(AppointmentSchedulerActivity::class.java, scheduler.javaClass)

        next(scheduler) // step 1: the type and the way offered first
        val calendar = fragments<Step2CreateEventFragment>(scheduler).single().requireView().findViewById<View>(R.id.calendar)
        val day = find(calendar) { it is TextView && it !is android.widget.Button && it.hasOnClickListeners() } ?: throw AssertionError("no bookable day in ${ScreenDump.texts(scheduler)}")
        day.performClick()
        AppRun.follow(scheduler, time)
        next(scheduler) // step 2: that day
        next(scheduler) // step 3: the first free time, confirmed

        assertEquals(1, rows(fragments<ScheduledEventsListFragment>(scheduledList()).single()).size)
    }
}
