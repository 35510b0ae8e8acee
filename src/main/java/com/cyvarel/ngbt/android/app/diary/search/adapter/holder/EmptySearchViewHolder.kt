/*
 * Row holder for the empty-result row, which shows the view model's emptyMessage as its title
 * after the base bind.
 */
package com.cyvarel.ngbt.android.app.diary.search.adapter.holder

import android.view.View
import android.widget.TextView
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.diary.search.adapter.holder.base.ParentFoodItemViewHolder
import com.cyvarel.ngbt.android.app.diary.search.adapter.model.FoodListItemViewModel

class EmptySearchViewHolder(currentView: View) : ParentFoodItemViewHolder(currentView) {

    override fun bind(itemModel: FoodListItemViewModel) {
        super.bind(itemModel)
        // Set on every bind, so text left from an earlier item on this recycled view is replaced.
        itemView.findViewById<TextView>(R.id.emptyTitle).text = itemModel.emptyMessage
    }
}
