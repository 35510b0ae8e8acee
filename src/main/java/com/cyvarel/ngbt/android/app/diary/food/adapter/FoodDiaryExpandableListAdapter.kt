/*
 * Feeds grouped food diary entries into an expandable list, with FoodGroupViewHolder for group
 * rows and, for child rows, one of two holders chosen by each item's own viewType. Every cast here
 * assumes each group is a FoodGroupViewModel and each child a FoodItemViewModel. The public update
 * methods find rows by their BaseFoodEntity and change the shared groups list in place. They then
 * send notify calls for just the affected rows. Child notifications are sent only while the group
 * is expanded, because a collapsed group's children are not rows of the adapter.
 */
package com.cyvarel.ngbt.android.app.diary.food.adapter

import android.view.ViewGroup
import com.chauthai.swipereveallayout.SwipeRevealLayout
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.adapter.expandable.BaseExpandableListAdapter
import com.cyvarel.ngbt.android.app.diary.food.adapter.holder.BaseFoodItemViewHolder
import com.cyvarel.ngbt.android.app.diary.food.adapter.holder.CustomFoodItemViewHolder
import com.cyvarel.ngbt.android.app.diary.food.adapter.holder.FoodGroupViewHolder
import com.cyvarel.ngbt.android.app.diary.food.adapter.holder.FoodItemViewHolder
import com.cyvarel.ngbt.android.app.diary.food.model.FoodGroupViewModel
import com.cyvarel.ngbt.android.app.diary.food.model.FoodItemViewModel
import com.cyvarel.ngbt.android.app.network.entity.BaseFoodEntity
import com.cyvarel.ngbt.android.app.utils.DecimalUtils
import com.cyvarel.ngbt.android.app.utils.recycler.SwipeBinderHelper
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup

class FoodDiaryExpandableListAdapter(groups: List<ExpandableGroup<*>>,
                                     private val itemClickListener: FoodDiaryItemClickListener?) :
        BaseExpandableListAdapter<FoodGroupViewHolder, BaseFoodItemViewHolder>(groups.toMutableList()) {

    /**
     * Swipe layouts are bound under the entry's entityId (see onBindChildViewHolder), so the swipe
     * menu is tracked per diary entry and not per reused view.
     */
    private var swipeBinderHelper = SwipeBinderHelper()

    companion object {
        // View types of the child rows
        const val ITEM_REGULAR = 3
        const val ITEM_CUSTOM = 4
    }

    /**
     * Both child types must be listed here, or the base class would treat such a row as a group.
     */
    override fun isChild(viewType: Int): Boolean = (viewType == ITEM_REGULAR || viewType == ITEM_CUSTOM)

    /**
     * The listener must also implement AddFoodClickListener, or this cast throws; a null listener
     * stays null.
     */
    override fun onCreateGroupViewHolder(parent: ViewGroup, viewType: Int): FoodGroupViewHolder =
            FoodGroupViewHolder(inflate(parent, R.layout.item_diary_group), itemClickListener as AddFoodClickListener?)

    /**
     * ITEM_CUSTOM gets the photo row; any other child type falls back to the plain food row.
     */
    override fun onCreateChildViewHolder(parent: ViewGroup, viewType: Int): BaseFoodItemViewHolder
            = if (viewType == ITEM_CUSTOM) CustomFoodItemViewHolder(inflate(parent, R.layout.item_diary_custom_food), itemClickListener)
    else FoodItemViewHolder(inflate(parent, R.layout.item_diary_food), itemClickListener)

    override fun onBindGroupViewHolder(holder: FoodGroupViewHolder,
                                       flatPosition: Int,
                                       group: ExpandableGroup<*>) {
        holder.bind(group as FoodGroupViewModel, isGroupExpanded(flatPosition))
    }

    override fun onBindChildViewHolder(holder: BaseFoodItemViewHolder,
                                       flatPosition: Int,
                                       group: ExpandableGroup<*>,
                                       childIndex: Int) {
        val itemViewModel = (group as FoodGroupViewModel).items[childIndex] as FoodItemViewModel
        swipeBinderHelper.bind(holder.itemView.findViewById<SwipeRevealLayout>(R.id.swipeMenuLayout), itemViewModel.foodEntity.entityId)
        holder.bind(itemViewModel)
    }

    /**
     * The model decides the row type, so its viewType must be ITEM_REGULAR or ITEM_CUSTOM for
     * isChild to accept it.
     */
    override fun getChildViewType(position: Int, group: ExpandableGroup<*>?, childIndex: Int): Int =
            ((group as FoodGroupViewModel).items[childIndex] as FoodItemViewModel).viewType

    fun notifyItemChanged(item: BaseFoodEntity?) {
        // Matches by equality of the entity object; if isItemIndexesValid rejects the result, no
        // row is redrawn.
        val (groupIndex, itemIndex) = getItemIndexesBy<Any> { (it as FoodItemViewModel).foodEntity == item }
        if (isItemIndexesValid(groupIndex, itemIndex)) {
            notifyItemChanged(getFlattenedChildIndex(groupIndex, itemIndex))
        }
    }

    // Syncs the favorite flag of every item showing the same food
    fun updateItemsFavoriteState(foodEntity: BaseFoodEntity?) {
        // Compares by foodId, not by entry, so the same food logged in several meals is updated
        // together. A null foodEntity changes nothing.
        groups.forEachIndexed { groupIndex, group ->
            group.items.forEachIndexed { itemIndex, item ->
                val itemEntity = (item as FoodItemViewModel).foodEntity
                val foodId = itemEntity.foodId
                if (foodEntity != null
                        && foodId == foodEntity.foodId
                        && itemEntity.isFavorite != foodEntity.isFavorite) {
                    // Toggled only when the flags differ, so repeating the call with the same
                    // entity makes no further change.
                    itemEntity.toggleFavorite()
                    // In a collapsed group only the model changes; the row is drawn fresh when the
                    // group opens.
                    if (isGroupExpanded(group)) {
                        notifyItemChanged(getFlattenedChildIndex(groupIndex, itemIndex))
                    }
                }
            }
        }
    }

    fun removeItem(item: BaseFoodEntity?) {
        val (groupIndex, itemIndex) = getItemIndexesBy<Any> { (it as FoodItemViewModel).foodEntity == item }
        if (isItemIndexesValid(groupIndex, itemIndex)) {
            // Must run before the removal, since it reads the child at itemIndex to subtract its
            // value.
            val groupViewModel = decreaseGroupTotalValue(groupIndex, itemIndex)
            removeItem(groupIndex, itemIndex)

            // Collapses an expanded group that has just lost its last child, so it does not stay
            // open with nothing under it.
            if (groupViewModel.items.isEmpty() && isGroupExpanded(groupViewModel)) {
                toggleGroup(groupViewModel)
            }

            // The group row is redrawn last, with its flat index taken after removal and collapse,
            // so it shows the reduced total.
            notifyItemChanged(getFlattenedGroupIndex(groupViewModel))
        }
    }

    private fun decreaseGroupTotalValue(groupIndex: Int, itemIndex: Int): FoodGroupViewModel {
        val groupViewModel = (groups[groupIndex] as FoodGroupViewModel)
        val childFoodItem = groups[groupIndex].items[itemIndex] as FoodItemViewModel
        // Example: a group total of 350.0 minus an entry of 120.5 gives 229.5, which is then
        // passed through DecimalUtils.roundDouble.
        groupViewModel.totalValue = DecimalUtils.roundDouble(groupViewModel.totalValue - childFoodItem.foodEntity.totalValue)
        return groupViewModel
    }

    private fun removeItem(groupIndex: Int, itemIndex: Int) {
        groups[groupIndex].items.removeAt(itemIndex)
        if (isGroupExpanded(groups[groupIndex])) {
            // Rows before the removed child keep their positions, so the flat index computed after
            // removal still names the slot that was removed.
            notifyItemRemoved(getFlattenedChildIndex(groupIndex, itemIndex))
        }
    }
}
