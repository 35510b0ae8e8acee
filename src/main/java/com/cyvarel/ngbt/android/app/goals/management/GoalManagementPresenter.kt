/*
 * Drives the goal management screen: it loads the goal data needed for saving or editing, then
 * sends activation, update or custom-creation requests. Every request goes through requestExecutor
 * with a BaseLceResponseCallback bound to this presenter. Loads start with showLoading(false), and
 * the two overridden load callbacks end with showContent on the view. Writes are wrapped in
 * showProgress and hideProgress and pass withProgress = true. Results reach the view only through
 * the nullable getView(), so nothing is delivered while it returns null.
 */
package com.cyvarel.ngbt.android.app.goals.management

import android.app.Application

import com.cyvarel.ngbt.android.app.base.presenter.BaseLcePresenter
import com.cyvarel.ngbt.android.app.goals.model.ActivateProfilingGoalEntity
import com.cyvarel.ngbt.android.app.goals.model.ActiveProfilingGoal
import com.cyvarel.ngbt.android.app.goals.model.CustomGoalDraftModel
import com.cyvarel.ngbt.android.app.goals.model.CustomGoalEntity
import com.cyvarel.ngbt.android.app.goals.model.ProfilingGoalCreationType
import com.cyvarel.ngbt.android.app.goals.model.SaveProfilingGoalBody
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.api.ApiService
import com.cyvarel.ngbt.android.app.network.entity.ResultEntity
import com.cyvarel.ngbt.android.app.network.response.BaseLceResponseCallback
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider

import javax.inject.Inject

class GoalManagementPresenter
@Inject
constructor(application: Application, navigator: Navigator, preferenceProvider: PreferenceProvider,
            private val requestExecutor: RequestExecutor, private val apiService: ApiService) : BaseLcePresenter<GoalManagementView>(application,
        navigator, preferenceProvider) {

    // Picks one load request from the two enum arguments; showLoading runs before the choice, so
    // every branch starts from the loading state, including the null-type error.
    fun loadGoalManagementDetails(goalId: Int, goalManagementType: GoalManagementType?
                                  , goalCreationType: ProfilingGoalCreationType?) {
        showLoading(false)
        if (goalManagementType != null) {
            when (goalManagementType) {
                GoalManagementType.SAVE -> {
                    // Only CUSTOM reads the draft, and the draft request takes no goalId. Any
                    // other creation type, including null, loads the default goal for goalId.
                    if (goalCreationType == ProfilingGoalCreationType.CUSTOM) {
                        getCustomGoalDraft()
                    } else {
                        this.loadDefaultProfilingGoal(goalId)
                    }
                }
                GoalManagementType.EDIT -> {
                    this.loadActiveProfilingGoal(goalId)
                }
            }
        } else {
            // A missing management type is reported to the view instead of sending a request, so
            // goalId and goalCreationType go unused.
            getView()?.showError(NullPointerException("GoalManagementType is null!"), false)
        }
    }

    fun activateGoal(activateGoalEntity: ActivateProfilingGoalEntity) {
        showProgress()
        requestExecutor.execute(apiService.activateProfilingGoal(activateGoalEntity),
                object : BaseLceResponseCallback<ResultEntity?>(this@GoalManagementPresenter, withProgress = true) {
                    // The ResultEntity body is not read here; the view only learns that activation
                    // succeeded.
                    override fun onSuccess(result: ResultEntity?) {
                        hideProgress()
                        getView()?.onGoalActivated()
                    }
                })
    }

    fun updateGoal(goalBody: SaveProfilingGoalBody) {
        showProgress()
        requestExecutor.execute(apiService.updateProfilingGoal(goalBody),
                object : BaseLceResponseCallback<Int>(this@GoalManagementPresenter, withProgress = true) {
                    // The Int from the server is handed unchanged to onGoalUpdated.
                    override fun onSuccess(result: Int) {
                        hideProgress()
                        getView()?.onGoalUpdated(result)
                    }
                })
    }

    fun createCustomGoal(customGoalEntity: CustomGoalEntity) {
        showProgress()
        requestExecutor.execute(apiService.createCustomGoal(customGoalEntity),
                object : BaseLceResponseCallback<ResultEntity?>(this@GoalManagementPresenter, withProgress = true) {
                    // As with activation, the result body is ignored and only the success signal
                    // is forwarded.
                    override fun onSuccess(result: ResultEntity?) {
                        hideProgress()
                        getView()?.onCustomGoalCreated()
                    }
                })
    }

    // No onSuccess override is given, so what happens to the default goal is decided entirely by
    // BaseLceResponseCallback.
    private fun loadDefaultProfilingGoal(goalId: Int) {
        requestExecutor.execute(apiService.getDefaultProfilingGoal(goalId),
                BaseLceResponseCallback(this@GoalManagementPresenter))
    }

    private fun loadActiveProfilingGoal(goalId: Int) {
        requestExecutor.execute(apiService.getActiveProfilingGoal(goalId),
                object : BaseLceResponseCallback<ActiveProfilingGoal>(this@GoalManagementPresenter) {
                    override fun onSuccess(result: ActiveProfilingGoal) {
                        // Data is set before showContent, so the content is already filled when it
                        // becomes visible.
                        getView()?.setActiveGoalData(result)
                        getView()?.showContent()
                    }
                })
    }

    // No id is sent; the draft is identified only by the server-side state behind this request.
    private fun getCustomGoalDraft() {
        requestExecutor.execute(apiService.getCustomGoalDraft(),
                object : BaseLceResponseCallback<CustomGoalDraftModel>(this@GoalManagementPresenter) {
                    override fun onSuccess(result: CustomGoalDraftModel) {
                        getView()?.setCustomGoalDraftData(result)
                        getView()?.showContent()
                    }
                })
    }

}
