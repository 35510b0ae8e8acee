/*
 * Tests the appointment scheduler end to end against StandInServer, with a login saved before each
 * test. The helpers build on each other. scheduledList opens my events and taps its scheduled
 * events tile, and openScheduler taps the list's new appointment button. next waits for the next
 * button to be enabled, taps it, and follows until a condition holds. toTheTimeStep uses these and
 * taps the first bookable calendar day, which leaves the scheduler on its third page. Pages are
 * read from the ViewPager2's 0-based current item. The other tests cover phone validation, an
 * appointment length no type offers, the details block and the progress bar.
 */
package com.cyvarel.ngbt.android.app.appointment.scheduler

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.ToggleButton
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.network.entity.AppointmentType
import com.cyvarel.ngbt.android.app.network.entity.BookAppointmentBody
import com.cyvarel.ngbt.android.app.network.entity.DurationType
import com.cyvarel.ngbt.android.app.network.entity.Language
import com.cyvarel.ngbt.android.app.dialog.AppointmentDialog
import com.cyvarel.ngbt.android.app.appointment.scheduler.step2.Step2CreateEventFragment
import com.cyvarel.ngbt.android.app.start.AppRun
import com.cyvarel.ngbt.android.app.start.SavedLogin
import com.cyvarel.ngbt.android.app.start.ScreenDump
import com.cyvarel.ngbt.android.app.start.Screens
import com.cyvarel.ngbt.android.app.start.Screens.fragments
import com.cyvarel.ngbt.android.app.start.Screens.navigator
import com.cyvarel.ngbt.android.app.start.Screens.rows
import com.cyvarel.ngbt.android.app.upcomingevents.list.scheduled.ScheduledEventsListFragment
import com.cyvarel.ngbt.android.app.view.appointment.DetailsBlock
import com.cyvarel.ngbt.android.app.view.validation.content.PhoneValidationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import io.reactivex.schedulers.Schedulers
import standin.backend.StandInServer
import java.time.Duration
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.Date

/** An individual appointment booked in the scheduler's three steps, opened from my events' scheduled list. */
@RunWith(RobolectricTestRunner::class)
class AppointmentSchedulerTest {
    /**
     * Each test instance starts its own server; stopServer frees the port after the test.
     */
    private val server = StandInServer.start(StandInServer.DEFAULT_PORT)

    @Before
    fun login() = SavedLogin.save()

    @After
    fun stopServer() = server.stop()

    /**
     * Returns the activity that shows the scheduled list once it has loaded.
     */
    private fun scheduledList(): FragmentActivity {
        navigator().navigateToMyEventsMenu(RuntimeEnvironment.getApplication())
        val title = RuntimeEnvironment.getApplication().getString(R.string.scheduled_events)
        // tileText is a lambda, so every poll searches the whole window again for a shown TextView
        // whose text is exactly the tile title.
        val tileText = { screen: android.app.Activity -> find(screen.window.decorView) { it is TextView && it.text.toString() == title } }
        val menu = AppRun.followUntil(null) { it != null && tileText(it) != null } as FragmentActivity
        // If the tile is missing, the test fails with the screen's texts for diagnosis.
        var tile: View? = tileText(menu) ?: throw AssertionError("no scheduled events tile in ${ScreenDump.texts(menu)}")
        // The title label may not be clickable itself, so this walks up to the first ancestor with
        // a click listener. If none has one, tile ends up null and the !! below fails.
        while (tile != null && !tile.hasOnClickListeners()) tile = tile.parent as? View
        tile!!.performClick()
        // loaded: its rows or its empty view show
        return AppRun.followUntil(menu) {
            it is FragmentActivity && fragments<ScheduledEventsListFragment>(it).any { list ->
                Screens.loaded(list) && (rows(list).isNotEmpty() || list.requireView().findViewById<View>(R.id.emptyView).isShown)
            }
        } as FragmentActivity
    }

    /**
     * A depth-first search that returns the first shown view the predicate accepts. A child of a
     * hidden view is not shown either, so nothing under a hidden view matches.
     */
    private fun find(view: View, match: (View) -> Boolean): View? = when {
        view.isShown && match(view) -> view
        view is ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { find(view.getChildAt(it), match) }.firstOrNull()
        else -> null
    }

    /** Taps next once the step allows it, then follows the app until done holds. */
    private fun next(scheduler: FragmentActivity, done: () -> Boolean) {
        // The button is looked up once, and that same view is polled and tapped.
        val next = scheduler.findViewById<View>(R.id.next)
        AppRun.followUntil(scheduler) { next.isEnabled }
        next.performClick()
        AppRun.followUntil(scheduler) { done() }
        AppRun.follow(scheduler, Duration.ofSeconds(1)) // the next button takes no second tap within a second
    }

    /**
     * 0 is step 1, 1 is step 2 and 2 is step 3.
     */
    private fun step(scheduler: FragmentActivity) = scheduler.findViewById<ViewPager2>(R.id.containerScheduler).currentItem

    /** Opens the scheduler from the scheduled list. */
    private fun openScheduler(): FragmentActivity {
        val events = scheduledList()
        events.findViewById<View>(R.id.newAppointmentButton).performClick()
        val scheduler = AppRun.followUntil(events) { it is AppointmentSchedulerActivity && it.findViewById<View>(R.id.next) != null } as FragmentActivity
        assertEquals(AppointmentSchedulerActivity::class.java, scheduler.javaClass)
        return scheduler
    }

    /**
     * Null until the step 2 fragment has a view. Button extends TextView, so buttons are excluded
     * to pick a clickable day cell rather than the calendar's own buttons.
     */
    private fun bookableDay(scheduler: FragmentActivity) = fragments<Step2CreateEventFragment>(scheduler).singleOrNull()?.view?.findViewById<View>(R.id.calendar)
        ?.let { calendar -> find(calendar) { it is TextView && it !is android.widget.Button && it.hasOnClickListeners() } }

    /** Opens the scheduler from the scheduled list and takes steps 1 and 2: the type offered first, its first bookable day. */
    private fun toTheTimeStep(): FragmentActivity {
        val scheduler = openScheduler()
        next(scheduler) { step(scheduler) == 1 && bookableDay(scheduler) != null } // step 1: the type and the way offered first
        val day = bookableDay(scheduler) ?: throw AssertionError("no bookable day in ${ScreenDump.texts(scheduler)}")
        day.performClick()
        next(scheduler) { step(scheduler) == 2 } // step 2: that day
        return scheduler
    }

    @Test
    fun `an individual appointment is booked by type, day and time`() {
        val scheduler = toTheTimeStep()
        next(scheduler) { fragments<AppointmentDialog>(scheduler).any { it.view != null } } // step 3: the first free time, confirmed

        // The list is opened afresh after booking, and single() requires the booked appointment to
        // be its only row.
        val booked = rows(fragments<ScheduledEventsListFragment>(scheduledList()).single()).single()
        assertEquals(View.VISIBLE, booked.findViewById<View>(R.id.editButton).visibility) // the package's post-procedure nutrition appointment can be edited
    }

    @Test
    fun `a time booked meanwhile is refused at confirmation`() {
        val scheduler = toTheTimeStep()
        // the first free time offered, the nutritionist's first seed slot (tomorrow 09:00 UTC), is booked meanwhile
        val taken = Instant.now().truncatedTo(ChronoUnit.DAYS).plus(1, ChronoUnit.DAYS).plus(9, ChronoUnit.HOURS)
        // Books the same slot directly through the API service before step 3 is confirmed. The
        // call runs on the io scheduler and blocks until the server answers.
        val booked = VhpApplication.getAppComponents().getApiService().bookAppointment(BookAppointmentBody(packageOptionType = AppointmentType.NutritionistPostProcedure,
            consultantId = "101", startDate = Date.from(taken), language = Language.English, duration = DurationType.M30)).subscribeOn(Schedulers.io()).blockingGet()
        // On failure, the server's error body becomes the assertion message.
        assertTrue(booked.errorBody()?.string().orEmpty(), booked.isSuccessful)

        val refused = scheduler.getString(R.string.server_error_common)
        // The refusal is accepted either as the latest toast or as text anywhere on the screen.
        next(scheduler) { ShadowToast.getTextOfLatestToast() == refused || ScreenDump.texts(scheduler).contains(refused) }
        assertTrue(ShadowToast.getTextOfLatestToast() == refused || ScreenDump.texts(scheduler).contains(refused))
        assertTrue(fragments<AppointmentDialog>(scheduler).none { it.view != null })
        // Only the appointment booked through the API is listed; the scheduler added none.
        assertEquals(1, rows(fragments<ScheduledEventsListFragment>(scheduledList()).single()).size)
    }

    /** Step 1's phone call without a number warns and stays on step 1; with a number typed it goes on to step 2's bookable days. */
    @Test
    fun `a phone call goes on from step 1 only with a number`() {
        val scheduler = openScheduler()
        val next = scheduler.findViewById<View>(R.id.next)
        AppRun.followUntil(scheduler) { next.isEnabled }
        val ways = scheduler.findViewById<ViewGroup>(R.id.switchBlockCommunication)
        (0 until ways.childCount).map { ways.getChildAt(it) }.filterIsInstance<ToggleButton>()[1].performClick() // phone call
        // The phone number is cleared so step 1 has to complete without one.
        val phone = scheduler.findViewById<PhoneValidationView>(R.id.phone)
        phone.setText("")
        val warning = { fragments<AppointmentDialog>(scheduler).singleOrNull { it.view != null } }
        // Here the tap is expected to raise the warning dialog rather than change the step.
        next(scheduler) { warning() != null }
        assertEquals(scheduler.getString(R.string.required_field), warning()!!.requireView().findViewById<TextView>(R.id.confirmMessage).text.toString())
        assertEquals(0, step(scheduler))

        // The warning is dismissed before a number is typed and next is tapped again.
        warning()!!.requireView().findViewById<View>(R.id.positiveButton).performClick()
        phone.setText("555 0199")
        next(scheduler) { step(scheduler) == 1 && bookableDay(scheduler) != null }
        assertTrue(ScreenDump.texts(scheduler).toString(), bookableDay(scheduler) != null)
    }

    /** A package appointment of a length no bookable type has (e.g. a 60-minute nutritionist visit) goes on to step 2 all the same. */
    @Test
    fun `an appointment length with no bookable type goes on to step 2`() {
        // A bare activity acts as the caller for the for-result navigation, so no scheduled list
        // is involved.
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The nutritionist post-procedure type is paired with the 60-minute length here.
        navigator().navigateToAppointmentSchedulerForResult(home, AppointmentType.NutritionistPostProcedure, DurationType.M60)
        val scheduler = AppRun.followUntil(home) { it is AppointmentSchedulerActivity && it.findViewById<View>(R.id.next) != null } as FragmentActivity
        next(scheduler) { step(scheduler) == 1 }
        assertEquals(1, step(scheduler))
    }

    /** The confirmation step's details block shows each line's own text from the layout. */
    @Test
    fun `the details block shows each line's own text from the layout`() {
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.blockLine4, "Four").addAttribute(R.attr.blockLine5, "Five").build()
        val block = DetailsBlock(Robolectric.buildActivity(Activity::class.java).setup().get(), attrs)
        // Pairing the two texts lets one assertion check both lines.
        assertEquals("Four" to "Five", block.findViewById<TextView>(R.id.line4).text.toString() to block.findViewById<TextView>(R.id.line5).text.toString())
    }

    /** Back from step 2 takes the stepper's progress bar back to empty. */
    @Test
    fun `back from step 2 empties the progress bar`() {
        val scheduler = openScheduler()
        next(scheduler) { step(scheduler) == 1 }
        scheduler.findViewById<View>(R.id.back).performClick()
        AppRun.followUntil(scheduler) { step(scheduler) == 0 }
        AppRun.follow(scheduler, Duration.ofSeconds(1)) // the bar's animation
        // 0 means the bar went back to empty after returning to step 1.
        assertEquals(0, scheduler.findViewById<ProgressBar>(R.id.scheduleProgress).progress)
    }
}
