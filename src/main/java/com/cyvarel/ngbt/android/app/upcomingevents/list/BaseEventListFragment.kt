/*
 * Provides the shared list screen for upcoming events, paging results ten at a time through the
 * presenter with the current item count as the offset. Subclasses supply the empty-list text, the
 * toolbar title and whether all events are requested. Lifecycle callbacks pair up: EventBus
 * registration spans `onCreate` to `onDestroy`, and a main-thread refresh timer runs only between
 * `onResume` and `onPause`. Clearing the adapter before a request resets the offset to zero, so
 * full reloads start from the first item.
 */
package com.cyvarel.ngbt.android.app.upcomingevents.list

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.view.isVisible
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.BaseEndlessListFragment
import com.cyvarel.ngbt.android.app.events.NewClassRegistered
import com.cyvarel.ngbt.android.app.extensions.setOnSingleClickListener
import com.cyvarel.ngbt.android.app.extensions.setToolbarTitle
import com.cyvarel.ngbt.android.app.extensions.showLongToast
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.entity.UpcomingEventEntity
import com.cyvarel.ngbt.android.app.network.entity.requestModel.UpcomingEventRequestData
import com.cyvarel.ngbt.android.app.upcomingevents.UpcomingEventsActivity
import com.cyvarel.ngbt.android.app.upcomingevents.list.adapter.EventListItemClickListener
import com.cyvarel.ngbt.android.app.utils.recycler.SpacesItemDecorator
import com.cyvarel.ngbt.android.app.view.button.ActionButton
import de.greenrobot.event.EventBus
import java.util.concurrent.TimeUnit
import javax.inject.Inject

abstract class BaseEventListFragment<V : BaseEventsView, P : BaseEventsPresenter<V>> : BaseEndlessListFragment<UpcomingEventEntity, V, P>(),
        BaseEventsView, EventListItemClickListener {

    /**
     * Stays null when the host activity is not an `UpcomingEventsActivity`.
     */
    protected var activityCommunicator: UpcomingEventsActivity? = null
    @Inject lateinit var navigator: Navigator
    private var updateTimerUI: Runnable? = null
    /**
     * Bound to the main looper, so the timer's `notifyDataSetChanged` calls run on the UI thread.
     */
    private var handler = Handler(Looper.getMainLooper())

    protected abstract val emptyListMessageRes : Int
    protected abstract val toolbarTitleRes: Int
    protected abstract fun isAllEventsNeeded(): Boolean
    /**
     * Derives the paging offset from the items already shown. For example, with 20 items loaded
     * the request is skip 20, take 10.
     */
    protected fun getRequestData(): UpcomingEventRequestData {
        val requestData = UpcomingEventRequestData()
        requestData.takeItems = 10
        requestData.skipItems = adapter?.itemCount ?: 0
        requestData.isAllNeeded = isAllEventsNeeded()
        return requestData
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is UpcomingEventsActivity) {
            activityCommunicator = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        EventBus.getDefault().register(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after `super` has created the view, because `initNewAppointmentButton` calls
        // `requireView`, which throws if no view exists.
        initNewAppointmentButton()
    }

    override fun onResume() {
        super.onResume()

        activity?.setToolbarTitle(getString(toolbarTitleRes))
        // Each resume restarts the timer, which immediately redraws rows and then keeps redrawing
        // them while the fragment stays resumed.
        startUpdateTimer()
    }


    override fun onPause() {
        super.onPause()
        stopUpdateTimer()
    }

    override fun onDestroy() {
        super.onDestroy()

        EventBus.getDefault().unregister(this)
    }

    override fun getLayoutRes() = R.layout.fragment_events_list

    override fun initRecyclerView() {
        super.initRecyclerView()
        recyclerView?.let {
            it.addItemDecoration(SpacesItemDecorator(requireContext(), R.dimen.default_half_margin))
        }
    }

    override fun loadData(pullToRefresh: Boolean) {
        super.loadData(pullToRefresh)

        // The adapter is cleared before `getRequestData` reads `itemCount`, so a pull-to-refresh
        // asks for skip 0.
        if (pullToRefresh) {
            adapter?.clearAdapter()
        }

        presenter.loadUpcomingEvents(pullToRefresh, false, getRequestData())
    }

    /**
     * Like a pull-to-refresh, this clears and restarts from offset 0, but it passes
     * `pullToRefresh` false to the presenter.
     */
    override fun reloadData() {
        adapter?.clearAdapter()
        presenter.loadUpcomingEvents(false, false, getRequestData())
    }

    override fun showMessage(messageRes: Int) {
        activity?.showLongToast(messageRes)
    }

    override fun handleEmptyView() {
        emptyView?.isVisible = true
        emptyViewText?.setText(emptyListMessageRes)
    }

    override fun eventRemoved(position: Int) {
        removeItemAt(position)
    }

    /**
     * Called by EventBus on registration; it clears and reloads, so the list is fetched again
     * from offset 0.
     */
    open fun onEvent(eventsRegistered: NewClassRegistered) {
        reloadData()
    }

    /**
     * Passes `isLoadMore` true, so the presenter skips `showLoading`. The offset continues from
     * the current item count.
     */
    override fun loadMoreData() {
        presenter.loadUpcomingEvents(true, true, getRequestData())
    }

    private fun initNewAppointmentButton() {
        val newAppointmentButton = requireView().findViewById<ActionButton>(R.id.newAppointmentButton)
        newAppointmentButton.setOnSingleClickListener {
            onNewAppointmentButtonClicked()
        }
        // The enabled state is read once when the view is created and is not updated afterwards.
        newAppointmentButton.isEnabled = presenter.hasIndividualAppointments()
    }

    private fun onNewAppointmentButtonClicked() {
        if (presenter.isIndividualAvailableDuringTrialPeriod()) {
            navigator.navigateToAppointmentSchedulerForResult(activity)
        } else {
            context?.showLongToast(R.string.unavailable_option_during_trial_period)
        }
    }

    /**
     * Stops any previous runnable first, so repeated resumes never stack several loops. The
     * runnable posts once immediately, then re-posts itself every `TIMER_INTERVAL` seconds, which
     * is 30,000 ms.
     */
    private fun startUpdateTimer() {
        stopUpdateTimer()
        updateTimerUI = object : Runnable {
            override fun run() {
                adapter?.notifyDataSetChanged()
                handler.postDelayed(this, TimeUnit.SECONDS.toMillis(TIMER_INTERVAL.toLong()))
            }
        }.also { handler.post(it) }
    }

    private fun stopUpdateTimer() {
        updateTimerUI?.let {
            handler.removeCallbacks(it)
        }
    }

    companion object {
        private const val TIMER_INTERVAL = 30 // sec
    }
}
