/*
 * Carries out the terms screen's requests through requestExecutor and apiService and reports
 * outcomes to TermsAndConditionsView. Fetching uses a BaseLceResponseCallback bound to this
 * presenter. The registration agree path posts the version as a step-three request and hands the
 * returned entity to the view for the next step. The standalone path submits the version and
 * either confirms or shows the returned terms with an error. Both disagree routes run the logout
 * service and differ only in what the view does afterward. Every callback defined here that
 * follows showProgress calls hideProgress.
 */
package com.cyvarel.ngbt.android.app.terms

import android.app.Application
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.presenter.BaseLcePresenter
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.api.ApiService
import com.cyvarel.ngbt.android.app.network.entity.Error4xxEntity
import com.cyvarel.ngbt.android.app.network.entity.ErrorType
import com.cyvarel.ngbt.android.app.network.entity.ResultEntity
import com.cyvarel.ngbt.android.app.network.entity.SubmitTermsResultEntity
import com.cyvarel.ngbt.android.app.network.entity.registration.RegistrationStepThreeEntity
import com.cyvarel.ngbt.android.app.network.entity.requestModel.registration.RegistrationStepTreeRequest
import com.cyvarel.ngbt.android.app.network.response.AuthorizeResponseCallback
import com.cyvarel.ngbt.android.app.network.response.BaseLceResponseCallback
import com.cyvarel.ngbt.android.app.network.service.BaseServiceListener
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor
import com.cyvarel.ngbt.android.app.network.service.logout.LogoutService
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider
import javax.inject.Inject

class TermsAndConditionsPresenter @Inject constructor(
        application: Application,
        navigator: Navigator,
        preferenceProvider: PreferenceProvider,
        private val apiService: ApiService,
        private val requestExecutor: RequestExecutor,
        private val logoutService: LogoutService
) : BaseLcePresenter<TermsAndConditionsView>(application, navigator, preferenceProvider) {

    fun loadTermsAndConditions() {
        showLoading(false)
        requestExecutor.execute(apiService.getTermsAndConditions(), BaseLceResponseCallback(this))
    }

    fun saveStepThree(version: Int) {
        showProgress()
        val request = RegistrationStepTreeRequest(version)
        requestExecutor.execute(apiService.setRegistrationStepThree(request), object : AuthorizeResponseCallback<RegistrationStepThreeEntity> {
            override fun onSuccess(response: RegistrationStepThreeEntity?) {
                hideProgress()
                // agreeTerms comes first; in registration mode it is a no-op, so a null response
                // leaves the user on this screen with progress hidden.
                view?.agreeTerms()
                if (response != null) {
                    view?.moveToNextRegistrationStep(response)
                }
            }

            override fun onAuthorizeError(error4xxEntity: Error4xxEntity) {
                hideProgress()
                // Null when the error or its code is missing; the resulting Throwable then has no
                // message and the view shows its generic fallback.
                val errorMessage: String? = error4xxEntity.error?.code?.getUiName(context)
                // Only OLD_VERSION produces feedback: the message is shown through onError, then
                // the view reloads with pullToRefresh true to fetch the server's current terms.
                // Other 4xx codes only hide progress.
                if (error4xxEntity.error?.code == ErrorType.OLD_VERSION) {
                    onError(Throwable(errorMessage))
                    view?.loadData(true)
                }
            }

            override fun onError(throwable: Throwable) {
                hideProgress()
                view?.showLightError(throwable)
            }
        })
    }

    fun submitTermsAndConditions(version: Int) {
        showProgress()
        requestExecutor.execute(apiService.submitTermsAndConditions(version), object : BaseLceResponseCallback<SubmitTermsResultEntity>(this, false, true) {
            override fun onSuccess(result: SubmitTermsResultEntity) {
                hideProgress()
                if (result.success) {
                    view?.agreeTerms()
                } else {
                    // On a false success flag, the returned terms are passed to setData and a
                    // generic server error is shown instead of moving on.
                    setData(result.termsModel)
                    view?.showLightError(Throwable(context.getString(R.string.server_error_common)))
                }
            }
        })
    }

    fun disagreeTermsAndConditions() {
        // Standalone disagree: success sends the view to login, and failure restores the content
        // and shows the error.
        logout(false)
    }

    fun logout() {
        // Registration logout closes the registration flow on both success and failure.
        logout(true)
    }

    private fun logout(isRegistration: Boolean) {
        showProgress()
        logoutService.execute(object : BaseServiceListener<ResultEntity> {
            override fun onSuccess(result: ResultEntity) {
                hideProgress()
                if (isRegistration) {
                    view?.closeRegistration()
                } else {
                    view?.disagreeTerms()
                }
            }

            override fun onError(e: Throwable) {
                hideProgress()
                if (isRegistration) {
                    view?.closeRegistration()
                } else {
                    view?.showContent()
                    view?.showLightError(e)
                }
            }
        })
    }
}
