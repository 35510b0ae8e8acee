/*
 * Paging result for a conversation. It holds the base paged list, loading state, error stream and
 * optional dispose and refresh callbacks, plus a read-only stream saying whether the user may
 * reply.
 */
package com.cyvarel.ngbt.android.app.messenger.conversation.repository

import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import com.cyvarel.ngbt.android.app.base.datasource.DataSourceResult
import com.cyvarel.ngbt.android.app.enums.LoadingState
import com.cyvarel.ngbt.android.app.network.entity.MessageEntity

class ConversationDataSourceResult(
    pagedList: LiveData<PagedList<MessageEntity>>,
    loadingState: LiveData<LoadingState>,
    error: LiveData<Throwable>,
    disposeCallback: (() -> Unit)?,
    refreshCallback: (() -> Unit)?,
    val hasAccessToAnswer: LiveData<Boolean>
) : DataSourceResult<MessageEntity>(pagedList, loadingState, error, disposeCallback, refreshCallback)
