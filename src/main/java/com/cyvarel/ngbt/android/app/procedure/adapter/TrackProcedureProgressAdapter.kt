/*
 * Adapter for an expandable list whose group headers are ProgressToProcedureGroupModel and whose
 * children are ProgressToProcedureItemModel rows. Each child's own viewType picks its holder: 3
 * gives a read-only progress row and 4 gives a checkbox row that reports clicks to
 * itemClickListener. isChild, getChildViewType and onCreateChildViewHolder must agree on these two
 * codes. Every cast assumes each group passed in is a ProgressToProcedureGroupModel; any other
 * ExpandableGroup makes binding fail with a ClassCastException.
 */
package com.cyvarel.ngbt.android.app.procedure.adapter

import android.view.ViewGroup
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.adapter.BaseListViewHolder
import com.cyvarel.ngbt.android.app.base.adapter.ListItemClickListener
import com.cyvarel.ngbt.android.app.base.adapter.expandable.BaseExpandableListAdapter
import com.cyvarel.ngbt.android.app.databinding.ItemProgramCheckboxesBinding
import com.cyvarel.ngbt.android.app.databinding.ItemProgramGroupBinding
import com.cyvarel.ngbt.android.app.databinding.ItemProgramProgressBinding
import com.cyvarel.ngbt.android.app.extensions.inflateBinding
import com.cyvarel.ngbt.android.app.procedure.adapter.viewholder.TrackProcedureCheckableItemViewHolder
import com.cyvarel.ngbt.android.app.procedure.adapter.viewholder.TrackProcedureGroupViewHolder
import com.cyvarel.ngbt.android.app.procedure.adapter.viewholder.TrackProcedureProgressItemViewHolder
import com.cyvarel.ngbt.android.app.procedure.model.ProgressToProcedureGroupModel
import com.cyvarel.ngbt.android.app.procedure.model.ProgressToProcedureItemModel
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup

class TrackProcedureProgressAdapter(groups: List<ExpandableGroup<*>>,
                                     private val itemClickListener: ListItemClickListener<ProgressToProcedureItemModel>):
    BaseExpandableListAdapter<TrackProcedureGroupViewHolder, BaseListViewHolder<ProgressToProcedureItemModel>>(groups.toMutableList()) {

    override fun onCreateGroupViewHolder(parent: ViewGroup,
                                         viewType: Int): TrackProcedureGroupViewHolder {
        val binding = parent.inflateBinding<ItemProgramGroupBinding>(R.layout.item_program_group)

        return TrackProcedureGroupViewHolder(binding)
    }

    override fun onCreateChildViewHolder(parent: ViewGroup,
                                         viewType: Int): BaseListViewHolder<ProgressToProcedureItemModel> {

        // 3 = progress row, 4 = row with answer checkboxes
        return when(viewType){
            // Only the checkbox row gets the click listener, because it is the only child type the
            // user can change.
            4 -> TrackProcedureCheckableItemViewHolder(
                parent.inflateBinding<ItemProgramCheckboxesBinding>(R.layout.item_program_checkboxes),
                itemClickListener)
            // The progress row only displays counts, so it takes no listener.
            3 -> TrackProcedureProgressItemViewHolder(
                parent.inflateBinding<ItemProgramProgressBinding>(R.layout.item_program_progress))
            else -> throw IllegalArgumentException("onCreateChildViewHolder() Unknown viewType=$viewType")
        }
    }

    /**
     * The header needs the current expansion state so its arrow matches whether the children are
     * shown.
     */
    override fun onBindGroupViewHolder(holder: TrackProcedureGroupViewHolder,
                                       flatPosition: Int, group: ExpandableGroup<*>) {
        holder.bind(group as ProgressToProcedureGroupModel, isGroupExpanded(flatPosition))
    }

    override fun onBindChildViewHolder(holder: BaseListViewHolder<ProgressToProcedureItemModel>,
                                       flatPosition: Int,
                                       group: ExpandableGroup<*>,
                                       childIndex: Int) {

        // childIndex is the position inside this group's items, not the flat list position.
        holder.bind((group as ProgressToProcedureGroupModel).items[childIndex])
    }

    /**
     * Any view type other than 3 or 4 is treated as a group header, so a new child type must be
     * added here as well as in onCreateChildViewHolder.
     */
    override fun isChild(viewType: Int): Boolean {
        return viewType == 3 ||
                viewType == 4
    }

    /**
     * The type comes from the item model itself; an item with a value other than 3 or 4 reaches
     * the else branch above and throws when its holder is created.
     */
    override fun getChildViewType(position: Int,
                                  group: ExpandableGroup<*>?,
                                  childIndex: Int): Int {
        return (group as ProgressToProcedureGroupModel).items[childIndex].viewType
    }
}
