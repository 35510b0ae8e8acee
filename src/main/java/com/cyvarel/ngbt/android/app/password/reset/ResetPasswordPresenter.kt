package com.cyvarel.ngbt.android.app.password.reset

import android.app.Application
import com.cyvarel.ngbt.android.app.base.presenter.BaseMvpPresenter
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.api.ApiService
import com.cyvarel.ngbt.android.app.network.entity.ResultEntity
import com.cyvarel.ngbt.android.app.network.entity.UpdatePasswordBody
import com.cyvarel.ngbt.android.app.network.response.ResponseCallback
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider
import javax.inject.Inject

/**
 * Presenter used to request for password update and get response.
 * @constructor
 * @param application target application used by user.
 * @param navigator target navigator used by this presenter.
 * @param preferenceProvider target provider used by this presenter to get/set persistence data.
 * @param requestExecutor target request executor used to be able to execute request from UI.
 * @param apiService target API service used to be able to request for password update.
 */
class ResetPasswordPresenter @Inject constructor(
        application: Application, navigator: Navigator, preferenceProvider: PreferenceProvider,
        private val requestExecutor: RequestExecutor, private val apiService: ApiService):
        BaseMvpPresenter<ResetPasswordView>(application, navigator, preferenceProvider) {

    /**
     * Request for password update.
     * @param newPassword new password to be updated.
     * @param securityCode security code to be validate.
     */
    fun resetPassword(newPassword: String, securityCode: String) {
        // Progress is shown before the request, and both callbacks hide it, so it never stays
        // visible after a response or an error.
        showProgress()
        // The body takes the security code first and the new password second, the reverse of this
        // method's parameters.
        val body = UpdatePasswordBody(securityCode, newPassword)
        requestExecutor.execute(apiService.updatePassword(body), object: ResponseCallback<ResultEntity> {
            override fun onSuccess(response: ResultEntity) {
                hideProgress()
                // View is nullable here; if it was detached before the response arrived, the
                // result is dropped and no dialog is shown.
                view?.passwordUpdated()
            }
            override fun onError(throwable: Throwable?) {
                hideProgress()
                // The throwable may be null; it is passed on as is for the view to present.
                view?.showError(throwable)
            }
        })
    }
}
