/*
 * Fetches one page of focus tags for a filter list. loadData first switches the view to loading,
 * then runs the getFocusTags call through RequestExecutor. The MediaTagsResponseCallback maps each
 * returned tag to a MediaTagFilterItem and sets the list on this presenter's view.
 */
package com.cyvarel.ngbt.android.app.library.filter.list.focus.base

import android.app.Application
import com.cyvarel.ngbt.android.app.library.filter.BaseFilterLceView
import com.cyvarel.ngbt.android.app.library.filter.list.FilterListPresenter
import com.cyvarel.ngbt.android.app.library.filter.list.MediaTagsResponseCallback
import com.cyvarel.ngbt.android.app.library.filter.model.MediaTagFilterItem
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.api.ApiService
import com.cyvarel.ngbt.android.app.network.entity.requestModel.media.FilterListRequestData
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider
import javax.inject.Inject

/**
 * Loads the focus tags of the media type and folder the request names.
 */
class FocusFilterPresenter @Inject constructor(
    application: Application,
    navigator: Navigator,
    preferenceProvider: PreferenceProvider,
    private val requestExecutor: RequestExecutor,
    private val apiService: ApiService
) : FilterListPresenter<MediaTagFilterItem, BaseFilterLceView<MediaTagFilterItem>>(application, navigator, preferenceProvider) {

    /**
     * Precondition: requestData.mediaType must be set. The !! throws NullPointerException when it
     * is null, and the request is never handed to RequestExecutor.
     */
    override fun loadData(pullToRefresh: Boolean, requestData: FilterListRequestData) {
        showLoading(pullToRefresh)
        // The callback receives the same pullToRefresh flag, so the data or error is reported in
        // the mode the loading was shown in.
        requestExecutor.execute(
            apiService.getFocusTags(requestData.skipItems, requestData.takeItems, requestData.mediaType!!, requestData.folderId),
            MediaTagsResponseCallback(this, pullToRefresh)
        )
    }
}
