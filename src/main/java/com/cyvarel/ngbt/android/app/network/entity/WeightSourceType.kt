/*
 * Records where a weight reading came from and serializes through toString.
 */
package com.cyvarel.ngbt.android.app.network.entity

import com.fasterxml.jackson.annotation.JsonValue
import com.cyvarel.ngbt.android.app.utils.StringUtils

enum class WeightSourceType {
    MANUAL, FITBIT, ALLURION, WEIGHT_GURUS;
    /**
     * True only for ALLURION and WEIGHT_GURUS, so a new scale source must be added here to count.
     */
    val isBluetoothScales: Boolean
        get() = this == ALLURION || this == WEIGHT_GURUS
    val isFitbit: Boolean
        get() = this == FITBIT

    @JsonValue
    override fun toString(): String = StringUtils.toCamelCase(name)
}
