/*
 * Binds one checklist row: it sets the title text, picks an icon from the model's isAdded and
 * canAdd flags, and colours the title by canAdd.
 */
package com.cyvarel.ngbt.android.app.procedure.edit.adapter

import androidx.core.content.ContextCompat
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.adapter.BaseListViewHolder
import com.cyvarel.ngbt.android.app.databinding.ItemEditProgramBinding
import com.cyvarel.ngbt.android.app.procedure.edit.model.EditProgressToProcedureGroupModel

class EditProcedureProgressViewHolder(private val binding: ItemEditProgramBinding)
    : BaseListViewHolder<EditProgressToProcedureGroupModel>(binding.root) {

    override fun bind(itemModel: EditProgressToProcedureGroupModel) {
        super.bind(itemModel)

        with(binding) {
            title.text = model.title

            // isAdded is checked first, so an item with both flags shows the remove icon. With
            // neither flag, resource id 0 leaves the icon without an image.
            binding.icon.setImageResource(when {
                model.isAdded -> R.drawable.ic_edit_program_remove
                model.canAdd -> R.drawable.ic_edit_program_add
                else -> 0
            })

            // The colour depends only on canAdd, so an added item whose canAdd is false is drawn
            // in txt_color1.
            val titleColor = if (model.canAdd) R.color.dark_gray_text else R.color.txt_color1

            title.setTextColor(ContextCompat.getColor(context, titleColor))
        }
    }
}
