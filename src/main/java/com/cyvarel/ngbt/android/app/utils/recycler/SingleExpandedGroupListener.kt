/*
 * When a group expands, asks the adapter to collapse its groups, passing the group that just
 * expanded; collapses are ignored.
 */
package com.cyvarel.ngbt.android.app.utils.recycler

import com.cyvarel.ngbt.android.app.base.adapter.expandable.BaseExpandableListAdapter
import com.thoughtbot.expandablerecyclerview.listeners.GroupExpandCollapseListener
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup
import java.lang.ref.WeakReference

class SingleExpandedGroupListener(adapter: BaseExpandableListAdapter<*, *>) : GroupExpandCollapseListener {

    /**
     * Held weakly so the listener does not keep the adapter alive; once the adapter is collected,
     * expansions do nothing.
     */
    private val adapterWeak = WeakReference(adapter)

    override fun onGroupExpanded(group: ExpandableGroup<*>?) {
        adapterWeak.get()?.collapseAllGroups(group)
    }

    override fun onGroupCollapsed(group: ExpandableGroup<*>?) {
        //do nothing
    }

}
