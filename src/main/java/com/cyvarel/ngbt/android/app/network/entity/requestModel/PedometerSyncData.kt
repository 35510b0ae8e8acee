/*
 * Carries step records and an optional device id, null by default; Jackson maps these fields to
 * the JSON names Steps and DeviceId.
 */
package com.cyvarel.ngbt.android.app.network.entity.requestModel

import com.fasterxml.jackson.annotation.JsonProperty
import com.cyvarel.ngbt.android.app.network.entity.StepsEntity

data class PedometerSyncData(
    @field:JsonProperty("Steps") var stepsEntity: List<StepsEntity>,
    @field:JsonProperty("DeviceId") var deviceId: String? = null
)
