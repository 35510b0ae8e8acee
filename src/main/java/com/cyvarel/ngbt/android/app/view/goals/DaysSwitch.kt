/*
 * Presents a row of tappable day-count buttons, a separate "every day" button and a text label,
 * and reports the chosen count as a save parameter. setDays stores the range, step, default and
 * colour, then rebuilds the DayView map and refreshes the label. The views are attached to the row
 * only in onLayout, through addDays, once a width is known. selectedDaysCount, the daysContainer
 * map and the isDaysAdded flag are shared by these steps. A count of seven never gets a DayView;
 * only the every-day button represents it.
 */
package com.cyvarel.ngbt.android.app.view.goals

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.extensions.EMPTY
import com.cyvarel.ngbt.android.app.extensions.getQuantityStringFormat
import com.cyvarel.ngbt.android.app.goals.model.ProfilingGoalParameter
import com.cyvarel.ngbt.android.app.goals.model.SaveProfilingGoalParameter

class DaysSwitch @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Count shown by the every-day button instead of by a DayView; it is also the value
         * selectedDaysCount takes when that button is chosen.
         */
        private const val MAX_DAYS_COUNT = 7
    }

    /**
     * Only compared with zero in addDays, so that views are not attached before a layout pass has
     * given this view a width.
     */
    private var containerWidth = 0
    private var selectedColor: Int? = null
    private var daysMin: Int? = null
    private var daysMax: Int? = null
    private var dayStep: Int? = null
    private var parameterId: Int? = null
    /**
     * Set once the day views are attached to the row; configureDaysViews clears it so that the map
     * rebuilt by setDays is attached on the next layout.
     */
    private var isDaysAdded: Boolean = false
    /**
     * Keys are day counts. mutableMapOf keeps insertion order, so addDays attaches the views in
     * ascending day order.
     */
    private val daysContainer: MutableMap<Int, DayView> = mutableMapOf()
    private var selectedDaysCount: Int? = null
    var onDayClickListener: OnClickListener? = null
    /**
     * Covers 1 to 6 only; a count without an entry still gets a DayView, but its text is never
     * set.
     */
    private val daysStringResourceMap = mutableMapOf(
        1 to R.string.one_day,
        2 to R.string.two_days,
        3 to R.string.three_days,
        4 to R.string.four_days,
        5 to R.string.five_days,
        6 to R.string.six_days
    )

    init {
        LayoutInflater.from(context).inflate(R.layout.view_days_selection, this, true)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        containerWidth = right - left
        addDays()
    }

    /**
     * Set min, max, step and defaultValue for the [DaysSwitch].
     * Create [DayView]s for each day.
     * Update the formatted label.
     *
     * @param parameter is the profiling goal parameter for component switch days, max, min, step and default value for days choice
     * @param selectedColor is the color for the selected day view depending on which survey the day view is displayed
     */
    fun setDays(parameter: ProfilingGoalParameter, selectedColor: Int?) {
        this.selectedColor = selectedColor
        parameterId = parameter.parameterId
        daysMin = parameter.min
        daysMax = parameter.max
        dayStep = parameter.step
        // The default becomes the current selection. When it is null, no view starts selected and
        // the label is empty.
        selectedDaysCount = parameter.defaultValue

        configureDaysViews()
        updateLabel()
    }

    /**
     * Create a [SaveProfilingGoalParameter] containing the parameterId and the selectedDaysCount give by user selection.
     * Return null when no days count is selected.
     */
    fun getDaysSwitchParameter(): SaveProfilingGoalParameter? {
        selectedDaysCount?.let {
            return SaveProfilingGoalParameter(parameterId, it)
        }
        return null
    }

    private fun configureDaysViews() {
        // Attached views are removed and the flag is dropped, so the rebuilt map replaces the old
        // views on the next onLayout instead of being appended to them.
        findViewById<LinearLayout>(R.id.days).removeAllViews()
        daysContainer.clear()
        isDaysAdded = false

        // If min, max or step is null, the map stays empty and no day views appear.
        daysMin?.let { min ->
            daysMax?.let { max ->
                dayStep?.let { step ->
                    fillDaysViewsMap(min, max, step)
                }
            }
        }
    }

    private fun fillDaysViewsMap(min: Int, max: Int, step: Int) {
        (min..max step step).forEach {
            if (it != MAX_DAYS_COUNT) {
                val dayView =
                    DayView(context).also { view ->
                        daysStringResourceMap[it]?.let { text ->
                            view.text = context.getString(text)
                        }
                        view.setSelectedColor(selectedColor)
                        view.setDaySelected(it == selectedDaysCount)
                        // The internal selection update runs before the external listener, so a
                        // listener calling getDaysSwitchParameter sees the new count.
                        view.setOnClickListener { v ->
                            onSingleDayClick(it)
                            onDayClickListener?.onClick(v)
                        }
                    }
                daysContainer[it] = dayView
            }
        }
    }

    private fun onSingleDayClick(
        number: Int
    ) {
        // Deselect view if selected
        if (selectedDaysCount != MAX_DAYS_COUNT) {
            daysContainer[selectedDaysCount]?.setDaySelected(false)
        } else {
            findViewById<DayView>(R.id.everyDay).setDaySelected(false, R.drawable.bg_every_day)
        }

        selectedDaysCount = number
        daysContainer[selectedDaysCount]?.setDaySelected(true)
        updateLabel()
    }

    private fun addDays() {
        // Check if container size is known and days are not already added
        if (containerWidth != 0 && !isDaysAdded) {
            isDaysAdded = true
            findViewById<LinearLayout>(R.id.days).removeAllViews()

            // Size and space all days views from dimension resources
            val daySize =
                resources.getDimensionPixelSize(R.dimen.days_selection_day_size)
            for (key in daysContainer.keys) {
                daysContainer[key]?.let { dayView ->
                    val params =
                        LayoutParams(daySize, daySize)
                    val margin = resources.getDimensionPixelSize(R.dimen.default_quarter_margin)
                    params.setMargins(margin, 0, margin, 0)
                    dayView.layoutParams = params
                }
                findViewById<LinearLayout>(R.id.days).addView(daysContainer[key])
            }

            // Show the "every day" button only when seven days can be chosen
            configureEveryDayButton(daysMax == MAX_DAYS_COUNT)
        }
    }

    private fun configureEveryDayButton(isVisible: Boolean) {
        with(findViewById<DayView>(R.id.everyDay)) {
            visibility = if (isVisible) View.VISIBLE else View.GONE
            setSelectedColor(selectedColor)
            setDaySelected(
                selectedDaysCount == MAX_DAYS_COUNT,
                R.drawable.bg_every_day
            )
            // The old DayView is cleared before seven is stored, because daysContainer has no key
            // 7 and the old view could not be found afterwards.
            setOnClickListener {
                daysContainer[selectedDaysCount]?.setDaySelected(false)
                selectedDaysCount = MAX_DAYS_COUNT
                findViewById<DayView>(R.id.everyDay).setDaySelected(
                    true,
                    R.drawable.bg_every_day
                )
                updateLabel()
                onDayClickListener?.onClick(it)
            }
        }
    }

    private fun updateLabel() {
        with(findViewById<TextView>(R.id.label)) {
            // Example: 3 gives the plural label formatted for 3, 7 gives the every-day text, and
            // null gives an empty string.
            text = if (selectedDaysCount != MAX_DAYS_COUNT) {
                selectedDaysCount?.let { context.getQuantityStringFormat(R.plurals.day_switch_label, it) }
                    ?: String.EMPTY
            } else {
                context.getString(R.string.every_day)
            }
        }
    }
}
