/*
 * Sets up the generic filter list screen for recipe meal tags. It fixes the media type to RECIPES,
 * allows several tags to be selected at once, and gets its presenter from the application's
 * component graph.
 */
package com.cyvarel.ngbt.android.app.library.filter.list.meal

import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.library.filter.BaseFilterLceView
import com.cyvarel.ngbt.android.app.library.filter.list.FilterListFragment
import com.cyvarel.ngbt.android.app.library.filter.model.MediaTagFilterItem
import com.cyvarel.ngbt.android.app.network.entity.media.MediaType

class MealTagsFilterFragment : FilterListFragment<MediaTagFilterItem, BaseFilterLceView<MediaTagFilterItem>, MealTagsFilterPresenter>() {

    override val mediaType = MediaType.RECIPES

    override val isSingleSelected: Boolean = false

    override fun createPresenter(): MealTagsFilterPresenter = VhpApplication.appComponents.mealTagsFilterPresenter()

}
