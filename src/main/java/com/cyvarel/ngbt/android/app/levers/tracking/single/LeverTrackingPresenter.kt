/*
 * Drives the single lever tracking screen. It loads a lever for a given day into the LCE view,
 * fetches library media tags for mood and stress, and fetches a meal planner image link. Lever
 * loads go through a stored Disposable, so a new load cancels the previous one; the tag and image
 * requests are not tracked this way. Because reloadData calls loadData, a failed answer update in
 * the base presenter re-fetches the whole lever with the loading state shown.
 */
package com.cyvarel.ngbt.android.app.levers.tracking.single

import android.app.Application

import com.cyvarel.ngbt.android.app.levers.tracking.base.BaseLeverTrackingPresenter
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.api.ApiService
import com.cyvarel.ngbt.android.app.network.entity.levers.LeverType
import com.cyvarel.ngbt.android.app.network.entity.media.MediaTagsEntity
import com.cyvarel.ngbt.android.app.network.entity.media.MediaType
import com.cyvarel.ngbt.android.app.network.response.BaseLceResponseCallback
import com.cyvarel.ngbt.android.app.network.response.ResponseCallback
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider
import com.cyvarel.ngbt.android.app.utils.LogUtils
import com.cyvarel.ngbt.android.app.utils.date.DateUtils

import io.reactivex.disposables.Disposable

import java.util.Calendar

import javax.inject.Inject

class LeverTrackingPresenter
@Inject constructor(application: Application,
                          navigator: Navigator,
                          preferenceProvider: PreferenceProvider,
                          requestExecutor: RequestExecutor,
                          apiService: ApiService)
    : BaseLeverTrackingPresenter<LeverTrackingView>(application, navigator, preferenceProvider, requestExecutor, apiService) {

    // Holds only the most recent lever request; loadData disposes it before starting another, so
    // at most one lever request is kept open at a time.
    private var disposable: Disposable? = null

    fun loadData(leverType: LeverType, date: Calendar) {
        showLoading(pullToRefresh = false)
        val dateFormatted = DateUtils.getDayDateFormat().format(date.time)
        disposable?.dispose()
        disposable = requestExecutor.execute(apiService.getLever(leverType, dateFormatted),
                BaseLceResponseCallback(this)
        )
    }

    // Both tag lookups report their result under MediaType.LIFESTYLE and share the same error
    // message; they differ only in the endpoint called.
    fun getLibraryMoodTag() {
        showProgress()
        requestExecutor
                .execute(apiService.getMoodTag(), object : ResponseCallback<MediaTagsEntity> {
                    override fun onSuccess(response: MediaTagsEntity) {
                        hideProgress()
                        view?.onLibraryTagFounded(MediaType.LIFESTYLE, response)
                    }

                    override fun onError(throwable: Throwable?) {
                        hideProgress()
                        view?.showLibraryTagSearchError()
                    }
                })
    }

    fun getLibraryStressTag() {
        showProgress()
        requestExecutor
                .execute(apiService.getStressTag(), object : ResponseCallback<MediaTagsEntity> {
                    override fun onSuccess(response: MediaTagsEntity) {
                        hideProgress()
                        view?.onLibraryTagFounded(MediaType.LIFESTYLE , response)
                    }

                    override fun onError(throwable: Throwable?) {
                        hideProgress()
                        view?.showLibraryTagSearchError()
                    }
                })
    }

    // Unlike the tag lookups, this shows no progress and does not call the view on failure; the
    // error is only logged.
    fun loadTodayMealPlannerImage() {
        requestExecutor
                .execute(apiService.getMealPlannerImageLink(), object : ResponseCallback<String> {
                    override fun onSuccess(response: String) {
                        this@LeverTrackingPresenter.view?.setTodayMealPlannerImage(response)
                    }

                    override fun onError(throwable: Throwable?) {
                        LogUtils.printStackTrace(throwable)
                    }
                })
    }

    // Rebuilds the screen through the same path as the first load, including cancelling any lever
    // request still in flight.
    override fun reloadData(leverType: LeverType, date: Calendar) {
        loadData(leverType, date)
    }
}
