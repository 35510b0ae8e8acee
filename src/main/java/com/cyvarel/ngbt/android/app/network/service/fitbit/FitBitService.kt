/*
 * Links FitBit to the patient by chaining server calls: fetch the patient settings, enable
 * activity upload, then save the updated settings remotely and locally. Each step starts the next
 * one from its success callback, so the order is fixed. Any failure stops the chain at
 * listener.onError. The listener gets onFitbitConnected on success or when already linked, and
 * onFitbitNotConnected when the upload is refused.
 */
package com.cyvarel.ngbt.android.app.network.service.fitbit

import com.cyvarel.ngbt.android.app.network.api.ApiService
import com.cyvarel.ngbt.android.app.network.entity.FitBitUploadActivitiesBody
import com.cyvarel.ngbt.android.app.network.entity.FitBitUploadEntity
import com.cyvarel.ngbt.android.app.network.entity.PatientSettings
import com.cyvarel.ngbt.android.app.network.entity.SettingsEntity
import com.cyvarel.ngbt.android.app.network.response.ResponseCallback
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor
import com.cyvarel.ngbt.android.app.preference.PatientSettingsPreference
import com.cyvarel.ngbt.android.app.utils.FitbitUtils
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FitBitService @Inject constructor(private val requestExecutor: RequestExecutor,
                                        private val apiService: ApiService,
                                        private val patientSettingsPreference: PatientSettingsPreference) {

    /**
     * Fetches fresh settings first and then applies the SettingsEntity overload to them.
     */
    fun linkFitBit(isLinkStatistics: Boolean = false, listener: FitBitServiceListener?) {
        getPatientSettings(listener, { patientSettings -> linkFitBit(patientSettings, listener, isLinkStatistics) })
    }

    fun linkFitBit(settings: SettingsEntity,
        listener: FitBitServiceListener?,
        isLinkStatistics: Boolean = false) {
        // If the account is not linked, or isLinkStatistics forces it, the upload request is sent.
        // If it is linked and not forced, connected is reported without any request.
        if (!settings.isFitBitLinked || isLinkStatistics) {
            updateUploadActivities(listener, settings)
        } else {
            listener?.onFitbitConnected()
        }
    }

    private fun getPatientSettings(listener: FitBitServiceListener?,
                                   patientSettingsAction: (SettingsEntity) -> Unit) {
        requestExecutor.execute(apiService.getPatientSettings(), object : ResponseCallback<PatientSettings> {
            override fun onSuccess(response: PatientSettings?) {
                val settings = response?.settings
                if (settings != null) {
                    patientSettingsAction.invoke(settings)
                } else {
                    // A missing settings object goes through the same onError path, so the
                    // listener sees it as it would a network failure.
                    onError(NullPointerException("Patient settings data is null"))
                }
            }

            override fun onError(throwable: Throwable) {
                listener?.onError(throwable)
            }
        })
    }

    private fun updateUploadActivities(listener: FitBitServiceListener?, patientSettings: SettingsEntity) {
        requestExecutor.execute(apiService.postUpdateUploadActivities(FitBitUploadActivitiesBody(true)),
            object : ResponseCallback<FitBitUploadEntity> {
                override fun onSuccess(response: FitBitUploadEntity) {
                    // authorizationUrl is read only when isSuccess is false. On success it stays
                    // null and is not used.
                    val authorizationUrl = if (!response.isSuccess) response.authorizationUrl else null
                    if (response.isSuccess) {
                        val wasFitbitActivitiesEnable = patientSettings.isUploadFitbitActivities
                        // Marks upload as enabled in the same settings object that is sent to the
                        // server below.
                        patientSettings.isUploadFitbitActivities = response.isSuccess
                        // FitbitUtils.updateSettings runs only when the upload flag changes from
                        // false to true, not when it was already true.
                        if (!wasFitbitActivitiesEnable) {
                            FitbitUtils.updateSettings(patientSettings)
                        }
                        updatePatientSettings(listener, patientSettings)
                    } else {
                        listener?.onFitbitNotConnected(authorizationUrl)
                    }
                }

                override fun onError(throwable: Throwable) {
                    listener?.onError(throwable)
                }
            })
    }

    private fun updatePatientSettings(listener: FitBitServiceListener?, patientSettings: SettingsEntity) {
        requestExecutor.execute(apiService.updatePatientSettings(patientSettings), object
            : ResponseCallback<PatientSettings> {
            override fun onSuccess(response: PatientSettings) {
                // The settings returned by the server, not the sent copy, are stored locally
                // before the listener is told.
                patientSettingsPreference.saveEntity(response)
                listener?.onFitbitConnected()
            }

            override fun onError(throwable: Throwable) {
                listener?.onError(throwable)
            }
        })
    }
}
