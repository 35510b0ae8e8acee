package com.cyvarel.ngbt.android.app.utils

import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean

/**
 * A list model with a check mark that bound views follow.
 */
interface CheckableObservableModel<T> {
    val isChecked: ObservableBoolean

    fun toggle() = isChecked.set(!isChecked.get())

    /** Calls [onChanged] with this model each time its check mark changes. */
    @Suppress("UNCHECKED_CAST")
    fun subscribeOnCheckedChange(onChanged: (T) -> Unit) {
        isChecked.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) = onChanged(this@CheckableObservableModel as T)
        })
    }
}
