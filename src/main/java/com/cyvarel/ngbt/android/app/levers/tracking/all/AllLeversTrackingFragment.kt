/*
 * An LCE list fragment. It reads the date from its arguments and has the presenter load that day.
 * The adapter reports each answer change back to this fragment, which passes it to the presenter
 * with the same date. A failed save shows a short toast.
 */
package com.cyvarel.ngbt.android.app.levers.tracking.all

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.base.BaseMvpLceListFragment
import com.cyvarel.ngbt.android.app.extensions.showShortToast
import com.cyvarel.ngbt.android.app.levers.tracking.LeverTrackingActivity
import com.cyvarel.ngbt.android.app.levers.tracking.all.adapter.AllLeversTrackingAdapter
import com.cyvarel.ngbt.android.app.levers.tracking.all.adapter.AllLeversTrackingItemClickListener
import com.cyvarel.ngbt.android.app.network.entity.levers.LeverQuestionEntity
import com.cyvarel.ngbt.android.app.network.entity.levers.LeverTrackingEntity
import com.cyvarel.ngbt.android.app.network.entity.levers.LeverType
import com.cyvarel.ngbt.android.app.utils.FragmentUtils
import java.util.Calendar

/**
 * Every lever's questions for one date; each answer change is saved at once.
 */
class AllLeversTrackingFragment : BaseMvpLceListFragment<LeverTrackingEntity, AllLeversTrackingView, AllLeversTrackingPresenter>(),
        AllLeversTrackingView, AllLeversTrackingItemClickListener {

    /**
     * Read once on first use and then fixed, so loading and saving always use the same day.
     * Without the argument, it takes the time of that first use.
     */
    private val date: Calendar by lazy {
        Calendar.getInstance().apply { timeInMillis = FragmentUtils.getLongArg(this@AllLeversTrackingFragment, LeverTrackingActivity.DATE_MILLIS_EXTRA) ?: System.currentTimeMillis() }
    }

    override fun getLayoutRes() = R.layout.fragment_all_levers_tracking

    override fun createPresenter() = VhpApplication.getAppComponents().allLeversTrackingPresenter()

    override fun createAdapter() = AllLeversTrackingAdapter(this)

    /**
     * pullToRefresh is passed through, so the presenter can choose between a refresh and a full
     * load.
     */
    override fun loadData(pullToRefresh: Boolean) = presenter.loadData(pullToRefresh, date)

    override fun setDataToAdapter(data: MutableList<LeverTrackingEntity>) {
        // If the adapter does not exist yet, the data is dropped.
        adapter?.items = data
    }

    override fun onQuestionAnswersClicked(leverType: LeverType, question: LeverQuestionEntity) {
        // Saved with the fragment's date, so answers land on the day that was loaded.
        presenter.updateLeverQuestionAnswers(leverType, question, date)
    }

    override fun showUpdateAnswersError() {
        context?.showShortToast(R.string.unable_to_save_progress)
    }
}
