package com.cyvarel.ngbt.android.app.password.reset

import com.cyvarel.ngbt.android.app.password.base.BasePasswordView

/**
 * Interface used to show password update message.
 */
interface ResetPasswordView: BasePasswordView {

    /**
     * Display password updated state from API.
     */
    fun passwordUpdated()
}
