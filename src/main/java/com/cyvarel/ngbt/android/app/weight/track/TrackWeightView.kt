/*
 * Adds progress handling and two Fitbit hooks to the loading-content-error view: opening an
 * authorization page and reporting a saved upload setting.
 */
package com.cyvarel.ngbt.android.app.weight.track

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView
import com.cyvarel.ngbt.android.app.base.ProgressView
import com.cyvarel.ngbt.android.app.network.response.data.WeightResponseData

interface TrackWeightView : MvpLceView<WeightResponseData>, ProgressView {

    fun authorizeFitbit(authorizationUrl: String)

    fun onFitbitRecordsUploadStatusChanged(isUpload: Boolean)

}
