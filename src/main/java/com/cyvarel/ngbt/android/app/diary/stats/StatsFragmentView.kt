/*
 * Load-content-error view whose content is one StatsEntity.
 */
package com.cyvarel.ngbt.android.app.diary.stats

import com.cyvarel.ngbt.android.app.network.entity.StatsEntity
import com.hannesdorfmann.mosby.mvp.lce.MvpLceView

interface StatsFragmentView : MvpLceView<StatsEntity>
