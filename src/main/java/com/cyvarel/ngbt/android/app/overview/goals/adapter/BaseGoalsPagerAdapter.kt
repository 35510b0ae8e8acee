/*
 * Shares page sizing for the goal pagers built on the infinite pager adapter.
 */
package com.cyvarel.ngbt.android.app.overview.goals.adapter

import androidx.fragment.app.FragmentManager
import com.cyvarel.ngbt.android.app.base.adapter.BaseInfinityPagerAdapter

/**
 * Base pager adapter
 */
abstract class BaseGoalsPagerAdapter<T>(
    fragmentManager: FragmentManager,
    items: List<T>
) : BaseInfinityPagerAdapter<T>(fragmentManager, items) {

    /**
     * With three goals, each page is a third of the pager width, so all of them show at once.
     */
    override fun getPageWidth(position: Int): Float {
        return 1f / items.size
    }
}
