package com.cyvarel.ngbt.android.app.upcomingevents

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.calendar.description.CalendarDescriptionFragment
import com.cyvarel.ngbt.android.app.calendar.events.CalendarEventsFragment
import com.cyvarel.ngbt.android.app.dialog.AppointmentDialog
import com.cyvarel.ngbt.android.app.start.AppRun
import com.cyvarel.ngbt.android.app.start.SavedLogin
import com.cyvarel.ngbt.android.app.start.ScreenDump
import com.cyvarel.ngbt.android.app.start.Screens.fragments
import com.cyvarel.ngbt.android.app.start.Screens.navigator
import com.cyvarel.ngbt.android.app.start.Screens.rows
import com.cyvarel.ngbt.android.app.upcomingevents.list.available.AvailableEventsListFragment
import com.cyvarel.ngbt.android.app.upcomingevents.list.scheduled.ScheduledEventsListFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.StandInServer
import java.time.Duration
import java.time.Instant
import java.time.ZoneId
import java.time.temporal.ChronoUnit

/** J60 and J59: my events, opened as the UPCOMING_EVENTS tile opens them, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class UpcomingEventsTest {
    private val server = StandInServer.start(StandInServer.DEFAULT_PORT)
    private val time = Duration.ofSeconds(2)

    @Before
    fun login() = SavedLogin.save()

    @After
    fun stopServer() = server.stop()

    /** My events' menu, then the tile titled [tile]. */
    private fun myEvents(tile: Int): FragmentActivity {
        navigator().navigateToMyEventsMenu(RuntimeEnvironment.getApplication())
        val screen = AppRun.follow(null, time) as FragmentActivity
        var view: View? = find(screen.window.decorView, screen.getString(tile))
            ?: throw AssertionError("no tile ${screen.getString(tile)} in ${ScreenDump.texts(screen)}")
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        view!!.performClick()
        return AppRun.follow(screen, time) as FragmentActivity
    }

    private fun find(view: View, text: String): View? = when {
        view is TextView && view.isShown && view.text.toString() == text -> view
        view is android.view.ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { find(view.getChildAt(it), text) }.firstOrNull()
        else -> null
    }

    private fun row(list: Fragment, title: String): View? =
        rows(list).firstOrNull { title(it) == title }

    /** Registers for the seed's "Healthy snacking" class from the available list; returns that list's screen. */
    private fun bookHealthySnacking(): FragmentActivity {
        val screen = myEvents(R.string.available_events)
        row(fragments<AvailableEventsListFragment>(screen).single(), "Healthy snacking")!!
            .findViewById<View>(R.id.registerButton).performClick()
        return AppRun.follow(screen, time) as FragmentActivity
    }

    @Test
    fun `a group class booked from the available list is registered and scheduled`() {
        val available = bookHealthySnacking()
        val booked = row(fragments<AvailableEventsListFragment>(available).single(), "Healthy snacking")!!
        assertFalse(booked.findViewById<Button>(R.id.registerButton).isEnabled)
        assertEquals(available.getString(R.string.register_disabled), booked.findViewById<Button>(R.id.registerButton).text.toString())

        val scheduled = myEvents(R.string.scheduled_events)
        assertEquals(1, rows(fragments<ScheduledEventsListFragment>(scheduled).single()).count { title(it) == "Healthy snacking" })
    }

    @Test
    fun `a group class booked from the calendar's day and description is scheduled`() {
        val available = myEvents(R.string.available_events)
        shadowOf(available).clickMenuItem(R.id.openCalendar)
        val calendar = AppRun.follow(available, time) as FragmentActivity
        // the seed's "Healthy snacking" class: two days on at 18:00 UTC
        val day = Instant.now().truncatedTo(ChronoUnit.DAYS).plus(2, ChronoUnit.DAYS).plus(18, ChronoUnit.HOURS).atZone(ZoneId.systemDefault()).dayOfMonth.toString()
        find(calendar.findViewById(R.id.calendar)) { it is TextView && it !is Button && it.hasOnClickListeners() && it.text.toString() == day }!!.performClick()
        AppRun.follow(calendar, time)
        rows(fragments<CalendarEventsFragment>(calendar).single()).single().performClick()
        AppRun.follow(calendar, time)
        fragments<CalendarDescriptionFragment>(calendar).single().requireView().findViewById<View>(R.id.registerButton).performClick()
        AppRun.follow(calendar, time)

        assertEquals(1, rows(fragments<ScheduledEventsListFragment>(myEvents(R.string.scheduled_events)).single()).count { title(it) == "Healthy snacking" })
    }

    @Test
    fun `a scheduled class is cancelled once confirmed`() {
        bookHealthySnacking()
        val scheduled = myEvents(R.string.scheduled_events)
        row(fragments<ScheduledEventsListFragment>(scheduled).single(), "Healthy snacking")!!
            .findViewById<View>(R.id.cancelButton).performClick()
        AppRun.follow(scheduled, time)
        fragments<AppointmentDialog>(scheduled).single().requireView().findViewById<View>(R.id.positiveButton).performClick()
        AppRun.follow(scheduled, time)
        assertNull(row(fragments<ScheduledEventsListFragment>(scheduled).single(), "Healthy snacking"))

        assertNull(row(fragments<ScheduledEventsListFragment>(myEvents(R.string.scheduled_events)).single(), "Healthy snacking"))
    }

    private fun find(view: View, match: (View) -> Boolean): View? = when {
        match(view) -> view
        view is ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { find(view.getChildAt(it), match) }.firstOrNull()
        else -> null
    }

    private fun title(view: View) = view.findViewById<TextView>(R.id.appointmentTitle).text.toString()
}
