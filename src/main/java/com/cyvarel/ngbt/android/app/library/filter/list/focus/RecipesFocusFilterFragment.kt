/*
 * Focus filter for recipes that trims tag items before they reach the adapter. setDataToAdapter
 * runs cleanTagFilterItems on the mutable list in place, then passes it on, and subclasses change
 * what stays by overriding isFilterItemAvailable.
 */
package com.cyvarel.ngbt.android.app.library.filter.list.focus

import com.cyvarel.ngbt.android.app.library.filter.list.focus.base.BaseFocusFilterFragment
import com.cyvarel.ngbt.android.app.library.filter.model.MediaTagFilterItem
import com.cyvarel.ngbt.android.app.network.entity.media.MediaTagType
import com.cyvarel.ngbt.android.app.network.entity.media.MediaType
import com.cyvarel.ngbt.android.app.utils.WhiteLabelUtils

open class RecipesFocusFilterFragment : BaseFocusFilterFragment() {

    override val mediaType: MediaType = MediaType.RECIPES

    override fun setDataToAdapter(data: MutableList<MediaTagFilterItem>) {
        cleanTagFilterItems(data)
        super.setDataToAdapter(data)
    }

    private fun cleanTagFilterItems(data: MutableList<MediaTagFilterItem>) {
        // Filtering applies only under the isModulife() white label; other builds show every item.
        if (WhiteLabelUtils.isModulife()) {
            data.removeAll { !isFilterItemAvailable(it) }
        }
    }

    open fun isFilterItemAvailable(item: MediaTagFilterItem): Boolean =
        item.mediaTagsEntity.mediaTagType != MediaTagType.VISUAL_TAG
}
