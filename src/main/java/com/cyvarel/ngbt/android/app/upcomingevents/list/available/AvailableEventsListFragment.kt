/*
 * Shows the events the user can still register for. It takes its presenter from the application
 * component and builds an adapter that reports register taps back to this fragment, which passes
 * them to the presenter. The list reloads when a NewClassRegistered event arrives and also after
 * the presenter's own booking succeeds. The calendar button is set to true in onResume and to
 * false in onStop, so it follows the fragment's visible span.
 */
package com.cyvarel.ngbt.android.app.upcomingevents.list.available

import android.content.Context
import android.os.Bundle
import android.view.MenuItem

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.events.NewClassRegistered
import com.cyvarel.ngbt.android.app.network.entity.UpcomingEventEntity
import com.cyvarel.ngbt.android.app.upcomingevents.list.BaseEventListFragment
import com.cyvarel.ngbt.android.app.upcomingevents.list.available.adapter.AvailableEventListItemClickListener
import com.cyvarel.ngbt.android.app.upcomingevents.list.available.adapter.AvailableEventsListAdapter

class AvailableEventsListFragment : BaseEventListFragment<AvailableEventsView, AvailableEventsPresenter>(), AvailableEventsView, AvailableEventListItemClickListener {

    override val toolbarTitleRes = R.string.available_events
    override val emptyListMessageRes = R.string.no_upcoming_events
    override fun isAllEventsNeeded() = true

    override fun createPresenter(): AvailableEventsPresenter {
        return VhpApplication.appComponents.availableEventsPresenter()
    }

    override fun injectDependencies() {
        VhpApplication.appComponents.inject(this)
    }

    override fun createAdapter(): AvailableEventsListAdapter {
        return AvailableEventsListAdapter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, the fragment's onOptionsItemSelected is not called for menu taps, and the
        // calendar item would do nothing here.
        setHasOptionsMenu(true)
    }

    override fun onResume() {
        super.onResume()
        // The safe call skips the update when no activity communicator is set.
        activityCommunicator?.updateCalendarButton(true)
    }

    override fun onStop() {
        super.onStop()
        activityCommunicator?.updateCalendarButton(false)
    }

    override fun onRegisterClick(entity: UpcomingEventEntity, position: Int) {
        presenter.registerGroupClassEvent(entity, position)
    }

    /**
     * Reloads the whole list for any registration event, whichever class it concerns.
     */
    override fun onEvent(eventsRegistered: NewClassRegistered) {
        reloadData()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        // Only the calendar item is handled here; any other item falls through to the superclass.
        if (id == R.id.openCalendar) {
            navigator.navigateToCalendarEvents(activity as Context)
            return true
        }

        return super.onOptionsItemSelected(item)
    }
}
