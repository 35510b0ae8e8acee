/*
 * Loads an extended schedule calendar for one booking day and prepares its consultants and time
 * slots for the step-three screen. loadData builds the request through
 * getExtendedScheduleRequestBody and wraps the API call with setupLoading, so loadingState follows
 * the request. It then runs the call through requestExecutor and posts either the response or null
 * to scheduledEntity. getConsultantSpinnerList and getTimeSlotSetForConsultant are pure helpers
 * that the view calls later to fill a consultant spinner and to filter slots by the chosen
 * consultant.
 */
package com.cyvarel.ngbt.android.app.appointment.scheduler.step3

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cyvarel.ngbt.android.app.base.LceViewModel
import com.cyvarel.ngbt.android.app.extensions.hasSingleObject
import com.cyvarel.ngbt.android.app.extensions.setupLoading
import com.cyvarel.ngbt.android.app.network.api.ApiService
import com.cyvarel.ngbt.android.app.network.entity.ConsultantEntity
import com.cyvarel.ngbt.android.app.network.entity.appointment.ClassType
import com.cyvarel.ngbt.android.app.network.entity.appointment.ExtendedCalendarScheduleRequest
import com.cyvarel.ngbt.android.app.network.entity.appointment.ScheduleCalendarExtendedEntity
import com.cyvarel.ngbt.android.app.network.entity.appointment.TimeSlotEntity
import com.cyvarel.ngbt.android.app.network.response.ResponseCallback
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider
import java.util.Calendar
import java.util.Date
import javax.inject.Inject

class Step3CreateEventViewModel @Inject constructor(
    context: Context,
    preferenceProvider: PreferenceProvider,
    requestExecutor: RequestExecutor,
    private val apiService: ApiService
) : LceViewModel(context, preferenceProvider, requestExecutor) {

    /**
     * Read-only view for observers. Only this class posts to the backing field, and a null value
     * means the last load failed.
     */
    val scheduledEntity: LiveData<ScheduleCalendarExtendedEntity>
        get() = mutableScheduledEntity

    private val mutableScheduledEntity = MutableLiveData<ScheduleCalendarExtendedEntity>()

    fun loadData(pullToRefresh: Boolean,
                 appointmentType : ClassType,
                 bookingDate: Date,
                 otherRoleId: String?,
                 duration: String) {

        val requestBody = getExtendedScheduleRequestBody(appointmentType,
            bookingDate,
            otherRoleId,
            duration)

        val call = apiService.getScheduleCalendarExtended(requestBody)
        val setupObservable = setupLoading<ScheduleCalendarExtendedEntity>(call, loadingState, pullToRefresh)
        requestExecutor.execute(setupObservable, object : ResponseCallback<ScheduleCalendarExtendedEntity> {

            override fun onSuccess(response: ScheduleCalendarExtendedEntity) {
                // postValue works from any thread, so it does not matter which thread
                // requestExecutor uses for the callback.
                mutableScheduledEntity.postValue(response)
            }

            override fun onError(throwable: Throwable) {
                // On any error, observers get null instead of keeping the previous calendar, so
                // they must handle null.
                mutableScheduledEntity.postValue(null)
            }
        })
    }

    fun getConsultantSpinnerList(consultants : List<ConsultantEntity>) : List<ConsultantEntity> {
        // The copy keeps the insertion below from changing the caller's list.
        val items = ArrayList(consultants)
        // Unless hasSingleObject holds, the entry from ConsultantEntity.getNameALL is inserted at
        // index 0, so it shows first in the spinner.
        if (!items.hasSingleObject) {
            items.add(0, ConsultantEntity.getNameALL(context))
        }
        return items
    }

    fun getTimeSlotSetForConsultant(timeSlotList: List<TimeSlotEntity>, selectedConsultantId: String?) : Set<TimeSlotEntity> {

        // A null id or the literal "ALL" means no filter. Every slot is copied into a set, so
        // slots that are equal as TimeSlotEntity collapse into one.
        return if (selectedConsultantId == null || selectedConsultantId == "ALL") {
            HashSet(timeSlotList)

        } else {
            val list : MutableSet<TimeSlotEntity> = HashSet()
            timeSlotList.forEach {
                // A slot is kept when any of its consultants has the selected id. For example, id
                // "7" keeps a slot with consultant ids [3, 7] and drops one with only [3].
                if (it.consultantList.map { it.id }.contains(selectedConsultantId)) {
                    list.add(it)
                }
            }
            list
        }
    }

    private fun getExtendedScheduleRequestBody(appointmentType: ClassType,
                                               bookingDate: Date,
                                               otherRoleId: String?,
                                               duration: String) : ExtendedCalendarScheduleRequest {

        // The end is midnight after the booking day: 14:30 on the 5th becomes 00:00 on the 6th.
        // Seconds and milliseconds are cleared as well.
        val endDate = Calendar.getInstance()
        endDate.time = bookingDate
        endDate.add(Calendar.DAY_OF_MONTH, 1)
        endDate.set(Calendar.HOUR_OF_DAY, 0)
        endDate.set(Calendar.MINUTE, 0)
        endDate.set(Calendar.SECOND, 0)
        endDate.set(Calendar.MILLISECOND, 0)

        // A null, empty or non-positive id is sent as null. Text that is not numeric makes toInt
        // throw NumberFormatException.
        val id = if (otherRoleId.isNullOrEmpty() || otherRoleId.toInt() <= 0) null else otherRoleId

        // The start of the range is bookingDate exactly as passed in.
        return ExtendedCalendarScheduleRequest(bookingDate, endDate.time, appointmentType, id, duration)
    }
}
