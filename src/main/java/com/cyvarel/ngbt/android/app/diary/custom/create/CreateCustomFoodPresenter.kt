/*
 * Presenter for creating a custom food. It holds no state of its own and only binds the shared
 * save flow to the add-new-custom-food endpoint.
 */
package com.cyvarel.ngbt.android.app.diary.custom.create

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

class CreateCustomFoodPresenter @Inject
constructor(application: Application,
            navigator: Navigator,
            preferenceProvider: PreferenceProvider,
            jsonMapper: JsonMapper,
            openPhotoService: OpenPhotoService,
            requestExecutor: RequestExecutor,
            apiService: ApiService
) : BaseCustomFoodPresenter<CreateCustomFoodView>(application, navigator, preferenceProvider, jsonMapper, openPhotoService, requestExecutor, apiService) {

    // Progress handling, serialization and view callbacks all come from saveCustomFood. The lambda
    // is called there with the built photo part and JSON body, and it produces the request that is
    // handed to the executor.
    fun createCustomFood(editedFoodEntry: FoodEntry, customFoodPhotoUri: Uri?) {
        saveCustomFood(editedFoodEntry, customFoodPhotoUri) { photo, foodData -> apiService.addNewCustomFood(photo, foodData) }
    }
}
