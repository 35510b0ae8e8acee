/*
 * Runs one request for lifetime goal progress and hands the flattened, ordered list to the LCE
 * view. toItems does the merging and ordering.
 */
package com.cyvarel.ngbt.android.app.goals.progress

import android.app.Application
import com.cyvarel.ngbt.android.app.base.presenter.BaseLcePresenter
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.api.ApiService
import com.cyvarel.ngbt.android.app.network.entity.goals.progress.GoalProgressItemEntity
import com.cyvarel.ngbt.android.app.network.entity.goals.progress.GoalsProgressEntity
import com.cyvarel.ngbt.android.app.network.response.BaseLceResponseCallback
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider
import javax.inject.Inject

/**
 * Loads the lifetime progress of every goal: the phase-management goals first, then the profiling
 * goals, each group in its order.
 */
class GoalsProgressPresenter @Inject constructor(
        application: Application,
        navigator: Navigator,
        preferenceProvider: PreferenceProvider,
        private val requestExecutor: RequestExecutor,
        private val apiService: ApiService
) : BaseLcePresenter<GoalsProgressView>(application, navigator, preferenceProvider) {

    fun loadData(pullToRefresh: Boolean) {
        // The same pullToRefresh flag goes to the callback, so error handling matches the loading
        // style that was shown.
        showLoading(pullToRefresh)
        requestExecutor.execute(apiService.getLifetimeGoalProgress(), object : BaseLceResponseCallback<GoalsProgressEntity>(this, pullToRefresh) {
            override fun onSuccess(result: GoalsProgressEntity) {
                setData(toItems(result))
            }
        })
    }

    /**
     * The four phase-management lists are joined, then sorted by goalType ordinal. A null goalType
     * sorts first, because sortedBy places nulls before any value. The sort is stable, so equal
     * ordinals keep their joined order. For example, ordinals 2, null, 0 become null, 0, 2. The
     * profiling goals, sorted by order, are appended after them.
     */
    private fun toItems(entity: GoalsProgressEntity): List<GoalProgressItemEntity> =
            with(entity) {
                (daysEatingRightGoals + daysFeelingWellGoals + friendlyDaysThisWeekGoals + mandatoryFoodsEatenGoals)
                        .sortedBy { it.goalType?.ordinal } + profilingGoals.sortedBy { it.order }
            }
}
