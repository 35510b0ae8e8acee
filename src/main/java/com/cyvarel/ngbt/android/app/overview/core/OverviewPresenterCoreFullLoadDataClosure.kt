/*
 * A no-argument function that runs a full overview load: it waits for the core's time zone check,
 * then sends the data requests.
 */
package com.cyvarel.ngbt.android.app.overview.core

import com.cyvarel.ngbt.android.app.network.api.ApiService
import io.reactivex.Single
import retrofit2.Response

internal class OverviewPresenterCoreFullLoadDataClosure(private val core: OverviewPresenterCore,
                                                        private val additionalRequests: (ApiService) -> List<Single<Response<Any>>>,
                                                        private val resultCallback: (List<Any>) -> Unit) : () -> Unit {

    override fun invoke() {
        core.checkCurrentTimeZone {
            // Passes false as the first flag, so this is the non-light path; additionalRequests
            // adds screen-specific calls.
            core.sendDataRequests(false, additionalRequests, resultCallback)
        }

    }

}
