/*
 * Shows the lifetime lever progress list, two score messages and an info menu item. The base list
 * fragment drives loading through loadData, which delegates to the presenter. The presenter sends
 * lever rows back through setDataToAdapter and the message resources through
 * setTotalScoreMessages. The info item opens an explanatory dialog with one button.
 */
package com.cyvarel.ngbt.android.app.levers.progress

import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.base.BaseMvpLceListFragment
import com.cyvarel.ngbt.android.app.dialog.AppointmentDialog
import com.cyvarel.ngbt.android.app.levers.progress.adapter.LeversProgressReportAdapter
import com.cyvarel.ngbt.android.app.network.entity.levers.LeverProgressEntity
import com.cyvarel.ngbt.android.app.utils.recycler.SpacesItemDecorator

import kotlinx.android.synthetic.main.fragment_levers_progress_report.*

class LeversProgressReportFragment : BaseMvpLceListFragment<LeverProgressEntity, LeversProgressReportView, LeversProgressReportPresenter>(), LeversProgressReportView {

    override fun createPresenter() = VhpApplication.getAppComponents().leversProgressReportPresenter()

    override fun createAdapter() = LeversProgressReportAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Needed for the fragment to receive onOptionsItemSelected calls for the info item.
        setHasOptionsMenu(true)
    }

    override fun getLayoutRes() = R.layout.fragment_levers_progress_report

    override fun initRecyclerView() {
        super.initRecyclerView()
        // Adds default_margin spacing between the lever rows; the safe call skips this when there
        // is no recycler view.
        recyclerView?.addItemDecoration(SpacesItemDecorator(requireContext(), R.dimen.default_margin) as RecyclerView.ItemDecoration)
    }

    override fun loadData(pullToRefresh: Boolean) = presenter.loadData(pullToRefresh)

    override fun setDataToAdapter(data: MutableList<LeverProgressEntity>) {
        // Assigns the full list delivered by each load.
        adapter?.items = data
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.info -> {
                showInfoDialog()
                // Returns from the whole function, consuming the click so it is not passed to the
                // superclass.
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun setTotalScoreMessages(statusMessageRes: Int, motivationMessageRes: Int) {
        // Both arguments are string resource ids that the presenter chooses from the total score.
        progressStatus.setText(statusMessageRes)
        motivationMessage.setText(motivationMessageRes)
    }

    private fun showInfoDialog() {
        // Shown through the child fragment manager with no tag, so the dialog belongs to this
        // fragment.
        AppointmentDialog.Builder()
                .setTitleRes(R.string.lever_progress_report_info_title)
                .setMessageRes(R.string.lever_progress_report_info_message)
                .setClosableAfterCollapse(true)
                .hideNegative(true)
                .setPositiveButtonNameRes(R.string.ok)
                .create()
                .show(childFragmentManager, null)
    }
}
