/*
 * Logs the user out on the server and, only if the server accepts, wipes local user data and stops
 * pedometer sync and service. The listener-based execute does this work. The presenter-based
 * execute wraps it to drive the progress indicator and then either opens the login screen or shows
 * the error. A sticky LogoutEvent is posted before the request and removed on both success and
 * error, so it marks a logout in progress.
 */
package com.cyvarel.ngbt.android.app.network.service.logout

import android.app.Application

import com.cyvarel.ngbt.android.app.base.presenter.BaseLcePresenter
import com.cyvarel.ngbt.android.app.events.LogoutEvent
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.api.ApiService
import com.cyvarel.ngbt.android.app.network.entity.ResultEntity
import com.cyvarel.ngbt.android.app.network.response.ResponseCallback
import com.cyvarel.ngbt.android.app.network.service.BaseService
import com.cyvarel.ngbt.android.app.network.service.BaseServiceListener
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider
import com.cyvarel.ngbt.android.app.utils.AppUtils
import com.cyvarel.ngbt.android.app.utils.PedometerUtils
import com.cyvarel.ngbt.android.app.utils.account.AccountRepository

import de.greenrobot.event.EventBus

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LogoutService @Inject constructor(
    context: Application,
    requestExecutor: RequestExecutor,
    apiService: ApiService,
    private val navigator: Navigator,
    private val preferenceProvider: PreferenceProvider,
    private val accountRepository: AccountRepository
) : BaseService<BaseServiceListener<ResultEntity>>(context, requestExecutor, apiService) {

    override fun execute(listener: BaseServiceListener<ResultEntity>) {
        // Posted as sticky so subscribers that register while the request is in flight still
        // receive it; it stays until removeLogoutEvent runs.
        EventBus.getDefault().postSticky(LogoutEvent())

        requestExecutor.execute(apiService.logoutUser(), object : ResponseCallback<ResultEntity> {
            override fun onSuccess(response: ResultEntity) {
                // Local data is cleared only after the server call succeeds; on error the stored
                // user data and pedometer work are left untouched.
                AppUtils.clearUserData(context, preferenceProvider, accountRepository, false)
                PedometerUtils.cancelPedometerSync(context)
                PedometerUtils.cancelPedometerService(context)
                // The sticky event is removed before the listener is notified, so listener code no
                // longer sees a pending logout.
                removeLogoutEvent()
                listener.onSuccess(response)
            }

            override fun onError(e: Throwable) {
                removeLogoutEvent()
                listener.onError(e)
            }

            private fun removeLogoutEvent() {
                EventBus.getDefault().removeStickyEvent(LogoutEvent::class.java)
            }
        })
    }

    override fun execute(presenter: BaseLcePresenter<*>) {
        presenter.showProgress()

        execute(object : BaseServiceListener<ResultEntity> {
            override fun onSuccess(result: ResultEntity) {
                // The request can finish after the screen is gone, so the view is touched only
                // while attached; otherwise nothing happens, including navigation.
                if (presenter.isViewAttached) {
                    presenter.hideProgress()
                    navigator.navigateToLogin(context)
                }
            }

            override fun onError(e: Throwable) {
                if (presenter.isViewAttached) {
                    presenter.hideProgress()
                    presenter.view?.showError(e, true)
                }
            }
        })
    }
}
