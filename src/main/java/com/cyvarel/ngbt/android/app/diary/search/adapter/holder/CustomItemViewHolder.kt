/*
 * Row holder for user-created foods inside a swipe-reveal layout. A tap reports the model, a long
 * press opens the hidden menu, and the menu's edit and delete options close it before passing the
 * model to the listener. Binding also loads the entry's preview image.
 */
package com.cyvarel.ngbt.android.app.diary.search.adapter.holder

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chauthai.swipereveallayout.SwipeRevealLayout
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.diary.search.adapter.SearchFoodListItemClickListener
import com.cyvarel.ngbt.android.app.diary.search.adapter.holder.base.BaseFoodItemViewHolder
import com.cyvarel.ngbt.android.app.extensions.setOnSingleClickListener
import com.cyvarel.ngbt.android.app.network.entity.FoodEntry
import com.cyvarel.ngbt.android.app.utils.PhotoUtils

class CustomItemViewHolder(itemView: View, private val itemClickListener: SearchFoodListItemClickListener?)
    : BaseFoodItemViewHolder(itemView) {
    init {
        itemView.findViewById<ConstraintLayout>(R.id.itemLayout).setOnSingleClickListener {
            itemClickListener?.onItemClick(model)
        }

        // Returning true consumes the long press, so releasing it does not also fire the
        // single-click listener.
        itemView.findViewById<ConstraintLayout>(R.id.itemLayout).setOnLongClickListener {
            itemView.findViewById<SwipeRevealLayout>(R.id.swipeMenuLayout).open(true)
            true
        }
        itemView.findViewById<ImageView>(R.id.editOption).setOnSingleClickListener {
            // The menu is closed with animation before the listener is called, here and for
            // delete.
            itemView.findViewById<SwipeRevealLayout>(R.id.swipeMenuLayout).close(true)
            itemClickListener?.onEditItemClick(model)
        }
        itemView.findViewById<ImageView>(R.id.deleteOption).setOnSingleClickListener {
            itemView.findViewById<SwipeRevealLayout>(R.id.swipeMenuLayout).close(true)
            itemClickListener?.onDeleteItemClick(model)
        }
    }

    override fun bind(foodEntry: FoodEntry) {
        super.bind(foodEntry)
        // placeholderId names food_default as the placeholder drawable for the preview image.
        PhotoUtils.loadPhoto(itemView.findViewById<ImageView>(R.id.foodImage), foodEntry.previewImageUrl, true, placeholderId = R.drawable.food_default)
    }
}
