/*
 * Binds one scheduled upcoming event into its list row on top of the base event holder:
 * access-start text, description toggle, consultant phone, and the cancel, join, edit and
 * reschedule controls, all driven by the bound model. bind runs the base binding and then the
 * phone row, and bindActionButtons fills the four controls in a fixed order. Edit and reschedule
 * read the join button's visibility left by the join step, so that order has to hold. Click
 * handlers are attached once in init and pass the current model to the optional listener, so a
 * null listener makes every click do nothing.
 */
package com.cyvarel.ngbt.android.app.upcomingevents.list.scheduled.adapter

import android.view.View
import android.widget.Button
import android.widget.CheckedTextView
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.extensions.EMPTY
import com.cyvarel.ngbt.android.app.extensions.setOnSingleClickListener
import com.cyvarel.ngbt.android.app.network.entity.AppointmentStatusType
import com.cyvarel.ngbt.android.app.network.entity.AppointmentType
import com.cyvarel.ngbt.android.app.network.entity.UpcomingEventEntity
import com.cyvarel.ngbt.android.app.upcomingevents.list.adapter.BaseEventViewHolder
import com.cyvarel.ngbt.android.app.utils.UpcomingUtils

open class ScheduledEventsViewHolder(itemView: View, private val itemClickListener: ScheduledEventListItemClickListener?) :
        BaseEventViewHolder(itemView) {
    /**
     * The base binding runs first, and the phone row is then bound from the same model.
     */
    override fun bind(itemModel: UpcomingEventEntity) {
        super.bind(itemModel)

        bindConsultantPhone()
    }

    override fun bindAccessStartInfo() {
        super.bindAccessStartInfo()

        // Group and support types take priority over the waiting-for-consultant case, so a started
        // group class waiting for its consultant still shows time_for_class.
        if (model.isStarted) {
            itemView.findViewById<TextView>(R.id.accessStart).text =
                    context.getString(
                            when {
                                model.appointmentType.isGroupOrSupport() || model.appointmentType.isAdditionalGroupOrSupport() ->
                                    R.string.time_for_class
                                model.isWaitingForConsultantStart ->
                                    R.string.class_will_available_soon
                                else -> R.string.time_for_appointment
                            }
                    )
            itemView.findViewById<TextView>(R.id.accessStart).visibility = View.VISIBLE
        }
    }

    /**
     * Join must be bound before edit and reschedule, because isJoinNotAvailable checks the join
     * button's current visibility.
     */
    override fun bindActionButtons() {
        super.bindActionButtons()
        bindCancelButton()
        bindJoinButton()
        bindEditButton()
        bindRescheduleButton()
    }

    protected open fun bindCancelButton() {
        // An administrator-cancelled event keeps the cancel button visible but disabled, labelled
        // with the administrator text, and no further rules apply.
        if (model.status == AppointmentStatusType.CANCELED_BY_ADMINISTRATOR) {
            setCancelButtonVisible(false, R.string.canceled_by_administrator)
        } else {
            // This is true only when the event is near its deadline, has not started and is
            // outside the access-start interval; it only suppresses the type-based hiding below.
            val hideCancelNearDeadline = UpcomingUtils.isNearDeadline(model) &&
                    !model.isStarted &&
                    !UpcomingUtils.isAccessStartInfoInterval(model)

            // For a started or joinable event the label and enabled state are reset, but the
            // button is then hidden straight away.
            if (model.isStarted || model.isAvailableToJoin) {
                setCancelButtonVisible(true, R.string.cancel)
                itemView.findViewById<Button>(R.id.cancelButton).visibility = View.GONE
            } else {
                setCancelButtonVisible(true, R.string.cancel)
            }
            // When minutes remain and the near-deadline case does not apply, the type rules may
            // hide the button again. For example, an OtherConsultantAppointment 30 minutes away
            // and not near its deadline ends up with cancel hidden.
            if (model.minutesForAvailable > 0 && !hideCancelNearDeadline) {
                setCancelButtonVisibilityByType()
            }
        }
    }

    protected open fun bindJoinButton() {
        // This only hides the button; the group or individual step below may show it again. For
        // example, a joinable group class 10 minutes away is hidden here and then shown by
        // bindJoinForGroups.
        if (model.minutesForAvailable > 0 || !model.isStarted || model.isPhoneCall) {
            itemView.findViewById<Button>(R.id.joinButton).visibility = View.GONE
        }
        if (model.appointmentType.isGroupOrSupport() || model.appointmentType.isAdditionalGroupOrSupport()) {
            bindJoinForGroups()
        } else {
            bindJoinForIndividual()
        }
    }

    protected open fun bindEditButton() {
        itemView.findViewById<FrameLayout>(R.id.editButton).visibility =
                if ((model.appointmentType == AppointmentType.NutritionistPreProcedure ||
                                model.appointmentType == AppointmentType.NutritionistPostProcedure ||
                                model.appointmentType == AppointmentType.OtherConsultantAppointment ||
                                model.appointmentType == AppointmentType.NutritionAdditionalAppointment ||
                                model.appointmentType == AppointmentType.OtherAdditionalAppointment)) {
                    // Edit is shown only when no join path applies and the status is not finished.
                    if (isJoinNotAvailable()) View.VISIBLE else View.GONE
                } else {
                    View.GONE
                }
    }

    protected open fun bindRescheduleButton() {
        itemView.findViewById<FrameLayout>(R.id.rescheduleButton).visibility =
                if (model.appointmentType.isIndividualFitnessClass() && UpcomingUtils.isNearDeadline(model)) {
                    if (isJoinNotAvailable()) View.VISIBLE else View.GONE
                } else {
                    View.GONE
                }
    }

    override fun bindDescription() {
        // Individual events hide both the toggle and the layout; other events show only the toggle
        // and leave the layout to the base class.
        if (model.appointmentType.isIndividual()) {
            itemView.findViewById<CheckedTextView>(R.id.descriptionButton).visibility = View.GONE
            itemView.findViewById<LinearLayout>(R.id.descriptionLayout).visibility = View.GONE
        } else {
            itemView.findViewById<CheckedTextView>(R.id.descriptionButton).visibility = View.VISIBLE
        }
        super.bindDescription()
    }

    protected open fun bindConsultantPhone() {
        itemView.findViewById<LinearLayout>(R.id.phoneLayout).visibility = if (model.isPhoneCall) View.VISIBLE else View.GONE
        // A null or empty number gives empty text; otherwise the number is formatted through the
        // phone string.
        itemView.findViewById<TextView>(R.id.phone).text = if (model.contactPhoneNumber.isNullOrEmpty()) {
            String.EMPTY
        } else {
            context.getString(R.string.string_format_phone, model.contactPhoneNumber)
        }
    }

    /**
     * The button is always made visible here; callers may hide it afterwards.
     */
    private fun setCancelButtonVisible(isEnabled: Boolean, cancelTextRes: Int) {
        itemView.findViewById<Button>(R.id.cancelButton).apply {
            visibility = View.VISIBLE
            setEnabled(isEnabled)
            text = this@ScheduledEventsViewHolder.context.getString(cancelTextRes)
        }
    }

    private fun setCancelButtonVisibilityByType() {
        when (model.appointmentType) {
            AppointmentType.NutritionistPostProcedure,
            AppointmentType.NutritionistPreProcedure,
            AppointmentType.FitnessInstructorAppointment,
            AppointmentType.OtherConsultantAppointment,
            AppointmentType.NutritionAdditionalAppointment,
            AppointmentType.FitnessAdditionalAppointment,
            AppointmentType.OtherAdditionalAppointment ->
                itemView.findViewById<Button>(R.id.cancelButton).visibility = View.GONE
            // This is reached only when minutesForAvailable is above zero, so it hides cancel for
            // 1 to 5 minutes when joinable. For example, 3 minutes and joinable gives GONE, while
            // 6 minutes gives VISIBLE.
            AppointmentType.FitnessGroupClasses,
            AppointmentType.NutritionGroupClasses,
            AppointmentType.OtherGroupClasses,
            AppointmentType.AdditionalOtherGroupClass,
            AppointmentType.AdditionalFitnessGroupClass,
            AppointmentType.AdditionalNutritionGroupClass ->
                itemView.findViewById<Button>(R.id.cancelButton).visibility = if (model.minutesForAvailable <= 5 && model.isAvailableToJoin) View.GONE else View.VISIBLE
            else -> {
            }
        }
    }

    /**
     * Phone calls never show join. Early join wins and is enabled; otherwise a joinable event is
     * shown, but enabled only once it has started.
     */
    private fun bindJoinForIndividual() {
        if (model.isPhoneCall) return
        when {
            isEarlyJoinable() -> showJoinButton(true)
            isJoinable() -> showJoinButton(model.isStarted)
        }
    }

    private fun isEarlyJoinable(): Boolean =
            model.minutesForAvailable <= 5 &&
                    UpcomingUtils.isAccessStartInfoInterval(model) &&
                    model.isAvailableToJoin

    private fun isJoinable() = model.isStarted || model.isAvailableToJoin

    /**
     * Group join is shown whenever the event is started or available, and disabled once the status
     * is finished.
     */
    private fun bindJoinForGroups() {
        if (isJoinable()) showJoinButton(!model.status.isFinished)
    }

    private fun showJoinButton(isEnabled: Boolean) {
        itemView.findViewById<Button>(R.id.joinButton).apply {
            visibility = View.VISIBLE
            setEnabled(isEnabled)
        }
    }

    private fun isJoinNotAvailable(): Boolean {
        // Any join condition, or a join button left visible by the earlier binding, counts as a
        // shown join option.
        val isOtherJoinableButtonShown = isEarlyJoinable() || isJoinable() || itemView.findViewById<Button>(R.id.joinButton).visibility == View.VISIBLE
        return !model.status.isFinished && !isOtherJoinableButtonShown
    }

    /**
     * The listeners read model and adapterPosition at click time, so they act on whichever event
     * is bound when tapped.
     */
    init {
        itemView.findViewById<Button>(R.id.cancelButton).setOnSingleClickListener {
            itemClickListener?.onCancelClick(model, adapterPosition)
        }
        itemView.findViewById<FrameLayout>(R.id.editButton).setOnSingleClickListener {
            itemClickListener?.onEditClick(model)
        }
        itemView.findViewById<FrameLayout>(R.id.rescheduleButton).setOnSingleClickListener {
            itemClickListener?.onRescheduleClick(model)
        }
        itemView.findViewById<Button>(R.id.joinButton).setOnSingleClickListener {
            itemClickListener?.onJoinClick(model)
        }
    }
}
