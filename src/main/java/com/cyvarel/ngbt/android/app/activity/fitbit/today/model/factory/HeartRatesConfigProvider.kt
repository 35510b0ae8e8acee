package com.cyvarel.ngbt.android.app.activity.fitbit.today.model.factory

import com.cyvarel.ngbt.android.app.enums.HeartRateType
import javax.inject.Inject

/**
 * The heart-rate zones the chart shows, bottom bar first, each drawn with its own bar config
 * (name and colour).
 */
class HeartRatesConfigProvider @Inject constructor() {

    val zones: List<HeartRateType> = listOf(HeartRateType.FAT_BURN, HeartRateType.CARDIO, HeartRateType.PEAK)

    fun getBarConfig(type: HeartRateType): HeartRateType = type
}
