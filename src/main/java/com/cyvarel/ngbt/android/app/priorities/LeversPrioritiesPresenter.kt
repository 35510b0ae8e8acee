/*
 * Loads the lever list from the API as LeverPriorityModel items and sends the user's chosen
 * primary levers back. loadData shows the loading state and relies on BaseLceResponseCallback for
 * the loading and error side. updatePrimaryLevers shows progress and posts the checked lever
 * types. On failure it hides progress, tells the view, and reloads the list so it shows the
 * server's state again.
 */
package com.cyvarel.ngbt.android.app.priorities

import android.app.Application
import com.cyvarel.ngbt.android.app.base.presenter.BaseLcePresenter
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.api.ApiService
import com.cyvarel.ngbt.android.app.network.entity.ResultEntity
import com.cyvarel.ngbt.android.app.network.entity.levers.LeverEntity
import com.cyvarel.ngbt.android.app.network.response.BaseLceResponseCallback
import com.cyvarel.ngbt.android.app.network.response.ResponseCallback
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider
import com.cyvarel.ngbt.android.app.priorities.model.LeverPriorityModel
import javax.inject.Inject

/*****
 * Presenter for the LeversPriorities Screen. It talks to the view only through the LeversPrioritiesView interface.
 */

class LeversPrioritiesPresenter @Inject constructor(application: Application, navigator: Navigator,
                                                    preferenceProvider: PreferenceProvider,
                                                    private val requestExecutor: RequestExecutor,
                                                    private val apiService: ApiService) : BaseLcePresenter<LeversPrioritiesView>(application, navigator, preferenceProvider) {

    fun loadData(pullToRefresh: Boolean) {
        showLoading(pullToRefresh)

        requestExecutor.execute(apiService.getLevers(), object : BaseLceResponseCallback<List<LeverEntity>>(this, pullToRefresh) {
            override fun onSuccess(result: List<LeverEntity>) {
                // Levers are sorted by defaultOrder, and any lever without a type is dropped. For
                // example, with orders 2, 1 and 3 where the order-3 lever has no type, the result
                // is the order-1 lever followed by the order-2 lever.
                val leverPriorities = result.sortedBy { it.defaultOrder }
                        .mapNotNull { it.type?.let { leverType -> LeverPriorityModel(leverType, it.isPrimary) } }

                setData(leverPriorities)
            }
        })
    }

    fun updatePrimaryLevers(items: List<LeverPriorityModel>) {
        showProgress()

        // Only checked items are sent, as their lever types in list order. If none are checked, an
        // empty list is sent.
        val primaryLevers = items.filter { it.isChecked.get() }.map { it.leverType }
        val requestCall = apiService.updatePrimaryLevers(primaryLevers)

        requestExecutor.execute(requestCall, object : ResponseCallback<ResultEntity> {
            override fun onSuccess(response: ResultEntity) {
                // Success only ends the progress, since the local list already matches what was
                // sent.
                hideProgress()
            }

            override fun onError(throwable: Throwable?) {
                hideProgress()
                view?.showUpdatePrimaryLeversError()
                // Reloading with pullToRefresh true replaces the items with the server's isPrimary
                // values, so the checkboxes no longer show the change that failed.
                loadData(true)
            }
        })
    }
}
