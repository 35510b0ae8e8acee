/*
 * Runs step two of an appointment scheduler, where the user picks a language, a consultant and a
 * date on a month calendar. Arguments set a start date from the shared schedule entity and an end
 * date one month later. loadData sends that range to the view model, and each
 * scheduleCalendarEntity it emits drives updateLanguages, then the consultant spinner, then the
 * calendar's enabled dates. A tapped date enables Next, which writes the date into the shared
 * entity and opens step three through the parent view model. Paging the calendar to the end month
 * extends the range and loads more, and step-one changes clear local data and reload.
 */
package com.cyvarel.ngbt.android.app.appointment.scheduler.step2

import android.view.View

import com.caldroid.CaldroidFragment
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.appointment.scheduler.StepperState
import com.cyvarel.ngbt.android.app.appointment.scheduler.base.BaseCreateEventFragment
import com.cyvarel.ngbt.android.app.appointment.scheduler.base.SchedulerEntityModel
import com.cyvarel.ngbt.android.app.databinding.FragmentStep2CreateEventBinding
import com.cyvarel.ngbt.android.app.extensions.hasMoreThanOneObject
import com.cyvarel.ngbt.android.app.extensions.hasSingleObject
import com.cyvarel.ngbt.android.app.extensions.observeConsumable
import com.cyvarel.ngbt.android.app.extensions.replaceFragment
import com.cyvarel.ngbt.android.app.network.entity.ConsultantEntity
import com.cyvarel.ngbt.android.app.network.entity.Language
import com.cyvarel.ngbt.android.app.network.entity.appointment.CalendarLanguage
import com.cyvarel.ngbt.android.app.network.entity.appointment.Day
import com.cyvarel.ngbt.android.app.network.entity.appointment.ScheduleCalendarEntity
import com.cyvarel.ngbt.android.app.network.entity.requestModel.CalendarRequestData
import com.cyvarel.ngbt.android.app.settings.LanguageSpinnerItem
import com.cyvarel.ngbt.android.app.utils.LogUtils
import com.cyvarel.ngbt.android.app.utils.caldroid.CaldroidChangeListener
import com.cyvarel.ngbt.android.app.utils.caldroid.CaldroidUtils
import com.cyvarel.ngbt.android.app.utils.caldroid.SimpleCaldroidListener

import java.util.Calendar
import java.util.Date

class Step2CreateEventFragment
    : BaseCreateEventFragment<ScheduleCalendarEntity, Step2CreateEventViewModel, FragmentStep2CreateEventBinding>(),
        Step2CreateEventView,
        CaldroidChangeListener {

    override val viewModel: Step2CreateEventViewModel by lazyViewModel()

    private lateinit var viewHolder: Step2CreateEventViewHolder

    // Stays null until a date is tapped, and is reset to null when a reload no longer enables it.
    // Its time becomes the entity's dateTime on Next.
    private var selectedDate: Date? = null
    // Starts at the current moment. After the first month change it holds the first day of the
    // shown month, and it is sent as currentDate.
    private val currentMonth = Calendar.getInstance()
    private lateinit var dateStart: Calendar
    // Together with dateStart this is the requested range. It also serves as the calendar's max
    // date, and it grows by one month on each load-more.
    private lateinit var dateEnd: Calendar
    private lateinit var caldroidFragment: CaldroidFragment

    override fun getLayoutId(): Int = R.layout.fragment_step2_create_event

    ///////////////////////////////////////////////////////////////////////////
    // Lifecycle
    ///////////////////////////////////////////////////////////////////////////

    override fun initArgumentsData() {
        super.initArgumentsData()

        dateStart = Calendar.getInstance()
        // When dateTime is null this becomes Date(-1L), one millisecond before the epoch.
        dateStart.time = Date(fragmentScheduleEntity.dateTime ?: -1L)
        // The clone lets endDateUpdate move dateEnd without moving dateStart.
        dateEnd = dateStart.clone() as Calendar

        // The end starts one month after the start, for example start on the 10th of March and end
        // on the 10th of April.
        endDateUpdate()
    }

    override fun initViewHolder(view: View) {
        viewHolder = Step2CreateEventViewHolder(view, this)
        viewHolder.setTitle(R.string.appointment_step2_create_event_title)
        // Each view holder init builds a new calendar fragment and passes any already chosen date
        // into its arguments.
        initCalendarFragment()
    }

    override fun observeLiveData() {
        super.observeLiveData()

        // incomingEntity is stored before the null check, so the language and consultant callbacks
        // always use the latest emission.
        viewModel.scheduleCalendarEntity.observe(this) { scheduleCalendarEntity ->
            incomingEntity = scheduleCalendarEntity

            if (incomingEntity != null) {
                updateUi(scheduleCalendarEntity)
            }
        }

        parentFragmentViewModel.isStep1ScheduleParamsChanged.observeConsumable(this) { isStep1ScheduleParamsChanged ->
            handleStep1ParamsChanges(isStep1ScheduleParamsChanged)
        }

        // A navigation request from the parent takes the same path as the Next button.
        parentFragmentViewModel.isUserNavigateToStep3.observeConsumable(this) {
            onNextButtonClick()
        }
    }

    override fun loadData(pullToRefresh: Boolean) {
        loadData(pullToRefresh, false)
    }

    ///////////////////////////////////////////////////////////////////////////
    // Callbacks
    ///////////////////////////////////////////////////////////////////////////

    override fun onLanguageChanged(languageItem: LanguageSpinnerItem) {
        LogUtils.d(TAG, "onLanguageChanged() languageItem=${languageItem.type as Language}")
        // The language is stored first, because updateConsultants filters by
        // fragmentScheduleEntity.language.
        fragmentScheduleEntity.language = languageItem.type
        incomingEntity?.let { updateConsultants(it) }
    }

    override fun onConsultantChanged(consultant: ConsultantEntity) {
        LogUtils.d(TAG, "onConsultantChanged() consultant=${consultant.id}")
        fragmentScheduleEntity.consultant = consultant
        // Recomputes the enabled dates from the last loaded entity. It does nothing if no entity
        // has arrived yet.
        incomingEntity?.let { updateCalendar(it.dayList) }
    }

    override fun onCalendarDateSelected(date: Date) {
        LogUtils.d(TAG, "onCalendarDateSelected() date=$date")

        // Removes the earlier date's background and text colour before the new date is marked.
        selectedDate?.let {
            caldroidFragment.clearBackgroundResourceForDate(selectedDate)
            caldroidFragment.clearTextColorForDate(selectedDate)
        }
        selectedDate = date

        caldroidFragment.apply {
            clearSelectedDates()
            setSelectedDate(date)
            refreshView()
        }

        setNextButtonEnabled(true)
    }

    override fun onCalendarMonthChanged(month: Int, year: Int) {
        // Caldroid reports months from 1, but Calendar counts them from 0, hence month - 1.
        currentMonth.set(year, month - 1, 1)

        LogUtils.d(TAG, "onCalendarMonthChanged() month=$month")

        // Extend the loaded range by one month once the user pages past its end
        if (year > dateEnd.get(Calendar.YEAR) || (year == dateEnd.get(Calendar.YEAR) && month > dateEnd.get(Calendar.MONTH))) {
            // Example: with dateEnd in April, Calendar.MONTH is 3, and paging to April reports
            // month 4. Since 4 > 3, the range grows to May and a load-more request follows. Any
            // later year also triggers it.
            endDateUpdate()
            loadData(false, true)
        }
    }

    override fun onNextButtonClick() {
        // The stepper state is set before step three is opened with the updated entity.
        parentFragmentViewModel.setStepperState(StepperState.Step3())
        parentFragmentViewModel.openStep3Fragment(prepareNextFragmentArgs())
    }

    override fun updateUi(entity: ScheduleCalendarEntity) {
        LogUtils.d(TAG, "updateUi()")

        setBackButtonVisible(true)

        updateLanguages(entity)
    }

    ///////////////////////////////////////////////////////////////////////////
    // Internal methods
    ///////////////////////////////////////////////////////////////////////////

    private fun loadData(pullToRefresh: Boolean, isLoadMore: Boolean) {
        // Next stays disabled while loading. It is re-enabled by checkSelectedDateValid or by
        // tapping a date.
        setNextButtonEnabled(false)
        val data = CalendarRequestData(
                appointmentType = fragmentScheduleEntity.appointmentType,
                classType = fragmentScheduleEntity.classType,
                duration = fragmentScheduleEntity.durationType,
                otherRoleId = fragmentScheduleEntity.otherRoleId,
                dateStart = dateStart.time,
                dateEnd = dateEnd.time,
                currentDate = currentMonth.time
        )


        LogUtils.d(TAG, "loadData() pullToRefresh=$pullToRefresh isLoadMore=$isLoadMore")
        viewModel.loadData(pullToRefresh, isLoadMore, data)
    }

    private fun prepareNextFragmentArgs(): SchedulerEntityModel {
        // Stays null if no date was picked. The same entity object is changed and returned.
        fragmentScheduleEntity.dateTime = selectedDate?.time
        return fragmentScheduleEntity
    }

    private fun initCalendarFragment() {
        caldroidFragment = CaldroidFragment()
        caldroidFragment.arguments = CaldroidUtils.prepareCaldroidArgs(selectedDate)
        caldroidFragment.setCaldroidListener(SimpleCaldroidListener(this))
        replaceFragment(R.id.calendar, caldroidFragment)
    }

    private fun handleStep1ParamsChanges(isStep1ScheduleParamsChanged: Boolean) {
        if (isStep1ScheduleParamsChanged) {
            parentFragmentViewModel.getChildScheduleEntity(fragmentScheduleEntity)
            // Local data is cleared before the reload that uses the new step-one parameters.
            viewModel.clearLocalData()
            loadData(false)
        }

        // Next is enabled only while a date is still selected. Back is hidden whenever step-one
        // parameters changed.
        setNextButtonEnabled(selectedDate != null)
        setBackButtonVisible(!isStep1ScheduleParamsChanged)
    }

    ///////////////////////////////////////////////////////////////////////////
    // Update UI
    ///////////////////////////////////////////////////////////////////////////

    private fun updateLanguages(entity: ScheduleCalendarEntity) {
        // If clientLanguages is empty, neither branch runs, and the language row and consultants
        // are left as they were.
        when {
            entity.clientLanguages.hasSingleObject -> {
                LogUtils.d(TAG, "updateLanguages() hasSingleObject")
                viewHolder.setLanguagesVisibility(false)
                // A single language is chosen automatically and consultants load at once. With
                // several, consultants wait for onLanguageChanged from the spinner.
                fragmentScheduleEntity.language = entity.clientLanguages.first().language
                updateConsultants(entity)
            }
            entity.clientLanguages.hasMoreThanOneObject -> {
                LogUtils.d(TAG, "updateLanguages() hasMoreThanOneObject")
                viewHolder.setLanguagesVisibility(true)
                updateLanguageSpinner(entity.clientLanguages)
            }
        }
    }

    private fun updateLanguageSpinner(clientLanguages: List<CalendarLanguage>) {
        LogUtils.d(TAG, "updateLanguageSpinner() ")
        val context = requireContext()
        val languageList = clientLanguages.map { LanguageSpinnerItem(it.language, context) }
        // The spinner preselects whatever language the entity already holds.
        val selectedLanguage = LanguageSpinnerItem(fragmentScheduleEntity.language, context)
        viewHolder.updateLanguageSpinner(languageList, selectedLanguage)
    }

    private fun updateConsultants(entity: ScheduleCalendarEntity) {
        LogUtils.d(TAG, "updateConsultants() ")
        val consultantSpinnerList = viewModel.getConsultantSpinnerList(entity, fragmentScheduleEntity.language)
        viewHolder.updateConsultantSpinner(consultantSpinnerList, fragmentScheduleEntity.consultant)
    }

    private fun updateCalendar(dayList: List<Day>) {
        updateLocalDaysList(dayList)
        // Enabled dates depend on the chosen consultant, the accumulated local day list and the
        // language.
        val dateList = viewModel.getDateListFromDayList(fragmentScheduleEntity.consultant, viewModel.localDayList, fragmentScheduleEntity.language)
        // Runs before the calendar refresh, so a selection that is no longer enabled is dropped
        // and Next is disabled.
        checkSelectedDateValid(dateList)
        LogUtils.d(TAG, "updateCalendar() dateList=${dateList.size}")
        // Min date is set one day before the start so the start day itself stays selectable
        val leftDate = (dateStart.clone() as Calendar).also { it.add(Calendar.DATE, -1) }
        caldroidFragment.apply {
            setMinDate(leftDate.time)
            setMaxDate(dateEnd.time)
            // Clearing first ensures dates enabled for a previous consultant or language do not
            // remain.
            clearEnableDates()
            setEnableDates(dateList)
            refreshView()
        }
    }

    private fun updateLocalDaysList(dayList: List<Day>) {
        // The view model owns localDayList and merges each loaded day list into it.
        viewModel.updateLocalDayList(dayList)
        LogUtils.d(TAG, "updateLocalDaysList() localDayList.size=${viewModel.localDayList.size}")
    }

    private fun checkSelectedDateValid(dateList: List<Date>) {
        if (viewModel.isSelectedDateValid(selectedDate, dateList)) setNextButtonEnabled(true)
        else {
            selectedDate = null
            caldroidFragment.clearSelectedDates()
            setNextButtonEnabled(false)
        }
    }

    private fun endDateUpdate() {
        // Calendar clamps the day of month, so an end on the 31st of January moves to the last day
        // of February.
        dateEnd.add(Calendar.MONTH, 1)
    }

    companion object {
        private const val TAG = "Step2EventFragment"
    }

}
