/*
 * Loads the appointment schedule calendar through requestExecutor and copies each consultant's
 * languages from the entity's top-level consultant list onto the per-day consultant objects. It
 * then publishes the result through scheduleCalendarEntity. The screen uses that entity to ask for
 * consultant spinner entries and for the start dates of days that a consultant or language allows.
 * Paging state lives in lastLoadedDate, which each load-more request moves forward by one month.
 * localConsultantSet and localDayList build up across loads until clearLocalData empties them, and
 * that call leaves lastLoadedDate as it is.
 */
package com.cyvarel.ngbt.android.app.appointment.scheduler.step2

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cyvarel.ngbt.android.app.base.LceViewModel
import com.cyvarel.ngbt.android.app.extensions.compareDayAndYear
import com.cyvarel.ngbt.android.app.extensions.hasSingleObject
import com.cyvarel.ngbt.android.app.extensions.setupLoading
import com.cyvarel.ngbt.android.app.extensions.setupProgress
import com.cyvarel.ngbt.android.app.network.api.ApiService
import com.cyvarel.ngbt.android.app.network.entity.ConsultantEntity
import com.cyvarel.ngbt.android.app.network.entity.Language
import com.cyvarel.ngbt.android.app.network.entity.appointment.Day
import com.cyvarel.ngbt.android.app.network.entity.appointment.ScheduleCalendarEntity
import com.cyvarel.ngbt.android.app.network.entity.appointment.ScheduleCalendarRequest
import com.cyvarel.ngbt.android.app.network.entity.requestModel.CalendarRequestData
import com.cyvarel.ngbt.android.app.network.response.ResponseCallback
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider
import com.cyvarel.ngbt.android.app.utils.date.DateUtils
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashSet
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class Step2CreateEventViewModel @Inject constructor(
    context: Context,
    preferenceProvider: PreferenceProvider,
    requestExecutor: RequestExecutor,
    private val apiService: ApiService
) : LceViewModel(context, preferenceProvider, requestExecutor) {

    /**
     * Holds the end of the most recently requested window. It is set from requestData.dateEnd on
     * the first request and moved forward by each load-more.
     */
    private var lastLoadedDate: Date? = null

    private val mutableScheduleCalendarEntity = MutableLiveData<ScheduleCalendarEntity>()
    val scheduleCalendarEntity: LiveData<ScheduleCalendarEntity> get() = mutableScheduleCalendarEntity

    /**
     * Grows with every getConsultantSpinnerList call, so consultants from earlier pages stay
     * selectable until clearLocalData.
     */
    private val localConsultantSet = HashSet<ConsultantEntity>()
    val localDayList = ArrayList<Day>()

    /**
     * The request type, including which loading indicator it drives, is chosen before execution.
     * Failures go to error, and successes get their consultant languages filled in before being
     * posted.
     */
    fun loadData(pullToRefresh: Boolean, isLoadMore: Boolean, requestData: CalendarRequestData) {
        val apiRequestType = getApiRequestType(pullToRefresh, isLoadMore, requestData)
        requestExecutor.execute(apiRequestType, object : ResponseCallback<ScheduleCalendarEntity> {
            override fun onSuccess(response: ScheduleCalendarEntity) {
                updateDayConsultantLanguages(response)
            }

            override fun onError(throwable: Throwable) {
                error.postValue(throwable)
            }
        })
    }

    /**
     * Entries come from a HashSet, so their order is not fixed. When hasSingleObject is false an
     * "all" entry is put first, so three matching consultants give four entries with the "all"
     * entry at index 0.
     */
    fun getConsultantSpinnerList(entity: ScheduleCalendarEntity, language: Language): List<ConsultantEntity> {
        val filteredConsultantSet = getFilteredConsultantSet(entity, language)
        val consultantList = ArrayList(filteredConsultantSet)

        if (!consultantList.hasSingleObject) {
            consultantList.add(0, ConsultantEntity.getNameALL(context))
        }

        return consultantList
    }

    /**
     * Each day yields its start once per suitable consultant, so a day with two matching
     * consultants adds the same start twice. Days with a null dateRange add nothing.
     */
    fun getDateListFromDayList(
        selectedConsultant: ConsultantEntity?,
        dayList: List<Day>,
        language: Language
    ) = dayList.asSequence()
        .flatMap { day -> getDateRange(day, selectedConsultant, language).asSequence() }
        .map { dateRange -> dateRange.start }
        .toList()

    /**
     * Appends only when the loaded list begins after the local list. An empty local list counts as
     * time 0, so any non-empty load is appended, while an empty load also counts as 0 and is never
     * appended. The first Day of a non-empty list must have a dateRange.
     */
    fun updateLocalDayList(dayList: List<Day>) {
        val localDayTime = if (localDayList.isNotEmpty())
            localDayList[0].dateRange!!.start.time else 0
        val loadedDayTime = if (dayList.isNotEmpty())
            dayList[0].dateRange!!.start.time else 0
        if (localDayTime < loadedDayTime) localDayList.addAll(dayList)
    }

    /**
     * The selected date is read in a UTC calendar and each candidate in the default-zone calendar.
     * The first candidate for which compareDayAndYear returns 0 gives true, and a null date or an
     * empty list gives false.
     */
    fun isSelectedDateValid(selectedDate: Date?, enableList: List<Date>): Boolean {
        if (selectedDate != null) {
            val calSelectedDate = DateUtils.getUtcCalendar().apply { time = selectedDate }
            val calDay = Calendar.getInstance()
            for (date in enableList) {
                calDay.time = date
                if (compareDayAndYear(calSelectedDate, calDay) == 0) return true
            }
        }
        return false
    }

    fun clearLocalData() {
        localDayList.clear()
        localConsultantSet.clear()
    }

    /**
     * retainAll keeps the objects from entity.consultantList that also appear on at least one day,
     * matched by ConsultantEntity's equals and hashCode.
     */
    private fun getConsultantSet(entity: ScheduleCalendarEntity) =
        getConsultantSetFromDayList(entity.dayList).let { daySet ->
            return@let HashSet<ConsultantEntity>(entity.consultantList).apply { retainAll(daySet) }
        }

    private fun getFilteredConsultantSet(entity: ScheduleCalendarEntity, language: Language): Set<ConsultantEntity> {
        localConsultantSet.addAll(getConsultantSet(entity))
        val consultantList = localConsultantSet
            .filter { consultant -> consultant.languages.contains(language) }
            .toSet()
        return consultantList
    }

    /**
     * The day's own dateRange is emitted for each consultant that passes; nothing is taken from
     * the consultant itself.
     */
    private fun getDateRange(day: Day, selectedConsultant: ConsultantEntity?, language: Language) =
        day.consultantList
            .filter { consultant -> isDaySuitable(consultant, selectedConsultant, language) }
            .mapNotNull { day.dateRange }

    /**
     * && binds tighter than ||, so this reads: (no selection or the "ALL" entry, and the
     * consultant speaks the language) or the consultant's id equals the selected id. With a
     * specific consultant selected, the language is not checked.
     */
    private fun isDaySuitable(consultant: ConsultantEntity, selectedConsultant: ConsultantEntity?, language: Language) =
        (selectedConsultant == null || selectedConsultant.id == "ALL")
            && consultant.languages?.contains(language) ?: false
            || consultant.id == selectedConsultant?.id

    /**
     * Consultant objects inside each day are changed in place before postValue hands the entity to
     * observers. postValue also works when called from a background thread.
     */
    private fun updateDayConsultantLanguages(entity: ScheduleCalendarEntity) {
        entity.dayList.forEach { day ->
            day.consultantList.forEach { consultant -> updateConsultantLanguages(entity, consultant) }
        }
        mutableScheduleCalendarEntity.postValue(entity)
    }

    private fun updateConsultantLanguages(entity: ScheduleCalendarEntity, consultant: ConsultantEntity) {
        // When no top-level consultant has the same id, the day's consultant keeps its existing
        // languages.
        val consultantWithLanguages = entity.consultantList.firstOrNull { it.id == consultant.id }
        consultantWithLanguages?.let { consultant.languages = it.languages }
    }

    private fun getCalendarRequest(
        pullToRefresh: Boolean,
        isLoadMore: Boolean,
        requestData: CalendarRequestData
    ): ScheduleCalendarRequest {

        if (lastLoadedDate == null) {
            lastLoadedDate = requestData.dateEnd
        }

        var dateStart = requestData.dateStart
        var dateEnd = requestData.dateEnd
        // Counts whole days by integer division, so a span of 400.5 days counts as 400.
        val loadedDays = (dateEnd.time - dateStart.time) / DAY_IN_MILLISECONDS

        when {
            // Load-more without refresh requests one month starting at lastLoadedDate and stores
            // the new end, so successive calls walk forward month by month.
            !pullToRefresh && isLoadMore -> {
                dateStart = lastLoadedDate!!
                dateEnd = getDateEnd(dateStart)
                lastLoadedDate = dateEnd
            }
            // A refresh of a load-more span longer than 365 days is narrowed. The start becomes
            // the later of currentDate minus three months and dateStart, and the end becomes the
            // earlier of one month after that start and dateEnd. For example, with currentDate
            // five months after dateStart, the window runs from two to three months after
            // dateStart.
            pullToRefresh && isLoadMore && loadedDays > DAYS_YEAR -> {
                dateStart = getRefreshDateStart(dateStart, requestData.currentDate)
                dateEnd = getRefreshDateEnd(dateStart, dateEnd)
            }
        }

        // In every other case the caller's window is kept unchanged, and it is expanded into the
        // list of dates the request carries.
        val classType = requestData.classType
        val duration = requestData.duration
        val otherRoleId = requestData.otherRoleId
        val dateList = DateUtils.getDateArrayBetweenDates(dateStart, dateEnd)

        return ScheduleCalendarRequest(classType, duration, otherRoleId, dateList)
    }

    /**
     * Calendar.add clamps month ends, so a start on day 31 ends on the last day of a shorter
     * following month.
     */
    private fun getDateEnd(dateStart: Date): Date {
        return Calendar.getInstance().apply {
            time = dateStart
            add(Calendar.MONTH, NEXT_MONTHS_COUNT)
        }.time
    }

    private fun getRefreshDateEnd(dateStart: Date, dateEnd: Date) = Calendar.getInstance().apply {
        time = dateStart
        add(Calendar.MONTH, NEXT_MONTHS_COUNT)
    }.time.run {
        when {
            dateEnd.before(this) -> Calendar.getInstance().apply { time = dateEnd }.time
            else -> this
        }
    }

    private fun getRefreshDateStart(
        dateStart: Date,
        currentDate: Date
    ) = Calendar.getInstance().apply {
        time = currentDate
        add(Calendar.MONTH, MONTHS_AGO)
    }.time.run {
        when {
            before(dateStart) -> Calendar.getInstance().apply { time = dateStart }.time
            else -> this
        }
    }

    private fun getConsultantSetFromDayList(dayList: List<Day>) = HashSet<ConsultantEntity>().apply {
        dayList.asSequence().forEach { day -> addAll(day.consultantList) }
    }

    /**
     * getCalendarRequest runs first, so lastLoadedDate is already non-null when the branch is
     * chosen.
     */
    private fun getApiRequestType(pullToRefresh: Boolean, isLoadMore: Boolean, requestData: CalendarRequestData) =
        getCalendarRequest(pullToRefresh, isLoadMore, requestData).let { calendarRequest ->
            when {
                // An initial load drives loadingState, and a load-more drives progressVisibility.
                // Any refresh drives loadingState marked as refreshing and passes on isLoadMore.
                !pullToRefresh && !isLoadMore -> apiService.getScheduleCalendar(calendarRequest).setupLoading(loadingState)
                !pullToRefresh && lastLoadedDate != null && isLoadMore -> apiService.getScheduleCalendar(calendarRequest)
                    .setupProgress(progressVisibility)
                else -> apiService.getScheduleCalendar(calendarRequest)
                    .setupLoading(loadingState, isRefreshing = true, isLoadMore = isLoadMore)
            }
        }

    companion object {
        /**
         * Public width in months of each load-more window and of a narrowed refresh window.
         */
        const val NEXT_MONTHS_COUNT = 1
        private const val MONTHS_AGO = -3
        private const val DAYS_YEAR = 365
        /**
         * 86,400,000 milliseconds, used to turn the requested span into whole days.
         */
        private val DAY_IN_MILLISECONDS = TimeUnit.DAYS.toMillis(1)
    }

}
