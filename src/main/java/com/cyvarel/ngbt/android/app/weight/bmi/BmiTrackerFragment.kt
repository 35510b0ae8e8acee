/*
 * Shows the user's BMI. When the view is created, it sets up a vertical list for the BMI range
 * legend and then asks the presenter to load data. Results arrive through setData, which fills in
 * weight, height, BMI text and the progress view, and through setBmiRangeData, which the presenter
 * calls after a successful load.
 */
package com.cyvarel.ngbt.android.app.weight.bmi

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.base.BaseLceFragment
import com.cyvarel.ngbt.android.app.network.entity.BmiEntity
import com.cyvarel.ngbt.android.app.utils.MeasurementUnitUtils
import com.cyvarel.ngbt.android.app.view.bmi.BmiProgressView
import com.cyvarel.ngbt.android.app.weight.bmi.adapter.BmiRangeAdapter
import com.cyvarel.ngbt.android.app.weight.bmi.adapter.BmiRangeData

class BmiTrackerFragment :
        BaseLceFragment<LinearLayout, BmiEntity, BmiTrackerView, BmiTrackerPresenter>(),
        BmiTrackerView {

    /**
     * This is lateinit, so reading it before initBmiRangeRecyclerView runs throws; setBmiRangeData
     * depends on that setup having happened first.
     */
    lateinit var adapter: BmiRangeAdapter

    override fun createPresenter(): BmiTrackerPresenter {
        return VhpApplication.getAppComponents().presenterBmiTracker()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The list is set up before loadData so that the adapter exists when range data comes
        // back.
        initBmiRangeRecyclerView()
        // false marks an initial load rather than a pull-to-refresh.
        loadData(false)
    }

    private fun initBmiRangeRecyclerView() {
        adapter = BmiRangeAdapter()
        val manager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.bmiRangeRecyclerView).layoutManager = manager
        requireView().findViewById<RecyclerView>(R.id.bmiRangeRecyclerView).adapter = adapter
    }

    override fun loadData(pullToRefresh: Boolean) = presenter.loadData(pullToRefresh)

    override fun setData(data: BmiEntity) {
        requireView().findViewById<TextView>(R.id.currentWeight).text = MeasurementUnitUtils.getFullWeightString(requireContext(), data.currentWeight)

        setHeight(data)

        // The BMI is formatted through the string_format_double resource instead of being shown
        // raw.
        requireView().findViewById<TextView>(R.id.currentBmi).text = getString(R.string.string_format_double, data.currentBMI)

        requireView().findViewById<BmiProgressView>(R.id.bmiProgress).setCurrentBmi(data.currentBMI)
        // The progress view receives both the current and the initial BMI, so it can show both
        // values.
        requireView().findViewById<BmiProgressView>(R.id.bmiProgress).setInitialBmi(data.initialBMI)

    }

    private fun setHeight(data: BmiEntity) {
        val heightFeet = data.heightFeet
        val heightInches = data.heightInches
        val heightCm = data.heightCm
        // Feet are widened to Double; the formatter receives feet, inches and centimetres
        // together.
        requireView().findViewById<TextView>(R.id.height).text = MeasurementUnitUtils.getHeightString(requireContext(), heightFeet.toDouble(), heightInches, heightCm)
    }

    override fun setBmiRangeData(bmiRangeDataList: List<BmiRangeData>) {
        // toMutableList copies the incoming list, so later changes to the caller's list do not
        // reach the adapter.
        adapter.items = bmiRangeDataList.toMutableList()
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_bmi_tracker
    }
}
