/*
 * Drives the weight screen. loadData fetches patient details and weight records together, caches
 * the patient and passes the result to the view. Toggling Fitbit upload is a chain.
 * updateUploadFitbitRecords sends the flag, and TrackWeightUpdateFitbitCallback then either asks
 * the view for authorization or calls loadPatientSettings. TrackWeightPatientSettingsCallback then
 * caches the settings and notifies the view.
 */
package com.cyvarel.ngbt.android.app.weight.track

import android.app.Application
import com.cyvarel.ngbt.android.app.base.presenter.BaseLcePresenter
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.api.ApiService
import com.cyvarel.ngbt.android.app.network.entity.FitbitUploadRecordsBody
import com.cyvarel.ngbt.android.app.network.entity.PatientSettings
import com.cyvarel.ngbt.android.app.network.response.data.WeightResponseData
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider
import com.cyvarel.ngbt.android.app.utils.rxjava.ZipRequestsUtils
import javax.inject.Inject

class TrackWeightPresenter @Inject constructor(
    application: Application,
    navigator: Navigator,
    preferenceProvider: PreferenceProvider,
    private val requestExecutor: RequestExecutor,
    private val apiService: ApiService
) : BaseLcePresenter<TrackWeightView>(application, navigator, preferenceProvider) {

    /**
     * Both requests are zipped so the callback runs once with both results. reportErrors is set
     * from pullToRefresh, so a resume load (false) and a swipe load (true) configure the base
     * callback differently.
     */
    fun loadData(pullToRefresh: Boolean) {
        showLoading(pullToRefresh)

        val patientDetailsRequest = apiService.getPatientDetails()
        val weightRecordsRequest = apiService.getPatientWeights()

        requestExecutor.executeZip(
            request = ZipRequestsUtils.zipSingleRequests(patientDetailsRequest, weightRecordsRequest),
            onResponseCallback = TrackWeightLoadDataCallback(
                weightPresenter = this,
                pullToRefresh = pullToRefresh,
                basePresenter = this,
                reportErrors = pullToRefresh
            )
        )
    }

    /**
     * The patient entity is saved before setData, so the stored copy is current when the view
     * renders; a null entity is passed to saveEntity unchanged.
     */
    internal fun onDataReceived(data: WeightResponseData) {
        // Update patient entity locally
        preferenceProvider.patient.saveEntity(data.patientEntity)

        setData(data)
    }

    /**
     * The progress shown here stays up across the whole chain. The update callback hides it on an
     * unsuccessful result, and the settings callback hides it after the settings arrive.
     */
    fun updateUploadFitbitRecords(isChecked: Boolean) {
        showProgress()

        val body = FitbitUploadRecordsBody(isChecked)

        requestExecutor.execute(
            request = apiService.updateUploadFitBitRecords(body),
            callback = TrackWeightUpdateFitbitCallback(
                weightPresenter = this,
                isChecked = isChecked,
                basePresenter = this,
                reportErrors = true
            )
        )
    }

    internal fun savePatientSettings(patientSettings: PatientSettings) =
        preferenceProvider.patientSettings.saveEntity(patientSettings)

    /**
     * Called by the update callback after the server accepts the change; isChecked is carried
     * along so the view learns the final state.
     */
    internal fun loadPatientSettings(isChecked: Boolean) {
        requestExecutor.execute(
            request = apiService.getPatientSettings(),
            callback = TrackWeightPatientSettingsCallback(
                weightPresenter = this,
                isChecked = isChecked,
                basePresenter = this,
                reportErrors = true
            )
        )
    }
}
