package com.cyvarel.ngbt.android.app.account.base

import com.cyvarel.ngbt.android.app.network.response.data.AccountResponseData

/**
 * A child page of the account screen: it reports whether its input changed and is valid, and
 * writes its edits into the shared data before the upload.
 */
interface AccountChildCallback : UpdateSaveButtonCallback {
    fun hasDataChanged(): Boolean

    fun isEnteredDataValid(): Boolean

    fun updateDataForUpload(data: AccountResponseData)
}
