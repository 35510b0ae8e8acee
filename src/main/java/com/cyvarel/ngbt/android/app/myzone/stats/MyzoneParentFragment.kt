/*
 * Shows one workout for a chosen day, with a calendar bar above it and a child workout fragment
 * inside a swipe-to-refresh layout. Resume, date changes, pull-to-refresh and a repeating timer
 * all go through loadData, which asks the presenter for data and re-arms the timer. switchFragment
 * instead steps between workouts of the same day by index. Results come back through setData and
 * updateSwitchArrows, which forward them to the workout fragment. The calendar bar is created in
 * onViewCreated, before onResume runs the first loadData, which reads its current date.
 */
package com.cyvarel.ngbt.android.app.myzone.stats

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.base.BaseLceFragment
import com.cyvarel.ngbt.android.app.base.SwitchableView
import com.cyvarel.ngbt.android.app.base.calendarbar.CalendarBarFragment
import com.cyvarel.ngbt.android.app.extensions.replaceFragment
import com.cyvarel.ngbt.android.app.extensions.setOnSingleClickListener
import com.cyvarel.ngbt.android.app.myzone.workout.MyzoneWorkoutFragment
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.entity.myzone.GetWorkoutResponse
import com.cyvarel.ngbt.android.app.utils.date.DatePatternType
import kotlinx.android.synthetic.main.fragment_my_zone.*
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class MyzoneParentFragment : BaseLceFragment<SwipeRefreshLayout, GetWorkoutResponse, MyzoneParentView,
        MyzoneParentPresenter>(), MyzoneParentView, SwitchableView, SwipeRefreshLayout.OnRefreshListener {

    companion object {
        /**
         * Five minutes, or 300000 ms, between automatic reloads.
         */
        private val RELOAD_DATA_INTERVAL = TimeUnit.MINUTES.toMillis(5)
    }

    @Inject
    lateinit var navigator: Navigator

    /**
     * Nullable, so setData and updateSwitchArrows do nothing until initWorkoutFragment has run.
     */
    private var workoutFragment: MyzoneWorkoutFragment? = null
    private lateinit var calendarBarFragment: CalendarBarFragment

    /**
     * Bound to the main looper, so the timed reload runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Passes true, the same flag the swipe gesture uses.
     */
    private val reloadDataRunnable = Runnable {
        loadData(true)
    }

    override fun createPresenter(): MyzoneParentPresenter =
            VhpApplication.appComponents.myzoneParentPresenter()

    override fun injectDependencies() {
        VhpApplication.appComponents.inject(this)
    }

    override fun getLayoutRes(): Int = R.layout.fragment_my_zone

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        contentView.setOnRefreshListener(this)
        initCalendarBar()
        initWorkoutFragment()
        initClickListeners()
    }

    override fun onResume() {
        super.onResume()
        //load data and keep reloading it periodically
        loadData(false)
    }

    override fun onPause() {
        super.onPause()
        // Stops the reload loop while paused. onResume restarts it by loading again.
        handler.removeCallbacks(reloadDataRunnable)
    }

    private fun initClickListeners() {
        viewWeeklyMepsButton.setOnSingleClickListener {
            navigator.navigateToMyzoneWeeklyProgress(activity)
        }
    }

    private fun initCalendarBar() {
        calendarBarFragment = CalendarBarFragment()
        calendarBarFragment.minDate = {
            //no min date
            null
        }
        calendarBarFragment.maxDate = {
            //no max date
            null
        }
        calendarBarFragment.datePatternType = DatePatternType.MONTH_DATE_WITH_COMMA
        // A new date reloads. The presenter resets its workout index when the formatted date
        // differs from the last one.
        calendarBarFragment.dateChangeListener = {
            loadData(false)
        }
        replaceFragment(R.id.calendarBarContainer, calendarBarFragment)
    }

    private fun initWorkoutFragment() {
        workoutFragment = MyzoneWorkoutFragment.getInstance()
        childFragmentManager.beginTransaction().replace(R.id.workoutContainer, workoutFragment!!).commit()
    }

    override fun onRefresh() {
        loadData(true)
    }

    /**
     * Every call, including the timer's own, cancels any pending reload and posts a fresh one.
     * Reloads therefore come five minutes after the latest load instead of piling up.
     */
    override fun loadData(pullToRefresh: Boolean) {
        presenter.loadData(pullToRefresh, calendarBarFragment.currentDate)
        //trigger reload data after a fixed period of time
        postReloadData()
    }

    override fun setData(response: GetWorkoutResponse?) {
        // A null workout leaves the child fragment unchanged, but the presenter replaces a missing
        // workout before this is reached.
        response?.workout?.let {
            workoutFragment?.setData(it)
        }
        // Stops the spinner once a response arrives, whatever started the load.
        if (contentView.isRefreshing) contentView.isRefreshing = false
    }

    override fun updateSwitchArrows(isPreviousVisible: Boolean, isNextVisible: Boolean) {
        workoutFragment?.updateSwitchArrows(isPreviousVisible, isNextVisible)
    }

    private fun postReloadData() {
        // Removing first keeps at most one reload pending.
        handler.removeCallbacks(reloadDataRunnable)
        handler.postDelayed(reloadDataRunnable, RELOAD_DATA_INTERVAL)
    }

    override fun switchFragment(direction: Int) {
        // The presenter adds direction to its current index. No date is passed, so the start date
        // stays the same. This path does not re-arm the reload timer.
        presenter.loadData(false, direction = direction)
    }
}
