package com.cyvarel.ngbt.android.app.account.base

/**
 * The account screen's save button; a child page asks for it to be enabled or disabled again
 * after its input changed.
 */
interface UpdateSaveButtonCallback {
    fun updateSaveButton()
}
