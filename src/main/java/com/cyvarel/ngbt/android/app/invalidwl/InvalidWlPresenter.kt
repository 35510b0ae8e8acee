/*
 * A single request through the LCE flow: showLoading, then the request, then a callback with no
 * overrides that delivers the config to the view's setData.
 */
package com.cyvarel.ngbt.android.app.invalidwl

import android.app.Application
import com.cyvarel.ngbt.android.app.base.presenter.BaseLcePresenter
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.api.ApiService
import com.cyvarel.ngbt.android.app.network.entity.Language
import com.cyvarel.ngbt.android.app.network.response.BaseLceResponseCallback
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider
import com.cyvarel.ngbt.android.app.utils.AppUtils
import javax.inject.Inject

/**
 * Loads the config (message, store URL) of the white-label app named by the prefix.
 */
class InvalidWlPresenter @Inject constructor(
        application: Application,
        navigator: Navigator,
        preferenceProvider: PreferenceProvider,
        private val requestExecutor: RequestExecutor,
        private val apiService: ApiService
) : BaseLcePresenter<InvalidWlView>(application, navigator, preferenceProvider) {

    fun getWlAppData(wlPrefix: String, language: Language) {
        showLoading(false)
        // The request carries the store type from AppUtils together with the language and prefix
        // passed in. Because the callback overrides nothing, success and failure both follow the
        // base LCE handling.
        requestExecutor.execute(apiService.getUserWlConfig(AppUtils.getAppStoreType(), language, wlPrefix), BaseLceResponseCallback(this))
    }
}
