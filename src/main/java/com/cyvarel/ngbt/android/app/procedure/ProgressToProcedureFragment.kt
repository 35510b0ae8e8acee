/*
 * Shows procedure progress as groups in a list plus an animated circle and a percentage. When the
 * view is created it asks the view model to load, then observes two LiveData streams: each group
 * list replaces the adapter, and each progress value animates the circle and the text. Tapping an
 * item sends its answers back through the view model, whose success path refreshes the progress
 * value and so the circle. The action button opens the edit screen with whatever progress the
 * circle currently shows. The percent animator is shared state that each new value, and view
 * destruction, cancels.
 */
package com.cyvarel.ngbt.android.app.procedure

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.LceViewModelListFragment
import com.cyvarel.ngbt.android.app.base.adapter.ListItemClickListener
import com.cyvarel.ngbt.android.app.databinding.FragmentProgressToProcedureBinding
import com.cyvarel.ngbt.android.app.extensions.replaceMainFragment
import com.cyvarel.ngbt.android.app.extensions.setOnSingleClickListener
import com.cyvarel.ngbt.android.app.procedure.adapter.TrackProcedureProgressAdapter
import com.cyvarel.ngbt.android.app.procedure.edit.EditProgressToProcedureFragment
import com.cyvarel.ngbt.android.app.procedure.model.ProgressToProcedureGroupModel
import com.cyvarel.ngbt.android.app.procedure.model.ProgressToProcedureItemModel

class ProgressToProcedureFragment :
    LceViewModelListFragment<ProgressToProcedureViewModel, FragmentProgressToProcedureBinding, TrackProcedureProgressAdapter>(),
    ListItemClickListener<ProgressToProcedureItemModel> {

    override val viewModel: ProgressToProcedureViewModel by lazyViewModel()

    override fun getLayoutId() = R.layout.fragment_progress_to_procedure

    private var percentAnimator: ValueAnimator? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadData(false)

        binding.actionButton.setOnSingleClickListener {
            val procedureProgress = binding.circleProgress.getProgress()
            replaceMainFragment(
                EditProgressToProcedureFragment.newInstance(procedureProgress),
                true
            )
        }
    }

    override fun observeLiveData() {
        super.observeLiveData()
        viewModel.groupItems.observe(this, Observer(::setDataToAdapter))
        viewModel.procedureProgress.observe(this, Observer(::setProcedureProgress))
    }

    /**
     * No adapter is created up front; setDataToAdapter builds one each time group data arrives.
     */
    override fun createAdapter(): TrackProcedureProgressAdapter? {
        return null
    }

    override fun loadData(pullToRefresh: Boolean) {
        viewModel.loadData(pullToRefresh)
    }

    override fun onItemClick(item: ProgressToProcedureItemModel) {
        viewModel.updateProgressAnswer(item.id, item.answerItems)
    }

    override fun onDestroyView() {
        // Stop the animator before the view goes away so its listener no longer writes to the
        // binding.
        percentAnimator?.cancel()
        super.onDestroyView()
    }

    private fun setDataToAdapter(items: List<ProgressToProcedureGroupModel>) {
        val newAdapter = TrackProcedureProgressAdapter(items, this).apply {
            // Copy which groups were expanded in the previous adapter so a reload does not
            // collapse them; on the first load adapter is null and nothing is copied.
            adapter?.let { setExpandedPositions(it.getExpandedPositions()) }
        }
        adapter = newAdapter

        binding.recyclerView.adapter = adapter
    }

    private fun setProcedureProgress(procedureProgress: Int) {
        // Captured before the circle is given the new value, so the text counts up from the old
        // number; going from 40 to 70, the text runs 40 through 70 over one second.
        val currentProgress = binding.circleProgress.getProgress()
        binding.circleProgress.setProgressWithAnimation(procedureProgress)

        // Cancel any earlier animator so two update listeners never write the percentage text at
        // the same time.
        percentAnimator?.cancel()
        percentAnimator = ValueAnimator.ofInt(currentProgress, procedureProgress).apply {
            duration = 1000L
            addUpdateListener {
                binding.centerTextPercent.text =
                    getString(R.string.string_format_percent, it.animatedValue as Int)
            }
            start()
        }
    }
}
