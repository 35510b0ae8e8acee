/*
 * Shows the logged activities for the week picked in a weekly calendar bar, grouped in an
 * expandable list. Each date change or refresh asks the presenter for data. Each result builds a
 * new adapter. Deleting goes through a confirmation dialog to the presenter. When the presenter
 * reports the deletion, the item is removed locally and the weekly progress and empty view are
 * refreshed. onViewCreated must create the calendar bar before loadData runs, because loadData
 * reads its current date.
 */
package com.cyvarel.ngbt.android.app.activity.tracker

import android.os.Bundle
import android.view.View

import androidx.fragment.app.DialogFragment

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.activity.tracker.adapter.ActivityExpandableListAdapter
import com.cyvarel.ngbt.android.app.activity.tracker.adapter.ActivityItemClickListener
import com.cyvarel.ngbt.android.app.activity.tracker.model.ActivityGroupViewModel
import com.cyvarel.ngbt.android.app.activity.tracker.model.ActivityItemViewModel
import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.base.BaseMvpLceListFragment
import com.cyvarel.ngbt.android.app.base.adapter.BaseListAdapter
import com.cyvarel.ngbt.android.app.base.calendarbar.WeeklyCalendarBarFragment
import com.cyvarel.ngbt.android.app.dialog.AppointmentDialog
import com.cyvarel.ngbt.android.app.dialog.base.SimpleDialogListener
import com.cyvarel.ngbt.android.app.extensions.replaceFragment
import com.cyvarel.ngbt.android.app.extensions.setOnSingleClickListener
import com.cyvarel.ngbt.android.app.extensions.showLongToast
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.view.progress.AnimatedProgressBar

import kotlinx.android.synthetic.main.fragment_activity_tracker_lce.*

import javax.inject.Inject

class ActivityTrackerFragment : BaseMvpLceListFragment<ActivityGroupViewModel, ActivityTrackerView,
        ActivityTrackerPresenter>(), ActivityTrackerView, ActivityItemClickListener {

    /**
     * Set in initWeeklyCalendarBar; calling loadData before onViewCreated fails on this lateinit.
     */
    private lateinit var calendarBarFragment: WeeklyCalendarBarFragment

    /**
     * Null until the first data set arrives; every use is null-safe, so earlier calls do nothing.
     */
    private var activitiesAdapter: ActivityExpandableListAdapter? = null

    @Inject
    lateinit var navigator: Navigator

    override fun injectDependencies() {
        VhpApplication.appComponents.inject(this)
    }

    override fun getLayoutRes() = R.layout.fragment_activity_tracker_lce

    override fun createPresenter(): ActivityTrackerPresenter = VhpApplication.appComponents.presenterActivityTracker()

    /**
     * No shared adapter is created here; setDataToAdapter builds one for each data set.
     */
    override fun createAdapter(): BaseListAdapter<ActivityGroupViewModel, *>? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initWeeklyCalendarBar()
        initClickListeners()
    }

    private fun initWeeklyCalendarBar() {
        calendarBarFragment = WeeklyCalendarBarFragment().apply {
            // A date change reloads as a non-refresh, so the current list is not cleared first.
            dateChangeListener = {
                loadData(false)
            }
        }
        replaceFragment(com.fitness.formula.clubs.android.R.id.calendarBarContainer, calendarBarFragment)
    }

    private fun initClickListeners() {
        addActivityButton.setOnSingleClickListener {
            navigator.navigateToAddActivity(activity)
        }
    }

    override fun loadData(pullToRefresh: Boolean) {
        // Only pull-to-refresh empties the list before the new request.
        if (pullToRefresh) {
            activitiesAdapter?.clearAdapter()
        }
        presenter.loadData(pullToRefresh, calendarBarFragment.currentDate)
    }

    override fun setDataToAdapter(data: MutableList<ActivityGroupViewModel>) {
        // Change the adapter.
        activitiesAdapter = ActivityExpandableListAdapter(data, this)
        // The whole adapter is replaced rather than updated. All groups are then expanded so the
        // activities show at once.
        recyclerView?.adapter = activitiesAdapter
        activitiesAdapter?.notifyDataSetChanged()
        activitiesAdapter?.expandAll()
    }

    /**
     * Ignored when no adapter exists yet.
     */
    override fun setWeeklyMinutesGoal(goal: Int) {
        activitiesAdapter?.run {
            setWeeklyProgress(getTotalMinutes(), goal)
        }
    }

    override fun setupEmptyView() {
        setupEmptyView(activitiesAdapter)
    }

    /**
     * Updates the list locally instead of reloading from the server.
     */
    override fun onLoggedActivityDeleted(activityId: Int) {
        activitiesAdapter?.removeChildItemById(activityId)
        updateWeeklyProgress()
        setupEmptyView()
        activity?.showLongToast(R.string.activity_tracker_activity_deleted)
    }

    /**
     * Tapping a row behaves the same as its edit action.
     */
    override fun onItemClick(item: ActivityItemViewModel) {
        onEditItemClick(item)
    }

    override fun onEditItemClick(item: ActivityItemViewModel) {
        navigator.navigateToEditActivity(activity, item)
    }

    override fun onDeleteItemClick(item: ActivityItemViewModel) {
        showDeleteConfirmationDialog(item.id)
    }

    private fun showDeleteConfirmationDialog(activityId: Int) {
        val dialog = AppointmentDialog.Builder()
                .setTitleRes(R.string.warning)
                .setMessageRes(R.string.activity_tracker_activity_delete_message)
                .setPositiveButtonNameRes(R.string.delete)
                .setNeutralButtonNameRes(R.string.cancel)
                .setTouchableOutside(false)
                .setClosableAfterCollapse(true)
                .setListener(object : SimpleDialogListener() {
                    override fun onDialogPositiveClick(dialog: DialogFragment) {
                        // The dialog closes before the delete request is sent.
                        dialog.dismiss()
                        presenter.deleteLoggedActivity(activityId)
                    }
                })
                .create()
        // Shown through the child fragment manager with no tag.
        dialog.show(childFragmentManager, null)
    }

    /**
     * Reads the goal back from the bar's scaled max, which animatedChangeProgress stored. This way
     * a deletion can update progress without a new goal value.
     */
    private fun updateWeeklyProgress() {
        activitiesAdapter?.run {
            setWeeklyProgress(getTotalMinutes(), weeklyProgressBar.getScaledMax())
        }
    }

    /**
     * The text is updated first, then the bar animates to the same values.
     */
    private fun setWeeklyProgress(progressValue: Int, progressGoal: Int) {
        setProgressMinutes(progressValue, progressGoal)
        animatedChangeProgress(progressValue, progressGoal)
    }

    private fun setProgressMinutes(progressValue: Int, progressGoal: Int) {
        weeklyProgressMinutes.text = getString(R.string.activity_tracker_weekly_goal,
                progressValue, progressGoal)
    }

    private fun animatedChangeProgress(progressValue: Int, progressGoal: Int) {
        // The max is set before the progress, so the animation is scaled against the new goal.
        weeklyProgressBar.setScaledMax(progressGoal)
        weeklyProgressBar.setProgressWithAnimation(progressValue)
    }
}
