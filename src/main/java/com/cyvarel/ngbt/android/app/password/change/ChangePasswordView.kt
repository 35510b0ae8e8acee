/*
 * Adds to the password form a signal that the change succeeded.
 */
package com.cyvarel.ngbt.android.app.password.change

import com.cyvarel.ngbt.android.app.password.base.BasePasswordView

interface ChangePasswordView : BasePasswordView {
    fun passwordChanged()
}
