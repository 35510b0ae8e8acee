/*
 * Tests the my events screens under Robolectric against a StandInServer, with a login saved before
 * each test. Screens are reached as a user reaches them: the navigator opens the my events menu, a
 * tile is clicked by its visible title, and AppRun.followUntil waits until an event list has
 * loaded. Bookings are made either through the UI or straight through the app's ApiService,
 * blocking on the io scheduler. The tests rely on the server's seed slots at fixed offsets from
 * today in UTC, and two of them are moved with StandInServer.moveSlot to times worked out from the
 * test's own clock.
 */
package com.cyvarel.ngbt.android.app.upcomingevents

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.calendar.description.CalendarDescriptionFragment
import com.cyvarel.ngbt.android.app.calendar.events.CalendarEventsFragment
import com.cyvarel.ngbt.android.app.dialog.AppointmentDialog
import com.cyvarel.ngbt.android.app.events.CalendarFilterEvent
import com.cyvarel.ngbt.android.app.network.entity.AppointmentType
import com.cyvarel.ngbt.android.app.network.entity.BookAppointmentBody
import com.cyvarel.ngbt.android.app.network.entity.DurationType
import com.cyvarel.ngbt.android.app.network.entity.Language
import com.cyvarel.ngbt.android.app.start.AppRun
import com.cyvarel.ngbt.android.app.start.SavedLogin
import com.cyvarel.ngbt.android.app.start.ScreenDump
import com.cyvarel.ngbt.android.app.start.Screens
import com.cyvarel.ngbt.android.app.start.Screens.fragments
import com.cyvarel.ngbt.android.app.start.Screens.navigator
import com.cyvarel.ngbt.android.app.start.Screens.rows
import com.cyvarel.ngbt.android.app.start.ShadowRootBeer
import com.cyvarel.ngbt.android.app.upcomingevents.list.BaseEventListFragment
import com.cyvarel.ngbt.android.app.upcomingevents.reschedule.RescheduleActivity
import com.cyvarel.ngbt.android.app.upcomingevents.reschedule.RescheduleEventFragment
import com.cyvarel.ngbt.android.app.upcomingevents.list.available.AvailableEventsListFragment
import com.cyvarel.ngbt.android.app.upcomingevents.list.scheduled.ScheduledEventsListFragment
import de.greenrobot.event.EventBus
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
import org.robolectric.shadows.ShadowToast
import standin.backend.StandInServer
import io.reactivex.schedulers.Schedulers
import java.time.Duration
import java.time.Instant
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit
import java.util.Date

/** My events, opened as the UPCOMING_EVENTS tile opens them, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class UpcomingEventsTest {
    /**
     * Every test starts this on the same DEFAULT_PORT, and stopServer stops it after each one.
     */
    private val server = StandInServer.start(StandInServer.DEFAULT_PORT)

    @Before
    fun login() = SavedLogin.save()

    @After
    fun stopServer() = server.stop()

    /** My events' menu, then the tile titled [tile]. */
    private fun myEvents(tile: Int): FragmentActivity {
        navigator().navigateToMyEventsMenu(RuntimeEnvironment.getApplication())
        val title = RuntimeEnvironment.getApplication().getString(tile)
        // Waits until any activity shows a TextView whose text equals the tile's title exactly.
        val screen = AppRun.followUntil(null) { it != null && find(it.window.decorView, title) != null } as FragmentActivity
        // If the title has gone again, the error lists the texts the screen does show.
        var view: View? = find(screen.window.decorView, title)
            ?: throw AssertionError("no tile ${screen.getString(tile)} in ${ScreenDump.texts(screen)}")
        // The title label itself may have no click listener, so this climbs parents to the first
        // view that has one. The root's parent is not a View, so the climb ends at null and the !!
        // below throws if nothing was clickable.
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        view!!.performClick()
        // Done once any BaseEventListFragment on a FragmentActivity passes the local loaded(), not
        // Screens.loaded.
        return AppRun.followUntil(screen) { it is FragmentActivity && fragments<BaseEventListFragment<*, *>>(it).any { list -> loaded(list) } } as FragmentActivity
    }

    /** The list has loaded: no loading view, and rows or the empty view show. */
    private fun loaded(list: Fragment): Boolean {
        val view = list.view ?: return false
        // Stricter than Screens.loaded: the loading view must be GONE, and the list must show rows
        // or its empty view. A list that is still empty and has no empty view showing is not yet
        // loaded.
        return view.findViewById<View>(R.id.loadingView).visibility == View.GONE && (rows(list).isNotEmpty() || view.findViewById<View>(R.id.emptyView).isShown)
    }

    /**
     * Depth-first, and the first match in child order wins. isShown also checks ancestors, so a
     * matching TextView inside a hidden group is skipped.
     */
    private fun find(view: View, text: String): View? = when {
        view is TextView && view.isShown && view.text.toString() == text -> view
        view is android.view.ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { find(view.getChildAt(it), text) }.firstOrNull()
        else -> null
    }

    /**
     * Only rows the RecyclerView has attached as children are searched, so a row scrolled out of
     * reach is not found.
     */
    private fun row(list: Fragment, title: String): View? =
        rows(list).firstOrNull { title(it) == title }

    /** Registers for the seed's "Healthy snacking" class from the available list; returns that list's screen. */
    private fun bookHealthySnacking(): FragmentActivity {
        val screen = myEvents(R.string.available_events)
        val list = fragments<AvailableEventsListFragment>(screen).single()
        row(list, "Healthy snacking")!!.findViewById<View>(R.id.registerButton).performClick()
        // A disabled register button on that row marks the booking as done.
        return AppRun.followUntil(screen) { row(list, "Healthy snacking")?.findViewById<Button>(R.id.registerButton)?.isEnabled == false } as FragmentActivity
    }

    @Test
    fun `a group class booked from the available list is registered and scheduled`() {
        val available = bookHealthySnacking()
        val booked = row(fragments<AvailableEventsListFragment>(available).single(), "Healthy snacking")!!
        assertFalse(booked.findViewById<Button>(R.id.registerButton).isEnabled)
        assertEquals(available.getString(R.string.register_disabled), booked.findViewById<Button>(R.id.registerButton).text.toString())
        assertEquals(available.getString(R.string.nutritionist_role_name), booked.findViewById<TextView>(R.id.consultantRole).text.toString()) // Dana Diet's role

        val scheduled = myEvents(R.string.scheduled_events)
        // Exactly one matching row is required, so a duplicate booking fails as well as a missing
        // one.
        assertEquals(1, rows(fragments<ScheduledEventsListFragment>(scheduled).single()).count { title(it) == "Healthy snacking" })
    }

    @Test
    fun `a group class booked from the calendar's day and description is scheduled`() {
        val available = myEvents(R.string.available_events)
        shadowOf(available).clickMenuItem(R.id.openCalendar)
        // the seed's "Healthy snacking" class: two days on at 18:00 UTC
        val day = Instant.now().truncatedTo(ChronoUnit.DAYS).plus(2, ChronoUnit.DAYS).plus(18, ChronoUnit.HOURS).atZone(ZoneId.systemDefault()).dayOfMonth.toString()
        // Button subclasses TextView, so buttons are excluded. Requiring a click listener keeps
        // plain labels with the same number from matching.
        val dayCell = { screen: View -> find(screen) { it is TextView && it !is Button && it.hasOnClickListeners() && it.text.toString() == day } }
        val calendar = AppRun.followUntil(available) { it.findViewById<View>(R.id.calendar)?.let(dayCell) != null } as FragmentActivity
        dayCell(calendar.findViewById(R.id.calendar))!!.performClick()
        // The day's events load asynchronously; the single() calls below require exactly one
        // fragment and exactly one row that day.
        AppRun.followUntil(calendar) { fragments<CalendarEventsFragment>(calendar).any { it.view != null && rows(it).isNotEmpty() } }
        rows(fragments<CalendarEventsFragment>(calendar).single()).single().performClick()
        AppRun.followUntil(calendar) { fragments<CalendarDescriptionFragment>(calendar).any { it.view?.findViewById<View>(R.id.registerButton)?.isShown == true } }
        fragments<CalendarDescriptionFragment>(calendar).single().requireView().findViewById<View>(R.id.registerButton).performClick()
        // Once the appointment dialog has a view, the test checks the booking on the scheduled
        // list instead of on this screen.
        AppRun.followUntil(calendar) { fragments<AppointmentDialog>(calendar).any { it.view != null } }

        assertEquals(1, rows(fragments<ScheduledEventsListFragment>(myEvents(R.string.scheduled_events)).single()).count { title(it) == "Healthy snacking" })
    }

    /** Opens the calendar filtered by [language] and selects the seed's "Healthy snacking" day; returns how many classes it lists. */
    private fun classesOnDayFilteredBy(language: Language): Int {
        // Posted as sticky before the calendar opens, so the calendar can pick up the filter when
        // it starts. The default EventBus keeps only the latest sticky event per type, so the
        // second language's call replaces the first. The two empty lists leave those filters
        // unset.
        EventBus.getDefault().postSticky(CalendarFilterEvent(emptyList(), emptyList(), listOf(language)))
        val available = myEvents(R.string.available_events)
        shadowOf(available).clickMenuItem(R.id.openCalendar)
        // The filter-applied block showing is how the test knows the posted filter was applied.
        val calendar = AppRun.followUntil(available) { it is FragmentActivity && fragments<CalendarEventsFragment>(it).any { f -> f.view?.findViewById<View>(R.id.filterAppliedBlock)?.isShown == true } } as FragmentActivity
        val fragment = fragments<CalendarEventsFragment>(calendar).single()
        // Selects the date by calling the fragment directly with 18:00 UTC two days on, instead of
        // clicking a cell.
        fragment.onCalendarDateSelected(Date.from(Instant.now().truncatedTo(ChronoUnit.DAYS).plus(2, ChronoUnit.DAYS).plus(18, ChronoUnit.HOURS)))
        // The adapter's itemCount counts every listed class, not only the rows attached as views.
        return fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount
    }

    @Test
    fun `a calendar filter lists a selected day's classes only when they match it`() {
        // The seed class is English, so the English filter lists it (1) and the Greek filter hides
        // it (0).
        assertEquals(listOf(1, 0), listOf(Language.English, Language.Greek).map(::classesOnDayFilteredBy))
    }

    @Test
    fun `a scheduled class is cancelled once confirmed`() {
        bookHealthySnacking()
        val scheduled = myEvents(R.string.scheduled_events)
        row(fragments<ScheduledEventsListFragment>(scheduled).single(), "Healthy snacking")!!
            .findViewById<View>(R.id.cancelButton).performClick()
        AppRun.followUntil(scheduled) { fragments<AppointmentDialog>(scheduled).any { it.view != null } }
        // Confirms the cancellation in the dialog; until then the row stays.
        fragments<AppointmentDialog>(scheduled).single().requireView().findViewById<View>(R.id.positiveButton).performClick()
        val list = fragments<ScheduledEventsListFragment>(scheduled).single()
        // The local list must drop the row; reopening below checks that the server no longer lists
        // it either.
        AppRun.followUntil(scheduled) { row(list, "Healthy snacking") == null }
        assertNull(row(list, "Healthy snacking"))

        assertNull(row(fragments<ScheduledEventsListFragment>(myEvents(R.string.scheduled_events)).single(), "Healthy snacking"))
    }

    /**
     * Books the seed's psychologist slot (four days on, 11:00 UTC) as the scheduler books it, starts the app (the overview
     * saves the countries of the phone field), opens the appointment's edit screen from the scheduled list, switches it to
     * a phone call with [number] and saves; returns the edit screen.
     */
    private fun editToPhoneCall(number: String): FragmentActivity {
        val start = Instant.now().truncatedTo(ChronoUnit.DAYS).plus(4, ChronoUnit.DAYS).plus(11, ChronoUnit.HOURS)
        // The request runs on the io scheduler, and blockingGet holds the test until the Retrofit
        // Response arrives.
        val booked = VhpApplication.getAppComponents().getApiService().bookAppointment(BookAppointmentBody(packageOptionType = AppointmentType.OtherAdditionalAppointment,
            consultantId = "103", startDate = Date.from(start), language = Language.English, duration = DurationType.M30)).subscribeOn(Schedulers.io()).blockingGet()
        // On failure, the assertion message carries the server's error body.
        assertTrue(booked.errorBody()?.string().orEmpty(), booked.isSuccessful)
        val patientSettings = VhpApplication.getAppComponents().getPreferenceProvider().patientSettings
        // The app is launched fresh, and the test waits only until the phone field's country list
        // is non-empty.
        AppRun.followUntil(AppRun.launch(AppRun.launcherIntent(), Duration.ZERO)) { patientSettings.countryList.isNotEmpty() }
        val scheduled = myEvents(R.string.scheduled_events)
        // single() requires the just-booked appointment to be the only scheduled one.
        rows(fragments<ScheduledEventsListFragment>(scheduled).single()).single().findViewById<View>(R.id.editButton).performClick()
        val edit = AppRun.followUntil(scheduled) { it.findViewById<View>(R.id.appointmentPhone) != null } as FragmentActivity
        // Index 1 ties this to the child order of the communication switch block in the layout.
        edit.findViewById<ViewGroup>(R.id.switchBlockCommunication).getChildAt(1).performClick() // phone call
        (find(edit.findViewById(R.id.appointmentPhone)) { it is EditText } as EditText).setText(number)
        edit.findViewById<View>(R.id.saveButton).performClick()
        return edit
    }

    /**
     * Reopens the scheduled list each time, so the row reflects what the server now returns; it
     * requires exactly one row.
     */
    private fun scheduledRow() = rows(fragments<ScheduledEventsListFragment>(myEvents(R.string.scheduled_events)).single()).single()

    @Test
    @Config(shadows = [ShadowRootBeer::class]) // the app starts (on a device not rooted)
    fun `an appointment switched to a phone call is saved with the number entered`() {
        val edit = editToPhoneCall("555 0100 200")
        // Saving a valid number closes the edit screen; the number is then checked on the reloaded
        // scheduled row.
        AppRun.followUntil(edit) { edit.isFinishing }
        assertTrue(scheduledRow().findViewById<TextView>(R.id.phone).text.contains("555 0100 200"))
    }

    @Test
    @Config(shadows = [ShadowRootBeer::class])
    fun `a phone call without a valid number stays on the edit screen unsaved`() {
        val edit = editToPhoneCall("12")
        val required = edit.getString(R.string.required_field)
        // "12" is too short to save, so the required-field message must appear among the screen's
        // visible texts.
        AppRun.followUntil(edit) { required in ScreenDump.texts(edit) }
        // On failure the message lists everything the screen shows.
        assertTrue(ScreenDump.texts(edit).toString(), required in ScreenDump.texts(edit))
        assertFalse(edit.isFinishing)
        // The phone block of the scheduled row stays GONE, so no phone call was saved.
        assertEquals(View.GONE, scheduledRow().findViewById<View>(R.id.phoneLayout).visibility)
    }

    /**
     * Puts the seed's two fitness slots hours on from the test's own clock: 8 at the time returned, 9 two hours later, on the same
     * day, read in UTC too. The reschedule screen loads the free times up to the 1st of the month after the booked one's only,
     * and matches the booked day, read in UTC, against the free times' days.
     */
    private fun fitnessSlots(): Instant {
        val zone = ZoneId.systemDefault()
        val oneDay = { start: Instant ->
            start.atZone(ZoneOffset.UTC).toLocalDate() == start.atZone(zone).toLocalDate() &&
                start.atZone(zone).toLocalDate() == start.plus(2, ChronoUnit.HOURS).atZone(zone).toLocalDate()
        }
        // Tries each whole hour from three hours after the current hour, and takes the first where
        // the UTC and local dates agree and two hours later is still the same local day. In a
        // UTC-5 zone at 20:30 local (01:30 UTC), the search starts at 04:00 UTC, which is 23:00
        // the previous local day, so it is skipped. It picks 05:00 UTC, which is 00:00 local on
        // the same date.
        val booked = generateSequence(Instant.now().truncatedTo(ChronoUnit.HOURS).plus(3, ChronoUnit.HOURS)) { it.plus(1, ChronoUnit.HOURS) }.first(oneDay)
        StandInServer.moveSlot(8, booked)
        // The second slot is exactly two hours after the first; the move tests expect exactly that
        // time.
        StandInServer.moveSlot(9, booked.plus(2, ChronoUnit.HOURS))
        return booked
    }

    /** Books the fitness slot at [booked] and opens its reschedule screen from the scheduled list, showing that day; returns the screen. */
    private fun rescheduleScreen(booked: Instant): FragmentActivity {
        bookFitness(booked)
        val scheduled = myEvents(R.string.scheduled_events)
        val move = rows(fragments<ScheduledEventsListFragment>(scheduled).single()).single().findViewById<View>(R.id.rescheduleButton)
        assertEquals(View.VISIBLE, move.visibility) // offered within the last 24 hours
        move.performClick()
        // Screens.loaded only needs the fragment's view and no showing loading view. The save
        // button is waited for separately below.
        val reschedule = AppRun.followUntil(scheduled) { it is RescheduleActivity && fragments<RescheduleEventFragment>(it).any(Screens::loaded) } as FragmentActivity
        assertEquals(RescheduleActivity::class.java, reschedule.javaClass)
        AppRun.followUntil(reschedule) { reschedule.findViewById<View>(R.id.saveButton).isEnabled }
        return reschedule
    }

    /**
     * Reads the start of the first event on the first page of up to ten events, straight from the
     * API.
     */
    private fun scheduledStart() = VhpApplication.getAppComponents().getApiService().getUpcomingEvents(0, 10, false).subscribeOn(Schedulers.io()).blockingGet().body()!!.first().startDate

    @Test
    fun `a fitness appointment within its last day is moved to the other free time`() {
        val booked = fitnessSlots()
        val reschedule = rescheduleScreen(booked)
        // The only other free time is the second slot, so saving moves the appointment there.
        reschedule.findViewById<View>(R.id.saveButton).performClick()
        AppRun.followUntil(reschedule) { reschedule.isFinishing }
        assertTrue(reschedule.isFinishing)
        // The server now lists the appointment at the second slot.
        assertEquals(Date.from(booked.plus(2, ChronoUnit.HOURS)), scheduledStart())
    }

    @Test
    fun `a move to a time taken meanwhile is refused and the screen stays`() {
        val booked = fitnessSlots()
        val reschedule = rescheduleScreen(booked)
        // Books the second slot through the API after the screen has loaded it, so the screen
        // still offers a time that is now taken.
        bookFitness(booked.plus(2, ChronoUnit.HOURS))
        reschedule.findViewById<View>(R.id.saveButton).performClick()
        // The refusal arrives as a toast; the test waits for any toast, then checks its text.
        AppRun.followUntil(reschedule) { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(reschedule.getString(R.string.reschedule_fail), ShadowToast.getTextOfLatestToast())
        assertFalse(reschedule.isFinishing)
        // The appointment keeps its original start.
        assertEquals(Date.from(booked), scheduledStart())
    }

    @Test
    fun `a fitness appointment more than a day ahead offers no move`() {
        bookFitness(Instant.now().truncatedTo(ChronoUnit.DAYS).plus(2, ChronoUnit.DAYS).plus(16, ChronoUnit.HOURS)) // the seed's slot two days on
        assertEquals(View.GONE, scheduledRow().findViewById<View>(R.id.rescheduleButton).visibility)
    }

    /** Books an individual fitness appointment at [start] (a seed slot of consultant 102) as the scheduler books it. */
    private fun bookFitness(start: Instant) {
        // Booked as a 45-minute English appointment with consultant "102"; the assertion below
        // fails with the server's error body if it is refused.
        val booked = VhpApplication.getAppComponents().getApiService().bookAppointment(BookAppointmentBody(packageOptionType = AppointmentType.FitnessInstructorAppointment,
            consultantId = "102", startDate = Date.from(start), language = Language.English, duration = DurationType.M45)).subscribeOn(Schedulers.io()).blockingGet()
        assertTrue(booked.errorBody()?.string().orEmpty(), booked.isSuccessful)
    }

    /**
     * Unlike the text search above, this applies no isShown check of its own, so the predicate
     * decides whether hidden views count.
     */
    private fun find(view: View, match: (View) -> Boolean): View? = when {
        match(view) -> view
        view is ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { find(view.getChildAt(it), match) }.firstOrNull()
        else -> null
    }

    /**
     * Each appointment row is identified by its appointmentTitle text.
     */
    private fun title(view: View) = view.findViewById<TextView>(R.id.appointmentTitle).text.toString()
}
