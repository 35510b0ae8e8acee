/*
 * Builds one table row holding a title, a value field and a unit, set up from XML attributes at
 * construction and changed through setters afterwards. Construction inflates the layout into the
 * row itself, then reads the styled attributes for edit state, input filtering, hint, texts, title
 * height and typefaces. The value travels as a Double, formatted into text on write and parsed
 * back from the current text on read, so the text is its only store. One flag taken from the
 * attributes controls both the filter on the field and the conversion that setValue applies to
 * written text.
 */
package com.cyvarel.ngbt.android.app.view.nutritionfacts

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Typeface
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TableRow
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.extensions.EMPTY
import com.cyvarel.ngbt.android.app.extensions.obtainStyledAttributes
import com.cyvarel.ngbt.android.app.utils.DecimalDigitsInputFilter
import com.cyvarel.ngbt.android.app.utils.DecimalUtils
import com.cyvarel.ngbt.android.app.utils.ValueFormatUtils
import kotlinx.android.synthetic.main.item_nutrition_facts_row.view.*

class NutritionFactsItemView constructor(
    context: Context,
    attrs: AttributeSet?
) : TableRow(context, attrs) {

    companion object {
        private const val TITLE_HEIGHT = 0
    }

    // Read by setValue(String) on every write, so it must be set from the attributes before any
    // value is written; it defaults to true when the attribute is missing.
    private var isValueInputFilterEnabled: Boolean = true

    init {
        LayoutInflater.from(context).inflate(R.layout.item_nutrition_facts_row, this, true)
        initAttributes(attrs)
    }

    private fun setValueInputFilterEnabled(value: Boolean) {
        isValueInputFilterEnabled = value
        setInputFilter(value)
    }

    var value: Double
        get() {
            // Nothing is cached: each read parses whatever text the field holds at that moment,
            // including user edits.
            return DecimalUtils.parseDoubleValue(nutritionFactValue)
        }
        set(value) {
            // This calls the String overload, so the formatted text is also converted whenever the
            // input filter flag is on.
            setValue(ValueFormatUtils.formatValue(value, false))
        }

    fun setTitle(title: String) {
        nutritionFactTitle.text = title
    }

    fun setValue(value: Double, unit: String) {
        this.value = value
        setUnit(unit)
    }

    fun setUnit(unit: String) {
        nutritionFactUnit.text = unit
    }

    // Reads return the field's enabled state rather than the backing field, so changes made
    // directly on the view are reflected here.
    var isEditEnabled: Boolean = false
        get() = nutritionFactValue.isEnabled
        set(value) {
            field = value
            nutritionFactValue.isEnabled = value
        }

    fun setTextChangedListener(textWatcher: TextWatcher) {
        this.nutritionFactValue.addTextChangedListener(textWatcher)
    }

    private fun initAttributes(attrs: AttributeSet?) {
        context?.obtainStyledAttributes(
            attrs,
            R.styleable.NutritionFactsItemView
        ) { typedArray ->
            initTitle(typedArray)
            initValueEdit(typedArray)
            initUnit(typedArray)
            setStyles(typedArray)
        }
    }

    private fun initTitle(array: TypedArray) {
        val titleHeight =
            array.getDimensionPixelSize(1, TITLE_HEIGHT)
        // Zero is the default, so a missing attribute or a zero size keeps the layout's own
        // height.
        if (titleHeight > 0) {
            nutritionFactTitle.setHeight(titleHeight)
        }
        val titleText = array.getString(2) ?: String.EMPTY
        if (titleText.isNotEmpty()) {
            nutritionFactTitle.text = titleText
        }
    }

    private fun initValueEdit(array: TypedArray) {
        val editEnabled = array.getBoolean(0, false)
        isEditEnabled = editEnabled
        val inputFilterEnabled = array.getBoolean(5, true)
        setValueInputFilterEnabled(inputFilterEnabled)
        val valueEditHint = array.getString(4) ?: String.EMPTY
        if (valueEditHint.isNotEmpty()) {
            nutritionFactValue.hint = valueEditHint
        }
    }

    private fun initUnit(array: TypedArray) {
        val unit = array.getString(3) ?: String.EMPTY
        if (unit.isNotEmpty()) {
            nutritionFactUnit.text = unit
        }
    }

    private fun setStyles(array: TypedArray) {
        val titleStyle = array.getInt(6, Typeface.NORMAL)
        val valueStyle = array.getInt(7, Typeface.NORMAL)
        nutritionFactTitle.setTypeface(null, titleStyle)
        nutritionFactValue.setTypeface(null, valueStyle)
        // The unit shares the value's typeface style, because no separate attribute is read for
        // it.
        nutritionFactUnit.setTypeface(null, valueStyle)
    }

    private fun setInputFilter(isFilterEnabled: Boolean) {
        // This only installs the filter; passing false leaves whatever filters the field already
        // has.
        if (isFilterEnabled) {
            nutritionFactValue.filters = arrayOf<InputFilter>(DecimalDigitsInputFilter.FOOD_DIARY_DIGITS_INPUT_FILTER)
        }
    }

    fun setValue(value: String) {
        nutritionFactValue.setText(if (isValueInputFilterEnabled) DecimalUtils.getFoodDiaryDigitEditString(value) else value)
    }
}
