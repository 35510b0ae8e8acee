/*
 * Keeps the opposite tag set from its recipes parent: under isModulife() only VISUAL_TAG items
 * survive, and otherwise every item stays.
 */
package com.cyvarel.ngbt.android.app.library.filter.list.focus

import com.cyvarel.ngbt.android.app.library.filter.model.MediaTagFilterItem
import com.cyvarel.ngbt.android.app.network.entity.media.MediaTagType

class MandatoryFoodFocusFilterFragment : RecipesFocusFilterFragment() {
    override fun isFilterItemAvailable(item: MediaTagFilterItem): Boolean =
        item.mediaTagsEntity.mediaTagType == MediaTagType.VISUAL_TAG
}
