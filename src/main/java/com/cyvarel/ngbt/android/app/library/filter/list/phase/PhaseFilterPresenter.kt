/*
 * Supplies the phase filter list from a fixed set of phases instead of a network request.
 */
package com.cyvarel.ngbt.android.app.library.filter.list.phase

import android.app.Application
import com.cyvarel.ngbt.android.app.library.filter.BaseFilterLceView
import com.cyvarel.ngbt.android.app.library.filter.list.FilterListPresenter
import com.cyvarel.ngbt.android.app.library.filter.model.PhaseItem
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.entity.PhaseType
import com.cyvarel.ngbt.android.app.network.entity.requestModel.media.FilterListRequestData
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider
import javax.inject.Inject

class PhaseFilterPresenter @Inject constructor(application: Application, navigator: Navigator, preferenceProvider: PreferenceProvider)
    : FilterListPresenter<PhaseItem, BaseFilterLceView<PhaseItem>>(application, navigator, preferenceProvider) {

    /**
     * Ignores both the pull-to-refresh flag and the request data. Each call builds three new,
     * unselected PhaseItem objects for ONE, TWO and THREE, in that order, and passes them straight
     * to setData without showing a loading state.
     */
    override fun loadData(pullToRefresh: Boolean, requestData: FilterListRequestData) {
        setData(listOf(PhaseType.ONE, PhaseType.TWO, PhaseType.THREE).map { PhaseItem(it) })
    }

}
