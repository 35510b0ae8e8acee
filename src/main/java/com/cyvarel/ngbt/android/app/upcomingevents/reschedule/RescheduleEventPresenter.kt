/*
 * Drives rescheduling of an upcoming appointment: it requests a calendar of time slots, copies
 * consultant languages onto each slot's consultants, and books the slot the user picks. Calendar
 * requests share lastLoadedDate, so each non-refresh load moves the end date one month forward or
 * back from the previous request, while every request starts at the current moment. The view then
 * passes the loaded slots back in to build the enabled calendar days and the time list for one
 * day, both filtered by consultant and language and returned as Observables. A booking's result,
 * or null on failure, goes to the view's resultOfReschedule.
 */
package com.cyvarel.ngbt.android.app.upcomingevents.reschedule

import android.app.Application
import com.cyvarel.ngbt.android.app.base.presenter.BaseLcePresenter
import com.cyvarel.ngbt.android.app.extensions.EMPTY
import com.cyvarel.ngbt.android.app.extensions.compareDayAndYear
import com.cyvarel.ngbt.android.app.extensions.hasSingleObject
import com.cyvarel.ngbt.android.app.extensions.toCalendar
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.api.ApiService
import com.cyvarel.ngbt.android.app.network.entity.BookAppointmentBody
import com.cyvarel.ngbt.android.app.network.entity.ConsultantEntity
import com.cyvarel.ngbt.android.app.network.entity.Language
import com.cyvarel.ngbt.android.app.network.entity.UpcomingEventEntity
import com.cyvarel.ngbt.android.app.network.entity.appointment.CommunicationType
import com.cyvarel.ngbt.android.app.network.entity.appointment.RescheduleCalendarEntity
import com.cyvarel.ngbt.android.app.network.entity.appointment.RescheduleCalendarRequest
import com.cyvarel.ngbt.android.app.network.entity.appointment.TimeSlotEntity
import com.cyvarel.ngbt.android.app.network.response.BaseLceResponseCallback
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider
import com.cyvarel.ngbt.android.app.utils.date.DateUtils
import io.reactivex.Observable
import java.util.Calendar
import java.util.Date
import javax.inject.Inject

/**
 * Presenter of [RescheduleEventView]
 */
class RescheduleEventPresenter @Inject constructor(
    application: Application,
    navigator: Navigator,
    preferenceProvider: PreferenceProvider,
    private val requestExecutor: RequestExecutor,
    private val apiService: ApiService
) : BaseLcePresenter<RescheduleEventView>(application, navigator, preferenceProvider) {

    /**
     * Month anchor shared by successive requests; it stays null until the first request sets it to
     * the first day of dateStart's month, and after that dateStart is ignored and the month steps
     * from this value.
     */
    private var lastLoadedDate: Date? = null

    fun loadData(pullToRefresh: Boolean, id: String?, dateStart: Date, isLoadBack: Boolean, isLoadMore: Boolean) {
        if (!isLoadMore) showLoading(pullToRefresh)
        // A non-null lastLoadedDate means a request was already built, so only later paging loads
        // that are not pull-to-refresh show the progress indicator instead of the loading state.
        if (!pullToRefresh && lastLoadedDate != null && isLoadMore) showProgress()

        val request = createRescheduleCalendarRequest(pullToRefresh, id, dateStart, isLoadBack)

        requestExecutor.execute(
            apiService.getRescheduleCalendar(request),
            object : BaseLceResponseCallback<RescheduleCalendarEntity>(this, pullToRefresh, true) {
                override fun onSuccess(result: RescheduleCalendarEntity) {
                    // Runs before super.onSuccess so the result the view receives already has
                    // languages on the slot consultants, which isSlotSuitable needs to match a
                    // language.
                    updateTimeSlotsConsultantLanguages(result)
                    super.onSuccess(result)
                }
            })
    }

    fun rescheduleEvent(upcomingEventEntity: UpcomingEventEntity, timeSlot: TimeSlotEntity) {
        showProgress()
        val body = createBookAppointmentBody(upcomingEventEntity, timeSlot)
        requestExecutor.execute(
            apiService.rescheduleAppointment(body),
            object : BaseLceResponseCallback<UpcomingEventEntity>(this) {
                override fun onSuccess(result: UpcomingEventEntity) {
                    view?.hideProgress()
                    view?.resultOfReschedule(result)
                }

                // Handles a failure here as a null reschedule result, so the view gets the same
                // callback for success and error.
                override fun onError(throwable: Throwable) {
                    view?.hideProgress()
                    view?.resultOfReschedule(null)
                }
            })
    }

    fun getDateListFromTimeSlots(
        timeSlots: List<TimeSlotEntity>,
        consultant: ConsultantEntity,
        language: Language?
    ): Observable<List<Date>> {
        return Observable.fromCallable {
            val filteredTimeSlots = filterTimeSlots(timeSlots, consultant, language)

            // Entries are keyed by year and DAY_OF_YEAR, so each calendar day has its own entry.
            val mutableEnableDatesMap = HashMap<Int, Date>()
            val calendar = Calendar.getInstance()
            var defaultMonth: Int? = null

            filteredTimeSlots.forEach { slot ->
                calendar.time = slot.start
                // DAY_OF_YEAR never exceeds 366, so year*1000 + day is unique per day; day 45 of a
                // year gives year*1000 + 45.
                val dayYearKey = calendar.get(Calendar.YEAR) * 1000 + calendar.get(Calendar.DAY_OF_YEAR)
                val month = calendar.get(Calendar.MONTH)
                // defaultMonth is the month of the first slot that survives the filter, so it
                // depends on the order of timeSlots.
                if (defaultMonth == null) {
                    defaultMonth = month
                }
                // Slots of the first month overwrite the day's entry, other months keep the first slot of a day
                if (month == defaultMonth || !mutableEnableDatesMap.containsKey(dayYearKey)) {
                    mutableEnableDatesMap[dayYearKey] = slot.start
                }
            }
            // Dates come back in HashMap iteration order, not sorted by time.
            return@fromCallable mutableEnableDatesMap.values.toList()
        }
    }

    fun isSelectedDateValid(selectedDate: Date?, enableDateList: List<Date>): Boolean {
        selectedDate?.let {
            // The selected date is read in a UTC calendar, while each enabled date is read in the
            // default time zone; a zero from compareDayAndYear counts as the same day. A null
            // selectedDate or an empty list returns false.
            val utcCalendar = DateUtils.getUtcCalendar()
            utcCalendar.time = selectedDate
            val calendarForDayYearValidation = Calendar.getInstance()
            enableDateList.forEach { value ->
                calendarForDayYearValidation.time = value
                if (compareDayAndYear(utcCalendar, calendarForDayYearValidation) == 0) {
                    return true
                }
            }
        }
        return false
    }

    fun getAvailableTimeSlots(
        day: Date,
        consultant: ConsultantEntity,
        timeSlots: List<TimeSlotEntity>,
        language: Language?
    ): Observable<List<TimeSlotEntity>> {
        return Observable.fromCallable {
            val tempTimeSlotCal = Calendar.getInstance()
            val selectedDateCal = Calendar.getInstance()
            selectedDateCal.time = day

            // Keeps only slots whose start falls on the same day and year as day, then applies the
            // same consultant and language filter as the enabled-date list.
            val availableTimeSlotsForSelectedDay = timeSlots.filter {
                tempTimeSlotCal.time = it.start
                compareDayAndYear(tempTimeSlotCal, selectedDateCal) == 0
            }

            return@fromCallable filterTimeSlots(availableTimeSlotsForSelectedDay, consultant, language)
        }
    }

    /**
     * A calendar on the 15th of a month is set to the 1st and then moved back one day, giving the
     * last day of the previous month with its time of day unchanged; the caller's calendar is not
     * modified because a clone is used.
     */
    fun getCalendarMinDate(currentMonth: Calendar): Date {
        val currentMonthClone = currentMonth.clone() as Calendar
        currentMonthClone.set(Calendar.DAY_OF_MONTH, 1)
        currentMonthClone.add(Calendar.DAY_OF_MONTH, -1)

        return currentMonthClone.time
    }

    /**
     * A calendar on the 15th of a month becomes the 1st of the next month, keeping its time of
     * day.
     */
    fun getCalendarMaxDate(currentMonth: Calendar): Date {
        val currentMonthClone = currentMonth.clone() as Calendar
        currentMonthClone.set(Calendar.DAY_OF_MONTH, 1)
        currentMonthClone.add(Calendar.MONTH, 1)

        return currentMonthClone.time
    }

    fun getConsultantSpinnerList(consultants: List<ConsultantEntity>): List<ConsultantEntity> {
        val consultantList = java.util.ArrayList<ConsultantEntity>()
        // An "ALL" entry is put first unless hasSingleObject holds for the list.
        if (!consultants.hasSingleObject) {
            consultantList.add(ConsultantEntity.getNameALL(context))
        }
        consultantList.addAll(consultants)
        return consultantList
    }

    fun defineSelectedDay(selectedDate: Date?): Date? {
        selectedDate?.let {
            val today = Date()
            // A date before the current moment is replaced by now, and a date at or after it is
            // kept.
            return when (selectedDate.time.compareTo(today.time)) {
                -1 -> today
                else -> selectedDate
            }
        }
        // A null selectedDate gives null.
        return null
    }

    private fun updateTimeSlotsConsultantLanguages(entity: RescheduleCalendarEntity) {
        entity.timeSlots.forEach { timeSlotEntity ->
            timeSlotEntity.consultantList.forEach { consultant ->
                updateConsultantLanguages(entity, consultant)
            }
        }
    }

    private fun updateConsultantLanguages(entity: RescheduleCalendarEntity, consultant: ConsultantEntity) {
        // Consultants not found by id in entity.consultants keep their own languages; found ones
        // share the main entry's language list.
        val mainConsultantList = entity.consultants.firstOrNull { it.id == consultant.id }
        if (mainConsultantList != null) {
            consultant.languages = mainConsultantList.languages
        }
    }

    private fun createRescheduleCalendarRequest(
        pullToRefresh: Boolean,
        id: String?,
        dateStart: Date,
        isLoadBack: Boolean
    ): RescheduleCalendarRequest {
        // The first request anchors on dateStart's month; later ones reuse lastLoadedDate.
        var firstDay = getFirstDayOfMonth(dateStart)

        if (lastLoadedDate == null) {
            lastLoadedDate = firstDay
        } else {
            firstDay = lastLoadedDate as Date
        }

        val firstDayCalendar = firstDay.toCalendar()
        // Pull-to-refresh repeats the current end date; other loads step one month and store it.
        // With dateStart in month M, a forward load asks up to the 1st of M+1, and the next
        // forward load asks up to the 1st of M+2.
        if (!pullToRefresh) {
            val monthValue = if (isLoadBack) {
                DECREASE_MONTH_VALUE
            } else {
                INCREASE_MONTH_VALUE
            }
            firstDayCalendar.add(Calendar.MONTH, monthValue)
            lastLoadedDate = firstDayCalendar.time
        }

        // A null id is sent as 0; a non-numeric id makes toInt throw NumberFormatException.
        val eventId = id?.toInt() ?: 0
        // The range always starts at the current moment, so requests cover from now up to dateEnd.
        val dateStart = Date()
        val dateEnd = firstDayCalendar.time

        return RescheduleCalendarRequest(eventId, dateStart, dateEnd)
    }

    /**
     * Seconds and milliseconds keep the values from date.
     */
    private fun getFirstDayOfMonth(date: Date): Date {
        val calendar = Calendar.getInstance().apply {
            time = date
            set(Calendar.DAY_OF_MONTH, 1)
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
        }
        return calendar.time
    }

    /**
     * Keeps a slot, in its original order, when at least one of its consultants passes
     * isSlotSuitable.
     */
    private fun filterTimeSlots(
        timeSlots: List<TimeSlotEntity>,
        selectedConsultant: ConsultantEntity,
        language: Language?
    ) = timeSlots.mapNotNull { timeSlot ->
        if (timeSlot.consultantList.any { isSlotSuitable(it, selectedConsultant, language) }) timeSlot
        else null
    }

    /**
     * With the "ALL" consultant selected, a consultant passes when its languages contain language;
     * in every other case, including "ALL" without a language match, the ids must be equal.
     */
    private fun isSlotSuitable(consultant: ConsultantEntity, selectedConsultant: ConsultantEntity, language: Language?): Boolean {
        val isAll = selectedConsultant.id == "ALL"
        return if (isAll && consultant.languages?.contains(language) == true) {
            true
        } else {
            consultant.id == selectedConsultant.id
        }
    }

    private fun createBookAppointmentBody(
        upcomingEventEntity: UpcomingEventEntity,
        timeSlotEntity: TimeSlotEntity): BookAppointmentBody {
        // Same id conversion as the calendar request: null becomes 0 and a non-numeric id throws.
        val eventId = upcomingEventEntity.id?.toInt() ?: 0
        val appointment = upcomingEventEntity.appointmentType
        val consultant = upcomingEventEntity.consultantEntity
        val communicationType = if (upcomingEventEntity.isPhoneCall) CommunicationType.PHONE_CALL else CommunicationType.VIDEO_CHAT
        // A missing contact phone number is sent as String.EMPTY.
        val phoneNumber = upcomingEventEntity.contactPhoneNumber ?: String.EMPTY
        val language = upcomingEventEntity.language

        return BookAppointmentBody(
            individualAppointmentId = eventId,
            packageOptionType = appointment,
            phoneNumber = phoneNumber,
            language = language,
            consultant = consultant,
            communicationType = communicationType,
            timeSlotEntity = timeSlotEntity
        ).create(context)
    }

    /**
     * Month steps applied to lastLoadedDate for backward and forward loads.
     */
    companion object {
        private const val DECREASE_MONTH_VALUE = -1
        private const val INCREASE_MONTH_VALUE = 1
    }
}
