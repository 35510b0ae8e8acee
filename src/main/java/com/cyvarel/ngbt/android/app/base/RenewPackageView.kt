package com.cyvarel.ngbt.android.app.base

/**
 * Told when the request to renew the patient's package was sent.
 */
interface RenewPackageView {
    fun showRenewSuccess()
}
