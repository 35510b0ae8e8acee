/*
 * Fetches the client's surveys and passes the view the uncompleted survey with the lowest order,
 * which the results screen offers as the next one.
 */
package com.cyvarel.ngbt.android.app.wellness.personality.survey.results

import android.app.Application

import com.cyvarel.ngbt.android.app.base.presenter.BaseMvpPresenter
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.api.ApiService
import com.cyvarel.ngbt.android.app.network.entity.survey.SurveyEntity
import com.cyvarel.ngbt.android.app.network.response.ResponseCallback
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider

import javax.inject.Inject

class SurveyResultsPresenter @Inject constructor(
    application: Application,
    navigator: Navigator,
    preferenceProvider: PreferenceProvider,
    private val requestExecutor: RequestExecutor,
    private val apiService: ApiService

) : BaseMvpPresenter<SurveyResultsView>(application, navigator, preferenceProvider) {

    fun getSurveysInfo() {
        requestExecutor.execute(
            apiService.getSurveysForClient(),
            object : ResponseCallback<List<SurveyEntity>?> {
                // Errors are ignored, so the view never gets a next survey and no offer dialog
                // appears.
                override fun onError(throwable: Throwable) {}

                override fun onSuccess(responseData: List<SurveyEntity>?) {
                    // A null or empty list produces no callback. A non-empty list where every
                    // survey is completed sends null.
                    if (isViewAttached() && !responseData.isNullOrEmpty()) {
                        view?.setNotCompletedSurvey(getNextSurvey(responseData))
                    }
                }
            })
    }

    /**
     * Example: orders 1 (completed), 3 and 2 (both open) give the survey with order 2. On a tie,
     * minByOrNull keeps the first in list order.
     */
    private fun getNextSurvey(surveys: List<SurveyEntity>): SurveyEntity? =
        surveys.filter { !it.isCompleted }.run {
            minByOrNull { it.order }
        }

}
