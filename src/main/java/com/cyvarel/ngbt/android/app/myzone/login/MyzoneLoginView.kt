/*
 * Contract the presenter drives: link outcome callbacks plus progress display from ProgressView.
 */
package com.cyvarel.ngbt.android.app.myzone.login

import com.hannesdorfmann.mosby.mvp.MvpView
import com.cyvarel.ngbt.android.app.base.ProgressView

interface MyzoneLoginView : MvpView, ProgressView {
    fun linkAccountSuccess()
    fun linkAccountFailed()
}
