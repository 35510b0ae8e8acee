/*
 * Activity intensity levels, each tied to a drawable icon resource.
 */
package com.cyvarel.ngbt.android.app.network.entity

import com.fasterxml.jackson.annotation.JsonValue
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.utils.StringUtils

enum class ActivityIntensity(val iconRes: Int) {
    LOW(iconRes = R.drawable.ic_intensity_low),
    MEDIUM(iconRes = R.drawable.ic_intensity_medium),
    HIGH(iconRes = R.drawable.ic_intensity_high);

    @JsonValue
    override fun toString(): String = StringUtils.toCamelCase(name)
}
