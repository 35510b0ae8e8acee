/*
 * List adapter for food search results, built on a load-more list adapter. Each
 * FoodListItemViewModel's type code picks a holder and layout, and custom entries also get a
 * swipe-reveal menu bound through one shared helper. Remove and change requests arrive as food
 * entries, which are first mapped back to the view model that wraps them.
 */
package com.cyvarel.ngbt.android.app.diary.search.adapter

import android.view.ViewGroup
import com.chauthai.swipereveallayout.SwipeRevealLayout
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.adapter.BaseLoadMoreListAdapter
import com.cyvarel.ngbt.android.app.diary.search.adapter.holder.CatalogItemViewHolder
import com.cyvarel.ngbt.android.app.diary.search.adapter.holder.CustomItemViewHolder
import com.cyvarel.ngbt.android.app.diary.search.adapter.holder.EmptySearchViewHolder
import com.cyvarel.ngbt.android.app.diary.search.adapter.holder.SearchInCatalogViewHolder
import com.cyvarel.ngbt.android.app.diary.search.adapter.holder.base.ParentFoodItemViewHolder
import com.cyvarel.ngbt.android.app.diary.search.adapter.model.FoodItemType
import com.cyvarel.ngbt.android.app.diary.search.adapter.model.FoodListItemViewModel
import com.cyvarel.ngbt.android.app.extensions.inflate
import com.cyvarel.ngbt.android.app.utils.recycler.SwipeBinderHelper

class SearchFoodAdapter(
    private val itemClickListener: SearchFoodListItemClickListener?)
    : BaseLoadMoreListAdapter<FoodListItemViewModel, ParentFoodItemViewHolder>() {

    /**
     * One instance is shared by every custom row bound in onBindItemViewHolder.
     */
    private val swipeBinderHelper: SwipeBinderHelper = SwipeBinderHelper()

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): ParentFoodItemViewHolder {
        return when {
            // REGULAR and CATALOG share one holder and one layout.
            viewType == FoodItemType.REGULAR.code || viewType == FoodItemType.CATALOG.code -> CatalogItemViewHolder(
                parent.inflate(R.layout.item_search_food), itemClickListener)
            viewType == FoodItemType.CUSTOM.code -> CustomItemViewHolder(
                parent.inflate(R.layout.item_search_food_custom), itemClickListener)
            viewType == FoodItemType.SEARCH_IN_CATALOG.code -> SearchInCatalogViewHolder(
                parent.inflate(R.layout.item_search_food_in_catalog), itemClickListener)
            else -> EmptySearchViewHolder(parent.inflate(R.layout.item_search_food_empty))
        }
    }

    override fun onBindItemViewHolder(holder: ParentFoodItemViewHolder, position: Int) {
        if (holder is CustomItemViewHolder) {
            // The swipe key is the entry's entityId, or the position as text when the entry or its
            // id is null, so position 3 without an id gives "3"; swipe binding runs before the
            // base bind.
            val id = items[position].foodEntry?.entityId ?: position.toString()
            swipeBinderHelper.bind(holder.itemView.findViewById<SwipeRevealLayout>(R.id.swipeMenuLayout), id)
        }
        super.onBindItemViewHolder(holder, position)
    }

    override fun getItemViewType(position: Int): Int {
        // While isLoadMore is set, the last adapter position reports -1; with itemCount 11,
        // position 10 gives -1 and positions 0 to 9 give their item's type code.
        return if (isLoadMore && position == itemCount - 1) {
            -1
        } else {
            items[position].type.code
        }
    }

    /**
     * Callers pass a food entry. The first view model whose foodEntry equals it is removed, and
     * null reaches the base method when none match.
     */
    override fun removeItem(item: Any?) {
        val itemToRemove = items.firstOrNull { it.foodEntry == item }
        super.removeItem(itemToRemove)
    }

    override fun notifyItemChanged(item: Any?) {
        // Same lookup as removeItem, matching on equality of foodEntry.
        val itemToNotify = items.firstOrNull { it.foodEntry == item }
        super.notifyItemChanged(itemToNotify)
    }

}
