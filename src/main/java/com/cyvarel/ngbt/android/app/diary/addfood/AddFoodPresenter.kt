/*
 * Carries out the network work for AddFoodFragment. saveFoodData shows progress, sends the
 * add-food body through RequestExecutor and, in either callback, hides progress before reporting
 * success or failure to the view. Favorite toggles are handed to FoodChangeFavoriteStateService
 * together with the current view, which receives the outcome through its
 * FoodChangeFavoriteStateView callbacks.
 */
package com.cyvarel.ngbt.android.app.diary.addfood

import android.app.Application
import com.cyvarel.ngbt.android.app.base.presenter.BaseMvpPresenter
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.api.ApiService
import com.cyvarel.ngbt.android.app.network.entity.AddFoodBody
import com.cyvarel.ngbt.android.app.network.entity.BaseFoodEntity
import com.cyvarel.ngbt.android.app.network.entity.ResultEntity
import com.cyvarel.ngbt.android.app.network.response.ResponseCallback
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor
import com.cyvarel.ngbt.android.app.network.service.favorite.FoodChangeFavoriteStateService
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider
import javax.inject.Inject

class AddFoodPresenter @Inject
constructor(
    application: Application,
    navigator: Navigator,
    preferenceProvider: PreferenceProvider,
    private val changeFavoriteStateService: FoodChangeFavoriteStateService,
    private val requestExecutor: RequestExecutor,
    private val apiService: ApiService
) : BaseMvpPresenter<AddFoodView>(application, navigator, preferenceProvider) {

    fun saveFoodData(addFoodBody: AddFoodBody) {
        showProgress()

        requestExecutor.execute(apiService.addFoodToEating(addFoodBody), object : ResponseCallback<ResultEntity> {

            override fun onSuccess(response: ResultEntity) {
                hideProgress()
                // The view may have detached before the response arrives; the safe call then skips
                // the update while progress is still hidden.
                view?.addFoodSuccess()
            }

            override fun onError(throwable: Throwable) {
                hideProgress()
                view?.addFoodFailed()
            }
        })
    }

    fun changeFoodFavoriteState(isFavorite: Boolean, entity: BaseFoodEntity, isRemoveFromList: Boolean) {
        // The view, possibly null, is passed to the service so it can report back through
        // onFavoriteStateChanged.
        changeFavoriteStateService.changeFoodFavoriteState(view, isFavorite, entity, isRemoveFromList)
    }
}
