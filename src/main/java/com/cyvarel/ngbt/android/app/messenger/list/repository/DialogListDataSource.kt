/*
 * Loads pages of dialog previews for a positional paged source, filtered by the favorites flag and
 * an optional search text. Results go to the page callback, while loading state and errors are
 * posted to the base class's live values.
 */
package com.cyvarel.ngbt.android.app.messenger.list.repository

import com.cyvarel.ngbt.android.app.base.datasource.BasePositionalDataSource
import com.cyvarel.ngbt.android.app.enums.Loaded
import com.cyvarel.ngbt.android.app.extensions.setupLoading
import com.cyvarel.ngbt.android.app.network.api.ApiService
import com.cyvarel.ngbt.android.app.network.entity.DialogPreviewEntity
import com.cyvarel.ngbt.android.app.network.entity.DialogsEntity
import com.cyvarel.ngbt.android.app.network.response.ResponseCallback
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor

class DialogListDataSource(private val onlyFavorites: Boolean,
                           private val searchQuery: String,
                           isRefreshing: Boolean,
                           requestExecutor: RequestExecutor,
                           apiService: ApiService)
    : BasePositionalDataSource<DialogPreviewEntity>(isRefreshing, requestExecutor, apiService) {

    override fun loadData(isRefreshing: Boolean,
                          isLoadMore: Boolean,
                          skip: Int,
                          take: Int,
                          callback: (MutableList<DialogPreviewEntity>) -> Unit) {
        // The previous request is disposed first so only one call runs at a time and a late reply
        // from an older page cannot reach its callback.
        disposable?.dispose()
        // An empty search query is sent as null so that no search text is passed, and skip and
        // take are passed through unchanged.
        disposable = requestExecutor.execute(
                apiService.getDialogs(skip, take, onlyFavorites, if (searchQuery.isNotEmpty()) searchQuery else null)
                        .setupLoading(loadingState, isRefreshing, isLoadMore, false),
                object : ResponseCallback<DialogsEntity> {
                    override fun onSuccess(response: DialogsEntity) {
                        callback(response.dialogs.toMutableList())
                        // Only a first load is marked empty: zero dialogs on refresh gives
                        // Loaded(true), and zero dialogs on load-more gives Loaded(false).
                        loadingState.postValue(Loaded(!isLoadMore && response.dialogs.isEmpty()))
                    }

                    override fun onError(throwable: Throwable) {
                        // On error the page callback is never called, and only the throwable is
                        // posted.
                        error.postValue(throwable)
                    }
                }
        )
    }
}
