/*
 * Presenter for the overview screen that hands loading, pedometer start, disposal and logout to a
 * shared OverviewPresenterCore. attachView passes the core a reference to this presenter through
 * weakSelf. loadData adds lever and tip-of-the-day requests to the core's own requests. It wraps
 * the combined result in FertilligenceOverviewResponseData and then pushes the store visibility,
 * counters, tip and lever pages to the view.
 */
package com.cyvarel.ngbt.android.app.overview.fertilligence

import android.app.Application
import com.cyvarel.ngbt.android.app.base.presenter.BaseLcePresenter
import com.cyvarel.ngbt.android.app.extensions.weakSelf
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.api.ApiService
import com.cyvarel.ngbt.android.app.network.entity.PatientEntity
import com.cyvarel.ngbt.android.app.network.entity.levers.LeverEntity
import com.cyvarel.ngbt.android.app.network.response.data.overview.FertilligenceOverviewResponseData
import com.cyvarel.ngbt.android.app.overview.core.OverviewPresenterCore
import com.cyvarel.ngbt.android.app.overview.fertilligence.adapter.LeversPageModel
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider
import com.cyvarel.ngbt.android.app.registration.Logoutable
import io.reactivex.Single
import retrofit2.Response
import javax.inject.Inject

class FertilligenceOverviewPresenter @Inject constructor(application: Application,
                                                         navigator: Navigator,
                                                         preferenceProvider: PreferenceProvider,
                                                         private val presenterCore: OverviewPresenterCore)
    : BaseLcePresenter<FertilligenceOverviewView>(application, navigator, preferenceProvider), Logoutable {

    override fun attachView(view: FertilligenceOverviewView?) {
        super.attachView(view)
        // Each attach replaces the presenter reference held by the core.
        presenterCore.presenter = this.weakSelf()
    }

    fun dispose() = presenterCore.dispose()

    fun startMobilePedometer(isStartServiceConfirmed : Boolean) {
        presenterCore.startMobilePedometer(isStartServiceConfirmed)
    }

    fun loadData(pullToRefresh: Boolean) {
        presenterCore.loadData(pullToRefresh, this::additionalRequests, { result ->
            val data = FertilligenceOverviewResponseData(result)
            // When levers is null it becomes an empty list, which yields no pages.
            val leverPageModels = convertToLeverPageModels(data.levers ?: listOf())
            setStoreVisibility(data.patientEntity)
            setCounters(data.patientEntity)
            view?.setTipOfTheDay(tipOfTheDay = data.tipOfTheDay)
            // The lever pages are set as content after the store, counter and tip updates.
            setData(leverPageModels)

        })
    }

    private fun additionalRequests(apiService: ApiService): List<Single<Response<Any>>> {
        // Each request is cast to Single<Response<Any>> so it fits one list with the core's
        // requests; levers come before the tip.
        return listOf(apiService.getLevers(), apiService.getTipOfTheDay()).map { it as Single<Response<Any>> }
    }

    // Splits levers into pages of at most MAX_LEVERS_PER_PAGE types each
    private fun convertToLeverPageModels(levers: List<LeverEntity>): List<LeversPageModel> {
        val orderedPages = mutableListOf<LeversPageModel>()
        // A page is opened at every index that is a multiple of 4. With 6 levers, indices 0 to 3
        // go to page 0 and 4 to 5 go to page 1.
        levers.forEachIndexed { index, leverEntity ->
            if (index % MAX_LEVERS_PER_PAGE == 0) {
                orderedPages.add(LeversPageModel())
            }

            // A lever with a null type is skipped but still takes its index slot, so a page can
            // hold fewer than 4 types, even none.
            leverEntity.type?.let {
                orderedPages[index / MAX_LEVERS_PER_PAGE].leverTypes.add(it)
            }
        }

        return orderedPages
    }

    private fun setStoreVisibility(patientEntity: PatientEntity?) {
        // The store is visible only when there is a patient and isHideGetMore is false.
        view?.setStoreVisibility(patientEntity != null && !patientEntity.isHideGetMore)
    }

    private fun setCounters(patientEntity: PatientEntity?) {
        // A missing patient or missing count shows as 0.
        view?.setAppointmentsCount(patientEntity?.upcomingAppointmentsCount ?: 0)
        view?.setUnwatchedMessagesCount(patientEntity?.unreadEmailCount ?: 0)
    }

    override fun logout() = presenterCore.logout()

    companion object {
        private const val MAX_LEVERS_PER_PAGE = 4
    }
}
