/*
 * Saves a user's custom food entry to the server and reports the outcome to the attached view. The
 * entry is turned into a JSON request body and sent with a photo multipart part through the
 * request executor. Progress is shown first and hidden on each exit path: a serialization failure,
 * a successful response or an error. View calls use safe calls, so a detached view receives
 * nothing.
 */
package com.cyvarel.ngbt.android.app.diary.nutritionfacts.general

import android.app.Application

import com.cyvarel.ngbt.android.app.base.presenter.BaseMvpPresenter
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.api.ApiService
import com.cyvarel.ngbt.android.app.network.entity.FoodEntry
import com.cyvarel.ngbt.android.app.network.response.ResponseCallback
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider
import com.cyvarel.ngbt.android.app.utils.RequestBodyUtils
import com.cyvarel.ngbt.android.app.utils.json.mapper.JsonMapper
import com.cyvarel.ngbt.android.app.utils.json.mapper.JsonMapperException

import javax.inject.Inject

class GeneralNutritionFactsPresenter
@Inject constructor(
    application: Application,
    navigator: Navigator,
    preferenceProvider: PreferenceProvider,
    private val jsonMapper: JsonMapper,
    private val requestExecutor: RequestExecutor,
    private val apiService: ApiService
) : BaseMvpPresenter<GeneralNutritionFactsView>(application, navigator, preferenceProvider) {

    fun saveCustomFoodData(foodEntry: FoodEntry) {
        showProgress()
        // No photo is supplied here; the part is built from null.
        val photoMultipartBody = RequestBodyUtils.createFoodPhotoMultipartBodyPart(context, null)
        val customFoodRequestBody = try {
            RequestBodyUtils.createObjectRequestBody(jsonMapper, foodEntry)
        } catch (e: JsonMapperException) {
            // This path returns before any request is sent, so progress must be hidden here or it
            // would stay visible.
            hideProgress()
            view?.saveCustomFoodFailed()
            return
        }

        requestExecutor.execute(
            apiService.editCustomFoodEntry(photoMultipartBody, customFoodRequestBody),
            object : ResponseCallback<FoodEntry> {
                // The returned FoodEntry is ignored; success only notifies the view.
                override fun onSuccess(response: FoodEntry) {
                    hideProgress()
                    view?.saveCustomFoodSuccess()
                }

                override fun onError(throwable: Throwable) {
                    hideProgress()
                    view?.saveCustomFoodFailed()
                }
            }
        )
    }

}
