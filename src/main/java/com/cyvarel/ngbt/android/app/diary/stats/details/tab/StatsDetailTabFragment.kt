/*
 * Tabbed host for daily and weekly nutrition stats. It pairs a view pager of two
 * StatsDetailFragment pages with a period bar made of arrow buttons, a date label and a calendar
 * icon. The selected tab sets currentPeriodType, which decides whether the arrows step by a day or
 * a week and how the label is drawn. The presenter owns the date: each change calls back
 * updateDate and loadDetailData, which push the new date to the child pages. Children can also
 * read the date through getDateForRequest.
 */
package com.cyvarel.ngbt.android.app.diary.stats.details.tab

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.viewpager.widget.ViewPager

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.base.BaseMvpFragment
import com.cyvarel.ngbt.android.app.base.tab.BaseTabViewHolder
import com.cyvarel.ngbt.android.app.dialog.date.DialogDatePicker
import com.cyvarel.ngbt.android.app.diary.stats.details.StatsDetailFragment
import com.cyvarel.ngbt.android.app.diary.stats.details.StatsDetailPeriodType
import com.cyvarel.ngbt.android.app.extensions.setOnSingleClickListener
import com.cyvarel.ngbt.android.app.utils.date.DateFormatHelper
import com.cyvarel.ngbt.android.app.utils.date.DateFormatUtils
import com.cyvarel.ngbt.android.app.utils.date.DatePatternType
import com.cyvarel.ngbt.android.app.utils.tab.FragmentInfo
import com.cyvarel.ngbt.android.app.weight.child.graph.enums.GraphPeriodType

import java.util.Date

class StatsDetailTabFragment : BaseMvpFragment<StatsDetailTabView, StatsDetailTabPresenter>(),
    StatsDetailTabView,
    ParentDateHolder {

    override fun getLayoutRes() = R.layout.fragment_stats_detail_tab_layout
    /**
     * Reading this before initViewHolder has assigned it throws
     * UninitializedPropertyAccessException, so initViews depends on initViewHolder running first.
     */
    lateinit var viewHolder: BaseTabViewHolder
    /**
     * Lazy, so the context is read on first format, after the fragment is attached.
     */
    private val dateFormatHelper by lazy { DateFormatHelper(context, DatePatternType.MONTH_DATE_WITH_COMMA) }
    /**
     * Starts at DAY to match the page at position 0; onPageSelected keeps it in sync afterwards.
     */
    var currentPeriodType = StatsDetailPeriodType.DAY

    override fun createPresenter(): StatsDetailTabPresenter = VhpApplication.appComponents.presenterStatsDetailTab()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
        initClickListeners()
    }

    override fun initViewHolder(view: View) {
        // Order matters: position 0 is DAY and position 1 is WEEK, matching the index values that
        // fromIndex maps pager positions back to. Both pages use the same class and differ only in
        // their bundle argument.
        val statsFragments = listOf(
                FragmentInfo(
                        R.string.daily_facts_tab_title,
                        StatsDetailFragment::class.java,
                        bundleOf(StatsDetailPeriodType.EXTRA_KEY to StatsDetailPeriodType.DAY)
                ),
                FragmentInfo(
                        R.string.weekly_facts_tab_title,
                        StatsDetailFragment::class.java,
                        bundleOf(StatsDetailPeriodType.EXTRA_KEY to StatsDetailPeriodType.WEEK)
                )
        )
        viewHolder = BaseTabViewHolder(view, this, statsFragments).apply {
            setupSlidingTabLayout(this@StatsDetailTabFragment.context)
        }
    }

    private fun initViews() {
        // slidingViewPager is nullable; if it is null, no listener is added and the period stays
        // DAY.
        viewHolder.slidingViewPager?.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Any position without a matching index falls back to DAY.
                currentPeriodType = StatsDetailPeriodType.fromIndex(position)
                updateDate()
            }
        })
        // Draws the initial label before any page change happens.
        updateDate()
    }

    private fun initClickListeners() {
        // The step depends on the current tab, one day or seven days. Both routes end in the
        // presenter refreshing the label and reloading data.
        requireView().findViewById<Button>(R.id.periodLeftButton).setOnClickListener {
            when (currentPeriodType) {
                StatsDetailPeriodType.DAY -> presenter.previousDate()
                StatsDetailPeriodType.WEEK -> presenter.previousWeek()
            }
        }
        requireView().findViewById<Button>(R.id.periodRightButton).setOnClickListener {
            when (currentPeriodType) {
                StatsDetailPeriodType.DAY -> presenter.nextDate()
                StatsDetailPeriodType.WEEK -> presenter.nextWeek()
            }
        }
        requireView().findViewById<LinearLayout>(R.id.periodTextContainer).setOnSingleClickListener {
            // The date picker is only offered for the daily period
            if (currentPeriodType == StatsDetailPeriodType.DAY) {
                showPeriodDatePicker()
            }
        }
    }

    /**
     * Reaches only StatsDetailFragment instances that childFragmentManager currently holds, so
     * pages not yet created are skipped. Other child fragments, such as the date picker dialog,
     * are filtered out by the type check.
     */
    override fun loadDetailData(date: Date) {
        childFragmentManager.fragments.forEach {
            if (it is StatsDetailFragment) {
                it.loadData(date)
            }
        }
    }

    /**
     * Calendar.getTime returns a Date snapshot of the presenter's shared date.
     */
    override fun getDateForRequest(): Date {
        return presenter.selectedDate.time
    }

    override fun updateDate() {
        // Example: the same selectedDate is shown as one formatted day on the DAY tab and as a
        // week range on the WEEK tab.
        requireView().findViewById<TextView>(R.id.periodText).text = when (currentPeriodType) {
            StatsDetailPeriodType.DAY -> dateFormatHelper.format(presenter.selectedDate.time)
            StatsDetailPeriodType.WEEK -> getWeekPeriodTextFormatted()
        }
        // The icon is visible only for DAY, which is the only period whose label opens the picker.
        requireView().findViewById<ImageView>(R.id.periodCalendarIcon).apply {
            visibility = if (currentPeriodType == StatsDetailPeriodType.DAY) View.VISIBLE else View.GONE
        }
    }

    private fun showPeriodDatePicker() {
        // The picker starts on the presenter's current date. Choosing a date passes the picked
        // Calendar to setDate, which triggers the same refresh as the arrows.
        val dialogDatePicker = DialogDatePicker().apply {
            selectedDate = presenter.selectedDate
            onDateSelectedListener = { selectedDate, _ -> presenter.setDate(selectedDate) }
        }

        dialogDatePicker.show(childFragmentManager)
    }

    /**
     * The week range is derived from the shared selectedDate, so switching tabs keeps both pages
     * on one date.
     */
    private fun getWeekPeriodTextFormatted(): String =
            DateFormatUtils.getPeriodText(requireContext(), presenter.selectedDate, GraphPeriodType.WEEK)

}
