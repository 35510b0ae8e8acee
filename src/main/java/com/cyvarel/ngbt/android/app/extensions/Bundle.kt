/*
 * Bundle helpers that wrap a Serializable in a one-entry bundle and read numbers as null when
 * their key is absent.
 */
package com.cyvarel.ngbt.android.app.extensions

import android.os.Bundle
import java.io.Serializable

fun Serializable.toBundle(key: String): Bundle {
    return Bundle(1).apply {
        putSerializable(key, this@toBundle)
    }
}

fun Bundle.getLongOrNull(key: String): Long? {
    return getValueOrNull(key) { it.getLong(key) }
}

fun Bundle.getIntOrNull(key: String): Int? {
    return getValueOrNull(key) { it.getInt(key) }
}

fun <T> Bundle.getValueOrNull(key: String, getAction: (Bundle) -> T?): T? {
    // The key is checked first because getLong and getInt return 0 for a missing key, which would
    // be indistinguishable from a stored 0.
    return if (containsKey(key)) {
        getAction(this)
    } else {
        null
    }
}
