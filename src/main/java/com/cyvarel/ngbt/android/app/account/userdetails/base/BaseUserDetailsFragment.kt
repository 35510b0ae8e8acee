/*
 * Shared base for screens that show the user's photo and let the user edit or delete it. On view
 * creation it wires the edit-photo button and asks the presenter to load the photo. A tap first
 * checks the read/write permission, then calls presenter.editPhoto, which calls back into either
 * showEditPhotoDialog or openGallery. The gallery's result arrives in onActivityResult and goes
 * back to the presenter as a URI. Subclasses must inject dependencies so that navigator is set
 * before openGallery runs. The methods that use view!! may only run while the fragment's view
 * exists.
 */
package com.cyvarel.ngbt.android.app.account.userdetails.base

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.base.BaseMvpFragment
import com.cyvarel.ngbt.android.app.dialog.PhotoActionsDialog
import com.cyvarel.ngbt.android.app.extensions.setOnSingleClickListener
import com.cyvarel.ngbt.android.app.extensions.showLongToast
import com.cyvarel.ngbt.android.app.extensions.showShortToast
import com.cyvarel.ngbt.android.app.navigation.ActivityRequestCode
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.entity.PatientSettings
import com.cyvarel.ngbt.android.app.utils.permissions.PermissionCode
import com.cyvarel.ngbt.android.app.utils.permissions.PermissionUtils
import com.cyvarel.ngbt.android.app.utils.permissions.RequestPermissionCallback
import com.cyvarel.ngbt.android.app.utils.permissions.RequestPermissionSuccessCallback

import javax.inject.Inject

abstract class BaseUserDetailsFragment : BaseMvpFragment<UserDetailsView, UserDetailsPresenter>(), UserDetailsView {

    override fun getLayoutRes(): Int = R.layout.fragment_user_details

    /**
     * Set only by a subclass's injection; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var navigator: Navigator

    override fun createPresenter(): UserDetailsPresenter {
        return VhpApplication.appComponents
                .presenterUserDetails()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initClickListeners()

        // Runs after the listeners are set; the presenter keeps the edit button disabled until
        // this load reports back.
        presenter.downloadPhoto()
    }

    private fun initClickListeners() {
        view!!.findViewById<TextView>(R.id.editPhoto).setOnSingleClickListener {
            PermissionUtils.checkPermissions(
                    activity,
                    PermissionCode.READ_WRITE_PERMISSION,
                    RequestPermissionCallback {
                        // it is true only when permission is granted; on denial a toast is shown
                        // and the presenter is not called.
                        if (it) {
                            presenter.editPhoto()
                        } else {
                            context?.showShortToast(R.string.upload_photo_write_permission_failed)
                        }
                    })
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        // Only the gallery request code with an OK result and a non-null intent is handled; the
        // intent's data URI may still be null and is passed on as is.
        if (ActivityRequestCode.PHOTO_FROM_GALLERY.isResultOk(requestCode, resultCode) && data != null) {
            presenter.uploadPhoto(data.data)
        }

    }

    override fun showError(errorMessage: String) {
        activity?.showLongToast(errorMessage)
    }

    override fun getPhotoView(): ImageView? {
        // Returns null if the layout has no photo view, and the presenter then skips the download.
        return view!!.findViewById(R.id.photo)
    }

    override fun showEditPhotoDialog() {

        val actionsDialog = PhotoActionsDialog()
        actionsDialog.titleRes = R.string.account_dialog_edit_photo_title
        actionsDialog.messageRes = R.string.account_dialog_edit_photo_message

        // The edit action goes back through openGallery, so the permission is checked again before
        // the gallery opens.
        actionsDialog.editButtonAction = { openGallery() }

        // Delete reuses the upload path with a null URI; OpenPhotoService decides what a null URI
        // produces.
        actionsDialog.deleteButtonAction = { presenter.uploadPhoto(null) }

        actionsDialog.show(childFragmentManager, null)

    }

    override fun openGallery() {

        // The check also runs here because openGallery is reached both from the dialog and
        // straight from the presenter when no photo exists; on denial, PermissionUtils is given
        // the failure string resource.
        PermissionUtils.checkPermissions(
                activity,
                PermissionCode.READ_WRITE_PERMISSION,
                RequestPermissionSuccessCallback {
                    navigator.navigateToGalleryActivityForResult(activity)
                },
                R.string.upload_photo_write_permission_failed)
    }

    override fun setEditButtonEnabled(isEnabled: Boolean) {
        view!!.findViewById<TextView>(R.id.editPhoto).isEnabled = isEnabled
    }

    protected fun setUserName(patientSettings: PatientSettings) {
        // For example, first name Ann and last name Lee give "Ann Lee".
        val name = patientSettings.settings?.firstName + " " + patientSettings.settings?.lastName
        view!!.findViewById<TextView>(R.id.name).text = name
    }
}
