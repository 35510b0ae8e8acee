/*
 * Binds one food entry row and its favorite checkbox. The favorite state is not changed locally; a
 * tap is passed to the listener, which decides the outcome.
 */
package com.cyvarel.ngbt.android.app.diary.food.adapter.holder

import android.view.View
import android.widget.CheckBox
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.diary.food.adapter.FoodDiaryItemClickListener
import com.cyvarel.ngbt.android.app.diary.food.model.FoodItemViewModel

class FoodItemViewHolder(
    itemView: View,
    itemClickListener: FoodDiaryItemClickListener?
) : BaseFoodItemViewHolder(itemView, itemClickListener) {

    override fun bind(itemModel: FoodItemViewModel) {
        super.bind(itemModel)
        bindFavorite()
    }

    private fun bindFavorite() {
        // Hydration entries cannot be favorites, so the checkbox is hidden for them.
        if (model.foodEntity.isHydration) {
            itemView.findViewById<CheckBox>(R.id.favoriteCheckBox).visibility = View.GONE
        } else {
            // Visibility is set again here because this holder may earlier have shown a hydration
            // item with the box hidden.
            itemView.findViewById<CheckBox>(R.id.favoriteCheckBox).visibility = View.VISIBLE
            itemView.findViewById<CheckBox>(R.id.favoriteCheckBox).isChecked = model.foodEntity.isFavorite
        }
    }

    init {
        itemView.findViewById<CheckBox>(R.id.favoriteCheckBox).setOnClickListener {
            // The click already flipped the box; report the new state and leave the actual toggle to the listener's result
            val favorite = itemView.findViewById<CheckBox>(R.id.favoriteCheckBox).isChecked
            // Example: an unchecked box is tapped and becomes checked, so favorite is true;
            // toggle() clears it again, and the listener receives true.
            itemView.findViewById<CheckBox>(R.id.favoriteCheckBox).toggle()
            itemClickListener?.onFavoriteClick(favorite, model.foodEntity)
        }
    }

}
