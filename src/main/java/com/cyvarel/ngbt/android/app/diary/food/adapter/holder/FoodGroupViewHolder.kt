/*
 * Binds one meal-type header row in the expandable food diary list: the meal name, the meal's
 * total formatted for its unit, and an add button. Its data comes from a FoodGroupViewModel set by
 * the base holder's bind, which both the info binding and the add-button click read.
 */
package com.cyvarel.ngbt.android.app.diary.food.adapter.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.adapter.expandable.BaseGroupViewHolder
import com.cyvarel.ngbt.android.app.diary.food.adapter.AddFoodClickListener
import com.cyvarel.ngbt.android.app.diary.food.model.FoodGroupViewModel
import com.cyvarel.ngbt.android.app.enums.MealType
import com.cyvarel.ngbt.android.app.extensions.setOnSingleClickListener
import com.cyvarel.ngbt.android.app.utils.MeasurementUnitUtils

class FoodGroupViewHolder(itemView: View,
                          private val addFoodClickListener: AddFoodClickListener?) : BaseGroupViewHolder<FoodGroupViewModel>(itemView) {

    /**
     * A group with no items never expands, so an empty meal stays a single header row with no
     * children.
     */
    override fun expand() {
        if (model.itemCount > 0) {
            super.expand()
        }
    }

    override fun bind(groupItemModel: FoodGroupViewModel, isExpanded: Boolean) {
        super.bind(groupItemModel, isExpanded)
        // The arrow is set from the isExpanded value passed in, so it matches the state of
        // whichever group is now bound to this holder.
        bindArrow(isExpanded)
        bindInfo()
    }

    private fun bindInfo() {
        itemView.findViewById<TextView>(R.id.mealType).text = model.mealType.getUiName(itemView.context)
        itemView.findViewById<TextView>(R.id.totalCalories).text = getTotalValueWithMeasure()
    }

    private fun getTotalValueWithMeasure(): String {
        // Hydration totals use the user's hydration unit with the value formatted into it; every
        // other meal type, including UNDEFINED, is shown as calories.
        return if (model.mealType == MealType.HYDRATION) {
            MeasurementUnitUtils.getHydrationUnitType(context).getFormatUiName(context, model.totalValue)
        } else {
            MeasurementUnitUtils.getCalsString(context, model.totalValue)
        }
    }

    /**
     * The click listener is set once, at construction, but reads model when tapped, so it reports
     * the meal type of the group bound at that moment.
     */
    init {
        itemView.findViewById<ImageView>(R.id.add).setOnSingleClickListener {
            addFoodClickListener?.onAddFoodClick(model.mealType)
        }
    }
}
