/*
 * Coordinates favorite toggles for a fragment. A click either goes straight to the subclass's
 * changeFavoriteState or, when deletions need confirmation, opens a dialog first. The subclass
 * later reports the result through onFavoriteStateChanged, which shows a toast and then routes to
 * the remove or update hook. The fragment is read through a nullable delegate, so UI steps are
 * skipped whenever it yields null. Message resources come from the replaceable messageProvider.
 */
package com.cyvarel.ngbt.android.app.utils.favorite

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.cyvarel.ngbt.android.app.base.favorite.FavoriteClickListener
import com.cyvarel.ngbt.android.app.base.favorite.FavoriteStateView
import com.cyvarel.ngbt.android.app.dialog.AppointmentDialog
import com.cyvarel.ngbt.android.app.dialog.base.SimpleDialogListener
import com.cyvarel.ngbt.android.app.extensions.showShortToast
import com.cyvarel.ngbt.android.app.extensions.weak
import com.cyvarel.ngbt.android.app.network.entity.FavoriteState
import com.cyvarel.ngbt.android.app.utils.favorite.message.FavoriteStateMessageProvider

abstract class FavoriteStateManager<T : FavoriteState> constructor(
    fragment: Fragment) : FavoriteStateView<T>, FavoriteClickListener<T> {

    protected val fragment: Fragment? by weak(fragment)

    open var messageProvider: FavoriteStateMessageProvider =
        FavoriteStateMessageProvider()

    override fun onFavoriteClick(isFavorite: Boolean, item: T) {
        // With confirmation on, only an unfavorite click (isFavorite false) does anything here, by
        // opening the dialog. The removal itself is requested from the dialog with
        // isRemoveFromList true.
        if (needAskBeforeDelete()) {
            if (!isFavorite) {
                showDeleteFromFavoriteDialog(item)
            }
        } else {
            changeFavoriteState(isFavorite, item, false)
        }
    }

    override fun onFavoriteStateChanged(isSuccess: Boolean, entity: T,
                                        isRemoveFromList: Boolean) {
        // The toast uses the entity's flag before the update hook can toggle it back. For example,
        // success with isFavorite false picks the delete-success message.
        showFavoriteStateChangedToast(isSuccess, entity.isFavorite)
        if (isRemoveFromList) {
            onFavoriteStateChangedRemove(isSuccess, entity)
        } else {
            onFavoriteStateChangedUpdate(isSuccess, entity)
        }
    }

    abstract fun changeFavoriteState(isFavorite: Boolean, entity: T,
                                     isRemoveFromList: Boolean)

    open fun needAskBeforeDelete(): Boolean {
        return false
    }

    open fun onFavoriteStateChangedUpdate(isSuccess: Boolean,
                                          entity: T) {
        // On failure the entity's favorite flag is toggled back. On success it is left as
        // reported.
        if (!isSuccess) {
            entity.toggleFavorite()
        }
    }

    open fun onFavoriteStateChangedRemove(isSuccess: Boolean,
                                          entity: T) {
    }

    fun showDeleteFromFavoriteDialog(entity: T) {
        // When the fragment or its child manager is unavailable, no dialog is shown and nothing
        // changes.
        fragment?.childFragmentManager?.let {
            AppointmentDialog.Builder()
                .setMessageRes(messageProvider.deleteConfirmationMessage)
                .hideTitle(true)
                .setClosableAfterCollapse(true)
                .setListener(object : SimpleDialogListener() {
                    override fun onDialogPositiveClick(dialog: DialogFragment) {
                        dialog.dismiss()
                        // Passing isRemoveFromList true sends the outcome to
                        // onFavoriteStateChangedRemove instead of the update hook.
                        changeFavoriteState(false, entity, true)
                    }
                })
                .create().show(it, null)
        }
    }

    private fun showFavoriteStateChangedToast(isSuccess: Boolean,
                                              isFavorite: Boolean) {
        val message =
            messageProvider.getMessage(
                isSuccess, isFavorite
            )
        fragment?.context?.showShortToast(message)
    }
}
