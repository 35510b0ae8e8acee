/*
 * Supplies the adapter for the procedure checklist. Every row, whatever its view type, is an
 * EditProcedureProgressViewHolder built on an inflated item_edit_program binding, while item
 * storage such as setItems comes from BaseListAdapter.
 */
package com.cyvarel.ngbt.android.app.procedure.edit.adapter

import android.view.ViewGroup
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.adapter.BaseListAdapter
import com.cyvarel.ngbt.android.app.databinding.ItemEditProgramBinding
import com.cyvarel.ngbt.android.app.extensions.inflateBinding
import com.cyvarel.ngbt.android.app.procedure.edit.model.EditProgressToProcedureGroupModel

class EditProcedureProgressAdapter
    : BaseListAdapter<EditProgressToProcedureGroupModel, EditProcedureProgressViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int)
            = EditProcedureProgressViewHolder(
            parent.inflateBinding<ItemEditProgramBinding>(R.layout.item_edit_program))
}
