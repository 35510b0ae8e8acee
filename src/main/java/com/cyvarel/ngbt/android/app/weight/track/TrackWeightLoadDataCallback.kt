/*
 * Receives the zipped result of the patient details and weight records requests and hands it to
 * the presenter as WeightResponseData. Error handling stays in BaseLceResponseCallback, which gets
 * reportErrors as its pullToRefresh argument.
 */
package com.cyvarel.ngbt.android.app.weight.track

import com.cyvarel.ngbt.android.app.base.presenter.BaseLcePresenter
import com.cyvarel.ngbt.android.app.network.response.BaseLceResponseCallback
import com.cyvarel.ngbt.android.app.network.response.data.WeightResponseData

class TrackWeightLoadDataCallback(
    private val weightPresenter: TrackWeightPresenter,
    private val pullToRefresh: Boolean,
    basePresenter: BaseLcePresenter<TrackWeightView>,
    reportErrors: Boolean
) : BaseLceResponseCallback<List<Any>>(
    basePresenter,
    pullToRefresh = reportErrors
) {

    override fun onSuccess(result: List<Any>) {
        weightPresenter.onDataReceived(WeightResponseData(result))
    }

}
