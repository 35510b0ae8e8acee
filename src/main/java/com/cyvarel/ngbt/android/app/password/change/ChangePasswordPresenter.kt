/*
 * Sends a change-password request and routes the outcome to the attached view. changePassword
 * shows progress, wraps both passwords in a ChangePasswordBody, and hands the API call together
 * with a callback to the RequestExecutor. Each callback branch hides progress first, so the
 * indicator is cleared on success and on failure alike. It then calls passwordChanged or
 * showError.
 */
package com.cyvarel.ngbt.android.app.password.change

import android.app.Application
import com.cyvarel.ngbt.android.app.base.presenter.BaseMvpPresenter
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.api.ApiService
import com.cyvarel.ngbt.android.app.network.entity.ChangePasswordBody
import com.cyvarel.ngbt.android.app.network.entity.ResultEntity
import com.cyvarel.ngbt.android.app.network.response.ResponseCallback
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider
import javax.inject.Inject

class ChangePasswordPresenter @Inject constructor(application: Application,
                                                  navigator: Navigator,
                                                  preferenceProvider: PreferenceProvider,
                                                  private val requestExecutor: RequestExecutor,
                                                  private val apiService: ApiService)
    : BaseMvpPresenter<ChangePasswordView>(application, navigator, preferenceProvider) {

    fun changePassword(oldPassword: String, newPassword: String) {
        showProgress()

        val body = ChangePasswordBody(oldPassword, newPassword)

        requestExecutor.execute(
                apiService.changePassword(body),
                object : ResponseCallback<ResultEntity> {

                    // If the view detached before the response arrived, view is null and the
                    // result is dropped after progress is hidden.
                    override fun onSuccess(response: ResultEntity) {
                        hideProgress()
                        view?.passwordChanged()
                    }

                    override fun onError(throwable: Throwable?) {
                        hideProgress()
                        // The throwable is passed on as is, possibly null; the fragment then falls
                        // back to a generic server error message.
                        view?.showError(throwable)
                    }
                })
    }
}
