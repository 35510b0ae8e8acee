/*
 * Wraps a MediaSortType as a selectable row labelled with the type's UI name. Equality and hashing
 * depend only on the enum constant.
 */
package com.cyvarel.ngbt.android.app.dialog.sort

import android.content.Context
import com.cyvarel.ngbt.android.app.library.filter.model.BaseSelectableItem
import com.cyvarel.ngbt.android.app.network.entity.media.MediaSortType

class MediaSortTypeItem(
    val sortType: MediaSortType,
    isSelected: Boolean = false
) : BaseSelectableItem(isSelected) {

    override fun getText(context: Context): String {
        return sortType.getUiName(context)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as MediaSortTypeItem
        // Enum constants are singletons, so reference comparison matches any two items of the same
        // sort type, whether selected or not.
        return sortType === other.sortType
    }

    override fun hashCode(): Int {
        return sortType.hashCode()
    }

    override fun toString(): String {
        return "[sortType=$sortType, isSelected=${isSelected()}]"
    }
}
