/*
 * Feeds the meal planner's food list from MealPlannerFoodViewModel rows. getItemViewType reports
 * each row's own viewType, and onCreateViewHolder uses it to choose a header or food item holder.
 * Only food item holders get the click listener.
 */
package com.cyvarel.ngbt.android.app.diary.planner.adapter

import android.view.ViewGroup
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.adapter.BaseListAdapter
import com.cyvarel.ngbt.android.app.base.adapter.BaseListViewHolder
import com.cyvarel.ngbt.android.app.diary.planner.model.MealPlannerFoodViewModel

class MealPlannerFoodAdapter(private val itemClickListener: MealPlannerListItemClickListener?) : BaseListAdapter<MealPlannerFoodViewModel, BaseListViewHolder<MealPlannerFoodViewModel>>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseListViewHolder<MealPlannerFoodViewModel> {

        // Any viewType other than HEADER_TYPE, ITEM_TYPE included, gets a food item holder. A null
        // listener is passed through unchanged.
        return if (viewType == MealPlannerFoodViewModel.HEADER_TYPE) MealPlannerHeaderViewHolder(inflate(parent, R.layout.item_meal_planner_food_header))
        else MealPlannerFoodItemViewHolder(inflate(parent, R.layout.item_meal_planner_food), itemClickListener)
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].viewType
    }
}
