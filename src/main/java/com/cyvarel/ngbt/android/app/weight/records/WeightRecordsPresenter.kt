/*
 * Loads and edits the weight history for WeightRecordsFragment. loadData zips a patient details
 * request with one page of weights, so the header metrics and the list arrive together.
 * loadMoreWeightRecords fetches only further pages of weights. updateWeight posts an edited entry
 * as a manual reading and reports back through the view's success or error hook, leaving the
 * reload to the fragment.
 */
package com.cyvarel.ngbt.android.app.weight.records

import android.app.Application

import com.cyvarel.ngbt.android.app.base.presenter.BaseLcePresenter
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.api.ApiService
import com.cyvarel.ngbt.android.app.network.entity.ResultEntity
import com.cyvarel.ngbt.android.app.network.entity.UpdateWeightBody
import com.cyvarel.ngbt.android.app.network.entity.WeightEntity
import com.cyvarel.ngbt.android.app.network.entity.WeightSourceType
import com.cyvarel.ngbt.android.app.network.response.BaseLceResponseCallback
import com.cyvarel.ngbt.android.app.network.response.ResponseCallback
import com.cyvarel.ngbt.android.app.network.response.data.WeightResponseData
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider
import com.cyvarel.ngbt.android.app.utils.rxjava.ZipRequestsUtils
import com.cyvarel.ngbt.android.app.weight.child.metrics.WeightMetricsData

import javax.inject.Inject

class WeightRecordsPresenter @Inject
constructor(application: Application,
            navigator: Navigator,
            preferenceProvider: PreferenceProvider,
            private val requestExecutor: RequestExecutor,
            private val apiService: ApiService)
    : BaseLcePresenter<WeightRecordsView>(application, navigator, preferenceProvider) {

    fun loadData(pullToRefresh: Boolean, skip: Int, take: Int) {
        showLoading(pullToRefresh)
        // The zipped result is an untyped list, which WeightResponseData unpacks into patient
        // details and weight records. BaseLceResponseCallback is given the pull-to-refresh flag
        // along with this presenter.
        @Suppress("Unchecked_cast")
        requestExecutor.executeZip(ZipRequestsUtils.zipSingleRequests(
                apiService.getPatientDetails(),
                apiService.getPatientWeights(skip, take)),
                object : BaseLceResponseCallback<List<Any>>(this, pullToRefresh) {
                    override fun onSuccess(result: List<Any>) {
                        onDataReceived(WeightResponseData(result))
                    }
                })
    }

    private fun onDataReceived(data: WeightResponseData) {
        // Metrics are set only when patient details came back, while the records are passed to
        // setData in either case.
        data.patientEntity?.let {
            // metrics data
            view?.setMetricsData(WeightMetricsData(it))
        }
        // weight records
        setData(data.weightRecords)
    }


    fun loadMoreWeightRecords(skip: Int, take: Int) {
        // Paging uses the base callback with no refresh flag and no patient request, so the header
        // metrics stay as they were.
        requestExecutor.execute(apiService.getPatientWeights(skip, take), BaseLceResponseCallback(this))
    }

    fun updateWeight(weightEntity: WeightEntity) {
        showProgress()
        // Edits are always sent as MANUAL, with the stored measurement unit type and the entry's
        // own date.
        val body = UpdateWeightBody(weightEntity.value, WeightSourceType.MANUAL, preferenceProvider.patientSettings.measurementUnitType, weightEntity.date)
        requestExecutor.execute(apiService.updatePatientWeight(body), object : ResponseCallback<ResultEntity> {
            override fun onSuccess(response: ResultEntity) {
                hideProgress()
                view?.onUpdateWeightRecordSuccess()
            }

            override fun onError(throwable: Throwable) {
                hideProgress()
                view?.onUpdateWeightRecordError()
            }
        })
    }
}
