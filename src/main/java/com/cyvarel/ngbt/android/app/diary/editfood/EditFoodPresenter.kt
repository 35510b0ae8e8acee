/*
 * Sends an edit of a logged food through RequestExecutor and reports the outcome to EditFoodView.
 */
package com.cyvarel.ngbt.android.app.diary.editfood

import android.app.Application
import com.cyvarel.ngbt.android.app.base.presenter.BaseMvpPresenter
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.api.ApiService
import com.cyvarel.ngbt.android.app.network.entity.EditFoodEntry
import com.cyvarel.ngbt.android.app.network.entity.ResultEntity
import com.cyvarel.ngbt.android.app.network.response.ResponseCallback
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider
import javax.inject.Inject

class EditFoodPresenter @Inject constructor(
        application: Application,
        navigator: Navigator,
        preferenceProvider: PreferenceProvider,
        private val requestExecutor: RequestExecutor,
        private val apiService: ApiService
) : BaseMvpPresenter<EditFoodView>(application, navigator, preferenceProvider) {

    /**
     * Progress is shown before the request and hidden on both outcomes before the view is told.
     * The ResultEntity content is ignored, so any successful response counts as success, and a
     * null view gets no notice.
     */
    fun saveEditedFoodData(loggedFoodId: String, editFoodEntry: EditFoodEntry) {
        showProgress()
        requestExecutor.execute(apiService.editFoodEntry(loggedFoodId, editFoodEntry), object : ResponseCallback<ResultEntity> {
            override fun onSuccess(response: ResultEntity) {
                hideProgress()
                view?.editFoodSuccess()
            }

            override fun onError(throwable: Throwable) {
                hideProgress()
                view?.editFoodFailed()
            }
        })
    }

}
