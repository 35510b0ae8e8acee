/*
 * Moves a ViewPager by a signed page shift, reversed for right-to-left locales; a target below
 * zero or past the adapter's count keeps the current page.
 */
package com.cyvarel.ngbt.android.app.base

import androidx.viewpager.widget.ViewPager

import com.cyvarel.ngbt.android.app.utils.LocaleUtils

interface ViewPagerParentView : SwitchableView {

    val viewPager: ViewPager?

    override fun switchFragment(shift: Int) {
        viewPager?.let { viewPager ->
            // RTL layouts page in the opposite direction
            val modShift = shift * (if (LocaleUtils.isRtlLocale()) -1 else 1)
            val itemCount = viewPager.adapter?.count ?: 0
            val desiredItemIndex = viewPager.currentItem + modShift
            val switchToItemIndex = when {
                // In a left-to-right locale on page 0, shift -1 targets -1, so page 0 stays
                // selected.
                desiredItemIndex < 0 || itemCount < desiredItemIndex -> viewPager.currentItem
                else -> viewPager.currentItem + modShift
            }
            viewPager.setCurrentItem(switchToItemIndex, true)
        }
    }
}
