/*
 * setOptions fills values and the adapter texts in the same order, so a spinner position indexes
 * both lists. Each selection rebuilds selectedParameter from parameterId and values[position],
 * then tells the change listener. setOptions also sets selectedParameter to the default, so it
 * holds a value before any selection callback arrives. clearSelectedParameter empties only that
 * stored value.
 */
package com.cyvarel.ngbt.android.app.view.goals

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import com.cyvarel.ngbt.android.app.goals.model.ProfilingGoalParameter
import com.cyvarel.ngbt.android.app.goals.model.ProfilingGoalParameterComponentType
import com.cyvarel.ngbt.android.app.goals.model.SaveProfilingGoalParameter

/**
 * The dropdown of a goal parameter: the options of an options dropdown (by their order), or the
 * values min..max by step of a range dropdown (the last one with a plus when the parameter needs
 * it). The selection is sent as the parameter's id with the option's id or the range value.
 */
class OptionsDropdown @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : Spinner(context, attrs, MODE_DROPDOWN) {

    /**
     * Kept from the last setOptions call; null until setOptions has run.
     */
    var componentType: ProfilingGoalParameterComponentType? = null
        private set
    var selectedParameter: SaveProfilingGoalParameter? = null
        private set
    private var parameterId: Int? = null
    /**
     * values[i] is the option id or range value shown at adapter position i; its entries may be
     * null.
     */
    private var values: List<Int?> = emptyList()
    private var selectedItemChangeListener: (() -> Unit)? = null

    init {
        onItemSelectedListener = object : OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // A position outside values gives a parameter that has the id but a null value.
                selectedParameter = SaveProfilingGoalParameter(parameterId, values.getOrNull(position))
                selectedItemChangeListener?.invoke()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) = Unit
        }
    }

    fun setOptions(parameter: ProfilingGoalParameter) {
        componentType = parameter.componentType
        parameterId = parameter.parameterId
        val texts: List<String>
        if (parameter.componentType == ProfilingGoalParameterComponentType.RANGE_DROPDOWN) {
            val min = parameter.min ?: 0
            // For example, min 10, max 30 and step 5 give 10, 15, 20, 25, 30, and with isNeedPlus
            // the last shows "30+". A missing min counts as 0, and a missing max shows min alone.
            // A null or non-positive step falls back to 1, because a range step must be positive.
            // If max is below min, the list is empty.
            values = (min..(parameter.max ?: min) step (parameter.step?.takeIf { it > 0 } ?: 1)).toList()
            texts = values.mapIndexed { index, value ->
                if (parameter.isNeedPlus && index == values.lastIndex) "$value+" else value.toString()
            }
        } else {
            val options = parameter.parameterOptions.orEmpty().sortedBy { it.order }
            values = options.map { it.id }
            texts = options.map { it.value.orEmpty() }
        }
        adapter = ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item, texts)
        // A default not in values gives -1, which becomes position 0, the first item. With an
        // empty list, getOrNull leaves selectedParameter null.
        val position = values.indexOf(parameter.defaultValue).coerceAtLeast(0)
        selectedParameter = values.getOrNull(position)?.let { SaveProfilingGoalParameter(parameterId, it) }
        // The default is selected without animation.
        setSelection(position, false)
    }

    fun setSelectedItemChangeListener(listener: () -> Unit) {
        selectedItemChangeListener = listener
    }

    /**
     * The spinner keeps showing its item; only the stored value is dropped until the next
     * selection.
     */
    fun clearSelectedParameter() {
        selectedParameter = null
    }
}
