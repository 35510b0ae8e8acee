/*
 * One BMI range row: swatch color int, label and range text.
 */
package com.cyvarel.ngbt.android.app.weight.bmi.adapter

import androidx.annotation.ColorInt

data class BmiRangeData(
    @ColorInt val color: Int,
    val name: String,
    val value: String
)
