/*
 * Runs the two network calls of the forgot-password screen through RequestExecutor and reports
 * results to the attached view. Each call shows progress before starting and hides it in every
 * callback branch, so the spinner never stays up after a response. View calls use view?, so
 * results that arrive while no view is attached are dropped.
 */
package com.cyvarel.ngbt.android.app.password.forgot

import android.app.Application
import com.cyvarel.ngbt.android.app.base.presenter.BaseMvpPresenter
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.api.ApiService
import com.cyvarel.ngbt.android.app.network.entity.ResendEmailBody
import com.cyvarel.ngbt.android.app.network.entity.ResultEntity
import com.cyvarel.ngbt.android.app.network.entity.SupportEmailEntity
import com.cyvarel.ngbt.android.app.network.response.ResponseCallback
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider
import com.cyvarel.ngbt.android.app.utils.json.mapper.JsonMapper
import javax.inject.Inject

class ForgotPasswordPresenter @Inject constructor(
        application: Application,
        navigator: Navigator,
        preferenceProvider: PreferenceProvider,
        private val requestExecutor: RequestExecutor,
        private val apiService: ApiService,
        private val jsonMapper: JsonMapper
) : BaseMvpPresenter<ForgotPasswordView>(application, navigator, preferenceProvider) {

    fun sendRequestToResetPassword(email: String) {
        showProgress()
        val body = ResendEmailBody(email)
        // The invalid-wl callback splits failures into a white-label error, which navigates away,
        // and every other error, which goes to showError.
        requestExecutor.execute(apiService.resendEmail(body), object : ResponseCallbackWithHandleInvalidWl<ResultEntity?>(jsonMapper) {
            override fun onSuccess(response: ResultEntity?) {
                hideProgress()
                // The success dialog is shown first, then the view replaces the main fragment with
                // ResetPasswordFragment.
                view?.showRequestPasswordRestorationSuccess()
                view?.openResetPassword()
            }

            override fun onInvalidWlError(wlPrefix: String) {
                hideProgress()
                view?.showInvalidWl(wlPrefix)
            }

            override fun onOtherError(throwable: Throwable?) {
                hideProgress()
                view?.showError(throwable)
            }
        })
    }

    fun getSupportEmail() {
        showProgress()
        requestExecutor.execute(apiService.getSupportEmail(), object : ResponseCallback<SupportEmailEntity> {
            override fun onSuccess(response: SupportEmailEntity) {
                hideProgress()
                // A null email hides progress but neither opens anything nor reports an error.
                response.email?.let { view?.openNewEmail(it) }
            }

            override fun onError(throwable: Throwable?) {
                hideProgress()
                view?.showError(throwable)
            }
        })
    }
}
