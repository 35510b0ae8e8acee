package com.cyvarel.ngbt.android.app.network.service

import android.app.Application

import com.cyvarel.ngbt.android.app.base.presenter.BaseLcePresenter
import com.cyvarel.ngbt.android.app.network.api.ApiService

/**
 * L is contravariant, so a service declared for a general listener type can be used where a more
 * specific listener is expected.
 */
abstract class BaseService<in L : BaseServiceListener<*>>(protected val context : Application, protected var requestExecutor: RequestExecutor, protected var apiService: ApiService) {
    /**
     * launch the service with a presenter
     */
    abstract fun execute(presenter : BaseLcePresenter<*>)

    /**
     * launch the service with a custom listener
     */
    abstract fun execute(listener : L)
}
