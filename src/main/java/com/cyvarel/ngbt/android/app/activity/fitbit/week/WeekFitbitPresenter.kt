/*
 * Presenter for the week's Fitbit list. It reuses the shared loading and passes the response's
 * week activities straight through as rows, without converting them.
 */
package com.cyvarel.ngbt.android.app.activity.fitbit.week

import android.app.Application
import com.cyvarel.ngbt.android.app.activity.fitbit.base.BaseFitbitPresenter
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.api.ApiService
import com.cyvarel.ngbt.android.app.network.entity.PatientActivitiesEntity
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider
import javax.inject.Inject

/** The week's Fitbit activities against their goals. */
class WeekFitbitPresenter @Inject constructor(
    application: Application,
    navigator: Navigator,
    preferenceProvider: PreferenceProvider,
    requestExecutor: RequestExecutor,
    apiService: ApiService
) : BaseFitbitPresenter<WeekFitbitView>(application, navigator, preferenceProvider, requestExecutor, apiService) {

    /**
     * A null response and a null weekActivities both end as an empty list, so the screen shows no
     * rows rather than an error.
     */
    override fun onGetPatientActivitiesResult(entity: PatientActivitiesEntity?) {
        setData(entity?.weekActivities ?: emptyList())
    }
}
