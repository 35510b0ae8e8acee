/*
 * Shows lifetime goal progress in a list built on BaseMvpLceListFragment. The presenter comes from
 * the application component and receives each load request. The rows it delivers go to a
 * GoalsProgressAdapter.
 */
package com.cyvarel.ngbt.android.app.goals.progress

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.base.BaseMvpLceListFragment
import com.cyvarel.ngbt.android.app.goals.progress.adapter.GoalsProgressAdapter
import com.cyvarel.ngbt.android.app.network.entity.goals.progress.GoalProgressItemEntity

class GoalsProgressFragment : BaseMvpLceListFragment<GoalProgressItemEntity, GoalsProgressView, GoalsProgressPresenter>(), GoalsProgressView {

    override fun createPresenter(): GoalsProgressPresenter = VhpApplication.getAppComponents().presenterGoalsProgress()

    override fun createAdapter(): GoalsProgressAdapter = GoalsProgressAdapter()

    override fun loadData(pullToRefresh: Boolean) = presenter.loadData(pullToRefresh)

    override fun setData(data: List<GoalProgressItemEntity>) {
        // The adapter is emptied before super.setData, so rows from an earlier load are dropped
        // before the new list is handed on. A null adapter skips the clear.
        adapter?.clearAdapter()
        super.setData(data)
    }

    override fun getLayoutRes(): Int = R.layout.fragment_goals_progress_lce
}
