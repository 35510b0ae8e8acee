/*
 * Binds a group header by passing its model to the layout binding and turning the arrow to match
 * whether the group is expanded.
 */
package com.cyvarel.ngbt.android.app.procedure.adapter.viewholder

import com.cyvarel.ngbt.android.app.base.adapter.expandable.BaseGroupViewHolder
import com.cyvarel.ngbt.android.app.databinding.ItemProgramGroupBinding
import com.cyvarel.ngbt.android.app.procedure.model.ProgressToProcedureGroupModel

class TrackProcedureGroupViewHolder(private val binding: ItemProgramGroupBinding):
    BaseGroupViewHolder<ProgressToProcedureGroupModel>(binding.root) {

    override fun bind(groupItemModel: ProgressToProcedureGroupModel,
                      isExpanded: Boolean) {
        super.bind(groupItemModel, isExpanded)

        bindArrowDirection(isExpanded)

        binding.model = groupItemModel
    }
}
