/*
 * Presents the overview screen's tiled menu of counters, together with goal lists and one-time
 * popups. Loading is delegated to OverviewPresenterCore, which gets an extra goals request and two
 * callbacks from this class. Both callbacks go through onDataListReceived. It wraps the raw
 * responses in OverviewResponseData, pushes Get More visibility and goals to the view, runs the
 * given step, then checks the popups. The tile list is built by a deferred Observable whose
 * subscription is handed to the core's disposables. Popup flags live in preferenceProvider.user
 * and are saved as false after each popup is shown.
 */
package com.cyvarel.ngbt.android.app.overview

import android.app.Application
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.menu.TiledMenuPresenter
import com.cyvarel.ngbt.android.app.extensions.getStringList
import com.cyvarel.ngbt.android.app.extensions.doAsync
import com.cyvarel.ngbt.android.app.extensions.weakSelf
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.api.ApiService
import com.cyvarel.ngbt.android.app.network.entity.PatientEntity
import com.cyvarel.ngbt.android.app.network.entity.UserNetworkEntity
import com.cyvarel.ngbt.android.app.network.entity.goals.profiling.OverviewActiveGoalEntity
import com.cyvarel.ngbt.android.app.network.response.data.overview.OverviewResponseData
import com.cyvarel.ngbt.android.app.overview.core.OverviewPresenterCore
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider
import com.cyvarel.ngbt.android.app.registration.Logoutable
import com.cyvarel.ngbt.android.app.tiles.content.provider.menu.MenuTileContentProvider
import com.cyvarel.ngbt.android.app.tiles.factory.CounterTileFactory
import com.cyvarel.ngbt.android.app.tiles.model.item.CounterTileItem
import com.cyvarel.ngbt.android.app.tiles.sequence.LinearRepeatSequence
import com.cyvarel.ngbt.android.app.tiles.sequence.TileColorSequence
import com.cyvarel.ngbt.android.app.utils.LogUtils
import com.cyvarel.ngbt.android.app.utils.WhiteLabelUtils
import com.cyvarel.ngbt.android.app.utils.date.DateUtils
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.Response
import java.util.Date
import javax.inject.Inject

/**
 * Logoutable is implemented by delegating to the presenterCore constructor argument. Kotlin fixes
 * that delegate at construction, so assigning a new value to the presenterCore property later does
 * not change it.
 */
class OverviewPresenter @Inject constructor(
    application: Application,
    navigator: Navigator,
    preferenceProvider: PreferenceProvider,
    tileContentProvider: MenuTileContentProvider,
    presenterCore: OverviewPresenterCore
) : TiledMenuPresenter<CounterTileItem, OverviewFragmentView>(application, navigator, preferenceProvider, tileContentProvider), Logoutable by presenterCore {

    var presenterCore: OverviewPresenterCore = presenterCore

    override fun getTileKeys(): List<String> {
        return context.getStringList(R.array.overview_tile_keys)
    }

    /**
     * A new factory is built on every call, using the color sequence returned by
     * getTileColorSequence.
     */
    override fun getTileFactory(): CounterTileFactory<CounterTileItem> {
        return CounterTileFactory(context, tileContentProvider, getTileColorSequence())
    }

    override fun getTileColorSequence(): TileColorSequence {
        return LinearRepeatSequence()
    }

    /**
     * Runs after super.attachView, so the core receives this presenter only once the base attach
     * has finished.
     */
    override fun attachView(view: OverviewFragmentView) {
        super.attachView(view)
        presenterCore.presenter = weakSelf()
    }

    /**
     * Gives the core three things: a builder for extra requests and two result callbacks. The
     * first callback rebuilds the whole tile list through setOverviewMenuData. The second only
     * refreshes the two counters on existing tiles and then calls showContent. The core decides
     * which one is invoked and when.
     */
    override fun loadData(pullToRefresh: Boolean) {
        presenterCore.loadData(
            pullToRefresh,
            { apiService -> additionalRequests(apiService) },
            { responseDataList ->
                onDataListReceived(responseDataList) { responseData ->
                    setOverviewMenuData(
                        responseData
                    )
                }
            },
            { responseDataList ->
                onDataListReceived(responseDataList) { responseData ->
                    updateMenuCounters(responseData.patientEntity)
                    view?.showContent()
                }
            }
        )
    }

    /**
     * Forwards to the core, which holds the tile subscription added in setOverviewMenuData.
     */
    fun dispose() {
        presenterCore.dispose()
    }

    fun startMobilePedometer(isStartServiceConfirmed: Boolean) {
        presenterCore.startMobilePedometer(isStartServiceConfirmed)
    }

    companion object {
        const val TAG = "OverviewPresenter"
    }

    /**
     * Sets the Go Further popup flag only when it was never set (null). Once the popup is shown
     * the flag is saved as false, so this call cannot turn it back on.
     */
    fun setNeedShowGoFurtherProgressToProcedurePopup() {
        val user = preferenceProvider.user
        if (WhiteLabelUtils.isGoFurther() && user.isShowProgressToProcedurePopup == null) {
            user.saveIsShowProgressToProcedurePopup(true)
        }
    }

    /**
     * OverviewResponseData picks the typed entities out of the raw result list. View data is set
     * before dataCallback runs, and the popups are checked last, after the screen has its data.
     */
    internal fun onDataListReceived(responseDataList: List<Any>, dataCallback: (OverviewResponseData) -> Unit) {
        val responseData = OverviewResponseData(responseDataList)
        setGetMoreVisibility(responseData.patientEntity)
        setGoalsData(responseData)
        dataCallback(responseData)
        handleGoFurtherProgressToProcedurePopup()
        handleChaiseWeeklyPopup(responseData)
    }

    private fun additionalRequests(apiService: ApiService): List<Single<Response<Any>>> {
        return listOf(getGoalsRequest(apiService))
    }

    /**
     * Chooses the goals source by white label. Modulife asks for goals on today's date, formatted
     * with the day format. Optifast makes no network call and yields a successful response with an
     * empty list. Every other label fetches the overview profiling goals.
     */
    private fun getGoalsRequest(apiService: ApiService): Single<Response<Any>> {
        val isModulifeWhiteLabel = WhiteLabelUtils.isModulife()
        val goalsRequest = if (isModulifeWhiteLabel) {
            val dateFormat = DateUtils.getDayDateFormat()
            val stringDate = dateFormat.format(Date())
            apiService.getGoals(stringDate)
        } else if (WhiteLabelUtils.isOptifast()) {
            Single.just(Response.success(emptyList<OverviewActiveGoalEntity>()))
        } else {
            apiService.getOverviewProfilingGoals()
        }
        // The branches produce different response types, so the result is cast to the common
        // Single<Response<Any>> used by the core.
        return goalsRequest as Single<Response<Any>>
    }

    private fun setGetMoreVisibility(patientEntity: PatientEntity?) {
        // Hidden when no patient entity came back, and also when the patient's isHideGetMore flag
        // is set.
        view?.setGetMoreVisibility(patientEntity != null && !patientEntity.isHideGetMore)
    }

    private fun setGoalsData(data: OverviewResponseData) {
        LogUtils.i(TAG, "setGoalsData")

        // Stays null when the response has no active goals, so the view then receives null rather
        // than an empty list.
        var activeGoals: MutableList<OverviewActiveGoalEntity>? = null

        data.activeGoals?.let { goalsData ->
            activeGoals = goalsData.profilingGoals.toMutableList()

            // The procedure progress goal is wrapped in a placeholder entity with goalId 0 and put
            // first. For example, profiling goals [A, B] plus procedure goal P give [wrapper(P),
            // A, B].
            goalsData.procedureProgressGoal?.let { procedureProgressGoal ->
                val newProgressGoal = OverviewActiveGoalEntity(goalId = 0)
                newProgressGoal.procedureGoal = procedureProgressGoal
                activeGoals?.add(0, newProgressGoal)
            }
        }

        view?.setGoalsData(data.phaseManagementGoals, activeGoals)
    }

    internal fun setOverviewMenuData(data: OverviewResponseData) {
        LogUtils.i(TAG, "showOverviewMenu")
        // The tile list is computed when the subscription starts, and setData receives it in the
        // subscriber. The disposable is added to the core together with its other subscriptions.
        val pCountersDisposable = getTileItems(data.patientEntity, data.userNetworkEntity)
            .doAsync()
            .subscribe { tileItems ->
                LogUtils.i(TAG, "getTileItems complete")
                setData(tileItems)
            }
        presenterCore.addDisposable(pCountersDisposable)
    }

    private fun getTileItems(
        patientEntity: PatientEntity?,
        userNetworkEntity: UserNetworkEntity?
    ): Observable<List<CounterTileItem>> {
        LogUtils.i(TAG, "getTileItems")

        // fromCallable defers counter mapping, key filtering and factory work until subscription.
        return Observable.fromCallable {
            val tileCounters = getTileCounters(patientEntity)

            val overviewTileKeys = getTileKeys().toMutableList()
            // Hide the media library tile when videos are neither visible nor enabled
            if (userNetworkEntity != null) {
                if (!userNetworkEntity.isVideoLibraryVisible && !userNetworkEntity.isVideoLibraryEnabled) {
                    // Removed only when both flags are false. A null userNetworkEntity keeps the
                    // tile, and removing a key that is absent leaves the list unchanged.
                    overviewTileKeys.remove("MEDIA_LIBRARY")
                }
            }
            getTileFactory().getTileItems(overviewTileKeys, tileCounters)
        }
    }

    /**
     * Unlike setOverviewMenuData, this builds no tiles. It pushes each counter value to the view
     * by its tile key.
     */
    internal fun updateMenuCounters(patientEntity: PatientEntity?) {
        LogUtils.i(TAG, "updateMenuCounters")

        val tileCounters = getTileCounters(patientEntity)

        tileCounters.forEach { (tileKey, counter) ->
            view?.updateCounter(tileKey, counter)
        }
    }

    private fun getTileCounters(
        patientEntity: PatientEntity?
    ): Map<String, Int> {
        // Only these two tiles get counters. A missing patient or count falls back to 0, so a null
        // patient yields UPCOMING_EVENTS=0 and MESSENGER=0.
        return mapOf(
            "UPCOMING_EVENTS" to (patientEntity?.upcomingAppointmentsCount ?: 0),
            "MESSENGER" to (patientEntity?.unreadEmailCount ?: 0)
        )
    }

    private fun handleGoFurtherProgressToProcedurePopup() {
        // Shows at most once: only while the flag is true, then it is saved as false so later
        // loads skip it.
        if (WhiteLabelUtils.isGoFurther() && preferenceProvider.user.isShowProgressToProcedurePopup == true) {
            view?.showTrackYourProgressDialog()
            preferenceProvider.user.saveIsShowProgressToProcedurePopup(false)
        }
    }

    private fun handleChaiseWeeklyPopup(data: OverviewResponseData) {
        // Requires the reminder preference plus the same patient condition that makes Get More
        // visible. After showing, the weekly reminder is saved as false.
        if (preferenceProvider.user.getIsNeedToShowWeeklyPopupReminder()) {
            val patientEntity = data.patientEntity

            if (patientEntity != null) {
                if (!patientEntity.isHideGetMore) {
                    view?.showChaiseWeeklyPopup()
                    preferenceProvider.user.saveIsShowWeeklyChaisePopupReminder(false)
                }
            }
        }
    }
}
