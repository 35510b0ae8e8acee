/*
 * Declares the LCE view contract whose loaded content is a list of weekly progress activity
 * entities.
 */
package com.cyvarel.ngbt.android.app.myzone.weekly

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView
import com.cyvarel.ngbt.android.app.network.entity.myzone.WeeklyProgressActivityEntity

interface MyzoneWeeklyProgressView : MvpLceView<List<WeeklyProgressActivityEntity>>
