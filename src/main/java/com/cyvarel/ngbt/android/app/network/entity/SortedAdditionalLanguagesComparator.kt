/*
 * Orders items alphabetically by their localized Language display name; every element must be a
 * Language, or the cast throws ClassCastException.
 */
package com.cyvarel.ngbt.android.app.network.entity

import android.content.Context
import java.util.Comparator
import kotlin.comparisons.compareValues

class SortedAdditionalLanguagesComparator<T>(private val context: Context) : Comparator<T> {

    override fun compare(first: T, second: T): Int {
        return compareValues((first as Language).getUiName(context), (second as Language).getUiName(context))
    }
}
