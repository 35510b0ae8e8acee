/*
 * Presenter behind the photo screens: it loads the user's photo into the view, chooses how an edit
 * starts, and uploads a newly picked image. downloadPhoto disables the edit button while loading
 * and records whether a photo exists, and editPhoto uses that flag to pick between the edit dialog
 * and the gallery. uploadPhoto turns a URI into a File through OpenPhotoService, and updatePhoto
 * sends that file. On success it clears the photo cache and then calls downloadPhoto again, which
 * refreshes the image and the flag. Each view call is null-checked because the view may be
 * detached when a callback arrives.
 */
package com.cyvarel.ngbt.android.app.account.userdetails.base

import android.app.Application
import android.net.Uri

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.presenter.BaseMvpPresenter
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.api.ApiService
import com.cyvarel.ngbt.android.app.network.entity.ResultEntity
import com.cyvarel.ngbt.android.app.network.response.ResponseCallback
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor
import com.cyvarel.ngbt.android.app.network.service.photo.OpenPhotoCallback
import com.cyvarel.ngbt.android.app.network.service.photo.OpenPhotoService
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider
import com.cyvarel.ngbt.android.app.utils.PhotoUtils
import com.cyvarel.ngbt.android.app.utils.RequestBodyUtils

import java.io.File

import javax.inject.Inject

class UserDetailsPresenter @Inject constructor(
        application: Application,
        navigator: Navigator,
        preferenceProvider: PreferenceProvider,
        private val requestExecutor: RequestExecutor,
        private val apiService: ApiService,
        private val openPhotoService: OpenPhotoService)
    : BaseMvpPresenter<UserDetailsView>(application, navigator, preferenceProvider) {

    /**
     * Stays false until the first load callback; the edit button is disabled until then, so
     * editPhoto cannot read this value too early.
     */
    private var isUserHasPhoto: Boolean = false

    fun downloadPhoto() {
        val photoView = view?.getPhotoView()

        if (photoView != null) {
            view?.setEditButtonEnabled(false)

            // The callback's value says whether a photo was loaded for the stored userId, and only
            // then is editing re-enabled.
            PhotoUtils.loadUserPhoto(photoView, preferenceProvider.user.userId) {
                isUserHasPhoto = it
                view?.setEditButtonEnabled(true)
            }
        }
    }

    fun editPhoto() {

        if (isUserHasPhoto) {
            view?.showEditPhotoDialog()
        } else {
            view?.openGallery()
        }
    }

    /**
     * A null uri comes from the dialog's delete action.
     */
    fun uploadPhoto(uri: Uri?) {
        openPhotoService.openPhoto(uri, object : OpenPhotoCallback {
            override fun openPhotoSuccess(file: File) {
                updatePhoto(file)
            }

            override fun openPhotoFailed(errorMessage: String) {
                view?.showError(errorMessage)
            }
        })
    }

    private fun updatePhoto(file: File) {
        // Both response callbacks hide the progress again.
        showProgress()

        val body = RequestBodyUtils.createImageRequestBody(file)
        val serviceRequest = apiService.updatePhoto(body)
        requestExecutor.execute(serviceRequest, object: ResponseCallback<ResultEntity> {
            override fun onSuccess(result: ResultEntity) {

                // Clearing the cache before downloadPhoto keeps the loader from showing the old
                // cached image.
                PhotoUtils.clearCache(context) {
                    downloadPhoto()
                }

                hideProgress()
            }

            override fun onError(throwable: Throwable) {
                hideProgress()

                // Every failure shows the same fixed message; the throwable's details are not
                // shown.
                view?.showError(context.getString(R.string.account_dialog_photo_update_message_fail))
            }
        })

    }

}
