/*
 * Fetches pages of upcoming events and hands them to the loading, content and error flow of
 * `BaseLcePresenter` through `BaseLceResponseCallback`. Before results reach that flow, each
 * entity is marked with whether the patient has additional languages. It also exposes two user
 * flags that the list fragment uses for its new-appointment button.
 */
package com.cyvarel.ngbt.android.app.upcomingevents.list

import android.app.Application
import com.cyvarel.ngbt.android.app.base.presenter.BaseLcePresenter
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.api.ApiService
import com.cyvarel.ngbt.android.app.network.entity.UpcomingEventEntity
import com.cyvarel.ngbt.android.app.network.entity.requestModel.UpcomingEventRequestData
import com.cyvarel.ngbt.android.app.network.response.BaseLceResponseCallback
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider

open class BaseEventsPresenter<V : BaseEventsView>(application: Application,
                                                      navigator: Navigator,
                                                      preferenceProvider: PreferenceProvider,
                                                      protected val requestExecutor: RequestExecutor,
                                                      protected val apiService: ApiService)
    : BaseLcePresenter<V>(application, navigator, preferenceProvider) {

    /**
     * Only a first load or refresh shows the loading state; load-more requests leave the current
     * content visible. The paging values come straight from `requestData`.
     */
    fun loadUpcomingEvents(pullToRefresh: Boolean, isLoadMore: Boolean, requestData: UpcomingEventRequestData) {
        if (!isLoadMore) {
            showLoading(pullToRefresh)
        }

        // Read once when the request starts, so every entity in this page gets the same value even
        // if the setting changes mid-request.
        val hasAdditionalLanguages = preferenceProvider.patientSettings.hasAdditionalLanguages()
        requestExecutor.execute(apiService.getUpcomingEvents(requestData.skipItems, requestData.takeItems, requestData.isAllNeeded),
                object : BaseLceResponseCallback<List<UpcomingEventEntity>>(this, pullToRefresh) {
                    override fun onSuccess(result: List<UpcomingEventEntity>) {
                        // An empty page skips the loop and goes straight to the base callback.
                        for (entity in result) {
                            entity.showLanguage = hasAdditionalLanguages
                        }
                        // Called after the flags are set, so the view receives entities that
                        // already carry `showLanguage`.
                        super.onSuccess(result)
                    }
                })
    }

    fun hasIndividualAppointments(): Boolean {
        return preferenceProvider.user.hasIndividualAppointments()
    }

    fun isIndividualAvailableDuringTrialPeriod(): Boolean {
        return preferenceProvider.user.isIndividualAvailableDuringTrialPeriod()
    }
}
