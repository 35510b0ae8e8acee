package com.cyvarel.ngbt.android.app.upcomingevents

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.calendar.description.CalendarDescriptionFragment
import com.cyvarel.ngbt.android.app.calendar.events.CalendarEventsFragment
import com.cyvarel.ngbt.android.app.dialog.AppointmentDialog
import com.cyvarel.ngbt.android.app.network.entity.AppointmentType
import com.cyvarel.ngbt.android.app.network.entity.BookAppointmentBody
import com.cyvarel.ngbt.android.app.network.entity.DurationType
import com.cyvarel.ngbt.android.app.network.entity.Language
import com.cyvarel.ngbt.android.app.start.AppRun
import com.cyvarel.ngbt.android.app.start.SavedLogin
import com.cyvarel.ngbt.android.app.start.ScreenDump
import com.cyvarel.ngbt.android.app.start.Screens.fragments
import com.cyvarel.ngbt.android.app.start.Screens.navigator
import com.cyvarel.ngbt.android.app.start.Screens.rows
import com.cyvarel.ngbt.android.app.start.ShadowRootBeer
import com.cyvarel.ngbt.android.app.upcomingevents.reschedule.RescheduleActivity
import com.cyvarel.ngbt.android.app.upcomingevents.list.available.AvailableEventsListFragment
import com.cyvarel.ngbt.android.app.upcomingevents.list.scheduled.ScheduledEventsListFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.backend.StandInServer
import io.reactivex.schedulers.Schedulers
import java.time.Duration
import java.time.Instant
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import java.util.Date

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

    /**
     * Books the seed's psychologist slot (four days on, 11:00 UTC) as the scheduler books it, starts the app (the overview
     * saves the countries of the phone field), opens the appointment's edit screen from the scheduled list, switches it to
     * a phone call with [number] and saves; returns the edit screen.
     */
    private fun editToPhoneCall(number: String): FragmentActivity {
        val start = Instant.now().truncatedTo(ChronoUnit.DAYS).plus(4, ChronoUnit.DAYS).plus(11, ChronoUnit.HOURS)
        val booked = VhpApplication.getAppComponents().getApiService().bookAppointment(BookAppointmentBody(packageOptionType = AppointmentType.OtherAdditionalAppointment,
            consultantId = "103", startDate = Date.from(start), language = Language.English, duration = DurationType.M30)).subscribeOn(Schedulers.io()).blockingGet()
        assertTrue(booked.errorBody()?.string().orEmpty(), booked.isSuccessful)
        AppRun.launch(AppRun.launcherIntent(), Duration.ofSeconds(4))
        val scheduled = myEvents(R.string.scheduled_events)
        rows(fragments<ScheduledEventsListFragment>(scheduled).single()).single().findViewById<View>(R.id.editButton).performClick()
        val edit = AppRun.follow(scheduled, time) as FragmentActivity
        edit.findViewById<ViewGroup>(R.id.switchBlockCommunication).getChildAt(1).performClick() // phone call
        (find(edit.findViewById(R.id.appointmentPhone)) { it is EditText } as EditText).setText(number)
        edit.findViewById<View>(R.id.saveButton).performClick()
        return AppRun.follow(edit, time) as FragmentActivity
    }

    private fun scheduledRow() = rows(fragments<ScheduledEventsListFragment>(myEvents(R.string.scheduled_events)).single()).single()

    @Test
    @Config(shadows = [ShadowRootBeer::class]) // the app starts (on a device not rooted)
    fun `an appointment switched to a phone call is saved with the number entered`() {
        editToPhoneCall("555 0100 200")
        assertTrue(scheduledRow().findViewById<TextView>(R.id.phone).text.contains("555 0100 200"))
    }

    @Test
    @Config(shadows = [ShadowRootBeer::class])
    fun `a phone call without a valid number stays on the edit screen unsaved`() {
        val edit = editToPhoneCall("12")
        assertFalse(edit.isFinishing)
        assertEquals(View.GONE, scheduledRow().findViewById<View>(R.id.phoneLayout).visibility)
    }

    @Test
    fun `a fitness appointment within its last day is moved to the other free time`() {
        // the seed's fitness slots: the full hours 3 and 5 hours on
        val hour = Instant.now().truncatedTo(ChronoUnit.HOURS)
        bookFitness(hour.plus(3, ChronoUnit.HOURS))
        val scheduled = myEvents(R.string.scheduled_events)
        val move = rows(fragments<ScheduledEventsListFragment>(scheduled).single()).single().findViewById<View>(R.id.rescheduleButton)
        assertEquals(View.VISIBLE, move.visibility) // offered within the last 24 hours
        move.performClick()
        val reschedule = AppRun.follow(scheduled, time) as FragmentActivity
        assertEquals(RescheduleActivity::class.java, reschedule.javaClass)
        val free = hour.plus(5, ChronoUnit.HOURS).atZone(ZoneId.systemDefault())
        if (free.dayOfMonth != hour.plus(3, ChronoUnit.HOURS).atZone(ZoneId.systemDefault()).dayOfMonth) { // the free time is on the next day
            find(reschedule.findViewById(R.id.calendar)) { it is TextView && it !is Button && it.hasOnClickListeners() && it.text.toString() == free.dayOfMonth.toString() }!!.performClick()
            AppRun.follow(reschedule, time)
        }
        reschedule.findViewById<View>(R.id.saveButton).performClick()
        AppRun.follow(reschedule, time)
        assertTrue(reschedule.isFinishing)

        val moved = VhpApplication.getAppComponents().getApiService().getUpcomingEvents(0, 10, false).subscribeOn(Schedulers.io()).blockingGet().body()!!.single()
        assertEquals(Date.from(free.toInstant()), moved.startDate)
    }

    @Test
    fun `a fitness appointment more than a day ahead offers no move`() {
        bookFitness(Instant.now().truncatedTo(ChronoUnit.DAYS).plus(2, ChronoUnit.DAYS).plus(16, ChronoUnit.HOURS)) // the seed's slot two days on
        assertEquals(View.GONE, scheduledRow().findViewById<View>(R.id.rescheduleButton).visibility)
    }

    /** Books an individual fitness appointment at [start] (a seed slot of consultant 102) as the scheduler books it. */
    private fun bookFitness(start: Instant) {
        val booked = VhpApplication.getAppComponents().getApiService().bookAppointment(BookAppointmentBody(packageOptionType = AppointmentType.FitnessInstructorAppointment,
            consultantId = "102", startDate = Date.from(start), language = Language.English, duration = DurationType.M45)).subscribeOn(Schedulers.io()).blockingGet()
        assertTrue(booked.errorBody()?.string().orEmpty(), booked.isSuccessful)
    }

    private fun find(view: View, match: (View) -> Boolean): View? = when {
        match(view) -> view
        view is ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { find(view.getChildAt(it), match) }.firstOrNull()
        else -> null
    }

    private fun title(view: View) = view.findViewById<TextView>(R.id.appointmentTitle).text.toString()
}
