/*
 * Lets the user pick a duration from two NumberPickers, one for hours and one for 5-minute steps,
 * and keeps the result as a total minute count in the public minutes property. The caller sets
 * minutes before showing the dialog. onViewCreated sets up ranges and labels, then splits minutes
 * into picker positions. On confirm the positions are added back together, and a total of zero is
 * rejected with a toast instead of reaching the base positive handler. Cancel is reported through
 * dialogListener.
 */
package com.cyvarel.ngbt.android.app.dialog

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.NumberPicker
import android.widget.TextView
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.extensions.getQuantityStringFormat
import com.cyvarel.ngbt.android.app.extensions.showShortToast

class IntervalTimePickerDialog : BaseStyledDialog() {

    companion object {
        private const val TIME_PICKER_INTERVAL = 5 // defines minimum step between selectable time in minutes
        // e.g. 5 min - 10:10, 10:15, 10:20 is acceptable, but 10:11 isn't
        private const val HOURS_MAX_VALUE = 23
        /**
         * (60 / 5) - 1 = 11, so minute positions 0 to 11 stand for 0 to 55 minutes.
         */
        private const val MINUTES_MAX_VALUE = (60 / TIME_PICKER_INTERVAL) - 1
        private const val MINUTES_IN_HOUR = 60
        private const val MIN_VALUE = 0
    }

    // default value is 0
    var minutes = 0

    override fun getLayoutId() = R.layout.dialog_interval_time_picker

    /**
     * The minute picker holds a step index, not minutes. For example, hour 1 and index 3 give 60 +
     * 15 = 75.
     */
    private fun getMinutesPickerValue(): Int {
        val hours = requireView().findViewById<NumberPicker>(R.id.hourPicker).value * MINUTES_IN_HOUR
        val minutes = requireView().findViewById<NumberPicker>(R.id.minutePicker).value * TIME_PICKER_INTERVAL

        return hours + minutes
    }

    /**
     * For example, 75 gives hour 1 and (75 % 60) / 5 = 3. A value off the step, such as 17, rounds
     * down by integer division to index 3, which is 15 minutes.
     */
    private fun setMinutesPickerValue(value: Int) {
        requireView().findViewById<NumberPicker>(R.id.hourPicker).value = value / MINUTES_IN_HOUR
        requireView().findViewById<NumberPicker>(R.id.minutePicker).value = value % MINUTES_IN_HOUR / TIME_PICKER_INTERVAL
    }

    init {
        arguments = Bundle()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setClosableAfterCollapse(true)

        requireView().findViewById<TextView>(R.id.title).setText(R.string.activity_tracker_minutes_performed)

        positiveButton?.setText(R.string.ok)
        requireView().findViewById<Button>(R.id.negativeButton).setText(R.string.cancel)
        requireView().findViewById<Button>(R.id.negativeButton).setOnClickListener {
            dialogListener?.onDialogNegativeClick(this@IntervalTimePickerDialog)
        }

        initPickers()

        // Runs after initPickers so that the picker ranges are already set when the stored minutes
        // are split into positions.
        setMinutesPickerValue(minutes)
    }

    override fun onPositiveButtonClick(button: Button?) {
        minutes = getMinutesPickerValue()

        // A zero total keeps the dialog open, but minutes has already been overwritten with 0.
        if (minutes != 0) {
            super.onPositiveButtonClick(button)
        } else {
            context?.showShortToast(R.string.activity_tracker_time_picker_incorrect_message)
        }
    }

    private fun initPickers() {
        requireView().findViewById<NumberPicker>(R.id.hourPicker).minValue = MIN_VALUE
        requireView().findViewById<NumberPicker>(R.id.hourPicker).maxValue = HOURS_MAX_VALUE
        requireView().findViewById<NumberPicker>(R.id.minutePicker).minValue = MIN_VALUE
        requireView().findViewById<NumberPicker>(R.id.minutePicker).maxValue = MINUTES_MAX_VALUE

        // Only the hour picker stops at its ends, so 23 does not roll over to 0; the minute picker
        // keeps its default wrapping.
        requireView().findViewById<NumberPicker>(R.id.hourPicker).wrapSelectorWheel = false
        requireView().findViewById<NumberPicker>(R.id.hourPicker).displayedValues =
            (0..HOURS_MAX_VALUE).map { context?.getQuantityStringFormat(R.plurals.hours_format, it) }.toTypedArray()
        // Needs exactly max - min + 1 labels: 12 for indices 0 to 11, each labelled with index × 5
        // minutes, so index 3 reads as 15 minutes.
        requireView().findViewById<NumberPicker>(R.id.minutePicker).displayedValues =
            (0..MINUTES_MAX_VALUE).map {
                context?.getQuantityStringFormat(R.plurals.minutes_format, it * TIME_PICKER_INTERVAL)
            }.toTypedArray()
    }
}
