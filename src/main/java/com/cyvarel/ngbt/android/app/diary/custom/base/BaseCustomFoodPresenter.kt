/*
 * Saves a custom food by building a photo part and a JSON body, sending them through an API call
 * the subclass supplies, and reporting the outcome to the attached view. It also hands photo-open
 * requests to the photo service. Subclasses pass the endpoint as a lambda to saveCustomFood.
 * Progress is shown before any work starts and hidden on each way out: a serialization failure, a
 * successful response, or an error.
 */
package com.cyvarel.ngbt.android.app.diary.custom.base

import android.app.Application
import android.net.Uri

import com.cyvarel.ngbt.android.app.base.presenter.BaseMvpPresenter
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.api.ApiService
import com.cyvarel.ngbt.android.app.network.entity.FoodEntry
import com.cyvarel.ngbt.android.app.network.response.ResponseCallback
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor
import com.cyvarel.ngbt.android.app.network.service.photo.OpenPhotoCallback
import com.cyvarel.ngbt.android.app.network.service.photo.OpenPhotoService
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider
import com.cyvarel.ngbt.android.app.utils.RequestBodyUtils
import com.cyvarel.ngbt.android.app.utils.json.mapper.JsonMapper
import com.cyvarel.ngbt.android.app.utils.json.mapper.JsonMapperException

import io.reactivex.Single

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Response

abstract class BaseCustomFoodPresenter<V : BaseCustomFoodView>
constructor(application: Application,
            navigator: Navigator,
            preferenceProvider: PreferenceProvider,
            private val jsonMapper: JsonMapper,
            private val openPhotoService: OpenPhotoService,
            private val requestExecutor: RequestExecutor,
            protected val apiService: ApiService) : BaseMvpPresenter<V>(application, navigator, preferenceProvider) {

    /**
     * The attached view must implement OpenPhotoCallback, because this cast is a plain as and is
     * not guarded.
     */
    fun openPhoto(photoUri: Uri?) {
        openPhotoService.openPhoto(photoUri, view as OpenPhotoCallback)
    }

    /**
     * apiMethod gets the photo part and the JSON body and returns the request. It is called only
     * after both are built, so when serialization fails, no request is made.
     */
    protected fun saveCustomFood(foodEntry: FoodEntry, customFoodPhotoUri: Uri?, apiMethod: (MultipartBody.Part, RequestBody) -> Single<Response<FoodEntry>>) {
        showProgress()
        // Without a photo the part is still built, from a null uri.
        val photo = RequestBodyUtils.createFoodPhotoMultipartBodyPart(context, customFoodPhotoUri)
        // Declared outside the try so it is definitely assigned once the catch branch has
        // returned.
        val foodData: RequestBody
        try {
            foodData = RequestBodyUtils.createObjectRequestBody(jsonMapper, foodEntry)
        } catch (jsonException: JsonMapperException) {
            // Hidden here as well, because this path returns before any request would hide the
            // progress indicator.
            hideProgress()
            (view as? BaseCustomFoodView)?.saveFailed()
            return
        }
        // Each callback uses a safe cast, so the view is not notified if it is detached or does
        // not implement BaseCustomFoodView.
        requestExecutor.execute(apiMethod(photo, foodData), object : ResponseCallback<FoodEntry> {
            override fun onSuccess(response: FoodEntry) {
                hideProgress()
                (view as? BaseCustomFoodView)?.saveSuccessful(response)
            }

            override fun onError(throwable: Throwable) {
                hideProgress()
                (view as? BaseCustomFoodView)?.saveFailed()
            }
        })
    }
}
