package com.cyvarel.ngbt.android.app.utils

/**
 * A one-time value for a LiveData (a navigation, a message): the first [consume] gets it, later
 * ones (after a configuration change re-delivers it) don't.
 */
class Consumable<out T>(private val value: T) {

    var isConsumed = false
        private set

    fun consume(block: (T) -> Unit) {
        if (!isConsumed) {
            isConsumed = true
            block(value)
        }
    }

    /** The value, whether consumed or not. */
    fun peek(): T = value
}
