/*
 * Provides two-way data binding for the selected recipient of a SpinnerLayout. The setter adapter
 * installs a listener that fires the binding's change event whenever an item is picked. Data
 * binding then calls the inverse adapter to read the current selection back into the bound
 * property.
 */
package com.cyvarel.ngbt.android.app.messenger.question

import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener
import com.cyvarel.ngbt.android.app.view.spinner.SimpleSelectionChangedListener
import com.cyvarel.ngbt.android.app.view.spinner.SpinnerItem
import com.cyvarel.ngbt.android.app.view.spinner.SpinnerLayout

object NewQuestionBindingAdapters {

    @InverseBindingAdapter(attribute = "selectedSpinnerItem", event = "selectedSpinnerItemChanged")
    @JvmStatic
    fun getSpinnerItem(spinnerLayout: SpinnerLayout): RecipientItem? {
        // The safe cast yields null when nothing is selected or when the selected item is not a
        // RecipientItem.
        return spinnerLayout.spinner.selectedItem as? RecipientItem
    }

    @BindingAdapter(value = ["selectedSpinnerItem", "selectedSpinnerItemChanged"], requireAll = false)
    @JvmStatic
    fun <T : SpinnerItem<*>> setSpinnerSelectionChangedListener(spinnerLayout: SpinnerLayout,
                                                                newSelectedValue: T?,
                                                                selectedSpinnerItemChanged: InverseBindingListener) {
        // Only the listener is replaced here, so each rebinding swaps in a fresh listener tied to
        // the current change callback.
        spinnerLayout.spinner.selectionChangedListener = (object : SimpleSelectionChangedListener() {
            override fun onItemSelected(item: SpinnerItem<*>) {
                super.onItemSelected(item)
                // This prompts data binding to call getSpinnerItem and write the new selection
                // into the bound property.
                selectedSpinnerItemChanged.onChange()
            }
        })
    }

}
