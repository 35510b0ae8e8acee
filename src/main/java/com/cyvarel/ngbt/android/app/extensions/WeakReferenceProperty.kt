package com.cyvarel.ngbt.android.app.extensions

import java.lang.ref.WeakReference
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Delegate that holds its value weakly, so reads return null once the object has been collected.
 */
class WeakReferenceProperty<T>(obj: T? = null) : ReadWriteProperty<Any?, T?> {
    private var objWeak = obj?.let { WeakReference(it) }


    override fun getValue(thisRef: Any?, property: KProperty<*>): T? {
        return objWeak?.get()
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {

        // Assigning null clears the reference instead of wrapping null.
        objWeak = value?.let { WeakReference(value) }
    }
}

/**
 * A property that holds [obj] weakly: `val view: View? by weak(view)`.
 */
fun <T> weak(obj: T? = null) = WeakReferenceProperty(obj)

/**
 * A weak reference to the receiver, for handing it to an object that may outlive it.
 */
fun <T> T.weakSelf(): WeakReference<T> = WeakReference(this)
