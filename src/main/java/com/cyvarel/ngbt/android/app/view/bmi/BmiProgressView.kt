/*
 * Composite BMI scale built from a band of five colored category segments and two BmiSeekBar
 * markers, one for the initial BMI and one for the current BMI. At construction, BmiProgress
 * attributes set each segment's weight to the width of its BMI range. Missing attributes fall back
 * to dimen resources. The same start, sum and border values are copied into both bars, so a
 * thumb's position and color match the band beneath it. Callers then use setInitialBmi and
 * setCurrentBmi, which set each bar's label and then its BMI.
 */
package com.cyvarel.ngbt.android.app.view.bmi

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.extensions.obtainStyledAttributes
import com.cyvarel.ngbt.android.app.utils.ResourceUtils
import com.cyvarel.ngbt.android.app.view.UntouchableListener
import kotlinx.android.synthetic.main.bmi_progress_layout.view.*

class BmiProgressView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0)
    : RelativeLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.bmi_progress_layout, this)
        // Must run after inflation because it reads the inflated segment views and seek bars.
        initAttributes(attrs)
        topBmiSeekBar.setOnTouchListener(UntouchableListener())
        bottomBmiSeekBar.setOnTouchListener(UntouchableListener())
    }

    fun setInitialBmi(bmi: Double) {
        // The label is formatted with the raw BMI, then setBmi moves the thumb and recolors it.
        topBmiSeekBar.setText(context.getString(R.string.bmi_initial_bmi_with_value, bmi))
        topBmiSeekBar.setBmi(bmi)
    }

    fun setCurrentBmi(bmi: Double) {
        bottomBmiSeekBar.setText(context.getString(R.string.bmi_current_bmi_with_value, bmi))
        bottomBmiSeekBar.setBmi(bmi)
    }

    private fun initAttributes(attrs: AttributeSet?) {
        context.obtainStyledAttributes(attrs, R.styleable.BmiProgress) { typedArray ->
            val weightSumBMI = typedArray.getFloat(R.styleable.BmiProgress_weight_sum_bmi, ResourceUtils.getFloat(context, R.dimen.weight_sum_bmi))
            val startBMI = typedArray.getFloat(R.styleable.BmiProgress_startBmi, ResourceUtils.getFloat(context, R.dimen.startBmi))
            val underweightBMI = typedArray.getFloat(R.styleable.BmiProgress_underweightBorder, ResourceUtils.getFloat(context, R.dimen.underweightBorder))
            val healthyBMI = typedArray.getFloat(R.styleable.BmiProgress_healthyBorder, ResourceUtils.getFloat(context, R.dimen.healthyBorder))
            val overweightBMI = typedArray.getFloat(R.styleable.BmiProgress_overweightBorder, ResourceUtils.getFloat(context, R.dimen.overweightBorder))
            val obeseBMI = typedArray.getFloat(R.styleable.BmiProgress_obeseBorder, ResourceUtils.getFloat(context, R.dimen.obeseBorder))
            val finishBMI = typedArray.getFloat(R.styleable.BmiProgress_finishBorder, ResourceUtils.getFloat(context, R.dimen.finishBorder))

            // A segment's weight is its BMI span. For example, a start of 15 and an underweight
            // border of 18.5 give a weight of 3.5.
            initWeight(underWeightView, underweightBMI - startBMI)
            initWeight(healthyWeightView, healthyBMI - underweightBMI)
            initWeight(overWeightView, overweightBMI - healthyBMI)
            initWeight(obeseWeightView, obeseBMI - overweightBMI)
            // The last segment spans from obeseBMI to finishBMI.
            initWeight(obese3ClassWeightView, finishBMI - obeseBMI)
            // The band's weightSum is the BMI total. When it equals finishBMI minus startBMI, the
            // five segments exactly fill the band.
            colorFullView.weightSum = weightSumBMI

            // finishBMI is not copied into the bars, which take their range from sumBmi instead.
            listOf(topBmiSeekBar, bottomBmiSeekBar).onEach {
                it.sumBmi = weightSumBMI.toDouble()
                it.startBmi = startBMI.toDouble()
                it.underweightBorder = underweightBMI.toDouble()
                it.healthyBorder = healthyBMI.toDouble()
                it.overweightBorder = overweightBMI.toDouble()
                it.obeseBorder = obeseBMI.toDouble()
            }
        }
    }

    private fun initWeight(view: View, weighted: Float) {
        // The cast requires each segment's parent to be a LinearLayout. Reassigning layoutParams
        // makes the new weight take effect in the next layout.
        val layoutParams = view.layoutParams as LinearLayout.LayoutParams
        layoutParams.weight = weighted
        view.layoutParams = layoutParams
    }
}
