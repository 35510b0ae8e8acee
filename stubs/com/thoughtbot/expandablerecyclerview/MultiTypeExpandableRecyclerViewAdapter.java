// Stand-in for thoughtbot expandable-recycler-view's MultiTypeExpandableRecyclerViewAdapter (the served 1.0
// is built on the old support RecyclerView), on the androidx RecyclerView: a flat list of group rows, each
// followed by its child rows while expanded, with view types chosen per row.
package com.thoughtbot.expandablerecyclerview;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.thoughtbot.expandablerecyclerview.listeners.GroupExpandCollapseListener;
import com.thoughtbot.expandablerecyclerview.listeners.OnGroupClickListener;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.models.ExpandableList;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

import java.util.List;

public abstract class MultiTypeExpandableRecyclerViewAdapter<GVH extends GroupViewHolder, CVH extends ChildViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int CHILD = 1;
    private static final int GROUP = 2;

    protected ExpandableList expandableList;
    private GroupExpandCollapseListener expandCollapseListener;
    private OnGroupClickListener groupClickListener;

    public MultiTypeExpandableRecyclerViewAdapter(List<? extends ExpandableGroup<?>> groups) {
        expandableList = new ExpandableList(groups);
    }

    public abstract GVH onCreateGroupViewHolder(ViewGroup parent, int viewType);

    public abstract CVH onCreateChildViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindGroupViewHolder(GVH holder, int flatPosition, ExpandableGroup<?> group);

    public abstract void onBindChildViewHolder(CVH holder, int flatPosition, ExpandableGroup<?> group, int childIndex);

    public int getGroupViewType(int position, ExpandableGroup<?> group) {
        return GROUP;
    }

    public int getChildViewType(int position, ExpandableGroup<?> group, int childIndex) {
        return CHILD;
    }

    public boolean isGroup(int viewType) {
        return viewType == GROUP;
    }

    public boolean isChild(int viewType) {
        return viewType == CHILD;
    }

    public List<? extends ExpandableGroup<?>> getGroups() {
        return expandableList.groups;
    }

    public void setOnGroupExpandCollapseListener(GroupExpandCollapseListener listener) {
        expandCollapseListener = listener;
    }

    public void setOnGroupClickListener(OnGroupClickListener listener) {
        groupClickListener = listener;
    }

    /** A tap on the group row of this flat position: toggles it, then tells the click listener. */
    public boolean onGroupClick(int flatPosition) {
        // The library tells the click listener first and then toggles the group; this stub toggles
        // first, so the listener sees the new state.
        boolean expanded = toggleGroup(flatPosition);
        if (groupClickListener != null) {
            groupClickListener.onGroupClick(flatPosition);
        }
        return expanded;
    }

    public boolean isGroupExpanded(int flatPosition) {
        return expandableList.isExpanded(groupAt(flatPosition));
    }

    public boolean isGroupExpanded(ExpandableGroup<?> group) {
        return expandableList.isExpanded(group);
    }

    /** Expands or collapses the group of this flat position; returns whether it is expanded now. */
    public boolean toggleGroup(int flatPosition) {
        ExpandableGroup<?> group = groupAt(flatPosition);
        int groupPosition = expandableList.getFlattenedGroupIndex(group);
        boolean expanded = expandableList.toggle(group);
        // The library also marks the group row itself changed, and for a group with no items it
        // sends no range change and skips the listener; this stub always sends both.
        if (expanded) {
            notifyItemRangeInserted(groupPosition + 1, group.getItemCount());
            if (expandCollapseListener != null) {
                expandCollapseListener.onGroupExpanded(group);
            }
        } else {
            notifyItemRangeRemoved(groupPosition + 1, group.getItemCount());
            if (expandCollapseListener != null) {
                expandCollapseListener.onGroupCollapsed(group);
            }
        }
        return expanded;
    }

    public boolean toggleGroup(ExpandableGroup<?> group) {
        return toggleGroup(expandableList.getFlattenedGroupIndex(group));
    }

    @Override
    public int getItemCount() {
        return expandableList.getVisibleItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        int[] indexes = expandableList.getUnflattenedPosition(position);
        ExpandableGroup<?> group = expandableList.groups.get(indexes[0]);
        return indexes[1] < 0 ? getGroupViewType(position, group) : getChildViewType(position, group, indexes[1]);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (isGroup(viewType)) {
            GVH holder = onCreateGroupViewHolder(parent, viewType);
            holder.setAdapter(this);
            return holder;
        }
        if (isChild(viewType)) {
            return onCreateChildViewHolder(parent, viewType);
        }
        throw new IllegalArgumentException("viewType is neither a group nor a child type: " + viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int[] indexes = expandableList.getUnflattenedPosition(position);
        ExpandableGroup<?> group = expandableList.groups.get(indexes[0]);
        if (indexes[1] < 0) {
            onBindGroupViewHolder((GVH) holder, position, group);
        } else {
            onBindChildViewHolder((CVH) holder, position, group, indexes[1]);
        }
    }

    private ExpandableGroup<?> groupAt(int flatPosition) {
        return expandableList.groups.get(expandableList.getUnflattenedPosition(flatPosition)[0]);
    }
}
