/*
 * Success callback for the overview data requests. It wraps the response list in
 * BaseOverviewResponseData and passes it to the core along with the light-load flag. The raw list
 * goes to resultCallback only when the core calls back.
 */
package com.cyvarel.ngbt.android.app.overview.core

import com.cyvarel.ngbt.android.app.base.presenter.BaseLcePresenter
import com.cyvarel.ngbt.android.app.network.response.BaseLceResponseCallback
import com.cyvarel.ngbt.android.app.network.response.data.overview.BaseOverviewResponseData

class OverviewPresenterCoreSendDataRequestsClosure internal constructor(private val core: OverviewPresenterCore,
                                                                        private val isLightLoadData: Boolean,
                                                                        private val resultCallback: (List<Any>) -> Unit,
                                                                        presenter: BaseLcePresenter<*>?)
    : BaseLceResponseCallback<List<Any>>(presenter) {

    override fun onSuccess(result: List<Any>) {
        core.onDataReceived(isLightLoadData, BaseOverviewResponseData(result)) {
            // The callback gets the unwrapped list, so each screen can build its own typed
            // response data, as FertilligenceOverviewPresenter does.
            resultCallback.invoke(result)
        }

    }

}
