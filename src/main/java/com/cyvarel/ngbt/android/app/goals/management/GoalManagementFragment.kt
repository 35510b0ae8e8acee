/*
 * Manages one profiling goal, either saving a new one or editing an existing one. On view creation
 * it reads the goal id, mode and creation type from its arguments and asks the presenter for the
 * goal's details. Presenter callbacks fill the default or custom goal view. The single action
 * button then activates or creates the goal, or, in edit mode, confirms and sends an update.
 * Creating or activating a goal returns the stored survey type to the caller and closes the
 * screen, while an update reloads the goal in place.
 */
package com.cyvarel.ngbt.android.app.goals.management

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.base.BaseLceFragment
import com.cyvarel.ngbt.android.app.dialog.AppointmentDialog
import com.cyvarel.ngbt.android.app.dialog.base.SimpleDialogListener
import com.cyvarel.ngbt.android.app.extensions.setOnSingleClickListener
import com.cyvarel.ngbt.android.app.extensions.showLongToast
import com.cyvarel.ngbt.android.app.goals.model.ActiveProfilingGoal
import com.cyvarel.ngbt.android.app.goals.model.CustomGoalDraftModel
import com.cyvarel.ngbt.android.app.goals.model.DefaultProfilingGoal
import com.cyvarel.ngbt.android.app.goals.model.ProfilingGoalCreationType
import com.cyvarel.ngbt.android.app.goals.profiling.active.ActiveGoalsTabView
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.entity.goals.profiling.OverviewActiveGoalEntity
import com.cyvarel.ngbt.android.app.network.entity.survey.SurveyType
import com.cyvarel.ngbt.android.app.utils.FragmentUtils
import com.cyvarel.ngbt.android.app.view.goals.GoalValidationCallback
import kotlinx.android.synthetic.main.fragment_goal_management.*
import java.io.Serializable
import javax.inject.Inject

class GoalManagementFragment : BaseLceFragment<FrameLayout, DefaultProfilingGoal, GoalManagementView, GoalManagementPresenter>(), GoalManagementView {
    @Inject
    lateinit var navigator: Navigator
    private var managementType: GoalManagementType? = null
    private var goalId: Int? = null

    /**
     * Starts from the arguments, but setActiveGoalData replaces it with the loaded goal's own
     * creation type, which then decides the visible view and which view the click and change
     * checks use.
     */
    private var goalCreationType: ProfilingGoalCreationType? = null
    /**
     * Null when the parent fragment is not an ActiveGoalsTabView; onGoalUpdated then skips
     * notifying it.
     */
    private var parentView: ActiveGoalsTabView? = null
    /**
     * Filled by setData or setCustomGoalDraftData; it stays null until one of them runs, and it is
     * what setSurveyTypeResultForActivity returns.
     */
    private var surveyType: SurveyType? = null

    override fun createPresenter(): GoalManagementPresenter = VhpApplication.getAppComponents().goalManagementPresenter()

    override fun injectDependencies() {
        VhpApplication.getAppComponents().inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        parentView = parentFragment as? ActiveGoalsTabView
        // Must run before the next two calls, which read managementType and goalCreationType to
        // pick the view and the button label and validation.
        initDataFromArguments()
        setGoalLayoutVisibility()
        initActionButton()

        loadData(false)
    }

    override fun getLayoutRes() = R.layout.fragment_goal_management

    override fun loadData(pullToRefresh: Boolean) {
        // With no goal id nothing is requested, so the screen keeps its empty state.
        goalId?.let { id ->
            presenter.loadGoalManagementDetails(id, managementType, goalCreationType)
        }
    }

    override fun setData(profilingGoal: DefaultProfilingGoal?) {
        if (profilingGoal != null) {
            profilingGoal.goalId = goalId
            defaultGoalView.setDefaultGoal(profilingGoal)
            surveyType = profilingGoal.type
        }
    }

    override fun setActiveGoalData(activeProfilingGoal: ActiveProfilingGoal?) {
        if (activeProfilingGoal != null) {
            activeProfilingGoal.goalId = goalId
            // The loaded goal's type wins over the launch argument, so a goal opened as DEFAULT
            // but stored as CUSTOM is shown in the custom view.
            if (goalCreationType != activeProfilingGoal.creationType) {
                goalCreationType = activeProfilingGoal.creationType
            }

            if(goalCreationType == ProfilingGoalCreationType.CUSTOM)
                customGoalView.setActiveCustomGoal(activeProfilingGoal)
            else
                defaultGoalView.setActiveGoal(activeProfilingGoal)

            setGoalLayoutVisibility()
            // Disables the button after a loaded goal is shown; only the validation callback from
            // addActionButtonValidation turns it back on.
            actionButton.isEnabled = false
        }
    }

    override fun onGoalUpdated(goalId: Int) {
        parentView?.onGoalConfigurationUpdated(goalId)
        activity?.showLongToast(R.string.update_goal_success_message)
        // Adopts the id the update returned, so the reload below fetches the updated goal.
        this.goalId = goalId
        loadData(false)
    }

    override fun setCustomGoalDraftData(customGoalDraftModel: CustomGoalDraftModel) {
        customGoalView.setCustomGoalDraft(customGoalDraftModel)
        surveyType = customGoalDraftModel.type
    }

    override fun onCustomGoalCreated() {
        // The result is set before finish so the caller receives the survey type.
        setSurveyTypeResultForActivity()

        activity?.finish()
    }

    override fun onGoalActivated() {
        setSurveyTypeResultForActivity()

        activity?.finish()
    }

    /**
     * Switches the screen to another goal; the creation type and visible view update only when the
     * reload reaches setActiveGoalData.
     */
    fun onActiveGoalChanged(entity: OverviewActiveGoalEntity) {
        goalId = entity.goalId
        loadData(false)
    }

    private fun initDataFromArguments() {
        goalId = FragmentUtils.getIntArg(this, "GOAL_ID")
        managementType = FragmentUtils.getSerializableArg(this, "goal_management_extra") as GoalManagementType?
        goalCreationType = FragmentUtils.getSerializableArg(this, "ProfilingGoalCreationType") as ProfilingGoalCreationType?
    }

    private fun setGoalLayoutVisibility() {
        // Anything other than DEFAULT, null included, shows the custom view, e.g. a missing
        // creation type argument shows customGoalView.
        val isDefaultGoal = goalCreationType == ProfilingGoalCreationType.DEFAULT
        defaultGoalView.visibility = when {
            isDefaultGoal -> View.VISIBLE
            else -> View.GONE
        }

        customGoalView.visibility = when {
            isDefaultGoal -> View.GONE
            else -> View.VISIBLE
        }
    }

    private fun initActionButton() {
        // Any mode but EDIT, null included, gets the save label.
        val textRes = when (managementType) {
            GoalManagementType.EDIT -> R.string.update
            else -> R.string.save
        }

        actionButton.text = getString(textRes)
        actionButton.setOnSingleClickListener {
            onActionButtonClick()
        }

        // A new default goal in SAVE mode skips validation, so its button is enabled from the
        // start.
        if(managementType == GoalManagementType.EDIT || goalCreationType == ProfilingGoalCreationType.CUSTOM) {
            addActionButtonValidation()
        }
    }

    private fun addActionButtonValidation() {
        actionButton.isEnabled = false

        // One callback is shared by both views, so the most recent report from either one sets the
        // button state.
        val validationCallback = object : GoalValidationCallback {
            override fun onGoalDataStateChanged(isDataValid: Boolean) {
                actionButton.isEnabled = isDataValid
            }
        }

        customGoalView.validationCallback = validationCallback
        defaultGoalView.validationCallback = validationCallback
    }

    private fun onActionButtonClick() {
        // A null mode or creation type makes the click do nothing.
        when (managementType) {
            GoalManagementType.SAVE -> {
                when (goalCreationType) {
                    ProfilingGoalCreationType.DEFAULT -> {
                        presenter.activateGoal(defaultGoalView.createActivateProfilingGoalEntity())
                    }
                    ProfilingGoalCreationType.CUSTOM -> {
                        presenter.createCustomGoal(customGoalView.getCustomGoalEntity())
                    }
                    else -> {}
                }
            }
            GoalManagementType.EDIT -> {
                // An edit with no changes is ignored silently, without showing the dialog.
                if(isConfigurationChanged()) showUpdateGoalDialog()
            }
            else -> {}
        }
    }

    private fun isConfigurationChanged(): Boolean {
        // A null creation type checks the custom view, the same view setGoalLayoutVisibility shows
        // in that case.
        return when(goalCreationType) {
            ProfilingGoalCreationType.DEFAULT -> {
                defaultGoalView.isConfigurationChanged()
            } else -> {
                customGoalView.isConfigurationChanged()
            }
        }
    }

    private fun showUpdateGoalDialog() {
        // The body is built before the dialog opens, and that body is the one sent when OK is
        // pressed.
        val goalBody = when(goalCreationType) {
            ProfilingGoalCreationType.CUSTOM -> { customGoalView.getProfilingGoalBody() }
            else -> defaultGoalView.createProfilingGoalBody()
        }

        val dialog = AppointmentDialog.Builder()
            .hideTitle(true)
            .setMessageRes(R.string.update_goal_message)
            .setPositiveButtonNameRes(R.string.ok)
            .setNegativeButtonNameRes(R.string.cancel)
            .setListener(object : SimpleDialogListener() {
                override fun onDialogPositiveClick(dialog: DialogFragment) {
                    presenter.updateGoal(goalBody)

                    super.onDialogPositiveClick(dialog)
                }
            })
            .create()

        dialog.show(childFragmentManager, null)
    }

    private fun setSurveyTypeResultForActivity() {
        val data = Intent()
        // Holds null if no goal data or draft was loaded before this call.
        data.putExtra("SURVEY_TYPE_EXTRA_KEY", surveyType as Serializable?)
        activity?.setResult(Activity.RESULT_OK, data)
    }
}
