/*
 * Adds helpers to the multi-type expandable adapter that read, restore and change which groups are
 * open, and that find an item across all groups. Group calls convert between a group's index in
 * groups and its flattened row position through expandableList. expandGroup and collapseAllGroups
 * change state with toggleGroup and then notify that row, so the group header rebinds.
 * getExpandedPositions and setExpandedPositions save and restore expansion. getItemIndexesBy and
 * isItemIndexesValid search for an item and check the result.
 */
package com.cyvarel.ngbt.android.app.base.adapter.expandable

import android.view.View
import android.view.ViewGroup
import com.cyvarel.ngbt.android.app.extensions.inflate
import com.thoughtbot.expandablerecyclerview.MultiTypeExpandableRecyclerViewAdapter
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder

abstract class BaseExpandableListAdapter<GVH : GroupViewHolder, CVH : ChildViewHolder>(
    groups: List<out ExpandableGroup<*>>
) : MultiTypeExpandableRecyclerViewAdapter<GVH, CVH>(groups){

    companion object {
        const val FIRST_GROUP_POSITION = 0
        /**
         * Both halves of the pair from getItemIndexesBy hold this value when the search fails.
         */
        const val NOT_FIND_INDEX = -1
    }

    fun getExpandedPositions(): MutableList<Int> {
        return groups.mapIndexedNotNull { index, expandableGroup ->
            index.takeIf { isGroupExpanded(expandableGroup) }
        }.toMutableList()
    }

    fun setExpandedPositions(positions: MutableList<Int>) {
        positions.forEach {
            // Groups with no items stay closed.
            if (groups[it].itemCount > 0) {
                expandGroup(getFlattenedGroupIndex(it))
            }
        }
    }

    fun clearAdapter() {
        groups.clear()
        notifyDataSetChanged()
    }

    fun expandAll() {
        // Going from the last group to the first means each expansion adds rows only below the
        // group being opened, so the groups still to come keep their row positions.
        for (i in groups.size - 1 downTo 0) {
            expandGroup(i)
        }
    }

    fun expandFirstGroup() {
        expandGroup(FIRST_GROUP_POSITION)
    }

    fun expandGroup(groupPosition: Int) {
        // This check stops a repeated call from toggling an open group shut.
        if (!isGroupExpanded(groupPosition)) {
            toggleGroup(groupPosition)
            notifyItemChanged(groupPosition)
        }
    }

    fun collapseAllGroups(excludedGroup: ExpandableGroup<*>? = null) {
        groups.forEach {
            if (isGroupExpanded(it) && it != excludedGroup) {
                toggleGroup(it)
                notifyItemChanged(getFlattenedGroupIndex(it))
            }
        }
    }

    fun getFlattenedGroupIndex(group: ExpandableGroup<*>) = expandableList.getFlattenedGroupIndex(group)
    fun getFlattenedGroupIndex(groupIndex: Int) = expandableList.getFlattenedGroupIndex(groupIndex)
    fun getFlattenedChildIndex(groupIndex: Int, childIndex: Int) = expandableList.getFlattenedChildIndex(groupIndex, childIndex)

    protected fun inflate(parent: ViewGroup, layoutRes: Int): View {
        return parent.inflate(layoutRes)
    }

    /**
     * Returns the first match in group order as (group index, item index). A match at the third
     * item of the second group gives (1, 2).
     */
    protected fun <T> getItemIndexesBy(predicate: (T) -> Boolean): Pair<Int, Int> {
        groups.forEachIndexed { i, group ->
            group.items.forEachIndexed { y, item ->
                if (predicate.invoke(item as T)) {
                    return Pair(i, y)
                }
            }
        }
        return Pair(NOT_FIND_INDEX, NOT_FIND_INDEX)
    }

    protected fun isItemIndexesValid(groupIndex: Int, itemIndex: Int): Boolean {
        return groupIndex != NOT_FIND_INDEX && itemIndex != NOT_FIND_INDEX
    }
}
