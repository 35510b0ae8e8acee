/*
 * Base LCE presenter for the item list of one filter group, generic over the item type E and its
 * view V; each concrete presenter decides how the items are fetched.
 */
package com.cyvarel.ngbt.android.app.library.filter.list

import android.app.Application
import com.cyvarel.ngbt.android.app.base.presenter.BaseLcePresenter
import com.cyvarel.ngbt.android.app.library.filter.BaseFilterLceView
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.entity.requestModel.media.FilterListRequestData
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider

/**
 * Loads the items of one filter group for [FilterListFragment].
 */
abstract class FilterListPresenter<E, V : BaseFilterLceView<E>>(
    application: Application,
    navigator: Navigator,
    preferenceProvider: PreferenceProvider
) : BaseLcePresenter<V>(application, navigator, preferenceProvider) {

    /**
     * Implementations show loading according to pullToRefresh, then fetch the page that
     * requestData describes. FocusFilterPresenter does this through RequestExecutor and hands the
     * results to the view.
     */
    abstract fun loadData(pullToRefresh: Boolean, requestData: FilterListRequestData)
}
