/*
 * Binds a meal-type section heading in the planner list, showing its divider only when the header
 * is not the list's first row.
 */
package com.cyvarel.ngbt.android.app.diary.planner.adapter

import android.view.View
import android.widget.TextView
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.adapter.BaseListViewHolder
import com.cyvarel.ngbt.android.app.diary.planner.model.MealPlannerFoodViewModel

class MealPlannerHeaderViewHolder(itemView: View) : BaseListViewHolder<MealPlannerFoodViewModel>(itemView) {

    override fun bind(itemModel: MealPlannerFoodViewModel) {
        super.bind(itemModel)
        itemView.findViewById<View>(R.id.divider).visibility = if (adapterPosition != 0) View.VISIBLE else View.GONE
        // A null mealType sets null text, so the heading shows blank.
        itemView.findViewById<TextView>(R.id.headerText).text = model.mealType?.getUiName(context)
    }
}
