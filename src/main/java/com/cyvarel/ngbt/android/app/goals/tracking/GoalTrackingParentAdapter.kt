package com.cyvarel.ngbt.android.app.goals.tracking

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager

import com.cyvarel.ngbt.android.app.utils.tab.FragmentInfo
import com.cyvarel.ngbt.android.app.utils.tab.PagerAdapter

class GoalTrackingParentAdapter(viewPager: ViewPager, manager: FragmentManager,
                                activity: FragmentActivity, tabItems: List<FragmentInfo>)
    : PagerAdapter(viewPager, manager, activity, tabItems) {

    private val tabItems = tabItems

    override fun getItem(position: Int): Fragment {
        // The adapter reports an effectively endless page count, so positions wrap onto the real
        // tabs. With 4 tabs, position 2001 shows tab 1.
        val fragmentPosition = position % tabItems.size
        return tabItems[fragmentPosition].apply {
            // The raw pager position is stored, not the wrapped index, so a child knows its
            // absolute page.
            args.putInt(GoalTrackingParentFragment.INDEX, position)
        }.run { initFragment(this) }
    }

    // Start in the middle of the endless page range so the user can scroll both ways
    fun getFirstPagePosition(): Int {
        val count = tabItems.size
        // With 4 tabs this gives 4000 and the start page 2000, which is a multiple of the tab
        // count, so the start page maps to tab 0. An empty tab list yields 0 here and a page
        // count of zero, so no page is requested.
        val centerOfList = count * 1000
        return centerOfList / 2
    }

    override fun getCount(): Int {
        return if (tabItems.isEmpty()) 0 else Integer.MAX_VALUE
    }
}
