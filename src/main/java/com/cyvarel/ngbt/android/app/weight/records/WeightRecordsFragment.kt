/*
 * Shows the patient's height and starting weight, a paged list of past weight entries and an
 * embedded UpdateWeightFragment for new readings. Loading, paging and edits go through
 * WeightRecordsPresenter, which calls back into setMetricsData and the success and error hooks
 * here. Editing opens EditWeightDialog, and its confirmed entry is range-checked for the current
 * unit system before the presenter posts it. A successful edit reloads the list from the start.
 */
package com.cyvarel.ngbt.android.app.weight.records

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.base.BaseEndlessListFragment
import com.cyvarel.ngbt.android.app.dialog.EditWeightDialog
import com.cyvarel.ngbt.android.app.dialog.base.SimpleDialogListener
import com.cyvarel.ngbt.android.app.extensions.replaceFragment
import com.cyvarel.ngbt.android.app.extensions.showLongToast
import com.cyvarel.ngbt.android.app.extensions.showShortToast
import com.cyvarel.ngbt.android.app.network.entity.WeightEntity
import com.cyvarel.ngbt.android.app.utils.MeasurementUnitUtils
import com.cyvarel.ngbt.android.app.weight.child.metrics.WeightMetricsData
import com.cyvarel.ngbt.android.app.weight.child.update.UpdateWeightFragment
import com.cyvarel.ngbt.android.app.weight.records.adapter.WeightRecordsAdapter
import com.cyvarel.ngbt.android.app.weight.records.adapter.WeightRecordsItemClickListener

class WeightRecordsFragment : BaseEndlessListFragment<WeightEntity, WeightRecordsView, WeightRecordsPresenter>(), WeightRecordsView, WeightRecordsItemClickListener {

    override fun createPresenter(): WeightRecordsPresenter {
        return VhpApplication.appComponents.presenterWeightRecords()
    }

    override fun createAdapter(): WeightRecordsAdapter {
        return WeightRecordsAdapter(this)
    }

    @LayoutRes
    override fun getLayoutRes() = R.layout.fragment_weight_records

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUpdateWeightFragment()
    }

    override fun loadData(pullToRefresh: Boolean) {
        super.loadData(pullToRefresh)
        // A pull-to-refresh empties the adapter and re-arms the load-more listener before the
        // request, so the list is rebuilt from the first page.
        if (pullToRefresh) {
            adapter?.clearAdapter()
            initLoadMoreListener()
        }
        // The skip value is itemCount minus one, so with an empty adapter it is -1, and this first
        // request asks for INITIAL_TAKE_ITEM entries.
        presenter.loadData(pullToRefresh, (adapter?.itemCount ?: 0) - 1, INITIAL_TAKE_ITEM)
    }

    override fun loadMoreData() {
        // Later pages ask for 10 entries and skip itemCount - 1; for example, with 25 items
        // loaded, skip is 24.
        presenter.loadMoreWeightRecords((adapter?.itemCount ?: 0) - 1, 10)
    }

    override fun setMetricsData(data: WeightMetricsData) {
        with(data) {
            // Height is formatted from feet, inches and centimetres together, and the weight shown
            // is the starting weight, not the latest one.
            val height = MeasurementUnitUtils.getHeightString(requireContext(), heightFeet, heightInches, heightCentimeters)
            requireView().findViewById<TextView>(R.id.currentHeight).text = height

            requireView().findViewById<TextView>(R.id.initialWeight).text = MeasurementUnitUtils.getWeightString(requireContext(), startWeight)
        }
    }

    override fun onUpdateWeightRecordSuccess() {
        context?.showLongToast(R.string.track_weight_edit_success)
        // Reloads as a pull-to-refresh so the list is fetched again from its first page.
        loadData(true)
    }

    override fun onUpdateWeightRecordError() {
        context?.showLongToast(R.string.track_weight_update_error)
    }

    /* WeightRecordsItemClickListener */
    override fun onEditRecordClick(item: WeightEntity) {
        EditWeightDialog.getInstance(item)
                .apply {
                    dialogListener = object : SimpleDialogListener() {
                        override fun onDialogPositiveClick(dialog: DialogFragment) {
                            super.onDialogPositiveClick(dialog)
                            // The edited entry is read back from the dialog itself rather than
                            // taken from the item that opened it.
                            updateWeight((dialog as EditWeightDialog).weightEntity)
                        }
                    }
                }
                .show(childFragmentManager, null)
    }

    private fun updateWeight(weight: WeightEntity) {
        // Under British units the value must be above 13; otherwise it only has to be above 0. For
        // example, 12.5 fails under British units but passes otherwise. A failing value shows a
        // toast and never reaches the presenter.
        val isCorrectWeight = if (MeasurementUnitUtils.isBritishMeasurementUnit(requireContext())) weight.value > 13 else weight.value > 0
        if (!isCorrectWeight) {

            val messageRes = if (MeasurementUnitUtils.isBritishMeasurementUnit(requireContext())) R.string.track_weight_incorrect_error_message_british else R.string.track_weight_incorrect_error_message
            showWeightIncorrect(messageRes)

            return
        }
        presenter.updateWeight(weight)
    }

    private fun showWeightIncorrect(@StringRes messageRes: Int) {
        activity?.showShortToast(messageRes)
    }

    private fun initUpdateWeightFragment() {
        // Called from onViewCreated, so the container view exists when the update form is placed
        // into it.
        replaceFragment(R.id.updateWeightContainer, UpdateWeightFragment())
    }

    companion object {
        /**
         * Page size for the first load only; later pages use 10.
         */
        private const val INITIAL_TAKE_ITEM = 25
    }
}
