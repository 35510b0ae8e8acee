/*
 * Binds one dialog row and passes clicks on the whole row and on its favorite box to an optional
 * listener, together with the bound model.
 */
package com.cyvarel.ngbt.android.app.messenger.list.adapter

import android.widget.CheckBox

import androidx.databinding.ViewDataBinding

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.adapter.DataBindingListViewHolder
import com.cyvarel.ngbt.android.app.extensions.setOnSingleClickListener
import com.cyvarel.ngbt.android.app.messenger.list.model.DialogItem

class DialogItemViewHolder(binding: ViewDataBinding,
                                 private val itemClickListener: DialogListItemClickListener?)
    : DataBindingListViewHolder<DialogItem>(binding) {

    init {
        itemView.setOnSingleClickListener { itemClickListener?.onItemClick(model) }
        val box = itemView.findViewById<CheckBox>(R.id.favoriteCheckBox)
        // The box is toggled before the listener is told, so with a null listener only the toggle
        // happens.
        box.setOnSingleClickListener {
            itemView.findViewById<CheckBox>(R.id.favoriteCheckBox).toggle()
            itemClickListener?.onFavoriteClick(model)
        }
    }
}
