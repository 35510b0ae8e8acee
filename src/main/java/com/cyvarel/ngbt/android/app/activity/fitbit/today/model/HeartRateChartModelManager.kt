/*
 * Turns a PatientActivitiesEntity into display models for the today list. Each entry in
 * todayActivities becomes one FitbitActivityModel with the same type, value and goal, in the same
 * order. The factory builds chart points from todayHeartRates, and these are attached only to
 * resting heart rate entries.
 */
package com.cyvarel.ngbt.android.app.activity.fitbit.today.model

import com.cyvarel.ngbt.android.app.activity.fitbit.today.model.factory.FitbitChartModelFactory
import com.cyvarel.ngbt.android.app.enums.FitbitActivityType
import com.cyvarel.ngbt.android.app.network.entity.PatientActivitiesEntity
import com.cyvarel.ngbt.android.app.network.entity.TodayActivityEntity

import javax.inject.Inject

class HeartRateChartModelManager @Inject constructor(val fitbitChartModelFactory: FitbitChartModelFactory) {

    fun getTodayHeartRatesValues(entity: PatientActivitiesEntity): List<FitbitActivityModel> {
        return entity.todayActivities
                .map {
                    FitbitActivityModel(type = it.type,
                            value = it.value,
                            goal = it.goal,
                            heartRateList = getFilledHeartRateList(entity, it))
                }
    }

    // Only the resting heart rate entry carries chart data
    private fun getFilledHeartRateList(entity: PatientActivitiesEntity,
                                       todayActivityEntity: TodayActivityEntity): List<HearteRateChartModel> {
        // Every other type gets an empty list instead of null, so heartRateList is always present
        // on the model.
        return if (todayActivityEntity.type == FitbitActivityType.RESTING_HEART_RATE) {
            fitbitChartModelFactory.createChartModelsList(entity.todayHeartRates)
        } else {
            listOf()
        }
    }
}
