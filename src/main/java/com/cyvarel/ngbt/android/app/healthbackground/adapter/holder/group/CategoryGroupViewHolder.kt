/*
 * Binds a category header row of the expandable list, showing its title and turning the arrow to
 * match the expanded state.
 */
package com.cyvarel.ngbt.android.app.healthbackground.adapter.holder.group

import android.view.View
import android.widget.TextView

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.adapter.expandable.BaseGroupViewHolder
import com.cyvarel.ngbt.android.app.healthbackground.model.CategoryGroupViewModel

class CategoryGroupViewHolder(itemView: View) : BaseGroupViewHolder<CategoryGroupViewModel>(itemView) {

    override fun bind(groupItemModel: CategoryGroupViewModel, isExpanded: Boolean) {
        super.bind(groupItemModel, isExpanded)
        // This gets the same expanded flag that was passed to the base bind.
        bindArrow(isExpanded)
        itemView.findViewById<TextView>(R.id.title).text = groupItemModel.title
    }

}
