/*
 * Fills one food row's views from the food entry held in the list item model. The generic bind
 * runs the parent bind first and then passes the entry to the entry bind, which sets the name from
 * HTML, the formatted calories, the brand and the weight line. Subclasses can replace the entry
 * bind or the brand step, while the weight step stays fixed.
 */
package com.cyvarel.ngbt.android.app.diary.search.adapter.holder.base

import android.view.View
import androidx.core.view.isVisible
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.diary.search.adapter.model.FoodListItemViewModel
import com.cyvarel.ngbt.android.app.network.entity.FoodEntry
import com.cyvarel.ngbt.android.app.utils.DecimalUtils
import com.cyvarel.ngbt.android.app.utils.StringUtils
import com.cyvarel.ngbt.android.app.view.text.TextViewRtl

abstract class BaseFoodItemViewHolder(currentView: View) : ParentFoodItemViewHolder(currentView) {

    override fun bind(itemModel: FoodListItemViewModel) {
        super.bind(itemModel)
        // When the model carries no food entry, the name, calorie, brand and weight views are not
        // touched.
        model.foodEntry?.let { bind(it) }

    }

    open fun bind(foodEntry: FoodEntry) {
        itemView.findViewById<TextViewRtl>(R.id.name).text = StringUtils.fromHtml(foodEntry.foodName)
        itemView.findViewById<TextViewRtl>(R.id.calories).text = DecimalUtils.getFormattedDouble(foodEntry.calories)

        bindBrandInfo(foodEntry)
        bindWeightInfo(foodEntry)
    }

    open fun bindBrandInfo(foodEntry: FoodEntry) {
        // The info view is looked up with a safe call, so layouts without it skip this step;
        // otherwise it is shown on every bind, even when the brand is null.
        itemView.findViewById<TextViewRtl>(R.id.info)?.isVisible = true
        itemView.findViewById<TextViewRtl>(R.id.info)?.text = foodEntry.brand
    }

    private fun bindWeightInfo(foodEntry: FoodEntry) {
        // The format string receives the formatted serving size first and the unit's display name
        // second.
        itemView.findViewById<TextViewRtl>(R.id.weightInfo).text = context.getString(R.string.string_format_full_name_concatenation,
                DecimalUtils.getFormattedDouble(foodEntry.servingSize),
                foodEntry.getMeasureUnitUiName(context))
    }
}
