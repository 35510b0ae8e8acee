/*
 * Row holder for catalog and regular foods: a tap on the row reports the bound model, and the
 * favourite checkbox mirrors the entry's isFavorite on each bind.
 */
package com.cyvarel.ngbt.android.app.diary.search.adapter.holder

import android.view.View
import android.widget.CheckBox
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.diary.search.adapter.SearchFoodListItemClickListener
import com.cyvarel.ngbt.android.app.diary.search.adapter.holder.base.BaseFoodItemViewHolder
import com.cyvarel.ngbt.android.app.extensions.setOnSingleClickListener
import com.cyvarel.ngbt.android.app.network.entity.FoodEntry

class CatalogItemViewHolder(itemView: View, private val itemClickListener: SearchFoodListItemClickListener?)
    : BaseFoodItemViewHolder(itemView) {
    init {
        itemView.setOnSingleClickListener {
            itemClickListener?.onItemClick(model)
        }

        // A CheckBox has already flipped when its click listener runs, so isCurrentChecked is the
        // requested state. toggle() flips it back, and the box only shows the new value once a
        // rebind sets it from isFavorite.
        itemView.findViewById<CheckBox>(R.id.favoriteCheckBox).setOnClickListener {
            val isCurrentChecked = itemView.findViewById<CheckBox>(R.id.favoriteCheckBox).isChecked
            itemView.findViewById<CheckBox>(R.id.favoriteCheckBox).toggle()
            itemClickListener?.onFavoriteClick(isCurrentChecked, model)
        }

    }
    override fun bind(foodEntry: FoodEntry) {
        super.bind(foodEntry)
        itemView.findViewById<CheckBox>(R.id.favoriteCheckBox).isChecked = foodEntry.isFavorite
    }
}
