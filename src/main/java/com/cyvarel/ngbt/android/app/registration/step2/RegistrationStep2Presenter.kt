/*
 * Drives the second registration step: it sends the name, email and caregiver fields to the
 * server, and it can log out of registration. Each call shows progress first and hides it in both
 * the success and error callbacks before it tells the view. After a successful submit, the
 * submitted email and the returned token go to the account repository before the view moves on.
 * View calls use a safe call, so they are skipped when no view is attached.
 */
package com.cyvarel.ngbt.android.app.registration.step2

import android.app.Application

import com.cyvarel.ngbt.android.app.base.presenter.BaseMvpPresenter
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.api.ApiService
import com.cyvarel.ngbt.android.app.network.entity.ResultEntity
import com.cyvarel.ngbt.android.app.network.entity.TokenEntity
import com.cyvarel.ngbt.android.app.network.entity.registration.RegistrationStepTwoEntity
import com.cyvarel.ngbt.android.app.network.entity.requestModel.registration.RegistrationStepTwoRequest
import com.cyvarel.ngbt.android.app.network.response.ResponseCallback
import com.cyvarel.ngbt.android.app.network.service.BaseServiceListener
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor
import com.cyvarel.ngbt.android.app.network.service.logout.LogoutService
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider
import com.cyvarel.ngbt.android.app.utils.CrashlyticsReportCustomizationUtils
import com.cyvarel.ngbt.android.app.utils.account.AccountRepository

import javax.inject.Inject

/**
 * A presenter for [RegistrationStep2View].
 */
class RegistrationStep2Presenter @Inject constructor(
        application: Application,
        navigator: Navigator,
        preferenceProvider: PreferenceProvider,
        private val requestExecutor: RequestExecutor,
        private val apiService: ApiService,
        private val logoutService: LogoutService,
        private val accountRepository: AccountRepository
) : BaseMvpPresenter<RegistrationStep2View>(application, navigator, preferenceProvider) {

    fun submitStepTwo(firstName: String?, lastName: String?, email: String?, caregiverName: String?) {
        showProgress()

        // The request is kept so that the email saved later is the one that was sent, not one read
        // back from the response.
        val request = RegistrationStepTwoRequest(firstName, lastName, email, caregiverName)

        requestExecutor.execute(apiService.submitRegistrationStepTwo(request), object : ResponseCallback<RegistrationStepTwoEntity> {
            override fun onSuccess(response: RegistrationStepTwoEntity) {
                hideProgress()
                // Progress is hidden before saving, and moveToNextStep is passed as the completion
                // block, so navigation waits for the repository when data is saved.
                saveData(request.email, response.token, {
                    view?.moveToNextStep(response)
                })
            }

            override fun onError(throwable: Throwable?) {
                hideProgress()
                view?.showError(throwable)
            }
        })
    }

    /**
     * Both branches return Unit, and the Crashlytics user id is set only when both an email and a
     * token are present.
     */
    private fun saveData(email: String?, tokenEntity: TokenEntity?, onCompleteBlock: () -> Unit) =
            if (email != null && tokenEntity != null) {
                accountRepository.updateEmail(email, tokenEntity.authToken, onCompleteBlock)
                CrashlyticsReportCustomizationUtils.addUserIdToCrashlytics(email)
            } else {
                // With no email or token, nothing is stored, but the block still runs at once so
                // the flow moves on.
                onCompleteBlock()
            }

    fun logout() {
        showProgress()
        logoutService.execute(object : BaseServiceListener<ResultEntity> {
            override fun onSuccess(result: ResultEntity) {
                hideProgress()
                view?.closeRegistration()
            }

            override fun onError(throwable: Throwable?) {
                hideProgress()
                view?.showError(throwable)
            }
        })
    }
}
