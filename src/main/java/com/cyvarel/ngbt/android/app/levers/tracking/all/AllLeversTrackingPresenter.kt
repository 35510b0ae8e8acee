/*
 * Loads tracking data for every lever on a given day and passes it to the shared LCE callback,
 * sorted by each entry's order. The day is formatted with DateUtils' day format before it goes to
 * apiService.getLeversDataByDate. requestExecutor runs the request, and the latest Disposable is
 * kept so each new load first disposes the one before it. reloadData from the base presenter
 * routes into the same loadData path.
 */
package com.cyvarel.ngbt.android.app.levers.tracking.all

import android.app.Application

import com.cyvarel.ngbt.android.app.levers.tracking.base.BaseLeverTrackingPresenter
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.api.ApiService
import com.cyvarel.ngbt.android.app.network.entity.levers.LeverTrackingEntity
import com.cyvarel.ngbt.android.app.network.entity.levers.LeverType
import com.cyvarel.ngbt.android.app.network.response.BaseLceResponseCallback
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider
import com.cyvarel.ngbt.android.app.utils.date.DateUtils

import io.reactivex.disposables.Disposable

import java.util.Calendar

import javax.inject.Inject

class AllLeversTrackingPresenter @Inject constructor(
    application: Application,
    navigator: Navigator,
    preferenceProvider: PreferenceProvider,
    requestExecutor: RequestExecutor,
    apiService: ApiService
) : BaseLeverTrackingPresenter<AllLeversTrackingView>(application, navigator, preferenceProvider, requestExecutor, apiService) {

    /**
     * Disposable of the most recent request; null until the first load.
     */
    private var disposable: Disposable? = null

    /**
     * The lever type is ignored because this screen always loads all levers; reloads never use the
     * pull-to-refresh flag.
     */
    override fun reloadData(leverType: LeverType, date: Calendar) {
        loadData(false, date)
    }

    fun loadData(pullToRefresh: Boolean, date: Calendar) {
        showLoading(pullToRefresh)
        val dateStr = DateUtils.getDayDateFormat().format(date.time)

        // Disposing the earlier request before starting another keeps only the newest load held by
        // this presenter.
        disposable?.dispose()
        disposable = requestExecutor.execute(
            apiService.getLeversDataByDate(dateStr),
            object : BaseLceResponseCallback<List<LeverTrackingEntity>>(this@AllLeversTrackingPresenter,
                pullToRefresh) {
                override fun onSuccess(result: List<LeverTrackingEntity>) {
                    // Sorts a copy ascending by order before the base callback sees it, e.g.
                    // orders 3, 1, 2 arrive as 1, 2, 3.
                    super.onSuccess(result.sortedBy { it.order })
                }
            })
    }

}
