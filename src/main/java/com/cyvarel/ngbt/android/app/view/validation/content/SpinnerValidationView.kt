/*
 * Wraps a spinner layout found inside the validation content and passes data and listener calls
 * through to its spinner. Construction first reads the hint text from the XML attributes, then
 * finds the layout and sets that hint as the spinner's prompt. Attribute reading must therefore
 * come before layout setup. Later calls reach the spinner only through the nullable layout
 * reference, so they do nothing when the layout was not found.
 */
package com.cyvarel.ngbt.android.app.view.validation.content

import android.content.Context
import android.util.AttributeSet
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.extensions.obtainStyledAttributes
import com.cyvarel.ngbt.android.app.utils.formatters.SpinnerFormatter
import com.cyvarel.ngbt.android.app.view.spinner.HintSpinner
import com.cyvarel.ngbt.android.app.view.spinner.SelectionChangedListener
import com.cyvarel.ngbt.android.app.view.spinner.SpinnerItem
import com.cyvarel.ngbt.android.app.view.spinner.SpinnerLayout
import java.util.Comparator

/**
 * [SpinnerLayout] shown as the content of a [DrawableValidationView].
 *
 * @see HintSpinner
 */
class SpinnerValidationView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : DrawableValidationView(context, attrs, defStyleAttr) {

    /**
     * Looked up once in initSpinnerLayout; if it stays null, updateHintSpinner and
     * setSelectionChangeListener silently do nothing.
     */
    private var spinnerLayout: SpinnerLayout? = null

    /**
     * Filled from XML by initAttributes; stays null when the attribute is absent, leaving the
     * prompt empty.
     */
    private var hintText: CharSequence? = null

    /**
     * The order matters: hintText must be read before initSpinnerLayout assigns it as the prompt,
     * or the prompt would be set to null.
     */
    init {
        initAttributes(attrs)
        initSpinnerLayout()
    }

    /**
     * Loads a set of data items into the underlying [HintSpinner].
     *
     * @see HintSpinner.update
     */
    fun updateHintSpinner(collection: Collection<SpinnerItem<*>>,
                          comparator: Comparator<out SpinnerItem<*>>?,
                          formatter: SpinnerFormatter<out SpinnerItem<*>>?,
                          selectedItem: SpinnerItem<*>?,
                          emptyItem: SpinnerItem<*>?) {
        // Every argument is passed through unchanged; the spinner decides how the comparator,
        // formatter, selected item and empty item are used.
        spinnerLayout?.spinner?.update(collection, comparator, formatter, selectedItem, emptyItem)
    }

    /**
     * Set a listener for selection changes.
     *
     * @see HintSpinner.setSelectionChangedListener
     */
    fun setSelectionChangeListener(listener: SelectionChangedListener) {
        spinnerLayout?.spinner?.selectionChangedListener = listener
    }

    /**
     * Reads the first attribute (index 0) of the SpinnerValidationView styleable as text into
     * hintText.
     */
    private fun initAttributes(attributeSet: AttributeSet?) {
        val styleable = R.styleable.SpinnerValidationView
        context.obtainStyledAttributes(attributeSet, styleable) { typedArray ->
            hintText = typedArray.getText(0)
        }
    }

    private fun initSpinnerLayout() {
        spinnerLayout = validationContent?.findViewById(com.fitness.formula.clubs.android.R.id.validationSpinner)
        findViewById<SpinnerLayout>(R.id.validationSpinner).spinner.prompt = hintText
    }
}
