/*
 * Binds a footer row of the package list as a button: the title goes into the button text, and the
 * row's view type picks both the start icon and whether the top indent is shown. The click
 * listener is attached once, when the holder is created. It reports the view type of the currently
 * bound model to the optional listener, so each rebind changes what a click sends.
 */
package com.cyvarel.ngbt.android.app.patientpackage.adapter.holder.group

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.adapter.ListItemClickListener
import com.cyvarel.ngbt.android.app.extensions.setDrawableStart
import com.cyvarel.ngbt.android.app.extensions.setOnSingleClickListener
import com.cyvarel.ngbt.android.app.patientpackage.adapter.PackageItemType
import com.cyvarel.ngbt.android.app.patientpackage.model.PackageGroupItemViewModel

class PackageFooterButtonViewHolder(itemView: View,
                                    private val itemClickListener: ListItemClickListener<PackageItemType>?)
    : BaseGroupPackageViewHolder(itemView) {

    init {
        // Reads this.model when the click happens, not at construction, so the type sent matches
        // the latest bind; with a null listener the click does nothing.
        itemView.findViewById<LinearLayout>(R.id.footerButton).setOnSingleClickListener {
            itemClickListener?.onItemClick(this.model.viewType)
        }
    }

    override fun bind(groupItemModel: PackageGroupItemViewModel, isExpanded: Boolean) {
        super.bind(groupItemModel, isExpanded)
        itemView.findViewById<TextView>(R.id.buttonText).text = groupItemModel.title
        setButtonIcon()
        setButtonTopIndentVisibility()
    }

    private fun setButtonIcon() {
        // Only the renew and additional items footers get an icon; every other type passes 0 to
        // setDrawableStart.
        val drawableId = when (this.model.viewType) {
            PackageItemType.RENEW_PACKAGE_FOOTER_ITEM -> R.drawable.ic_renew_package
            PackageItemType.ADDITIONAL_ITEMS_FOOTER_ITEM -> R.drawable.ic_additional_item
            else -> 0
        }
        itemView.findViewById<TextView>(R.id.buttonText).setDrawableStart(drawableId)
    }

    private fun setButtonTopIndentVisibility() {
        // Only the additional items footer shows the indent; GONE also removes the indent's space
        // from the layout.
        val isVisible = this.model.viewType == PackageItemType.ADDITIONAL_ITEMS_FOOTER_ITEM
        itemView.findViewById<View>(R.id.buttonTopIndent).visibility = if (isVisible) View.VISIBLE else View.GONE
    }
}
