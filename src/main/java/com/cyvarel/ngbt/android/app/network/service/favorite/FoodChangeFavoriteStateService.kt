/*
 * Sends an add-favorite or remove-favorite request for one food and reports the outcome to an
 * optional view, with progress shown around the call. Both the success and the error path hide
 * progress first and then call onFavoriteStateChanged. They pass the entity and isRemoveFromList
 * through unchanged.
 */
package com.cyvarel.ngbt.android.app.network.service.favorite

import com.cyvarel.ngbt.android.app.extensions.EMPTY
import com.cyvarel.ngbt.android.app.network.api.ApiService
import com.cyvarel.ngbt.android.app.network.entity.AddToFavoriteBody
import com.cyvarel.ngbt.android.app.network.entity.BaseFoodEntity
import com.cyvarel.ngbt.android.app.network.entity.ResultEntity
import com.cyvarel.ngbt.android.app.network.response.ResponseCallback
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FoodChangeFavoriteStateService @Inject constructor(private val requestExecutor: RequestExecutor,
                                                         private val apiService: ApiService) {

    fun changeFoodFavoriteState(view: FoodChangeFavoriteStateView?,
                                isFavorite: Boolean,
                                entity: BaseFoodEntity,
                                isRemoveFromList: Boolean) {
        // With a null view the request is still sent, and only the UI calls are skipped.
        view?.showProgress()
        // isFavorite is the target state: true adds the food and false deletes it.
        val observable = if (isFavorite) {
            apiService.addFoodToFavorite(AddToFavoriteBody(entity.nutritionixFoodId, entity.foodId, entity.foodName))
        } else {
            // A null nutritionixFoodId becomes String.EMPTY for the delete call, while the add
            // body takes it as it is.
            apiService.deleteFromFavorite(entity.nutritionixFoodId ?: String.EMPTY, entity.foodId, entity.foodName)
        }
        requestExecutor.execute(observable, object : ResponseCallback<ResultEntity> {
            override fun onSuccess(response: ResultEntity) {
                view?.hideProgress()
                // The server's isSuccess flag decides the reported result, so a reply with
                // isSuccess false is reported as a failed change.
                view?.onFavoriteStateChanged(response.isSuccess, entity, isRemoveFromList)
            }

            override fun onError(throwable: Throwable) {
                view?.hideProgress()
                // Errors are reported as an unsuccessful change rather than passed on, so the view
                // gets the same callback on both paths.
                view?.onFavoriteStateChanged(false, entity, isRemoveFromList)
            }
        })
    }
}
