/*
 * Ends the Fitbit toggle chain. On success it stores the fetched patient settings, hides the
 * progress that updateUploadFitbitRecords showed, and tells the view the new upload state, which
 * makes the fragment reload the weight screen.
 */
package com.cyvarel.ngbt.android.app.weight.track

import com.cyvarel.ngbt.android.app.base.presenter.BaseLcePresenter
import com.cyvarel.ngbt.android.app.network.entity.PatientSettings
import com.cyvarel.ngbt.android.app.network.response.BaseLceResponseCallback

class TrackWeightPatientSettingsCallback(
    private val weightPresenter: TrackWeightPresenter,
    private val isChecked: Boolean,
    basePresenter: BaseLcePresenter<TrackWeightView>,
    reportErrors: Boolean) : BaseLceResponseCallback<PatientSettings>(
    basePresenter,
    hideProgress = reportErrors
) {

    override fun onSuccess(result: PatientSettings) {
        weightPresenter.savePatientSettings(result)

        weightPresenter.hideProgress()

        weightPresenter.view?.onFitbitRecordsUploadStatusChanged(isChecked)
    }

}
