/*
 * Enum of appointment lengths in minutes that works both as a spinner item and as a displayable
 * label. getEntity gives the minute count, getItemId gives the ordinal, and getUiName formats the
 * string resource with the minutes, so M30 fills appointment_start_minutes with 30.
 */
package com.cyvarel.ngbt.android.app.network.entity

import android.content.Context

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.utils.UiName
import com.cyvarel.ngbt.android.app.view.spinner.SpinnerItem

enum class DurationType private constructor(val mins: Int, private val stringId: Int) : SpinnerItem<Int>, UiName {
    UNDEFINED(0, R.string.undefined),
    M15(15, R.string.appointment_start_minutes),
    M20(20, R.string.appointment_start_minutes),
    M30(30, R.string.appointment_start_minutes),
    M45(45, R.string.appointment_start_minutes),
    M60(60, R.string.appointment_start_minutes);

    override fun getItemId(): String {
        // Ids follow declaration order, so M15 yields "1", and reordering or inserting constants
        // changes every id after that point.
        return ordinal.toString()
    }

    override fun getEntity(): Int {
        return mins
    }

    override fun getUiName(context: Context): String {
        // UNDEFINED also passes 0 as a format argument, and String formatting ignores it if the
        // resource has no placeholder.
        return context.getString(stringId, mins)
    }
}
