package com.cyvarel.ngbt.android.app.view

/**
 * Told when the check mark of [view] changes.
 */
interface OnCheckedChangeListener<T> {
    fun onCheckedChanged(view: T, isChecked: Boolean)
}
