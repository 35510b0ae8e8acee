package com.cyvarel.ngbt.android.app.base.tab

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Tabs that only show which page is current: tapping them does nothing.
 */
class NoInteractionTabLayoutMediatorStrategy : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.view.isClickable = false
    }
}
