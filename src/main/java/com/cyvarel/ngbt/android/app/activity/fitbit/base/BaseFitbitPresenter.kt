/*
 * Shared presenter logic for screens that load the patient's activities. It shows the loading
 * state, runs the activities request through the request executor, and passes a successful result
 * to the subclass hook. Other outcomes of the request are handled by BaseLceResponseCallback,
 * which gets this presenter and the pullToRefresh flag.
 */
package com.cyvarel.ngbt.android.app.activity.fitbit.base

import android.app.Application

import com.cyvarel.ngbt.android.app.base.presenter.BaseLcePresenter
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.api.ApiService
import com.cyvarel.ngbt.android.app.network.entity.PatientActivitiesEntity
import com.cyvarel.ngbt.android.app.network.response.BaseLceResponseCallback
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider

abstract class BaseFitbitPresenter<V : BaseFitbitView<*>>(application: Application,
                                                          navigator: Navigator,
                                                          preferenceProvider: PreferenceProvider,
                                                          private val requestExecutor: RequestExecutor,
                                                          private val apiService: ApiService) : BaseLcePresenter<V>(application, navigator, preferenceProvider) {


    fun getPatientActivities(pullToRefresh: Boolean) {
        // Loading is shown before the request starts, using the same pullToRefresh flag that the
        // callback below receives.
        showLoading(pullToRefresh)
        requestExecutor.execute(apiService.getPatientActivities(), object : BaseLceResponseCallback<PatientActivitiesEntity>(this, pullToRefresh) {
            override fun onSuccess(result: PatientActivitiesEntity) {
                onGetPatientActivitiesResult(result)
            }
        })
    }

    protected abstract fun onGetPatientActivitiesResult(entity: PatientActivitiesEntity?)

}
