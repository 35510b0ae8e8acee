package com.cyvarel.ngbt.android.app.utils

import androidx.databinding.ObservableBoolean

/**
 * A list model with a check mark that bound views follow.
 */
interface CheckableObservableModel<T> {
    val isChecked: ObservableBoolean

    fun toggle() = isChecked.set(!isChecked.get())
}
