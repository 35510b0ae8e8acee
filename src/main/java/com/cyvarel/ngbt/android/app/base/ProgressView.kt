package com.cyvarel.ngbt.android.app.base

/**
 * A view that shows a blocking progress while a request runs.
 */
interface ProgressView {
    fun showProgress()

    fun hideProgress()
}
