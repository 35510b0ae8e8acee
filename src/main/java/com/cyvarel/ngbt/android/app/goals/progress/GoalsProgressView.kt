/*
 * An LCE view whose content is the flat list of goal progress items.
 */
package com.cyvarel.ngbt.android.app.goals.progress

import com.cyvarel.ngbt.android.app.network.entity.goals.progress.GoalProgressItemEntity
import com.hannesdorfmann.mosby.mvp.lce.MvpLceView

interface GoalsProgressView : MvpLceView<List<GoalProgressItemEntity>>
