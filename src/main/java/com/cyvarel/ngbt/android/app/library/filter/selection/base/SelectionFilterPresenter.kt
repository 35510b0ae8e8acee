/*
 * Asks the server how many media items match the current filter selection and passes that count to
 * the attached view. Each call to getResultsToView first disposes any request still in flight, so
 * only the latest selection's count can reach the view. When the view reports its filter as clear,
 * no request is made and the view receives -1 directly.
 */
package com.cyvarel.ngbt.android.app.library.filter.selection.base

import android.app.Application

import com.cyvarel.ngbt.android.app.base.presenter.BaseMvpPresenter
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.api.ApiService
import com.cyvarel.ngbt.android.app.network.entity.requestModel.media.MediaLibraryRequestData
import com.cyvarel.ngbt.android.app.network.response.ResponseCallback
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider
import com.cyvarel.ngbt.android.app.utils.MediaLibraryUtils

import io.reactivex.disposables.Disposable

import javax.inject.Inject

class SelectionFilterPresenter @Inject constructor(
        application: Application,
        navigator: Navigator,
        preferenceProvider: PreferenceProvider,
        private val requestExecutor: RequestExecutor,
        private val apiService: ApiService) : BaseMvpPresenter<SelectionFilterView>(application, navigator, preferenceProvider) {

    /**
     * Handle of the in-flight count request, replaced by each new request and disposed by
     * cancelRequest.
     */
    private var disposable: Disposable? = null

    /**
     * Read anew on every access, so each request carries the search query current at call time.
     */
    private val searchQuery: String
        get() = MediaLibraryUtils.getSearchQueryEvent()

    fun getResultsToView(requestData: MediaLibraryRequestData) {
        if (view?.isFilterClear == true) {
            cancelRequest()
            view?.setResultsToView(RESULTS_FOR_CLEAR_FILTER)
        } else {
            cancelRequest()
            // mediaType must be set: a null value throws before any request is sent. Null phase,
            // level, individual and duration lists go out as empty lists, while the other fields
            // pass through unchanged.
            disposable = requestExecutor.execute(apiService.getClientMediaCount(requestData.mediaType!!,
                    requestData.folderId,
                    searchQuery,
                    requestData.languages,
                    requestData.phaseTypes.orEmpty(),
                    requestData.levelTypes.orEmpty(),
                    requestData.individualTypes.orEmpty(),
                    requestData.focuses,
                    requestData.meals,
                    requestData.visualTags,
                    requestData.durationTypes.orEmpty(),
                    requestData.recipeFolders), object : ResponseCallback<Int> {
                // Errors are dropped here, so the view keeps whatever count it last received.
                override fun onError(throwable: Throwable) {}

                override fun onSuccess(response: Int) {
                    view?.setResultsToView(response)
                }
            })
        }
    }

    /**
     * Does nothing when no request has been started yet.
     */
    fun cancelRequest() {
        disposable?.dispose()
    }

    fun hasAdditionalLanguages(): Boolean {
        return preferenceProvider.patientSettings.hasAdditionalLanguages()
    }

    companion object {
        private const val RESULTS_FOR_CLEAR_FILTER = -1
    }
}
