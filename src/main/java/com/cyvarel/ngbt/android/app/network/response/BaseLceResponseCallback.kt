/*
 * Adapts network callback results for a load-content-error presenter. On success it optionally
 * hands the result to the presenter's setData. On failure it logs the throwable and builds a
 * localized message, which goes to the presenter's view as an error. In both cases it may then
 * hide the progress indicator. The presenter is read through the weak delegate, so every step is
 * skipped once it is gone.
 */
package com.cyvarel.ngbt.android.app.network.response

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.presenter.BaseLcePresenter
import com.cyvarel.ngbt.android.app.extensions.weak
import com.cyvarel.ngbt.android.app.utils.LogUtils

import java.net.UnknownHostException

open class BaseLceResponseCallback<T> @JvmOverloads constructor(presenter: BaseLcePresenter<*>?,
                                      private var pullToRefresh: Boolean = false,
                                      private var hideProgress: Boolean = false,
                                      withProgress: Boolean = false,
                                      private val reportErrors: Boolean = true,
                                      private val reportSuccess: Boolean = true)
    : ResponseCallback<T> {
    /**
     * Every use goes through ?., so a presenter that is gone makes each callback step a no-op.
     */
    private val presenterReference: BaseLcePresenter<*>? by weak(presenter)

    init {
        // A request made with progress has it hidden when it ends.
        hideProgress = hideProgress || withProgress
    }

    protected fun getPresenter(): BaseLcePresenter<*>? = presenterReference

    override fun onSuccess(result: T) {
        // With reportSuccess false, only progress hiding happens on success.
        if (reportSuccess) presenterReference?.setData(result)
        // Runs after setData, so the view gets its data before progress is cleared.
        hideProgress()
    }

    override fun onError(throwable: Throwable) {
        LogUtils.printStackTrace(throwable)
        presenterReference?.let {
            // An UnknownHostException gets a no-connection text; any other failure has its own
            // message inserted into the server-error text.
            val textError: String = if (throwable is UnknownHostException) it.context.getString(R.string.no_internet_connection_error)
            else it.context.getString(R.string.server_error_try_again, throwable.message)
            // The error is reported only when the view is present; pullToRefresh is passed with
            // it.
            if (reportErrors) it.view?.let {
                it.showError(Throwable(textError), pullToRefresh)
            }
            hideProgress()
        }
    }

    /**
     * Acts only when hideProgress or withProgress was true at construction.
     */
    private fun hideProgress() {
        if (hideProgress)
            presenterReference?.let {
                it.hideProgress()
            }
    }
}
