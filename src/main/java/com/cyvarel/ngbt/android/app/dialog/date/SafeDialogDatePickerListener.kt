/*
 * Turns the date picker's year, month and day callback into a Calendar and checks it against
 * optional minimum and maximum days. A date outside the bounds shows a toast and is still
 * reported. onSafeDateChanged receives every date, together with a validity flag. The context is
 * held through a WeakReference, so this listener does not keep it alive.
 */
package com.cyvarel.ngbt.android.app.dialog.date

import android.app.DatePickerDialog
import android.content.Context
import android.widget.DatePicker
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.extensions.compareDayAndYear
import com.cyvarel.ngbt.android.app.extensions.showLongToast
import java.lang.ref.WeakReference
import java.util.Calendar

abstract class SafeDialogDatePickerListener(
    context: Context,
    private val minDate: Calendar? = null,
    private val maxDate: Calendar? = null,
) : DatePickerDialog.OnDateSetListener {

    private val contextWeak = WeakReference(context)

    private val context: Context?
        get() = contextWeak.get()

    override fun onDateSet(
        view: DatePicker,
        year: Int,
        month: Int,
        dayOfMonth: Int
    ) {
        // The Calendar starts at the current instant, so only the date fields are replaced and the
        // time of day stays at now.
        val newDate = Calendar.getInstance()
        newDate[Calendar.YEAR] = year
        newDate[Calendar.MONTH] = month
        newDate[Calendar.DAY_OF_MONTH] = dayOfMonth

        onDateChanged(newDate)
    }

    open fun onDateChanged(newDate: Calendar) {
        if (isDateInBounds(newDate)) {
            onSafeDateChanged(newDate, true)
        } else {
            // The toast is skipped when the context has already been collected.
            context?.run { showLongToast(R.string.datepicker_unavailable_date_selected) }
            onSafeDateChanged(newDate, false)
        }
    }

    /**
     * A missing bound makes let return null, and null != false is true, so an absent bound never
     * rejects a date; the comparison works on the day and year, not on the time.
     */
    private fun isDateInBounds(newDate: Calendar): Boolean =
        minDate?.let { newDate.compareDayAndYear(it) >= 0 } != false &&
            maxDate?.let { newDate.compareDayAndYear(it) <= 0 } != false

    /**
     * Called with isSelectedValidDate = false when newDate is outside the given min/max bounds.
     */
    abstract fun onSafeDateChanged(newDate: Calendar, isSelectedValidDate: Boolean)
}
