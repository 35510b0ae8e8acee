/*
 * Row holder for a selectable list, built around one CheckedTextView. Taps on it go to the
 * adapter, which decides what they mean. bind, setChecked and bindSelectAll copy state into the
 * view.
 */
package com.cyvarel.ngbt.android.app.base.adapter.selectable

import android.text.Spanned
import android.view.View
import android.widget.CheckedTextView
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.adapter.BaseListViewHolder

class SelectableItemViewHolder<T : SelectableItem>(
    itemView: View,
    private val itemClickAdapter: SelectableListClickAdapter<T>?
) : BaseListViewHolder<T>(itemView) {

    val isChecked: Boolean
        get() = itemView.findViewById<CheckedTextView>(R.id.checkedText).isChecked

    init {
        itemView.findViewById<CheckedTextView>(R.id.checkedText)
            .setOnClickListener { itemClickAdapter?.onItemViewHolderClick(this) }
    }

    fun setChecked(checked: Boolean) {
        // The model is written first and the view reads from it, so the two agree.
        this.model.isSelected = checked
        itemView.findViewById<CheckedTextView>(R.id.checkedText).isChecked = this.model.isSelected
    }

    override fun bind(itemModel: T) {
        super.bind(itemModel)
        itemView.findViewById<CheckedTextView>(R.id.checkedText).text = model.getText(context)
        itemView.findViewById<CheckedTextView>(R.id.checkedText).isChecked = model.isSelected
    }

    /**
     * Used for the select-all row. It sets the text and check state without touching the model.
     */
    fun bindSelectAll(htmlString: Spanned, isChecked: Boolean) {
        itemView.findViewById<CheckedTextView>(R.id.checkedText).text = htmlString
        itemView.findViewById<CheckedTextView>(R.id.checkedText).isChecked = isChecked
    }

    /**
     * Flips only the view. The caller must change the model's isSelected.
     */
    fun toggle() {
        itemView.findViewById<CheckedTextView>(R.id.checkedText).toggle()
    }
}
