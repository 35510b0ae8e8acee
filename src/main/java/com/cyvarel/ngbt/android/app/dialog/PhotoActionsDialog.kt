/*
 * Offers up to four photo actions (camera, gallery, edit, delete) plus cancel. Before showing, the
 * caller assigns optional title and message string resources and an action lambda for each wanted
 * button. Only buttons with a lambda are visible. Each action button dismisses the dialog first
 * and then runs its lambda, while cancel and back only dismiss.
 */
package com.cyvarel.ngbt.android.app.dialog

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.annotation.StringRes
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.extensions.setOnSingleClickListener

class PhotoActionsDialog : BaseStyledDialog() {

    /**
     * 0 keeps the title from the layout; any positive id replaces it.
     */
    @StringRes
    var titleRes = 0
    @StringRes
    var messageRes = 0
    /**
     * A null action hides its button. The same null check decides both whether the button shows
     * and whether its click does anything.
     */
    var cameraButtonAction: (() -> Unit)? = null
    var galleryButtonAction: (() -> Unit)? = null
    var editButtonAction: (() -> Unit)? = null
    var deleteButtonAction: (() -> Unit)? = null

    override fun getLayoutId() = R.layout.dialog_photo_actions

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments = Bundle()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (titleRes > 0) {
            requireView().findViewById<TextView>(R.id.title).setText(titleRes)
        }
        if (messageRes > 0) {
            requireView().findViewById<TextView>(R.id.message).setText(messageRes)
        }

        initButtons()

        setClosableAfterCollapse(true)
    }

    private fun initButtons() {
        setActionButtonListener(requireView().findViewById(R.id.cameraButton), cameraButtonAction)
        setActionButtonListener(requireView().findViewById(R.id.galleryButton), galleryButtonAction)
        setActionButtonListener(requireView().findViewById(R.id.editButton), editButtonAction)
        setActionButtonListener(requireView().findViewById(R.id.deleteButton), deleteButtonAction)

        requireView().findViewById<Button>(R.id.negativeButton).setOnSingleClickListener {
            dismiss()
        }

        // Visibility is set after the listeners, but it follows the same lambdas, so a hidden
        // button never has an action to run.
        requireView().findViewById<Button>(R.id.cameraButton).visibility =
            if (cameraButtonAction != null) View.VISIBLE else View.GONE
        requireView().findViewById<Button>(R.id.galleryButton).visibility =
            if (galleryButtonAction != null) View.VISIBLE else View.GONE
        requireView().findViewById<Button>(R.id.editButton).visibility =
            if (editButtonAction != null) View.VISIBLE else View.GONE
        requireView().findViewById<Button>(R.id.deleteButton).visibility =
            if (deleteButtonAction != null) View.VISIBLE else View.GONE
    }

    private fun setActionButtonListener(button: Button, action: (() -> Unit)?) {
        // The dialog is dismissed before the action runs, so an action that opens a camera or
        // gallery screen starts with this dialog already closed.
        button.setOnSingleClickListener {
            dismiss()
            action?.invoke()
        }
    }

    /**
     * Back closes the dialog without running any action, the same as cancel.
     */
    override fun onBackPressed() {
        dismiss()
    }
}
