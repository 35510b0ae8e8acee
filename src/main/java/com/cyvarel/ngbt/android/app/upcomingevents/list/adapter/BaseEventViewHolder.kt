/*
 * Binds one upcoming-event entity into a card row. bind stores the model, may refresh its
 * countdown state, then fills the header, consultant, title, date, duration, call type, language,
 * level, access-start text and description toggle in a fixed order. Countdown state sits both in
 * the holder's minutesForAvailable field and on the model. updateEventTimeAndState writes
 * minutesForAvailable, isAvailableToJoin and isStarted back to the model before
 * bindAccessStartInfo reads them. The description's expanded state is also kept on the model, so a
 * rebound row restores it.
 */
package com.cyvarel.ngbt.android.app.upcomingevents.list.adapter

import android.view.View
import android.widget.Button
import android.widget.CheckedTextView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.adapter.BaseListViewHolder
import com.cyvarel.ngbt.android.app.extensions.EMPTY
import com.cyvarel.ngbt.android.app.extensions.getQuantityStringFormat
import com.cyvarel.ngbt.android.app.network.entity.AppointmentStatusType
import com.cyvarel.ngbt.android.app.network.entity.AppointmentType
import com.cyvarel.ngbt.android.app.network.entity.ConsultantEntity
import com.cyvarel.ngbt.android.app.network.entity.DurationType
import com.cyvarel.ngbt.android.app.network.entity.UpcomingEventEntity
import com.cyvarel.ngbt.android.app.utils.LogUtils
import com.cyvarel.ngbt.android.app.utils.PackageUtils
import com.cyvarel.ngbt.android.app.utils.PhotoUtils
import com.cyvarel.ngbt.android.app.utils.UpcomingUtils
import com.cyvarel.ngbt.android.app.utils.date.DateFormatHelper
import com.cyvarel.ngbt.android.app.utils.date.DateFormatUtils
import com.cyvarel.ngbt.android.app.utils.date.DatePatternType
import com.cyvarel.ngbt.android.app.utils.date.DateUtils

import java.util.Calendar
import java.util.Date

open class BaseEventViewHolder(itemView: View) : BaseListViewHolder<UpcomingEventEntity>(itemView) {

    companion object {

        /**
         * For any event, updateEventTimeAndState sets isAvailableToJoin when the minutes equal
         * exactly this value; for phone calls, any value from 1 to this one also counts.
         */
        const val MINUTES_AVAILABLE_TO_JOIN = 5 // the constant used to display 'Join Call' button for PhoneCalls

        private val TAG = BaseEventViewHolder::class.java.simpleName
    }

    /**
     * Starts at -1, meaning no value has been read yet. The first update copies the model's value,
     * and every later update recomputes it from timeToStart.
     */
    private var minutesForAvailable = -1

    init {
        // The click flips the button and stores the new state on the currently bound model, so
        // bindActionButtons can restore it when the row is bound again.
        itemView.findViewById<CheckedTextView>(R.id.descriptionButton).setOnClickListener {
            setDescriptionChecked(!itemView.findViewById<CheckedTextView>(R.id.descriptionButton).isChecked)
            model.isShowDescription = itemView.findViewById<CheckedTextView>(R.id.descriptionButton).isChecked
        }
    }

    /**
     * Keeps the button's checked state and the description layout's visibility in step: checked
     * shows the layout, unchecked removes it with GONE.
     */
    private fun setDescriptionChecked(isChecked: Boolean) {
        itemView.findViewById<CheckedTextView>(R.id.descriptionButton).isChecked = isChecked
        itemView.findViewById<LinearLayout>(R.id.descriptionLayout).visibility = if (isChecked) View.VISIBLE else View.GONE
    }

    override fun bind(itemModel: UpcomingEventEntity) {
        super.bind(itemModel)
        // Near the deadline the countdown is frozen, so the model's minutes and flags keep the
        // values they had before this bind.
        if (!UpcomingUtils.isNearDeadline(model)) {
            updateEventTimeAndState() // if model has deadline check then don't update timer
        }
        bindCardHeader()
        // With no consultant, the consultant views are left untouched and keep whatever they
        // showed before.
        model.consultantEntity?.let { consultantEntity -> bindConsultantDetails(consultantEntity) }
        bindAppointmentTitle()
        // With no start date, the date and time views are not updated.
        model.startDate?.let { date -> bindAppointmentDateAndTime(date) }
        bindAppointmentDuration(model.duration)
        bindCallType(model.isPhoneCall)
        bindLanguage()
        bindLevel()
        bindAccessStartInfo()
        bindActionButtons()
        bindDescription()
    }

    protected open fun bindCardHeader() {
        itemView.findViewById<ImageView>(R.id.eventLabelImage).setImageResource(PackageUtils.getAppointmentTypeImage(model.appointmentType))
        itemView.findViewById<TextView>(R.id.headerText).text = model.getAppointmentTitle(context)
        setCardHeaderBackgroundColor()
    }

    protected open fun bindConsultantDetails(consultantEntity: ConsultantEntity) {
        PhotoUtils.loadUserPhoto(itemView.findViewById<ImageView>(R.id.consultantImage), consultantEntity.id)
        itemView.findViewById<TextView>(R.id.consultantName).text = consultantEntity.name
        itemView.findViewById<TextView>(R.id.consultantRole).text = model.getConsultantRoleName(context)
    }

    protected open fun bindAppointmentTitle() {
        // The title is shown only for group or support types, including the additional ones, and
        // only when classTitle is not null or empty.
        val isGroupAppointmentType = model.appointmentType.isGroupOrSupport() || model.appointmentType.isAdditionalGroupOrSupport()
        if (isGroupAppointmentType && !model.classTitle.isNullOrEmpty()) {
            itemView.findViewById<TextView>(R.id.appointmentTitle).text = model.classTitle
            itemView.findViewById<TextView>(R.id.appointmentTitle).visibility = View.VISIBLE
        } else {
            itemView.findViewById<TextView>(R.id.appointmentTitle).visibility = View.GONE
        }
    }

    protected open fun bindAppointmentDateAndTime(startDate: Date) {
        val dateFormat = DateFormatHelper(context, DatePatternType.WEEKDAY_DATE).format(startDate)
        itemView.findViewById<TextView>(R.id.appointmentDate).text = dateFormat

        val timeFormat = DateFormatHelper(context, DatePatternType.TIME).format(startDate)
        // The formatted time string and both views are passed on, and setTimeInUi fills the time
        // and meridian views from that string.
        DateUtils.setTimeInUi(timeFormat, itemView.findViewById<TextView>(R.id.appointmentTime), itemView.findViewById<TextView>(R.id.appointmentMeridian))
    }

    protected open fun bindAppointmentDuration(duration: DurationType) {
        // Converts the duration's mins into hours-and-minutes text.
        itemView.findViewById<TextView>(R.id.appointmentDuration).text = DateFormatUtils.getHoursAndMinutesForDuration(context, duration.mins)
    }

    protected open fun bindCallType(isPhoneCall: Boolean) {
        // The two conditions are opposites, so exactly one of the video and phone buttons is
        // visible.
        itemView.findViewById<Button>(R.id.videoChatButton).visibility = if (!isPhoneCall) View.VISIBLE else View.GONE
        itemView.findViewById<Button>(R.id.phoneChatButton).visibility = if (!isPhoneCall) View.GONE else View.VISIBLE
    }

    protected fun bindLanguage() {
        if (model.showLanguage && model.language != null) {
            itemView.findViewById<LinearLayout>(R.id.languageLayout).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.language).text = model.language?.getUiName(context) ?: String.EMPTY
        } else {
            itemView.findViewById<LinearLayout>(R.id.languageLayout).visibility = View.GONE
        }
    }

    protected open fun bindLevel() {
        // The level row needs all three: a fitness class, a group or support type, and at least
        // one fitness level on the model.
        if (model.appointmentType.isFitnessClass() && model.appointmentType.isGroupOrSupport() && model.hasFitnessLevels()) {
            itemView.findViewById<LinearLayout>(R.id.levelLayout).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.level).text = model.getFitnessLevelsUiName(context)
        } else {
            itemView.findViewById<LinearLayout>(R.id.levelLayout).visibility = View.GONE
        }
    }

    protected open fun bindAccessStartInfo() {
        // Rows are recycled, so accessStart is hidden first; a row that matches neither branch,
        // or gets an empty message, leaves it hidden.
        itemView.findViewById<TextView>(R.id.accessStart).visibility = View.GONE
        // A positive minute count with SCHEDULED, ATTENDED or STARTED status shows the countdown
        // message. Otherwise a started event, or one at zero minutes, shows the cancel-deadline
        // text only when it is near the deadline.
        if (model.minutesForAvailable > 0 && canStartTimer()) {
            val stringTimer = getMessageMinutesForAvailable()
            if (stringTimer.isNotEmpty()) {
                itemView.findViewById<TextView>(R.id.accessStart).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.accessStart).text = stringTimer
            }
        } else if (model.isStarted || model.minutesForAvailable == 0) {
            if (UpcomingUtils.isNearDeadline(model)) {
                itemView.findViewById<TextView>(R.id.accessStart).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.accessStart).text = context.getString(R.string.deadline_for_cancel)
            }
        }
    }

    protected open fun bindActionButtons() {
        // The check state and the description text are touched only while the button is visible; a
        // row with a hidden button keeps its previous state.
        if (itemView.findViewById<CheckedTextView>(R.id.descriptionButton).visibility == View.VISIBLE) {
            setDescriptionChecked(model.isShowDescription)
        }
    }

    protected open fun bindDescription() {
        if (itemView.findViewById<CheckedTextView>(R.id.descriptionButton).visibility == View.VISIBLE) {
            itemView.findViewById<TextView>(R.id.description).text = model.topic
        }
    }

    /**
     * Example: on the first call the field is -1, so it copies the model's 7. On a later call
     * getMinutesLeft returns 4, which is written back to the model, and a phone call then becomes
     * joinable. If the model had stored 0, the field is set to 1 instead, so that pass does not
     * mark the event started.
     */
    private fun updateEventTimeAndState() {
        if (minutesForAvailable <= -1) {
            minutesForAvailable = model.minutesForAvailable
        } else {
            minutesForAvailable = UpcomingUtils.getMinutesLeft(model.timeToStart)
            if (model.minutesForAvailable == 0) {
                minutesForAvailable = 1
            }
            model.minutesForAvailable = minutesForAvailable
        }
        // The flag is only ever set to true here; nothing in this method clears it.
        if (minutesForAvailable == MINUTES_AVAILABLE_TO_JOIN || isPhoneCallAvailableToJoin()) {
            model.isAvailableToJoin = true
        }
        // At zero minutes the event is marked started once the current time reaches startDate, or
        // at once when startDate is null.
        if (minutesForAvailable == 0) {
            model.startDate?.let { startDate ->
                if (Calendar.getInstance().time >= startDate) {
                    model.isStarted = true
                }
            } ?: run {
                model.isStarted = true
            }
        }
        LogUtils.v(TAG, "Minutes for available: $minutesForAvailable")
    }

    private fun setCardHeaderBackgroundColor() {
        // Support is tested before group, so a type that matches both gets the support color.
        val headerColor = when {
            model.appointmentType.isSupport() -> R.color.card_header_support_group
            model.appointmentType.isGroup() -> R.color.card_header_group_classes
            else -> R.color.card_header_individual
        }
        itemView.findViewById<RelativeLayout>(R.id.headerLayout).setBackgroundResource(headerColor)
    }

    /**
     * True for phone calls with 1 to 5 minutes left inclusive, for example 3; both 0 and 6 give
     * false.
     */
    private fun isPhoneCallAvailableToJoin() =
            model.isPhoneCall && minutesForAvailable <= MINUTES_AVAILABLE_TO_JOIN && minutesForAvailable > 0

    /**
     * Returns empty text outside the access-start interval and for types mapped to 0. Consultant
     * and additional appointments switch to class_join_left only when they are phone calls, group
     * and support types always switch, and FitnessInstructorAppointment keeps
     * video_call_join_left. The format argument is the pluralised minutes text for the model's
     * count.
     */
    private fun getMessageMinutesForAvailable(): String {
        var messageResourceId = R.string.video_call_join_left
        if (UpcomingUtils.isAccessStartInfoInterval(model)) {
            val minutesForAvailable = context.getQuantityStringFormat(R.plurals.minutes_format, model.minutesForAvailable)
            when (model.appointmentType) {
                AppointmentType.NutritionistPostProcedure,
                AppointmentType.NutritionistPreProcedure,
                AppointmentType.OtherConsultantAppointment,
                AppointmentType.FitnessAdditionalAppointment,
                AppointmentType.NutritionAdditionalAppointment,
                AppointmentType.OtherAdditionalAppointment -> if (model.isPhoneCall) messageResourceId = R.string.class_join_left
                AppointmentType.FitnessGroupClasses,
                AppointmentType.NutritionGroupClasses,
                AppointmentType.OtherGroupClasses,
                AppointmentType.NutritionSupportGroup,
                AppointmentType.FitnessSupportGroup,
                AppointmentType.OtherSupportGroup,
                AppointmentType.AdditionalFitnessGroupClass,
                AppointmentType.AdditionalNutritionGroupClass,
                AppointmentType.AdditionalOtherGroupClass,
                AppointmentType.AdditionalFitnessSupportGroup,
                AppointmentType.AdditionalNutritionSupportGroup,
                AppointmentType.AdditionalOtherSupportGroup -> messageResourceId = R.string.class_join_left
                AppointmentType.FitnessInstructorAppointment -> {
                }
                else -> messageResourceId = 0
                // no start info for the remaining appointment types
            }
            // A resource id of 0 marks a type that has no message, so the method falls through to
            // the empty result.
            if (messageResourceId != 0) {
                return context.getString(messageResourceId, minutesForAvailable)
            }
        }
        return String.EMPTY
    }

    /**
     * Repeats the positive-minutes check and also limits the countdown to the SCHEDULED, ATTENDED
     * and STARTED statuses.
     */
    private fun canStartTimer() =
            model.minutesForAvailable > 0 && (model.status == AppointmentStatusType.SCHEDULED || model.status == AppointmentStatusType.ATTENDED || model.status == AppointmentStatusType.STARTED)

}
