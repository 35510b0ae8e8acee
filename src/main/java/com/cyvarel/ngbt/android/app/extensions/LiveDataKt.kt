/*
 * Lets a MediatorLiveData mirror other LiveData sources, and lets observers receive Consumable
 * payloads through a plain lambda.
 */
package com.cyvarel.ngbt.android.app.extensions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.cyvarel.ngbt.android.app.utils.Consumable

/**
 * addSource for MediatorLiveData
 */
fun <X> MediatorLiveData<X>.addSource(another: LiveData<X>) {
    // postValue hands the value to the main thread; several posts before dispatch keep only the
    // last one.
    this.addSource(another) { this.postValue(it) }
}

fun <X> MediatorLiveData<X?>.addNullableSource(another: LiveData<X?>) {
    // Null source values are dropped, so the mediator keeps its previous value.
    this.addSource(another) { it?.let { this.postValue(it) } }
}

/**
 * observe a Consumable LiveData, and consumes values automatically
 */
fun <T> LiveData<Consumable<T>>.observeConsumable(owner: LifecycleOwner, onChangedEvent: (T) -> Unit) {
    this.observe(owner, Observer {
        it.consume { value ->
            onChangedEvent(value)
        }
    })
}
