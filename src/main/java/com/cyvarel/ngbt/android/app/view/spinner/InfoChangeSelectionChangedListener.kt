/*
 * Returns true, and runs the block with the new item, only when the new item does not equal the
 * old value.
 */
package com.cyvarel.ngbt.android.app.view.spinner

abstract class InfoChangeSelectionChangedListener : SimpleSelectionChangedListener() {

    fun <T> isSelectionChanged(oldItem: T, newItem: SpinnerItem<*>?, changeSelectionBlock: (T) -> Unit): Boolean =
            !(oldItem == newItem).apply {
                if (!this) {
                    changeSelectionBlock(newItem as T)
                }
            }
}
