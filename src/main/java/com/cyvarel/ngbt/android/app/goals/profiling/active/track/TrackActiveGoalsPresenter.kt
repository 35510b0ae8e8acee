/*
 * Loads the weekly overview for one goal, saves progress entries and marks a goal configuration as
 * viewed. It also limits backward week navigation to the week the goal started. Every request is
 * keyed by a week string built in getWeekDateFormatted. Results come back through
 * BaseLceResponseCallback. A successful save or mark-viewed reloads the overview with the progress
 * indicator. The id-less loadData, the defaulted saveGoalProgress and canMoveToPreviousWeek do
 * nothing, or return false, until selectedGoalId or selectedGoalStartDate has been set.
 */
package com.cyvarel.ngbt.android.app.goals.profiling.active.track

import android.app.Application

import com.cyvarel.ngbt.android.app.base.presenter.BaseLcePresenter
import com.cyvarel.ngbt.android.app.extensions.compareDayAndYear
import com.cyvarel.ngbt.android.app.extensions.getFirstSundayDay
import com.cyvarel.ngbt.android.app.extensions.isSameWeek
import com.cyvarel.ngbt.android.app.extensions.toUtc
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.ApiConstants
import com.cyvarel.ngbt.android.app.network.api.ApiService
import com.cyvarel.ngbt.android.app.network.entity.ResultEntity
import com.cyvarel.ngbt.android.app.network.entity.goals.profiling.OverviewActiveGoalEntity
import com.cyvarel.ngbt.android.app.network.entity.goals.profiling.TrackGoalBody
import com.cyvarel.ngbt.android.app.network.response.BaseLceResponseCallback
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider

import io.reactivex.disposables.Disposable

import java.util.Calendar

import javax.inject.Inject

class TrackActiveGoalsPresenter @Inject constructor(application: Application,
                                                    navigator: Navigator,
                                                    preferenceProvider: PreferenceProvider,
                                                    private val requestExecutor: RequestExecutor,
                                                    private val apiService: ApiService)
    : BaseLcePresenter<TrackActiveGoalsView>(application, navigator, preferenceProvider) {

    /**
     * Holds only the latest overview request, so each new load disposes the pending one before
     * starting.
     */
    private var disposable: Disposable? = null

    var oldEntities: List<OverviewActiveGoalEntity>? = null
    var selectedGoalId: Int? = null
    private var selectedGoalStartDate: Calendar? = null

    fun loadData(currentDate: Calendar) {
        selectedGoalId?.let {
            loadData(false, it, currentDate)
        }
    }

    /**
     * A silent load (isShowProgress false) also clears oldEntities; a load with progress keeps
     * them.
     */
    internal fun loadData(isShowProgress: Boolean, goalId: Int, currentDate: Calendar) {
        when {
            isShowProgress -> showProgress()
            else -> {
                showLoading(false)
                oldEntities = null
            }
        }
        disposable?.dispose()
        disposable = requestExecutor.execute(
                apiService.getGoalsOverview(goalId, getWeekDateFormatted(currentDate)),
                BaseLceResponseCallback(this, false, true))
    }

    /**
     * Returns false while no start week is known; otherwise true unless date falls in the same
     * week as the goal's first Sunday.
     */
    fun canMoveToPreviousWeek(date: Calendar): Boolean {
        if (selectedGoalStartDate == null) return false
        return !date.isSameWeek(selectedGoalStartDate!!)
    }

    fun checkGoalMinDate(goalStartDate: Calendar?, currentDate: Calendar) {
        goalStartDate ?: return
        val goalFirstSundayDay = goalStartDate.getFirstSundayDay()
        selectedGoalStartDate = goalFirstSundayDay
        // A result of 1 moves the view's date to the start week; 0 or -1 only refreshes the period
        // buttons.
        when (goalFirstSundayDay.compareDayAndYear(currentDate.getFirstSundayDay())) {
            0, -1 -> view?.updatePeriodButtons()
            1 -> view?.updateCurrentDate(selectedGoalStartDate!!)
        }
    }

    fun markGoalAsViewed(goalId: Int, currentDate: Calendar) {
        showProgress()

        // This request is not stored in disposable, so a later loadData does not cancel it.
        requestExecutor.execute(apiService.markClientGoalConfigurationAsViewed(goalId),
                object : BaseLceResponseCallback<ResultEntity>(this, false, true) {
                    override fun onSuccess(result: ResultEntity) {
                        // If the view has detached, neither the tab switch nor the reload happens.
                        view?.let {
                            it.switchToEditTab()
                            loadData(true, goalId, currentDate)
                        }
                    }
                })
    }

    /**
     * goalId defaults to selectedGoalId, and a null id returns without a request. Inside let, it
     * is a non-null Int, so the private Int overload is the more specific match and is called
     * instead of this one.
     */
    fun saveGoalProgress(newProgress: Int, goalId: Int? = selectedGoalId, currentDate: Calendar) {
        goalId?.let {
            saveGoalProgress(newProgress, it, currentDate)
        }
    }

    private fun saveGoalProgress(newProgress: Int, goalId: Int, currentDate: Calendar) {
        showProgress()
        val entity = TrackGoalBody(goalId, newProgress, getWeekDateFormatted(currentDate))
        requestExecutor.execute(apiService.trackMyGoal(entity),
                object : BaseLceResponseCallback<ResultEntity>(this, false, true) {
                    override fun onSuccess(result: ResultEntity) {
                        // The reload is skipped when no view is attached.
                        if (isViewAttached) {
                            loadData(true, goalId, currentDate)
                        }
                    }
                })
    }

    /**
     * The date is converted to UTC before the first Sunday is taken, so the week is found in UTC
     * before DF_DAY formats it.
     */
    private fun getWeekDateFormatted(currentDate: Calendar) = ApiConstants.DF_DAY.format(currentDate.toUtc().getFirstSundayDay().time)
}
