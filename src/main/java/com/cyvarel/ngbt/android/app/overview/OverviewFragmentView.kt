/*
 * Defines what the overview screen must offer its presenter: the tiled counter menu and core
 * overview view, plus per-tile counter updates, goal lists, Get More visibility and two popups.
 */
package com.cyvarel.ngbt.android.app.overview

import com.cyvarel.ngbt.android.app.base.menu.TiledMenuView
import com.cyvarel.ngbt.android.app.network.entity.goals.phasemanagement.GoalTrackingEntity
import com.cyvarel.ngbt.android.app.network.entity.goals.profiling.OverviewActiveGoalEntity
import com.cyvarel.ngbt.android.app.overview.core.OverviewCoreView
import com.cyvarel.ngbt.android.app.tiles.model.item.CounterTileItem

interface OverviewFragmentView : TiledMenuView<CounterTileItem>, OverviewCoreView {

    fun updateCounter(tileKey: String, value: Int)

    /**
     * Either list may be null; the presenter passes null active goals when the response has none.
     */
    fun setGoalsData(phaseManagementGoals: List<GoalTrackingEntity>?, activeGoals: List<OverviewActiveGoalEntity>?)

    fun setGetMoreVisibility(isVisible: Boolean)

    fun showTrackYourProgressDialog()

    fun showChaiseWeeklyPopup()
}
