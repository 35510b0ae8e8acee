/*
 * Gives String's companion an EMPTY property, read as String.EMPTY.
 */
package com.cyvarel.ngbt.android.app.extensions

val String.Companion.EMPTY: String
    get() = ""
