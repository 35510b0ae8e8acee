/*
 * Lists five BMI categories in ascending order, each with a colour, a name string, a range string
 * resource and the numbers used to format that range string.
 */
package com.cyvarel.ngbt.android.app.weight.bmi

import com.cyvarel.ngbt.android.app.R

enum class BmiRange(val colorRes: Int,
                    val nameRes: Int,
                    val rangeRes: Int,
                    vararg val rangeArgs: Float
) {
    /**
     * Open-ended bands carry one bound and bounded bands carry two; for example, HEALTHY passes
     * 18.5 and 24.9 as the format arguments of range_weight_value.
     */
    UNDERWEIGHT(colorRes = R.color.bmi_underweight, nameRes = R.string.underweigth_label, rangeRes = R.string.underweigth_value, 18.5f),
    HEALTHY(colorRes = R.color.bmi_healty, nameRes = R.string.healthyweight_label, rangeRes = R.string.range_weight_value, 18.5f, 24.9f),
    OVERWEIGHT(colorRes = R.color.bmi_overweight, nameRes = R.string.overweight_label, rangeRes = R.string.range_weight_value, 25.0f, 29.9f),
    OBESITY(colorRes = R.color.bmi_obesity, nameRes = R.string.obesity_label, rangeRes = R.string.range_weight_value, 30.0f, 39.9f),
    SEVERE_OBESITY(colorRes = R.color.bmi_class_3_obesity, nameRes = R.string.severe_obesity_label, rangeRes = R.string.class_3_obese_value, 40.0f),
}
