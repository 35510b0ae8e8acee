/*
 * Success callback for the login request. On success it removes the sticky SuccessfulLoginEvent
 * from the default EventBus and then runs onFinishAction.
 */
package com.cyvarel.ngbt.android.app.overview.core

import com.cyvarel.ngbt.android.app.base.presenter.BaseLcePresenter
import com.cyvarel.ngbt.android.app.events.SuccessfulLoginEvent
import com.cyvarel.ngbt.android.app.network.response.BaseLceResponseCallback
import de.greenrobot.event.EventBus

class OverviewPresenterCoreSendSuccessfulLoginClosure internal constructor(private val core: OverviewPresenterCore,
                                                                           private val onFinishAction: () -> Unit,
                                                                           presenter: BaseLcePresenter<*>?)
    : BaseLceResponseCallback<String?>(presenter) {

    override fun onSuccess(result: String?) {
        // Subscribers that register after this no longer get the sticky login event. The String
        // result itself is ignored.
        EventBus.getDefault().removeStickyEvent(SuccessfulLoginEvent::class.java)
        onFinishAction.invoke()
    }

}
