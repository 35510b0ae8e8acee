/*
 * Sends the renew-package request through RequestExecutor and reports the result in two ways. The
 * listener overload passes on the ResultEntity or the failure unchanged. The presenter overload
 * builds on it to show progress, a toast or the view's error.
 */
package com.cyvarel.ngbt.android.app.network.service.renew

import android.app.Application
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.presenter.BaseLcePresenter
import com.cyvarel.ngbt.android.app.extensions.showLongToast
import com.cyvarel.ngbt.android.app.network.api.ApiService
import com.cyvarel.ngbt.android.app.network.entity.ResultEntity
import com.cyvarel.ngbt.android.app.network.response.ResponseCallback
import com.cyvarel.ngbt.android.app.network.service.BaseService
import com.cyvarel.ngbt.android.app.network.service.BaseServiceListener
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor
import javax.inject.Inject

/**
 * Sends the user's request to renew the package.
 */
class RenewPackageService @Inject constructor(
    context: Application,
    requestExecutor: RequestExecutor,
    apiService: ApiService
) : BaseService<BaseServiceListener<ResultEntity>>(context, requestExecutor, apiService) {

    /**
     * This overload only passes both outcomes on to the listener, and it does not keep the
     * Disposable that execute returns.
     */
    override fun execute(listener: BaseServiceListener<ResultEntity>) {
        requestExecutor.execute(apiService.submitRenewPackageRequest(), object : ResponseCallback<ResultEntity> {
            override fun onSuccess(response: ResultEntity) {
                listener.onSuccess(response)
            }

            override fun onError(throwable: Throwable) {
                listener.onError(throwable)
            }
        })
    }

    /**
     * Tells the user the request was sent, or shows why it failed.
     */
    override fun execute(presenter: BaseLcePresenter<*>) {
        // Progress shows before the request starts, and both outcomes below hide it again before
        // telling the user anything.
        presenter.showProgress()
        execute(object : BaseServiceListener<ResultEntity> {
            override fun onSuccess(result: ResultEntity) {
                presenter.hideProgress()
                context.showLongToast(R.string.renew_package_request_sent)
            }

            override fun onError(e: Throwable) {
                presenter.hideProgress()
                // view is nullable, so when no view is attached the error is dropped without a
                // word; false goes to showError as its second argument.
                presenter.view?.showError(e, false)
            }
        })
    }
}
