/*
 * Implements SwitchableView.switchFragment by shifting the ViewPager2 page by the given direction.
 */
package com.cyvarel.ngbt.android.app.base

import androidx.viewpager2.widget.ViewPager2

interface ViewPager2ParentView : SwitchableView  {

    val viewPager: ViewPager2?

    override fun switchFragment(direction: Int) {
        // Example: currentItem 2 with direction -1 moves to page 1.
        viewPager?.let { viewPager -> viewPager.currentItem += direction }
    }
}
