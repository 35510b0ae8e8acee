/*
 * Formats a nullable date, giving null for a null date instead of calling format.
 */
package com.cyvarel.ngbt.android.app.extensions

import java.text.DateFormat
import java.util.Date

fun DateFormat.formatDate(date: Date?): String? {
    return date?.let { format(date) }
}
