/*
 * Binds a group header row by setting its title and updating the expand arrow. On every bind it
 * replaces the row's layout params, so hidden group rows shrink to a fixed small height while all
 * other rows wrap their content.
 */
package com.cyvarel.ngbt.android.app.patientpackage.adapter.holder.group

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.patientpackage.adapter.PackageItemType
import com.cyvarel.ngbt.android.app.patientpackage.model.PackageGroupItemViewModel

class PackageGroupViewHolder(itemView: View) : BaseGroupPackageViewHolder(itemView) {

    companion object {
        /**
         * Used as a row height in pixels, so hidden group rows get a height of 1 rather than 0.
         */
        private const val HIDDEN_HEIGHT_FLAG: Int = 1
    }

    override fun bind(groupItemModel: PackageGroupItemViewModel, isExpanded: Boolean) {
        super.bind(groupItemModel, isExpanded)
        itemView.findViewById<TextView>(R.id.title).text = groupItemModel.title
        bindArrow(isExpanded)
        itemView.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getItemViewHeight(groupItemModel.viewType))
    }

    private fun getItemViewHeight(viewType: PackageItemType): Int =
            if (viewType == PackageItemType.HIDDEN_GROUP_ITEM) HIDDEN_HEIGHT_FLAG else LinearLayout.LayoutParams.WRAP_CONTENT
}
