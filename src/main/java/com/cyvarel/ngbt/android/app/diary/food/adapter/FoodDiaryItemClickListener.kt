package com.cyvarel.ngbt.android.app.diary.food.adapter

import com.cyvarel.ngbt.android.app.network.entity.BaseFoodEntity

/**
 * Clicks on a logged entry of the diary: the row, its swipe menu and its favourite check box.
 */
interface FoodDiaryItemClickListener {

    fun onItemClick(foodEntity: BaseFoodEntity)

    fun onEditItemClick(foodEntity: BaseFoodEntity)

    fun onDeleteItemClick(foodEntity: BaseFoodEntity)

    fun onFavoriteClick(isFavorite: Boolean, foodEntity: BaseFoodEntity)
}
