/*
 * Loads the data for the first scheduling step and answers the screen's questions about durations,
 * consultants and the next bookable appointment. loadData sends three API requests as one zipped
 * call and wraps the combined list in Step1CreateEventResponseData. On success, the package
 * appointments are saved to the user preferences and to a field, and the scheduler entity is
 * posted to scheduledAppointmentEntity. getDurationSet reads that stored package list for classes
 * other than OTHER, so it returns an empty set until a load has succeeded. Failures and a missing
 * scheduler entity are reported through the inherited error LiveData.
 */
package com.cyvarel.ngbt.android.app.appointment.scheduler.step1

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.appointment.scheduler.base.SchedulerEntityModel
import com.cyvarel.ngbt.android.app.base.LceViewModel
import com.cyvarel.ngbt.android.app.extensions.contains
import com.cyvarel.ngbt.android.app.extensions.setupLoading
import com.cyvarel.ngbt.android.app.network.api.ApiService
import com.cyvarel.ngbt.android.app.network.entity.AppointmentFormatType
import com.cyvarel.ngbt.android.app.network.entity.AppointmentType
import com.cyvarel.ngbt.android.app.network.entity.ConsultantEntity
import com.cyvarel.ngbt.android.app.network.entity.DurationType
import com.cyvarel.ngbt.android.app.network.entity.PackageAppointmentEntity
import com.cyvarel.ngbt.android.app.network.entity.appointment.AppointmentEntity
import com.cyvarel.ngbt.android.app.network.entity.appointment.AppointmentSchedulerEntity
import com.cyvarel.ngbt.android.app.network.entity.appointment.ClassType
import com.cyvarel.ngbt.android.app.network.response.ResponseCallback
import com.cyvarel.ngbt.android.app.network.response.data.Step1CreateEventResponseData
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider
import com.cyvarel.ngbt.android.app.utils.rxjava.ZipRequestsUtils
import javax.inject.Inject

class Step1CreateEventViewModel @Inject constructor(context: Context,
                                                    preferenceProvider: PreferenceProvider,
                                                    requestExecutor: RequestExecutor,
                                                    private val apiService: ApiService
) : LceViewModel(context, preferenceProvider, requestExecutor) {

    /**
     * Mutable backing value, exposed read-only through scheduledAppointmentEntity and written only
     * by onDataReceived.
     */
    private val schedulerAppointmentEntity: MutableLiveData<AppointmentSchedulerEntity> = MutableLiveData()

    /**
     * Starts empty and is replaced on each successful load;
     * getPatientAvailableAppointmentDurations filters this list.
     */
    private var packageAppointments: List<PackageAppointmentEntity> = emptyList()

    val scheduledAppointmentEntity: LiveData<AppointmentSchedulerEntity>
        get() = schedulerAppointmentEntity

    fun loadData() {
        sendDataRequests()
    }

    private fun sendDataRequests() {
        // Patient package, additional patient package (called with false) and scheduler requests
        // are combined into one call; setupLoading ties its progress to loadingState.
        val sources = arrayOf(apiService.getPatientPackage(), apiService.getAdditionalPatientPackage(false), apiService.getAppointmentScheduler())
        val observable = ZipRequestsUtils.zipSingleRequests<Any>(*sources).setupLoading(loadingState)
        // The subscription is registered through addDisposable, and both outcomes of the zipped
        // call are routed through the callback below.
        addDisposable(requestExecutor.executeZip(observable, object : ResponseCallback<List<Any>> {

            override fun onSuccess(response: List<Any>) {
                onDataReceived(Step1CreateEventResponseData(response))
            }

            override fun onError(throwable: Throwable) {
                // On failure nothing else changes, so the previously posted scheduler entity and
                // package list stay as they were.
                error.postValue(throwable)
            }
        }))
    }

    private fun onDataReceived(data: Step1CreateEventResponseData) {
        // Package appointments are saved before the scheduler entity is checked, so they are kept
        // even when that entity is null and an error is posted.
        preferenceProvider.user.setPackageAppointmentsAvailability(data.packageAppointments)
        packageAppointments = data.packageAppointments
        when {
            data.appointmentEntity != null -> {
                data.appointmentEntity.let {
                    // The entity is changed in place before it is posted, so observers only ever
                    // see a consultant list that has at least one entry.
                    if (it.availableOtherConsultants.isEmpty()) {
                        addEmptyConsultant(it)
                    }
                    schedulerAppointmentEntity.postValue(it)
                }
            }
            else -> error.postValue(Throwable(context.getString(R.string.server_error_common)))
        }
    }

    /**
     * Builds the placeholder from ConsultantEntity.getNameALL, sets its role name from the
     * all_type string and appends it to the entity's own consultant list.
     */
    private fun addEmptyConsultant(appointmentSchedulerEntity: AppointmentSchedulerEntity) {
        val emptyValue = ConsultantEntity.getNameALL(context)
        emptyValue.roleName = context.getString(R.string.all_type)
        appointmentSchedulerEntity.availableOtherConsultants.add(emptyValue)
    }

    /**
     * Keeps the first consultant seen for each roleId and drops later ones. For example, roles [1,
     * 2, 1] keep the first and second entries. The result follows HashMap iteration order, not
     * input order.
     */
    fun getConsultantsByUniqueRoles(consultants: List<ConsultantEntity>): List<ConsultantEntity> {
        val consultantsByUniqueRoleId = HashMap<Int, ConsultantEntity>()
        consultants.forEach {
            if (!consultantsByUniqueRoleId.containsKey(it.roleId)) {
                consultantsByUniqueRoleId[it.roleId] = it
            }
        }
        return ArrayList(consultantsByUniqueRoleId.values)
    }

    /**
     * Classes other than OTHER take durations from the stored package appointments. OTHER takes
     * them from the scheduler's available entities, narrowed by the selected consultant's role.
     */
    fun getDurationSet(schedulingEntity: AppointmentSchedulerEntity, viewModel: SchedulerEntityModel): Set<DurationType> =
            if (viewModel.classType != ClassType.OTHER) {
                getPatientAvailableAppointmentDurations(viewModel)
            } else {
                getOtherConsAppointmentDurations(schedulingEntity, viewModel)
            }

    /**
     * Picks, among entities matching both class type and duration, the one with the earliest
     * firstBookableDate. It returns null when the scheduler entity is null or nothing matches.
     */
    fun getAppointmentEntity(appointmentSchedulerEntity: AppointmentSchedulerEntity?,
                             viewModel: SchedulerEntityModel): AppointmentEntity? = appointmentSchedulerEntity?.availableAppointmentEntities
            ?.filter { viewModel.classType == it.appointmentType.classType && viewModel.durationType == it.duration }
            ?.minByOrNull { it.firstBookableDate }

    /**
     * Returns every consultant sharing the selected consultant's roleId. It returns an empty list
     * when no consultant is selected, which makes the role check fail for OTHER.
     */
    private fun getAvailableConsultantsByRole(consultants: List<ConsultantEntity>,
                                              otherConsultant: ConsultantEntity?) =
            otherConsultant
                    ?.let { consultant -> consultants.filter { it.roleId == consultant.roleId } }
                    ?: emptyList()

    /**
     * An entity contributes its duration only if its class matches, its duration is defined, it
     * passes the nutrition check and, for OTHER, it has a consultant of the selected role.
     */
    private fun checkDuration(entity: AppointmentEntity,
                              isNutritionistPreProcedureExists: Boolean,
                              consultants: List<ConsultantEntity>? = null,
                              entityModel: SchedulerEntityModel) =
            entityModel.classType == entity.appointmentType.classType
                    && entity.duration != DurationType.UNDEFINED
                    && checkForInitialAppointment(entity, isNutritionistPreProcedureExists)
                    && checkOtherConsultantRole(entityModel, entity.otherConsultantsIds, consultants)

    /**
     * When a NutritionistPreProcedure entity exists, other nutrition-class entities are excluded.
     * For example, flag true with a different nutrition type gives false. Without the flag, every
     * entity passes.
     */
    private fun checkForInitialAppointment(entity: AppointmentEntity, isNutritionistPreProcedureExists: Boolean) =
            !isNutritionistPreProcedureExists || !entity.appointmentType.isNutritionClass() || entity.appointmentType == AppointmentType.NutritionistPreProcedure

    private fun checkOtherConsultantRole(entityModel: SchedulerEntityModel,
                                         otherConsultantIds: List<Int>,
                                         consultants: List<ConsultantEntity>?) =
            if (entityModel.classType == ClassType.OTHER) {
                hasOtherConsultantRole(otherConsultantIds, consultants)
            } else {
                true
            }

    /**
     * Integer ids are compared as strings against each consultant's itemId. For example, itemIds
     * ["5", "7"] and ids [7] give true, while a null or empty consultant list gives false.
     */
    private fun hasOtherConsultantRole(otherConsultantIds: List<Int>, consultants: List<ConsultantEntity>?)
            = consultants?.map { it.itemId }?.intersect(otherConsultantIds.map { it.toString() })?.isNotEmpty() == true

    /**
     * Only INDIVIDUAL-format packages of the selected class with a defined duration count; toSet
     * merges packages that share a duration.
     */
    private fun getPatientAvailableAppointmentDurations(entityModel: SchedulerEntityModel): Set<DurationType> =
            packageAppointments.filter { it.appointmentType.formatType == AppointmentFormatType.INDIVIDUAL }
                    .mapNotNull {
                        if (entityModel.classType == it.appointmentType.classType
                                && it.durationType != DurationType.UNDEFINED)
                            it.durationType
                        else null
                    }.toSet()

    private fun getOtherConsAppointmentDurations(schedulingEntity: AppointmentSchedulerEntity,
                                                 entityModel: SchedulerEntityModel): Set<DurationType> {
        val availableConsultantsByRole = getAvailableConsultantsByRole(schedulingEntity.availableOtherConsultants,
                entityModel.consultant)
        // Computed once over all available entities, not only those of the selected class, and
        // then applied to each entity.
        val isNutritionistPreProcedureExists = schedulingEntity.availableAppointmentEntities
                .contains { it.appointmentType == AppointmentType.NutritionistPreProcedure }
        return schedulingEntity.availableAppointmentEntities
                .mapNotNull {
                    if (checkDuration(it, isNutritionistPreProcedureExists, availableConsultantsByRole, entityModel)) {
                        it.duration
                    } else null
                }
                .toSet()
    }
}
