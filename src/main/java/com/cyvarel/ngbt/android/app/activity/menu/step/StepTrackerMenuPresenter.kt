/*
 * Drives the step tracker menu: it lists the tile keys and sends clicks on the Fitbit tile through
 * a link flow in FitBitService. Other tiles use the default handling. The link flow shows
 * progress, then ends in one of three outcomes, and each of them hides the progress again. The
 * outcomes are: navigate to the Fitbit tile, ask the view to open an authorization URL, or show a
 * short error.
 */
package com.cyvarel.ngbt.android.app.activity.menu.step

import android.app.Application
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.menu.TiledMenuPresenter
import com.cyvarel.ngbt.android.app.extensions.getStringList
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.service.fitbit.FitBitService
import com.cyvarel.ngbt.android.app.network.service.fitbit.FitBitServiceListener
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider
import com.cyvarel.ngbt.android.app.tiles.content.provider.menu.MenuTileContentProvider
import com.cyvarel.ngbt.android.app.tiles.model.item.TileItem
import javax.inject.Inject

class StepTrackerMenuPresenter @Inject constructor(
    application: Application,
    navigator: Navigator,
    preferenceProvider: PreferenceProvider,
    tileContentProvider: MenuTileContentProvider,
    private val fitBitService: FitBitService
) : TiledMenuPresenter<TileItem, StepTrackerMenuView>(
    application,
    navigator,
    preferenceProvider,
    tileContentProvider
) {

    /**
     * The tile order and set come from a string array resource, so changing that array changes the
     * menu without code edits here.
     */
    override fun getTileKeys(): List<String> = context.getStringList(R.array.step_tracker_tile_keys)

    /**
     * The "MY_FITBIT" tile is intercepted because it needs a live Fitbit connection first. Every
     * other key falls back to the base presenter.
     */
    override fun onTileClick(tileKey: String) {
        when(tileKey) {
            "MY_FITBIT" -> linkFitbit()
            else -> super.onTileClick(tileKey)
        }
    }

    /**
     * The default false is used from a tile click. The fragment calls this with true once
     * authorization has finished.
     */
    fun linkFitbit(isLinkStatistics: Boolean = false) {
        showProgress()
        fitBitService.linkFitBit(isLinkStatistics, object : FitBitServiceListener {
            override fun onFitbitConnected() {
                hideProgress()
                // The view is null if it has detached while the request was running. In that case
                // the result is dropped.
                view?.tileNavigate("MY_FITBIT", navigator)
            }

            // Not being connected is expected rather than an error. The view opens this URL, and
            // its completion callback calls linkFitbit(true).
            override fun onFitbitNotConnected(authorizationUrl: String) {
                hideProgress()
                view?.authorizeFitBit(authorizationUrl)
            }

            override fun onError(throwable: Throwable) {
                hideProgress()
                view?.showLightError(R.string.fitbit_link_process_failed)
            }
        })
    }

}
