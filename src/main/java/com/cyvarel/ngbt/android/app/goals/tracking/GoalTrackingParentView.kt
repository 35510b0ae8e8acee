/*
 * An LCE view of goal tracking entries that also acts as a ViewPagerParentView for its pages.
 */
package com.cyvarel.ngbt.android.app.goals.tracking

import com.cyvarel.ngbt.android.app.base.ViewPagerParentView
import com.cyvarel.ngbt.android.app.network.entity.goals.phasemanagement.GoalTrackingEntity
import com.hannesdorfmann.mosby.mvp.lce.MvpLceView

interface GoalTrackingParentView : MvpLceView<List<GoalTrackingEntity>>, ViewPagerParentView
