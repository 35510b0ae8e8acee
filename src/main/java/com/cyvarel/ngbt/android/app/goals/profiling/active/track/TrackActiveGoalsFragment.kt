/*
 * Shows the user's active goals in a swipeable pager and lets them log progress for the week
 * picked in a weekly calendar bar. The presenter loads goals for the bar's current date and hands
 * them back through setData, which rebuilds the pager, picks the selected goal and fills the
 * statement, progress buttons and action button from it. The selected goal is tracked twice, as a
 * local entity and as the presenter's goal id, and both change together. Swiping to another page
 * first checks for unsaved progress and may ask the user to save or discard it. The calendar bar
 * must exist before any load, because every load reads its current date.
 */
package com.cyvarel.ngbt.android.app.goals.profiling.active.track

import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.viewpager.widget.ViewPager

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.base.BaseLceFragment
import com.cyvarel.ngbt.android.app.base.calendarbar.WeeklyCalendarBarFragment
import com.cyvarel.ngbt.android.app.dialog.AppointmentDialog
import com.cyvarel.ngbt.android.app.dialog.base.SimpleDialogListener
import com.cyvarel.ngbt.android.app.extensions.replaceFragment
import com.cyvarel.ngbt.android.app.extensions.setOnSingleClickListener
import com.cyvarel.ngbt.android.app.extensions.toCalendar
import com.cyvarel.ngbt.android.app.goals.model.ProfilingGoalConfigurationType
import com.cyvarel.ngbt.android.app.goals.profiling.active.ActiveGoalsTabView
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.entity.goals.profiling.OverviewActiveGoalEntity
import com.cyvarel.ngbt.android.app.network.entity.goals.profiling.TrackGoalButtonType
import com.cyvarel.ngbt.android.app.network.entity.survey.SurveyType
import com.cyvarel.ngbt.android.app.overview.goals.GoalPageTransformer
import com.cyvarel.ngbt.android.app.overview.goals.adapter.ActiveGoalsPagerAdapter
import com.cyvarel.ngbt.android.app.utils.FragmentUtils
import com.cyvarel.ngbt.android.app.utils.GoalProgressUtils
import com.cyvarel.ngbt.android.app.view.goaltracking.TrackGoalProgressView

import kotlinx.android.synthetic.main.fragment_track_active_goals.*

import java.util.Calendar

import javax.inject.Inject

class TrackActiveGoalsFragment :
    BaseLceFragment<View, List<OverviewActiveGoalEntity>, TrackActiveGoalsView, TrackActiveGoalsPresenter>(),
    TrackActiveGoalsView {
    /**
     * Set only when the parent fragment implements ActiveGoalsTabView; otherwise calls to it are
     * skipped.
     */
    private var parentView: ActiveGoalsTabView? = null
    private var selectedGoalEntity: OverviewActiveGoalEntity? = null
    /**
     * Starts at MAX_GOALS_COUNT and is replaced by the size of each loaded list; it decides the
     * one-page offset in getSelectedGoalPosition.
     */
    private var goalsCount = MAX_GOALS_COUNT
    private lateinit var calendarBarFragment: WeeklyCalendarBarFragment
    /**
     * Stays null until the user swipes to a page; after that, it overrides the presenter's
     * selected goal id when choosing the goal after a reload.
     */
    private var lastTabIndex: Int? = null

    @Inject
    lateinit var navigator: Navigator

    override fun getLayoutRes(): Int = R.layout.fragment_track_active_goals

    override fun createPresenter(): TrackActiveGoalsPresenter = VhpApplication.appComponents.trackActiveGoalsPresenter()

    override fun injectDependencies() {
        VhpApplication.appComponents.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        parentView = parentFragment as? ActiveGoalsTabView
        // The goal id passed in the arguments becomes the initial selection.
        presenter.selectedGoalId = FragmentUtils.getIntArg(this, "GOAL_ID")
        // The calendar bar is created before anything can call loadData, which reads
        // calendarBarFragment.
        initWeeklyCalendarBar()
        initViews()
    }

    override fun onResume() {
        super.onResume()
        // Data is reloaded on every resume, so returning from the activity or step tracker shows
        // fresh progress.
        loadData(false)
    }

    override fun setData(data: List<OverviewActiveGoalEntity>?) {
        if (data != null) {
            goalsCount = data.size
            updateGoalsViewPager(data)
            // With a remembered page, the pager position is mapped to a list index. For example,
            // with 3 goals, page 2 becomes position 3 and then index 0. With no remembered page,
            // the goal whose id matches the presenter's selection is used.
            updateSelectedGoal(data[lastTabIndex?.let { getSelectedGoalPosition(it) % goalsCount } ?: getSelectedItemIndex(data)])
            // This is stored only after the pager is rebuilt, so the new adapter receives the
            // previous load's list as its old entities.
            presenter.oldEntities = data
            checkSelectedGoalIsNotViewed()
        }
    }

    /**
     * Keeps the presenter's goal id in step with the local entity. A null entity clears both.
     */
    private fun setSelectedGoalEntity(entity: OverviewActiveGoalEntity?) {
        presenter.selectedGoalId = entity?.goalId
        selectedGoalEntity = entity
    }

    override fun loadData(pullToRefresh: Boolean) {
        // The pullToRefresh flag is not used; every load is for the calendar bar's current date.
        presenter.loadData(calendarBarFragment.currentDate)
    }

    private fun initWeeklyCalendarBar() {
        calendarBarFragment = WeeklyCalendarBarFragment().apply {
            // The presenter decides whether the previous-week button is shown for a given date.
            isPreviousPeriodButtonVisible = { presenter.canMoveToPreviousWeek(it) }
            dateChangeListener = { loadData(false) }
        }
        replaceFragment(com.fitness.formula.clubs.android.R.id.calendarBarContainer, calendarBarFragment)
    }

    override fun updatePeriodButtons() {
        calendarBarFragment.updatePeriodButtonsVisibility()
    }

    override fun updateCurrentDate(selectedGoalStartDate: Calendar) {
        // Only the time is copied into the bar's own Calendar instance, so the bar keeps the same
        // object.
        calendarBarFragment.currentDate.time = selectedGoalStartDate.time
        calendarBarFragment.onDateChanged()
    }

    override fun switchToEditTab() {
        parentView?.switchToEditTab()
    }

    private fun initViews() {
        saveButton.setOnSingleClickListener { onSaveButtonClick() }
        goalsViewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // The raw pager position is remembered before the tab entity is resolved, so it is
                // recorded even when no matching fragment is found.
                lastTabIndex = position
                getSelectedTabEntity(position)?.let {
                    // Unsaved changes on the goal being left are checked before the selection
                    // moves. The dialog works on a clone, so it still refers to the old goal after
                    // the switch.
                    checkGoalProgressChanged()
                    updateSelectedGoal(it)
                    checkSelectedGoalIsNotViewed()
                    parentView?.onActiveGoalChanged(it)
                }
            }
        })
    }

    private fun updateSelectedGoal(entity: OverviewActiveGoalEntity) {
        setSelectedGoalEntity(entity)

        goalStatementText.text = entity.statement

        entity.goalType?.let { goalType -> updateColorsFromType(goalType) }
        updateSelectedGoalProgress(entity)
        updateInstructionsText(entity.buttonType)

        saveButton.setText(
            when (entity.buttonType) {
                TrackGoalButtonType.ACTIVITY_TRACKER -> R.string.activity_tracker_add
                TrackGoalButtonType.STEP_TRACKER -> R.string.go_to_step_tracker
                else -> R.string.save
            }
        )

        // The presenter receives the goal's start date, if any, along with the week currently
        // shown, to compare them.
        presenter.checkGoalMinDate(entity.startDate?.toCalendar(), calendarBarFragment.currentDate)
    }

    private fun updateSelectedGoalProgress(entity: OverviewActiveGoalEntity) {
        // Each available day gets one button and the logged days set the progress. Only goals of
        // type SAVE let the user tap days directly.
        trackGoalProgressView.setButtonsCount(entity.availableDays)
        trackGoalProgressView.progress = entity.loggedDays
        trackGoalProgressView.setButtonsClickable(entity.buttonType == TrackGoalButtonType.SAVE)
    }

    private fun updateInstructionsText(buttonType: TrackGoalButtonType?) {
        // Instructions are hidden only for SAVE. For a null button type they stay visible and keep
        // their previous text.
        instructionsText.visibility = if (buttonType == TrackGoalButtonType.SAVE) View.GONE else View.VISIBLE
        when (buttonType) {
            TrackGoalButtonType.ACTIVITY_TRACKER -> instructionsText.setText(R.string.add_activity_goal_instructions)
            TrackGoalButtonType.STEP_TRACKER -> instructionsText.setText(R.string.go_to_step_tracker_goal_instructions)
            else -> Unit
        }
    }

    private fun updateGoalsViewPager(goalsEntities: List<OverviewActiveGoalEntity>) {
        // A new adapter is built on every load from both the fresh list and the previous one.
        goalsViewPager.adapter = ActiveGoalsPagerAdapter(childFragmentManager, goalsEntities, presenter.oldEntities)
        goalsViewPager.setPageTransformer(false, GoalPageTransformer(goalsCount))
        goalsViewPager.currentItem = getPagerSelectedItemIndex(goalsEntities)
        // Keeping up to three pages alive lets getSelectedTabEntity find page fragments in
        // childFragmentManager.
        goalsViewPager.offscreenPageLimit = MAX_GOALS_COUNT
    }

    private fun getPagerSelectedItemIndex(goalsEntities: List<OverviewActiveGoalEntity>): Int {
        val selectedItemIndex = getSelectedItemIndex(goalsEntities)
        // A remembered page wins. Otherwise the position is the selected index shifted by an
        // offset that GoalProgressUtils derives from the goal count.
        return lastTabIndex
            ?: (selectedItemIndex + GoalProgressUtils.getCurrentItemAtCenterIndex(goalsCount))
    }

    private fun getSelectedItemIndex(goalsEntities: List<OverviewActiveGoalEntity>): Int {
        for ((index, goalEntity: OverviewActiveGoalEntity) in goalsEntities.withIndex()) {
            if (goalEntity.goalId == presenter.selectedGoalId) {
                return index
            }
        }
        // -1 means that no loaded goal has the presenter's selected id.
        return -1
    }

    private fun updateColorsFromType(type: SurveyType) {
        val color = ContextCompat.getColor(requireContext(), type.colorRes)
        goalStatementText.setTextColor(color)
        trackGoalProgressView.setButtonsColor(color)
    }

    /**
     * Selects a goal by id and reloads. The id is used only while no page has been swiped, because
     * lastTabIndex takes precedence in setData.
     */
    fun loadData(goalId: Int) {
        presenter.selectedGoalId = goalId
        loadData(false)
    }

    /**
     * Shows a warning dialog if the selected goal's progress was changed but not saved;
     * otherwise runs [interruptedAction] right away.
     */
    fun checkGoalProgressChanged(interruptedAction: (() -> Unit)? = null) {
        selectedGoalEntity?.let { entity ->
            val newGoalProgress = trackGoalProgressView.progress
            // Only SAVE goals can hold unsaved edits, and only a difference from loggedDays counts
            // as one.
            if (entity.buttonType == TrackGoalButtonType.SAVE && entity.loggedDays != newGoalProgress) {
                showAnswerChangedWarningDialog(entity.clone(), newGoalProgress, interruptedAction)
            } else {
                interruptedAction?.invoke()
            }
        } ?: interruptedAction?.invoke()
    }

    private fun onSaveButtonClick() {
        when (selectedGoalEntity?.buttonType) {
            TrackGoalButtonType.SAVE -> {
                // The non-null assertion is backed by the when branch, since buttonType was
                // non-null and SAVE. Unchanged progress is not sent.
                if (selectedGoalEntity!!.loggedDays != trackGoalProgressView.progress) {
                    presenter.saveGoalProgress(
                        newProgress = trackGoalProgressView.progress,
                        currentDate = calendarBarFragment.currentDate
                    )
                }
            }
            // The tracker types open other screens instead of saving here; a null type does
            // nothing.
            TrackGoalButtonType.ACTIVITY_TRACKER -> navigator.navigateToAddActivity(activity)
            TrackGoalButtonType.STEP_TRACKER -> navigator.navigateToSteps(activity)
            else -> Unit
        }
    }

    private fun showAnswerChangedWarningDialog(
        entity: OverviewActiveGoalEntity,
        newProgress: Int,
        interruptedAction: (() -> Unit)? = null
    ) {
        AppointmentDialog.Builder()
            .hideTitle(true)
            .setMessageRes(R.string.save_goal_answer_changes_message)
            .setPositiveButtonNameRes(R.string.yes)
            .setNeutralButtonNameRes(R.string.no)
            .setCancelable(false)
            .setListener(object : SimpleDialogListener() {
                override fun onDialogPositiveClick(dialog: DialogFragment) {
                    super.onDialogPositiveClick(dialog)
                    // The goal id from the clone is passed explicitly, because the selection may
                    // already have moved to another page. Only the negative button runs
                    // interruptedAction.
                    presenter.saveGoalProgress(newProgress, entity.goalId, calendarBarFragment.currentDate)
                }

                override fun onDialogNegativeClick(dialog: DialogFragment) {
                    super.onDialogNegativeClick(dialog)
                    revertGoalProgressChanges(entity)
                    interruptedAction?.invoke()
                }
            })
            .create()
            .show(childFragmentManager, null)
    }

    private fun revertGoalProgressChanges(entity: OverviewActiveGoalEntity) {
        selectedGoalEntity?.let { selectedEntity ->
            if (selectedEntity.goalId == entity.goalId) {
                updateSelectedGoalProgress(entity)
            }
        }
    }

    private fun getSelectedTabEntity(position: Int): OverviewActiveGoalEntity? {
        val selectedGoalPosition = getSelectedGoalPosition(position)
        // Looks for the page fragment whose "INDEX" argument equals the mapped position and reads
        // the goal entity stored in its arguments. The result is null if there is no such fragment
        // or the cast fails.
        val fragment = childFragmentManager.fragments.firstOrNull {
            it.arguments?.getInt("INDEX") == selectedGoalPosition
        }
        return fragment?.arguments?.getSerializable("OVERVIEW_ACTIVE_GOAL_ENTITY_EXTRA_KEY") as? OverviewActiveGoalEntity
    }

    /**
     * Page positions are shifted by one only when exactly MAX_GOALS_COUNT goals are loaded.
     */
    private fun getSelectedGoalPosition(position: Int) = if (goalsCount == MAX_GOALS_COUNT) position + 1 else position

    private fun checkSelectedGoalIsNotViewed() {
        selectedGoalEntity?.let { selectedEntity ->
            if (!selectedEntity.isConfigurationViewed &&
                selectedEntity.configurationType != ProfilingGoalConfigurationType.CUSTOM
            ) {
                val goalId = selectedEntity.goalId
                presenter.markGoalAsViewed(goalId, calendarBarFragment.currentDate)
            }
        }
    }

    companion object {
        /**
         * This is the goal count that gets the one-page shift, and it is also the pager's
         * off-screen page limit.
         */
        private const val MAX_GOALS_COUNT = 3
    }
}
