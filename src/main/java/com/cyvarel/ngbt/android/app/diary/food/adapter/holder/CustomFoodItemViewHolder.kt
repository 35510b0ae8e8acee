/*
 * Row for custom food entries, using the base row's text and actions plus a circular preview
 * photo, with a default food drawable as the placeholder.
 */
package com.cyvarel.ngbt.android.app.diary.food.adapter.holder

import android.view.View
import android.widget.ImageView
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.diary.food.adapter.FoodDiaryItemClickListener
import com.cyvarel.ngbt.android.app.diary.food.model.FoodItemViewModel
import com.cyvarel.ngbt.android.app.utils.PhotoUtils

class CustomFoodItemViewHolder(itemView: View,
                               itemClickListener: FoodDiaryItemClickListener?)
    : BaseFoodItemViewHolder(itemView, itemClickListener) {

    override fun bind(itemModel: FoodItemViewModel) {
        // Called first, so model holds the new entry before its image URL is read.
        super.bind(itemModel)
        PhotoUtils.loadPhoto(itemView.findViewById<ImageView>(R.id.foodImage),
                model.foodEntity.previewImageUrl,
                isCircle = true,
                placeholderId = R.drawable.food_default)
    }
}
