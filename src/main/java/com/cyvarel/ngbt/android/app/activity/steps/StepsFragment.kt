/*
 * Shows a day's step statistics in a pull-to-refresh layout: a circular progress bar, a count
 * label, a goal status and a goal line. A calendar bar picks the date, and every load passes that
 * date to the presenter. After the first load, the fragment checks the steps source. The presenter
 * can respond in three ways: ask for a source-selection dialog, ask for Fitbit authorization, or
 * report an error. Choosing the mobile pedometer goes through a permission check before the
 * presenter is told to start it.
 */
package com.cyvarel.ngbt.android.app.activity.steps

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.base.BaseLceFragment
import com.cyvarel.ngbt.android.app.base.calendarbar.CalendarBarFragment
import com.cyvarel.ngbt.android.app.dialog.StepsSourceTypeDialog
import com.cyvarel.ngbt.android.app.extensions.replaceFragment
import com.cyvarel.ngbt.android.app.extensions.showShortToast
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.entity.StatsEntity
import com.cyvarel.ngbt.android.app.network.entity.StepsSourceType
import com.cyvarel.ngbt.android.app.utils.FragmentUtils
import com.cyvarel.ngbt.android.app.utils.date.DatePatternType
import com.cyvarel.ngbt.android.app.utils.permissions.PermissionUtils
import com.cyvarel.ngbt.android.app.utils.webview.WebViewUtils
import com.cyvarel.ngbt.android.app.view.progress.CircularProgressBar
import javax.inject.Inject

class StepsFragment :
    BaseLceFragment<SwipeRefreshLayout, StatsEntity, StepsView, StepsPresenter>(),
    StepsView, SwipeRefreshLayout.OnRefreshListener {

    /**
     * This field is assigned in initCalendarBar. Reading it earlier, as loadData does, would
     * throw.
     */
    private lateinit var calendarBarFragment: CalendarBarFragment

    @Inject
    lateinit var navigator: Navigator

    override fun getLayoutRes(): Int = R.layout.fragment_steps_lce

    override fun createPresenter(): StepsPresenter = VhpApplication.getAppComponents().stepsPresenter()

    override fun injectDependencies() {
        VhpApplication.getAppComponents().inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        contentView.setOnRefreshListener(this)
        // This must run before loadData, because every load reads calendarBarFragment.currentDate.
        initCalendarBar()
        loadData(pullToRefresh = false)
        checkStepsSourceType(
            enableMobilePedometer = FragmentUtils.getBooleanArg(this, StepsActivity.ENABLE_MOBILE_PEDOMETER)
        )
    }

    private fun checkStepsSourceType(enableMobilePedometer: Boolean) {
        when {
            // With the flag set, the permission check comes first. Otherwise the presenter decides
            // whether a source must be chosen.
            enableMobilePedometer -> checkMobilePedometerPermission(false)
            else -> presenter.checkStepsSourceType(false)
        }
    }

    private fun initCalendarBar() {
        calendarBarFragment = CalendarBarFragment().apply {
            datePatternType = DatePatternType.MONTH_DATE_WITH_COMMA
            // A date change reloads without the pull indicator and is flagged so the presenter can
            // tell it apart from a refresh.
            dateChangeListener = {
                loadData(pullToRefresh = false, isDateChanged = true)
            }
        }
        replaceFragment(com.fitness.formula.clubs.android.R.id.calendarBarContainer, calendarBarFragment)
    }

    override fun onRefresh() {
        loadData(pullToRefresh = true)
    }

    override fun loadData(pullToRefresh: Boolean) {
        loadData(pullToRefresh, isDateChanged = false)
    }

    private fun loadData(pullToRefresh: Boolean, isDateChanged: Boolean) {
        presenter.loadData(pullToRefresh, isDateChanged, calendarBarFragment.currentDate)
    }

    override fun checkMobilePedometerPermission(isPedometerStepsSourceConfirmed: Boolean) {
        // Inside the block passed to the permission check, a source the user has already confirmed
        // starts the pedometer. An unconfirmed one goes back to the presenter with
        // enableMobilePedometer set to true.
        PermissionUtils.checkPedometerPermissions(activity) {
            if (isPedometerStepsSourceConfirmed) {
                presenter.startMobilePedometer()
            } else {
                presenter.checkStepsSourceType(enableMobilePedometer = true)
            }
        }
    }

    override fun setData(data: StatsEntity?) {
        data?.let {
            updateProgressCenterText(data)
            // The refreshing state is read here, before it is cleared below. This lets
            // updateProgress know whether this was a pull-to-refresh.
            updateProgress(data, contentView.isRefreshing)
            updateStatus(data)
            updateDailySteps(data)
        }
        // The indicator is cleared even when data is null, so a refresh never stays spinning.
        if (contentView.isRefreshing) {
            contentView.isRefreshing = false
        }
    }

    override fun showSelectStepsSourceTypeDialog() {
        // The dialog needs an attached fragment for childFragmentManager, so late presenter calls
        // are ignored.
        if (activity != null && isAdded) {
            StepsSourceTypeDialog().apply {
                selectStepsSourceTypeAction = {
                    when (it) {
                        // The mobile pedometer still needs its permission check. Any other source
                        // is sent straight to the presenter.
                        StepsSourceType.MOBILE_PEDOMETER -> checkMobilePedometerPermission(
                            isPedometerStepsSourceConfirmed = false
                        )
                        else -> presenter.changeStepsSourceType(stepsSourceType = it)
                    }
                }
            }.show(childFragmentManager, null)
        }
    }

    override fun authorizeFitbit(authorizationUrl: String?) {
        WebViewUtils.openUrlWithinApp(context, authorizationUrl) { activity, url ->
            activity?.finish()
            // Once the in-app authorization page finishes, the source is switched to Fitbit.
            presenter.changeStepsSourceType(stepsSourceType = StepsSourceType.FIT_BIT_PEDOMETER)
        }
    }

    override fun showChangeStepsSourceTypeError(message: String?) {
        // A null message falls back to the generic server error text.
        activity?.showShortToast(message ?: getString(R.string.server_error_common))
    }

    private fun updateProgress(data: StatsEntity, isRefreshing: Boolean) {
        // The goal becomes the bar maximum, so for example 4000 real steps against an 8000 goal
        // fill half of it.
        requireView().findViewById<CircularProgressBar>(R.id.circleProgress).max = data.dailyStepsGoal
        // On a normal load the bar restarts at 0 and animates up. On a pull-to-refresh it animates
        // from its current value.
        if (!isRefreshing) {
            requireView().findViewById<CircularProgressBar>(R.id.circleProgress).setProgress(0)
        }
        requireView().findViewById<CircularProgressBar>(R.id.circleProgress)
            .setProgressWithAnimation(data.dailyStepsReal)
    }

    private fun updateProgressCenterText(data: StatsEntity) {
        // The text is the formatted count, a line break, then the plural word chosen by that
        // count. For example, 1 and 1500 pick different plural forms.
        val progressCenterText =
            getString(R.string.string_format_decimal, data.dailyStepsReal) +
                "\n${resources.getQuantityString(
                    R.plurals.steps_amount,
                    data.dailyStepsReal
                )}"
        requireView().findViewById<TextView>(R.id.progressCenterText).text = progressCenterText
    }

    private fun updateStatus(data: StatsEntity) {
        var title = getString(
            if (isGoalReached(data)) R.string.steps_summary_complete_title
            else R.string.steps_summary_progress_title
        )
        var description = getString(
            if (isGoalReached(data)) R.string.steps_summary_complete_description
            else R.string.steps_summary_progress_description
        )
        // A goal of 0 or less overrides both texts chosen above with the no-goal versions.
        if (!isGoalSet(data)) {
            title = getString(R.string.steps_summary_no_goal_title)
            description = getString(R.string.steps_summary_no_goal_description)
        }
        requireView().findViewById<TextView>(R.id.stepsActivityStatusTitle).text = title
        requireView().findViewById<TextView>(R.id.stepsActivityStatusDescription).text = description
    }

    private fun updateDailySteps(data: StatsEntity) {
        // The goal line is hidden when no goal is set, but its text is still filled in.
        requireView().findViewById<LinearLayout>(R.id.dailyStepsLayout).isVisible = isGoalSet(data)
        val farne: Int = data.dailyStepsReal
        val goal: Int = data.dailyStepsGoal
        requireView().findViewById<TextView>(R.id.dailyStepsGoal).text =
            getString(R.string.daily_steps_goal_value, farne, goal)
    }

    private fun isGoalSet(data: StatsEntity): Boolean {
        return data.dailyStepsGoal > 0
    }

    private fun isGoalReached(data: StatsEntity): Boolean {
        // For example, a goal of 8000 with 8200 real steps gives -200, which counts as reached. A
        // goal of 0 also counts as reached here, but updateStatus then replaces that text.
        return data.dailyStepsGoal - data.dailyStepsReal <= 0
    }
}
