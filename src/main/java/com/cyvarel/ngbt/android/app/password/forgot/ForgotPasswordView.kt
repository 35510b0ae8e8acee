/*
 * Adds the outcomes of a forgotten password: the restoration request was sent, the reset or
 * new-email step opens, or showInvalidWl reports the given prefix.
 */
package com.cyvarel.ngbt.android.app.password.forgot

import com.cyvarel.ngbt.android.app.password.base.BasePasswordView

interface ForgotPasswordView : BasePasswordView {
    fun showRequestPasswordRestorationSuccess()

    fun openResetPassword()

    fun openNewEmail(email: String)

    fun showInvalidWl(wlPrefix: String)
}
