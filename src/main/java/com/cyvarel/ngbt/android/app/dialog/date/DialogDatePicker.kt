/*
 * Shows the platform date picker, starting on selectedDate or today and limited by the optional
 * minDate and maxDate. Callers set these properties before show(), because onCreateDialog reads
 * them only when it builds the dialog. Each confirmed pick goes through
 * SafeDialogDatePickerListener to onDateSelectedListener, with a flag that says whether the day is
 * within the bounds.
 */
package com.cyvarel.ngbt.android.app.dialog.date

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.cyvarel.ngbt.android.app.dialog.SafeDismissDialog
import java.util.Calendar

/**
 * A dialog that prompts the user for a date.
 */
class DialogDatePicker : SafeDismissDialog() {
    var selectedDate: Calendar? = null

    var minDate: Calendar? = null
        set(minDate) {
            field = minDate
        }

    var maxDate: Calendar? = null
        set(maxDate) {
            // A non-null value has its time moved to 23:59:59, changing the caller's Calendar in
            // place, so that the picker's millisecond limit includes the whole last day. A null
            // value is ignored, so a maxDate that was set once stays set.
            if (maxDate != null) {
                // set the last minute
                maxDate[Calendar.HOUR_OF_DAY] = 23
                maxDate[Calendar.MINUTE] = 59
                maxDate[Calendar.SECOND] = 59
                field = maxDate
            }
        }

    var onDateSelectedListener: ((selectedDate: Calendar, isValid: Boolean) -> Unit)? = null

    init {
        arguments = Bundle()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // With no selectedDate, the picker opens on the current day; month is zero-based in both
        // Calendar and DatePickerDialog.
        val selectedCalendar = selectedDate ?: Calendar.getInstance()

        return requireContext()
            .run {
                val dialog = DatePickerDialog(
                    this,
                    object : SafeDialogDatePickerListener(this, minDate, maxDate) {
                        override fun onSafeDateChanged(newDate: Calendar, isSelectedValidDate: Boolean) {
                            onDateSelectedListener?.invoke(newDate, isSelectedValidDate)
                        }
                    },
                    selectedCalendar[Calendar.YEAR],
                    selectedCalendar[Calendar.MONTH],
                    selectedCalendar[Calendar.DAY_OF_MONTH]
                )

                // The limits are applied to the DatePicker widget after construction, because the
                // DatePickerDialog constructor does not take them.
                minDate?.let { dialog.datePicker.minDate = it.timeInMillis }
                maxDate?.let { dialog.datePicker.maxDate = it.timeInMillis }

                dialog
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setClosableAfterCollapse(true)
    }

    /**
     * The class's simple name is used as the fragment tag.
     */
    fun show(manager: FragmentManager) =
        show(manager, DialogDatePicker::class.java.simpleName)
}
