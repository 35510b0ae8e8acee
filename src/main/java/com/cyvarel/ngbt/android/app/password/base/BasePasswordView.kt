package com.cyvarel.ngbt.android.app.password.base

import com.cyvarel.ngbt.android.app.base.ProgressView
import com.hannesdorfmann.mosby.mvp.MvpView

/**
 * A password form: progress while a request runs, and its error.
 */
interface BasePasswordView : MvpView, ProgressView {
    fun showError(throwable: Throwable?)
}
