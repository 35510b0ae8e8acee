package com.cyvarel.ngbt.android.app.utils.validation

import android.content.Context
import com.cyvarel.ngbt.android.app.utils.DecimalDigitsInputFilter
import com.cyvarel.ngbt.android.app.utils.MeasurementUnitUtils
import com.cyvarel.ngbt.android.app.view.validation.content.EditTextValidationView

/**
 * The weight fields of a form: one field in kilograms or pounds, or, in British units, stones
 * in [currentWeightView] and pounds in [poundsView].
 */
class WeightFieldsValidator @JvmOverloads constructor(
    private val context: Context,
    private val currentWeightView: EditTextValidationView,
    private val poundsView: EditTextValidationView? = null
) {

    private val isBritish: Boolean
        get() = poundsView != null && MeasurementUnitUtils.isBritishMeasurementUnit(context)

    /** Limits the digits each field takes. */
    fun configureWeightInputFields() {
        if (isBritish) {
            currentWeightView.editText?.filters = arrayOf(DecimalDigitsInputFilter.BRITISH_WEIGHT_DIGITS_INPUT_FILTER)
            poundsView?.editText?.filters = arrayOf(DecimalDigitsInputFilter.BRITISH_WEIGHT_DIGITS_INPUT_FILTER)
        } else {
            currentWeightView.editText?.filters = arrayOf(DecimalDigitsInputFilter.WEIGHT_DIGITS_INPUT_FILTER)
        }
    }

    /** The weight field alone: stones in British units, else the whole weight. */
    fun isCurrentWeightValid(): Boolean =
        (if (isBritish) Validator.BRITISH_STONES else Validator.WEIGHT).isValid(currentWeightView.getText())

    /** The whole weight; in British units an empty pounds field counts as 0 pounds. */
    fun isCurrentBritishWeightValid(): Boolean {
        if (!isBritish) return isCurrentWeightValid()
        val pounds = poundsView?.getText().orEmpty().ifBlank { "0" }
        return isCurrentWeightValid() && Validator.BRITISH_POUNDS.isValid(pounds)
    }
}
