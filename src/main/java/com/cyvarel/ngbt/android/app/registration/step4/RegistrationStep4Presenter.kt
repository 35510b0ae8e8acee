/*
 * Runs the fourth registration step. loadData fetches patient settings, fills in a default
 * country, state and local time zone, then passes them to the view. uploadData submits the
 * step-four request and, only if the server accepts it, saves the edited settings in a second
 * call. The account is marked authorized only after both calls succeed. Each flow shows progress
 * first and hides it again on the outcomes its callbacks handle.
 */
package com.cyvarel.ngbt.android.app.registration.step4

import android.app.Application
import com.cyvarel.ngbt.android.app.base.presenter.BaseLcePresenter
import com.cyvarel.ngbt.android.app.events.SuccessfulLoginEvent
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.api.ApiService
import com.cyvarel.ngbt.android.app.network.entity.Country
import com.cyvarel.ngbt.android.app.network.entity.PatientSettings
import com.cyvarel.ngbt.android.app.network.entity.ResultEntity
import com.cyvarel.ngbt.android.app.network.entity.SettingsEntity
import com.cyvarel.ngbt.android.app.network.entity.StateEntity
import com.cyvarel.ngbt.android.app.network.entity.registration.RegistrationStepFourEntity
import com.cyvarel.ngbt.android.app.network.entity.requestModel.registration.RegistrationStepFourRequest
import com.cyvarel.ngbt.android.app.network.response.BaseLceResponseCallback
import com.cyvarel.ngbt.android.app.network.service.BaseServiceListener
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor
import com.cyvarel.ngbt.android.app.network.service.logout.LogoutService
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider
import com.cyvarel.ngbt.android.app.utils.WhiteLabelUtils
import com.cyvarel.ngbt.android.app.utils.account.AccountRepository
import com.cyvarel.ngbt.android.app.utils.timezone.TimeZoneSynchronizator
import de.greenrobot.event.EventBus
import javax.inject.Inject

/**
 * accountRepository is internal rather than private, so other code in the same module can read it.
 */
class RegistrationStep4Presenter @Inject constructor(application: Application, navigator: Navigator,
                                                     preferenceProvider: PreferenceProvider, private val requestExecutor: RequestExecutor,
                                                     private val apiService: ApiService, private val logoutService: LogoutService,
                                                     internal val accountRepository: AccountRepository, private val timeZoneSynchronizator: TimeZoneSynchronizator) :
        BaseLcePresenter<RegistrationStep4View>(application, navigator, preferenceProvider) {

    fun loadData() {
        showLoading(false)
        requestExecutor.execute(apiService.getPatientSettings(), object : BaseLceResponseCallback<PatientSettings>(this) {
            override fun onSuccess(result: PatientSettings) {
                // The three defaults change the fetched object in place, so they must run before
                // setData for the view to receive the prefilled settings.
                setDefaultCountry(result)
                setDefaultState(result)
                setLocalTimezone(result)
                setData(result)
            }
        })
    }

    /**
     * The settings are not sent with the request; they are saved only after the step-four
     * submission is accepted.
     */
    fun uploadData(request: RegistrationStepFourRequest, settings: SettingsEntity, isLastRegistrationStep: Boolean) {
        showProgress()
        requestExecutor.execute(apiService.submitRegistrationStepFour(request), object : BaseLceResponseCallback<RegistrationStepFourEntity>(this, hideProgress = true) {
            override fun onSuccess(result: RegistrationStepFourEntity) {
                // A rejected submission still arrives in onSuccess, so progress is hidden here by
                // hand because no second call follows.
                if (result.isSuccess) {
                    // Progress stays visible across this chained call and is hidden only in its
                    // callback.
                    updatePatientSettings(settings, isLastRegistrationStep)
                } else {
                    hideProgress()
                    view?.uploadDataError()
                }
            }
        })
    }

    private fun updatePatientSettings(settings: SettingsEntity, isLastRegistrationStep: Boolean) {
        requestExecutor.execute(apiService.updatePatientSettings(settings), object : BaseLceResponseCallback<PatientSettings>(this, hideProgress = true) {
            override fun onSuccess(result: PatientSettings) {
                // The account is marked authorized only here, after both the submission and the
                // settings save have succeeded.
                accountRepository.setUserAuthorized(true)
                // Posting the event as sticky lets subscribers that register later still receive
                // it.
                EventBus.getDefault().postSticky(SuccessfulLoginEvent())
                hideProgress()
                view?.uploadDataSuccess(isLastRegistrationStep)
            }
        })
    }


    /**
     * On success the registration flow is closed; on failure it stays open and the error is shown.
     */
    fun logout() {
        showProgress()
        logoutService.execute(object : BaseServiceListener<ResultEntity> {
            override fun onSuccess(result: ResultEntity) {
                hideProgress()
                view?.closeRegistration()
            }

            override fun onError(t: Throwable?) {
                hideProgress()
                view?.showError(t, false)
            }
        })
    }

    private fun setDefaultCountry(patientSettings: PatientSettings) {
        // If the list is null or has no "UnitedStates" entry, country is null and the assignment
        // below overwrites any country already set with null.
        val country: Country? = patientSettings.countryList?.firstOrNull { it.key == "UnitedStates" }
        patientSettings.apply {
            // When settings is null, nothing is assigned.
            settings?.country = country
        }
    }

    private fun setDefaultState(patientSettings: PatientSettings) {
        // Unlike the country, the state default applies only when isFFC is true, and a missing
        // "Alabama" entry leaves the existing state untouched.
        if (WhiteLabelUtils.isFFC()) {
            val state: StateEntity? = patientSettings.stateList?.firstOrNull { it.key == "Alabama" }
            state?.let {
                patientSettings.apply {
                    settings?.state = it
                }
            }
        }
    }

    private fun setLocalTimezone(patientSettings: PatientSettings) {
        // A null result keeps the time zone that came from the server.
        val localTimezone = timeZoneSynchronizator.getCurrentTimeZone(patientSettings)
        localTimezone?.apply {
            patientSettings.settings?.apply {
                timeZone = localTimezone
            }
        }
    }
}
