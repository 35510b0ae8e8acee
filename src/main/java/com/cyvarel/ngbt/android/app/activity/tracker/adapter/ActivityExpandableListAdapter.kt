/*
 * Shows one expandable row per day with a swipeable child row per logged activity, and removes
 * activities by id. Group and child holders are inflated from fixed layouts. Binding a child
 * registers its SwipeRevealLayout with swipeBinderHelper under the activity id as a string.
 * removeChildItemById finds the child and removes it from its group. It removes the whole group
 * once no items are left, and otherwise redraws the group row. Every notification uses flattened
 * positions, because the RecyclerView sees groups and children as one list.
 */
package com.cyvarel.ngbt.android.app.activity.tracker.adapter

import android.view.ViewGroup

import com.chauthai.swipereveallayout.SwipeRevealLayout
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.activity.tracker.adapter.holder.ActivityGroupViewHolder
import com.cyvarel.ngbt.android.app.activity.tracker.adapter.holder.ActivityItemViewHolder
import com.cyvarel.ngbt.android.app.activity.tracker.model.ActivityGroupViewModel
import com.cyvarel.ngbt.android.app.activity.tracker.model.ActivityItemViewModel
import com.cyvarel.ngbt.android.app.base.adapter.expandable.BaseExpandableListAdapter
import com.cyvarel.ngbt.android.app.utils.recycler.SwipeBinderHelper
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup

class ActivityExpandableListAdapter constructor(
    groups: List<ActivityGroupViewModel>,
    private val itemClickListener: ActivityItemClickListener?) :
    BaseExpandableListAdapter<ActivityGroupViewHolder, ActivityItemViewHolder>(groups) {
  private var swipeBinderHelper = SwipeBinderHelper()

  @Suppress("UNCHECKED_CAST")
  fun getTotalMinutes() = (groups as List<ActivityGroupViewModel>).sumBy { it.totalMinutes }

  override fun onCreateGroupViewHolder(parent: ViewGroup, viewType: Int): ActivityGroupViewHolder {
    return ActivityGroupViewHolder(inflate(parent, R.layout.item_expandable_group_base))
  }

  override fun onCreateChildViewHolder(parent: ViewGroup, viewType: Int): ActivityItemViewHolder {
    return ActivityItemViewHolder(inflate(parent, R.layout.item_tracked_activity_child),
        itemClickListener)
  }

  override fun onBindGroupViewHolder(holder: ActivityGroupViewHolder, flatPosition: Int,
                                     group: ExpandableGroup<*>) {
    // The holder gets the group's current expanded state so it can draw itself open or closed.
    holder.bind((group as ActivityGroupViewModel), isGroupExpanded(flatPosition))
  }

  override fun onBindChildViewHolder(holder: ActivityItemViewHolder, flatPosition: Int,
                                     group: ExpandableGroup<*>, childIndex: Int) {
    val viewModel = (group as ActivityGroupViewModel).items[childIndex] as ActivityItemViewModel

    // The child layout must contain a SwipeRevealLayout with the id swipeMenuLayout, or this cast
    // fails.
    swipeBinderHelper.bind(holder.itemView.findViewById(R.id.swipeMenuLayout) as SwipeRevealLayout, viewModel.id.toString())

    holder.bind(viewModel)
  }

  fun removeChildItemById(id: Int) {
    val (groupIndex, itemIndex) = getItemIndexesBy<ActivityItemViewModel> { it.id == id }
    // If no child matches the id, the indexes fail this check and nothing changes.
    if (isItemIndexesValid(groupIndex, itemIndex)){
      removeItem(groupIndex, itemIndex)
      // This check runs after the item is gone, so removing the last item removes the group row
      // instead of redrawing an empty group.
      if (groups[groupIndex].items.isEmpty()) {
        removeGroup(groupIndex)
      } else {
        notifyItemChanged(getFlattenedGroupIndex(groupIndex))
      }
    }
  }

  private fun removeItem(groupIndex: Int, itemIndex: Int) {
    groups[groupIndex].items.removeAt(itemIndex)
    notifyItemRemoved(getFlattenedChildIndex(groupIndex, itemIndex))
  }

  private fun removeGroup(groupIndex: Int) {
    groups.removeAt(groupIndex)
    notifyItemRemoved(getFlattenedGroupIndex(groupIndex))
  }
}
