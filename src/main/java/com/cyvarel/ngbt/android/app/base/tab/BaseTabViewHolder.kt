/*
 * Sets up a fragment's tab UI. The constructor finds or creates the sliding pager and gives it a
 * PagerAdapter over the fragment's child fragment manager and tab list. setupSlidingTabLayout then
 * styles the tab strip and binds it to that pager, so call it after construction. Subclasses may
 * override the minimum tab width and the two tab ids.
 */
package com.cyvarel.ngbt.android.app.base.tab

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.utils.tab.FragmentInfo
import com.cyvarel.ngbt.android.app.utils.tab.PagerAdapter
import com.cyvarel.ngbt.android.app.utils.tab.SlidingTabLayout
import com.cyvarel.ngbt.android.app.utils.tab.SlidingViewPager

/**
 *  Klasse für die Darstellung von einem tab
 */
open class BaseTabViewHolder(view: View, fragment: Fragment, tabItems: List<FragmentInfo>) {
    /**
     * Zero leaves the width to the tab layout unless a subclass overrides it.
     */
    protected open val tabMinimumWidth: Int = 0
    protected open val tabLayoutId: Int
    protected open val slidingTabTextViewId: Int
    /**
     * Null only when the layout has no pager and the fragment has no context.
     */
    val slidingViewPager: SlidingViewPager?
    val slidingTabLayout: SlidingTabLayout?

    init {
        // Fall back to a fresh pager when the layout has none
        slidingViewPager = view.findViewById(R.id.slidingViewPager)
            ?: fragment.context?.let { SlidingViewPager(it, null) }
        // Null when the layout has no tab strip, and every later call on it is then skipped
        // through ?.
        slidingTabLayout = view.findViewById(R.id.slidingTabLayout)
        tabLayoutId = R.layout.tab_indicator
        slidingTabTextViewId = R.id.slidingTabTextView


        // The null check lets slidingViewPager be smart-cast, so the adapter is only built for an
        // existing pager.
        if (slidingViewPager != null) {
            slidingViewPager.adapter = PagerAdapter(
                slidingViewPager,
                fragment.childFragmentManager,
                fragment.activity,
                tabItems
            )
        }
        slidingViewPager?.offscreenPageLimit = PAGE_LIMIT
    }

    open fun setupSlidingTabLayout(context: Context?) {
        slidingTabLayout?.setCustomTabView(tabLayoutId, slidingTabTextViewId)
        // A null context skips the indicator colour and leaves the layout's default.
        if (context != null) {
            slidingTabLayout?.setSelectedIndicatorColors(ContextCompat.getColor(context, R.color.tab_indicator))
        }
        slidingTabLayout?.setDistributeEvenly(true)
        slidingTabLayout?.setTabMinimumWidth(tabMinimumWidth)
        // The pager is bound last, after the custom tab view and styling are set.
        slidingTabLayout?.setViewPager(slidingViewPager)
    }

    companion object {
        private val PAGE_LIMIT = 3
    }
}
