/*
 * Shows a weight line chart with week, month and year tabs, previous and next period buttons, and
 * a two-way graph-type switch. Each user action goes only to the presenter, which answers through
 * updateWeightGraph. That call rewrites the period caption and hands the same WeightGraphData to
 * LineChartManager. View lookups use requireView, so these calls need a live view.
 */
package com.cyvarel.ngbt.android.app.weight.child.graph

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.base.BaseMvpFragment
import com.cyvarel.ngbt.android.app.base.tab.BaseTabViewHolder
import com.cyvarel.ngbt.android.app.network.entity.WeightEntity
import com.cyvarel.ngbt.android.app.utils.date.DateFormatUtils
import com.cyvarel.ngbt.android.app.utils.tab.FragmentInfo
import com.cyvarel.ngbt.android.app.view.swch.SwitchBlock
import com.cyvarel.ngbt.android.app.weight.child.graph.chart.LineChartManager
import com.cyvarel.ngbt.android.app.weight.child.graph.enums.GraphPeriodType
import com.cyvarel.ngbt.android.app.weight.child.graph.enums.GraphWeightType

class WeightGraphFragment : BaseMvpFragment<WeightGraphView, WeightGraphPresenter>(), WeightGraphView {

    private var viewHolder: BaseTabViewHolder? = null
    /**
     * Built for each view in onViewCreated, so a view made anew draws on its own chart; touching it
     * before the first view exists throws.
     */
    private lateinit var lineChartManager: LineChartManager

    override fun createPresenter(): WeightGraphPresenter = VhpApplication.appComponents.presenterWeightGraph()

    override fun getLayoutRes() = R.layout.fragment_weight_graph

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Created before super.onViewCreated runs, so the chart manager is already set when the
        // base setup proceeds.
        lineChartManager = LineChartManager(requireContext(), view.findViewById(R.id.weightChart))
        super.onViewCreated(view, savedInstanceState)

        initViews()
    }

    override fun initViewHolder(view: View) {

        // The order here must match GraphPeriodType.fromIndex, because a selected tab position is
        // turned back into a period type through it.
        val fragments = listOf(
            FragmentInfo(R.string.track_weight_period_week, null),
            FragmentInfo(R.string.track_weight_period_month, null),
            FragmentInfo(R.string.track_weight_period_year, null)
        )

        viewHolder = BaseTabViewHolder(view, this, fragments).apply {
            setupSlidingTabLayout(context)
            // This opens on the month tab before the page listener below is attached, so this
            // first selection sends no changeGraphPeriod.
            slidingViewPager?.setCurrentItem(GraphPeriodType.MONTH.index)

            slidingTabLayout?.setOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    // The qualified this is required because a plain this would be the listener
                    // object.
                    this@WeightGraphFragment.onGraphPeriodTypeChanged(GraphPeriodType.fromIndex(position))
                }
            })
        }
    }

    private fun initViews() {
        // The buttons only ask the presenter to step; the new period reaches the screen later
        // through updateWeightGraph.
        requireView().findViewById<Button>(R.id.periodLeftButton).setOnClickListener { presenter.previousDate() }
        requireView().findViewById<Button>(R.id.periodRightButton).setOnClickListener { presenter.nextDate() }

        requireView().findViewById<SwitchBlock>(R.id.switchGraphType).apply {
            // Position 0 picks BASIC, and any other position picks WEIGHT_LOSS.
            selectionChangedListener = { _, position ->
                presenter.changeGraphWeight(if (position == 0) GraphWeightType.BASIC else GraphWeightType.WEIGHT_LOSS)
            }
        }
    }

    /**
     * The caption and the chart are built from the same data object, so they show the same period
     * and date.
     */
    override fun updateWeightGraph(data: WeightGraphData) {
        requireView().findViewById<TextView>(R.id.periodText).apply {
            text = DateFormatUtils.getPeriodText(requireContext(), data.selectedDate, data.periodType)
        }

        lineChartManager.updateData(data)
    }

    /**
     * Passes outside weight entries straight to the presenter; nothing is drawn here until
     * updateWeightGraph is called.
     */
    fun updateWeightData(weightData: List<WeightEntity>) {
        presenter.updateWeightData(weightData)
    }

    fun onGraphPeriodTypeChanged(graphPeriodType: GraphPeriodType) {
        presenter.changeGraphPeriod(graphPeriodType)
    }
}
