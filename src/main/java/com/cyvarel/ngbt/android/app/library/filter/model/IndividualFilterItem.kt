/*
 * Wraps an IndividualType as a selectable filter entry. Its display text is the type's UI name,
 * and its identity depends only on that type.
 */
package com.cyvarel.ngbt.android.app.library.filter.model

import android.content.Context
import com.cyvarel.ngbt.android.app.network.entity.media.IndividualType

class IndividualFilterItem : BaseSelectableItem {

    val individualType: IndividualType

    /**
     * Leaves the selection state to the no-argument constructor of BaseSelectableItem.
     */
    constructor(individualType: IndividualType) {
        this.individualType = individualType
    }

    constructor(individualType: IndividualType, selected: Boolean) : super(selected) {
        this.individualType = individualType
    }

    override fun getText(context: Context): String {
        return individualType.getUiName(context)
    }

    /**
     * Selection state is not compared, so a selected and an unselected item for the same type are
     * equal. hashCode matches this by hashing only the type.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || javaClass != other.javaClass) {
            return false
        }
        val item = other as IndividualFilterItem?
        if (individualType != item?.individualType) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        return individualType.hashCode()
    }

}
