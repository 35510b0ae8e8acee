/*
 * Loads appointment counts for the appointments category and decides whether to show tiles or open
 * one appointment type directly. loadData shows the loading state and sends the count request
 * through RequestExecutor. On success it first posts a sticky filter-visibility event on the
 * default EventBus. It then either builds VIDEO and PHONE tiles with their counts or opens the
 * tile of the only type present. The dependent-tile visibility check is overridden with an empty
 * body.
 */
package com.cyvarel.ngbt.android.app.library.category.appointments

import android.app.Application
import com.cyvarel.ngbt.android.app.events.media.AppointmentFiltersVisibilityEvent
import com.cyvarel.ngbt.android.app.library.category.base.BaseCategoryPresenter
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.api.ApiService
import com.cyvarel.ngbt.android.app.network.entity.media.AppointmentsCountEntity
import com.cyvarel.ngbt.android.app.network.response.BaseLceResponseCallback
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider
import com.cyvarel.ngbt.android.app.tiles.content.provider.category.AppointmentsTileContentProvider
import de.greenrobot.event.EventBus
import javax.inject.Inject

class AppointmentsCategoryPresenter @Inject constructor(
        application: Application,
        navigator: Navigator,
        preferenceProvider: PreferenceProvider,
        requestExecutor: RequestExecutor,
        apiService: ApiService,
        override val tileContentProvider: AppointmentsTileContentProvider
) : BaseCategoryPresenter(application, navigator, preferenceProvider, tileContentProvider, requestExecutor, apiService) {
    override fun loadData(pullToRefresh: Boolean) {
        // The same pullToRefresh flag is handed to the callback below together with this
        // presenter.
        showLoading(pullToRefresh)

        requestExecutor.execute(apiService.getMyAppointmentsCount(), object : BaseLceResponseCallback<AppointmentsCountEntity>(this, pullToRefresh) {
            override fun onSuccess(result: AppointmentsCountEntity) {
                handleAppointmentsCountResult(result)
            }
        })
    }

    private fun handleAppointmentsCountResult(entity: AppointmentsCountEntity) {
        // The event is posted before the branch, so subscribers get the filter visibility whether
        // tiles are shown or a tile is opened. Because it is sticky, a subscriber that registers
        // later still receives the last event.
        postAppointmentFiltersVisibilityEvent(entity)

        // Since && binds tighter than ||, tiles are built when both types exist or when neither
        // does. For example, hasPhone=true with hasVideo=false goes to the else branch and opens
        // PHONE, while both false builds the tiles.
        if (entity.hasPhoneAppointments && entity.hasVideoAppointments || !entity.hasPhoneAppointments && !entity.hasVideoAppointments) {
            // The keys must match the tile keys so that getTileItems can pair each tile with its
            // count.
            val keyCountMap = mapOf("VIDEO" to entity.videoAppointmentsCount, "PHONE" to entity.phoneAppointmentsCount)
            setData(getTileFactory().getTileItems(getTileKeys(), keyCountMap))
        } else {
            // At this point exactly one of the two flags is true, so exactly one branch runs.
            if (entity.hasVideoAppointments) {
                onTileClick("VIDEO", true)
            } else if (entity.hasPhoneAppointments) {
                onTileClick("PHONE", true)
            }
        }
    }

    private fun postAppointmentFiltersVisibilityEvent(entity: AppointmentsCountEntity) {
        val event = AppointmentFiltersVisibilityEvent(entity.isPhoneAppointmentsFilterVisible, entity.isVideoAppointmentsFilterVisible)
        EventBus.getDefault().postSticky(event)
    }

    /**
     * Check if dependent tiles should be visible
     */
    override fun checkMyAppointmentsVisible(tileKeys: List<String>) {
        // Do nothing
    }
}
