/*
 * Lists package kinds, and each kind is tied to a string resource that UiName shows.
 */
package com.cyvarel.ngbt.android.app.network.entity.appointment

import android.content.Context
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.utils.UiName

enum class PackageType(private val stringId: Int): UiName {
    UNDEFINED(R.string.undefined),
    PACKAGE(R.string.package_type),
    ADDITIONAL(R.string.additional_type),
    ALL(R.string.all_type);

    /**
     * True only for ADDITIONAL, so ALL does not count as additional.
     */
    fun isAdditional(): Boolean {
        return this == ADDITIONAL
    }

    /**
     * Looks up the label through the given Context each time, so it follows that context's
     * resources.
     */
    override fun getUiName(context: Context): String {
        return context.getString(stringId)
    }
}
