/*
 * Builds a paged message stream for one dialog. A factory creates a ConversationDataSource for
 * each load generation, and LivePagedListBuilder pages it with the dialog list's PAGE_CONFIG. The
 * loading state, error and answer-access LiveData switch to whichever data source is current.
 */
package com.cyvarel.ngbt.android.app.messenger.conversation.repository

import androidx.lifecycle.Transformations
import androidx.paging.LivePagedListBuilder
import com.cyvarel.ngbt.android.app.base.datasource.BaseDataSourceFactory
import com.cyvarel.ngbt.android.app.messenger.list.repository.DialogListRepository
import com.cyvarel.ngbt.android.app.network.api.ApiService
import com.cyvarel.ngbt.android.app.network.entity.DialogPreviewEntity
import com.cyvarel.ngbt.android.app.network.entity.MessageEntity
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor
import javax.inject.Inject

/**
 * Pages the messages of one dialog, with whether the user may answer in it.
 */
class ConversationMessagesRepository @Inject constructor(
    private val requestExecutor: RequestExecutor,
    private val apiService: ApiService
) {

    fun getMessages(entity: DialogPreviewEntity, isRefreshing: () -> Boolean): ConversationDataSourceResult {
        val factory = object : BaseDataSourceFactory<Int, MessageEntity, ConversationDataSource>() {
            // isRefreshing is evaluated each time a new source is created, not once when
            // getMessages is called.
            override fun createDataSource() =
                ConversationDataSource(entity, isRefreshing(), requestExecutor, apiService)
        }
        // The two lambdas act on the factory's latest source. One disposes it; the other
        // invalidates it so the paged list builds a fresh one. Both do nothing while no source
        // exists yet.
        return ConversationDataSourceResult(
            LivePagedListBuilder(factory, DialogListRepository.PAGE_CONFIG).build(),
            Transformations.switchMap(factory.sourceLiveData) { it.loadingState },
            Transformations.switchMap(factory.sourceLiveData) { it.error },
            { factory.sourceLiveData.value?.dispose() },
            { factory.sourceLiveData.value?.invalidate() },
            Transformations.switchMap(factory.sourceLiveData) { it.hasAccessToAnswer }
        )
    }
}
