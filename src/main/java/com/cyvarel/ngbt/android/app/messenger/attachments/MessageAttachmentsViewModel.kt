/*
 * Loads a message's attachments and exposes them as read-only LiveData, next to the loading and
 * error state inherited from LceViewModel. The fragment must set messageId and isGroupEmail before
 * calling loadData, because both are read when the request is built.
 */
package com.cyvarel.ngbt.android.app.messenger.attachments

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.cyvarel.ngbt.android.app.base.LceViewModel
import com.cyvarel.ngbt.android.app.enums.Loaded
import com.cyvarel.ngbt.android.app.extensions.setupLoading
import com.cyvarel.ngbt.android.app.network.api.ApiService
import com.cyvarel.ngbt.android.app.network.entity.AttachmentEntity
import com.cyvarel.ngbt.android.app.network.response.ResponseCallback
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider

import javax.inject.Inject

class MessageAttachmentsViewModel @Inject constructor(context: Context,
                                                      preferenceProvider: PreferenceProvider,
                                                      requestExecutor: RequestExecutor,
                                                      private val apiService: ApiService) : LceViewModel(context, preferenceProvider, requestExecutor) {

  private val _attachmentsList = MutableLiveData<List<AttachmentEntity>>()
  val attachmentsList: LiveData<List<AttachmentEntity>> = _attachmentsList

  var messageId: Int = 0

  var isGroupEmail: Boolean = false

  fun loadData(pullToRefresh: Boolean) {
    addDisposable(requestExecutor.execute(
        apiService.getMessengerAttachments(messageId, isGroupEmail)
            .setupLoading(loadingState, pullToRefresh), object: ResponseCallback<List<AttachmentEntity>> {
      override fun onSuccess(response: List<AttachmentEntity>) {
        // The list is set at once, so observers get it before Loaded, which postValue delivers
        // later. Loaded carries whether the list is empty, so zero attachments gives Loaded(true).
        _attachmentsList.value = response
        loadingState.postValue(Loaded(response.isEmpty()))
      }

      override fun onError(throwable: Throwable) {
        // Failures only post the throwable; the attachment list keeps its previous value.
        error.postValue(throwable)
      }
    }))
  }
}
