/*
 * Sends a new weight reading for the chosen date to the server. When the reading came from a
 * Bluetooth scale, it also makes sure the stored patient settings name a Bluetooth scales type.
 * updateWeight shows progress and posts the weight. Its success callback either finishes at once
 * or hands off to checkPatientSettingsScaleType, which may send a second, settings request through
 * updatePatientSettingsScaleType. Every path ends by hiding progress and telling the view of
 * success or error, and selectedDate must be set before updateWeight because it becomes the
 * measurement date.
 */
package com.cyvarel.ngbt.android.app.weight.child.update

import android.app.Application

import com.cyvarel.ngbt.android.app.base.presenter.BaseMvpPresenter
import com.cyvarel.ngbt.android.app.extensions.toCalendar
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.api.ApiService
import com.cyvarel.ngbt.android.app.network.entity.PatientSettings
import com.cyvarel.ngbt.android.app.network.entity.ResultEntity
import com.cyvarel.ngbt.android.app.network.entity.ScalesType
import com.cyvarel.ngbt.android.app.network.entity.SettingsEntity
import com.cyvarel.ngbt.android.app.network.entity.UpdateWeightBody
import com.cyvarel.ngbt.android.app.network.entity.WeightSourceType
import com.cyvarel.ngbt.android.app.network.response.ResponseCallback
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider

import java.util.Calendar
import java.util.Date

import javax.inject.Inject

class UpdateWeightPresenter @Inject
constructor(application: Application,
            navigator: Navigator,
            preferenceProvider: PreferenceProvider,
            private val requestExecutor: RequestExecutor,
            private val apiService: ApiService)
    : BaseMvpPresenter<UpdateWeightView>(application, navigator, preferenceProvider) {

    // The date sent with the next weight update; it starts at the current moment and is read only
    // when updateWeight builds its body.
    var selectedDate: Calendar = Calendar.getInstance()

    // Earliest selectable date, worked out again on every read: the patient's stored registration
    // date, or the current moment when none is stored.
    val minDate: Calendar
        get() {
            val registrationDate = preferenceProvider.patientSettings.registrationDate
            return (registrationDate ?: Date()).toCalendar()
        }

    fun updateWeight(weight: Double, weightSourceType: WeightSourceType) {
        showProgress()
        val body = UpdateWeightBody(weight,
                weightSourceType,
                preferenceProvider.patientSettings.measurementUnitType,
                selectedDate.time)
        requestExecutor.execute(apiService.updatePatientWeight(body), object : ResponseCallback<ResultEntity> {
            override fun onSuccess(response: ResultEntity) {
                // Bluetooth readings keep progress visible here because the settings check may
                // start a second request, and that check hides progress itself on each of its
                // paths.
                if (weightSourceType.isBluetoothScales) {
                    checkPatientSettingsScaleType(weightSourceType)
                    return
                }
                hideProgress()
                view?.updateWeightSuccess(weightSourceType)
            }

            override fun onError(throwable: Throwable) {
                hideProgress()
                view?.updateWeightError()
            }
        })
    }

    /**
     * If the [SettingsEntity] scales type is not a Bluetooth scale, change it to the scales from which the weight was updated
     *
     * @param weightSourceType - weight source type
     */
    private fun checkPatientSettingsScaleType(weightSourceType: WeightSourceType) {
        val settings = preferenceProvider.patientSettings.settings

        // With no stored settings, or a scales type that is already Bluetooth, there is nothing to
        // change, so the flow finishes as a plain success.
        if (settings == null || settings.scalesType.isBluetoothScales) {
            hideProgress()
            view?.updateWeightSuccess(weightSourceType)
            return
        }

        // Only WEIGHT_GURUS maps to its own scales type; every other Bluetooth source becomes
        // ALLURION.
        val type: ScalesType = when (weightSourceType) {
            WeightSourceType.WEIGHT_GURUS -> ScalesType.WEIGHT_GURUS
            else -> ScalesType.ALLURION
        }
        // The cached settings object is changed in place and then sent as the request body.
        settings.scalesType = type

        updatePatientSettingsScaleType(settings, weightSourceType)
    }

    private fun updatePatientSettingsScaleType(settings: SettingsEntity, weightSourceType: WeightSourceType) {
        requestExecutor.execute(apiService.updatePatientSettings(settings), object : ResponseCallback<PatientSettings> {
            override fun onSuccess(response: PatientSettings) {
                // The settings returned by the server replace the stored ones, so later reads of
                // patientSettings see the new scales type.
                preferenceProvider.patientSettings.saveEntity(response)
                view?.updateWeightSuccess(weightSourceType)
                hideProgress()
            }

            override fun onError(throwable: Throwable) {
                hideProgress()
                view?.updateWeightError()
            }
        })
    }
}
