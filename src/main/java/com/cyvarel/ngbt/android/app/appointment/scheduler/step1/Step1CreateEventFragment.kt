/*
 * Drives the first step of creating an appointment: it loads scheduling data through its view
 * model, fills the class type, speciality, duration, communication and phone blocks of its view
 * holder, and collects the user's choices in fragmentScheduleEntity. Loaded data arrives through
 * scheduledAppointmentEntity, which redraws every block and is then kept as incomingEntity. Later
 * selection callbacks reuse that entity to refresh the blocks that depend on the changed choice.
 * The Next button, or a navigateToStep2 event from the parent view model, checks the phone number,
 * completes the entity and hands it to the parent to open step 2.
 */
package com.cyvarel.ngbt.android.app.appointment.scheduler.step1

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.appointment.scheduler.StepperState
import com.cyvarel.ngbt.android.app.appointment.scheduler.base.BaseCreateEventFragment
import com.cyvarel.ngbt.android.app.appointment.scheduler.base.SchedulerEntityModel
import com.cyvarel.ngbt.android.app.databinding.FragmentStep1CreateEventBinding
import com.cyvarel.ngbt.android.app.dialog.AppointmentDialog
import com.cyvarel.ngbt.android.app.extensions.observeConsumable
import com.cyvarel.ngbt.android.app.network.entity.AppointmentType
import com.cyvarel.ngbt.android.app.network.entity.ConsultantEntity
import com.cyvarel.ngbt.android.app.network.entity.Country
import com.cyvarel.ngbt.android.app.network.entity.DurationType
import com.cyvarel.ngbt.android.app.network.entity.appointment.AppointmentSchedulerEntity
import com.cyvarel.ngbt.android.app.network.entity.appointment.ClassType
import com.cyvarel.ngbt.android.app.network.entity.appointment.CommunicationType
import com.cyvarel.ngbt.android.app.preference.UserPreference
import com.cyvarel.ngbt.android.app.utils.PhoneUtils
import java.util.Date
import java.util.TreeSet
import javax.inject.Inject

class Step1CreateEventFragment : BaseCreateEventFragment<AppointmentSchedulerEntity, Step1CreateEventViewModel, FragmentStep1CreateEventBinding>(), Step1CreateEventView {

    /**
     * Created in initViewHolder, and every method below that touches the view relies on that
     * having run.
     */
    private lateinit var viewHolder: Step1CreateEventViewHolder

    /**
     * Read only in updateClassType, to decide which class types are offered.
     */
    @Inject
    lateinit var userPreference: UserPreference

    override val viewModel by lazyViewModel<Step1CreateEventViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The result of this load comes back through the scheduledAppointmentEntity observer, not
        // as a return value.
        loadData(false)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_step1_create_event
    }

    override fun initViewHolder(view: View) {
        viewHolder = Step1CreateEventViewHolder(view, this).apply {
            setTitle(R.string.appointment_step1_create_event_title)
        }
    }

    override fun observeLiveData() {
        super.observeLiveData()
        viewModel.scheduledAppointmentEntity
            .observe(this, Observer { appointmentEntity ->
                updateUi(appointmentEntity)
                // Stored only after updateUi, so during updateUi incomingEntity still holds the
                // previous entity (null on first load), and updateUi works from the entity it is
                // passed.
                incomingEntity = appointmentEntity
            })

        // The parent can trigger the same path as the Next button, so the phone number check also
        // applies in that case.
        parentFragmentViewModel.navigateToStep2.observeConsumable(this) {
            onNextButtonClick()
        }
    }

    override fun loadData(pullToRefresh: Boolean) {
        // Next stays disabled until updateUi has filled the form, so step 2 cannot be opened
        // before data has loaded.
        setNextButtonEnabled(false)
        viewModel.loadData()
    }

    override fun onClassTypeChanged(classType: ClassType) {
        fragmentScheduleEntity.classType = classType
        // Before the first data arrives incomingEntity is null and only the stored class type
        // changes; afterwards duration, speciality and communication options are rebuilt for the
        // new type.
        incomingEntity?.let { appointmentEntity ->
            updateAppointmentDuration(appointmentEntity, parentFragmentViewModel.parentScheduleModel.requestedDurationTypes)
            updateSpeciality(appointmentEntity.availableOtherConsultants)
            updateCommunicationType()
        }
    }

    override fun onCommunicationTypeChanged(communicationType: CommunicationType) {
        fragmentScheduleEntity.communicationType = communicationType
        viewHolder.setPhoneBlockVisible(communicationType.isPhoneCall())
    }

    override fun onDurationTypeChanged(durationType: DurationType) {
        fragmentScheduleEntity.durationType = durationType
    }

    override fun onConsultantRoleChanged(consultantEntity: ConsultantEntity) {
        fragmentScheduleEntity.consultant = consultantEntity
        // The duration list is rebuilt with the new consultant already in fragmentScheduleEntity;
        // nothing happens before data has loaded.
        incomingEntity?.let { appointmentEntity ->
            updateAppointmentDuration(appointmentEntity, parentFragmentViewModel.parentScheduleModel.requestedDurationTypes)
        }
    }

    override fun updateUi(entity: AppointmentSchedulerEntity) {
        with(entity) {
            // Class type is settled first because the speciality and communication steps read
            // fragmentScheduleEntity.classType.
            updateClassType()
            updateSpeciality(availableOtherConsultants)
            updateAppointmentDuration(entity, parentFragmentViewModel.parentScheduleModel.requestedDurationTypes)
            updateCommunicationType()
            updatePhoneNumber(countries, primaryPhoneNumber)
        }
        setNextButtonEnabled(true)
    }

    override fun onNextButtonClick() {
        // A phone call needs a number: with an empty field a warning dialog is shown and step 2 is
        // not opened, while other communication types skip the check.
        if (fragmentScheduleEntity.communicationType.isPhoneCall()) {
            if (viewHolder.getPhoneNumber().isEmpty()) {
                AppointmentDialog.Builder().setTitleRes(R.string.warning)
                    .setMessageRes(R.string.required_field)
                    .setPositiveButtonNameRes(R.string.ok)
                    .hideNegative(true)
                    .create()
                    .show(childFragmentManager, null)
                return
            }
        }
        openStep2Fragment()
    }

    private fun openStep2Fragment() {
        // The stepper is moved to step 2 before the fragment switch is requested.
        parentFragmentViewModel.setStepperState(StepperState.Step2())
        parentFragmentViewModel.openStep2Fragment(prepareNextFragmentArgs())
    }

    private fun prepareNextFragmentArgs(): SchedulerEntityModel {
        // If the view model yields an appointment entity, its first bookable date and appointment
        // type are used; otherwise the current time and UNDEFINED are filled in.
        viewModel.getAppointmentEntity(incomingEntity, fragmentScheduleEntity)?.let { appointmentEntity ->
            fragmentScheduleEntity.dateTime = appointmentEntity.firstBookableDate.time
            fragmentScheduleEntity.appointmentType = appointmentEntity.appointmentType
        } ?: run {
            fragmentScheduleEntity.dateTime = Date().time
            fragmentScheduleEntity.appointmentType = AppointmentType.UNDEFINED
        }
        // A role id is sent only for the OTHER class type; if no consultant is chosen it stays
        // null.
        val otherRoleId: String? = if (fragmentScheduleEntity.classType == ClassType.OTHER) {
            fragmentScheduleEntity.consultant?.roleId?.toString()
        } else {
            null
        }
        fragmentScheduleEntity.otherRoleId = otherRoleId
        // Country and number are read from the phone block as they stand now, even when the
        // communication type is not a phone call.
        fragmentScheduleEntity.country = viewHolder.getPhoneCode()
        fragmentScheduleEntity.phoneNumber = viewHolder.getPhoneNumber()
        // The fragment's own entity object is returned, not a copy.
        return fragmentScheduleEntity
    }

    private fun updateClassType() {
        with(userPreference) {
            val hasIndividualNutrition = hasIndividualNutritionAppointments()
            val hasIndividualFitness = hasIndividualFitnessAppointments()
            val hasIndividualOther = hasIndividualOtherAppointments()

            // The view holder gets the current type and the three availability flags, and the type
            // it returns becomes the stored class type.
            fragmentScheduleEntity.classType = viewHolder.setSwitchBlockTypeState(
                fragmentScheduleEntity.classType,
                hasIndividualNutrition,
                hasIndividualFitness,
                hasIndividualOther
            )
        }
    }

    private fun updateSpeciality(consultants: List<ConsultantEntity>) {
        // The block is shown only for OTHER with at least one consultant; in every other case it
        // is hidden and the chosen consultant is cleared, so no stale consultant is sent.
        if (fragmentScheduleEntity.classType == ClassType.OTHER && consultants.isNotEmpty()) {
            viewHolder.setSpecialityBlockVisible(true)
            val otherConsultantList = viewModel.getConsultantsByUniqueRoles(consultants)
            viewHolder.updateSpecialitySpinner(otherConsultantList, fragmentScheduleEntity.consultant)
        } else {
            viewHolder.setSpecialityBlockVisible(false)
            fragmentScheduleEntity.consultant = null
        }
    }

    private fun updateAppointmentDuration(entity: AppointmentSchedulerEntity,
                                          requestedDurations: Set<DurationType>? = null) {
        // The TreeSet gives a sorted, mutable copy, so the intersection below leaves the view
        // model's set untouched.
        val durationSet = TreeSet(viewModel.getDurationSet(entity, fragmentScheduleEntity))

        // A null request set means no filter; otherwise only durations the parent also requested
        // remain, e.g. offered {A, B} and requested {B} leaves {B}, and an empty request leaves
        // nothing.
        requestedDurations?.let { requestedDurationList ->
            durationSet.retainAll(requestedDurationList)
        }

        updateDurationSpinner(durationSet)
    }

    private fun updateDurationSpinner(durationSet: TreeSet<DurationType>) {
        // With nothing left, the block is hidden and the stored duration reset to UNDEFINED, so no
        // duration that is no longer offered is carried forward.
        if (durationSet.isEmpty()) {
            viewHolder.setDurationBlockVisible(false)
            fragmentScheduleEntity.durationType = DurationType.UNDEFINED
        } else {
            viewHolder.setDurationBlockVisible(true)
            viewHolder.updateDurationSpinner(
                durationSet,
                fragmentScheduleEntity.durationType)
        }
    }

    private fun updateCommunicationType() {
        // Default appointments are always allowed; finding appointments is allowed only for the
        // NUTRITION and OTHER class types.
        val enableDefaultAppointments = true
        val enableFindAppointments = fragmentScheduleEntity.classType == ClassType.NUTRITION ||
                fragmentScheduleEntity.classType == ClassType.OTHER

        // The type the view holder returns replaces the stored one, and the phone block visibility
        // is derived from that result.
        fragmentScheduleEntity.communicationType = viewHolder.setSwitchBlockCommunicationState(
            fragmentScheduleEntity.communicationType,
            enableDefaultAppointments,
            enableFindAppointments)

        viewHolder.setPhoneBlockVisible(fragmentScheduleEntity.communicationType.isPhoneCall())
    }

    private fun updatePhoneNumber(countries: List<Country>, primaryPhoneNumber: String) {

        // The country is derived from the primary phone number only when none is set yet, so a
        // country already held in fragmentScheduleEntity survives a reload.
        if (fragmentScheduleEntity.country == null) {
            val phoneCode = PhoneUtils.getCode(primaryPhoneNumber)
            fragmentScheduleEntity.country = PhoneUtils.getActiveCountryInfo(countries, phoneCode)
        }

        viewHolder.updatePhoneBlock(countries, primaryPhoneNumber, fragmentScheduleEntity.country)
    }

}
