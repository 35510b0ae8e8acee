/*
 * Drives one messenger conversation screen. A dialog preview entity from the caller feeds the
 * repository, and its result object supplies the paged messages, the answer-access flag, the
 * loading state and errors. These are all exposed through switchMap, so a new entity swaps every
 * stream at once. Sending disposes the current load and zips the send request with a
 * client-details check. Success refreshes the list, clears the input and attachments and sets the
 * popup flag, while failure restarts the load. loadData does nothing until setDialogPreviewEntity
 * has produced a repository result.
 */
package com.cyvarel.ngbt.android.app.messenger.conversation

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.paging.PagedList
import com.cyvarel.ngbt.android.app.base.LceViewModel
import com.cyvarel.ngbt.android.app.enums.Loaded
import com.cyvarel.ngbt.android.app.extensions.EMPTY
import com.cyvarel.ngbt.android.app.extensions.addNullableSource
import com.cyvarel.ngbt.android.app.extensions.addSource
import com.cyvarel.ngbt.android.app.extensions.setupProgress
import com.cyvarel.ngbt.android.app.messenger.conversation.repository.ConversationDataSourceResult
import com.cyvarel.ngbt.android.app.messenger.conversation.repository.ConversationMessagesRepository
import com.cyvarel.ngbt.android.app.network.api.ApiService
import com.cyvarel.ngbt.android.app.network.entity.DialogPreviewEntity
import com.cyvarel.ngbt.android.app.network.entity.MessageEntity
import com.cyvarel.ngbt.android.app.network.entity.NewMessageBody
import com.cyvarel.ngbt.android.app.network.response.ResponseCallback
import com.cyvarel.ngbt.android.app.network.response.data.MessengerResponseData
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider
import com.cyvarel.ngbt.android.app.utils.SingleLiveData
import com.cyvarel.ngbt.android.app.utils.WhiteLabelUtils
import com.cyvarel.ngbt.android.app.utils.rxjava.ZipRequestsUtils
import io.reactivex.Single
import javax.inject.Inject
import retrofit2.Response

class ConversationViewModel
@Inject constructor(
        context: Context,
        preferenceProvider: PreferenceProvider,
        requestExecutor: RequestExecutor,
        private val apiService: ApiService,
        private val repository: ConversationMessagesRepository) : LceViewModel(context, preferenceProvider, requestExecutor) {

    // The repository gets a lambda that reads this value on each use, so a value set in loadData
    // takes effect on the next refresh without rebuilding the result.
    private var isRefreshing = false

    private val dialogPreviewEntity = MutableLiveData<DialogPreviewEntity>()
    // Each new entity produces a fresh repository result, and map runs only while something
    // observes this LiveData, such as the switchMaps below.
    private val repositoryResult: LiveData<ConversationDataSourceResult> = Transformations.map(dialogPreviewEntity) { entity ->
        repository.getMessages(entity) { isRefreshing }
    }

    val model: LiveData<ConversationModel> = MutableLiveData(ConversationModel())

    val messageItems: LiveData<PagedList<MessageEntity>> = Transformations.switchMap(repositoryResult) { it.pagedList }
    private val messageSent: MutableLiveData<Boolean> = MutableLiveData()
    val isMessageSent: LiveData<Boolean>
        get() = messageSent

    private val hasAccessToAnswer: LiveData<Boolean> = Transformations.switchMap(repositoryResult) { it.hasAccessToAnswer }

    val isNeedToShowHealthBackPopup = SingleLiveData<Boolean>()

    override fun onCleared() {
        super.onCleared()
        // Releases the current load, and does nothing if no entity was ever set.
        repositoryResult.value?.disposeCallback?.invoke()
    }

    init {
        loadingState.addSource(Transformations.switchMap(repositoryResult) { it.loadingState })
        @Suppress("UNCHECKED_CAST")
        (progressVisibility as MediatorLiveData<Boolean?>).addNullableSource(Transformations.switchMap(repositoryResult) { Transformations.map(it.loadingState) { if (it is Loaded) false else null } })
        error.addSource(Transformations.switchMap(repositoryResult) { it.error })
    }

    fun hasAccessToAnswer(): LiveData<Boolean> = hasAccessToAnswer

    fun setDialogPreviewEntity(entity: DialogPreviewEntity) {
        this.dialogPreviewEntity.value = entity
    }

    fun setAttachmentsIsUploading(isUploading: Boolean) {
        model.value?.isAttachmentsUploading?.set(isUploading)
    }

    fun loadData(pullToRefresh: Boolean) {
        this.isRefreshing = pullToRefresh
        // Disposing first stops the running load before the refresh callback starts a new one that
        // sees the updated refresh flag.
        repositoryResult.value?.disposeCallback?.invoke()
        repositoryResult.value?.refreshCallback?.invoke()
    }

    fun sendMessage(attachmentsIds: List<Int>) {

        // The id or message body is null if no entity was set or the model has no body.
        val entity = NewMessageBody(dialogPreviewEntity.value?.id, model.value?.messageBody?.get(), attachmentsIds)

        // The current load is stopped so it does not run during the send, and it is restarted by
        // loadData on success or by refreshCallback on error.
        repositoryResult.value?.disposeCallback?.invoke()

        val disposable = requestExecutor.executeZip(ZipRequestsUtils.zipSingleRequests(
                                                            apiService.sendNewMessage(entity).setupProgress(progressVisibility, false),
                                                            isClientDetailsWasModified()),
                object : ResponseCallback<List<Any>> {
                    override fun onSuccess(responses: List<Any>) {
                        loadData(true)
                        model.value?.messageBody?.set(String.EMPTY)
                        model.value?.clearAttachmentsCallback?.invoke()

                        // The popup flag is true only when the zipped check reports the details as
                        // not modified.
                        isNeedToShowHealthBackPopup.value = !MessengerResponseData(responses).isClientDetailsWasModified

                        messageSent.value = true
                    }

                    override fun onError(throwable: Throwable) {
                        error.postValue(throwable)
                        // The load disposed before sending is started again so the list is complete.
                        repositoryResult.value?.refreshCallback?.invoke()
                    }
                })

        addDisposable(disposable)
    }

    private fun isClientDetailsWasModified(): Single<Response<Boolean>> {
        // When isGoFurther is false, a successful true response is substituted so the zip still
        // combines two results.
        return if (WhiteLabelUtils.isGoFurther()) apiService.isClientDetailsWasModified() else Single.just(Response.success(true))
    }

}
