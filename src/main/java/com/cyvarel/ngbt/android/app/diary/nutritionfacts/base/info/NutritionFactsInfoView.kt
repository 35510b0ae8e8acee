/*
 * Load-content-error view whose content is one StatsDetailEntity.
 */
package com.cyvarel.ngbt.android.app.diary.nutritionfacts.base.info

import com.cyvarel.ngbt.android.app.network.entity.StatsDetailEntity
import com.hannesdorfmann.mosby.mvp.lce.MvpLceView

interface NutritionFactsInfoView : MvpLceView<StatsDetailEntity>
