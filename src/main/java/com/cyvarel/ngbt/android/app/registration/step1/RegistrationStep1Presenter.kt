/*
 * Runs the first registration step, which sends the security code, password and a generated device
 * id to the server and handles the reply. On success the returned user entity is saved, and an
 * account may also be stored. Only after that does the view get a step-two request prefilled from
 * the response. An invalid white-label prefix is reported to the view separately from all other
 * errors, and every outcome hides the progress that showProgress started.
 */
package com.cyvarel.ngbt.android.app.registration.step1

import android.app.Application
import com.cyvarel.ngbt.android.app.base.presenter.BaseMvpPresenter
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.api.ApiService
import com.cyvarel.ngbt.android.app.network.entity.registration.RegistrationStepOneEntity
import com.cyvarel.ngbt.android.app.network.entity.requestModel.registration.RegistrationStepOneRequest
import com.cyvarel.ngbt.android.app.network.entity.requestModel.registration.RegistrationStepTwoRequest
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor
import com.cyvarel.ngbt.android.app.password.forgot.ResponseCallbackWithHandleInvalidWl
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider
import com.cyvarel.ngbt.android.app.utils.AppUtils
import com.cyvarel.ngbt.android.app.utils.account.AccountRepository
import com.cyvarel.ngbt.android.app.utils.json.mapper.JsonMapper
import javax.inject.Inject

class RegistrationStep1Presenter @Inject constructor(
        application: Application,
        navigator: Navigator,
        preferenceProvider: PreferenceProvider,
        private val requestExecutor: RequestExecutor,
        private val apiService: ApiService,
        private val jsonMapper: JsonMapper,
        private val accountRepository: AccountRepository
) : BaseMvpPresenter<RegistrationStep1View>(application, navigator, preferenceProvider) {

    fun submitStepOne(securityCode: String, password: String) {
        showProgress()

        // The mobile name is a device UUID that AppUtils builds from the application context, not
        // a name the user entered.
        val request = RegistrationStepOneRequest(
                code = securityCode,
                password = password,
                mobileName = AppUtils.generateDeviceUUID(context)
        )

        requestExecutor.execute(
                apiService.submitRegistrationStepOne(request),
                object : ResponseCallbackWithHandleInvalidWl<RegistrationStepOneEntity>(jsonMapper) {
                    override fun onSuccess(response: RegistrationStepOneEntity) {
                        hideProgress()

                        // Navigation is passed as the completion block, so the view moves on only
                        // when saveData invokes it, not directly after the response arrives.
                        saveData(response, password) {
                            moveToNextStep(response)
                        }
                    }

                    override fun onInvalidWlError(wlPrefix: String) {
                        hideProgress()
                        view?.showInvalidWl(wlPrefix)
                    }

                    override fun onOtherError(throwable: Throwable?) {
                        hideProgress()
                        view?.showError(throwable)
                    }
                }
        )
    }

    /**
     * The user entity is always saved. addAccount is called only when the response carries both an
     * email and a token; otherwise the completion block runs right away.
     */
    private fun saveData(entity: RegistrationStepOneEntity, password: String, onCompleteBlock: () -> Unit) {
        preferenceProvider.user.saveEntity(entity.user)

        val email = entity.email
        // The values are copied into locals so the null check smart-casts them for the call below.
        val token = entity.token
        if (email != null && token != null) {
            accountRepository.addAccount(
                    email = email,
                    password = password,
                    token = token.authToken,
                    onCompleteBlock = onCompleteBlock
            )
        } else onCompleteBlock()
    }

    private fun moveToNextStep(entity: RegistrationStepOneEntity) {
        val request = RegistrationStepTwoRequest(
                firstName = entity.firstName,
                lastName = entity.lastName,
                email = entity.email,
                caregiverName = null
        )
        view?.moveToNextStep(request)
    }
}
