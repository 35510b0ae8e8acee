/*
 * Sends a fluid entry to the API as either an add or an edit, and reports the result to
 * HydrationView. Both public methods share one request path: progress is shown, the request runs
 * through RequestExecutor, and a callback hides progress and calls saveSuccess with a
 * mode-specific message or calls saveFailed.
 */
package com.cyvarel.ngbt.android.app.diary.hydration

import android.app.Application
import androidx.annotation.StringRes
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.presenter.BaseMvpPresenter
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.api.ApiService
import com.cyvarel.ngbt.android.app.network.entity.FluidEntity
import com.cyvarel.ngbt.android.app.network.response.ResponseCallback
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider
import io.reactivex.Single
import javax.inject.Inject
import retrofit2.Response

/**
 * @see [HydrationFragment]
 */
class HydrationPresenter @Inject constructor(
        application: Application,
        navigator: Navigator,
        preferenceProvider: PreferenceProvider,
        private val requestExecutor: RequestExecutor,
        private val apiService: ApiService
) : BaseMvpPresenter<HydrationView>(application, navigator, preferenceProvider) {

    fun editHydrationData(entity: FluidEntity) {
        saveHydrationDataRequest(R.string.hydration_edited) { apiService.editFluid(entity) }
    }

    fun addHydrationData(entity: FluidEntity) {
        saveHydrationDataRequest(R.string.hydration_added) { apiService.addFluid(entity) }
    }

    /**
     * The request is passed as a lambda, so the Single is only created after showProgress has run.
     */
    private fun saveHydrationDataRequest(@StringRes successMessageRes: Int, apiRequest: () -> Single<Response<FluidEntity>>) {
        showProgress()
        requestExecutor.execute(apiRequest.invoke(), object : ResponseCallback<FluidEntity> {
            override fun onSuccess(response: FluidEntity) {
                // Progress is hidden in both callbacks, so success and failure each end the
                // indicator before the view is told.
                hideProgress()
                // The view is null-safe because it may be detached by the time the response
                // arrives, and then nothing is shown.
                view?.saveSuccess(successMessageRes)
            }

            override fun onError(throwable: Throwable?) {
                hideProgress()
                view?.saveFailed()
            }
        })
    }

}
