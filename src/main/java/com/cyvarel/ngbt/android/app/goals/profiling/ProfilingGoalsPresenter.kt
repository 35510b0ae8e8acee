/*
 * Fetches the goals of a survey type through the LCE flow and deactivates a goal behind a separate
 * progress indicator. A load goes showLoading, then the request, then setData through the LCE
 * callback, which keeps error handling in its base class. A deactivation shows a progress overlay
 * and hides it on either outcome. On success it tells the view; on failure it shows an error and
 * keeps the list.
 */
package com.cyvarel.ngbt.android.app.goals.profiling

import android.app.Application
import com.cyvarel.ngbt.android.app.base.presenter.BaseLcePresenter
import com.cyvarel.ngbt.android.app.goals.model.ProfilingGoalsListEntity
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.api.ApiService
import com.cyvarel.ngbt.android.app.network.entity.ResultEntity
import com.cyvarel.ngbt.android.app.network.entity.survey.SurveyType
import com.cyvarel.ngbt.android.app.network.response.BaseLceResponseCallback
import com.cyvarel.ngbt.android.app.network.response.ResponseCallback
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider
import javax.inject.Inject

/**
 * Lists every goal of one survey type and deactivates active ones.
 */
class ProfilingGoalsPresenter @Inject constructor(
        application: Application,
        navigator: Navigator,
        preferenceProvider: PreferenceProvider,
        private val requestExecutor: RequestExecutor,
        private val apiService: ApiService
) : BaseLcePresenter<ProfilingGoalsView>(application, navigator, preferenceProvider) {

    fun loadProfilingGoalsByType(surveyType: SurveyType) {
        // Passing false means this is not a pull-to-refresh, so the full loading state shows
        // rather than the refresh spinner.
        showLoading(false)
        // Only onSuccess is overridden here, so a failed load falls to BaseLceResponseCallback's
        // error handling.
        requestExecutor.execute(apiService.getProfilingGoalsByType(surveyType), object : BaseLceResponseCallback<ProfilingGoalsListEntity>(this) {
            override fun onSuccess(result: ProfilingGoalsListEntity) {
                setData(result.goals)
                // The first visit to a survey type's goals explains them.
                if (result.isOpenedFirstTime) {
                    view?.showGoalInfoDialog()
                }
            }
        })
    }

    fun deactivateProfilingGoal(goalId: Int) {
        showProgress()
        requestExecutor.execute(apiService.deactivateProfilingGoal(goalId), object : ResponseCallback<ResultEntity> {
            override fun onSuccess(response: ResultEntity) {
                // Progress is hidden in both branches, so the overlay never stays up after the
                // request ends.
                hideProgress()
                view?.onGoalDeactivated()
            }

            override fun onError(throwable: Throwable) {
                hideProgress()
                // Under Mosby's LCE contract, true shows the error as a refresh error, so the
                // goals already on screen stay visible.
                view?.showError(throwable, true)
            }
        })
    }
}
