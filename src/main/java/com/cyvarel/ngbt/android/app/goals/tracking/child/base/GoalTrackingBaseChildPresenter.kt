/*
 * Uploads a changed tracking entity through the request executor and reports the outcome to the
 * attached view. Progress is shown before the request. On failure the presenter hides it and
 * forwards the error, and on success it only notifies the view of the upload.
 */
package com.cyvarel.ngbt.android.app.goals.tracking.child.base

import android.app.Application

import com.cyvarel.ngbt.android.app.base.presenter.BaseMvpPresenter
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.api.ApiService
import com.cyvarel.ngbt.android.app.network.entity.ResultEntity
import com.cyvarel.ngbt.android.app.network.entity.goals.phasemanagement.UpdateTrackingEntity
import com.cyvarel.ngbt.android.app.network.response.ResponseCallback
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider

import javax.inject.Inject

class GoalTrackingBaseChildPresenter @Inject constructor(application: Application, navigator: Navigator, preferenceProvider: PreferenceProvider
                                                         , private val requestExecutor: RequestExecutor
                                                         , private val apiService: ApiService) : BaseMvpPresenter<GoalTrackingBaseChildView>(application, navigator
        , preferenceProvider) {

    fun uploadGoal(entity: UpdateTrackingEntity) {
        showProgress()
        // getView() may return null once the view is detached, and in that case the result is
        // silently dropped.
        requestExecutor.execute(apiService.updateGoal(entity), object : ResponseCallback<ResultEntity> {
            override fun onSuccess(response: ResultEntity) {
                getView()?.onDataSuccessfulUploaded()
            }

            override fun onError(throwable: Throwable) {
                // Progress is hidden here before the view shows its error message.
                hideProgress()
                getView()?.onError(throwable)
            }
        })
    }

}
