/*
 * Drives the new-question screen: it loads the roles a question can be sent to, turns them into
 * spinner recipients, and sends the subject, body, chosen recipient and attachment ids.
 * sendMessage reads all form state from the single NewQuestionModel at send time, so the view must
 * fill it in first. The send is zipped with a client-details check whose result decides whether
 * the health-back popup is raised.
 */
package com.cyvarel.ngbt.android.app.messenger.question

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cyvarel.ngbt.android.app.base.LceViewModel
import com.cyvarel.ngbt.android.app.extensions.setupLoading
import com.cyvarel.ngbt.android.app.extensions.setupProgress
import com.cyvarel.ngbt.android.app.network.api.ApiService
import com.cyvarel.ngbt.android.app.network.entity.QuestionBody
import com.cyvarel.ngbt.android.app.network.entity.RoleType
import com.cyvarel.ngbt.android.app.network.entity.TargetUserTypeEntity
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

class NewQuestionViewModel @Inject constructor(context: Context, preferenceProvider: PreferenceProvider, requestExecutor: RequestExecutor, private val apiService: ApiService) : LceViewModel(context, preferenceProvider, requestExecutor) {

    /**
     * Seeded once with the user's first name at construction.
     */
    private val _model = MutableLiveData(NewQuestionModel(preferenceProvider.user.userFirstName))
    private val _recipientItems = MutableLiveData<List<RecipientItem>>()
    /**
     * Set to true only in the send success callback and never reset to false here.
     */
    private val _isQuestionSent = SingleLiveData<Boolean>()

    val isNeedToShowHealthBackPopup = SingleLiveData<Boolean>()

    val model: LiveData<NewQuestionModel>
        get() = _model
    val recipientItems: LiveData<List<RecipientItem>>
        get() = _recipientItems
    val isQuestionSent: LiveData<Boolean>
        get() = _isQuestionSent

    fun loadRecipients() {
        // The request toggles loadingState. On success the whole recipient list is replaced; on
        // failure the error is posted and the old list stays.
        val disposable = requestExecutor.execute(apiService.getTargetUserTypesForQuestion().setupLoading(loadingState),
                object : ResponseCallback<List<TargetUserTypeEntity>> {
                    override fun onSuccess(response: List<TargetUserTypeEntity>) {
                        _recipientItems.value = convertTargetUserTypesToRecipients(response)
                    }

                    override fun onError(throwable: Throwable) {
                        error.postValue(throwable)
                    }
                })
        addDisposable(disposable)
    }

    fun setAttachmentsIsUploading(isUploading: Boolean) {
        // Does nothing while the model value is null.
        _model.value?.isAttachmentsUploading?.set(isUploading)
    }

    fun sendMessage(attachmentsIds: List<Int>) {
        // Every field is read through safe calls, so with no recipient chosen, roleType and
        // otherRoleId are sent as null.
        val body = QuestionBody(_model.value?.subject?.get(),
                _model.value?.body?.get(),
                _model.value?.recipientItem?.roleType,
                _model.value?.recipientItem?.otherRoleId,
                attachmentsIds)

        val disposable = requestExecutor.executeZip(ZipRequestsUtils.zipSingleRequests(apiService.sendQuestion(body).setupProgress(progressVisibility),
                        isClientDetailsWasModified()),
                object : ResponseCallback<List<Any>> {
                    override fun onSuccess(response: List<Any>) {
                        // Reads the modification flag from the zipped list of both responses.
                        val isClientDetailsWasModified = MessengerResponseData(response).isClientDetailsWasModified

                        // The popup shows only when details were not modified and the recipient is
                        // not an admin. For example, unmodified details with an OtherConsultant
                        // recipient give true, while an Administrator recipient always gives
                        // false.
                        isNeedToShowHealthBackPopup.value = !isClientDetailsWasModified && !_model.value?.recipientItem?.roleType.isAdmin()

                        _isQuestionSent.value = true
                    }

                    override fun onError(throwable: Throwable) {
                        error.postValue(throwable)
                    }
                })
        addDisposable(disposable)
    }

    private fun isClientDetailsWasModified(): Single<Response<Boolean>> =
        if (WhiteLabelUtils.isGoFurther()) {
            apiService.isClientDetailsWasModified()
        } else {
            Single.just(Response.success(true))
        }

    /**
     * A null role counts as not admin.
     */
    private fun RoleType?.isAdmin() = this == RoleType.Administrator || this == RoleType.DIAdministrator

    private fun convertTargetUserTypesToRecipients(targetUserTypes: List<TargetUserTypeEntity>): List<RecipientItem> {
        // An empty server list falls back to a single Administrator recipient, so the list is
        // never empty.
        return if (targetUserTypes.isNotEmpty()) {
            targetUserTypes.map { targetUserType ->
                if (targetUserType.roleType == RoleType.OtherConsultant) {
                    RecipientItem(targetUserType.roleType, targetUserType.name, targetUserType.otherConsultantRoleId)
                } else {
                    RecipientItem(targetUserType.roleType, context)
                }
            }
        } else {
            listOf(RecipientItem(RoleType.Administrator, context))
        }
    }
}
