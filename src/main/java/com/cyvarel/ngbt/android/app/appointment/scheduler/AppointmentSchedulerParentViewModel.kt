/*
 * Coordinates a three-step appointment-booking flow shared by a parent screen and its step
 * screens. Steps post one-shot Consumable events, such as params changed, next enabled, back
 * visible, navigate and schedule, which observers read through read-only LiveData views. The
 * shared draft lives in parentScheduleModel: setScheduleModel copies a step's fields into it,
 * getChildScheduleEntity copies them back out, and isChanged compares a step's edits against it.
 * currentStepperState should be set through setStepperState before calling navigateToNextFragment,
 * setScheduleParamsChanged or isChanged, because each of them branches on it. registerEvent books
 * the appointment and checks client details in one zipped request, then publishes the booked event
 * and a popup flag.
 */
package com.cyvarel.ngbt.android.app.appointment.scheduler

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.cyvarel.ngbt.android.app.appointment.scheduler.base.SchedulerEntityModel
import com.cyvarel.ngbt.android.app.base.LceViewModel
import com.cyvarel.ngbt.android.app.extensions.setupProgress
import com.cyvarel.ngbt.android.app.network.api.ApiService
import com.cyvarel.ngbt.android.app.network.entity.BookAppointmentBody
import com.cyvarel.ngbt.android.app.network.entity.UpcomingEventEntity
import com.cyvarel.ngbt.android.app.network.response.ResponseCallback
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider
import com.cyvarel.ngbt.android.app.utils.Consumable
import com.cyvarel.ngbt.android.app.utils.SingleLiveData
import com.cyvarel.ngbt.android.app.utils.rxjava.ZipRequestsUtils

import javax.inject.Inject

import retrofit2.Response

class AppointmentSchedulerParentViewModel @Inject constructor(
    context: Context,
    preferenceProvider: PreferenceProvider,
    requestExecutor: RequestExecutor,
    private val apiService: ApiService
) : LceViewModel(context, preferenceProvider, requestExecutor) {

    /**
     * Filled only by openStep2Fragment and openStep3Fragment, which hand the model to the next
     * step screen.
     */
    private val step2FragmentArgumentsData = MutableLiveData<SchedulerEntityModel>()
    private val step3FragmentArgumentsData = MutableLiveData<SchedulerEntityModel>()
    private val step1ScheduleParamsChangedData = MutableLiveData<Consumable<Boolean>>()
    private val step2ScheduleParamsChangedData = MutableLiveData<Consumable<Boolean>>()
    private val scheduleEventData = MutableLiveData<Consumable<Boolean>>()
    private val navigateToStep2Data = MutableLiveData<Consumable<Boolean>>()
    private val navigateToStep3Data = MutableLiveData<Consumable<Boolean>>()
    /**
     * Written only in registerEvent's onSuccess, and it is false when no Boolean is among the
     * zipped results.
     */
    val isNeedToShowHealthBackPopup = SingleLiveData<Boolean>()
    private var isNextButtonEnabledData = MutableLiveData<Consumable<Boolean>>()
    private var isBackButtonVisibleData = MutableLiveData<Consumable<Boolean>>()
    private val stepperStateData = MutableLiveData<StepperState>()

    /**
     * Posted by registerEvent with null when no UpcomingEventEntity is among the zipped results.
     */
    val scheduledUpcomingEventEntity = MutableLiveData<UpcomingEventEntity>()

    /**
     * setScheduleModel mutates this object in place rather than replacing it, so holders of the
     * same reference see the copied fields.
     */
    var parentScheduleModel: SchedulerEntityModel = SchedulerEntityModel()
    /**
     * Kept beside stepperStateData so branches can read the step synchronously; assigning it
     * directly skips notifying stepperState observers.
     */
    var currentStepperState: StepperState = StepperState.Step1()

    val stepperState: LiveData<StepperState>
        get() = stepperStateData

    val step2FragmentArguments: LiveData<SchedulerEntityModel>
        get() = step2FragmentArgumentsData

    val step3FragmentArguments: LiveData<SchedulerEntityModel>
        get() = step3FragmentArgumentsData

    val isStep1ScheduleParamsChanged: LiveData<Consumable<Boolean>>
        get() = step1ScheduleParamsChangedData

    val isStep2ScheduleParamsChanged: LiveData<Consumable<Boolean>>
        get() = step2ScheduleParamsChangedData

    val navigateToStep2: LiveData<Consumable<Boolean>>
        get() = navigateToStep2Data

    val isUserNavigateToStep3: LiveData<Consumable<Boolean>>
        get() = navigateToStep3Data

    val scheduleEventClicked: LiveData<Consumable<Boolean>>
        get() = scheduleEventData

    val isNextButtonEnabled: LiveData<Consumable<Boolean>>
        get() = isNextButtonEnabledData

    val isBackButtonVisible: LiveData<Consumable<Boolean>>
        get() = isBackButtonVisibleData

    val scheduledUpcomingEvent: LiveData<UpcomingEventEntity>
        get() = scheduledUpcomingEventEntity

    fun setStepperState(stepperState: StepperState) {
        currentStepperState = stepperState
        stepperStateData.value = stepperState
    }

    /**
     * While in Step2 the value goes to isStep1ScheduleParamsChanged, and in Step1 or Step3 it goes
     * to isStep2ScheduleParamsChanged.
     */
    fun setScheduleParamsChanged(isParamsChanged: Boolean) {
        if (currentStepperState is StepperState.Step2) {
            step1ScheduleParamsChangedData.value = Consumable(isParamsChanged)
        } else {
            step2ScheduleParamsChangedData.value = Consumable(isParamsChanged)
        }
    }

    fun scheduleEvent() {
        scheduleEventData.value = Consumable(true)
    }

    fun setNextButtonEnable(isEnable: Boolean) {
        isNextButtonEnabledData.value = Consumable(isEnable)
    }

    fun setBackButtonVisible(isVisible: Boolean) {
        isBackButtonVisibleData.value = Consumable(isVisible)
    }

    /**
     * From Step1 this emits navigateToStep2, and from Step2 or Step3 it emits
     * isUserNavigateToStep3.
     */
    fun navigateToNextFragment() {
        if (currentStepperState is StepperState.Step1) {
            navigateToStep2Data.value = Consumable(true)
        } else {
            navigateToStep3Data.value = Consumable(true)
        }
    }

    fun openStep2Fragment(schedulerEntity: SchedulerEntityModel) {
        step2FragmentArgumentsData.value = schedulerEntity
    }

    fun openStep3Fragment(schedulerEntity: SchedulerEntityModel) {
        step3FragmentArgumentsData.value = schedulerEntity
    }

    /**
     * Only the booking request drives progressVisibility; the details check runs without it. Both
     * results arrive together as a List<Any>, so each one is picked out by type.
     */
    fun registerEvent(schedulerEntity: SchedulerEntityModel) {
        val body = createBookAppointmentBody(schedulerEntity)
        requestExecutor.executeZip(
            ZipRequestsUtils.zipSingleRequests(
                apiService.bookAppointment(body)
                    .setupProgress(progressVisibility),
                apiService.isClientDetailsWasModified()
            ),
            object : ResponseCallback<List<Any>> {
                override fun onSuccess(result: List<Any>) {
                    // as? yields null when nothing matches, so a missing entity is posted as null
                    // instead of throwing.
                    val upcomingEvent = result.find { it is UpcomingEventEntity } as? UpcomingEventEntity
                    val isHealthKitInfoWasModified = result.find { it is Boolean } as? Boolean
                    // The popup is shown only when the details are reported as not modified
                    isNeedToShowHealthBackPopup.value = isHealthKitInfoWasModified?.not() ?: false
                    scheduledUpcomingEventEntity.postValue(upcomingEvent)
                }

                override fun onError(throwable: Throwable) {
                    // A failure in either zipped request ends here, and neither the popup flag nor
                    // the upcoming event is updated.
                    error.postValue(throwable)
                }
            }
        )
    }

    /**
     * The step 1 fields are always compared, while dateTime and consultant count only in Step3.
     * For example, with the same class, duration and communication but a new consultant, this
     * returns true in Step3 and false in Step2.
     */
    fun isChanged(updates: SchedulerEntityModel): Boolean {
        return parentScheduleModel.classType != updates.classType
                || parentScheduleModel.durationType != updates.durationType
                || parentScheduleModel.communicationType != updates.communicationType
                || isStep2ParamsChanged(updates)
    }

    /**
     * Copies these twelve fields, the same set getChildScheduleEntity copies back, so a field
     * added to one copy must be added to the other.
     */
    fun setScheduleModel(entity: SchedulerEntityModel) {
        parentScheduleModel.apply {
            appointmentType = entity.appointmentType
            classType = entity.classType
            communicationType = entity.communicationType
            durationType = entity.durationType
            consultant = entity.consultant
            language = entity.language
            phoneNumber = entity.phoneNumber
            appointmentId = entity.appointmentId
            country = entity.country
            dateTime = entity.dateTime
            timeSlot = entity.timeSlot
            otherRoleId = entity.otherRoleId
        }
    }

    /**
     * Returns nothing; it fills the passed model in place from parentScheduleModel.
     */
    fun getChildScheduleEntity(childSchedulerModel: SchedulerEntityModel) {
        childSchedulerModel.apply {
            appointmentType = parentScheduleModel.appointmentType
            classType = parentScheduleModel.classType
            communicationType = parentScheduleModel.communicationType
            durationType = parentScheduleModel.durationType
            consultant = parentScheduleModel.consultant
            language = parentScheduleModel.language
            phoneNumber = parentScheduleModel.phoneNumber
            appointmentId = parentScheduleModel.appointmentId
            country = parentScheduleModel.country
            dateTime = parentScheduleModel.dateTime
            timeSlot = parentScheduleModel.timeSlot
            otherRoleId = parentScheduleModel.otherRoleId
        }
    }

    private fun isStep2ParamsChanged(updateScheduleModel: SchedulerEntityModel): Boolean {
        var isChanged = false
        if (currentStepperState is StepperState.Step3) {
            isChanged =
                (parentScheduleModel.dateTime != updateScheduleModel.dateTime
                        || parentScheduleModel.consultant != updateScheduleModel.consultant)
        }
        return isChanged
    }

    /**
     * A null appointmentId becomes 0, while a null otherRoleId stays null. The phone sent is
     * phoneNumberWithCode, and create(context) produces the final body.
     */
    private fun createBookAppointmentBody(entityModel: SchedulerEntityModel): BookAppointmentBody {
        return BookAppointmentBody(
            individualAppointmentId = entityModel.appointmentId?.toInt() ?: 0,
            packageOptionType = entityModel.appointmentType,
            phoneNumber = entityModel.phoneNumberWithCode,
            consultantId = entityModel.consultant?.id,
            otherRoleId = entityModel.otherRoleId?.toInt(),
            communicationType = entityModel.communicationType,
            language = entityModel.language,
            duration = entityModel.durationType,
            consultant = entityModel.consultant,
            timeSlotEntity = entityModel.timeSlot
        ).create(context)
    }
}
