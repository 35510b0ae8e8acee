/*
 * Builds a two-page tab screen (tracking, then editing) and passes events between the pages.
 * Presenter callbacks go to the matching child: an active-goal change goes to the edit page, and a
 * configuration update reloads the tracking page. Moving onto the edit page starts the tracking
 * page's progress check. References to the children are taken in onAttachFragment as the pager
 * creates them. Until then they are null, and every hand-off that needs them is skipped.
 */
package com.cyvarel.ngbt.android.app.goals.profiling.active

import android.view.View

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.base.BaseMvpFragment
import com.cyvarel.ngbt.android.app.base.tab.BaseTabViewHolder
import com.cyvarel.ngbt.android.app.goals.management.GoalManagementFragment
import com.cyvarel.ngbt.android.app.goals.profiling.active.track.TrackActiveGoalsFragment
import com.cyvarel.ngbt.android.app.network.entity.goals.profiling.OverviewActiveGoalEntity
import com.cyvarel.ngbt.android.app.utils.tab.FragmentInfo

class ActiveGoalsTabFragment : BaseMvpFragment<ActiveGoalsTabView, ActiveGoalsTabPresenter>(), ActiveGoalsTabView {

    companion object {
        /**
         * Position of GoalManagementFragment in tabList; position 0 is the tracking page.
         */
        private const val EDIT_TAB_INDEX = 1
    }

    private lateinit var viewHolder: BaseTabViewHolder

    private var trackingFragment: TrackActiveGoalsFragment? = null
    private var editFragment: GoalManagementFragment? = null

    @LayoutRes
    override fun getLayoutRes() = R.layout.base_tab_layout

    override fun createPresenter(): ActiveGoalsTabPresenter = VhpApplication.getAppComponents().activeGoalsTabPresenter()

    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)
        // Other child types are ignored, so only these two references are ever set.
        when (childFragment) {
            is TrackActiveGoalsFragment -> trackingFragment = childFragment
            is GoalManagementFragment -> editFragment = childFragment
        }
    }

    override fun initViewHolder(view: View) {

        // Both pages get this fragment's own arguments bundle, so they read the same goal id and
        // management type.
        val tabList = listOf(
                FragmentInfo(R.string.track_my_goal_tab_title, TrackActiveGoalsFragment::class.java, arguments),
                FragmentInfo(R.string.edit_my_goal_tab_title, GoalManagementFragment::class.java, arguments))

        viewHolder = BaseTabViewHolder(view, this, tabList)
        viewHolder.setupSlidingTabLayout(context)

        viewHolder.slidingViewPager?.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                when (position) {
                    // Only landing on the edit page triggers the check; going back to position 0
                    // does nothing.
                    EDIT_TAB_INDEX -> trackingFragment?.checkGoalProgressChanged()
                }
            }
        })
    }

    override fun switchToEditTab() {
        viewHolder.slidingViewPager?.setCurrentItem(EDIT_TAB_INDEX, true)
    }

    override fun onActiveGoalChanged(entity: OverviewActiveGoalEntity) {
        editFragment?.onActiveGoalChanged(entity)
    }

    override fun onGoalConfigurationUpdated(goalId: Int) {
       trackingFragment?.loadData(goalId)
    }

    /**
     * The argument is optional; the call does nothing while the tracking page has not attached.
     */
    fun checkGoalProgressChanged(interruptedAction: (() -> Unit)? = null) {
        trackingFragment?.checkGoalProgressChanged(interruptedAction)
    }
}
