package com.cyvarel.ngbt.android.app.utils.recycler

import androidx.recyclerview.widget.RecyclerView
import com.cyvarel.ngbt.android.app.base.adapter.expandable.BaseExpandableListAdapter
import com.thoughtbot.expandablerecyclerview.listeners.OnGroupClickListener

/**
 * Scrolls a group that a tap expanded to the top of the list, so its answers show below it.
 */
class ScrollGroupToTopListener(
    private val recyclerView: RecyclerView?,
    private val adapter: BaseExpandableListAdapter<*, *>
) : OnGroupClickListener {

    override fun onGroupClick(flatPos: Int): Boolean {
        val isExpanded = adapter.isGroupExpanded(flatPos)
        if (isExpanded) {
            RecyclerViewUtil.smoothScrollToPositionAtTop(recyclerView, flatPos)
        }
        return isExpanded
    }
}
