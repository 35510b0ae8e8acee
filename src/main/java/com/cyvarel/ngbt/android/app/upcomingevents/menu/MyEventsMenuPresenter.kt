/*
 * Loads the data for the events menu and turns it into counter tiles. loadData shows loading and
 * sends three API requests zipped into one. A successful result is wrapped in
 * MyEventsResponseData. The package appointment availability is then stored on the user in
 * preferences, and the tiles are built with the upcoming appointment count. Tile clicks are routed
 * back to the view by key.
 */
package com.cyvarel.ngbt.android.app.upcomingevents.menu

import android.app.Application
import com.cyvarel.ngbt.android.app.base.menu.TiledMenuPresenter
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.api.ApiService
import com.cyvarel.ngbt.android.app.network.response.BaseLceResponseCallback
import com.cyvarel.ngbt.android.app.network.response.data.MyEventsResponseData
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider
import com.cyvarel.ngbt.android.app.tiles.content.provider.menu.MenuTileContentProvider
import com.cyvarel.ngbt.android.app.tiles.factory.CounterTileFactory
import com.cyvarel.ngbt.android.app.tiles.model.item.CounterTileItem
import com.cyvarel.ngbt.android.app.utils.rxjava.ZipRequestsUtils
import javax.inject.Inject

class MyEventsMenuPresenter @Inject
constructor(
        application: Application,
        navigator: Navigator,
        preferenceProvider: PreferenceProvider,
        tileContentProvider: MenuTileContentProvider,
        private val requestExecutor: RequestExecutor,
        private val apiService: ApiService
) : TiledMenuPresenter<CounterTileItem, MyEventsMenuView>(application, navigator, preferenceProvider, tileContentProvider) {

    override fun getTileFactory(): CounterTileFactory<CounterTileItem> =
        CounterTileFactory(context, tileContentProvider, getTileColorSequence())

    // A new list is built on each call, so the removal never affects a shared list. With group
    // classes unavailable, only the SCHEDULED_EVENTS tile remains.
    override fun getTileKeys(): List<String> =
            mutableListOf(
                    "SCHEDULED_EVENTS",
                    "AVAILABLE_EVENTS"
            ).apply {
                if(!preferenceProvider.user.isGroupClassAvailable) remove("AVAILABLE_EVENTS")
            }

    override fun loadData(pullToRefresh: Boolean) {
        showLoading(pullToRefresh)
        sendDataRequests(pullToRefresh)
    }

    private fun sendDataRequests(pullToRefresh: Boolean) {
        // The three requests are zipped so the callback fires once with a single List<Any>, which
        // MyEventsResponseData takes apart. Only success is handled here; the callback base class
        // receives the presenter and the refresh flag.
        requestExecutor.executeZip(
                ZipRequestsUtils.zipSingleRequests(
                        apiService.getPatientPackage(),
                        apiService.getPatientDetails(),
                        apiService.getAdditionalPatientPackage(false)
                ),
                object : BaseLceResponseCallback<List<Any>>(this, pullToRefresh) {
                    override fun onSuccess(result: List<Any>) {
                        onDataReceived(MyEventsResponseData(result))
                    }
                })
    }

    // Preferences are updated before the tiles are built. A missing patient entity gives a count
    // of 0 rather than failing.
    internal fun onDataReceived(data: MyEventsResponseData) {
        preferenceProvider.user.setPackageAppointmentsAvailability(data.appointmentEntities)
        generateTileMenu(data.patientEntity?.upcomingAppointmentsCount ?: 0)
    }

    private fun generateTileMenu(eventsCount: Int) {
        // Only SCHEDULED_EVENTS gets a count; for example, 3 upcoming appointments give
        // {"SCHEDULED_EVENTS": 3}, and the AVAILABLE_EVENTS tile has no entry in the map.
        with(mapOf("SCHEDULED_EVENTS" to eventsCount)) {
            setData(getTileFactory().getTileItems(getTileKeys(), this))
        }
    }

    override fun onTileClick(tileKey: String) {
        // Unknown keys are ignored, and nothing happens while no view is attached.
        when(tileKey) {
            "SCHEDULED_EVENTS" -> view?.openScheduledEvents()
            "AVAILABLE_EVENTS" -> view?.openAvailableEvents()
        }
    }

}
