/*
 * Fragment that shows goal groups in an expandable list, asks its presenter for data, and turns
 * taps into navigation calls. Each setData call builds a new MyGoalsAdapter, expands one group
 * when there is data, and then refreshes the empty view. A goal type returned from the
 * profiling-goals screen is stored in activatedGoalType by onActivityResult and used up on the
 * next non-empty setData, where it picks the group to expand in place of the first one.
 */
package com.cyvarel.ngbt.android.app.goals.mygoals

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.base.BaseMvpLceListFragment
import com.cyvarel.ngbt.android.app.base.adapter.BaseListAdapter
import com.cyvarel.ngbt.android.app.base.adapter.ListItemClickListener
import com.cyvarel.ngbt.android.app.extensions.setOnSingleClickListener
import com.cyvarel.ngbt.android.app.goals.model.GoalGroupViewModel
import com.cyvarel.ngbt.android.app.goals.model.GoalItemViewModel
import com.cyvarel.ngbt.android.app.goals.mygoals.adapter.ActiveGoalsListener
import com.cyvarel.ngbt.android.app.goals.mygoals.adapter.MyGoalsAdapter
import com.cyvarel.ngbt.android.app.navigation.ActivityRequestCode
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.entity.survey.SurveyType
import com.cyvarel.ngbt.android.app.utils.recycler.SingleExpandedGroupListener
import kotlinx.android.synthetic.main.fragment_my_goals.*

import javax.inject.Inject

class MyGoalsFragment : BaseMvpLceListFragment<GoalGroupViewModel, MyGoalsView, MyGoalsPresenter>(),
    MyGoalsView, ListItemClickListener<GoalItemViewModel?>, ActiveGoalsListener {

    @Inject
    lateinit var navigator: Navigator

    private var myGoalsAdapter: MyGoalsAdapter? = null
    private var activatedGoalType: SurveyType? = null

    override fun getLayoutRes(): Int = R.layout.fragment_my_goals
    override fun createPresenter() = VhpApplication.appComponents.myGoalsPresenter()
    /**
     * Returns null because the adapter is built for each data set in setDataToAdapter instead.
     */
    override fun createAdapter(): BaseListAdapter<GoalGroupViewModel, *>? = null

    override fun injectDependencies() {
        VhpApplication.appComponents.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showLifetimeProgressButton.setOnSingleClickListener {
            navigator.navigateToGoalsProgress(activity)
        }
    }

    /**
     * The pull-to-refresh flag is ignored; the presenter loads the same way in both cases.
     */
    override fun loadData(isPullToRefresh: Boolean) {
        presenter.loadData()
    }

    override fun setData(data: List<GoalGroupViewModel>) {
        setDataToAdapter(data.toMutableList())
        // Expansion is skipped for an empty list, so a pending activatedGoalType is kept until a
        // later load that has data.
        if (data.any()) {
            expandGoalsGroup()
        }
        setupEmptyView()
    }

    override fun setDataToAdapter(data: MutableList<GoalGroupViewModel>) {
        // A new adapter is created for every data set and replaces the previous one on the
        // recycler view.
        myGoalsAdapter = MyGoalsAdapter(data, this, this)
        myGoalsAdapter!!.setOnGroupExpandCollapseListener(
            SingleExpandedGroupListener(myGoalsAdapter!!)
        )
        recyclerView?.adapter = (myGoalsAdapter)
        myGoalsAdapter!!.notifyDataSetChanged()
    }

    private fun expandGoalsGroup() {
        // The activated type is cleared after one use, so later reloads fall back to expanding the
        // first group.
        if (activatedGoalType != null) {
            myGoalsAdapter?.expandGroupWithGoalType(activatedGoalType!!)
            activatedGoalType = null
        } else {
            myGoalsAdapter?.expandFirstGroup()
        }
    }

    override fun setupEmptyView() {
        setupEmptyView(myGoalsAdapter)
    }

    override fun handleEmptyView() {
        emptyViewText?.setText(R.string.modulife_goals_not_found)
    }

    override fun onItemClick(item: GoalItemViewModel?) {
        // goalType takes priority: an item carrying both a type and an id opens goal tracking,
        // while a null item or one with neither does nothing.
        if (item?.goalType != null) {
            navigator.navigateToGoalTracking(activity, item.goalType)
        } else if (item?.goalId != null) {
            navigator.navigateToActiveGoals(activity, item.goalId)
        }
    }

    override fun onSelectOtherButtonClick(surveyType: SurveyType?) {
        // A null survey type makes this button do nothing.
        surveyType?.let { navigator.navigateToProfilingGoalsActivityForResult(activity, it) }
    }

    override fun setLifetimeProgressVisibility(isVisible: Boolean) {
        showLifetimeProgressButton.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only an OK result for the PROFILING_GOALS request with non-null data is read; if the
        // extra is missing or not a SurveyType, the safe cast sets activatedGoalType to null.
        if (ActivityRequestCode.PROFILING_GOALS.isResultOk(requestCode, resultCode) && data != null) {
            activatedGoalType = data.getSerializableExtra("SURVEY_TYPE_EXTRA_KEY") as? SurveyType
        }
    }
}
