/*
 * Data-binding helpers: a lambda form of adding a property-change callback, and a toggle for
 * ObservableBoolean.
 */
package com.cyvarel.ngbt.android.app.extensions

import androidx.databinding.BaseObservable
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean

@Suppress("CAST_NEVER_SUCCEEDS")
inline fun BaseObservable.addOnPropertyChangedCallback(
    crossinline onPropertyChangeAction: (Observable, Int) -> Unit,
) = this.addOnPropertyChangedCallback(
    object : Observable.OnPropertyChangedCallback() {
        // Each change is forwarded with its sender and property id. The wrapper object is created
        // inline and not returned, so no reference to it is kept here.
        override fun onPropertyChanged(
            sender: Observable,
            propertyId: Int,
        ) = onPropertyChangeAction(sender, propertyId)
    }
)

/**
 * Writes the negated current value; since the value always changes, set notifies listeners.
 */
fun ObservableBoolean.toggle() = set(!get())
