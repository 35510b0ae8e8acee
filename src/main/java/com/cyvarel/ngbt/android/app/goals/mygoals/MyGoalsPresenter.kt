/*
 * Loads the goals screen by zipping two requests into one call and showing the merged result as
 * expandable groups. Depending on WhiteLabelUtils.isModulife(), one request calls the API and the
 * other returns an empty successful response at once, so the zip shape never changes. The zipped
 * list is wrapped in MyGoalsResponseData and turned into group view models, phase management
 * groups first and then profiling groups. These go to setData, and the lifetime progress view is
 * then shown or hidden from the profiling goals.
 */
package com.cyvarel.ngbt.android.app.goals.mygoals

import android.app.Application
import com.cyvarel.ngbt.android.app.base.presenter.BaseLcePresenter
import com.cyvarel.ngbt.android.app.extensions.contains
import com.cyvarel.ngbt.android.app.goals.model.GoalGroupViewModel
import com.cyvarel.ngbt.android.app.goals.model.GoalItemViewModel
import com.cyvarel.ngbt.android.app.goals.model.MyGoalsType
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.api.ApiService
import com.cyvarel.ngbt.android.app.network.entity.goals.phasemanagement.GoalTrackingEntity
import com.cyvarel.ngbt.android.app.network.entity.goals.profiling.ActiveGoalListEntity
import com.cyvarel.ngbt.android.app.network.response.BaseLceResponseCallback
import com.cyvarel.ngbt.android.app.network.response.data.MyGoalsResponseData
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider
import com.cyvarel.ngbt.android.app.utils.WhiteLabelUtils
import com.cyvarel.ngbt.android.app.utils.date.DateUtils
import com.cyvarel.ngbt.android.app.utils.rxjava.ZipRequestsUtils
import io.reactivex.Single
import retrofit2.Response
import java.util.Date
import javax.inject.Inject

class MyGoalsPresenter @Inject constructor(
        application: Application,
        navigator: Navigator,
        preferenceProvider: PreferenceProvider,
        private val requestExecutor: RequestExecutor,
        private val apiService: ApiService
) : BaseLcePresenter<MyGoalsView>(application, navigator, preferenceProvider) {

    /**
     * Shows loading, then runs the requests in a fixed order, phase management first and profiling
     * second; onDataReceived is reached only through the callback's onSuccess.
     */
    fun loadData() {
        showLoading(false)
        val zipRequests = ZipRequestsUtils.zipSingleRequests<Any?>(
                getPhaseManagementGoalsRequest(),
                getProfilingGoalsRequest())
        requestExecutor.executeZip(zipRequests, object : BaseLceResponseCallback<List<@JvmSuppressWildcards Any?>>(this, false) {
            override fun onSuccess(result: List<Any?>) {
                this@MyGoalsPresenter.onDataReceived(MyGoalsResponseData(result))
            }
        })
    }

    private fun getPhaseManagementGoalsRequest(): Single<Response<List<GoalTrackingEntity>>> {
        // Asks for the goals of the current device date, formatted with the day format from
        // DateUtils.
        return if (WhiteLabelUtils.isModulife()) {
            apiService.getGoals(DateUtils.getDayDateFormat().format(Date()))
        } else {
            // An empty success stands in for the skipped call, so the zip still gets two responses
            // and can complete.
            Single.just(Response.success(listOf()))
        }
    }

    private fun getProfilingGoalsRequest(): Single<Response<List<ActiveGoalListEntity>>> {
        return if (WhiteLabelUtils.isModulife()) {
            Single.just(Response.success(listOf()))
        } else {
            apiService.getAllActiveProfilingGoals()
        }
    }

    /**
     * The view models are built and set before the lifetime progress visibility is updated, and
     * both use the same profilingGoals list.
     */
    private fun onDataReceived(data: MyGoalsResponseData) {
        data.run {
            setData(convertToViewModels(phaseManagementGoals, profilingGoals))
            updateLifetimeProgressVisibility(profilingGoals)
        }
    }

    private fun convertToViewModels(phaseManagementGoalEntities: List<GoalTrackingEntity>, profilingGoalEntities: List<ActiveGoalListEntity>): List<GoalGroupViewModel> {
        return mutableListOf<GoalGroupViewModel>().apply {
            addAll(convertPhaseManagementGoalsToViewModels(phaseManagementGoalEntities))
            addAll(convertActiveGoalsToViewModels(profilingGoalEntities))
        }
    }

    private fun convertPhaseManagementGoalsToViewModels(phaseManagementGoalEntities: List<GoalTrackingEntity>): List<GoalGroupViewModel> {
        // Entities are sorted by goal type ordinal, and a null goalType sorts first but is then
        // dropped by mapNotNull. For example, types with ordinals 2, null and 0 give items in
        // order 0 then 2.
        val goalEntities = phaseManagementGoalEntities
                .sortedBy { goalTrackingEntity -> goalTrackingEntity.goalType?.ordinal }
                .mapNotNull { goalTrackingEntity ->
                    goalTrackingEntity.goalType?.let { goalType ->
                        GoalItemViewModel(null, goalType.getUiName(context), goalType, MyGoalsType.PHASE_MANAGEMENT)
                    }
                }

        // All phase management items share a single group, and no group is added when no item
        // survives.
        return if (goalEntities.isNotEmpty()) {
            arrayListOf(GoalGroupViewModel(MyGoalsType.PHASE_MANAGEMENT, items = goalEntities.toMutableList()))
        } else emptyList()
    }

    /**
     * Builds one group per profiling entity, ordered by its order field.
     */
    private fun convertActiveGoalsToViewModels(profilingGoalEntities: List<ActiveGoalListEntity>): List<GoalGroupViewModel> {
        return profilingGoalEntities
                .sortedBy { it.order }
                .map { activeGoals ->
                    mutableListOf<GoalItemViewModel>().apply {
                        // A null activeGoals list adds no goal rows, so the group still holds the
                        // trailing entry below.
                        activeGoals.activeGoals?.forEach { entity ->
                            add(GoalItemViewModel(goalId = entity.goalId, title = entity.name, surveyType = activeGoals.goalType))
                        }
                        // Every profiling group ends with one extra item flagged
                        // otherGoalsAvailable, so a group with 2 active goals has 3 items.
                        add(GoalItemViewModel(otherGoalsAvailable = true, surveyType = activeGoals.goalType))
                    }.run {
                        GoalGroupViewModel(items = this, surveyType = activeGoals.goalType)
                    }
                }
    }

    private fun updateLifetimeProgressVisibility(profilingGoals: List<ActiveGoalListEntity>) {
        // Visible when there are no profiling goals or at least one has tracked progress. When
        // isModulife() is true the profiling list is always empty, so the view is always shown.
        val shouldDisplay = profilingGoals.isEmpty() || profilingGoals.contains { it.hasTrackedProgress }
        view?.setLifetimeProgressVisibility(shouldDisplay)
    }

}
