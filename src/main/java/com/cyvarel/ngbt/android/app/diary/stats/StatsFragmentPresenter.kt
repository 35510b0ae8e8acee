/*
 * Loads the daily stats for the stats screen, passing the pull-to-refresh flag through so the base
 * class picks the matching loading and result handling. Each call cancels any request still
 * running before it starts a new one for today, so only the latest response reaches the view.
 */
package com.cyvarel.ngbt.android.app.diary.stats

import android.app.Application

import com.cyvarel.ngbt.android.app.base.presenter.BaseLcePresenter
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.api.ApiService
import com.cyvarel.ngbt.android.app.network.response.BaseLceResponseCallback
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider

import io.reactivex.disposables.Disposable

import javax.inject.Inject

class StatsFragmentPresenter @Inject constructor(application: Application, navigator: Navigator,
                                                 preferenceProvider: PreferenceProvider,
                                                 private val requestExecutor: RequestExecutor,
                                                 private val apiService: ApiService)
    : BaseLcePresenter<StatsFragmentView>(application, navigator, preferenceProvider) {
    /**
     * Holds the current request so the next load can cancel it.
     */
    private var disposable: Disposable? = null

    fun loadDailyStats(pullToRefresh: Boolean) {
        // Loading state is shown before the request starts, so the view reflects it even if the
        // response comes back quickly.
        showLoading(pullToRefresh)

        // Disposing the previous request stops an older, slower response from overwriting newer
        // data.
        disposable?.dispose()

        disposable = requestExecutor.execute(apiService.getStats(StatsRequestQueryMap(context)),
                BaseLceResponseCallback(this, pullToRefresh))
    }
}
