/*
 * Fetches the instruction video overview and hands it to the shared video player logic.
 * loadVideoInstructionOverview shows the loading state, then runs the API call through the
 * inherited request executor. On success it passes the VideoLibEntity to the parent's
 * preparePlayerEntity.
 */
package com.cyvarel.ngbt.android.app.instruction

import android.app.Application
import com.cyvarel.ngbt.android.app.library.video.player.VideoPlayerPresenter
import com.cyvarel.ngbt.android.app.library.video.player.statistics.StatisticsManagersProvider
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.api.ApiService
import com.cyvarel.ngbt.android.app.network.entity.media.VideoLibEntity
import com.cyvarel.ngbt.android.app.network.response.BaseLceResponseCallback
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider
import com.cyvarel.ngbt.android.app.utils.MediaLibraryDefaultPreviewUtil
import javax.inject.Inject

class VideoInstructionPresenter @Inject constructor(
    application: Application,
    navigator: Navigator,
    preferenceProvider: PreferenceProvider,
    statisticsManagersProvider: StatisticsManagersProvider,
    defaultPreviewUtil: MediaLibraryDefaultPreviewUtil,
    requestExecutor: RequestExecutor,
    apiService: ApiService
) : VideoPlayerPresenter(application, navigator, preferenceProvider, statisticsManagersProvider, defaultPreviewUtil,
    requestExecutor, apiService) {

    public fun loadVideoInstructionOverview() {
        // The loading state is set before the request starts, so the view is already loading when
        // any callback arrives.
        this.showLoading(pullToRefresh = false)
        this.requestExecutor.execute(apiService.getOverViewVideoInstructions(), object :
            BaseLceResponseCallback<VideoLibEntity>(this) {
            // Only success is overridden here; other outcomes are left to BaseLceResponseCallback,
            // which is given this presenter.
            override fun onSuccess(result: VideoLibEntity) {
                this@VideoInstructionPresenter.preparePlayerEntity(result)
            }
        })
    }
}
