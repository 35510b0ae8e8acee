/*
 * Shows the list of levers, each with a checked state, and sends the checked levers to the
 * presenter whenever any item is clicked. The base list fragment drives the flow: loadData hands
 * off to the presenter, setDataToAdapter replaces the adapter's items with the levers that arrive,
 * and a failed update comes back through showUpdatePrimaryLeversError.
 */
package com.cyvarel.ngbt.android.app.priorities

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.base.BaseMvpLceListFragment
import com.cyvarel.ngbt.android.app.base.adapter.ListItemClickListener
import com.cyvarel.ngbt.android.app.extensions.showShortToast
import com.cyvarel.ngbt.android.app.priorities.adapter.LeversPrioritiesAdapter
import com.cyvarel.ngbt.android.app.priorities.model.LeverPriorityModel
import com.cyvarel.ngbt.android.app.utils.AppUtils
import com.cyvarel.ngbt.android.app.utils.StringUtils
import com.cyvarel.ngbt.android.app.utils.recycler.SpacesItemDecorator

/*****
 * Fragment class for the LeversPriorities Screen.
 */
class LeversPrioritiesFragment : BaseMvpLceListFragment<LeverPriorityModel, LeversPrioritiesView, LeversPrioritiesPresenter>(), LeversPrioritiesView,
                                 ListItemClickListener<LeverPriorityModel> {

    override fun getLayoutRes(): Int {
        return R.layout.fragment_levers_priorities
    }

    override fun createPresenter(): LeversPrioritiesPresenter {
        return VhpApplication.getAppComponents().leversPrioritiesPresenter()
    }

    override fun createAdapter(): LeversPrioritiesAdapter {
        return LeversPrioritiesAdapter(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The pink color is formatted into the instructions string as a hex string so the HTML
        // markup in it can color part of the text, and fromHtml turns that markup into styled
        // text.
        val hexStringColor = AppUtils.getHexColorString(requireContext(), R.color.primary_pink)
        val instructionsText = requireView().findViewById<TextView>(R.id.instructionsText)
        instructionsText.text = StringUtils.fromHtml(getString(R.string.levers_priorities_instructions, hexStringColor))
    }

    override fun initRecyclerView() {
        super.initRecyclerView()
        // When there is no RecyclerView, the method returns without adding the spacing decoration.
        val recyclerView = recyclerView ?: return
        recyclerView.addItemDecoration(SpacesItemDecorator(requireContext(), R.dimen.default_half_padding))
    }

    override fun loadData(pullToRefresh: Boolean) {
        presenter.loadData(pullToRefresh)
    }

    override fun setDataToAdapter(data: MutableList<LeverPriorityModel>) {
        // If no adapter exists yet, the incoming data is dropped rather than stored.
        val adapter = adapter ?: return
        adapter.setItems(data)
    }

    /**
     * The clicked item itself is not used: the whole adapter list goes to the presenter, which
     * picks out every checked lever, not only the one just clicked.
     */
    override fun onItemClick(item: LeverPriorityModel) {
        val adapter = adapter as LeversPrioritiesAdapter
        presenter.updatePrimaryLevers(adapter.items)
    }

    override fun showUpdatePrimaryLeversError() {
        // When the fragment is not attached to an activity, the error toast is skipped.
        val activity = activity ?: return
        activity.showShortToast(R.string.server_error_common)
    }
}
