/*
 * Builds the Modulife trackers onboarding page, which shows three goal progress charts fed with
 * fixed sample data plus a features list. initViews first places one progress fragment into each
 * container, keyed by container view id, and then binds the model's features to the list adapter.
 * This page extends BaseOnboardingPageFragment directly, unlike the sibling pages, so no title or
 * image setup runs here.
 */
package com.cyvarel.ngbt.android.app.onboarding.adapter.page.modulife

import androidx.databinding.ViewDataBinding

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.extensions.replaceFragment
import com.cyvarel.ngbt.android.app.goals.model.PhaseManagementGoalType
import com.cyvarel.ngbt.android.app.network.entity.goals.phasemanagement.GoalTrackingEntity
import com.cyvarel.ngbt.android.app.onboarding.adapter.OnboardingFeaturesAdapter
import com.cyvarel.ngbt.android.app.onboarding.adapter.page.BaseOnboardingPageFragment
import com.cyvarel.ngbt.android.app.onboarding.model.OnboardingPageModel
import com.cyvarel.ngbt.android.app.view.ListLinearLayout

class ModulifeOnboardingTrackersFragment :
    BaseOnboardingPageFragment<OnboardingPageModel.Modulife, ViewDataBinding>() {

    override fun getLayoutRes() = R.layout.fragment_modulife_onboarding_trackers

    override fun initViews(model: OnboardingPageModel.Modulife) {
        initProgressFragments()

        val listView = requireView().findViewById<ListLinearLayout>(R.id.featuresListView)

        val adapter = OnboardingFeaturesAdapter(
            model.features
        )

        listView.adapter = adapter
    }

    /**
     * One progress fragment is created per map entry. Adding a chart therefore only needs a new
     * map entry whose container id exists in the layout.
     */
    private fun initProgressFragments() {
        getContainersDataMap().forEach { (containerId, entity) ->
            replaceFragment(containerId, OnboardingPhaseManagementGoalProgressFragment.newInstance(entity))
        }
    }

    // Sample tracker data displayed in each progress container
    private fun getContainersDataMap() = mapOf(
        R.id.progressViewContainer1 to GoalTrackingEntity(
            goalType = PhaseManagementGoalType.MANDATORY_FOODS_EATEN,
            progress = 80
        ),
        R.id.progressViewContainer2 to GoalTrackingEntity(
            daysEatingRight = 5,
            daysInReportingPeriod = 7,
            goalType = PhaseManagementGoalType.DAYS_EATING_RIGHT
        ),
        R.id.progressViewContainer3 to GoalTrackingEntity(
            daysFeelingWell = 5,
            daysInReportingPeriod = 7,
            goalType = PhaseManagementGoalType.DAYS_FEELING_WELL
        )
    )
}
