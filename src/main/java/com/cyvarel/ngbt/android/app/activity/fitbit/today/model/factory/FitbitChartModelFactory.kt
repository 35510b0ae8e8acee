/*
 * Builds one bar model for each configured zone, reading that zone's value from the heart-rate
 * entity, then adds a custom bar when the entity carries one. The config provider sets both the
 * zone order and each bar's config.
 */
package com.cyvarel.ngbt.android.app.activity.fitbit.today.model.factory

import com.cyvarel.ngbt.android.app.activity.fitbit.today.model.HearteRateChartModel
import com.cyvarel.ngbt.android.app.enums.HeartRateType
import com.cyvarel.ngbt.android.app.network.entity.fitbit.HeartRateEntity
import javax.inject.Inject

/**
 * Turns today's heart-rate minutes per zone into chart bars; a custom zone set by the user comes
 * last, with its bounds.
 */
class FitbitChartModelFactory @Inject constructor(private val heartRatesConfigProvider: HeartRatesConfigProvider) {

    /**
     * A null entity gives no bars at all, not bars with zero values.
     */
    fun createChartModelsList(entity: HeartRateEntity?): List<HearteRateChartModel> {
        entity ?: return emptyList()
        // Any zone other than PEAK or CARDIO reads fatBurn. With the provider's list FAT_BURN,
        // CARDIO, PEAK, the values come out as fatBurn, cardio, peak, in that order.
        val models = heartRatesConfigProvider.zones.map { type ->
            val value = when (type) {
                HeartRateType.PEAK -> entity.peak
                HeartRateType.CARDIO -> entity.cardio
                else -> entity.fatBurn
            }
            HearteRateChartModel(type, value, heartRateBarConfig = heartRatesConfigProvider.getBarConfig(type))
        }
        // Without custom data the result is only the zone bars, three with the current provider.
        // With custom data there are four, and the custom bar comes last with its max and min
        // bounds.
        val custom = entity.custom ?: return models
        return models + HearteRateChartModel(HeartRateType.CUSTOM, custom.heartRateValue,
            custom.heartRateMaxValue, custom.heartRateMinValue,
            heartRatesConfigProvider.getBarConfig(HeartRateType.CUSTOM))
    }
}
