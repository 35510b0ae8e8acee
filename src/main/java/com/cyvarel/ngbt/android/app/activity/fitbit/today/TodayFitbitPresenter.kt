/*
 * Loads the patient's activities through the shared Fitbit presenter and, for today's screen,
 * turns the response into heart-rate rows with the injected chart manager. The week presenter
 * handles the same response differently.
 */
package com.cyvarel.ngbt.android.app.activity.fitbit.today

import android.app.Application
import com.cyvarel.ngbt.android.app.activity.fitbit.base.BaseFitbitPresenter
import com.cyvarel.ngbt.android.app.activity.fitbit.today.model.HeartRateChartModelManager
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.api.ApiService
import com.cyvarel.ngbt.android.app.network.entity.PatientActivitiesEntity
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider
import javax.inject.Inject

/** Today's Fitbit activities, the resting heart rate with its zones chart. */
class TodayFitbitPresenter @Inject constructor(
    application: Application,
    navigator: Navigator,
    preferenceProvider: PreferenceProvider,
    requestExecutor: RequestExecutor,
    apiService: ApiService,
    private val heartRateChartModelManager: HeartRateChartModelManager
) : BaseFitbitPresenter<TodayFitbitView>(application, navigator, preferenceProvider, requestExecutor, apiService) {

    /**
     * A null response gives an empty list rather than an error, so the screen shows content with
     * no rows. A non-null response is passed whole to getTodayHeartRatesValues.
     */
    override fun onGetPatientActivitiesResult(entity: PatientActivitiesEntity?) {
        setData(entity?.let { heartRateChartModelManager.getTodayHeartRatesValues(it) } ?: emptyList())
    }
}
