/*
 * Builds a two-tab screen, food diary and stats, on base_tab_layout and lets child views switch
 * the sliding pager's touch interception on or off. The presenter comes from the application's
 * component graph. initViewHolder must run before allowSwiping or denySwiping, because both read
 * the lateinit viewHolder.
 */
package com.cyvarel.ngbt.android.app.diary.tab

import android.view.View
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.base.BaseMvpFragment
import com.cyvarel.ngbt.android.app.base.tab.BaseTabViewHolder
import com.cyvarel.ngbt.android.app.diary.food.FoodDiaryFragment
import com.cyvarel.ngbt.android.app.diary.stats.StatsFragment
import com.cyvarel.ngbt.android.app.utils.recycler.SwipeableLayoutOwner
import com.cyvarel.ngbt.android.app.utils.tab.FragmentInfo

class FoodDiaryTabFragment : BaseMvpFragment<FoodDiaryTabView, FoodDiaryTabPresenter>(), FoodDiaryTabView,
    SwipeableLayoutOwner {

    private lateinit var viewHolder: BaseTabViewHolder

    override fun getLayoutRes(): Int = R.layout.base_tab_layout

    override fun createPresenter(): FoodDiaryTabPresenter {
        return VhpApplication.appComponents.presenterFoodDiaryTab()
    }

    override fun initViewHolder(view: View) {
        // Both tabs are given the same arguments bundle as this fragment, so anything passed to
        // this fragment reaches both tabs unchanged.
        viewHolder = BaseTabViewHolder(view, this, listOf(
            FragmentInfo(R.string.food_diary_title, FoodDiaryFragment::class.java, arguments),
            FragmentInfo(R.string.stats_tab_title, StatsFragment::class.java, arguments)
        ))

        viewHolder.setupSlidingTabLayout(context)
    }

    override fun allowSwiping() {
        viewHolder.slidingViewPager?.requestDisallowInterceptTouchEvent(false)
    }

    override fun denySwiping() {
        // Passing true stops the pager from intercepting touches, so a child's horizontal swipe is
        // not taken over as a page change.
        viewHolder.slidingViewPager?.requestDisallowInterceptTouchEvent(true)
    }

}
