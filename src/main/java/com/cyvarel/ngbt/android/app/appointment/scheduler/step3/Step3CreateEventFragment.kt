/*
 * Runs the third scheduling step: it loads schedule calendar data for the chosen class type, date,
 * other role id and duration, then lets the user pick a consultant and a time slot. Data moves
 * from `loadData` to the view model, and the `scheduledEntity` observer caches the response in
 * `incomingEntity` before `updateUi` fills the consultant spinner and details block. The view
 * holder reports each spinner choice back through `onConsultantChanged` and
 * `onAvailableTimeChanged`, which write into `fragmentScheduleEntity`. That shared entity is what
 * the parent view model registers when Next is pressed or the parent fires `scheduleEventClicked`.
 * `initViewHolder` must run before any helper that touches `viewHolder`.
 */
package com.cyvarel.ngbt.android.app.appointment.scheduler.step3

import android.view.View
import androidx.lifecycle.Observer
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.appointment.scheduler.base.BaseCreateEventFragment
import com.cyvarel.ngbt.android.app.databinding.FragmentStep3CreateEventBinding
import com.cyvarel.ngbt.android.app.extensions.EMPTY
import com.cyvarel.ngbt.android.app.extensions.observeConsumable
import com.cyvarel.ngbt.android.app.network.entity.ConsultantEntity
import com.cyvarel.ngbt.android.app.network.entity.appointment.ClassType
import com.cyvarel.ngbt.android.app.network.entity.appointment.ScheduleCalendarExtendedEntity
import com.cyvarel.ngbt.android.app.network.entity.appointment.TimeSlotEntity
import java.util.Date

class Step3CreateEventFragment : BaseCreateEventFragment<ScheduleCalendarExtendedEntity, Step3CreateEventViewModel, FragmentStep3CreateEventBinding>(), Step3CreateEventView {

    /**
     * One Date instance, created at the current time and mutated in place, so the view model and
     * the date line see the same value; it keeps its creation time while `dateTime` is null.
     */
    private val bookingDate = Date()

    /**
     * Every helper and spinner callback dereferences this, so reaching them before
     * `initViewHolder` throws `UninitializedPropertyAccessException`.
     */
    private lateinit var viewHolder: Step3CreateEventViewHolder

    //------------------------------------------------------------------------------------------------------------------

    override fun getLayoutId() = R.layout.fragment_step3_create_event

    override val viewModel: Step3CreateEventViewModel by lazyViewModel()

    //------------------------------------------------------------------------------------------------------------------

    override fun initArgumentsData() {
        super.initArgumentsData()
        // `dateTime` is assigned to `Date.time`, so it is read as milliseconds since the epoch.
        fragmentScheduleEntity.dateTime?.let {
            bookingDate.time = it
        }
    }

    override fun initViewHolder(view: View) {
        viewHolder = Step3CreateEventViewHolder(view, this)
        updateViewHolderViews()
    }

    override fun loadData(pullToRefresh: Boolean) {
        // Next stays disabled until `updateUi` runs for the new response.
        setNextButtonEnabled(false)

        parentFragmentViewModel.getChildScheduleEntity(fragmentScheduleEntity)

        // Re-read here so a reload triggered by a step-2 change uses the current date, not the one
        // from the arguments.
        fragmentScheduleEntity.dateTime?.let { bookingDate.time = it }

        viewModel.loadData(
            pullToRefresh,
            fragmentScheduleEntity.classType,
            bookingDate,
            fragmentScheduleEntity.otherRoleId,
            fragmentScheduleEntity.durationType.name
        )
    }

    //------------------------------------------------------------------------------------------------------------------
    // View's callbacks

    override fun onConsultantChanged(consultantEntity: ConsultantEntity) {
        // Stored before the refresh because `updateAvailableTimeSlots` reads this consultant's
        // `itemId`.
        fragmentScheduleEntity.consultant = consultantEntity
        updateAvailableTimeSlots()
    }

    override fun onAvailableTimeChanged(timeSlotEntity: TimeSlotEntity) {
        // The chosen slot is kept on the entity that `onNextButtonClick` later registers.
        fragmentScheduleEntity.timeSlot = timeSlotEntity
        updateDescription(timeSlotEntity)
        updateAvailableSpots(timeSlotEntity)
    }

    //------------------------------------------------------------------------------------------------------------------

    override fun updateUi(entity: ScheduleCalendarExtendedEntity) {
        // consultants
        updateConsultants(entity)

        // Runs after the consultants are set, because the class-type line depends on the selected
        // consultant.
        updateViewHolderViews()

        setNextButtonEnabled(true)
        setBackButtonVisible(true)
    }

    override fun onNextButtonClick() {
        parentFragmentViewModel.registerEvent(fragmentScheduleEntity)
    }

    //------------------------------------------------------------------------------------------------------------------

    override fun observeLiveData() {
        super.observeLiveData()

        with(viewModel) {

            // serverResponse
            scheduledEntity.observe(this@Step3CreateEventFragment, Observer {
                // Cached so later consultant changes can rebuild the time spinner without another
                // request.
                incomingEntity = it
                updateUi(it)
            })


        }

        // events from the parent fragment view model
        with(parentFragmentViewModel) {

            // events
            isStep2ScheduleParamsChanged.observeConsumable(this@Step3CreateEventFragment) {
                // A true value reloads and hides Back until `updateUi` shows it again; false only
                // shows Back.
                if (it) {
                    loadData(false)
                }
                setBackButtonVisible(!it)
            }
            // A schedule request from the parent takes the same path as pressing Next.
            scheduleEventClicked.observeConsumable(this@Step3CreateEventFragment) { onNextButtonClick() }
        }

    }

    //------------------------------------------------------------------------------------------------------------------
    // Helpers

    private fun updateViewHolderViews() {
        viewHolder.apply {
            setTitle(R.string.appointment_step3_create_event_title)
            // Hidden on every rebuild; `updateDescription` shows it again once the chosen slot has
            // a description.
            setDescriptionBlockVisibility(false)
            setDetailsLineDate(bookingDate)
            // For OTHER with a consultant chosen, the name includes the consultant's `roleName`,
            // or an empty string when it is null.
            val classTypeName = if (fragmentScheduleEntity.classType == ClassType.OTHER && fragmentScheduleEntity.consultant != null)
                fragmentScheduleEntity.appointmentType.getUiName(requireContext(), fragmentScheduleEntity.consultant?.roleName ?: String.EMPTY)
            else fragmentScheduleEntity.appointmentType.getUiName(requireContext())
            setDetailsLineClassType(classTypeName)
            setDetailsBlockLineVisibility(Step3CreateEventViewHolder.LINE_LEVEL, false)
            // Hidden on every rebuild; `updateAvailableSpots` shows it again for a slot with a
            // spot count.
            setDetailsBlockLineVisibility(Step3CreateEventViewHolder.LINE_SPORTS, false)
            // For calls, the phone line is filled; otherwise it is hidden.
            if (fragmentScheduleEntity.communicationType.isPhoneCall()) {
                setDetailsLinePhone(fragmentScheduleEntity.phoneNumberWithCode)
            } else {
                setDetailsBlockLineVisibility(Step3CreateEventViewHolder.LINE_PHONE, false)
            }
            setDetailsCommunicationType(fragmentScheduleEntity.communicationType)
            refreshDetailsBlock()
        }
    }

    // updates consultant list
    private fun updateConsultants(entity: ScheduleCalendarExtendedEntity) {
        // Keeps only consultants whose languages include the chosen language, so the spinner is
        // empty when none match.
        val consultantList = entity.consultantList.filter { consultant -> consultant.languages.contains(fragmentScheduleEntity.language) }
        val updateConsultantList = viewModel.getConsultantSpinnerList(consultantList)
        updateConsultantList.let {
            // Reselects the consultant already on the entity, matched by `itemId`.
            viewHolder.updateConsultantSpinner(it, fragmentScheduleEntity.consultant)
        }
    }

    private fun updateAvailableTimeSlots() {
        // Does nothing before the first server response arrives.
        incomingEntity?.let { entity ->
            val timeSlots = viewModel.getTimeSlotSetForConsultant(entity.timeSlotEntityList, fragmentScheduleEntity.consultant?.itemId)
            // The time spinner is rebuilt with no default slot, so an earlier choice is not
            // carried over.
            viewHolder.updateAvailableTimeSpinner(timeSlots, null)
        }
    }

    private fun updateDescription(timeSlotEntity: TimeSlotEntity) {
        if (timeSlotEntity.description == null) {
            viewHolder.setDescriptionBlockVisibility(false)
        } else {
            viewHolder.setDescriptionBlockVisibility(true)
            viewHolder.setDescription(timeSlotEntity.description!!)
        }
    }

    private fun updateAvailableSpots(timeSlotEntity: TimeSlotEntity) {
        if (timeSlotEntity.availableSpots == null) {
            viewHolder.setDetailsBlockLineVisibility(Step3CreateEventViewHolder.LINE_SPORTS, false)
        } else {
            // For example, 3 gives the "yes" text, while 0 or any negative count gives "no".
            val availableSpotsRes = if (timeSlotEntity.availableSpots!! > 0) R.string.available_spots_yes else R.string.available_spots_no
            viewHolder.setDetailsBlockLineVisibility(Step3CreateEventViewHolder.LINE_SPORTS, true)
            viewHolder.setDetailsLineSpots(getString(availableSpotsRes))
            // The details block is refreshed only in this branch, after the line text changes.
            viewHolder.refreshDetailsBlock()
        }
    }

}
