/*
 * Sets up the generic filter list screen for phases. It has no media type, allows several phases
 * to be selected, and gets its presenter from the application's component graph.
 */
package com.cyvarel.ngbt.android.app.library.filter.list.phase

import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.library.filter.BaseFilterLceView
import com.cyvarel.ngbt.android.app.library.filter.list.FilterListFragment
import com.cyvarel.ngbt.android.app.library.filter.model.PhaseItem
import com.cyvarel.ngbt.android.app.network.entity.media.MediaType

class PhaseFilterFragment : FilterListFragment<PhaseItem, BaseFilterLceView<PhaseItem>, PhaseFilterPresenter>() {

    /**
     * Left null because PhaseFilterPresenter ignores the request data when loading.
     */
    override val mediaType: MediaType? = null

    override val isSingleSelected: Boolean = false

    override fun createPresenter(): PhaseFilterPresenter = VhpApplication.appComponents.phaseFilterPresenter()

}
