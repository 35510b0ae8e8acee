/*
 * Date navigation bar that shows currentDate and lets the user step it back or forward or pick it
 * from a dialog limited by minDate and maxDate. Every change passes through onDateChanged, which
 * refreshes the label, then the arrow visibility, then calls dateChangeListener. Subclasses change
 * the step size, the bounds, the visibility rules, the label pattern, the layout and the colour by
 * overriding the open lambdas and properties. These overrides must be in place before
 * onViewCreated, because it reads them. patientSettings is injected in onCreate and is read only
 * by the default minDate.
 */
package com.cyvarel.ngbt.android.app.base.calendarbar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.dialog.date.DialogDatePicker
import com.cyvarel.ngbt.android.app.extensions.compareDayAndYear
import com.cyvarel.ngbt.android.app.extensions.setOnSingleClickListener
import com.cyvarel.ngbt.android.app.extensions.toCalendar
import com.cyvarel.ngbt.android.app.preference.PatientSettingsPreference
import com.cyvarel.ngbt.android.app.utils.date.DateFormatHelper
import com.cyvarel.ngbt.android.app.utils.date.DatePatternType
import java.util.Calendar
import javax.inject.Inject

open class CalendarBarFragment : Fragment() {

    companion object {
        /**
         * Day offsets that the previous and next arrows pass to changeDate.
         */
        const val DECREMENT_DATE_VALUE = -1
        const val INCREMENT_DATE_VALUE = 1
    }

    @Inject
    protected lateinit var patientSettings: PatientSettingsPreference

    /**
     * Lazy, so datePatternType and context are read on first use. That first use is
     * setSelectedDate during onViewCreated, when any subclass override already applies.
     */
    protected val dateFormatHelper by lazy {
        DateFormatHelper(context, datePatternType)
    }

    /**
     * Receives currentDate after each change. It is not called for the date shown first in
     * onViewCreated.
     */
    var dateChangeListener: ((Calendar) -> Unit)? = null

    /**
     * Starts at the creation time. changeDate mutates it in place, and a confirmed picker
     * selection replaces it.
     */
    var currentDate: Calendar = Calendar.getInstance()

    /**
     * Evaluated on each call, so it reads patientSettings only after injection. It falls back to
     * now when no registration date is stored.
     */
    open var minDate: () -> Calendar? = {
        patientSettings.registrationDate?.toCalendar() ?: Calendar.getInstance()
    }

    open var maxDate: () -> Calendar? = {
        Calendar.getInstance()
    }

    /**
     * The left arrow shows only while compareDayAndYear against minDate returns 1. A null bound
     * always shows it.
     */
    open var isPreviousPeriodButtonVisible: (Calendar) -> Boolean = { date ->
        minDate()?.let { date.compareDayAndYear(it) == 1 } ?: true
    }

    /**
     * The right arrow shows only while compareDayAndYear against maxDate returns -1. A null bound
     * always shows it.
     */
    open var isNextPeriodButtonVisible: (Calendar) -> Boolean = { date ->
        maxDate()?.let { date.compareDayAndYear(it) == -1 } ?: true
    }

    open var isDatePickerAvailable = true

    open var datePatternType = DatePatternType.MONTH_DATE

    @LayoutRes
    open var layoutRes = R.layout.layout_calendar_bar

    @ColorRes
    open var backgroundColor = R.color.caldroid_lighter_gray

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        VhpApplication.appComponents.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(layoutRes, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A zero resource skips tinting, so subclasses can opt out by setting backgroundColor to
        // 0.
        if (backgroundColor != 0) {
            view.findViewById<RelativeLayout>(R.id.background).setBackgroundColor(
                ContextCompat.getColor(
                    context!!,
                    backgroundColor
                )
            )
        }

        // Sets up the label and arrows for the initial date without invoking dateChangeListener.
        initClickListeners()
        setSelectedDate()
        updatePeriodButtonsVisibility()
    }

    private fun initClickListeners() {
        view!!.findViewById<Button>(R.id.periodLeftButton).setOnClickListener {
            onPreviousPeriodButtonClick()
        }
        view!!.findViewById<Button>(R.id.periodRightButton).setOnClickListener {
            onNextPeriodButtonClick()
        }
        // isDatePickerAvailable is checked at tap time, not when the listener is attached.
        view!!.findViewById<LinearLayout>(R.id.periodTextContainer).setOnSingleClickListener {
            if (isDatePickerAvailable) {
                showDatePicker()
            }
        }
    }

    open fun onPreviousPeriodButtonClick() {
        changeDate(Calendar.DAY_OF_YEAR, DECREMENT_DATE_VALUE)
    }

    open fun onNextPeriodButtonClick() {
        changeDate(Calendar.DAY_OF_YEAR, INCREMENT_DATE_VALUE)
    }

    /**
     * The UI is already updated when the external listener runs.
     */
    open fun onDateChanged() {
        setSelectedDate()
        updatePeriodButtonsVisibility()
        dateChangeListener?.invoke(currentDate)
    }

    /**
     * Calendar.add carries into larger fields. For example, DAY_OF_YEAR -1 from January 1 gives
     * December 31 of the previous year.
     */
    protected fun changeDate(field: Int, value: Int) {
        currentDate.add(field, value)
        onDateChanged()
    }

    /**
     * INVISIBLE keeps each arrow's space in the layout, unlike GONE.
     */
    fun updatePeriodButtonsVisibility() {
        view!!.findViewById<Button>(R.id.periodLeftButton).visibility =
            if (isPreviousPeriodButtonVisible(currentDate)) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
        view!!.findViewById<Button>(R.id.periodRightButton).visibility =
            if (isNextPeriodButtonVisible(currentDate)) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
    }

    /**
     * Open so subclasses can render a different label.
     */
    protected open fun setSelectedDate() {
        view!!.findViewById<TextView>(R.id.periodText).text =
            dateFormatHelper.format(currentDate.time)
    }

    private fun showDatePicker() {
        DialogDatePicker().run {
            selectedDate = currentDate
            // Bounds are evaluated when the picker opens, so the current registration date
            // applies.
            minDate = this@CalendarBarFragment.minDate()
            maxDate = this@CalendarBarFragment.maxDate()
            // Only a confirmed selection, with dateSelected true, replaces currentDate and
            // refreshes the bar.
            onDateSelectedListener = { date, dateSelected ->
                if (dateSelected) {
                    currentDate = date
                    onDateChanged()
                }
            }
            show(childFragmentManager, null)
        }
    }
}
