/*
 * Loads meal tags for the filter list from the network. loadData first puts the view into its
 * loading state. It then gives the request executor an API call built from the request's paging,
 * media type and folder fields. A MediaTagsResponseCallback handles the reply and holds this
 * presenter and the pull-to-refresh flag.
 */
package com.cyvarel.ngbt.android.app.library.filter.list.meal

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

class MealTagsFilterPresenter @Inject constructor(application: Application,
                                                  navigator: Navigator,
                                                  preferenceProvider: PreferenceProvider,
                                                  private val requestExecutor: RequestExecutor,
                                                  private val apiService: ApiService)
    : FilterListPresenter<MediaTagFilterItem, BaseFilterLceView<MediaTagFilterItem>>(application, navigator, preferenceProvider) {

    override fun loadData(pullToRefresh: Boolean, requestData: FilterListRequestData) {
        // Runs before the request is sent, so the loading state is already set when the callback
        // can first respond.
        showLoading(pullToRefresh)
        // The non-null assertion on mediaType means a request without a media type throws here,
        // before any call is executed.
        requestExecutor.execute(
                apiService.getMealTags(requestData.skipItems, requestData.takeItems, requestData.mediaType!!,
                        requestData.folderId),
                MediaTagsResponseCallback(this, pullToRefresh))
    }

}
