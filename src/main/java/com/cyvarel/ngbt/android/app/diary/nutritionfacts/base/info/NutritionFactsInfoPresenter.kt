/*
 * Fetches stats details for a period type and a day, and feeds the outcome back to the LCE view.
 * Each call shows loading first and formats the date with the day date format. It then runs the
 * ApiService request through RequestExecutor, with a BaseLceResponseCallback bound to this
 * presenter.
 */
package com.cyvarel.ngbt.android.app.diary.nutritionfacts.base.info

import android.app.Application

import com.cyvarel.ngbt.android.app.base.presenter.BaseLcePresenter
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.api.ApiService
import com.cyvarel.ngbt.android.app.network.response.BaseLceResponseCallback
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider
import com.cyvarel.ngbt.android.app.utils.date.DateUtils

import io.reactivex.disposables.Disposable

import java.util.Date

import javax.inject.Inject

class NutritionFactsInfoPresenter @Inject constructor(
        application: Application,
        navigator: Navigator,
        preferenceProvider: PreferenceProvider,
        private val requestExecutor: RequestExecutor,
        private val apiService: ApiService
) : BaseLcePresenter<NutritionFactsInfoView>(application, navigator, preferenceProvider) {

    private var disposable: Disposable? = null

    fun loadStatsDetails(type: String, date: Date) {
        showLoading(false)
        val dateStr = DateUtils.getDayDateFormat().format(date.time)
        // Disposes the previous request's subscription before the field is replaced, so at most
        // one request is tracked at a time.
        disposable?.dispose()
        disposable = requestExecutor.execute(
                apiService.getStatsDetail(type, dateStr),
                BaseLceResponseCallback(this))
    }
}
