/*
 * Handles the server's answer to a Fitbit upload change. On success it moves on to loading patient
 * settings with progress still shown. Otherwise it hides progress and, if an authorization URL
 * came back, asks the view to open it.
 */
package com.cyvarel.ngbt.android.app.weight.track

import com.cyvarel.ngbt.android.app.base.presenter.BaseLcePresenter
import com.cyvarel.ngbt.android.app.network.entity.FitBitUploadEntity
import com.cyvarel.ngbt.android.app.network.response.BaseLceResponseCallback

class TrackWeightUpdateFitbitCallback(
    private val weightPresenter: TrackWeightPresenter,
    private val isChecked: Boolean,
    basePresenter: BaseLcePresenter<TrackWeightView>,
    reportErrors: Boolean
) : BaseLceResponseCallback<FitBitUploadEntity>(
    basePresenter,
    hideProgress = reportErrors
) {

    override fun onSuccess(result: FitBitUploadEntity) {
        if (result.isSuccess) {
            weightPresenter.loadPatientSettings(isChecked)
        } else {
            weightPresenter.hideProgress()

            result.authorizationUrl?.let {
                weightPresenter.view?.authorizeFitbit(it)
            }
        }
    }

}
