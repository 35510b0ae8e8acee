/*
 * Binds a row with one or two answer checkboxes and keeps the pair consistent when clicked.
 * Unchecking the first answer clears the second, and checking the second sets the first, so the
 * second is never left checked on its own. After each click the whole item model goes to the
 * optional listener.
 */
package com.cyvarel.ngbt.android.app.procedure.adapter.viewholder

import com.cyvarel.ngbt.android.app.base.adapter.BaseListViewHolder
import com.cyvarel.ngbt.android.app.base.adapter.ListItemClickListener
import com.cyvarel.ngbt.android.app.databinding.ItemProgramCheckboxesBinding
import com.cyvarel.ngbt.android.app.procedure.model.ProgressToProcedureItemModel

class TrackProcedureCheckableItemViewHolder(private val binding: ItemProgramCheckboxesBinding,
                                            itemClickListener: ListItemClickListener<ProgressToProcedureItemModel>?)
    : BaseListViewHolder<ProgressToProcedureItemModel>(binding.root) {

    /**
     * Read through the currently bound model on each access, so the listeners set once in init
     * follow rebinding; first() throws if answerItems is empty.
     */
    private val firstItem get() = model.answerItems.first()
    /**
     * Null when the item has only one answer, which is why every use of it is null-safe.
     */
    private val secondItem get() = model.answerItems.getOrNull(1)

    init {
        binding.checkboxFirst.setOnClickListener {
            if (!firstItem.isChecked.get()) {
                secondItem?.isChecked?.set(false)
            }
            itemClickListener?.onItemClick(model)
        }
        binding.checkboxSecond.setOnClickListener {
            if (secondItem?.isChecked?.get() == true) {
                firstItem.isChecked.set(true)
            }

            itemClickListener?.onItemClick(model)
        }
    }

    override fun bind(itemModel: ProgressToProcedureItemModel) {
        super.bind(itemModel)

        binding.firstItem = firstItem
        binding.secondItem = secondItem
    }
}
