/*
 * Loads the language filter options from the server. loadData shows the loading state, sends
 * apiService.getLanguages for the current userId through RequestExecutor, and on success maps each
 * entry of LanguagesEntity.languages into a LanguageItem for setData. The callback is built with
 * this presenter and the pullToRefresh flag.
 */
package com.cyvarel.ngbt.android.app.library.filter.list.language

import android.app.Application
import com.cyvarel.ngbt.android.app.dialog.languages.LanguageItem
import com.cyvarel.ngbt.android.app.library.filter.BaseFilterLceView
import com.cyvarel.ngbt.android.app.library.filter.list.FilterListPresenter
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.api.ApiService
import com.cyvarel.ngbt.android.app.network.entity.LanguagesEntity
import com.cyvarel.ngbt.android.app.network.entity.requestModel.media.FilterListRequestData
import com.cyvarel.ngbt.android.app.network.response.BaseLceResponseCallback
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider
import javax.inject.Inject

class LanguageFilterPresenter @Inject constructor(
    application: Application,
    navigator: Navigator,
    preferenceProvider: PreferenceProvider,
    private val requestExecutor: RequestExecutor,
    private val apiService: ApiService
) : FilterListPresenter<LanguageItem, BaseFilterLceView<LanguageItem>>(application, navigator, preferenceProvider) {

    override fun loadData(pullToRefresh: Boolean, requestData: FilterListRequestData) {
        // Called before the request starts so the view is already loading while the call is in
        // flight.
        showLoading(pullToRefresh)

        requestExecutor.execute(
            apiService.getLanguages(userId),
            object : BaseLceResponseCallback<LanguagesEntity>(
                this, pullToRefresh
            ) {
                override fun onSuccess(result: LanguagesEntity) {
                    // Only success is handled here; the list keeps the server's order, one
                    // LanguageItem per language.
                    setData(result.languages.map {
                            LanguageItem(it)
                    })
                }
            })
    }
}
