/*
 * Supplies the two package menu tile keys and maps a tile click back to the view method that opens
 * the matching screen.
 */
package com.cyvarel.ngbt.android.app.patientpackage.menu

import android.app.Application

import com.cyvarel.ngbt.android.app.base.menu.TiledMenuPresenter
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider
import com.cyvarel.ngbt.android.app.tiles.content.provider.menu.MenuTileContentProvider
import com.cyvarel.ngbt.android.app.tiles.model.item.TileItem

import javax.inject.Inject

class PackageMenuPresenter @Inject constructor(
        application: Application,
        navigator: Navigator,
        preferenceProvider: PreferenceProvider,
        tileContentProvider: MenuTileContentProvider
) : TiledMenuPresenter<TileItem, PackageMenuView>(
        application,
        navigator,
        preferenceProvider,
        tileContentProvider
) {

    /**
     * A key must match one in getTileKeys exactly; any other key is ignored. Nothing happens if no
     * view is attached.
     */
    override fun onTileClick(tileKey: String) {
        when (tileKey) {
            "PACKAGE_DETAILS" -> view?.openPackageDetails()
            "ADDITIONAL_PACKAGE" -> view?.openPackageAdditional()
        }
    }

    /**
     * The list order is the order in which the base presenter receives the keys.
     */
    override fun getTileKeys(): List<String> = listOf(
            "PACKAGE_DETAILS",
            "ADDITIONAL_PACKAGE"
    )
}
