/*
 * Makes a pager seem endless by reporting Int.MAX_VALUE pages and mapping each page back to a list
 * item with a modulo, unless items.hasSingleObject holds, when there is one page.
 */
package com.cyvarel.ngbt.android.app.base.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.cyvarel.ngbt.android.app.extensions.hasSingleObject

abstract class BaseInfinityPagerAdapter<T>(fragmentManager: FragmentManager,
                                           val items: List<T>) : FragmentStatePagerAdapter(fragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Example: with 3 items, page 7 shows item 1.
     */
    override fun getItem(position: Int): Fragment = createFragment(position, position % items.size)

    override fun getCount(): Int = if (items.hasSingleObject) 1 else Int.MAX_VALUE

    abstract fun createFragment(position: Int, itemPosition: Int): Fragment
}
