package com.cyvarel.ngbt.android.app.diary.search.adapter.holder.base

import android.view.View
import com.cyvarel.ngbt.android.app.base.adapter.BaseListViewHolder
import com.cyvarel.ngbt.android.app.diary.search.adapter.model.FoodListItemViewModel

/**
 * Common holder of every row of the food search list: food rows, the empty row and the catalogue link.
 */
abstract class ParentFoodItemViewHolder(currentView: View) : BaseListViewHolder<FoodListItemViewModel>(currentView)
