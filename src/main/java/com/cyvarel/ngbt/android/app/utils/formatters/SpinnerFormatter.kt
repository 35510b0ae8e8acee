package com.cyvarel.ngbt.android.app.utils.formatters

/**
 * The text of a spinner's items: in the open list, and for the selected item (the same text
 * unless told otherwise).
 */
interface SpinnerFormatter<T> {
    fun getDropDownItemText(item: T): String?

    fun getSelectedItemText(item: T): String? = getDropDownItemText(item)
}
