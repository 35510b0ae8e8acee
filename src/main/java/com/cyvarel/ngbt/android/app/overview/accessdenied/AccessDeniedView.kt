/*
 * Shows progress, then either a success dialog built from title and message string resources or an
 * error.
 */
package com.cyvarel.ngbt.android.app.overview.accessdenied

import com.cyvarel.ngbt.android.app.base.ProgressView
import com.hannesdorfmann.mosby.mvp.MvpView

interface AccessDeniedView : MvpView, ProgressView {
    fun showSuccessDialog(titleRes: Int, messageRes: Int)

    fun showError(e: Throwable)
}
