/*
 * Shows a month calendar and a list of upcoming events for the selected day. Events are loaded for
 * a date window and can be narrowed by a category filter. The presenter loads the window from
 * startDate to endDate, and the result arrives in setData. From there updateUi reads the sticky
 * CalendarFilterEvent from EventBus, marks the dates that have events on the Caldroid calendar,
 * and fills the adapter. Paging the calendar past endDate widens the window and runs a load-more
 * request. The filter lives only as that sticky event, so clearing it, the filter dialog and
 * onDestroy all act on EventBus.
 */
package com.cyvarel.ngbt.android.app.calendar.events

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.caldroid.CaldroidFragment
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.base.BackPressedInterceptor
import com.cyvarel.ngbt.android.app.base.BaseLceFragment
import com.cyvarel.ngbt.android.app.base.adapter.ListItemClickListener
import com.cyvarel.ngbt.android.app.calendar.description.CalendarDescriptionFragment
import com.cyvarel.ngbt.android.app.calendar.events.adapter.CalendarEventsAdapter
import com.cyvarel.ngbt.android.app.calendar.filter.CalendarFilterDialog
import com.cyvarel.ngbt.android.app.dialog.base.SimpleDialogListener
import com.cyvarel.ngbt.android.app.events.CalendarFilterEvent
import com.cyvarel.ngbt.android.app.extensions.replaceFragment
import com.cyvarel.ngbt.android.app.extensions.setOnSingleClickListener
import com.cyvarel.ngbt.android.app.extensions.setToolbarTitle
import com.cyvarel.ngbt.android.app.network.entity.UpcomingEventEntity
import com.cyvarel.ngbt.android.app.preference.UserPreference
import com.cyvarel.ngbt.android.app.utils.LogUtils
import com.cyvarel.ngbt.android.app.utils.caldroid.CaldroidChangeListener
import com.cyvarel.ngbt.android.app.utils.caldroid.CaldroidUtils
import com.cyvarel.ngbt.android.app.utils.caldroid.SimpleCaldroidListener
import com.cyvarel.ngbt.android.app.utils.date.DateUtils
import de.greenrobot.event.EventBus
import java.util.Calendar
import java.util.Date
import javax.inject.Inject

class CalendarEventsFragment :
        BaseLceFragment<SwipeRefreshLayout, List<UpcomingEventEntity>, CalendarEventsView, CalendarEventsPresenter>(),
        CalendarEventsView,
        SwipeRefreshLayout.OnRefreshListener, CaldroidChangeListener,
        ListItemClickListener<UpcomingEventEntity>, BackPressedInterceptor {

    override fun getLayoutRes() = R.layout.fragment_calendar_events_lce

    @Inject
    lateinit var userPreference: UserPreference

    private lateinit var caldroidFragment: CaldroidFragment
    private lateinit var adapter: CalendarEventsAdapter
    private var selectedDate: Date? = null
    /**
     * First day of the current month, taken from the start of the current day. For example, on the
     * 17th this becomes the 1st of the same month, and it is also used as the calendar's minimum
     * date.
     */
    private var startDate = DateUtils.getStartOfCurrentDay().apply { set(Calendar.DAY_OF_MONTH, FIRST_DAY_OF_MONTH) }
    /**
     * Starts at now and is moved forward LOAD_EVENTS_MONTH_COUNT months in onViewCreated before
     * the first load. It grows again each time the user pages past it.
     */
    private var endDate = Calendar.getInstance()

    private var filterDialog: CalendarFilterDialog? = null

    private var eventList: List<UpcomingEventEntity> = emptyList()

    private var hasNutrition = false
    private var hasFitness = false
    private var hasOther = false

    /**
     * Each new result drops the day selection, so the list and calendar are rebuilt from scratch.
     * It also stops the pull-to-refresh spinner if a refresh started this load.
     */
    override fun setData(data: List<UpcomingEventEntity>) {
        eventList = data
        selectedDate = null
        updateUi()

        val srl = contentView as SwipeRefreshLayout
        if (srl.isRefreshing) {
            srl.isRefreshing = false
        }
    }

    override fun createPresenter() = VhpApplication.getAppComponents().calendarEventsPresenter()

    override fun injectDependencies() = VhpApplication.getAppComponents().inject(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (contentView as SwipeRefreshLayout).setOnRefreshListener(this)
        // The calendar, adapter and listeners must exist before loadData, because setData reaches
        // the lateinit caldroidFragment and adapter through updateUi.
        initClickListeners()
        initCalendarFragment()
        initEventsRecyclerView()
        increaseEndDate()
        hasNutrition = userPreference.hasGroupNutritionClasses()
        // Fitness counts only when it is both offered and available to the user.
        hasFitness = userPreference.isFitnessGroupClassAvailable() && userPreference.hasGroupFitnessClasses()
        hasOther = userPreference.hasGroupOtherClasses()
        loadData(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the sticky filter so a later instance of this screen starts unfiltered.
        EventBus.getDefault().removeStickyEvent(CalendarFilterEvent::class.java)
    }

    /**
     * Only resets the toolbar title. Returning false lets normal back handling go ahead.
     */
    override fun isBackPressedIntercepted(): Boolean {
        activity?.setToolbarTitle(getString(R.string.calendar_toolbar_title))
        return false
    }

    /**
     * True when fitness is absent and at most one of nutrition and other is present. For example,
     * fitness only gives false, nutrition only gives true, and nutrition plus other gives false.
     */
    private fun isFilterUnavailable(): Boolean {
        return !hasFitness && !hasNutrition && !hasOther
                || !hasFitness && !hasNutrition
                || !hasFitness && !hasOther
    }

    private fun initClickListeners() {
        requireView().findViewById<FrameLayout>(R.id.applyFilterButton).setOnSingleClickListener {
            showCalendarFilterDialog()
        }
        requireView().findViewById<LinearLayout>(R.id.filterAppliedButton).setOnSingleClickListener {
            showCalendarFilterDialog()
        }
        requireView().findViewById<ImageButton>(R.id.clearFilterButton).setOnSingleClickListener {
            // Dropping the sticky event is enough to clear the filter, because updateUi rereads
            // it.
            EventBus.getDefault().removeStickyEvent(CalendarFilterEvent::class.java)
            updateUi()
        }
    }

    private fun initCalendarFragment() {
        caldroidFragment = CaldroidFragment()
        // selectedDate is passed in as it is when the calendar is built, which in onViewCreated is
        // before any data has set it.
        caldroidFragment.arguments = CaldroidUtils.prepareCaldroidArgs(selectedDate)
        caldroidFragment.setCaldroidListener(SimpleCaldroidListener(this))

        replaceFragment(R.id.calendar, caldroidFragment)
    }

    private fun initEventsRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.recyclerView).setLayoutManager(LinearLayoutManager(context))
        adapter = CalendarEventsAdapter(this)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
    }

    override fun onRefresh() {
        loadData(true)
    }

    override fun loadData(pullToRefresh: Boolean) {
        // Refreshes and initial loads are never load-more requests. Only onCalendarMonthChanged
        // asks for one.
        loadData(pullToRefresh, false)
    }

    private fun loadData(pullToRefresh: Boolean, isLoadMore: Boolean) {
        presenter.loadData(pullToRefresh, isLoadMore, startDate.time, endDate.time)
    }

    override fun onCalendarDateSelected(date: Date) {
        // Removes the previous day's highlight before the new date is marked.
        if (selectedDate != null) {
            caldroidFragment.clearBackgroundResourceForDate(selectedDate)
            caldroidFragment.clearTextColorForDate(selectedDate)
        }
        selectedDate = date
        LogUtils.d(TAG, "onCalendarDateSelected() selectedDate=$selectedDate")

        caldroidFragment.clearSelectedDates()
        caldroidFragment.setSelectedDate(date)
        caldroidFragment.refreshView()
        // Takes the presenter's filtered list when a filter is applied and the full list
        // otherwise, rather than re-filtering from the sticky event as updateUi does.
        updateSelectedDateItems(getCurrentEventList())
    }

    override fun onCalendarMonthChanged(month: Int, year: Int) {
        // month arrives 1-based while Calendar.MONTH is 0-based, hence month - 1. For example,
        // with endDate in May (MONTH 4), paging to June (6) gives 5 > 4 and loads more, but paging
        // to May (5) gives 4 > 4 and does not.
        if (year > endDate[Calendar.YEAR] || (year == endDate[Calendar.YEAR]
                        && (month - 1) > endDate[Calendar.MONTH])) {
            increaseEndDate()
            loadData(false, true)
        }
    }

    // Show the Upcoming event description fragment
    override fun onItemClick(item: UpcomingEventEntity) {
        // Added rather than replaced and put on the back stack, so back returns to this fragment
        // with its state kept.
        val descriptionFragment = CalendarDescriptionFragment.getInstance(item, this)
        activity?.supportFragmentManager?.beginTransaction()
                ?.setCustomAnimations(R.anim.fragment_enter_from_right, R.anim.fragment_exit_to_left,
                        R.anim.fragment_enter_from_right, R.anim.fragment_exit_to_left)
                ?.add(R.id.container, descriptionFragment)
                ?.addToBackStack(null)
                ?.commit()
    }

    private fun showCalendarFilterDialog() {
        // A new dialog each time, loaded with the current availability flags and the presenter's
        // languages.
        filterDialog = CalendarFilterDialog()
        filterDialog?.isNutritionAvailable = hasNutrition
        filterDialog?.isFitnessAvailable = hasFitness
        filterDialog?.isOtherAvailable = hasOther
        filterDialog?.languages = presenter.getPatientLanguages()
        filterDialog?.setDialogListener(object : SimpleDialogListener() {
            override fun onDialogPositiveClick(dialog: DialogFragment) {
                super.onDialogPositiveClick(dialog)
                // Confirming reapplies whatever sticky filter event is present afterwards.
                updateUi()
            }
        })
        filterDialog?.show(childFragmentManager, null)
    }

    private fun updateUi() {
        updateFilterButtons()
        val filteredEventList = getCurrentFilteredEventList()
        updateCalendar(filteredEventList)
        updateSelectedDateItems(filteredEventList)
    }

    private fun updateFilterButtons() {
        val event = EventBus.getDefault().getStickyEvent(CalendarFilterEvent::class.java)
        // The applied-filter block is visible exactly when a sticky filter event exists.
        requireView().findViewById<LinearLayout>(R.id.filterAppliedBlock).visibility = if (event != null) View.VISIBLE else View.GONE
        // The apply button shows only when no filter is set and isFilterUnavailable is false.
        requireView().findViewById<FrameLayout>(R.id.applyFilterButton).visibility = if (event == null && !isFilterUnavailable()) View.VISIBLE else View.GONE
    }

    private fun increaseEndDate() {
        // Moves endDate forward by two months in place. It is called once at start and once per
        // month change past the window.
        endDate.add(Calendar.MONTH, LOAD_EVENTS_MONTH_COUNT)
    }

    private fun updateCalendar(filteredEventList: List<UpcomingEventEntity>) {
        val existingDates = filteredEventList.map { it.startDate }
        // The selection is dropped when the filtered list is empty or nothing is selected, so a
        // stale highlight never remains.
        if (existingDates.isEmpty() || selectedDate == null) {
            selectedDate = null
            caldroidFragment.clearSelectedDates()
        }
        caldroidFragment.clearEnableDates()
        // Paging is bounded to the loaded window, from the first of the current month to endDate.
        caldroidFragment.setMinDate(startDate.time)
        caldroidFragment.setMaxDate(endDate.time)

        // Mark events on the dates when the events happen
        caldroidFragment.setEnableDates(existingDates)
        caldroidFragment.refreshView()
    }

    private fun updateSelectedDateItems(filteredEventList: List<UpcomingEventEntity>) {
        // The presenter decides which of the given events belong to selectedDate, which may be
        // null.
        val eventsForSelectedDay = presenter.filterEventListForSelectedDay(filteredEventList, selectedDate)
        // The adapter is cleared and refilled with a mutable copy on every call.
        adapter.clearAdapter()
        adapter.setItems(eventsForSelectedDay.toMutableList())
    }

    private fun getCurrentEventList(): List<UpcomingEventEntity> {
        return if (presenter.isFilterApplied()) {
            presenter.filteredEventList
        } else {
            eventList
        }
    }

    private fun getCurrentFilteredEventList(): List<UpcomingEventEntity> {
        // The sticky event may be null when no filter is set. The presenter receives it together
        // with the full unfiltered list.
        val event = EventBus.getDefault().getStickyEvent(CalendarFilterEvent::class.java)
        return presenter.filterEventList(eventList, event)
    }

    companion object {
        private const val TAG = "CalendarEventsFragment"
        private const val FIRST_DAY_OF_MONTH = 1
        /**
         * The number of months the window grows by at start and on each load-more.
         */
        private const val LOAD_EVENTS_MONTH_COUNT = 2
    }
}
