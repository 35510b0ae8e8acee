/*
 * Binds the step-3 layout, which has a consultant spinner, a time-slot spinner, a details block
 * with indexed lines and a description block. A single listener routes selections from both
 * spinners to the `Step3CreateEventView` callbacks, casting each item to the entity type that
 * spinner holds. Each detail line is built by formatting a string resource with a hex colour and a
 * value, then parsing the result as HTML. Every method looks its views up by id on each call, and
 * the fragment follows line changes with `refreshDetailsBlock`.
 */
package com.cyvarel.ngbt.android.app.appointment.scheduler.step3

import android.view.View
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.appointment.scheduler.base.BaseCreateEventViewHolder
import com.cyvarel.ngbt.android.app.network.entity.ConsultantEntity
import com.cyvarel.ngbt.android.app.network.entity.appointment.CommunicationType
import com.cyvarel.ngbt.android.app.network.entity.appointment.TimeSlotEntity
import com.cyvarel.ngbt.android.app.utils.AppUtils
import com.cyvarel.ngbt.android.app.utils.StringUtils
import com.cyvarel.ngbt.android.app.utils.comparators.DateComparator
import com.cyvarel.ngbt.android.app.utils.date.DateFormatUtils
import com.cyvarel.ngbt.android.app.utils.date.DatePatternType
import com.cyvarel.ngbt.android.app.utils.formatters.AvailableTimeFormatter
import com.cyvarel.ngbt.android.app.utils.formatters.ConsultantNameFormatter
import com.cyvarel.ngbt.android.app.view.appointment.DetailsBlock
import com.cyvarel.ngbt.android.app.view.description.DescriptionBlock
import com.cyvarel.ngbt.android.app.view.spinner.SpinnerBlock
import com.cyvarel.ngbt.android.app.view.spinner.SpinnerBlockSelectionChangedListener
import com.cyvarel.ngbt.android.app.view.spinner.SpinnerItem
import java.util.Date

/**
 * `fragmentView` receives the consultant and time-slot selections.
 */
class Step3CreateEventViewHolder(
    view: View,
    private val fragmentView: Step3CreateEventView
) : BaseCreateEventViewHolder(view) {

    private val consultantNameFormatter = ConsultantNameFormatter()

    private val availableTimeFormatter = AvailableTimeFormatter(context)

    /**
     * Orders the time-slot set when the time spinner is filled.
     */
    private val dateComparator = DateComparator()

    //------------------------------------------------------------------------------------------------------------------
    // Listeners

    private val selectionChangedListener = object : SpinnerBlockSelectionChangedListener() {
        // Spinners with any other id are ignored; an item of an unexpected type would throw
        // `ClassCastException` on the cast.
        override fun onItemSelected(spinnerBlock: View, item: SpinnerItem<*>) {
            when (getSpinnerId(spinnerBlock)) {
                com.fitness.formula.clubs.android.R.id.consultantSpinnerBlock -> fragmentView.onConsultantChanged(item as ConsultantEntity)
                com.fitness.formula.clubs.android.R.id.timeSpinnerBlock -> fragmentView.onAvailableTimeChanged(item as TimeSlotEntity)
            }
        }
    }

    /**
     * Runs after the property initializers above it, so `selectionChangedListener` already exists
     * when it is assigned; moving that property below this block would assign null.
     */
    init {
        // setup spinner listener
        setSpinnersSelectionListener()
    }

    //------------------------------------------------------------------------------------------------------------------
    // View helpers

    private val joinColorHex: String
        get() =
            AppUtils.getHexColorString(context, R.color.join_text)

    /**
     * No comparator is passed, so consultants keep the order of the given list; a null consultant
     * means nothing is preselected.
     */
    fun updateConsultantSpinner(consultantList: List<ConsultantEntity>, selectedConsultant: ConsultantEntity?) {
        view.findViewById<SpinnerBlock>(R.id.consultantSpinnerBlock).spinner
            .update(consultantList, null, consultantNameFormatter, selectedConsultant?.itemId)
    }

    /**
     * Slots are sorted with `dateComparator` and labelled by `availableTimeFormatter`;
     * `defaultSlotId` picks the initial slot by id.
     */
    fun updateAvailableTimeSpinner(timeSlots: Set<TimeSlotEntity>, defaultSlotId: String?) {
        view.findViewById<SpinnerBlock>(R.id.timeSpinnerBlock).spinner
            .update(timeSlots, dateComparator, availableTimeFormatter, defaultSlotId)
    }

    /**
     * Formats the date with the weekday-date pattern for the current context.
     */
    fun setDetailsLineDate(date: Date) {
        setDetailsLine(
            LINE_DATE, R.string.appointment_step3_details_date, blackColorHex,
            DateFormatUtils.formatDate(context, DatePatternType.WEEKDAY_DATE, date)
        )
    }

    fun setDetailsLineClassType(type: String) {
        setDetailsLine(
            LINE_CLASS_TYPE, R.string.appointment_step3_details_class_type, blackColorHex,
            type
        )
    }

    fun setDetailsLinePhone(phoneNumber: String) {
        setDetailsLine(
            LINE_PHONE, R.string.appointment_step3_create_event_details_phone,
            blackColorHex, phoneNumber
        )
    }

    /**
     * Phone calls get the phone icon and text; every other type gets the video icon and text.
     */
    fun setDetailsCommunicationType(type: CommunicationType) {
        if (type.isPhoneCall()) {
            fillDetailsBlock(
                R.drawable.ic_phone_call,
                R.string.phone_call
            )
        } else {
            fillDetailsBlock(R.drawable.ic_video, R.string.video_chat)
        }
    }

    fun setDetailsLineSpots(spotsAvailability: String) {
        setDetailsLine(
            LINE_SPORTS,
            R.string.appointment_step3_join_class_details_available_spots,
            joinColorHex,
            spotsAvailability
        )
    }

    /**
     * GONE also removes the line from layout, so hidden lines leave no gap.
     */
    fun setDetailsBlockLineVisibility(line: Int, isVisible: Boolean) {
        view.findViewById<DetailsBlock>(R.id.detailsBlock)
            .setVisibility(line, if (isVisible) View.VISIBLE else View.GONE)
    }

    fun setDescriptionBlockVisibility(isVisible: Boolean) {
        view.findViewById<DescriptionBlock>(R.id.descriptionBlock).apply {
            visibility = if (isVisible) View.VISIBLE else View.GONE
        }
    }

    fun setDescription(description: String) {
        view.findViewById<DescriptionBlock>(R.id.descriptionBlock)
            .setDescription(description)
            .refresh()
    }

    fun refreshDetailsBlock() {
        view.findViewById<DetailsBlock>(R.id.detailsBlock).refresh()
    }

    private fun fillDetailsBlock(iconId: Int, messageId: Int) {
        view.findViewById<DetailsBlock>(R.id.detailsBlock).setDrawableTop(iconId)
        view.findViewById<DetailsBlock>(R.id.detailsBlock).setImageTxt(messageId)
    }

    /**
     * The resource must take two format arguments, the colour first and then the value, and the
     * result is parsed as HTML.
     */
    private fun setDetailsLine(line: Int, resId: Int, color: String, value: String) {
        view.findViewById<DetailsBlock>(R.id.detailsBlock)
            .setLineTxt(line, StringUtils.fromHtml(context.getString(resId, color, value)))
    }

    /**
     * Both spinners share one listener, which tells them apart by view id.
     */
    private fun setSpinnersSelectionListener() {
        view.findViewById<SpinnerBlock>(R.id.consultantSpinnerBlock).spinner.selectionChangedListener = selectionChangedListener
        view.findViewById<SpinnerBlock>(R.id.timeSpinnerBlock).spinner.selectionChangedListener = selectionChangedListener
    }

    /**
     * Line indices in the details block; the fragment always hides `LINE_LEVEL`, and `LINE_SPORTS`
     * holds the available-spots text.
     */
    companion object {
        const val LINE_DATE = 0
        const val LINE_CLASS_TYPE = 1
        const val LINE_LEVEL = 2
        const val LINE_SPORTS = 3
        const val LINE_PHONE = 4
    }
}
