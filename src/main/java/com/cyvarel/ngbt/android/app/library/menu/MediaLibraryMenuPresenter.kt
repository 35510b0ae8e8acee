/*
 * Builds the media library menu's tile list and fetches the appointment count shown on one of its
 * tiles. getTileKeys starts from a string-array resource and drops tiles according to user and
 * patient preferences. The counter tile factory then turns those keys into tiles.
 * getAppointmentsCount sends an API request through RequestExecutor and passes the total to the
 * attached view.
 */
package com.cyvarel.ngbt.android.app.library.menu

import android.app.Application
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.menu.TiledMenuPresenter
import com.cyvarel.ngbt.android.app.extensions.getStringList
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.api.ApiService
import com.cyvarel.ngbt.android.app.network.entity.Gender
import com.cyvarel.ngbt.android.app.network.entity.media.AppointmentsCountEntity
import com.cyvarel.ngbt.android.app.network.response.ResponseCallback
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider
import com.cyvarel.ngbt.android.app.tiles.content.provider.menu.MenuTileContentProvider
import com.cyvarel.ngbt.android.app.tiles.factory.CounterTileFactory
import com.cyvarel.ngbt.android.app.tiles.model.item.CounterTileItem
import javax.inject.Inject

class MediaLibraryMenuPresenter @Inject constructor(
    application: Application,
    navigator: Navigator,
    preferenceProvider: PreferenceProvider,
    tileContentProvider: MenuTileContentProvider,
    private val requestExecutor: RequestExecutor,
    private val apiService: ApiService
) : TiledMenuPresenter<CounterTileItem, MediaLibraryMenuView>(
    application,
    navigator,
    preferenceProvider,
    tileContentProvider
) {
    override fun getTileFactory(): CounterTileFactory<CounterTileItem> =
        CounterTileFactory(context, tileContentProvider, getTileColorSequence())

    override fun getTileKeys(): List<String> =
        context.getStringList(R.array.media_library_tile_keys).toMutableList().apply {
            // When the user preference hides My Appointments, its tile is removed no matter what
            // the patient data says.
            if (!preferenceProvider.user.isMediaLibraryMyAppointmentsVisible) {
                remove("MY_APPOINTMENTS")
            }

            with(preferenceProvider.patient.entity) {
                // OVULATION is removed if either gender or preferredGender is MALE. If the patient
                // entity is null, both checks are false and the tile stays.
                if (this?.gender == Gender.MALE || this?.preferredGender == Gender.MALE) {
                    remove("OVULATION")
                }
            }
        }

    fun getAppointmentsCount() {
        requestExecutor.execute(apiService.getMyAppointmentsCount(),
            object : ResponseCallback<AppointmentsCountEntity> {
                override fun onSuccess(response: AppointmentsCountEntity) {
                    // If no view is attached when the response arrives, the count is dropped.
                    view?.run {
                        updateAppointmentsCounter(response.getTotalAppointmentsCount())
                    }
                }

                // Errors are ignored, so the counter keeps whatever value it showed before.
                override fun onError(throwable: Throwable?) {}
            })
    }
}
