/*
 * Contract for the account screen: it loads account data and reports the outcome of uploading
 * edits.
 */
package com.cyvarel.ngbt.android.app.account

import com.cyvarel.ngbt.android.app.network.response.data.AccountResponseData
import com.hannesdorfmann.mosby.mvp.lce.MvpLceView

interface AccountView : MvpLceView<AccountResponseData> {
    fun uploadDataSuccess()

    fun uploadDataError(errorMessage: String)
}
