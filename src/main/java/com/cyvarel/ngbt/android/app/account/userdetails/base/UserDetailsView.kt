/*
 * Contract for the user details screen: a photo view that may be null, the edit button, the photo
 * dialog, the gallery and errors.
 */
package com.cyvarel.ngbt.android.app.account.userdetails.base

import android.widget.ImageView
import com.hannesdorfmann.mosby.mvp.MvpView

interface UserDetailsView : MvpView {
    fun getPhotoView(): ImageView?

    fun setEditButtonEnabled(isEnabled: Boolean)

    fun showEditPhotoDialog()

    fun openGallery()

    fun showError(errorMessage: String)
}
