/*
 * Turns a list of package groups into an expandable list whose rows are group headers, footer
 * buttons or child rows. Each group and child reports its PackageItemType ordinal as its view
 * type. The create methods map that int back through PackageItemType.from to pick a layout and
 * holder, and isGroup and isChild split the eight types between the two kinds. The shared click
 * listener goes only to footer and package-item holders. Child binding copies the group's end date
 * into expiration-date children before they are shown.
 */
package com.cyvarel.ngbt.android.app.patientpackage.adapter

import android.view.ViewGroup
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.adapter.expandable.BaseExpandableListAdapter
import com.cyvarel.ngbt.android.app.extensions.inflate
import com.cyvarel.ngbt.android.app.patientpackage.adapter.holder.child.BaseChildPackageViewHolder
import com.cyvarel.ngbt.android.app.patientpackage.adapter.holder.child.PackageDividerViewHolder
import com.cyvarel.ngbt.android.app.patientpackage.adapter.holder.child.PackageExpirationDateViewHolder
import com.cyvarel.ngbt.android.app.patientpackage.adapter.holder.child.PackageItemViewHolder
import com.cyvarel.ngbt.android.app.patientpackage.adapter.holder.child.PackageRenewExpirationDateViewHolder
import com.cyvarel.ngbt.android.app.patientpackage.adapter.holder.group.BaseGroupPackageViewHolder
import com.cyvarel.ngbt.android.app.patientpackage.adapter.holder.group.PackageFooterButtonViewHolder
import com.cyvarel.ngbt.android.app.patientpackage.adapter.holder.group.PackageGroupViewHolder
import com.cyvarel.ngbt.android.app.patientpackage.model.PackageGroupItemViewModel
import com.cyvarel.ngbt.android.app.patientpackage.model.PackageItemViewModel
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup

/**
 * Every group passed in must be a PackageGroupItemViewModel, because the bind and view-type
 * methods cast to it and throw ClassCastException otherwise; the listener may be null.
 */
class PackageExpandableListAdapter(groups: List<ExpandableGroup<*>>, private val itemClickListener: PackageListItemClickListener?) :
    BaseExpandableListAdapter<BaseGroupPackageViewHolder, BaseChildPackageViewHolder>(groups.toMutableList()) {

    override fun onCreateGroupViewHolder(parent: ViewGroup, viewType: Int): BaseGroupPackageViewHolder {
        val type = PackageItemType.from(viewType)

        return when (type) {
            // Both footer types share one layout and holder, while GROUP_ITEM, HIDDEN_GROUP_ITEM
            // and any other type fall through to the base group layout.
            PackageItemType.ADDITIONAL_ITEMS_FOOTER_ITEM,
            PackageItemType.RENEW_PACKAGE_FOOTER_ITEM -> {
                val view = parent.inflate(R.layout.item_package_footer_button)
                PackageFooterButtonViewHolder(view, itemClickListener)
            }
            else -> PackageGroupViewHolder(parent.inflate(R.layout.item_expandable_group_base))
        }
    }

    override fun onCreateChildViewHolder(parent: ViewGroup, viewType: Int): BaseChildPackageViewHolder {
        val type = PackageItemType.from(viewType)
        return when (type) {
            PackageItemType.PACKAGE_EXPIRATION_DATE_ITEM -> PackageExpirationDateViewHolder(parent.inflate(R.layout.item_package_expire_date))
            PackageItemType.PACKAGE_EXPIRATION_RENEW_DATE_ITEM -> PackageRenewExpirationDateViewHolder(parent.inflate(R.layout.item_package_renew_expire_date))
            PackageItemType.DIVIDER_ITEM -> PackageDividerViewHolder(parent.inflate(R.layout.item_package_divider))
            else -> {
                val view = parent.inflate(R.layout.item_package)
                PackageItemViewHolder(view, itemClickListener)
            }
        }
    }

    override fun onBindGroupViewHolder(holder: BaseGroupPackageViewHolder, flatPosition: Int, group: ExpandableGroup<*>) {
        (group as PackageGroupItemViewModel).let {
            // The holder receives the group together with whether it is expanded at this flat
            // position.
            holder.bind(group, isGroupExpanded(flatPosition))
        }
    }

    override fun onBindChildViewHolder(holder: BaseChildPackageViewHolder, flatPosition: Int, group: ExpandableGroup<*>, childIndex: Int) {
        (group as PackageGroupItemViewModel).let {
            val item = group.items.get(childIndex) as PackageItemViewModel
            // Handle "Package Expire date" item, need to take the date from the "Package" item
            if (item.viewType == PackageItemType.PACKAGE_EXPIRATION_DATE_ITEM) {
                // This is overwritten on every bind, so the child always shows the group's current
                // end date, even when that date is null.
                item.endDate = group.endDate
            }
            holder.bind(item)
        }
    }

    override fun getGroupViewType(position: Int, group: ExpandableGroup<*>?): Int {
        // Returns the ordinal, so RENEW_PACKAGE_FOOTER_ITEM gives 7, which onCreateGroupViewHolder
        // turns back into the enum.
        return (group as PackageGroupItemViewModel).viewType.ordinal
    }

    override fun getChildViewType(position: Int, group: ExpandableGroup<*>?, childIndex: Int): Int {
        return (group as PackageGroupItemViewModel).items.get(childIndex).viewType.ordinal
    }

    override fun isGroup(viewType: Int): Boolean {
        val type = PackageItemType.from(viewType)
        return type == PackageItemType.GROUP_ITEM ||
                type == PackageItemType.HIDDEN_GROUP_ITEM ||
                type == PackageItemType.ADDITIONAL_ITEMS_FOOTER_ITEM ||
                type == PackageItemType.RENEW_PACKAGE_FOOTER_ITEM
    }

    override fun isChild(viewType: Int): Boolean {
        val type = PackageItemType.from(viewType)
        return type == PackageItemType.PACKAGE_EXPIRATION_DATE_ITEM ||
                type == PackageItemType.PACKAGE_EXPIRATION_RENEW_DATE_ITEM ||
                type == PackageItemType.DIVIDER_ITEM ||
                type == PackageItemType.PACKAGE_ITEM
    }

    fun expandAllWithoutRenew() {
        // Walks from the last group to the first, so every index still to be visited is lower than
        // the group just expanded; groups whose isRenew is true are left as they are.
        for (i in this.groups.size - 1 downTo 0) {
            if (!(this.groups[i] as PackageGroupItemViewModel).isRenew) {
                expandGroup(i)
            }
        }
    }
}
