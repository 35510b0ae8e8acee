/*
 * Loads a patient's calendar events for a date range and narrows them by a user filter or a
 * selected day for CalendarEventsView. loadData cancels any request still held in disposable
 * before starting a new one, so only the latest range reports back through
 * BaseLceResponseCallback. filterEventList records whether a filter was given, which
 * isFilterApplied reports, and fills the shared filteredEventList, while
 * filterEventListForSelectedDay works only on the list it is handed.
 */
package com.cyvarel.ngbt.android.app.calendar.events

import android.app.Application
import com.cyvarel.ngbt.android.app.base.presenter.BaseLcePresenter
import com.cyvarel.ngbt.android.app.events.CalendarFilterEvent
import com.cyvarel.ngbt.android.app.extensions.compareDayAndYear
import com.cyvarel.ngbt.android.app.extensions.toCalendar
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.ApiConstants
import com.cyvarel.ngbt.android.app.network.api.ApiService
import com.cyvarel.ngbt.android.app.network.entity.Language
import com.cyvarel.ngbt.android.app.network.entity.UpcomingEventEntity
import com.cyvarel.ngbt.android.app.network.response.BaseLceResponseCallback
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider
import io.reactivex.disposables.Disposable
import java.util.Date
import javax.inject.Inject

class CalendarEventsPresenter @Inject constructor(application: Application, navigator: Navigator, preferenceProvider: PreferenceProvider,
                                                  private val requestExecutor: RequestExecutor, private val apiService: ApiService) : BaseLcePresenter<CalendarEventsView>(application, navigator, preferenceProvider) {

    /**
     * Reused by every filterEventList call: it is cleared first and, when a filter is given,
     * returned itself, so a list returned earlier changes on the next call.
     */
    val filteredEventList = mutableListOf<UpcomingEventEntity>()
    private var filterApplied = false
    private var disposable: Disposable? = null

    fun loadData(pullToRefresh: Boolean, isLoadMore: Boolean, startDate: Date, endDate: Date) {
        // Load-more shows the progress view rather than the full loading state.
        if (isLoadMore) {
            showProgress()
        } else {
            showLoading(pullToRefresh)
        }
        val startDateParam = ApiConstants.DF.format(startDate.time)
        val endDateParam = ApiConstants.DF.format(endDate.time)

        // Drops the previous request's subscription so an older, slower range cannot deliver after
        // the newer one.
        disposable?.dispose()

        disposable = requestExecutor.execute(
                apiService.getPatientCalendarEvents(true, startDateParam, endDateParam),
                BaseLceResponseCallback(this, pullToRefresh, true))
    }

    fun getPatientLanguages(): List<Language> {
        val languages = mutableListOf<Language>()
        // With no settings the result is empty; with settings, the primary language comes first if
        // set, followed by the sorted additional languages.
        preferenceProvider.patientSettings.settings?.run {
            language?.let { languages.add(it) }
            languages.addAll(getSortedAdditionalLanguages(context))
            return languages
        }
        return emptyList()
    }

    fun filterEventList(eventList: List<UpcomingEventEntity>, filterEvent: CalendarFilterEvent?): List<UpcomingEventEntity> {
        var filteredList: List<UpcomingEventEntity> = eventList
        filteredEventList.clear()
        // Set for any non-null filter, even one with nothing checked, which keeps every event.
        filterApplied = filterEvent != null
        filterEvent?.run {
            for (event: UpcomingEventEntity in eventList) {
                if (isEntityMatches(event, filterEvent)) filteredEventList.add(event)
            }
            filteredList = filteredEventList
        }
        return filteredList
    }

    private fun isEntityMatches(event: UpcomingEventEntity, filterEvent: CalendarFilterEvent): Boolean {
        // An event must pass all three checks; the type and language checks let every event
        // through when their checked set is empty.
        return isEventTypeMatches(event, filterEvent)
                && isFitnessLevelTypeMatches(event, filterEvent)
                && isLanguageMatches(event, filterEvent)
    }

    private fun isEventTypeMatches(event: UpcomingEventEntity, filterEvent: CalendarFilterEvent): Boolean {
        return filterEvent.checkedEventTypes.isEmpty()
                || filterEvent.checkedEventTypes.contains(event.appointmentType.classType)
    }

    // Level filtering only applies to fitness classes when both event types and fitness levels are checked
    private fun isFitnessLevelTypeMatches(event: UpcomingEventEntity, filterEvent: CalendarFilterEvent): Boolean {
        // Traced: a non-fitness event always passes; with no event types checked every event
        // passes; a fitness class passes when no levels are checked, or when its levels share at
        // least one with the checked levels. A fitness class with null levels, under checked event
        // types and checked levels, fails.
        return (!event.appointmentType.isFitnessClass()
                || filterEvent.checkedEventTypes.isEmpty()
                || event.appointmentType.isFitnessClass()
                && filterEvent.checkedFitnessLevelTypes.isEmpty())
                || event.appointmentType.isFitnessClass()
                && event.levels?.intersect(filterEvent.checkedFitnessLevelTypes)?.isNotEmpty() == true
    }

    private fun isLanguageMatches(event: UpcomingEventEntity, filterEvent: CalendarFilterEvent): Boolean {
        return (filterEvent.checkedLanguages.isEmpty()
                || filterEvent.checkedLanguages.contains(event.language))
    }

    fun filterEventListForSelectedDay(eventList: List<UpcomingEventEntity>, selectedDate: Date?): List<UpcomingEventEntity> {
        // A null selected date yields an empty list, not the input; events without a start date
        // are dropped, and the rest are kept when compareDayAndYear returns 0 for them and the
        // selected day.
        return selectedDate?.run {
            val selectedDateCal = toCalendar(this)
            eventList.filter { eventEntity ->
                eventEntity.startDate?.run {
                    val eventDate = toCalendar(this)
                    compareDayAndYear(eventDate, selectedDateCal) == 0
                } ?: false
            }
        } ?: emptyList()

    }

    /**
     * True when the last filterEventList call had a filter, whether or not it matched any events.
     */
    fun isFilterApplied(): Boolean = filterApplied
}
