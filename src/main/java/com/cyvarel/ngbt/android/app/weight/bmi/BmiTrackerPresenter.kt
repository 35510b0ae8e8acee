/*
 * Loads BMI info from the API and gives the view the BMI range legend. loadData shows the loading
 * state, runs the request through the request executor and, on success, lets the base callback
 * handle the result before building the legend. The legend comes only from the BmiRange constants
 * and resources, not from the response.
 */
package com.cyvarel.ngbt.android.app.weight.bmi

import android.app.Application
import androidx.core.content.ContextCompat
import com.cyvarel.ngbt.android.app.base.presenter.BaseLcePresenter
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.api.ApiService
import com.cyvarel.ngbt.android.app.network.entity.BmiEntity
import com.cyvarel.ngbt.android.app.network.response.BaseLceResponseCallback
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider
import com.cyvarel.ngbt.android.app.weight.bmi.adapter.BmiRangeData
import javax.inject.Inject

class BmiTrackerPresenter @Inject constructor(
        application: Application,
        navigator: Navigator,
        preferenceProvider: PreferenceProvider,
        private val requestExecutor: RequestExecutor,
        private val apiService: ApiService
) : BaseLcePresenter<BmiTrackerView>(application, navigator, preferenceProvider) {

    fun loadData(pullToRefresh: Boolean) {
        // pullToRefresh goes both to showLoading and to the callback, so both see the same kind of
        // load.
        showLoading(pullToRefresh)
        requestExecutor.execute(
                apiService.getBMIInfo(),
                object : BaseLceResponseCallback<BmiEntity>(this, pullToRefresh) {
                    override fun onSuccess(result: BmiEntity) {
                        // The base callback handles the result first; the legend is built only
                        // after a successful response.
                        super.onSuccess(result)
                        setBmiRangeGroupData()
                    }
                }
        )
    }

    /**
     * Does nothing when no view is attached. Otherwise it produces five entries, one per BmiRange,
     * in declaration order.
     */
    fun setBmiRangeGroupData() {
        view?.apply {
            setBmiRangeData(
                    BmiRange.values().map {
                        BmiRangeData(
                                color = ContextCompat.getColor(context, it.colorRes),
                                name = context.getString(it.nameRes),
                                value = context.getString(it.rangeRes, *it.rangeArgs.toTypedArray())
                        )
                    }
            )
        }
    }
}
