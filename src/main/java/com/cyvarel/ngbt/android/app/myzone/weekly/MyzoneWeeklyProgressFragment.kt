/*
 * Shows weekly progress entries as an endless list. It takes its presenter from the application
 * components and creates its own adapter. It then asks the presenter for pages of ten, either from
 * offset 0 or from after the rows already shown.
 */
package com.cyvarel.ngbt.android.app.myzone.weekly

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.base.BaseEndlessListFragment
import com.cyvarel.ngbt.android.app.myzone.weekly.adapter.MyzoneWeeklyProgressAdapter
import com.cyvarel.ngbt.android.app.network.entity.myzone.WeeklyProgressActivityEntity

class MyzoneWeeklyProgressFragment : BaseEndlessListFragment<WeeklyProgressActivityEntity, MyzoneWeeklyProgressView, MyzoneWeeklyProgressPresenter>(),
        MyzoneWeeklyProgressView {

    override fun getLayoutRes(): Int = R.layout.fragment_my_zone_weekly_progress_lce

    override fun createPresenter(): MyzoneWeeklyProgressPresenter {
        return VhpApplication.getAppComponents().myzoneWeeklyProgressPresenter()
    }

    override fun createAdapter(): MyzoneWeeklyProgressAdapter {
        return MyzoneWeeklyProgressAdapter()
    }

    override fun loadData(pullToRefresh: Boolean) {
        super.loadData(pullToRefresh)

        if (pullToRefresh) {
            // On pull-to-refresh the rows already shown are cleared, so the list restarts from
            // offset 0 with the newly loaded page.
            adapter?.clearAdapter()
        }

        presenter.loadData(pullToRefresh, false, 0, 10)
    }

    override fun loadMoreData() {
        // The offset is the number of rows already held. For example, after two pages of ten it
        // requests skip 20, take 10. A null adapter falls back to 0.
        presenter.loadData(false, true, adapter?.itemCount ?: 0, 10)
    }
}
