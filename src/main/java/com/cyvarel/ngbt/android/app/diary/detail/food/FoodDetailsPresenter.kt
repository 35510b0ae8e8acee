/*
 * Drives the food details screen by loading a logged food entry, deleting it, replacing its photo
 * and opening a photo, with each request built by ApiService and run by RequestExecutor. Delete
 * and photo update show progress first and must hide it on every exit path. The view is read when
 * a callback fires and may be null, in which case no notice is given.
 */
package com.cyvarel.ngbt.android.app.diary.detail.food

import android.app.Application
import android.net.Uri
import com.cyvarel.ngbt.android.app.base.presenter.BaseLcePresenter
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.api.ApiService
import com.cyvarel.ngbt.android.app.network.entity.FoodEntry
import com.cyvarel.ngbt.android.app.network.entity.LoggedFoodEntry
import com.cyvarel.ngbt.android.app.network.entity.ResultEntity
import com.cyvarel.ngbt.android.app.network.response.BaseLceResponseCallback
import com.cyvarel.ngbt.android.app.network.response.ResponseCallback
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor
import com.cyvarel.ngbt.android.app.network.service.photo.OpenPhotoService
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider
import com.cyvarel.ngbt.android.app.utils.RequestBodyUtils
import com.cyvarel.ngbt.android.app.utils.json.mapper.JsonMapper
import com.cyvarel.ngbt.android.app.utils.json.mapper.JsonMapperException
import javax.inject.Inject
import okhttp3.MultipartBody
import okhttp3.RequestBody

class FoodDetailsPresenter @Inject constructor(
        application: Application,
        navigator: Navigator,
        preferenceProvider: PreferenceProvider,
        private val jsonMapper: JsonMapper,
        private val openPhotoService: OpenPhotoService,
        private val requestExecutor: RequestExecutor,
        private val apiService: ApiService
) : BaseLcePresenter<FoodFragmentView>(application, navigator, preferenceProvider) {

    /**
     * The shared BaseLceResponseCallback, bound to this presenter, handles the result instead of
     * an inline callback.
     */
    fun loadFoodDetails(loggedFoodId: String) {
        showLoading(false)
        requestExecutor.execute(apiService.getLoggedFoodEntryByLoggedFoodId(loggedFoodId), BaseLceResponseCallback(this))
    }

    /**
     * Progress is hidden on both outcomes before the view is told, and the ResultEntity body is
     * never inspected.
     */
    fun deleteLoggedFood(loggedFoodId: String) {
        showProgress()
        requestExecutor.execute(apiService.deleteFoodEntry(loggedFoodId), object : ResponseCallback<ResultEntity> {
            override fun onSuccess(response: ResultEntity) {
                hideProgress()
                view?.loggedFoodDeleted()
            }

            override fun onError(throwable: Throwable) {
                hideProgress()
                view?.loggedFoodDeleteFailed()
            }
        })
    }

    /**
     * Builds a photo part and a JSON part for the food entry, then sends both in one edit request.
     */
    fun updatePhoto(entity: LoggedFoodEntry, fileUri: Uri) {
        showProgress()

        val photoBodyPart: MultipartBody.Part = RequestBodyUtils.createFoodPhotoMultipartBodyPart(context, fileUri)
        val foodEntryJson: RequestBody
        // Serialization can throw JsonMapperException, so the catch hides the progress shown above
        // and returns before any request is sent.
        try {
            foodEntryJson = RequestBodyUtils.createObjectRequestBody(jsonMapper, entity.foodEntry)
        } catch (exception: JsonMapperException) {
            hideProgress()
            view?.showError(exception, true)
            return
        }

        requestExecutor.execute(apiService.editCustomFoodEntry(photoBodyPart, foodEntryJson), object : BaseLceResponseCallback<FoodEntry>(this, false, true) {
            override fun onSuccess(result: FoodEntry) {
                hideProgress()
                // The entry is updated in place with the server's FoodEntry and shown again
                // through setData. Errors go to BaseLceResponseCallback because only onSuccess is
                // overridden here.
                entity.foodEntry = result
                setData(entity)
            }
        })
    }

    fun openPhoto(photoUri: Uri) {
        // The view may be null here and is passed as the OpenPhotoCallback, since FoodFragmentView
        // extends that interface.
        openPhotoService.openPhoto(photoUri, view)
    }

}
