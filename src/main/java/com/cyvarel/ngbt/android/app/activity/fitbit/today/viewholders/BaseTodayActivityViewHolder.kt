/*
 * Binds today-activity cards that show a circular progress ring with a value and a unit in its
 * centre. bind runs the inherited binding, then the shared title, icon and champ badge, and leaves
 * the ring to the subclass's bindProgressbar. Subclasses build the centre texts with the span
 * helpers here. They then call fillCenter when the goal is reached, or setProgressbarProperties
 * otherwise. The isCenterFilled flag carries state between binds of the same holder, so a later
 * unfilled bind resets the ring's paint.
 */
package com.cyvarel.ngbt.android.app.activity.fitbit.today.viewholders

import android.content.res.ColorStateList
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.activity.fitbit.today.model.FitbitActivityModel
import com.cyvarel.ngbt.android.app.enums.FitbitActivityType
import com.cyvarel.ngbt.android.app.view.progress.CircularProgressBar
import kotlin.math.floor

abstract class BaseTodayActivityViewHolder(itemView: View) : BaseTodayViewHolder(itemView) {

    //For activities with minutes units
    companion object {
        /**
         * Divisor that turns a minute count into hours, e.g. 135 minutes gives 2.25.
         */
        const val MINS_IN_HOUR = 60F
    }

    /**
     * Set by fillCenter and cleared by setProgressbarProperties, so a holder filled on an earlier
     * bind can reset the ring's paint before drawing progress.
     */
    private var isCenterFilled = false

    /**
     * Runs the base binding first and the subclass's bindProgressbar last. Every step reads the
     * inherited model.
     */
    override fun bind(itemModel: FitbitActivityModel) {
        super.bind(itemModel)
        bindTitle()
        bindIcon()
        bindChamp()
        bindProgressbar()
    }

    abstract fun bindProgressbar()

    /**
     * Used instead of setProgressbarProperties when the goal is reached. It paints the ring's
     * centre in the champ colour and records that, so the next normal bind can undo it.
     */
    fun fillCenter() {
        isCenterFilled = true
        itemView.findViewById<CircularProgressBar>(R.id.circleProgress).fillCenter(ContextCompat.getColor(context, R.color.fitbit_champ))
    }

    /**
     * The plural form is chosen from the value truncated to Int, e.g. 1.9 selects the form for 1.
     */
    protected fun getCenterUnitText(activityType: FitbitActivityType, value: Float): SpannableString {
        val units = getUnitsText(activityType, value.toInt())
        return setCustomUnitSpan(SpannableString(units))
    }


    protected fun getCenterValueText(activityType: FitbitActivityType, value: Float): SpannableString {
        val valueString = getValueString(activityType, value)
        return setCustomValueSpan(SpannableString(valueString))
    }

    /**
     * Styles the value and the unit separately in one span. The value gets the value size and
     * colour over [0, value.length), and the unit gets the unit size and colour over the rest. For
     * value "2" and a one-character unit, index 0 is styled as value and index 1 as unit.
     */
    protected fun setTimeCustomSpan(value: String, unit: String): SpannableString {
        val span = SpannableString(value + unit)
        span.setSpan(getValueTextSizeSpan(), 0, value.length, 0)
        span.setSpan(getUnitTextSizeSpan(), value.length, value.length + unit.length, 0)
        span.setSpan(ForegroundColorSpan(getValueColor()), 0, value.length, 0)
        span.setSpan(ForegroundColorSpan(getUnitColor()), value.length, value.length + unit.length, 0)
        return span
    }

    /**
     * True only for a whole number of hours, at least one: 120 gives true, 90 gives false
     * (remainder 30), and 0 and 45 give false.
     */
    protected fun isDisplayUnitsByWord(value: Float): Boolean {
        return (value / MINS_IN_HOUR >= 1) && ((value % MINS_IN_HOUR) == 0F)
    }

    /**
     * Both value and goal are truncated to Int. A zero goal falls back to a maximum of 100, so the
     * ring never gets a zero max. The progress colour is set only when the model has a type.
     */
    protected fun setProgressbarProperties() {
        val value = model.value.toInt()
        val goal = model.goal.toInt()

        // Undoes an earlier fillCenter on this holder before progress is drawn.
        if (isCenterFilled) {
            isCenterFilled = false
            itemView.findViewById<CircularProgressBar>(R.id.circleProgress).invalidatePaintState()
        }

        itemView.findViewById<CircularProgressBar>(R.id.circleProgress).apply {
            invalidatePaintState()
            max = if (goal == 0) {
                100
            } else {
                goal
            }
            setProgress(value)
            model.type?.let {
                setProgressColor(ContextCompat.getColor(itemView.context, it.colorRes))
            }
            setProgressWithAnimation(value)
        }
    }

    private fun bindTitle() {
        // Falls back to the undefined string when the model has no type.
        val title = model.type?.getUiName(context) ?: context.getString(R.string.undefined)
        itemView.findViewById<TextView>(R.id.title).text = title

    }

    private fun bindIcon() {
        // Without a type, the icon keeps whatever it showed before.
        model.type?.let {
            itemView.findViewById<ImageView>(R.id.icon).apply {
                setImageResource(it.uiIconRes)
                // The tint must be cleared on non-goal binds, or a view bound earlier with a
                // reached goal would keep the champ tint.
                if (model.isGoalReached) {
                    imageTintList = ColorStateList.valueOf(ContextCompat.getColor(this@BaseTodayActivityViewHolder.context, R.color.fitbit_champ))
                } else {
                    imageTintList = null
                }
            }
        }
    }

    private fun bindChamp() {
        itemView.findViewById<TextView>(R.id.champ).apply {
            // The badge is shown only when the goal is reached. GONE also frees its layout space.
            visibility = if (model.isGoalReached) {
                View.VISIBLE
            } else View.GONE
        }
    }

    /**
     * White when the goal is reached, since the centre is filled then. Otherwise the type's
     * colour, or the unit colour when there is no type.
     */
    private fun getValueColor(): Int {
        val colorRes: Int = if (model.isGoalReached) {
            R.color.white
        } else {
            model.type?.colorRes ?: R.color.fitbit_unit
        }
        return ContextCompat.getColor(context, colorRes)
    }

    private fun getUnitColor(): Int {
        val colorRes: Int = if (model.isGoalReached) {
            R.color.white
        } else {
            R.color.fitbit_unit
        }
        return ContextCompat.getColor(context, colorRes)
    }

    /**
     * Distance always goes through the two-decimal format resource. Other types go through the
     * whole-or-fraction check.
     */
    private fun getValueString(activityType: FitbitActivityType, value: Float): String {
        return if (activityType == FitbitActivityType.DISTANCE) {
            getDistanceString(value)
        } else {
            getValueString(value)
        }
    }

    private fun getDistanceString(value: Float): String {
        return context.getString(R.string.string_format_double, value)
    }

    private fun getValueString(value: Float): String {
        // A value with a fraction prints via Float.toString, so 2.5 gives "2.5". A whole value
        // goes through the decimal format resource as an Int, so 3.0 is not shown as "3.0".
        return if (value.toDouble() - floor(value.toDouble()) > 0) {
            value.toString()
        } else {
            context.getString(R.string.string_format_decimal, value.toInt())
        }
    }

    /**
     * Distance asks the type for a context-dependent unit resource. getQuantityString then picks
     * the plural form for the count.
     */
    private fun getUnitsText(activityType: FitbitActivityType, value: Int): String {
        val unitRes = if (activityType == FitbitActivityType.DISTANCE) {
            activityType.getDistanceUnitRes(context)
        } else {
            activityType.unitRes
        }
        return context.resources.getQuantityString(unitRes, value)
    }

    private fun getValueTextSizeSpan(): AbsoluteSizeSpan {
        return AbsoluteSizeSpan(context.resources.getDimensionPixelSize(R.dimen.fitbit_today_rounded_chart_value_text_size))
    }

    private fun getUnitTextSizeSpan(): AbsoluteSizeSpan {
        return AbsoluteSizeSpan(context.resources.getDimensionPixelSize(R.dimen.fitbit_today_rounded_chart_unit_text_size))
    }

    /**
     * Styles the whole string as a value. setCustomUnitSpan does the same with the unit size and
     * colour.
     */
    private fun setCustomValueSpan(spannableValue: SpannableString): SpannableString {
        spannableValue.setSpan(getValueTextSizeSpan(), 0, spannableValue.length, 0)
        spannableValue.setSpan(ForegroundColorSpan(getValueColor()), 0, spannableValue.length, 0)
        return spannableValue
    }

    private fun setCustomUnitSpan(spannableUnit: SpannableString): SpannableString {
        spannableUnit.setSpan(getUnitTextSizeSpan(), 0, spannableUnit.length, 0)
        spannableUnit.setSpan(ForegroundColorSpan(getUnitColor()), 0, spannableUnit.length, 0)
        return spannableUnit
    }
}
