/*
 * Adapts SelectionChangedListener so subclasses override only what they need: a full selection
 * event is passed to two shorter onItemSelected overloads, and nothing-selected is ignored.
 */
package com.cyvarel.ngbt.android.app.view.spinner

import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView

abstract class SimpleSelectionChangedListener : SelectionChangedListener {

    override fun onItemSelected(spinnerBlock: View, item: SpinnerItem<*>, parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        onItemSelected(spinnerBlock, item)
        onItemSelected(item)
    }

    override fun onNothingSelected(spinnerBlock: View, parent: AdapterView<*>) {}

    open fun onItemSelected(spinnerBlock: View, item: SpinnerItem<*>) {}

    open fun onItemSelected(item: SpinnerItem<*>) {}

    /**
     * Expects the block to sit two levels below a ViewGroup, whose id is returned.
     */
    protected open fun getSpinnerId(spinnerBlock: View): Int = (spinnerBlock.parent.parent as ViewGroup).id
}
