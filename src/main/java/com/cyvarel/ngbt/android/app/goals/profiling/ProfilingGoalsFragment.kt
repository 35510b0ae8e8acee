/*
 * Lists the profiling goals of one survey type, loaded through the presenter into a
 * ProfilingGoalsAdapter that reports both clicks and deactivation requests back here. Tapping an
 * active goal opens the active goals screen. Tapping an inactive goal opens goal management for
 * activation or custom creation, unless the adapter says the active limit is reached. Deactivation
 * first checks the active count and then asks for confirmation. A successful goal management
 * result is passed on as this activity's result, and the activity finishes.
 */
package com.cyvarel.ngbt.android.app.goals.profiling

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.DialogFragment
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.base.BaseMvpLceListFragment
import com.cyvarel.ngbt.android.app.base.adapter.ListItemClickListener
import com.cyvarel.ngbt.android.app.dialog.AppointmentDialog
import com.cyvarel.ngbt.android.app.dialog.GoalInfoDialog
import com.cyvarel.ngbt.android.app.dialog.base.SimpleDialogListener
import com.cyvarel.ngbt.android.app.goals.management.GoalManagementType
import com.cyvarel.ngbt.android.app.goals.model.ProfilingGoal
import com.cyvarel.ngbt.android.app.goals.model.ProfilingGoalCreationType
import com.cyvarel.ngbt.android.app.goals.model.ProfilingGoalStatus
import com.cyvarel.ngbt.android.app.goals.profiling.adapter.ProfilingGoalListener
import com.cyvarel.ngbt.android.app.goals.profiling.adapter.ProfilingGoalsAdapter
import com.cyvarel.ngbt.android.app.navigation.ActivityRequestCode
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.entity.survey.SurveyType
import com.cyvarel.ngbt.android.app.utils.FragmentUtils
import javax.inject.Inject

class ProfilingGoalsFragment : BaseMvpLceListFragment<ProfilingGoal, ProfilingGoalsView, ProfilingGoalsPresenter>(), ProfilingGoalsView, ListItemClickListener<ProfilingGoal?>, ProfilingGoalListener {

    @Inject
    lateinit var navigator: Navigator
    /**
     * Set in onCreate and non-null afterwards; loadData and the info dialog depend on this.
     */
    private var surveyType: SurveyType? = null

    override fun createPresenter(): ProfilingGoalsPresenter {
        return VhpApplication.getAppComponents().allGoalsPresenter()
    }

    override fun injectDependencies() {
        VhpApplication.getAppComponents().inject(this)
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_profiling_goals
    }

    override fun createAdapter(): ProfilingGoalsAdapter {
        return ProfilingGoalsAdapter(this, this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing or null argument throws at creation rather than failing later in loadData.
        surveyType = FragmentUtils.getSerializableArg(this, "SURVEY_TYPE_EXTRA_KEY") as SurveyType? ?: throw IllegalArgumentException("Missed surveyType Argument!")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without this, the info menu item would never reach onOptionsItemSelected.
        setHasOptionsMenu(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == com.caldroid.R.id.info) {
            showGoalInfoDialog()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun loadData(pullToRefresh: Boolean) {
        // Old rows are cleared before reloading, so the list never mixes old and new results.
        adapter?.clearAdapter()
        presenter.loadProfilingGoalsByType(surveyType!!)
    }

    /**
     * Reloads the full list, which refreshes the active count used by the limit and last-goal
     * checks.
     */
    override fun onGoalDeactivated() {
        loadData(false)
    }

    override fun showGoalInfoDialog() {
        val dialog = GoalInfoDialog()
        val bundle = Bundle()
        bundle.putSerializable("SURVEY_TYPE_EXTRA_KEY", surveyType)
        dialog.arguments = bundle
        dialog.show(childFragmentManager, null)
    }

    override fun deactivateGoalById(goalId: Int?) {

        // When exactly one goal is active, deactivation is refused with an info dialog. For
        // example, with three active goals the confirmation dialog is shown instead.
        if ((adapter as ProfilingGoalsAdapter).getActiveGoalsCount() == 1) {
            showLastProfilingGoalDeactivationDialog()
        } else {
            showProfilingGoalDeactivationDialog(goalId)
        }
    }

    override fun onItemClick(item: ProfilingGoal?) {
        // A null item or goal id makes the tap do nothing.
        val goalId = item?.goalId?.toInt()
        if (goalId != null) {
            if (item?.status == ProfilingGoalStatus.ACTIVE) {
                navigator.navigateToActiveGoals(activity, goalId)
            } else {
                manageNewGoal(goalId);
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Other request codes and non-OK results are ignored.
        if (ActivityRequestCode.GOAL_MANAGEMENT.isResultOk(requestCode, resultCode)) {
            activity?.setResult(Activity.RESULT_OK, data)
            activity?.finish()
        }
    }

    private fun manageNewGoal(goalId: Int) {
        // The limit is checked first, so at the limit even creating a custom goal is blocked.
        if (checkIfGoalLimitReached()) {
            showProfilingGoalMaxLimitDialog()
        } else if (goalId == -10001) {
            // -10001 stands for a new custom goal that does not exist yet
            createNewGoal();
        } else {
            activateNewGoal(goalId);
        }
    }

    private fun checkIfGoalLimitReached(): Boolean {
        return (adapter as ProfilingGoalsAdapter).isActiveGoalsLimitReached()
    }

    private fun createNewGoal() {
        // Goal management is opened with the custom-goal marker and the CUSTOM creation type. Its
        // result comes back through onActivityResult.
        navigator.navigateToGoalManagementActivityForResult(activity, -10001, GoalManagementType.SAVE, ProfilingGoalCreationType.CUSTOM)
    }

    private fun activateNewGoal(goalId: Int) {
        // Same screen as createNewGoal, but for an existing goal id with the DEFAULT creation
        // type.
        navigator.navigateToGoalManagementActivityForResult(activity, goalId, GoalManagementType.SAVE, ProfilingGoalCreationType.DEFAULT)
    }

    private fun showProfilingGoalMaxLimitDialog() {
        showInfoDialog(R.string.activate_goal_over_limit)
    }

    private fun showProfilingGoalDeactivationDialog(goalId: Int?) {
        AppointmentDialog.Builder()
                .setListener(object : SimpleDialogListener() {
                    // With a null goalId, "yes" just closes the dialog and nothing is deactivated.
                    override fun onDialogPositiveClick(dialog: DialogFragment) {
                        if (goalId != null) {
                            presenter.deactivateProfilingGoal(goalId)
                        }
                        super.onDialogPositiveClick(dialog)
                    }
                })
                .setNegativeButtonNameRes(R.string.no)
                .setPositiveButtonNameRes(R.string.yes)
                .setNeutralButtonNameRes(0)
                .hideTitle(true)
                .setMessageRes(R.string.deactivate_profiling_goal_message)
                .create()
                .show(childFragmentManager, null)
    }

    private fun showLastProfilingGoalDeactivationDialog() {
        showInfoDialog(R.string.deactivate_last_profiling_goal_message)
    }

    /**
     * Shows a message with a single OK button and no listener, so it only informs.
     */
    private fun showInfoDialog(messageRes: Int) {
        AppointmentDialog.Builder()
                .hideTitle(true)
                .hideNegative(true)
                .setPositiveButtonNameRes(R.string.ok)
                .setMessageRes(messageRes)
                .create()
                .show(childFragmentManager, null)
    }
}
