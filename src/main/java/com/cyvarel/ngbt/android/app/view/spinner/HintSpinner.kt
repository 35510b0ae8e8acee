/*
 * A spinner that can show a hint row before its real items. update and updateSilent hand the hint
 * item to the adapter, put it at the front of the list themselves and pass no comparator on, so
 * Spinner's sorting cannot move it. The adapter type comes from createAdapter, which Spinner's
 * constructor calls right after initParams has read isHintEnabled.
 */
package com.cyvarel.ngbt.android.app.view.spinner

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.utils.formatters.SpinnerFormatter

open class HintSpinner<T : SpinnerItem<*>>(context: Context, attrs: AttributeSet) : Spinner(context, attrs) {

    private var isHintEnabled = false

    override fun initParams(typedArray: TypedArray) {
        super.initParams(typedArray)
        // Defaults to true when the attribute is absent from the layout.
        isHintEnabled = typedArray.getBoolean(R.styleable.Spinner_isHintEnabled, true)
    }

    /**
     * When hint support is off, the adapter is a plain SpinnerArrayAdapter and the cast yields
     * null, so hintItem is still placed first but shown as an ordinary row.
     */
    fun update(collection: Collection<SpinnerItem<*>>,
               comparator: Comparator<out SpinnerItem<*>>?,
               formatter: SpinnerFormatter<out SpinnerItem<*>>?,
               item: SpinnerItem<*>?,
               hintItem: SpinnerItem<*>?) {
        (arrayAdapter as? HintSpinnerArrayAdapter)?.hintItem = hintItem
        if (hintItem != null) {
            // The null comparator matters because the list is already ordered, and sorting it
            // again would mix the hint in among the items.
            super.update(hintFirst(hintItem, collection, comparator), null, formatter, item)
        } else {
            super.update(collection, comparator, formatter, item)
        }
    }

    fun updateSilent(collection: Collection<SpinnerItem<*>>,
                     comparator: Comparator<out SpinnerItem<*>>?,
                     formatter: SpinnerFormatter<out SpinnerItem<*>>?,
                     item: SpinnerItem<*>?,
                     hintItem: SpinnerItem<*>?) {
        (arrayAdapter as? HintSpinnerArrayAdapter)?.hintItem = hintItem
        if (hintItem != null) {
            super.updateSilent(hintFirst(hintItem, collection, comparator), null, formatter, item)
        } else {
            super.updateSilent(collection, comparator, formatter, item)
        }
    }

    /** The hint, then the items sorted by the comparator, so the hint stays at HINT_POSITION. */
    private fun hintFirst(hintItem: SpinnerItem<*>,
                          collection: Collection<SpinnerItem<*>>,
                          comparator: Comparator<out SpinnerItem<*>>?): List<SpinnerItem<*>> {
        val list = mutableListOf<SpinnerItem<*>>()
        list.add(hintItem)
        @Suppress("UNCHECKED_CAST")
        val sorted = if (comparator != null) collection.sortedWith(comparator as Comparator<SpinnerItem<*>>) else collection
        list.addAll(sorted)
        return list
    }

    override fun createAdapter(textViewResourceId: Int): SpinnerArrayAdapter =
            if (isHintEnabled) {
                HintSpinnerArrayAdapter(context, textViewResourceId, mutableListOf(), this)
            } else {
                super.createAdapter(textViewResourceId)
            }

    companion object {
        /**
         * The row update puts a hint item in; HintSpinnerArrayAdapter treats the row as the hint
         * only while it holds that item.
         */
        const val HINT_POSITION = 0
    }
}
