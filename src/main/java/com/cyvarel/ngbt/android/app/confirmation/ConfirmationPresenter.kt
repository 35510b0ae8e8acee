/*
 * Handles the user declining the terms: it runs LogoutService and, whether logout succeeds or
 * fails, tells the attached view to close the confirmation screen.
 */
package com.cyvarel.ngbt.android.app.confirmation

import android.app.Application
import com.cyvarel.ngbt.android.app.base.presenter.BaseMvpPresenter
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.entity.ResultEntity
import com.cyvarel.ngbt.android.app.network.service.BaseServiceListener
import com.cyvarel.ngbt.android.app.network.service.logout.LogoutService
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider
import javax.inject.Inject

class ConfirmationPresenter @Inject constructor(
    application: Application,
    preferenceProvider: PreferenceProvider,
    navigator: Navigator,
    private val logoutService: LogoutService
) : BaseMvpPresenter<ConfirmationView>(application, navigator, preferenceProvider) {

    /**
     * Both callbacks do the same thing, so a failed logout still leaves the screen. The view?.
     * call does nothing if no view is attached when the answer arrives.
     */
    fun disagreeTermsAndConditions(){
        logoutService.execute(object : BaseServiceListener<ResultEntity> {
            override fun onSuccess(result: ResultEntity) {
                view?.closeConfirmation()
            }

            override fun onError(e: Throwable) {
                view?.closeConfirmation()
            }

        })
    }
}
