/*
 * Shows a progress screen with a circular indicator and a percentage passed in through the
 * arguments, above a list of procedure items that EditProgressToProcedureViewModel loads. On view
 * creation the fragment sets fixed texts, disables the action button, draws the progress and then
 * asks the view model to load. The list fills in whenever the view model's items LiveData emits.
 */
package com.cyvarel.ngbt.android.app.procedure.edit

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.LceViewModelListFragment
import com.cyvarel.ngbt.android.app.databinding.FragmentProgressToProcedureBinding
import com.cyvarel.ngbt.android.app.procedure.edit.adapter.EditProcedureProgressAdapter

class EditProgressToProcedureFragment : LceViewModelListFragment<EditProgressToProcedureViewModel, FragmentProgressToProcedureBinding, EditProcedureProgressAdapter>() {

    override val viewModel: EditProgressToProcedureViewModel by lazyViewModel()
    override fun getLayoutId() = R.layout.fragment_progress_to_procedure

    override fun createAdapter() = EditProcedureProgressAdapter()

    companion object {

        private const val PROGRESS_KEY = "progress"

        // Stores progress under PROGRESS_KEY as an Int, and setProgress reads it back the same
        // way, so the key and the type must match.
        fun newInstance(progress: Int) = EditProgressToProcedureFragment().apply {
            arguments = bundleOf(PROGRESS_KEY to progress)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.trackProgressText.setText(R.string.edit_procedure_checklist)

        binding.actionButton.setText(R.string.save)
        binding.actionButton.isEnabled = false

        setProgress()

        loadData(false)
    }

    private fun setProgress() {

        // Falls back to 0 when arguments is null, and getInt also returns 0 when the key is
        // absent. For progress 75, the percent text is formatted from string_format_percent with
        // 75 and the circle is set to 75.
        val progress = arguments?.getInt(PROGRESS_KEY) ?: 0
        binding.centerTextPercent.text = getString(R.string.string_format_percent, progress)
        binding.circleProgress.setProgress(progress)
    }

    override fun initSwipeRefreshLayout() {
        // Overrides the base setup and only disables contentView.
        binding.contentView.isEnabled = false
    }

    override fun observeLiveData() {
        super.observeLiveData()

        viewModel.geItems().observe(this, Observer {
            // Each emission replaces the adapter's items with a mutable copy of the mapped list,
            // and nothing happens while adapter is null.
            adapter?.setItems(it.toMutableList())
        })
    }

    override fun loadData(pullToRefresh: Boolean) {
        // pullToRefresh is ignored, and every call starts a new request in the view model.
        viewModel.loadData()
    }
}
