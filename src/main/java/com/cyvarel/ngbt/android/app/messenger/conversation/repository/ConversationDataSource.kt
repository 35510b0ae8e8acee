/*
 * Loads one page of a dialog's messages from the API for the positional paging base class. Each
 * load cancels the previous request and fetches the page by dialog id, group flag, skip and take.
 * It flags messages as group ones when the dialog is a group email and reverses the page before
 * handing it to the callback. It then publishes whether a reply is allowed and the loaded state,
 * and failures go to the shared error live data.
 */
package com.cyvarel.ngbt.android.app.messenger.conversation.repository

import androidx.lifecycle.MutableLiveData
import com.cyvarel.ngbt.android.app.base.datasource.BasePositionalDataSource
import com.cyvarel.ngbt.android.app.enums.Loaded
import com.cyvarel.ngbt.android.app.extensions.setupLoading
import com.cyvarel.ngbt.android.app.network.api.ApiService
import com.cyvarel.ngbt.android.app.network.entity.DialogMessagesEntity
import com.cyvarel.ngbt.android.app.network.entity.DialogPreviewEntity
import com.cyvarel.ngbt.android.app.network.entity.MessageEntity
import com.cyvarel.ngbt.android.app.network.response.ResponseCallback
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor

class ConversationDataSource(
    private val entity: DialogPreviewEntity,
    isRefreshing: Boolean,
    requestExecutor: RequestExecutor,
    apiService: ApiService
) : BasePositionalDataSource<MessageEntity>(isRefreshing, requestExecutor, apiService) {

    /**
     * Posted after every successful page, so observers see the value from the most recent load.
     */
    val hasAccessToAnswer: MutableLiveData<Boolean> = MutableLiveData()

    override fun loadData(isRefreshing: Boolean, isLoadMore: Boolean, skip: Int, take: Int, callback: (MutableList<MessageEntity>) -> Unit) {
        // Disposing first means only the latest request can deliver a page, so an earlier one
        // still running cannot call the callback late.
        disposable?.dispose()
        disposable = requestExecutor.execute(
            apiService.getDialog(entity.id, entity.isGroupEmail, skip, take).setupLoading(
                loadingState,
                isRefreshing,
                isLoadMore,
                false
            ),
            object : ResponseCallback<DialogMessagesEntity> {
                override fun onSuccess(response: DialogMessagesEntity) {
                    // Runs before the callback so the same message objects reach the list already
                    // flagged.
                    setIsGroupMessage(response)
                    // The page is reversed before it is handed over, so messages [a, b, c] from
                    // the API reach the list as [c, b, a].
                    callback.invoke(response.messages.reversed().toMutableList())
                    // Replying is allowed only for non-group dialogs the server marks as
                    // answerable, so a group email always yields false.
                    hasAccessToAnswer.postValue(!response.isGroupEmail && response.hasAccessToAnswer)
                    // Empty is reported only for a first or refresh load with no messages, so an
                    // empty load-more page does not blank the list.
                    loadingState.postValue(Loaded(!isLoadMore && response.messages.isEmpty()))
                }

                override fun onError(throwable: Throwable) {
                    error.postValue(throwable)
                }
            }
        )
    }

    /**
     * Only sets the flag when the whole dialog is a group email. Otherwise each message keeps the
     * flag it arrived with.
     */
    private fun setIsGroupMessage(dialogMessagesEntity: DialogMessagesEntity) {
        if (dialogMessagesEntity.isGroupEmail)
            dialogMessagesEntity.messages.forEach { it.isGroup = true }
    }
}
