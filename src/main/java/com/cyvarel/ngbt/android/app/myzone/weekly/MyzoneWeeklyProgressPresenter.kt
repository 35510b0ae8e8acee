/*
 * Fetches one page of weekly progress activities and hands it to the view. loadData shows the
 * loading state only for initial or refresh loads, then runs the API request through
 * RequestExecutor. On success it passes the response's activity list to the view and hides
 * progress. Other outcomes are left to BaseLceResponseCallback, which is given this presenter.
 */
package com.cyvarel.ngbt.android.app.myzone.weekly

import android.app.Application

import com.cyvarel.ngbt.android.app.base.presenter.BaseLcePresenter
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.api.ApiService
import com.cyvarel.ngbt.android.app.network.entity.myzone.WeeklyProgressActivitiesResponse
import com.cyvarel.ngbt.android.app.network.response.BaseLceResponseCallback
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider

import javax.inject.Inject

class MyzoneWeeklyProgressPresenter @Inject constructor(application: Application,
                                                        navigator: Navigator,
                                                        preferenceProvider: PreferenceProvider,
                                                        private val requestExecutor: RequestExecutor,
                                                        private val apiService: ApiService
) : BaseLcePresenter<MyzoneWeeklyProgressView>(application, navigator, preferenceProvider) {

    fun loadData(pullRefresh: Boolean, isLoadMore: Boolean, skip: Int, take: Int) {
        // Load-more requests skip showLoading, so the current list stays visible while the next
        // page arrives. pullRefresh tells the LCE view whether this is a pull-to-refresh load.
        if (!isLoadMore) showLoading(pullRefresh)

        requestExecutor.execute<WeeklyProgressActivitiesResponse>(
                request = apiService.getWeeklyProgress(skip, take),
                callback = object : BaseLceResponseCallback<WeeklyProgressActivitiesResponse>(this) {
                    override fun onSuccess(result: WeeklyProgressActivitiesResponse) {
                        // If the callback's getPresenter() returns null, no data is set, but
                        // progress is still hidden on the next line.
                        getPresenter()?.setData(result.weeklyProgressActivities)
                        // The qualified this targets the presenter's hideProgress rather than any
                        // member of the anonymous callback with the same name.
                        this@MyzoneWeeklyProgressPresenter.hideProgress()
                    }
                }
        )
    }
}
