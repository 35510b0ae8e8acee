/*
 * Builds a paged dialog list from the network. getDialogs makes a data source factory, wraps it in
 * a LivePagedListBuilder that maps each DialogPreviewEntity to a DialogItem, and uses switchMap so
 * the loading state and error always follow the factory's newest source, including sources created
 * after an invalidate. onlyFavorites is read once for each getDialogs call, so changing it
 * afterwards only affects the next call.
 */
package com.cyvarel.ngbt.android.app.messenger.list.repository

import androidx.lifecycle.Transformations
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.cyvarel.ngbt.android.app.base.datasource.BaseDataSourceFactory
import com.cyvarel.ngbt.android.app.base.datasource.DataSourceResult
import com.cyvarel.ngbt.android.app.messenger.list.model.DialogItem
import com.cyvarel.ngbt.android.app.network.api.ApiService
import com.cyvarel.ngbt.android.app.network.entity.DialogPreviewEntity
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor
import javax.inject.Inject

/**
 * Pages the dialog list (all or only favourites, filtered by a search text) as [DialogItem]s.
 */
class DialogListRepository @Inject constructor(
    private val requestExecutor: RequestExecutor,
    private val apiService: ApiService
) {

    /**
     * Read only when getDialogs is called; a list already built keeps the value it had at that
     * moment.
     */
    var onlyFavorites: Boolean = false

    fun getDialogs(searchQuery: String, isRefreshing: () -> Boolean): DataSourceResult<DialogItem> {
        // Copied into a local so that every source this factory creates, including those made
        // after invalidate, uses the same filter.
        val favorites = onlyFavorites
        val factory = object : BaseDataSourceFactory<Int, DialogPreviewEntity, DialogListDataSource>() {
            // isRefreshing is called each time a source is created, so a source made by a refresh
            // sees the caller's refreshing state at that moment.
            override fun createDataSource() =
                DialogListDataSource(favorites, searchQuery, isRefreshing(), requestExecutor, apiService)
        }
        // The last two lambdas act on the newest source; while sourceLiveData holds no value, the
        // safe call makes them do nothing.
        return DataSourceResult(
            LivePagedListBuilder(factory.map { DialogItem(it) }, PAGE_CONFIG).build(),
            Transformations.switchMap(factory.sourceLiveData) { it.loadingState },
            Transformations.switchMap(factory.sourceLiveData) { it.error },
            { factory.sourceLiveData.value?.dispose() },
            { factory.sourceLiveData.value?.invalidate() }
        )
    }

    companion object {
        private const val PAGE_SIZE = 20

        /**
         * The initial load hint equals the page size, so the first request asks for 20 items, the
         * same as each later page; with placeholders off, the list grows only by the items
         * actually loaded.
         */
        val PAGE_CONFIG: PagedList.Config = PagedList.Config.Builder()
            .setPageSize(PAGE_SIZE)
            .setInitialLoadSizeHint(PAGE_SIZE)
            .setEnablePlaceholders(false)
            .build()
    }
}
