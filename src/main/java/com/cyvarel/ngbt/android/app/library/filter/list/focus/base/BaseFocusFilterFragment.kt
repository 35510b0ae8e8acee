/*
 * Shared base for the tag-based focus filters. It fixes multi-select and gets a
 * FocusFilterPresenter from focusVideoFilterPresenter() on the application component, while each
 * subclass supplies its own mediaType and may adjust the request or the items.
 */
package com.cyvarel.ngbt.android.app.library.filter.list.focus.base

import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.library.filter.BaseFilterLceView
import com.cyvarel.ngbt.android.app.library.filter.list.FilterListFragment
import com.cyvarel.ngbt.android.app.library.filter.model.MediaTagFilterItem

abstract class BaseFocusFilterFragment : FilterListFragment<MediaTagFilterItem, BaseFilterLceView<MediaTagFilterItem>, FocusFilterPresenter>() {

    override val isSingleSelected: Boolean = false

    override fun createPresenter(): FocusFilterPresenter {
        return VhpApplication.getAppComponents().focusVideoFilterPresenter()
    }
}
