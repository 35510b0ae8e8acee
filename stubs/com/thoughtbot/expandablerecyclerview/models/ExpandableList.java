// Stand-in for thoughtbot expandable-recycler-view's ExpandableList: the groups with their expanded state,
// and the mapping between group/child indexes and positions in the flat adapter list.
package com.thoughtbot.expandablerecyclerview.models;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

public class ExpandableList {
    public final List<? extends ExpandableGroup<?>> groups;
    final Set<ExpandableGroup<?>> expandedGroups = Collections.newSetFromMap(new IdentityHashMap<>());

    public ExpandableList(List<? extends ExpandableGroup<?>> groups) {
        this.groups = groups;
    }

    public boolean isExpanded(ExpandableGroup<?> group) {
        return expandedGroups.contains(group);
    }

    /** Expands a collapsed group and collapses an expanded one; returns whether it is expanded now. */
    public boolean toggle(ExpandableGroup<?> group) {
        if (expandedGroups.remove(group)) {
            return false;
        }
        expandedGroups.add(group);
        return true;
    }

    public int getVisibleItemCount() {
        return getFlattenedGroupIndex(groups.size());
    }

    /** Group index and child index (-1 on a group row) of a flat position. */
    public int[] getUnflattenedPosition(int flatPosition) {
        int position = flatPosition;
        for (int groupIndex = 0; groupIndex < groups.size(); groupIndex++) {
            int rows = visibleRows(groupIndex);
            if (position < rows) {
                return new int[] {groupIndex, position - 1};
            }
            position -= rows;
        }
        throw new IndexOutOfBoundsException("Unknown flat position " + flatPosition);
    }

    public int getFlattenedGroupIndex(ExpandableGroup<?> group) {
        return getFlattenedGroupIndex(groups.indexOf(group));
    }

    public int getFlattenedGroupIndex(int groupIndex) {
        int flatPosition = 0;
        for (int index = 0; index < groupIndex; index++) {
            flatPosition += visibleRows(index);
        }
        return flatPosition;
    }

    public int getFlattenedChildIndex(int groupIndex, int childIndex) {
        return getFlattenedGroupIndex(groupIndex) + childIndex + 1;
    }

    private int visibleRows(int groupIndex) {
        ExpandableGroup<?> group = groups.get(groupIndex);
        return isExpanded(group) ? group.getItemCount() + 1 : 1;
    }
}
