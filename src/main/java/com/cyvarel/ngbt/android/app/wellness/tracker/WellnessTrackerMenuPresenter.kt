/*
 * Supplies the wellness tracker menu's tile keys from a string array resource and intercepts tile
 * clicks. A MY_ZONE click, while patient settings say Myzone is not linked, asks the view to start
 * linking. All other clicks go to TiledMenuPresenter's default handling.
 */
package com.cyvarel.ngbt.android.app.wellness.tracker

import android.app.Application

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.menu.TiledMenuPresenter
import com.cyvarel.ngbt.android.app.extensions.getStringList
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider
import com.cyvarel.ngbt.android.app.tiles.content.provider.menu.MenuTileContentProvider
import com.cyvarel.ngbt.android.app.tiles.model.item.TileItem

import javax.inject.Inject

class WellnessTrackerMenuPresenter @Inject constructor(application: Application,
                                                       navigator: Navigator,
                                                       preferenceProvider: PreferenceProvider,
                                                       tileContentProvider: MenuTileContentProvider) :
        TiledMenuPresenter<TileItem, WellnessTrackerMenuView>(
                application,
                navigator,
                preferenceProvider,
                tileContentProvider) {

    override fun getTileKeys(): List<String> = context.getStringList(R.array.wellness_tracker_tile_keys)

    override fun onTileClick(tileKey: String) {
        // Example: tapping MY_ZONE with isMyzoneLinked false shows the link dialog. If the account
        // is linked, or the key is anything else, super.onTileClick runs. When view is null,
        // nothing happens.
        if (tileKey == "MY_ZONE" && !preferenceProvider.patientSettings.isMyzoneLinked)
            view?.linkMyzoneAccount()
        else super.onTileClick(tileKey)
    }
}
