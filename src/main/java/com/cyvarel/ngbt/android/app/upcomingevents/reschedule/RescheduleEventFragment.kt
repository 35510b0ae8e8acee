/*
 * Lets the user move an upcoming event to another day, time slot, language and consultant. The
 * event passed in as an argument supplies the starting date, consultant and language. The
 * presenter loads a RescheduleCalendarEntity, and setData uses it to fill the language and
 * consultant spinners. Changing the language or consultant makes the presenter recompute which
 * calendar days are enabled, and picking a day loads that day's free time slots. Saving writes the
 * choices back into the event and hands it to the presenter, and resultOfReschedule reports the
 * outcome. Paging the calendar to another month asks the presenter for more data, flagged with the
 * direction of travel.
 */
package com.cyvarel.ngbt.android.app.upcomingevents.reschedule

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.caldroid.CaldroidFragment
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.base.BaseLceFragment
import com.cyvarel.ngbt.android.app.extensions.hasMoreThanOneObject
import com.cyvarel.ngbt.android.app.extensions.hasSingleObject
import com.cyvarel.ngbt.android.app.extensions.replaceFragment
import com.cyvarel.ngbt.android.app.extensions.doAsync
import com.cyvarel.ngbt.android.app.extensions.setOnSingleClickListener
import com.cyvarel.ngbt.android.app.extensions.showShortToast
import com.cyvarel.ngbt.android.app.network.entity.ConsultantEntity
import com.cyvarel.ngbt.android.app.network.entity.Language
import com.cyvarel.ngbt.android.app.network.entity.UpcomingEventEntity
import com.cyvarel.ngbt.android.app.network.entity.appointment.CalendarLanguage
import com.cyvarel.ngbt.android.app.network.entity.appointment.RescheduleCalendarEntity
import com.cyvarel.ngbt.android.app.network.entity.appointment.TimeSlotEntity
import com.cyvarel.ngbt.android.app.settings.LanguageSpinnerItem
import com.cyvarel.ngbt.android.app.utils.FragmentUtils
import com.cyvarel.ngbt.android.app.utils.LogUtils
import com.cyvarel.ngbt.android.app.utils.caldroid.CaldroidChangeListener
import com.cyvarel.ngbt.android.app.utils.caldroid.CaldroidUtils
import com.cyvarel.ngbt.android.app.utils.caldroid.SimpleCaldroidListener
import com.cyvarel.ngbt.android.app.utils.rxjava.SimpleDisposableObserver
import kotlinx.android.synthetic.main.fragment_reschedule_event.*
import java.util.Calendar
import java.util.Date

class RescheduleEventFragment : BaseLceFragment<SwipeRefreshLayout, RescheduleCalendarEntity, RescheduleEventView, RescheduleEventPresenter>(), RescheduleEventView, SwipeRefreshLayout.OnRefreshListener, CaldroidChangeListener {

    // Presenter methods and initialization

    override fun createPresenter(): RescheduleEventPresenter = VhpApplication.appComponents.rescheduleEventPresenter()

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Sets a default consultant so the lateinit field is filled before any spinner update, and
        // initArgumentsData can later replace it with the event's own consultant.
        consultant = ConsultantEntity.getNameALL(requireContext())
    }

    override fun getLayoutRes() = R.layout.fragment_reschedule_event

    // Variables

    private lateinit var viewHolder: RescheduleEventViewHolder
    /**
     * The event's original start, sent as the reference date with every presenter load.
     */
    private val dateStart = Calendar.getInstance()
    /**
     * The month the calendar is showing, always moved to day 1; it sets the calendar's min and max
     * bounds and decides the load direction on month changes.
     */
    private var currentMonth = Calendar.getInstance()

    /**
     * Null means no valid day is chosen; checkSaveButtonEnabled clears it when the day is no
     * longer among the enabled dates.
     */
    private var selectedDate: Date? = null
    private var language: Language? = null
    private lateinit var consultant: ConsultantEntity
    private var timeSlot: TimeSlotEntity? = null

    /**
     * The latest loaded calendar data; the spinner callbacks do nothing until it is set.
     */
    private var incomingEntity: RescheduleCalendarEntity? = null
    private var upcomingEventEntity: UpcomingEventEntity? = null
    private lateinit var caldroidFragment: CaldroidFragment

    // Fragment methods

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        contentView.setOnRefreshListener(this)
        saveButton.setOnSingleClickListener { onSaveButtonClick() }
        // Must run before initCalendarFragment, because the calendar's first selected day comes
        // from the event's start date.
        initArgumentsData()
        initCalendarFragment()
    }

    // Refresh Listener

    override fun onRefresh() {
        loadData(true)
    }

    // MVP methods implementation

    override fun loadData(pullToRefresh: Boolean) {
        LogUtils.d(TAG, "loadData() pullToRefresh=" + pullToRefresh)
        // Both trailing flags are false here, while onCalendarMonthChanged passes its own
        // direction flag and true.
        presenter.loadData(pullToRefresh, upcomingEventEntity?.id, dateStart.time, false, false)
    }

    override fun setData(data: RescheduleCalendarEntity?) {
        LogUtils.d(TAG, "setData()")
        incomingEntity = data
        incomingEntity?.let {
            updateUi(it)
        }

        // Turns off the pull-to-refresh spinner once data has arrived, whether the load was a
        // refresh or the first load.
        if (contentView.isRefreshing) {
            contentView.isRefreshing = false
        }
    }

    /**
     * A null result means the reschedule failed. On success the activity finishes with RESULT_OK
     * so the screen that opened it can react.
     */
    override fun resultOfReschedule(resultEntity: UpcomingEventEntity?) {
        if (resultEntity != null) {
            activity?.showShortToast(R.string.reschedule_success)
            activity?.setResult(Activity.RESULT_OK)
            activity?.finish()
        } else {
            activity?.showShortToast(R.string.reschedule_fail)
        }
    }

    // Initializing Methods

    private fun initArgumentsData() {
        // If the argument is missing, the fields keep their defaults, loads are sent a null event
        // id and saving does nothing.
        upcomingEventEntity = (FragmentUtils.getSerializableArg(this, "UPCOMING_EVENT_ENTITY_EXTRA_KEY") as UpcomingEventEntity?)?.apply {
            consultantEntity?.let {
                consultant = consultantEntity!!
            }
            startDate?.let {
                dateStart.time = startDate!!
                selectedDate = startDate!!
                // Seeds a slot holding only the old start time, so saving without picking a new
                // time keeps the original start.
                timeSlot = TimeSlotEntity().apply { this.start = startDate!! }
            }
            // The label is needed because, inside apply, a bare language resolves to the event's
            // property.
            this@RescheduleEventFragment.language = this.language
        }
    }

    override fun initViewHolder(view: View) {
        viewHolder = RescheduleEventViewHolder(view, this)
    }

    private fun initCalendarFragment() {
        caldroidFragment = CaldroidFragment()
        // The presenter turns the possibly null selectedDate into the day the calendar opens on.
        val args = CaldroidUtils.prepareCaldroidArgs(presenter.defineSelectedDay(selectedDate))
        caldroidFragment.arguments = args
        caldroidFragment.caldroidListener = SimpleCaldroidListener(this)
        replaceFragment(R.id.calendar, caldroidFragment)
    }

    // Adapters data update

    private fun updateUi(rescheduleCalendarEntity: RescheduleCalendarEntity) {
        LogUtils.d(TAG, "updateUi()")
        updateLanguages(rescheduleCalendarEntity)
    }

    private fun updateLanguages(entity: RescheduleCalendarEntity) {
        // With exactly one language the spinner is hidden and the consultants are filled at once.
        // With several, the consultants are filled later through onLanguageChanged. An empty list
        // matches neither branch, so nothing is updated.
        if (entity.clientLanguages.hasSingleObject) {
            LogUtils.d(TAG, "updateLanguages() hasSingleObject")
            language = entity.clientLanguages[0].language
            viewHolder.setLanguagesVisibility(false)
            updateConsultants(entity.consultants)
        } else if (entity.clientLanguages.hasMoreThanOneObject) {
            LogUtils.d(TAG, "updateLanguages() hasMoreThanOneObject")
            viewHolder.setLanguagesVisibility(true)
            updateLanguageSpinner(entity.clientLanguages)
        }
    }

    private fun updateLanguageSpinner(clientLanguages: List<CalendarLanguage>) {
        LogUtils.d(TAG, "updateLanguageSpinner()")
        val context = requireContext()
        val languageSpinnerList = clientLanguages.map { LanguageSpinnerItem(it.language, context) }
        // The current language, if any, is passed so the spinner can preselect it.
        val controlItem = language?.let { LanguageSpinnerItem(it, context) }
        viewHolder.updateLanguageSpinner(languageSpinnerList, controlItem)
    }

    private fun updateConsultants(consultants: List<ConsultantEntity>) {
        LogUtils.d(TAG, "updateConsultants()")
        // Filter consultants by selected language
        val filteredConsultants = consultants.filter { it.languages.contains(language) }
        val consultantSpinnerList = presenter.getConsultantSpinnerList(filteredConsultants)
        // The current consultant is passed so the spinner can preselect it.
        viewHolder.updateConsultantSpinner(consultantSpinnerList, consultant)
    }

    private fun updateCalendar(timeSlots: List<TimeSlotEntity>) {
        LogUtils.d(TAG, "updateCalendar()")
        // The enabled days depend on both the consultant and the language, so the calendar is
        // rebuilt whenever either one changes.
        presenter.getDateListFromTimeSlots(timeSlots, consultant, language).doAsync().subscribe(object : SimpleDisposableObserver<List<Date>>() {
            override fun onNext(dateList: List<Date>) {
                // Runs first so that an invalid selectedDate is already cleared before it is
                // reapplied below.
                checkSaveButtonEnabled(dateList)
                caldroidFragment.apply {
                    // Order matters: bounds come from currentMonth, the selection is reapplied,
                    // the enabled days are replaced, the view is redrawn, and the time slots are
                    // reloaded. If selectedDate was cleared, no time slots are loaded.
                    setMinDate(presenter.getCalendarMinDate(currentMonth))
                    setMaxDate(presenter.getCalendarMaxDate(currentMonth))
                    clearSelectedDates()
                    setSelectedDate(selectedDate)
                    clearEnableDates()
                    setEnableDates(dateList)
                    refreshView()
                    updateAvailableTimeSlots()
                }
            }
        })
    }

    private fun checkSaveButtonEnabled(dateList: List<Date>) {
        // If the chosen day is no longer enabled, the selection is dropped and saving is blocked
        // until a new day is picked.
        if (presenter.isSelectedDateValid(selectedDate, dateList)) {
            saveButton.isEnabled = true
        } else {
            selectedDate = null
            caldroidFragment.clearSelectedDates()
            saveButton.isEnabled = false
        }
    }

    private fun updateAvailableTimeSlots() {
        LogUtils.d(TAG, "updateAvailableTimeSlots()")
        // Both a chosen day and loaded data are required; otherwise the time spinner is left
        // unchanged.
        selectedDate?.let { selected ->
            incomingEntity?.let { incoming ->
                presenter.getAvailableTimeSlots(selected, consultant, incoming.timeSlots, language)
                        .doAsync()
                        .subscribe(object : SimpleDisposableObserver<List<TimeSlotEntity>>() {
                            override fun onNext(availableTimeSlots: List<TimeSlotEntity>) {
                                // The current slot's itemId is passed so the spinner can preselect
                                // it.
                                viewHolder.updateAvailableTimeSpinner(availableTimeSlots, timeSlot?.itemId)
                            }
                        })
            }
        }
    }

    // Views callbacks

    override fun onLanguageChanged(languageItem: LanguageSpinnerItem) {
        language = languageItem.type
        LogUtils.d(TAG, "onLanguageChanged() language=" + language)
        incomingEntity?.let {
            updateConsultants(it.consultants)
            updateCalendar(it.timeSlots)
        }
    }

    override fun onConsultantChanged(consultant: ConsultantEntity) {
        this.consultant = consultant
        LogUtils.d(TAG, "onConsultantChanged() consultant=" + consultant.id)
        // The old time slots belonged to the previous consultant, so they are removed before the
        // calendar is recomputed.
        viewHolder.clearAvailableTimeSpinner()
        incomingEntity?.let {
            updateCalendar(it.timeSlots)
        }
    }

    override fun onAvailableTimeChanged(timeSlotEntity: TimeSlotEntity) {
        LogUtils.d(TAG, "onAvailableTimeChanged() consultant=" + timeSlotEntity.itemId)
        timeSlot = timeSlotEntity
    }

    private fun onSaveButtonClick() {
        upcomingEventEntity?.let {
            // Writes the choices into the event object taken from the arguments, then sends that
            // same object to the presenter together with the chosen slot.
            it.startDate = timeSlot!!.start
            it.consultantEntity = consultant
            it.language = language
            presenter.rescheduleEvent(it, timeSlot!!)
        }
    }

    // Caldroid Callbacks

    override fun onCalendarDateSelected(date: Date) {
        // Removes the highlight from the previously selected day before marking the new one.
        selectedDate?.let {
            caldroidFragment.clearBackgroundResourceForDate(it)
            caldroidFragment.clearTextColorForDate(it)
        }
        this.selectedDate = date
        LogUtils.d(TAG, "onCalendarDateSelected() selectedDate=" + this.selectedDate)
        caldroidFragment.apply {
            clearSelectedDates()
            setSelectedDate(date)
            refreshView()
        }
        updateAvailableTimeSlots()
        // Enabled straight away; the chosen day is checked against the enabled dates only when
        // updateCalendar next runs.
        saveButton.isEnabled = true
    }

    override fun onCalendarMonthChanged(month: Int, year: Int) {
        // Treated as going back when the new year is earlier, or when it is the same year and the
        // 1-based month is at most the stored 0-based Calendar.MONTH. For example, with March
        // stored (MONTH 2), moving to February (month 2) gives true, but moving to April (month 4)
        // gives false.
        val isLoadBack = year <= currentMonth[Calendar.YEAR] && (year != currentMonth[Calendar.YEAR] || month <= currentMonth[Calendar.MONTH])
        // Converts the 1-based month to Calendar's 0-based month and pins the day to 1.
        currentMonth[year, month - 1] = 1
        LogUtils.d(TAG, "onCalendarMonthChanged() month=" + month + " isLoadBack=" + isLoadBack)
        upcomingEventEntity?.let {
            // Loads only when an event is known, passing the direction flag and true, unlike the
            // false, false used by loadData.
            presenter.loadData(false, it.id, dateStart.time, isLoadBack, true)
        }
    }

    companion object {

        private const val TAG = "RescheduleEventFragment"
    }
}
