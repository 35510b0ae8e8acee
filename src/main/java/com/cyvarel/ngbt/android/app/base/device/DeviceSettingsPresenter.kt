/*
 * Drives the device settings screen through server requests. Every request goes through
 * `requestExecutor` with a `BaseLceResponseCallback` bound to this presenter. Settings that are
 * loaded or uploaded are saved to preferences, and their steps source is applied before the view
 * gets the result. Account link, revoke and upload-flag calls patch the caller's `SettingsEntity`
 * and usually re-send it through `uploadData`, which hides the progress indicator when its own
 * request completes.
 */
package com.cyvarel.ngbt.android.app.base.device

import android.app.Application
import com.cyvarel.ngbt.android.app.base.presenter.BaseLcePresenter
import com.cyvarel.ngbt.android.app.extensions.EMPTY
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.api.ApiService
import com.cyvarel.ngbt.android.app.network.entity.FitBitUploadActivitiesBody
import com.cyvarel.ngbt.android.app.network.entity.FitBitUploadEntity
import com.cyvarel.ngbt.android.app.network.entity.PatientSettings
import com.cyvarel.ngbt.android.app.network.entity.SettingsEntity
import com.cyvarel.ngbt.android.app.network.response.BaseLceResponseCallback
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor
import com.cyvarel.ngbt.android.app.network.service.token.GetTokenService
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider
import com.cyvarel.ngbt.android.app.utils.FitbitUtils
import com.cyvarel.ngbt.android.app.utils.PedometerUtils
import com.cyvarel.ngbt.android.app.utils.account.AccountRepository
import javax.inject.Inject
import com.cyvarel.ngbt.android.app.network.entity.ResultEntity
import com.cyvarel.ngbt.android.app.network.entity.TokenEntity
import com.cyvarel.ngbt.android.app.network.entity.TokenErrorEntity
import com.cyvarel.ngbt.android.app.network.service.token.GetTokenServiceListener
import com.cyvarel.ngbt.android.app.utils.LogUtils

class DeviceSettingsPresenter<V: DeviceSettingsView> @Inject
constructor(application: Application,
            navigator: Navigator,
            preferenceProvider: PreferenceProvider,
            private val requestExecutor: RequestExecutor,
            private val apiService: ApiService,
            private val getTokenService: GetTokenService,
            internal val accountRepository: AccountRepository) :
        BaseLcePresenter<V>(application, navigator, preferenceProvider) {

    fun loadData() {
        showLoading(false)
        // On success the order is: persist the settings, apply the steps source, then pass the
        // result to the base callback.
        requestExecutor.execute(apiService.getPatientSettings(), object: BaseLceResponseCallback<PatientSettings>(this, false) {
            override fun onSuccess(result: PatientSettings) {
                savePatientSettings(result)
                handleStepsSourceType(result)
                super.onSuccess(result)
            }
        })
    }

    // Unlike `loadData`, success skips `super.onSuccess` and delivers through `setData` and
    // `hideProgress` directly. With `isNeedRefreshToken` true, delivery is left to `refreshToken`.
    fun uploadData(settings: SettingsEntity, isNeedRefreshToken: Boolean = false) {
        showProgress()
        val request = apiService.updatePatientSettings(settings)
        requestExecutor.execute(request, object: BaseLceResponseCallback<PatientSettings>(this, false) {
            override fun onSuccess(result: PatientSettings) {
                savePatientSettings(result)
                handleStepsSourceType(result)
                if (isNeedRefreshToken) {
                    refreshToken(result)
                } else {
                    setData(result)
                    hideProgress()
                }
            }

            // The message may be null. Progress is hidden here because the success path's
            // `hideProgress` never runs.
            override fun onError(throwable: Throwable) {
                view?.uploadDataError(throwable.message)
                hideProgress()
            }
        })
    }

    internal fun refreshToken(result: PatientSettings) {
        val authCredentials = accountRepository.getAuthCredentials()
        val username = authCredentials?.login ?: String.EMPTY
        val password = authCredentials?.password ?: String.EMPTY
        getTokenService.execute(username, password) { object: GetTokenServiceListener {
            override fun onSuccess(tokenEntity: TokenEntity) {
                accountRepository.setApiToken(tokenEntity.authToken)
                setData(result)
                hideProgress()
            }

            override fun onError(errorMessage: String?, error: TokenErrorEntity?) {
                LogUtils.e("Refresh token error", errorMessage ?: error?.code?.toString())
                setData(result)
                hideProgress()
            }
        }
        }
    }

    // Posts the wanted upload flag. The reply, together with the settings to patch and whether to
    // announce the outcome, goes to `onUpdateUploadActivitiesResult`.
    fun updateFitbitStatistics(isChecked: Boolean, patientSettings: PatientSettings?, showMessage: Boolean) {
        showProgress()
        val body = FitBitUploadActivitiesBody(isChecked)
        requestExecutor.execute(apiService.postUpdateUploadActivities(body), object: BaseLceResponseCallback<FitBitUploadEntity>(this, false, true) {
            override fun onSuccess(result: FitBitUploadEntity) {
                onUpdateUploadActivitiesResult(result, patientSettings, isChecked, showMessage)
            }
        })
    }

    internal fun onUpdateUploadActivitiesResult(uploadResult: FitBitUploadEntity,
                                                patientSettings: PatientSettings?,
                                                isChecked: Boolean,
                                                showMessage: Boolean) {
        // With no view attached, the reply is dropped: nothing is patched or uploaded.
        if (isViewAttached) {
            patientSettings?.settings?.let {
                // Worked example: with `isChecked` true and `isSuccess` false, the flag becomes
                // false and is uploaded as false. The else branch below then offers authorization.
                it.isUploadFitbitActivities = uploadResult.isSuccess && isChecked
                updateSettingsForFitbit(it)
                // `uploadData` shows progress again and hides it when its request completes. The
                // success branch below does not hide progress itself.
                uploadData(it)
            }
            if (uploadResult.isSuccess) {
                if (showMessage) {
                    view?.showFitbitLinkStatus(isChecked)
                }
            } else {
                // A null `authorizationUrl` skips authorization, and only progress is hidden.
                uploadResult.authorizationUrl?.let { view?.authorizeFitbit(it) }
                hideProgress()
            }
        }
    }

    // The view hears the outcome first. The flag is cleared and `updateSettingsForFitbit` runs
    // only on success, but the settings are uploaded in both cases. A failed revoke therefore
    // re-sends the unchanged settings.
    fun revokeFitBit(patientSettings: PatientSettings) {
        showProgress()
        requestExecutor.execute(apiService.revokeFitBit(), object: BaseLceResponseCallback<FitBitUploadEntity>(this, false, true) {
            override fun onSuccess(result: FitBitUploadEntity) {
                view?.showFitbitRevokeStatus(result.isSuccess)
                patientSettings.settings?.let {
                    if (result.isSuccess) {
                        it.isUploadFitbitActivities = false
                        updateSettingsForFitbit(it)
                    }
                    uploadData(it)
                }
            }
        })
    }

    fun revokeMyzone(settings: SettingsEntity) {
        showProgress()
        // Any success reply, including a null body, is shown as revoked. `isMyzoneLinked` is
        // cleared only on the passed object, and no upload follows.
        requestExecutor.execute(apiService.revokeMyzoneAccount(), object: BaseLceResponseCallback<ResultEntity?>(this, false, true) {
            override fun onSuccess(result: ResultEntity?) {
                view?.showMyzoneRevokeStatus(true)
                settings.isMyzoneLinked = false
                hideProgress()
            }
        })
    }

    // Storing false makes the next `handleStepsSourceType` call compute `needStartStepService` as
    // true.
    fun clearPedometerSettings() {
        preferenceProvider.pedometer.setPedometerServiceCanceled(false)
    }

    // Null settings are ignored.
    fun updateSettingsForFitbit(settings: SettingsEntity?) {
        settings?.let { FitbitUtils.updateSettings(it) }
    }

    internal fun savePatientSettings(patientSettings: PatientSettings) {
        preferenceProvider.patientSettings.saveEntity(patientSettings)
    }

    internal fun handleStepsSourceType(patientSettings: PatientSettings) {
        // Worked example: if the pedometer service is stored as canceled, `needStartStepService`
        // is false. The settings' `stepsSource`, which may be null, is passed through unchanged.
        val needStartStepService = !preferenceProvider.pedometer.isPedometerServiceCanceled()
        PedometerUtils.handleStepsSourceType(context, patientSettings.settings?.stepsSource, needStartStepService)
    }
}
