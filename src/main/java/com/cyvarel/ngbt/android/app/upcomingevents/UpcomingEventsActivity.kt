/*
 * Hosts the upcoming-events screens and starts on one of two fragments: the my-events menu or the
 * available-events list, each built by IntentUtil with an empty bundle. A single flag decides
 * which toolbar action shows. Callers change it through updateCalendarButton, which invalidates
 * the options menu so onPrepareOptionsMenu runs again and shows either the calendar item or the
 * return-to-home item. Back navigation pops the fragment stack or finishes the activity.
 */
package com.cyvarel.ngbt.android.app.upcomingevents

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.BaseActivity
import com.cyvarel.ngbt.android.app.extensions.popFragmentsStackOrFinish
import com.cyvarel.ngbt.android.app.upcomingevents.list.available.AvailableEventsListFragment
import com.cyvarel.ngbt.android.app.upcomingevents.menu.MyEventsMenuFragment
import com.cyvarel.ngbt.android.app.utils.IntentUtil

import kotlin.jvm.JvmStatic

class UpcomingEventsActivity : BaseActivity() {

    /**
     * Starts false, so the return-to-home item is shown until updateCalendarButton(true) is
     * called.
     */
    private var isCalendarButtonVisible: Boolean = false

    companion object {

        @JvmStatic
        fun getMyEventsMenuIntent(context: Context): Intent =
            IntentUtil.getIntent(context, UpcomingEventsActivity::class.java, MyEventsMenuFragment::class.java, Bundle.EMPTY)

        @JvmStatic
        fun getAvailableEventsIntent(context: Context): Intent =
            IntentUtil.getIntent(context, UpcomingEventsActivity::class.java, AvailableEventsListFragment::class.java, Bundle.EMPTY)
    }

    // The calendar button and the return-to-home button are shown alternately
    override fun onPrepareOptionsMenu(menu: Menu) =
        super.onPrepareOptionsMenu(menu.apply {
            // The ?. calls leave the menu unchanged when the item is absent from the inflated menu
            // resource.
            findItem(R.id.openCalendar)?.isVisible = isCalendarButtonVisible
            findItem(R.id.returnToHome)?.isVisible = !isCalendarButtonVisible
        })

    override fun onBackOptionItemSelected() = popFragmentsStackOrFinish()

    fun updateCalendarButton(isVisible: Boolean) {
        isCalendarButtonVisible = isVisible
        // Without this call the new flag would only take effect the next time the menu is
        // prepared.
        invalidateOptionsMenu()
    }

    override fun getOptionsMenuRes() = R.menu.menu_view_calendar

    override fun shouldCallOnActivityResultInChildFragments() = true
}
