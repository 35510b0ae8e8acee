/*
 * Backs a chat screen tied to an appointment or group class, with LiveData streams for loaded
 * history, incoming messages, messages the user sends and a running message count. Outgoing
 * messages are stamped with the current user's patient identity, published on sentNewMessage, then
 * stored on the server through ApiService. Incoming messages arrive through newMessageReceived,
 * which updates the counter before posting the message. Both network requests run through
 * RequestExecutor, and their disposables are registered with addDisposable. The counter is state
 * shared by countBackgroundMessages and resetBackgroundMessagesCounter.
 */
package com.cyvarel.ngbt.android.app.conversation.chat

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cyvarel.ngbt.android.app.base.LceViewModel
import com.cyvarel.ngbt.android.app.extensions.EMPTY
import com.cyvarel.ngbt.android.app.extensions.setupLoading
import com.cyvarel.ngbt.android.app.network.api.ApiService
import com.cyvarel.ngbt.android.app.network.entity.ChatBody
import com.cyvarel.ngbt.android.app.network.entity.ChatMessageEntity
import com.cyvarel.ngbt.android.app.network.entity.RoleType
import com.cyvarel.ngbt.android.app.network.response.ResponseCallback
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider
import com.cyvarel.ngbt.android.app.utils.LogUtils
import javax.inject.Inject

class ChatViewModel @Inject constructor(
    context: Context,
    preferenceProvider: PreferenceProvider,
    requestExecutor: RequestExecutor,
    private val apiService: ApiService
) : LceViewModel(context, preferenceProvider, requestExecutor) {

    companion object {
        /**
         * The counter starts from this value and returns to it, so the first counted message posts
         * 1.
         */
        const val COUNTER_DEFAULT_VALUES = 1
        const val PATIENT_ROLE = "Patient"
    }

    /**
     * This is the next number to post on newBackgroundMessage, and only countBackgroundMessages
     * advances it.
     */
    private var backgroundMessagesCounter = COUNTER_DEFAULT_VALUES

    private val _historyMessages = MutableLiveData<List<ChatMessageEntity>>()
    private val _newMessage = MutableLiveData<ChatMessageEntity>()
    private val _sentNewMessage = MutableLiveData<ChatMessageEntity>()
    private val _newBackgroundMessage = MutableLiveData<Int>()


    val messagesHistory: LiveData<List<ChatMessageEntity>>
        get() = _historyMessages

    val newMessage: LiveData<ChatMessageEntity>
        get() = _newMessage

    val sentNewMessage: LiveData<ChatMessageEntity>
        get() = _sentNewMessage

    val newBackgroundMessage: LiveData<Int>
        get() = _newBackgroundMessage

    private val userId: String
        get() = preferenceProvider.user.userId

    /**
     * The passed entity is changed in place, and that same instance is published. History stores
     * its userMessage, or an empty string when the message is null, so a null message still sends
     * a history request.
     */
    fun sendMessage(appointmentId: String, chatMessage: ChatMessageEntity?, isGroupClass: Boolean) {
        val entity = configureChatMessageEntity(chatMessage)
        val userMessage: String = entity?.userMessage ?: String.EMPTY
        sentMessageToOpenTok(chatMessage)
        sendChatMessageToHistory(appointmentId, userMessage, isGroupClass)
    }

    /**
     * The count is posted before the message itself, and both use postValue.
     */
    fun newMessageReceived(chatMessage: ChatMessageEntity?, isFullScreen: Boolean) {
        countBackgroundMessages(isFullScreen)
        _newMessage.postValue(chatMessage)
    }

    fun getChatMessagesHistory(appointmentId: String, isGroupClass: Boolean) {
        // The request is wrapped with setupLoading(loadingState), and a failure is posted to the
        // shared error LiveData, unlike sendChatMessageToHistory, which only logs.
        val disposable =
            requestExecutor.execute(apiService.getChatMessages(appointmentId, isGroupClass)
                    .setupLoading(loadingState),
                object : ResponseCallback<List<ChatMessageEntity>> {
                    override fun onSuccess(response: List<ChatMessageEntity>?) {
                        _historyMessages.postValue(response)
                    }

                    override fun onError(throwable: Throwable?) {
                        error.postValue(throwable)
                    }
                })
        addDisposable(disposable)
    }

    /**
     * Posts 0 to clear the shown count but resets the counter to 1. After a reset, the next
     * full-screen message posts 1 and the one after posts 2.
     */
    fun resetBackgroundMessagesCounter() {
        _newBackgroundMessage.postValue(0)
        backgroundMessagesCounter = COUNTER_DEFAULT_VALUES
    }

    private fun sendChatMessageToHistory(
        appointmentId: String,
        chatMessage: String,
        isGroupClass: Boolean
    ) {
        val disposable = requestExecutor.execute(
            apiService.sendChatMessage(ChatBody(appointmentId, chatMessage, isGroupClass)),
            object : ResponseCallback<ChatMessageEntity> {
                // The stored copy returned by the server is not published; observers already
                // received the message through sentNewMessage.
                override fun onSuccess(response: ChatMessageEntity) {

                }

                override fun onError(throwable: Throwable?) {
                    LogUtils.e("VHP_LOG", "Exception :", throwable)
                }

            })
        addDisposable(disposable)
    }

    /**
     * Overwrites the sender fields so the message reads as coming from this patient. userName is
     * set only when the stored user entity exists, as first and last name joined by a space.
     * Returns the same object, or null for null input.
     */
    private fun configureChatMessageEntity(chatMessage: ChatMessageEntity?): ChatMessageEntity? {
        chatMessage?.let {
            it.userId = userId
            preferenceProvider.user.entity?.let { userEntity ->
                it.userName = "${userEntity.firstName} ${userEntity.lastName}"
            }
            it.userRoleName = PATIENT_ROLE
            it.roleType = RoleType.Patient
            it.isUserPhotoAllowed = true
            it.isFromConsultant = false
        }
        return chatMessage
    }

    private fun sentMessageToOpenTok(chatMessage: ChatMessageEntity?) {
        // Uses value rather than postValue, so observers get it at once and this call must run on
        // the main thread.
        _sentNewMessage.value = chatMessage
    }

    private fun countBackgroundMessages(isFullScreen: Boolean) {
        if (isFullScreen) {
            // The postfix increment posts the current count and then advances it: starting from 1,
            // three full-screen messages post 1, 2 and 3. When isFullScreen is false, nothing is
            // counted.
            _newBackgroundMessage.postValue(backgroundMessagesCounter++)
        }
    }
}
