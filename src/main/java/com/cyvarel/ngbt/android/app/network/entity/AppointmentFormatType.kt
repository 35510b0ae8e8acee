/*
 * Maps each appointment format to a display string resource through UiName, resolved against a
 * Context on every call. The ADDITIONAL_ variants reuse the strings of their base formats, so the
 * UI shows them the same way.
 */
package com.cyvarel.ngbt.android.app.network.entity

import android.content.Context

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.utils.UiName

enum class AppointmentFormatType(private val stringId: Int) : UiName {
    UNDEFINED(R.string.undefined),
    INDIVIDUAL(R.string.individual_class_type),
    GROUP(R.string.group_class_type),
    SUPPORT(R.string.support_class_type),
    ADDITIONAL_SUPPORT(R.string.support_class_type),
    ADDITIONAL_GROUP(R.string.group_class_type);

    override fun getUiName(context: Context): String {
        return context.getString(stringId)
    }
}
