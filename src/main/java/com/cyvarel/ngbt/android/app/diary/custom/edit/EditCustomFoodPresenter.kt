/*
 * Sends an edited custom food to the server by reusing the base presenter's save flow.
 * editCustomFood passes the entry and the optional photo URI to saveCustomFood, together with a
 * lambda that calls editCustomFoodEntry with the prepared part and body.
 */
package com.cyvarel.ngbt.android.app.diary.custom.edit

import android.app.Application
import android.net.Uri

import com.cyvarel.ngbt.android.app.diary.custom.base.BaseCustomFoodPresenter
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.api.ApiService
import com.cyvarel.ngbt.android.app.network.entity.FoodEntry
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor
import com.cyvarel.ngbt.android.app.network.service.photo.OpenPhotoService
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider
import com.cyvarel.ngbt.android.app.utils.json.mapper.JsonMapper

import javax.inject.Inject

class EditCustomFoodPresenter @Inject constructor(
    application: Application,
    navigator: Navigator,
    preferenceProvider: PreferenceProvider,
    jsonMapper: JsonMapper,
    openPhotoService: OpenPhotoService,
    requestExecutor: RequestExecutor,
    apiService: ApiService
) : BaseCustomFoodPresenter<EditCustomFoodView>(application, navigator, preferenceProvider, jsonMapper,
    openPhotoService, requestExecutor, apiService) {

    fun editCustomFood(editedFoodEntry: FoodEntry, customFoodPhotoUri: Uri?) {
        // The base class builds the part and body from the entry and URI; this lambda only picks
        // the API call that receives them.
        saveCustomFood(editedFoodEntry, customFoodPhotoUri) { part, body ->
            apiService.editCustomFoodEntry(part, body)
        }
    }
}
