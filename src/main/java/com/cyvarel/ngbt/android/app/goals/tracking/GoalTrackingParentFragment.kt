/*
 * Shows a pager of goal tracking tabs for the date chosen in a calendar bar. onViewCreated sets up
 * the bar and a page listener, then asks the presenter to load data for the bar's current date.
 * The result comes back through setData, which builds a new adapter with one tab per goal type
 * found in the data. It also keeps the list as oldData, so the next load can give each child both
 * the new and the previous entity. Changing the date reloads, and turning a page checks the
 * children for unsaved answers and offers to upload or discard them.
 */
package com.cyvarel.ngbt.android.app.goals.tracking

import android.os.Bundle
import android.view.View

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.base.BaseLceFragment
import com.cyvarel.ngbt.android.app.base.calendarbar.CalendarBarFragment
import com.cyvarel.ngbt.android.app.dialog.AppointmentDialog
import com.cyvarel.ngbt.android.app.dialog.base.SimpleDialogListener
import com.cyvarel.ngbt.android.app.extensions.replaceFragment
import com.cyvarel.ngbt.android.app.goals.model.PhaseManagementGoalType
import com.cyvarel.ngbt.android.app.goals.tracking.child.EatingRightGoalTrackingFragment
import com.cyvarel.ngbt.android.app.goals.tracking.child.FeelingWellGoalTrackingFragment
import com.cyvarel.ngbt.android.app.goals.tracking.child.MandatoryFoodsGoalTrackingFragment
import com.cyvarel.ngbt.android.app.goals.tracking.child.ModulifeFriendlyGoalTrackingFragment
import com.cyvarel.ngbt.android.app.goals.tracking.child.base.GoalTrackingBaseChildFragment
import com.cyvarel.ngbt.android.app.network.entity.goals.phasemanagement.GoalTrackingEntity
import com.cyvarel.ngbt.android.app.utils.date.DatePatternType
import com.cyvarel.ngbt.android.app.utils.tab.FragmentInfo

import java.util.Date

class GoalTrackingParentFragment : BaseLceFragment<ViewPager, List<GoalTrackingEntity>,
        GoalTrackingParentView, GoalTrackingParentPresenter>(),
        GoalTrackingParentView, GoalTrackingParentCallback {

    /**
     * The base class's content view has to be a ViewPager, or this cast throws.
     */
    override val viewPager: ViewPager
        get() = contentView as ViewPager

    /**
     * Null until the first setData, so on the first load every old entity handed to a child is
     * null.
     */
    private var oldData: List<GoalTrackingEntity>? = null

    /**
     * loadData and createFragments read this, so initCalendarBar must run first; any earlier call
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var calendarBarFragment: CalendarBarFragment

    /**
     * Holds a raw pager position, for example 2002, not a tab index, because the adapter's page
     * range is endless.
     */
    private var lastTabIndex = NOT_SELECTED_INDEX

    /**
     * Goal types in the order their tabs were added; getSelectedPosition searches it to find the
     * requested tab.
     */
    private val tabGoalTypes = mutableListOf<PhaseManagementGoalType>()

    override fun getLayoutRes(): Int {
        return R.layout.fragment_goal_tracking_parent
    }

    override fun createPresenter(): GoalTrackingParentPresenter {
        return VhpApplication.getAppComponents().goalTrackingParentPresenter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The calendar bar must exist before loadData reads its current date.
        initCalendarBar()
        initViewPagerPageChangeListener()

        loadData(false)
    }

    private fun initCalendarBar() {
        calendarBarFragment = CalendarBarFragment()
                .apply {
                    datePatternType = DatePatternType.MONTH_DATE_WITH_COMMA
                    minDate = { presenter.getMinDate() }
                    // Picking another date reloads for that date without pull-to-refresh.
                    dateChangeListener = {
                        loadData(false)
                    }
                }

        replaceFragment(com.fitness.formula.clubs.android.R.id.calendarBarContainer, calendarBarFragment)
    }

    private fun initViewPagerPageChangeListener() {
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {

            override fun onPageSelected(position: Int) {
                // Saving the position first means a rebuild after an upload reopens this page
                // instead of the start page.
                lastTabIndex = position
                getChildFragmentWithChangedAnswer()?.also {
                    showAnswerChangedWarningDialog(it)
                }
            }
        })
    }

    override fun loadData(pullToRefresh: Boolean) {
        presenter.loadData(pullToRefresh, calendarBarFragment.currentDate)
    }

    override fun setData(data: List<GoalTrackingEntity>?) {
        // updateViewPager runs before oldData is replaced, so each new entity is paired with the
        // previous load's entity; swapping these lines would pair every entity with itself.
        calendarBarFragment.updatePeriodButtonsVisibility()
        updateViewPager(data)
        oldData = data
    }

    private fun updateViewPager(goals: List<GoalTrackingEntity>?) {
        // With no attached activity nothing is rebuilt.
        activity?.also { activity ->
            viewPager.adapter = GoalTrackingParentAdapter(viewPager, childFragmentManager, activity, createFragments(goals))
            viewPager.offscreenPageLimit = VIEW_PAGER_LIMIT
            // On the first load it jumps to the middle of the range plus the requested tab. With 4
            // tabs, the start is 2000, and a requested third tab gives 2002, which maps to tab 2
            // because 2002 % 4 = 2.
            viewPager.currentItem = if (lastTabIndex == NOT_SELECTED_INDEX) {
                (viewPager.adapter as GoalTrackingParentAdapter).getFirstPagePosition() + getSelectedPosition()
            } else {
                lastTabIndex
            }
        }
    }

    /**
     * Searches every child fragment the manager holds, including offscreen pages, and returns the
     * first one with changed answers.
     */
    private fun getChildFragmentWithChangedAnswer(): GoalTrackingBaseChildFragment<*>? {
        return childFragmentManager.fragments.find { fragment ->
            fragment is GoalTrackingBaseChildFragment<*> && fragment.isAnsweredDataChanged()
        }.run { this as? GoalTrackingBaseChildFragment<*> }
    }

    private fun getSelectedPosition(): Int {
        // valueOf throws IllegalArgumentException if the stored string names no constant; a
        // missing argument falls back to tab 0.
        val goalType = arguments?.getString("PHASE_MANAGEMENT_EXTRA_KEY")?.run {
            PhaseManagementGoalType.valueOf(this)
        }
        return goalType?.let { type -> tabGoalTypes.indexOfFirst { it == type } } ?: 0
    }

    private fun createFragments(goals: List<GoalTrackingEntity>?): ArrayList<FragmentInfo> {
        val fragments = arrayListOf<FragmentInfo>()
        val currentDate = calendarBarFragment.currentDate.time
        // Tabs follow the enum's declaration order, and types absent from the new data are
        // skipped.
        for (type in PhaseManagementGoalType.values()) {
            findEntitiesByType(type, goals)?.also {
                putFragmentInfo(fragments, getGoalFragmentClass(type), it, currentDate)
            }
        }
        return fragments
    }

    private fun getGoalFragmentClass(type: PhaseManagementGoalType): Class<out Fragment> {
        // This when is used as an expression, so it has to cover every constant; adding a goal
        // type without a branch fails to compile.
        return when(type) {
            PhaseManagementGoalType.MANDATORY_FOODS_EATEN -> MandatoryFoodsGoalTrackingFragment::class.java
            PhaseManagementGoalType.FRIENDLY_DAYS_THIS_WEEK -> ModulifeFriendlyGoalTrackingFragment::class.java
            PhaseManagementGoalType.DAYS_EATING_RIGHT -> EatingRightGoalTrackingFragment::class.java
            PhaseManagementGoalType.DAYS_FEELING_WELL -> FeelingWellGoalTrackingFragment::class.java
        }
    }

    private fun putFragmentInfo(fragments: MutableList<FragmentInfo>, fragmentClass: Class<out Fragment>,
                                entitiesPair: Pair<GoalTrackingEntity, GoalTrackingEntity?>, currentDate: Date) {
        with(fragments) {
            add(createInfoFragment(fragmentClass, entitiesPair, currentDate))
            entitiesPair.first.goalType?.also { tabGoalTypes.add(it) }
        }
    }

    private fun findEntitiesByType(type: PhaseManagementGoalType, goals: List<GoalTrackingEntity>?)
            : Pair<GoalTrackingEntity, GoalTrackingEntity?>? {
        var pair: Pair<GoalTrackingEntity, GoalTrackingEntity?>? = null
        // Null when the new data lacks this type, which means no tab is made; the old entity can
        // be null even when the new one exists.
        val newEntity = goals?.find { it.goalType == type }
        val oldEntity = oldData?.find { it.goalType == type }

        newEntity?.also {
            pair = Pair(it, oldEntity)
        }
        return pair
    }

    private fun createInfoFragment(fragmentClass: Class<out Fragment>,
                                   entitiesPair: Pair<GoalTrackingEntity, GoalTrackingEntity?>,
                                   currentDate: Date): FragmentInfo {
        // The bundle keys are the public constants in the companion object; the second entity may
        // be null.
        return FragmentInfo(0, fragmentClass, Bundle().apply {
            putSerializable(GOAL_TRACKING_ENTITY, entitiesPair.first)
            putSerializable(OLD_GOAL_TRACKING_ENTITY, entitiesPair.second)
            putSerializable(CURRENT_DATE, currentDate)
        })
    }

    override fun onDataSuccessfulUploaded() {
        // After a child uploads, the same date is reloaded with pullToRefresh set to true.
        presenter.loadData(true, calendarBarFragment.currentDate)
    }

    private fun showAnswerChangedWarningDialog(fragment: GoalTrackingBaseChildFragment<*>) {
        // The dialog cannot be cancelled, so the user must choose between uploading the child's
        // answers and clearing them.
        AppointmentDialog.Builder()
            .hideTitle(true)
            .setMessageRes(R.string.save_goal_answer_changes_message)
            .setPositiveButtonNameRes(R.string.yes)
            .setNeutralButtonNameRes(R.string.no)
            .setCancelable(false)
            .setListener(object : SimpleDialogListener() {
                override fun onDialogPositiveClick(dialog: DialogFragment) {
                    super.onDialogPositiveClick(dialog)
                    fragment.uploadGoal()
                }

                override fun onDialogNegativeClick(dialog: DialogFragment) {
                    super.onDialogNegativeClick(dialog)
                    fragment.clearChanges()
                }
            })
            .create().show(childFragmentManager, null)
    }

    companion object {

        /**
         * ViewPager keeps this many pages alive on each side of the current one.
         */
        private const val VIEW_PAGER_LIMIT = 3

        /**
         * Pager positions are never negative, so -1 means no page has been chosen yet.
         */
        private const val NOT_SELECTED_INDEX = -1

        /**
         * The key under which the adapter writes each page's raw position into that fragment's
         * arguments.
         */
        const val INDEX = "INDEX"

        const val GOAL_TRACKING_ENTITY = "goal_tracking_entity"

        const val OLD_GOAL_TRACKING_ENTITY = "old_goal_tracking_entity"

        const val CURRENT_DATE = "current_date"
    }
}
