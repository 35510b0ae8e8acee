/*
 * Sends the entered credentials to the Myzone connect endpoint and turns the outcome into view
 * callbacks. Progress is shown before the request and hidden on every outcome, and a successful
 * link is also stored in patient settings.
 */
package com.cyvarel.ngbt.android.app.myzone.login

import android.app.Application
import com.cyvarel.ngbt.android.app.base.presenter.BaseMvpPresenter
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.api.ApiService
import com.cyvarel.ngbt.android.app.network.entity.myzone.ConnectMyzoneAccountBody
import com.cyvarel.ngbt.android.app.network.entity.myzone.ConnectMyzoneAccountEntity
import com.cyvarel.ngbt.android.app.network.response.ResponseCallback
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider
import javax.inject.Inject

class MyzoneLoginPresenter @Inject constructor(
        application: Application,
        navigator: Navigator,
        preferenceProvider: PreferenceProvider,
        private val requestExecutor: RequestExecutor,
        private val apiService: ApiService) : BaseMvpPresenter<MyzoneLoginView>(application, navigator, preferenceProvider) {

    fun linkAccount(login: String, password: String) {
        showProgress()
        requestExecutor.execute(apiService.connectMyzoneAccount(ConnectMyzoneAccountBody(login, password)), object : ResponseCallback<ConnectMyzoneAccountEntity> {
            override fun onSuccess(response: ConnectMyzoneAccountEntity) {
                // A response can arrive normally yet report isSuccess false; that case is routed
                // through onError so both failures share one path.
                if (response.isSuccess) {
                    hideProgress()
                    // Persists the linked flag before the view is told, since the view then
                    // finishes the activity.
                    preferenceProvider.patientSettings.setMyzoneLinked(true)
                    view?.linkAccountSuccess()
                } else {
                    onError(null)
                }
            }

            // Shared by transport errors and rejected responses; throwable is null for the latter.
            override fun onError(throwable: Throwable?) {
                hideProgress()
                // view is nullable, so a detached view simply misses the callback.
                view?.linkAccountFailed()
            }
        })
    }
}
