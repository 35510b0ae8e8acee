/*
 * Runs the phase screen's two network calls through RequestExecutor. loadData fetches the current
 * phase and hands the response to BaseLceResponseCallback together with the pullToRefresh flag.
 * restartPhase sends the chosen phase and tells the view whether the request succeeded.
 */
package com.cyvarel.ngbt.android.app.phase

import android.app.Application

import com.cyvarel.ngbt.android.app.base.presenter.BaseLcePresenter
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.api.ApiService
import com.cyvarel.ngbt.android.app.network.entity.PhaseType
import com.cyvarel.ngbt.android.app.network.entity.ResultEntity
import com.cyvarel.ngbt.android.app.network.response.BaseLceResponseCallback
import com.cyvarel.ngbt.android.app.network.response.ResponseCallback
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider

import javax.inject.Inject

class MyPhasePresenter @Inject constructor(application: Application,
                                           navigator: Navigator,
                                           preferenceProvider: PreferenceProvider,
                                           private val requestExecutor: RequestExecutor,
                                           private val apiService: ApiService)
    : BaseLcePresenter<MyPhaseView>(application, navigator, preferenceProvider) {

    fun loadData(pullToRefresh: Boolean) {
        // The loading state is shown before the request starts, so it is already visible if the
        // response arrives quickly.
        showLoading(pullToRefresh)

        requestExecutor.execute(apiService.getCurrentPhase(), BaseLceResponseCallback(this, pullToRefresh))
    }

    fun restartPhase(phaseType: PhaseType) {
        // A progress indicator is used here; both callback branches hide it again after reporting
        // the result.
        showProgress()

        requestExecutor.execute(apiService.restartPhase(phaseType), object : ResponseCallback<ResultEntity> {
            override fun onSuccess(response: ResultEntity) {
                // view is null-safe, so a response that arrives after the view has detached does
                // nothing.
                view?.onRestartPhaseResult(true)
                view?.hideProgress()
            }

            override fun onError(throwable: Throwable) {
                view?.onRestartPhaseResult(false)
                view?.hideProgress()
            }
        })
    }
}
