package com.cyvarel.ngbt.android.app.extensions

/**
 * Runs [block] when the receiver is true and gives the receiver back, so a check can be returned
 * and acted on at once.
 */
inline fun Boolean.alsoIfTrue(block: () -> Unit): Boolean {
    if (this) block()
    return this
}

/**
 * Runs [block] when the receiver is false and gives the receiver back.
 */
inline fun Boolean.alsoIfFalse(block: () -> Unit): Boolean {
    if (!this) block()
    return this
}
