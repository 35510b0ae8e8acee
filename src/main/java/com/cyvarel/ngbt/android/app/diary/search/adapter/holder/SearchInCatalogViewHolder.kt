/*
 * Row holder offering to search the catalog for the current query: its link text names the query,
 * and a tap passes that query to the listener.
 */
package com.cyvarel.ngbt.android.app.diary.search.adapter.holder

import android.view.View
import android.widget.TextView
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.diary.search.adapter.SearchFoodListItemClickListener
import com.cyvarel.ngbt.android.app.diary.search.adapter.holder.base.ParentFoodItemViewHolder
import com.cyvarel.ngbt.android.app.diary.search.adapter.model.FoodListItemViewModel
import com.cyvarel.ngbt.android.app.extensions.setOnSingleClickListener

class SearchInCatalogViewHolder(currentView: View, private val itemClickListener: SearchFoodListItemClickListener?) : ParentFoodItemViewHolder(currentView) {
    init {
        itemView.setOnSingleClickListener {
            // model is read when the tap happens, so the query comes from the item bound most
            // recently.
            itemClickListener?.onSearchInCatalogClick(model.searchQuery)
        }
    }
    override fun bind(itemModel: FoodListItemViewModel) {
        super.bind(itemModel)
        // search_in_catalog is a format string filled with the query.
        itemView.findViewById<TextView>(R.id.searchLink).text = context.getString(R.string.search_in_catalog, model.searchQuery)
    }
}
